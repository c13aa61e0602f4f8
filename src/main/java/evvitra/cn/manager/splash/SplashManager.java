/*
 * Runs a splash-ad waterfall for one activity. showSplashView or showSplashScene store the slot
 * id, listener and activity, then requestSplashAd fetches a list of ad-source entries from the
 * server. getAdData walks that list one entry at a time, building a per-source view manager and
 * handing it the container and this manager. An entry keyed "mammut" triggers a second fetch; its
 * entries are walked first using mammutIndex and the isMammut flag, and isLastRequest switches
 * back to the main list once they run out. The setters must run before a show call, since
 * requestSplashAd refuses to start without a container; all state lives in one shared instance
 * that onDestroy discards.
 */
package evvitra.cn.manager.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evvitra.tc.EvvitraTcViewUtils;

import java.util.List;

import evvitra.cn.ad.EvvitraViewUtils;
import evvitra.cn.base.core.EvvitraBaseADManager;
import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.RequestListenerUtil;
import evvitra.cn.bd.EvvitraBDViewUtils;
import evvitra.cn.bird.EvvitraBirdViewUtils;
import evvitra.cn.gd.EvvitraGdtViewUtils;
import evvitra.cn.inm.EvvitraIMBViewUtils;
import evvitra.cn.inter.EvvitraMultiManager;
import evvitra.cn.inter.banner.EvvitraBaseView;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.inter.splash.EvvitraSplashViewListener;
import evvitra.cn.ks.EvvitraKsViewUtils;
import evvitra.cn.manager.checker.PageChecker;
import evvitra.cn.mv.EvvitraMvViewUtils;
import evvitra.cn.sig.EvvitraSigViewUtils;
import evvitra.cn.tt.EvvitraTtViewUtils;

public class SplashManager extends EvvitraMultiManager {

    public static final String TAG = "SplashManager";

    /**
     * Lazily created by getInstance and set back to null by onDestroy, so the next getInstance
     * call after a destroy builds a fresh manager with default field values.
     */
    public static SplashManager instance;

    /**
     * Manager for the entry currently being tried; getAdData replaces it for every entry, and it
     * stays null when the entry needs no manager or its constructor threw.
     */
    public EvvitraBaseViewManager adManager;
    public ViewGroup container;
    public ViewGroup.LayoutParams containerParams;
    /**
     * Activity opened by goToTargetClass when loading fails; null means no jump happens.
     */
    public Class<?> targetClass;
    public EvvitraSplashViewListener listener;
    public Activity activity;
    //跳过按钮
    public TextView skipView;
    /**
     * Only paused, resumed and destroyed in this class; nothing here assigns it.
     */
    public EvvitraBaseView baseView;
    /**
     * Defaults to true, so a failed load leaves the splash activity for targetClass unless the
     * caller turns it off.
     */
    public boolean autoJumpWhenFailed = true;
    public int imageWidth;
    public int imageHeight;
    /**
     * Position of the next entry to try in dataList; requestSplashAd resets it to 0 and getAdData
     * increments it after each attempt, so index - 1 is the entry just consumed.
     */
    public int index = 0;
    /**
     * Same role as index but for mammutDataList; isLastRequest also resets it to 0 when it hands
     * control back to dataList.
     */
    public int mammutIndex = 0;
    public String posId;
    //轮询时的数据
    public List<MulAdData.DataBean> dataList;
    //马甲包数据
    public List<MulAdData.DataBean> mammutDataList;
    // true 时从马甲包列表取广告，false 时从三方列表取广告
    public boolean isMammut = false;
    // 广告缩放模式
    public int adScalingModel;

    /**
     * 获取广告实例
     *
     * @return SplashManager
     */
    public static synchronized SplashManager getInstance() {
        // The method is synchronized, so two threads calling it at once still get a single shared
        // instance.
        if (instance == null) {
            instance = new SplashManager();
        }
        return instance;
    }

    /**
     * 设置广告缩放比例
     *
     * @param adScalingModel 广告缩放比例
     */
    public void setAdScalingModel(int adScalingModel) {
        this.adScalingModel = adScalingModel;
    }

    /**
     * 设置广告需要显示到的容器
     *
     * @param container 容器
     */
    public void setSplashViewContainer(ViewGroup container) {
        setSplashViewContainer(container, null);
    }

    /**
     * 设置广告需要显示到的容器
     *
     * @param container       容器
     * @param containerParams 容器布局参数
     */
    public void setSplashViewContainer(ViewGroup container, ViewGroup.LayoutParams containerParams) {
        this.container = container;
        this.containerParams = containerParams;
    }

    /**
     * 自定义跳转页面
     *
     * @param activity         跳转页面中所在的activity
     * @param clazz            跳转页面
     * @param autoJumpToTarget 是否跳转
     */
    public static void goToTargetClass(Activity activity, Class<?> clazz, boolean autoJumpToTarget) {
        // Does nothing unless an activity and a class are given and the flag is true; otherwise it
        // opens the class and finishes the current activity, so the splash screen is not left on
        // the back stack.
        if (activity == null || clazz == null || !autoJumpToTarget) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 展示失败时是否自动跳转到目标页面
     *
     * @param autoJumpWhenFailed true 跳转，false 不跳转
     */
    public void setAutoJumpToTargetWhenShowFailed(boolean autoJumpWhenFailed) {
        this.autoJumpWhenFailed = autoJumpWhenFailed;
    }

    /**
     * 设置跳转activity
     *
     * @param targetClass 跳转的指定界面，不传不跳转
     */
    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * 设置图片需要显示的宽高
     *
     * @param imageWidth  广告图片宽
     * @param imageHeight 广告图片高
     */
    public void setImageAcceptedSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * 设置跳过广告按钮
     *
     * @param skipView TextView
     */
    public void setSkip_ad(TextView skipView) {
        this.skipView = skipView;
    }

    /**
     * 请求开屏广告
     *
     * @param activity 显示当前广告的界面
     * @param posId    代码块ID
     * @param listener 广告回调
     */
    public void showSplashScene(Activity activity, String posId, EvvitraSplashViewListener listener) {
        // The stored slot id is the result of checkRule, and requestSplashAd validates and
        // requests with the stored field, so the rule check decides which slot is loaded.
        String posIdenId = EvvitraBaseADManager.getInstance().checkRule(posId, EvvitraBaseADManager.HttpMethodType.MA, 2);
        this.posId = posIdenId;
        this.listener = listener;
        this.activity = activity;
        requestSplashAd(posId);

    }

    /**
     * 请求开屏广告
     *
     * @param activity 显示当前广告的界面
     * @param posId    代码块ID
     * @param listener 广告回调
     */
    public void showSplashView(Activity activity, String posId, EvvitraSplashViewListener listener) {
        // Unlike showSplashScene, the id is stored as given, without checkRule.
        this.posId = posId;
        this.listener = listener;
        this.activity = activity;
        //请求广告
        requestSplashAd(posId);

    }

    @Override
    public void getAdData() {

        // Views from an earlier attempt are cleared before anything else, so they are removed even
        // when one of the early returns below is taken.
        if (container != null) {
            container.removeAllViews();
        }
        if (activity == null) {
            if (listener != null) {
                listener.onSplashShowFailed(posId, 19, "Context is NUll,检查上下文对象");
            }
            return;
        }
        //广告位置ID为空直接返回
        if (TextUtils.isEmpty(posId)) {
            if (listener != null) {
                listener.onSplashShowFailed(posId, 10, "广告位ID无效");
            }
            return;
        }

        // preDataBean stays null outside mammut mode, so the managers that take it only receive an
        // entry from the main list while isMammut is true.
        MulAdData.DataBean dataBean = null;
        MulAdData.DataBean preDataBean = null;
        // When the chosen list has no entry at its counter the method returns silently; it does
        // not report the end of the waterfall itself.
        if (isMammut) {
            if (mammutDataList != null && mammutDataList.size() > mammutIndex) {
                dataBean = mammutDataList.get(mammutIndex);
                // index is incremented right after requestMammutAd is called, so while the nested
                // list is being walked, index - 1 points at the mammut entry in dataList that
                // started it.
                preDataBean = dataList.get(index - 1);
            } else {
                return;
            }
        } else {
            if (dataList != null && dataList.size() > index) {
                dataBean = dataList.get(index);
            } else {
                return;
            }
        }

        //判断dataBean是否为空
        if (dataBean != null) {
            // The old manager is released before construction so that a failing constructor below
            // leaves adManager null rather than keeping the previous source's manager.
            if (adManager != null) {
                // The previous manager is destroyed before a new one replaces it, except a
                // EvvitraBirdViewUtils instance, which is only dropped.
                if (adManager instanceof EvvitraBirdViewUtils) {
                    adManager = null;
                } else {
                    adManager.onDestroy();
                    adManager = null;
                }
            }

            // The container is made visible again for every attempt, in case it was hidden.
            if (container != null) {
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
            }
            // Nested-list entries are keyed by getSdkid and main-list entries by getSdkname; both
            // kinds of key map onto one set of adType codes below.
            String sdkId = "";
            if (isMammut){
                sdkId = dataBean.getSdkid();
            }else {
                sdkId = dataBean.getSdkname();
            }
            int adType;
            // Unknown keys map to -1 and "mammut" maps to 0; a null key would throw a
            // NullPointerException here, since a switch on a String calls hashCode.
            switch (sdkId) {
                case "vl":
                    adType = 1;
                    break;
                case "0":
                    adType = 2;
                    break;
                case "baidu":
                    adType = 3;
                    break;
                case "csj":
                    adType = 6;
                    break;
                case "gdt":
                    adType = 4;
                    break;
                case "40":
                    adType = 5;
                    break;
                case "inmobi":
                    adType = 7;
                    break;
                case "sigmob":
                    adType = 8;
                    break;
                case "96":
                    adType = 9;
                    break;
                case "mintegral":
                    adType = 10;
                    break;
                case "163":
                    adType = 11;
                    break;
                case "ks":
                    adType = 12;
                    break;
                case "145":
                    adType = 13;
                    break;
                case "171":
                    adType = 14;
                    break;
                case "173":
                    adType = 15;
                    break;
                case "mammut":
                    adType = 0;
                    break;
                default:
                    adType = -1;
                    break;
            }

            // Several keys share a branch; for example adType 4 and 5 both build
            // EvvitraGdtViewUtils, so "gdt" and "40" lead to the same manager. Each constructor is
            // wrapped so that a missing class or a failing constructor, caught as Throwable, only
            // logs and leaves adManager null.
            switch (adType) {

                case 6://穿山甲
                    try {
                        //穿山甲
                        adManager = new EvvitraTtViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraTtViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraTtViewUtils not find:" + e.toString());
                    }
                    break;
                case 4://广点通
                case 5:
                    try {
                        adManager = new EvvitraGdtViewUtils(activity, isMammut, dataBean, preDataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraGdtViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraGdtViewUtils not find:" + e.toString());
                    }
                    break;
                case 3://百度
                    try {
                        adManager = new EvvitraBDViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraBDViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraBDViewUtils not find:" + e.toString());
                    }
                    break;
                case 7://INMOBI
                    try {
                        adManager = new EvvitraIMBViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraIMBViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraIMBViewUtils not find:" + e.toString());
                    }
                    break;
                case 8://SIGMOBI
                case 9:
                    try {
                        adManager = new EvvitraSigViewUtils(activity, isMammut, dataBean, preDataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraIMBViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraIMBViewUtils not find:" + e.toString());
                    }
                    break;
                case 10:
                case 11:
                    try {
                        adManager = new EvvitraMvViewUtils(activity, isMammut, dataBean, preDataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraMvViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraMvViewUtils not find:" + e.toString());
                    }
                    break;
                case 1:
                case 2:
                    try {
                        // This is the only manager that receives adScalingModel.
                        adManager = new EvvitraViewUtils(activity, isMammut, dataBean, preDataBean, adScalingModel);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraViewUtils not find:" + e.toString());
                    }

                    break;
                case 12:
                case 13:
                    try {
                        adManager = new EvvitraKsViewUtils(activity, isMammut, dataBean, preDataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraKsViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraMvViewUtils not find:" + e.toString());
                    }

                    break;

                case 14:
                    try {
                        adManager = new EvvitraBirdViewUtils(activity, isMammut, dataBean, preDataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraBirdViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraBirdViewUtils not find:" + e.toString());
                    }
                    break;
                case 15:
                    try {
                        adManager = new EvvitraTcViewUtils(activity, isMammut, dataBean, preDataBean);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EvvitraTcViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(TAG, "EvvitraTcViewUtils not find:" + e.toString());
                    }
                    break;
                // A mammut entry creates no manager; it starts a nested fetch whose callback calls
                // getAdData again.
                case 0:
                    requestMammutAd(dataBean);
                    break;
                // An unrecognised key reports error 102 but still advances index; because adType
                // is -1, the retry branch below is skipped, so the waterfall stops here.
                default:
                    //错误信息，sdk暂不支持
                    RequestListenerUtil.setRequestListenerError(posId, 102, "暂无广告Sdkid", listener);
                    break;
            }
            // The counter of the list the entry came from is advanced before the manager starts,
            // so a later getAdData call picks the following entry.
            if (isMammut) {
                mammutIndex++;
            } else {
                index++;
            }
            // Stays null when construction failed or for the mammut and unknown cases; a failed
            // construction moves on to the next entry, or reports the failure when none is left.
            if (adManager != null) {
                // The manager receives this SplashManager along with the container, skip view,
                // requested image size and jump settings.
                adManager.getBaseSplash(container, this, skipView, imageWidth, imageHeight, targetClass, autoJumpWhenFailed, listener);
            } else if (adType > 0) {
                if (!isLastRequest()) {
                    getAdData();
                } else {
                    RequestListenerUtil.setRequestListenerError(posId, 102, "暂无广告", listener);
                    goToTargetClass(activity, targetClass, autoJumpWhenFailed);
                }
            }

        }
    }


    @Override
    public boolean isLastRequest() {
        // These log lines call PageChecker with the same arguments as the two checks below.
        Log.e(TAG, "isMammut" + isMammut);
        Log.e(TAG, "SdkSum" + PageChecker.isAllRequested(dataList, index));
        Log.e(TAG, "SdkSumMammut" + PageChecker.isAllRequested(mammutDataList, mammutIndex));
        // 三方集合是否已请求完
        boolean isSdkListDone = PageChecker.isAllRequested(dataList, index);
        // 马甲包集合是否已请求完
        boolean isMammutListDone = PageChecker.isAllRequested(mammutDataList, mammutIndex);
        // In mammut mode, a finished nested list returns true only if the main list is also done.
        // Otherwise, as a side effect, isMammut is cleared and mammutIndex reset, so the next
        // getAdData resumes dataList at index, just past the mammut entry.
        if (isMammut) {
            if (isMammutListDone) {
                if (isSdkListDone) {
                    return true;
                }
                // 马甲包走完，回到三方集合继续请求
                isMammut = false;
                mammutIndex = 0;
            }
            return false;
        } else {
            return isSdkListDone;
        }
    }

    /**
     * Releases the current manager, the optional baseView and the container's views, drops the
     * listener, empties both lists and clears the shared instance; afterwards getInstance returns
     * a new manager with none of the earlier settings.
     */
    public void onDestroy() {
        //销毁adManager
        if (this.adManager != null) {
            this.adManager.onDestroy();
            this.adManager = null;
        }
        if (skipView != null) {
            skipView = null;
        }
        //销毁baseView
        if (this.baseView != null) {
            this.baseView.onDestroy();
            this.baseView = null;
        }
        if (container != null) {
            container.removeAllViews();
        }

        if (this.listener != null) {
            this.listener = null;
        }
        if (dataList != null) {
            this.dataList.clear();
            this.dataList = null;
        }

        if (mammutDataList != null) {
            this.mammutDataList.clear();
            this.mammutDataList = null;
        }

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Only forwards the pause to whichever of baseView and adManager exist; onResume below does
     * the same for resume.
     */
    public void onPause() {
        if (this.baseView != null) {
            this.baseView.onPause();
        }
        if (this.adManager != null) {
            this.adManager.onPause();
        }
    }

    public void onResume() {

        if (this.baseView != null) {
            this.baseView.onResume();
        }

        if (this.adManager != null) {
            this.adManager.onResume();
        }
    }

    /**
     * 请求广告
     */
    private void requestSplashAd(String posId) {
        //广告位ID判断
        if (TextUtils.isEmpty(this.posId)) {
            if (listener != null) {
                listener.onSplashShowFailed(posId, 10, "广告位ID无效");
            }
            return;
        }
        // A missing container fails with code 11 before any network request, so
        // setSplashViewContainer has to be called before a show method.
        if (this.container == null) {
            if (listener != null) {
                listener.onSplashShowFailed(this.posId, 11, "广告未添加布局容器");
            }
            return;
        }
        //修改下次请求广告的索引值为0
        index = 0;
        // Both counters restart at zero, so each show call walks the lists from their start.
        mammutIndex = 0;
        //广告位ID为空直接返回
        if (TextUtils.isEmpty(this.posId)) {
            if (this.listener != null) {
                this.listener.onSplashShowFailed(this.posId, 10, "广告位ID无效");
            }
            return;
        }

        // Status 0 stores the entry list and starts the waterfall with getAdData, while statuses 1
        // and 2 report the fixed codes 20 and 21.
        EvvitraHttpUtil.loadMulAd(this.activity, false, this.posId, EvvitraBaseADManager.getInstance().getAppId(), 2, MulAdData.class, new EvvitraNetCallBack<MulAdData>() {
            @Override
            public void onSuccess(MulAdData obj) {
                MulAdData mulAdData = obj;
                if (mulAdData != null) {
                    switch (mulAdData.getStatus()) {
                        case 0:
                            dataList = mulAdData.getData();
                            getAdData();
                            break;
                        case 1:
                            if (listener != null) {
                                listener.onSplashShowFailed(SplashManager.this.posId, 20, "没有配置发送列表");
                            }
                            break;
                        case 2:
                            if (listener != null) {
                                listener.onSplashShowFailed(SplashManager.this.posId, 21, "参数检查不通过，或广告位不是SDK对接");
                            }
                            break;
                        default:
                            //错误信息，sdk暂不支持
                            int errorCode = mulAdData == null ? 102 : mulAdData.getStatus();
                            String errorMessage = mulAdData == null ? "暂无广告" : errorCode + "";
                            RequestListenerUtil.setRequestListenerError(SplashManager.this.posId, errorCode, errorMessage + "", listener);
                            break;
                    }
                } else {
                    //错误信息，sdk暂不支持
                    int errorCode = mulAdData == null ? 102 : mulAdData.getStatus();
                    // A null response body reports code 102.
                    String errorMessage = mulAdData == null ? "暂无广告" : errorCode + "";
                    RequestListenerUtil.setRequestListenerError(SplashManager.this.posId, errorCode, errorMessage + "", listener);
                }
            }

            @Override
            public void onFail(int i, String s) {
                // A failed main request passes on the network error code and message, then opens
                // the target activity if allowed.
                RequestListenerUtil.setRequestListenerError(SplashManager.this.posId, i, s, listener);
                goToTargetClass(activity, targetClass, autoJumpWhenFailed);
            }
        });
    }

    /**
     * 马甲包请求
     */
    private void requestMammutAd(MulAdData.DataBean dataBean) {
        // The nested fetch needs both a slot id and an app id from the entry; without them
        // onSplashRequestFailed is called with code 10 and the waterfall does not continue.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSlotid()) && !TextUtils.isEmpty(dataBean.getAppid())) {
            String slotId = dataBean.getSlotid();
            String appid = dataBean.getAppid();
            EvvitraHttpUtil.loadMulAd(this.activity, true, slotId, appid, 0, MulAdData.class, new EvvitraNetCallBack<MulAdData>() {
                @Override
                public void onSuccess(MulAdData obj) {
                    MulAdData mulAdData = obj;
                    if (mulAdData != null) {
                        int status = mulAdData.getStatus();
                        // A non-zero status, a null body or a failed request calls getAdData again
                        // with isMammut unchanged, so the main list continues at its next entry;
                        // only status 0 installs the nested list and switches to it at
                        // mammutIndex.
                        if (status != 0) {
                            getAdData();
                        } else {
                            mammutDataList = mulAdData.getData();
                            isMammut = true;
                            getAdData();
                        }
                    } else {
                        getAdData();
                    }

                }

                @Override
                public void onFail(int i, String s) {
                    getAdData();
                }
            });
        } else {
            if (listener != null) {
                listener.onSplashRequestFailed(this.posId, 10, "广告位ID无效");
            }
        }
    }

}
