/*
 * Drives the one-tap login flow: the constructor runs core initialization, and preVerify and
 * verify each check availability, choose an operator-specific implementation from the current SIM,
 * then pass the operator's outcome to the caller's callback. Operator selection blocks the calling
 * thread until a background thread delivers the operator config, and stores the chosen
 * implementation in the shared operatorImpl field under a class-wide lock. Each outcome reaches
 * the callback through dispatchComplete or dispatchFailure, which post it through UIHandler, and
 * each step records timing and errors on a fresh EventTracker. The static notify and getter
 * helpers let anonymous callbacks and other code reach the private dispatchers and the token
 * manager.
 */
package com.mob.secverify.pure.core;

import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.commons.ForbThrowable;
import com.mob.commons.dialog.PolicyThrowable;
import com.mob.secverify.tracker.EventTracker;
import com.mob.secverify.core.CoreManager;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.core.TokenManager;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.pure.OperationCallback;
import com.mob.secverify.pure.util.ErrorConverter;
import com.mob.secverify.pure.util.OperatorStore;
import com.mob.secverify.pure.util.PolicyChecker;
import com.mob.secverify.pure.util.SimHelper;
import com.mob.secverify.pure.core.ope.OperatorImpl;
import com.mob.secverify.pure.core.ope.cu.sdk.CuccSdkHelper;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;
import com.mob.secverify.pure.exception.VerifyErr;
import com.mob.secverify.pure.exception.VerifyException;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 一键登录核心实现
 */
public class PureVerifyCore {

	/**
	 * Replaced on every preVerify or verify call by initOperatorImpl; when it comes back null,
	 * that call stops before using it.
	 */
	public OperatorImpl operatorImpl;
	/**
	 * Starts true and is overwritten by the background thread started in the constructor, so any
	 * read made before that thread finishes sees the default.
	 */
	public static boolean isMob = true;

	/**
	 * Supplies the token that verify attaches to a successful operator result.
	 */
	public TokenManager internalManager;

	/**
	 * Construction order: logger preparation, core initialization, token manager creation, a
	 * background isMob lookup, then the helper init call, which runs on the constructing thread.
	 */
	public PureVerifyCore() {
		VerifyLog.prepare();
		initialize();
		this.internalManager = new TokenManager();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A failed lookup is only logged and leaves the previous value in place.
					isMob = MobSDK.isMob();
				} catch (Throwable t) {
					VerifyLog.getInstance().w(t, "[SecVerify][%s][%s] ==>%s", "PureImpl", "isMob", "isMob exception" + t
							.getMessage());
				}
			}
		}).start();
			CuccSdkHelper.getInstance(MobSDK.getContext()).init();

	}

	/**
	 * 预取号
	 * @param callback 操作回调
	 * 注意：回调运行在UI线程
	 */
	public void preVerify(final OperationCallback<PreVerifyResult> callback) {
		if (callback == null) {
			return;
		}
		// checkAvailability has already posted the failure to the callback, so returning here
		// avoids a second callback.
		if (!this.checkAvailability(callback)) {
			return;
		}
		final EventTracker tracker = new EventTracker();
		tracker.startPreVerify();
		// On a false return obtainOperatorImpl has already dispatched the specific failure, so
		// only the tracker event with the fixed error code is submitted here.
		if (!initOperatorImpl(callback)) {  // 运营商信息初始化
			tracker.collectEnv().collectStats().stamp().setError(6119125, SimHelper.getString("network_exception", " network exception")).submit();
			return;
		}
		// Operator errors are mapped through ErrorConverter before reaching the caller; the
		// success result is passed through unchanged.
		operatorImpl.preVerify(new com.mob.secverify.pure.core.ope.InternalCallback<PreVerifyResult>() {
			@Override
			public void onSuccess(PreVerifyResult result) {
				notifyComplete(PureVerifyCore.this, callback, result);
				if (tracker != null) {
					tracker.collectEnv().collectStats().stamp().submit();
				}
			}

			@Override
			public void onFailure(VerifyException t) {
				notifyFailure(PureVerifyCore.this, callback, ErrorConverter.convertPreVerifyError(t));
				if (tracker != null) {
					tracker.collectEnv().collectStats().stamp().setException(t).submit();
				}
			}
		});
	}

	/**
	 * 一键登录获取token
	 * @param callback 操作回调
	 * 注意：回调运行在UI线程
	 */
	public void verify(final OperationCallback<VerifyResult> callback) {
		if (callback == null) {
			return;
		}
		if (!this.checkAvailability(callback)) {
			return;
		}
		final EventTracker tracker = new EventTracker();
		tracker.startVerify();
		if (!initOperatorImpl(callback)) {  // 运营商信息初始化
			tracker.collectEnv().collectStats().stamp().setError(6119145, SimHelper.getString("network_exception", " network exception")).submit();
			return;
		}
		operatorImpl.verify(new com.mob.secverify.pure.core.ope.InternalCallback<VerifyResult>() {
			@Override
			public void onSuccess(final VerifyResult result) {
				if (result != null) {
					// The operator result completes only after the token manager returns an id,
					// which is stored with setToken; a token failure is wrapped into this
					// package's VerifyException and reported instead.
					internalManager.getToken(false, new InternalCallback<String>() {
						@Override
						public void onSuccess(String id) {
							result.setToken(id);
							notifyComplete(PureVerifyCore.this, callback, result);
						}

						@Override
						public void onFailure(com.mob.secverify.exception.VerifyException t) {
							notifyFailure(PureVerifyCore.this, callback, new VerifyException(t));
						}
					});
					// The tracker is submitted right after the token request starts, so its stamp
					// does not cover the token lookup.
					tracker.collectStats().collectEnv().stamp().submit();
				} else {
					// A null operator result is treated as a failure to obtain the access token
					// and goes through the same error mapping as operator failures.
					final VerifyException fail = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR);
					notifyFailure(PureVerifyCore.this, callback, ErrorConverter.convertVerifyError(fail));
					tracker.collectStats().collectEnv().stamp().setException(fail).submit();
				}
			}

			@Override
			public void onFailure(VerifyException t) {
				notifyFailure(PureVerifyCore.this, callback, ErrorConverter.convertVerifyError(t));
				tracker.collectStats().collectEnv().stamp().setException(t).submit();
			}
		});
	}

	/**
	 * 核心初始化
	 */
	private void initialize() {
		final EventTracker tracker = new EventTracker();
		tracker.startInit();
				{
			tracker.stamp();
			// Any nonzero policy result records the denial and ends initialization;
			// CoreManager.init is reached only when the check returns 0.
			if(PolicyChecker.check() != 0) {
				tracker.markPolicyDenied().submit();
				return;
			}
			// Only the outcome is tracked here; the returned map is not kept, and
			// obtainOperatorImpl requests the operator config again on each call.
			CoreManager.getInstance().init(new InternalCallback<HashMap<String, HashMap<String, Object>>>() {
				@Override
				public void onSuccess(HashMap<String, HashMap<String, Object>> result) {
					if (tracker != null) {
						tracker.collectStats().collectEnv().submit();
					}
				}

				@Override
				public void onFailure(com.mob.secverify.exception.VerifyException t) {
					if (tracker != null) {
						tracker.collectEnv().collectStats().setFailure(6119101, t).submit();
					}
				}
			});
		}

	}

	/**
	 * 获取运营商SDK实现
	 * @param callback 操作回调
	 * @return 运营商SDK实现类
	 */
	private OperatorImpl obtainOperatorImpl(final OperationCallback callback) {
		VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "PureImpl", "getOpeImpl", "Start check sim");
		// -1 and -2 are rejected just below as no SIM and cellular disabled; 1, 2 and 3 name an
		// operator; any other value leaves the operator UNKNOWN.
		final int operatorType = SimHelper.getOperatorType();  // 获取当前SIM卡运营商类型
		int[] status = SimHelper.getOperatorStates();  // 各运营商的状态，1表示不可用
		if (operatorType == -1) {
			dispatchFailure(callback, new VerifyException(VerifyErr.C_NO_SIM));
			return null;
		} else if (operatorType == -2) {
			dispatchFailure(callback, new VerifyException(VerifyErr.C_CELLULAR_DISABLED));
			return null;
		}
		String operator = "UNKNOWN";
		// The status index runs opposite to the type: type 1 checks status[2], type 2 status[1],
		// type 3 status[0]. For example, type 2 with status {0,1,0} keeps UNKNOWN and the call
		// fails as unsupported.
		switch (operatorType) {
			case 1:
				if (status[2] != 1) {
					operator = "CMCC";
				}
				break;
			case 2:
				if (status[1] != 1) {
					operator = "CUCC";
				}
				break;
			case 3:
				if (status[0] != 1) {
					operator = "CTCC";
				}
				break;
		}
		VerifyLog.getInstance().i("[SecVerify][%s][%s] ==>%s", "PureImpl", "getOpeImpl", ">>> Operator: " + operatorType + " " + operator);
		// The name is stored even when it is UNKNOWN, before the unsupported check.
		OperatorStore.getInstance().setOperator(operator);
		if ("UNKNOWN".equals(operator)) {
			// Operator not support
			dispatchFailure(callback, new VerifyException(VerifyErr.C_UNSUPPORTED_OPERATOR));
			return null;
		}
		// 获取SDK初始化返回的运营商配置信息
		final OperatorImpl[] impl = new OperatorImpl[1];
		// One-element arrays let the anonymous callback hand back the implementation and a
		// completion flag; impl also serves as the monitor the caller waits on.
		final boolean[] done = new boolean[1];
		// The config request runs on a new thread while this thread blocks below, so preVerify and
		// verify do not continue until the config callback has run.
		new Thread() {
			public void run() {
				CoreManager.getInstance().getOperatorConfig(null, new InternalCallback<HashMap<String, HashMap<String,Object>>>() {
					@Override
					public void onSuccess(HashMap<String, HashMap<String, Object>> hashMap) {
						// Each case builds the implementation for the type chosen above from its
						// own config entry; a missing entry, a null map or an exception in a
						// constructor dispatches a failure and leaves impl[0] null.
						synchronized (impl) {
							if(hashMap != null) {
								try {
									switch (operatorType) {
										case 3:
											HashMap<String, Object> ctcc = hashMap.get("ctccLogin");
											if(ctcc != null) {
												impl[0] = new com.mob.secverify.pure.core.ope.ct.CtccOperatorImpl(ctcc);
											} else {
												Throwable t = new Throwable("Can not get operator config, problem encountered during sdk initializing");
												notifyFailure(PureVerifyCore.this, callback, new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, t));
											}
											break;
										case 2:
											HashMap<String, Object> cucc = hashMap.get("cuccLogin");
											if(cucc != null) {
												impl[0] = new com.mob.secverify.pure.core.ope.cu.CuccOperatorImpl(cucc);
											} else {
												Throwable t = new Throwable("Can not get operator config, problem encountered during sdk initializing");
												notifyFailure(PureVerifyCore.this, callback, new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, t));
											}
											break;
										case 1:
											HashMap<String, Object> cmcc = hashMap.get("cmccLogin");
											if(cmcc != null) {
												impl[0] = new com.mob.secverify.pure.core.ope.cm.CmccOperatorImpl(cmcc);
											} else{
												Throwable t = new Throwable("Can not get operator config, problem encountered during sdk initializing");
												notifyFailure(PureVerifyCore.this, callback, new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, t));
											}
											break;
									}
								} catch (Throwable t) {
									notifyFailure(PureVerifyCore.this, callback, new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, t));
								}
							} else {
								notifyFailure(PureVerifyCore.this, callback, new VerifyException(VerifyErr.C_RESPONSE_DATA_ABNORMAL));
							}
							// done is set under the lock after every branch, including ones that
							// already reported a failure, so the waiting thread is released.
							done[0] = true;
							impl.notifyAll();
						}
					}

					@Override
					public void onFailure(com.mob.secverify.exception.VerifyException t) {
						synchronized (impl) {
							// Only the cause of the core exception is kept, wrapped with the
							// config error code.
							notifyFailure(PureVerifyCore.this, callback, new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, t.getCause()));
							done[0] = true;
							impl.notifyAll();
						}
					}
				});

			}
		}.start();
		synchronized (impl) {
			try {
				// The flag is tested in a loop so a wakeup before done is set does not return
				// early; if the callback already ran, done is true and no wait happens.
				while (!done[0]) {
					impl.wait();
				}
			} catch (Throwable throwable) {
				VerifyLog.getInstance().d(throwable, "[SecVerify][%s][%s] ==>%s", "PureImpl", "Lock error");
			}
		}
		// Null here means a failure has already been dispatched to the callback.
		return impl[0];
	}

	/**
	 * 检查可用性
	 * @param callback 操作回调
	 * @return true表示可用
	 */
	private boolean checkAvailability(OperationCallback callback) {
		// The forbidden state is checked before the privacy policy; either denial posts a failure
		// to the callback and returns false.
		if (MobSDK.isForb()) {
			dispatchFailure(callback, new VerifyException(new ForbThrowable()));
			return false;
		} else {
			final int policy = PolicyChecker.check();
			if (policy != 0) {
				dispatchFailure(callback, new VerifyException(new PolicyThrowable()));

				// A policy denial is also recorded as its own tracker event, started as a
				// pre-verify event for both preVerify and verify.
				final EventTracker tracker = new EventTracker();
				tracker.startPreVerify();
				tracker.markPolicyDenied().stamp().submit();
				return false;
			}
		}
		return true;
	}

	/**
	 * 初始化运营商信息
	 * @param callback 操作回调
	 * @return true表示成功，失败则回调失败
	 */
	private boolean initOperatorImpl(OperationCallback callback) {
		// Locking on the class serializes operator selection, including its blocking wait, across
		// all instances.
		synchronized (PureVerifyCore.class) {
			operatorImpl = obtainOperatorImpl(callback);
			return operatorImpl != null;
		}
	}

	/**
	 * 派发操作失败事件
	 * @param callback 操作回调
	 * @param t 操作发生的异常
	 */
	private void dispatchFailure(final OperationCallback callback, final VerifyException t) {
		// A null callback is ignored; otherwise the failure is sent through UIHandler as an empty
		// message with what 0, and the callback runs from that message's handler.
		if (callback != null) {
			try {
				UIHandler.sendEmptyMessage(0, new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						callback.onFailure(t);
						// Returning false reports that this Handler.Callback did not fully handle
						// the message.
						return false;
					}
				});
			} catch (Throwable e) {
				// If posting fails the error is only logged and the callback is not called.
				VerifyLog.getInstance().d(e, "[SecVerify][%s][%s] ==>%s", "PureImpl", "doCompleteOnUiThread", "Callback on UI thread error.");
			}
		}
	}

	/**
	 * Static entry points let the anonymous callbacks, and other code holding an instance, reach
	 * the private dispatchers.
	 */
	public static void notifyFailure(PureVerifyCore pureVerifyCore, OperationCallback callback, VerifyException t) {
		pureVerifyCore.dispatchFailure(callback, t);
	}

	/**
	 * 派发操作完成事件
	 * @param callback 操作回调
	 * @param result 操作结果
	 */
	private void dispatchComplete(final OperationCallback callback, final Object result) {
		if (callback != null) {
			try {
				UIHandler.sendEmptyMessage(0, new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						// Runs from the posted message, matching the UI-thread delivery noted for
						// preVerify and verify.
						callback.onComplete(result);
						return false;
					}
				});
			} catch (Throwable e) {
				VerifyLog.getInstance().d(e, "[SecVerify][%s][%s] ==>%s", "PureImpl", "doCompleteOnUiThread", "Callback on UI thread error.");
			}
		}
	}

	public static void notifyComplete(PureVerifyCore pureVerifyCore, OperationCallback callback, Object result) {
		pureVerifyCore.dispatchComplete(callback, result);
	}

	/**
	 * Exposes a given instance's token manager, the same one verify uses for tokens.
	 */
	public static TokenManager getInternalManager(PureVerifyCore pureVerifyCore) {
		return pureVerifyCore.internalManager;
	}
}
