package app.viewmodel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.AwardEntity;
import com.teldero.wisewalk.model.entity.AwardItemEntity;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;
import com.teldero.wisewalk.model.entity.StatEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.StepEntity;
import com.teldero.wisewalk.model.entity.StepExchangeEntity;
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.model.entity.TaskRcvEntity;
import com.teldero.wisewalk.model.entity.TodoEntity;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.model.entity.VideoEntity;
import com.teldero.wisewalk.model.entity.WdActEntity;
import com.teldero.wisewalk.service.StepService;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.HomeBinding;
import app.db.StepDao;
import app.net.ApiClient;
import app.net.UserCache;
import app.task.adapter.TargetAdapter;
import app.task.adapter.TargetBannerAdapter;
import app.task.adapter.TargetCardAdapter;
import app.util.CacheUtil;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.SensorSupport;
import app.util.TimeUtil;
import app.ads.nav.SettingsView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the Messenger built in initViews delivers the step service's
 * replies to handleMessage on the looper of the thread that built the presenter.
 */
public class HomePresenter implements Handler.Callback {
    public HomeBinding binding;
    public TargetAdapter todoAdapter;
    public TargetCardAdapter taskAdapter;
    /**
     * Receives every navigation, dialog, ad and logout request; the presenter only decides when
     * each one should happen.
     */
    public SettingsView homeView;

    public Context context;
    public StepDao stepDao;
    /**
     * Day string from TimeUtil.getToday, used as the StepDao key. handleMessage and refreshHome
     * compare it with the current day to detect a date change and then reset the cached user, the
     * activity and lastAmount.
     */
    public String currentDate;
    public Intent serviceIntent;
    /**
     * Reply target attached to each poll request. It wraps a Handler built on this class, so
     * answers reach handleMessage.
     */
    public Messenger clientMessenger;
    /**
     * Rebuilt from stepBinder before every send, so it always wraps the most recent binder.
     */
    public Messenger serviceMessenger;
    /**
     * Set only in onServiceConnected. While it is null, startPolling creates no task.
     */
    public IBinder stepBinder;
    /**
     * Holds the result of bindService. Both unbind paths check it so that unbindService is called
     * at most once per bind.
     */
    public boolean serviceBound = false;
    /**
     * Today's displayed step count, stored as text. updateExchangeButton and loadStepStat parse it
     * back to an int and treat text that does not parse as 0 steps.
     */
    public ObservableField<String> stepCountText;
    public ObservableField<String> coinsText;
    public ObservableField<Integer> todoVisibility;
    public ObservableField<String> cashText;
    public ObservableField<String> tipText;
    public ObservableField<String> cashProgressText;
    public ObservableField<String> progressTotalText;
    public ObservableField<String> progressHalfText;
    public ObservableField<String> progressQuarterText;
    public ObservableField<String> progressThreeQuarterText;
    public ObservableField<Integer> slot1Visibility;
    public ObservableField<Integer> slot2Visibility;
    public ObservableField<Integer> slot3Visibility;
    public ObservableField<String> slot1Text;
    public ObservableField<String> slot2Text;
    public ObservableField<String> slot3Text;
    public CompositeDisposable disposables;
    /**
     * One flag per load that can run at the same time as the others. hideRefreshIfIdle stops the
     * spinner only when taskLoading, awardLoading, userLoading and wdActLoading are all false.
     */
    public boolean taskLoading = false;
    public boolean awardLoading = false;
    public boolean userLoading = false;
    /**
     * Texts that animateAwardSlots(true) puts into the three slots when no server award list is on
     * screen.
     */
    public String slot1DefaultText = "30";
    public String slot2DefaultText = "50";
    public String slot3DefaultText = "?";
    public boolean wdActLoading = false;
    /**
     * True while the video task's count is below its total. Each refreshHome shows the video
     * prompt while it is set.
     */
    public boolean videoAvailable = false;
    /**
     * Set only when bindPushId succeeds. Until then, every refreshHome asks MobPush for the
     * registration id again.
     */
    public boolean pushReported;
    /**
     * Holds a string resource id rather than text, which is why it is typed Integer.
     */
    public ObservableField<Integer> exchangeButtonText;
    /**
     * Null until loadUserInfo succeeds or refreshHome copies it from UserCache. updateStepCount
     * checks it before it lets updateExchangeButton read the step exchange data.
     */
    public UserEntity user;
    public WdActEntity withdrawAct;
    /**
     * Last award list from the server. Each slot icon's tag stores the position of its item in
     * this list, not the slot number, so the list and the tags must be replaced together.
     */
    public ArrayList<AwardItemEntity> awardItems;
    public ArrayList<TargetEntity> bannerTargets;
    public ArrayList<TargetEntity> taskTargets;
    /**
     * Set only when a step stat for the current day arrives. refreshHome requests the stat again
     * while it is false.
     */
    public boolean statLoaded;
    public String lastAccount;
    /**
     * Makes loadTodoList open the reward-video dialog at most once for the lifetime of this
     * presenter.
     */
    public boolean videoPromptPending = true;
    /**
     * These three fields remember a slot claim that needs a video ad first, so that
     * retryPendingAward can make the claim afterwards. The -1 values mean no claim has been
     * recorded.
     */
    public String pendingAwardId;
    public int pendingAwardType = -1;
    public int pendingAwardSlot = -1;
    /**
     * Uptime in milliseconds of the last accepted click. It starts at 0, so the first click passes
     * once uptime exceeds 1000 ms.
     */
    public long lastClickTime;
    /**
     * Lets only one step upload or exchange chain run at a time. Each callback of both requests
     * clears it, either directly or by handing over to exchangeSteps.
     */
    public boolean stepSubmitting = false;
    /**
     * Step count of the last successful upload. uploadStepRecord skips the network call while
     * today's stored count equals it, and a date change or an account switch sets it to null to
     * force the next upload.
     */
    public String lastAmount;

    /**
     * initViews runs here, so every ObservableField exists before any other method is called. The
     * binding must already be inflated, because initViews styles secondButton and wires
     * refreshLayout.
     */
    public HomePresenter(SettingsView view, Context ctx, HomeBinding binding,
                         TargetAdapter todoAdapter, TargetCardAdapter taskAdapter) {
        this.context = ctx;
        this.homeView = view;
        this.binding = binding;
        this.todoAdapter = todoAdapter;
        this.taskAdapter = taskAdapter;
        initViews();
    }

    /**
     * Reads the stored row for currentDate and shows its steps, or 0 when there is no row for that
     * day. updateStepCount then restyles the exchange button for that count.
     */
    public final void loadTodaySteps() {
        StepEntity entity = stepDao.query(currentDate);
        if (entity != null) updateStepCount(Integer.parseInt(entity.getSteps()));
        else updateStepCount(0);
    }

    /**
     * With reset set, all three slots become visible and get their default
     * texts. Each visible slot then starts a looping coin bounce, delayed by 100, 300 and 500 ms
     * so the coins move out of step.
     */
    public final void animateAwardSlots(boolean reset) {
        if (reset) slot1Visibility.set(View.VISIBLE);
        if (reset) {
            slot1Text.set(slot1DefaultText);
        }
        // Without reset, only slots that are already visible restart their bounce and their text
        // is kept. refreshOnResume uses this form.
        if (slot1Visibility.get().intValue() == View.VISIBLE) {
            final Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            // A Handler built with no arguments attaches to the calling thread's looper, so this
            // method must be called from a looper thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.slot1Icon.startAnimation(anim);
                }
            }, 100);
        }

        if (reset) slot2Visibility.set(View.VISIBLE);
        if (reset) {
            slot2Text.set(slot2DefaultText);
        }
        if (slot2Visibility.get().intValue() == View.VISIBLE) {
            final Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.slot2Icon.startAnimation(anim);
                }
            }, 300);
        }

        if (reset) slot3Visibility.set(View.VISIBLE);
        if (reset) {
            slot3Text.set(slot3DefaultText);
        }
        if (slot3Visibility.get().intValue() == View.VISIBLE) {
            final Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.slot3Icon.startAnimation(anim);
                }
            }, 500);
        }
    }

    /**
     * The text is set first because updateExchangeButton reads it back. With no token or no loaded
     * user, the button becomes an enabled login prompt whatever the count is.
     */
    public final void updateStepCount(int step) {
        stepCountText.set(String.valueOf(step));
        String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
        if (token == null || "".equals(token) || user == null) {
            exchangeButtonText.set(R.string.working_login);
            binding.secondButton.setTextColor(Color.WHITE);
            binding.secondButton.setBackground(context.getResources().getDrawable(R.drawable.ed_rd24_btn_bg));
            binding.secondButton.setEnabled(true);
        } else {
            // Logged in and user present: the count is compared with the user's exchange target,
            // for example 3500 steps against a target of 3000 enables the button.
            updateExchangeButton();
        }
    }

    /**
     * Shows 0 and sends message 2 with a 'step' value of 0 to the service. This is the same
     * message shape that loadStepStat uses to push a server count into the service.
     */
    public void resetStepCounter(int step) {
        updateStepCount(0);
        try {
            serviceMessenger = new Messenger(stepBinder);
            // Message.obtain reuses a pooled Message, and the Bundle attached here carries the new
            // step value under the key 'step'.
            Message msg = Message.obtain(null, 2);
            Bundle bundle = new Bundle();
            bundle.putInt("step", 0);
            msg.setData(bundle);
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
        }
    }

    /**
     * Unbinds without calling stopService, unlike unbindStepService. Because bindStepService also
     * started the service, it keeps running after this call.
     */
    public void releaseStepBinding() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Binds and also starts the service. A started service outlives the binding, so the count
     * continues after releaseStepBinding, and serviceBound records whether the bind itself
     * succeeded.
     */
    public final void bindStepService() {
        serviceIntent = new Intent(context, StepService.class);
        serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        context.startService(serviceIntent);
    }

    /**
     * Stops the service only when it was bound through this presenter. Any exception thrown by
     * stopService is caught and ignored.
     */
    public void unbindStepService() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
            try {
                context.stopService(serviceIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tears down the current binding and then rebuilds it only on devices with a step sensor. The
     * stored count is reloaded before binding, so the screen shows today's value before the first
     * poll reply.
     */
    public void reconnectStepService() {
        unbindStepService();
        if (SensorSupport.hasStepSensor(context)) {
            loadTodaySteps();
            bindStepService();
        }
    }

    /**
     * Clears both the Timer and its task so that startPolling can create fresh ones. A cancelled
     * TimerTask cannot be scheduled again, so reusing pollTask would throw.
     */
    public void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }
    /**
     * The task is created only once the binder is known, and it is scheduled only when no timer
     * exists yet. Calling this repeatedly therefore never stacks timers.
     */
    public void startPolling() {
        // 每秒向计步服务请求一次最新步数
        if (pollTask == null && stepBinder != null) pollTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs on the Timer's background thread. Message what 0 is the poll request,
                    // and replies that handleMessage reads carry what 1 with a 'steps' value.
                    serviceMessenger = new Messenger(stepBinder);
                    Message msg = Message.obtain(null, 0);
                    // Without replyTo the service would have no Messenger to answer through, and
                    // the display would stop updating.
                    msg.replyTo = clientMessenger;
                    serviceMessenger.send(msg);
                } catch (RemoteException e) {
                }
            }
        };
        if (pollTask != null && pollTimer == null) {
            pollTimer = new Timer();
            // No initial delay, then every 1000 ms on the Timer's own thread rather than the main
            // thread.
            pollTimer.schedule(pollTask, 0, 1000);
        }
    }

    /**
     * The timer and its task are owned together: cancelPolling clears both, and startPolling
     * schedules only while pollTimer is null.
     */
    public Timer pollTimer;
    public TimerTask pollTask;

    public void claimAward(String id, String category, String action, String label) {
        // The id is sent both as a multipart body part and inside the signed map, so the body and
        // the signature carry the same value.
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        // A TreeMap keeps its keys in sorted order, so the signature does not depend on the order
        // in which the parameters were put.
        TreeMap<String, String> params = new TreeMap();
        params.put("id", id);
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<GetAwardEntity>> observable = ApiClient.getCommonService().getAward(idBody, sign);

        // Created lazily. Every request method repeats this check, so any of them can be the first
        // to run.
        if (disposables == null) disposables = new CompositeDisposable();

        // Network work runs on the io scheduler and callbacks run on the main thread, which is why
        // the callbacks touch views and Toast directly.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> dt) {
                        GetAwardEntity data = dt.getData();
                        homeView.showAward(data.getAward().getAward_num(), data.getAward().getBalance(), false, data.getAward().getAward_id(),
                                true, category, action, label);
                        refreshHome(true, false);
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * The banner rotates every 5000 ms and uses dp-sized circle indicators. The click listener
     * reads bannerTargets rather than the list argument, and loadTodoList and startBannerAnimation
     * both pass bannerTargets itself.
     */
    public final void setupBanner(final ArrayList<TargetEntity> list) {
        binding.bannerView.setAdapter(new TargetBannerAdapter(list))
                .setLoopTime(5000)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorSelectedColor(Color.WHITE)
                .setIndicatorNormalColorRes(R.color.txtGray)
                .setIndicatorSpace(DeviceUtil.dpToPx(context, 3.0F))
                .setIndicatorWidth(DeviceUtil.dpToPx(context, 5.0F), DeviceUtil.dpToPx(context, 5.0F))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DeviceUtil.dpToPx(context, 11.0F)))
                .start();
        // Each call installs a fresh listener that replaces the earlier one.
        binding.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The bounds check keeps a click position from indexing past the current list.
                if (bannerTargets != null && bannerTargets.size() > position) {
                    TargetEntity target = bannerTargets.get(position);
                    // The click is tracked before the login check, so clicks that only lead to the
                    // login screen are still counted.
                    EventTracker.getInstance(context).track("1002", "bbw_zzz_zyrw",
                            System.currentTimeMillis() + "",
                            null, null, null, target.getType(), null);
                    String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
                    if (token == null || "".equals(token)) {
                        homeView.navigateToLogin(true);
                        return;
                    } else if (target.getIsH5()) {
                        homeView.openPage(target.getActUrl(), target.getTitle(), true);
                    } else if (target.getType().equals("wd_act_1")) {
                        homeView.openWithdraw(true);
                    } else if (target.getType().equals("exchange_rebate")) {
                        homeView.openExchangeRebate();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the banner from the stored list. The coin bounce and the button scale are posted so
     * that they start on a later pass of the calling thread's looper.
     */
    public void startBannerAnimation() {
        if (bannerTargets != null) setupBanner(bannerTargets);
        // Requires a looper thread, for the same reason as the Handler use in animateAwardSlots.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                binding.coinIcon.startAnimation(anim);
                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.scale_animator);
                binding.firstButton.startAnimation(scaleAnimation);
            }
        });
    }

    /**
     * Requires a non-null user. Publishes its uid in AppConfig.userId, shows its coins and
     * restyles the exchange button. It also clears userLoading, which is how the success path of
     * loadUserInfo ends its loading state.
     */
    public final void bindUserInfo() {
        homeView.showUser(user);
        // AppConfig.userId is static, so other code sees the latest loaded uid.
        AppConfig.userId = user.getUid();
        coinsText.set(user.getCoin() + "");

        // Runs after the coin text is set and before userLoading is cleared, so the spinner stops
        // only once the button reflects the new user.
        updateExchangeButton();
        userLoading = false;
        hideRefreshIfIdle();
        // The registration red packet opens once a day while the user still has one to take.
        if (user.getHasNewLoginRp() && !PrefHelper.isCheckedInToday(context))
            homeView.showLoginPrompt();
    }

    /**
     * Requires withdrawAct and its main module with all of its targets to be non-null. Both
     * refreshOnResume and loadWdAct call it only after they have assigned withdrawAct.
     */
    public final void bindCashInfo() {
        // An empty or null image URL falls back to the bundled logo, so a previous image is never
        // left on screen.
        if (withdrawAct.getModuleMain().getEntryAct().getImgUrl() != null && !withdrawAct.getModuleMain().getEntryAct().getImgUrl().equals("")) {
            Glide.with(context).load(withdrawAct.getModuleMain().getEntryAct().getImgUrl()).into(binding.avatarView);
        } else
            binding.avatarView.setImageResource(R.drawable.me_logo);

        // Target2 feeds the step info header shown by the view: its title, its amount as text, and
        // its withdraw number.
        homeView.showStepInfo(
                withdrawAct.getModuleMain().getTarget2().getTitle(),
                withdrawAct.getModuleMain().getTarget2().getAmount() + "",
                withdrawAct.getModuleMain().getTarget2().getWdNum());

        cashText.set(withdrawAct.getModuleMain().getEntryAct().getContent());

        // An inactive activity shows only the ineffective tip, and the milestone labels keep their
        // earlier values.
        if (!withdrawAct.getStatus()) {
            tipText.set(context.getResources().getString(R.string.working_cash_ineffcetive));
        } else {
            // 当前步数   提现金额
            cashProgressText.set(withdrawAct.getModuleMain().getTarget3().getWdNum() +
                    context.getResources().getString(R.string.rmb));
            // Milestone labels are fractions of target3's amount. For 8000 they read 2000, 4000,
            // 6000 and 8000, the same as the initial values set in initViews.
            progressTotalText.set(withdrawAct.getModuleMain().getTarget3().getAmount() + "");
            progressQuarterText.set(withdrawAct.getModuleMain().getTarget3().getAmount() / 4 + "");
            progressHalfText.set(withdrawAct.getModuleMain().getTarget3().getAmount() / 2 + "");
            progressThreeQuarterText.set(withdrawAct.getModuleMain().getTarget3().getAmount() / 4 * 3 + "");

            // Below target1 the tip names target1, and from target1 upward it names target3. For
            // example, with target1 at 3000, 2500 steps show 3000 and 3000 steps show target3's
            // amount.
            if (withdrawAct.getModuleMain().getTarget1().getAmount() > withdrawAct.getSteps()) {
                tipText.set(context.getResources().getString(R.string.working_cash_steptip) +
                        withdrawAct.getModuleMain().getTarget1().getAmount() +
                        context.getResources().getString(R.string.working_to_withdraw) +
                        withdrawAct.getModuleMain().getTarget1().getWdNum() +
                        context.getResources().getString(R.string.rmb));
            } else { // 进度使用目标进度
                tipText.set(context.getResources().getString(R.string.working_cash_steptip) +
                        withdrawAct.getModuleMain().getTarget3().getAmount() +
                        context.getResources().getString(R.string.working_to_withdraw) +
                        withdrawAct.getModuleMain().getTarget3().getWdNum() +
                        context.getResources().getString(R.string.rmb));
            }
        }
        // Progress is steps divided by target3's amount, times 100. For example, 4000 of 8000
        // gives 50. This line also runs when the activity is inactive.
        binding.progressBar.setProgress((float) withdrawAct.getSteps() / withdrawAct.getModuleMain().getTarget3().getAmount() * 100f);
    }

    /**
     * Requires user and its step exchange data. The button has three states: exchanged (grey,
     * disabled), below target (grey, disabled), and at or above target (white, enabled).
     */
    public final void updateExchangeButton() {
        // A completed exchange wins over the step count, so the button stays disabled for the rest
        // of the user's cached day.
        if (user.getStepExchange().getExchanged()) {
            exchangeButtonText.set(R.string.working_exchange_finish);
            binding.secondButton.setTextColor(context.getResources().getColor(R.color.btnTextGray));
            binding.secondButton.setBackground(context.getResources().getDrawable(R.drawable.ed_rd_brd_gray24_btn_bg));
            binding.secondButton.setEnabled(false);
        } else {
            int today = 0;
            try {
                // Null or unparsable text leaves today at 0, which keeps the button disabled
                // unless the target is 0 or less.
                today = Integer.parseInt(stepCountText.get());
            } catch (Exception e) {
            }
            // Strictly less than: with a target of 3000, 2999 steps stay disabled and 3000 steps
            // enable the button.
            if (today < user.getStepExchange().getTarget()) {
                exchangeButtonText.set(R.string.working_exchange_less);
                binding.secondButton.setTextColor(context.getResources().getColor(R.color.btnTextGray));
                binding.secondButton.setBackground(context.getResources().getDrawable(R.drawable.ed_rd_brd_gray24_btn_bg));
                binding.secondButton.setEnabled(false);
            } else {
                exchangeButtonText.set(R.string.working_exchange_normal);
                binding.secondButton.setTextColor(Color.WHITE);
                binding.secondButton.setBackground(context.getResources().getDrawable(R.drawable.ed_rd24_btn_bg));
                binding.secondButton.setEnabled(true);
            }
        }
    }

    /**
     * Creates every ObservableField, seeds placeholder values, styles the exchange button from the
     * token alone and, when a sensor exists, binds the step service. The Messenger is created
     * before binding so that poll replies have a target from the first request.
     */
    public final void initViews() {
        stepDao = new StepDao(context);
        currentDate = TimeUtil.getToday();
        // Fields stay raw ObservableFields, so each get returns null until it is set. The
        // visibility fields are set below before any caller reads their int value.
        stepCountText = new ObservableField();
        exchangeButtonText = new ObservableField();
        slot1Visibility = new ObservableField();
        slot2Visibility = new ObservableField();
        slot3Visibility = new ObservableField();
        slot1Text = new ObservableField();
        slot2Text = new ObservableField();
        slot3Text = new ObservableField();
        coinsText = new ObservableField();
        todoVisibility = new ObservableField();
        cashText = new ObservableField();
        tipText = new ObservableField();
        cashProgressText = new ObservableField();
        progressQuarterText = new ObservableField();
        progressHalfText = new ObservableField();
        progressThreeQuarterText = new ObservableField();
        progressTotalText = new ObservableField();
        // Placeholder values shown until bindCashInfo replaces them with the activity's real
        // targets.
        todoVisibility.set(View.GONE);
        coinsText.set("6000");
        cashProgressText.set("1元");
        progressQuarterText.set("2000");
        progressHalfText.set("4000");
        progressThreeQuarterText.set("6000");
        progressTotalText.set("8000");
        tipText.set(context.getResources().getString(R.string.working_cash_ineffcetive));
        // Slots start invisible. loadAwards or animateAwardSlots(true) reveals them.
        slot1Visibility.set(View.INVISIBLE);
        slot2Visibility.set(View.INVISIBLE);
        slot3Visibility.set(View.INVISIBLE);

        // With a token but no user yet, the button starts disabled in its below-target state until
        // bindUserInfo judges the real count.
        String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
        if (token == null || "".equals(token)) {
            exchangeButtonText.set(R.string.working_login);
            binding.secondButton.setTextColor(Color.WHITE);
            binding.secondButton.setBackground(context.getResources().getDrawable(R.drawable.ed_rd24_btn_bg));
            binding.secondButton.setEnabled(true);
        } else {
            exchangeButtonText.set(R.string.working_exchange_less);
            binding.secondButton.setTextColor(context.getResources().getColor(R.color.btnTextGray));
            binding.secondButton.setBackground(context.getResources().getDrawable(R.drawable.ed_rd_brd_gray24_btn_bg));
            binding.secondButton.setEnabled(false);
        }
        // Handler(this) uses the current thread's looper, so this presenter must be built on a
        // looper thread, and replies arrive on that same thread.
        clientMessenger = new Messenger(new Handler(this));
        // Without a step sensor the service is never bound, stepBinder stays null and polling
        // never starts.
        if (SensorSupport.hasStepSensor(context)) {
            loadTodaySteps();
            bindStepService();
        }
        binding.refreshLayout.setColorSchemeResources(R.color.w_blue,
                R.color.w_yellow, R.color.w_red, R.color.w_green);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHome(true, true);
            }
        });

    }

    /**
     * Swaps in a new binding and adapters while keeping every loaded field and the step service
     * connection. Only the refresh layout is wired here; the button style and the slot animations
     * are left to later calls.
     */
    public void bindViews(HomeBinding binding, TargetAdapter todoAdapter, TargetCardAdapter taskAdapter) {
        this.binding = binding;
        this.todoAdapter = todoAdapter;
        this.taskAdapter = taskAdapter;
        this.binding.refreshLayout.setColorSchemeResources(R.color.w_blue,
                R.color.w_yellow, R.color.w_red, R.color.w_green);
        this.binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHome(true, true);
            }
        });
    }

    /**
     * Rebinds cash info from UserCache without a network call, or clears it when nothing is
     * cached. It then restarts the bounce on slots that are still visible.
     */
    public void refreshOnResume() {
        if (UserCache.getInstance(context.getApplicationContext()).getActivity() != null) {
            withdrawAct = UserCache.getInstance(context.getApplicationContext()).getActivity();
            bindCashInfo();
        } else {
            withdrawAct = null;
            cashText.set("");
        }
        // Passing false keeps the current slot texts and visibility.
        animateAwardSlots(false);
    }

    /**
     * Debounced. The click is tracked before the login check. A non-empty entry URL from the
     * activity wins; otherwise the fixed invite URL from ApiClient opens.
     */
    public void onInviteClick(View v) {
        if (!isClickAllowed()) return;
        EventTracker.getInstance(context).track("1001", "bbw_zzz_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);

        String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
        if (token == null || "".equals(token)) {
            homeView.navigateToLogin(false);
            return;
        }
        // Needs a loaded withdrawAct; without one, the fallback page opens even though the user is
        // logged in.
        if (withdrawAct != null && withdrawAct.getModuleMain().getEntryAct().getActUrl() != null && !withdrawAct.getModuleMain().getEntryAct().getActUrl().equals(""))
            homeView.openPage(withdrawAct.getModuleMain().getEntryAct().getActUrl(), withdrawAct.getModuleMain().getEntryAct().getTitle(), true);
        else homeView.openPage(ApiClient.inviteFriendsUrl, context.getResources().getString(R.string.mine_invite), true);
    }

    /**
     * Fetches the MobPush registration id asynchronously. A non-null id is then bound to the
     * account through submitPushId.
     */
    public final void registerPush() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String fromCallbackMessage) {
                // A null id sends nothing, so pushReported stays false and the next refreshHome
                // tries again.
                if (fromCallbackMessage != null) submitPushId(fromCallbackMessage);
            }
        });
    }

    /**
     * Collects device and app details into a JSON object, encodes it as Base64 and registers the
     * device. The server's guid and optional token decide whether this device becomes logged in.
     */
    public void uploadDeviceInfo() {
        JSONObject info = new JSONObject();
        // All puts share one try block, so the first field that throws ends filling and the upload
        // carries only the fields put before it.
        try {
            info.put("uuid", DeviceInfo.getDeviceUuid(context));
            info.put("imei", DeviceInfo.getImei(context));
            info.put("mac", DeviceInfo.getMacAddress(context));
            info.put("android_id", DeviceInfo.getAndroidId(context));
            info.put("device_name", DeviceInfo.getDevice());
            info.put("factory", DeviceInfo.getBrand());
            info.put("model", DeviceInfo.getModel());
            info.put("serial", DeviceInfo.getSerial());
            info.put("device_cookie", DeviceInfo.getWebCookie());
            info.put("is_notify", DeviceInfo.getNotificationStatus(context));
            info.put("is_vpn", DeviceInfo.getNetworkStatus(context));
            info.put("is_jailbreak", DeviceInfo.getRootStatus());
            info.put("language", DeviceInfo.getLanguage());
            info.put("net_carrier", DeviceInfo.getCarrierName(context));
            info.put("net_type", NetworkUtils.getNetworkType(context));
            info.put("os", DeviceInfo.getAndroidVersion());
            info.put("package_name", DeviceInfo.getProcessName(context));
            info.put("phone_number", DeviceInfo.getPhoneNumber(context));
            info.put("resolution", DeviceInfo.getScreenResolution(context));
            info.put("battery_remain", DeviceInfo.getBatteryLevel(context));
            info.put("available_disk_size", DeviceInfo.getAvailableStorageSize());
            info.put("available_mem_size", DeviceInfo.getFreeMemory(context));
            info.put("total_disk_size", DeviceInfo.getTotalStorageSize());
            info.put("total_mem_size", DeviceInfo.getTotalMemory(context));
            info.put("version", DeviceInfo.getAppVersionName(context));
            info.put("channel", AppConfig.channel);
            info.put("location_city", AppConfig.locationCity);
            info.put("activity_id", AppConfig.activityId);
            info.put("oaid", WisewalkApplication.getOaid());
        } catch (Exception e) {
        }
        // NO_WRAP keeps the encoding on a single line, so the form field and the signed map hold
        // the identical string.
        String finfo = Base64.encodeToString(info.toString().getBytes(), Base64.NO_WRAP);
        RequestBody dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), finfo);
        TreeMap<String, String> params = new TreeMap();
        // The signature covers the encoded string, not the raw JSON.
        params.put("data", finfo);
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<ClientEntity>> observable = ApiClient.getAccountService().registerDevice(dataBody, sign);

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClientEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ClientEntity> dt) {
                        // The guid is saved on every success, which lets refreshHome skip device
                        // upload next time. Only a non-empty token logs the device in.
                        ClientEntity data = dt.getData();
                        PrefHelper.saveGuid(context, data.getGuid());
                        // An empty token leaves the device registered but logged out, and no
                        // refresh follows.
                        if (data.getToken() == null || data.getToken().equals("")) {
                        } else {
                            PrefHelper.saveLoginState(context, data.getToken(), true, false);
                            registerPush();
                            // Cached user and activity are cleared before refreshHome, so the new
                            // session loads them from the network instead of rebinding stale data.
                            UserCache.getInstance(context.getApplicationContext()).setUser(null);
                            UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                            refreshHome(true, true);
                            homeView.onDeviceUploaded();
                        }
                    }

                    @Override
                    public void onDelUser() {
                        // Every failure path only stops the spinner, and a double login also
                        // forces a logout.
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onOldUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * @param autoexchange, 是否是手动点击兑换按钮触发的步数上传
     */
    public void uploadStepRecord(Boolean autoexchange) {
        // A second call while a chain is running returns at once, so double taps cannot send two
        // uploads or two exchanges.
        if(stepSubmitting) return;
        stepSubmitting = true;
        // Today is read once, so the row lookup and the uploaded date agree even if the call runs
        // across midnight.
        String day = TimeUtil.getToday();
        final StepEntity entity = stepDao.query(day);
        // With no row for today there is nothing to upload. The flag is released so later calls
        // can proceed.
        if (entity == null) {
            stepSubmitting = false;
            return;
        }
        //第一次上传或步数与上次成功上传的不同时才需要上传
        if(lastAmount == null || !entity.getSteps().equals(lastAmount)){
            RequestBody amount = RequestBody.create(MediaType.parse("multipart/form-data"), entity.getSteps());
            RequestBody dt = RequestBody.create(MediaType.parse("multipart/form-data"), day);
            TreeMap<String, String> params = new TreeMap();
            params.put("amount", entity.getSteps());
            params.put("dt", day);
            String sign = RequestSigner.sign(params);
            Observable<BaseEntity<StatusEntity>> upload = ApiClient.getWalkService().collect(amount, dt, sign);
            if (disposables == null) disposables = new CompositeDisposable();

            disposables.add((Disposable) upload.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResultObserver<StatusEntity>() {
                        @Override
                        public void onSuccess(BaseEntity<StatusEntity> dt) {
                            // With autoexchange the flag stays set and passes to exchangeSteps,
                            // which clears it when its own request ends.
                            if (autoexchange) exchangeSteps();
                            else
                                stepSubmitting = false;
                            // Records the count read at call time, not any newer count, so a later
                            // call with unchanged steps skips the upload.
                            lastAmount = entity.getSteps();
                        }

                        @Override
                        public void onDelUser() {
                            stepSubmitting = false;
                        }

                        @Override
                        public void onOldUser() {
                            stepSubmitting = false;
                        }

                        @Override
                        public void onDoubleLogin() {
                            homeView.forceLogout();
                            stepSubmitting = false;
                        }

                        @Override
                        public void onErrorToken() {
                            // Only a user-triggered exchange sends the user to login; background
                            // uploads end quietly.
                            if (autoexchange) homeView.navigateToLogin(false);
                            stepSubmitting = false;
                        }


                        @Override
                        public void onError(String msg, int code) {
                            if (autoexchange) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                            stepSubmitting = false;
                        }
                    }));
        }
        else{
            // Same count as the last upload: go straight to the exchange, or just release the
            // flag.
            if (autoexchange) exchangeSteps();
            else
                stepSubmitting = false;
        }
    }

    /**
     * Requests the step-to-coin exchange, signed over a millisecond timestamp. It expects
     * stepSubmitting to be set by uploadStepRecord, because every callback here clears it.
     */
    public final void exchangeSteps() {
        String timestamp = System.currentTimeMillis() + "";
        RequestBody ts = RequestBody.create(MediaType.parse("multipart/form-data"), timestamp);
        TreeMap<String, String> params = new TreeMap();
        params.put("ts", timestamp);
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<StepExchangeEntity>> observable = ApiClient.getCommonService().exchangeSteps(ts, sign);

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StepExchangeEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StepExchangeEntity> dt) {
                        StepExchangeEntity data = dt.getData();
                        // A multiplier award opens showTimesAward together with its times count;
                        // any other award uses showAward.
                        if (data.getAward().isIs_times()) {
                            homeView.showTimesAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                    data.getAward().getAward_id(), data.getAward().getTimes_num() + "",
                                    AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        } else {
                            homeView.showAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                    false, data.getAward().getAward_id(), false,
                                    AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        }
                        // Reloading the user brings back the exchanged flag, and bindUserInfo then
                        // disables the button through updateExchangeButton.
                        loadUserInfo();
                        stepSubmitting = false;
                    }

                    @Override
                    public void onDelUser() {
                        stepSubmitting = false;
                    }

                    @Override
                    public void onOldUser() {
                        stepSubmitting = false;
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                        stepSubmitting = false;
                    }

                    @Override
                    public void onErrorToken() {
                        homeView.navigateToLogin(false);
                        stepSubmitting = false;
                    }

                    @Override
                    public void onError(String msg, int code) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        stepSubmitting = false;
                    }
                }));
    }

    // 一秒内只响应一次点击
    public boolean isClickAllowed(){
        // Uptime excludes deep sleep, so the window measures awake time only.
        long now = SystemClock.uptimeMillis();
        // Accepts a click only after more than 1000 ms since the last accepted one, and rejected
        // clicks do not move the window. Accepted at 5000, a click at 6000 is rejected and one at
        // 6001 passes.
        if(lastClickTime < now - 1000) {
            lastClickTime = now;
        }
        else return false;
        return true;
    }

    public void onDetailClick(View v) {
        if(!isClickAllowed()) return;
        homeView.openDetail();
    }

    /**
     * Logged-out or userless clicks go to login. An unexchanged user starts the upload chain with
     * autoexchange, and an already exchanged user gets no action. Every accepted click is tracked.
     */
    public void onExchangeClick(View v) {
        if(!isClickAllowed()) return;

        String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
        // The token and user checks are the same ones updateStepCount uses to show the login
        // style.
        if (token == null || "".equals(token) || user == null) {
            homeView.navigateToLogin(false);
        } else if(user != null && !user.getStepExchange().getExchanged())
            uploadStepRecord(true);
        EventTracker.getInstance(context).track("1001", "bbbw_zzz_dhjb", System.currentTimeMillis() + "", null, null, null, null, null);
    }

    /**
     * The slot flow: read the item position from the icon tag, claim 'static' items directly, or
     * store the claim as pending and show a video ad first. Any exception, such as a tag not yet
     * set, falls to the recovery path.
     */
    public void onSlot1Click(View v) {
        if(!isClickAllowed()) return;
        try {
            // loadAwards stores the item's list position in this tag. Before any list has loaded,
            // the tag is null and toString throws.
            int index = Integer.parseInt(v.getTag().toString());
            if (awardItems != null && awardItems.size() > index) {
                // The item's server index goes out as the claim's index, and slot 1 picks this
                // slot's tracking strings.
                if (awardItems.get(index).getAdv().equals("static"))
                    claimAwardSlot(awardItems.get(index).getId(), awardItems.get(index).getIndex(), 1);
                else {
                    // Saved so that retryPendingAward can claim it after the ad; showVideoAd
                    // receives -1 here.
                    pendingAwardId = awardItems.get(index).getId();
                    pendingAwardType = awardItems.get(index).getIndex();
                    pendingAwardSlot = 1;
                    homeView.showVideoAd(-1);
                }
                EventTracker.getInstance(context).track("1001", "bbw_zzz_sjjb",
                        System.currentTimeMillis() + "", null, null, null, null, awardItems.get(index).getId());
            }
        } catch (Exception e) {
            EventTracker.getInstance(context).track("1001", "bbw_zzz_sjjb",
                    System.currentTimeMillis() + "", null, null, null, null, null);
            // The recovery path shows a no-network toast offline, sends the user to login when
            // there is no token, and otherwise reloads the list so the tags exist.
            if (NetworkUtils.getNetworkType(context).equals("NONE"))
                Toast.makeText(context, R.string.working_nonet, Toast.LENGTH_SHORT).show();
            else {
                String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
                if (token == null || "".equals(token)) {
                    homeView.navigateToLogin(false);
                } else loadAwards();
            }
        }
    }

    /**
     * Same flow as onSlot1Click for the second slot. It records slot 2 as pending, and tracks
     * after recovery under its own event code.
     */
    public void onSlot2Click(View v) {
        if(!isClickAllowed()) return;
        try {
            int index = Integer.parseInt(v.getTag().toString());
            if (awardItems != null && awardItems.size() > index) {
                if (awardItems.get(index).getAdv().equals("static"))
                    claimAwardSlot(awardItems.get(index).getId(), awardItems.get(index).getIndex(), 2);
                else {
                    pendingAwardId = awardItems.get(index).getId();
                    pendingAwardType = awardItems.get(index).getIndex();
                    pendingAwardSlot = 2;
                    homeView.showVideoAd(-1);
                }
                EventTracker.getInstance(context).track("1002", "bbw_zzz_sjjb",
                        System.currentTimeMillis() + "", null, null, null, null, awardItems.get(index).getId());
            }
        } catch (Exception e) {
            if (NetworkUtils.getNetworkType(context).equals("NONE"))
                Toast.makeText(context, R.string.working_nonet, Toast.LENGTH_SHORT).show();
            else {
                String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
                if (token == null || "".equals(token)) {
                    homeView.navigateToLogin(false);
                } else loadAwards();
            }
            EventTracker.getInstance(context).track("1002", "bbw_zzz_sjjb",
                    System.currentTimeMillis() + "", null, null, null, null, null);
        }
    }

    /**
     * Same flow for the third slot. It records slot 3 as pending and tracks under its own event
     * code.
     */
    public void onSlot3Click(View v) {
        if(!isClickAllowed()) return;
        try {
            int index = Integer.parseInt(v.getTag().toString());
            if (awardItems != null && awardItems.size() > index) {
                if (awardItems.get(index).getAdv().equals("static"))
                    claimAwardSlot(awardItems.get(index).getId(), awardItems.get(index).getIndex(), 3);
                else {
                    pendingAwardId = awardItems.get(index).getId();
                    pendingAwardType = awardItems.get(index).getIndex();
                    pendingAwardSlot = 3;
                    homeView.showVideoAd(-1);
                }
                EventTracker.getInstance(context).track("1003", "bbw_zzz_sjjb",
                        System.currentTimeMillis() + "", null, null, null, null, awardItems.get(index).getId());
            }
        } catch (Exception e) {
            if (NetworkUtils.getNetworkType(context).equals("NONE"))
                Toast.makeText(context, R.string.working_nonet, Toast.LENGTH_SHORT).show();
            else {
                String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
                if (token == null || "".equals(token)) {
                    homeView.navigateToLogin(false);
                } else loadAwards();
            }
            EventTracker.getInstance(context).track("1003", "bbw_zzz_sjjb",
                    System.currentTimeMillis() + "", null, null, null, null, null);
        }
    }

    /**
     * Claims an award by id and server index. On success only the claimed slot stops and hides,
     * the dialog uses that slot's tracking strings, and the list reloads once all three slots are
     * hidden. An error also reloads, so the slots match the server again.
     */
    public final void claimAwardSlot(String awardId, int awardOrder, final int slot) {
        final String id = awardId;
        final int index = awardOrder;
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        RequestBody indexBody = RequestBody.create(MediaType.parse("multipart/form-data"), index + "");
        TreeMap<String, String> params = new TreeMap();
        params.put("id", id);
        params.put("index", index + "");
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<GetAwardEntity>> observable = ApiClient.getCommonService().getGiftReward(idBody, indexBody, sign);

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> dt) {
                        GetAwardEntity data = dt.getData();
                        // Only the claimed slot changes; the other slots keep animating.
                        if (slot == 1) {
                            binding.slot1Icon.clearAnimation();
                            slot1Visibility.set(View.INVISIBLE);
                        } else if (slot == 2) {
                            binding.slot2Icon.clearAnimation();
                            slot2Visibility.set(View.INVISIBLE);
                        } else if (slot == 3) {
                            binding.slot3Icon.clearAnimation();
                            slot3Visibility.set(View.INVISIBLE);
                        }
                        // Generic award strings are the fallback for any slot number other than 1,
                        // 2 or 3.
                        String category = AppConfig.awardCategory;
                        String action = AppConfig.awardAction;
                        String label = AppConfig.awardLabel;
                        if (slot == 1) {
                            category = AppConfig.slot1Category;
                            action = AppConfig.slot1Action;
                            label = AppConfig.slot1Label;
                        } else if (slot == 2) {
                            category = AppConfig.slot2Category;
                            action = AppConfig.slot2Action;
                            label = AppConfig.slot2Label;
                        } else if (slot == 3) {
                            category = AppConfig.slot3Category;
                            action = AppConfig.slot3Action;
                            label = AppConfig.slot3Label;
                        }
                        if (data.getAward().isIs_times()) {
                            homeView.showTimesAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                            data.getAward().getAward_id(), data.getAward().getTimes_num() + "", category, action, label);
                        } else {
                            homeView.showAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                    false, data.getAward().getAward_id(), false,
                                    category, action, label);
                        }
                        // For example, claiming slot 2 while slots 1 and 3 are already hidden
                        // triggers loadAwards to fetch the next batch.
                        if (slot1Visibility.get().intValue() == View.INVISIBLE
                                && slot2Visibility.get().intValue() == View.INVISIBLE
                                && slot3Visibility.get().intValue() == View.INVISIBLE) {
                            loadAwards();
                        }
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        homeView.navigateToLogin(false);
                    }

                    @Override
                    public void onError(String message, int code) {
                        // The reload runs before the toast, so the slots are rebuilt from the
                        // server after a failed claim.
                        loadAwards();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Creates the WeChat API, stops with a toast when WeChat is missing, registers the app id, and
     * sends an auth request for the userinfo scope. This method does not handle the response.
     */
    public void loginWithWeChat() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // The installation check needs the API object, so creation comes before the check.
        if (!DeviceUtil.isWeChatInstalled(context, wxApi)) {
            Toast.makeText(context, R.string.no_wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //将应用的appId注册到微信
        if (wxReceiver == null) {
            wxReceiver = new MyBroadcastReceiver();
            context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        // state 'none' is sent as the request's state value.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        wxApi.sendReq(req);
    }

    /**
     * Reads the outer wxApi field, so the receiver relies on loginWithWeChat having set it before
     * registration.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //注册应用id到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public IWXAPI wxApi;
    private MyBroadcastReceiver wxReceiver;

    /**
     * Debounced and tracked. Without a token it goes to login; otherwise it opens the withdraw
     * screen with false.
     */
    public void onWithdrawClick(View v) {
        if(!isClickAllowed()) return;
        EventTracker.getInstance(context).track("1001", "bbw_zzz_tx", System.currentTimeMillis() + "", null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
        if (token == null || "".equals(token)) {
            homeView.navigateToLogin(false);
            return;
        }
        homeView.openWithdraw(false);
    }

    /**
     * Fetches the award list and maps items to slots by server index 0, 1 and 2. Each shown slot's
     * tag is set to the item's list position. For example, the list [index 2, index 0] shows slot
     * 3 with tag 0 and slot 1 with tag 1, and leaves slot 2 hidden.
     */
    public final void loadAwards() {
        awardLoading = true;

        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<ArrayList<AwardItemEntity>>> award = ApiClient.getCommonService().getAwardList(sign);

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add((Disposable) award.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ArrayList<AwardItemEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<ArrayList<AwardItemEntity>> dt) {
                        ArrayList<AwardItemEntity> data = dt.getData();
                        awardItems = data;
                        // Every slot is reset first, so any slot that is missing from the new list
                        // ends up hidden.
                        binding.slot1Icon.clearAnimation();
                        binding.slot2Icon.clearAnimation();
                        binding.slot3Icon.clearAnimation();
                        slot1Visibility.set(View.INVISIBLE);
                        slot2Visibility.set(View.INVISIBLE);
                        slot3Visibility.set(View.INVISIBLE);

                        // If two items share an index, the later one wins its slot's text and tag.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getIndex() == 0) {
                                slot1Visibility.set(View.VISIBLE);
                                slot1Text.set(data.get(i).getNum());
                                // The tag is the position i in data, which is what the click
                                // handlers use to index awardItems.
                                binding.slot1Icon.setTag(i);
                                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setRepeatMode(Animation.REVERSE);
                                binding.slot1Icon.startAnimation(anim);
                            } else if (data.get(i).getIndex() == 1) {
                                slot2Visibility.set(View.VISIBLE);
                                slot2Text.set(data.get(i).getNum());
                                binding.slot2Icon.setTag(i);
                                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setRepeatMode(Animation.REVERSE);
                                // Slots start at 0, 200 and 400 ms so the coins bounce out of
                                // step.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.slot2Icon.startAnimation(anim);
                                    }
                                }, 200);
                            } else if (data.get(i).getIndex() == 2) {
                                slot3Visibility.set(View.VISIBLE);
                                slot3Text.set(data.get(i).getNum());
                                binding.slot3Icon.setTag(i);
                                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.coin_animator);
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setRepeatMode(Animation.REVERSE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.slot3Icon.startAnimation(anim);
                                    }
                                }, 400);
                            }
                        }
                        // Cleared only after every slot is set, so the spinner stops on a finished
                        // list.
                        awardLoading = false;
                        hideRefreshIfIdle();
                    }

                    // Account-state failures drop the list and show the default slots again.
                    @Override
                    public void onDelUser() {
                        awardLoading = false;
                        awardItems = null;
                        animateAwardSlots(true);
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onOldUser() {
                        awardLoading = false;
                        awardItems = null;
                        animateAwardSlots(true);
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        awardLoading = false;
                        awardItems = null;
                        animateAwardSlots(true);
                        hideRefreshIfIdle();
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        awardLoading = false;
                        awardItems = null;
                        animateAwardSlots(true);
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // Code 4290 only ends loading and keeps whatever slots are showing.
                        if (code == 4290) {
                            awardLoading = false;
                            hideRefreshIfIdle();
                        } else {
                            // With no list yet, having no token or a timeout, connection or network error
                            // shows the default slots, and any other error hides all three. A list
                            // that already exists is left on screen.
                            if (awardItems == null) {
                                String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
                                if (token == null || "".equals(token) || code == CONNECT_ERROR || code == BAD_NETWORK || code == CONNECT_TIMEOUT) {
                                    animateAwardSlots(true);
                                } else {
                                    // Hides all three slots when there is no list and the error is
                                    // of another kind.
                                    binding.slot1Icon.clearAnimation();
                                    binding.slot2Icon.clearAnimation();
                                    binding.slot3Icon.clearAnimation();
                                    slot1Visibility.set(View.INVISIBLE);
                                    slot2Visibility.set(View.INVISIBLE);
                                    slot3Visibility.set(View.INVISIBLE);
                                }

                                awardLoading = false;
                                awardItems = null;
                                hideRefreshIfIdle();
                            } else {
                                // An earlier list stays on screen and keeps working with its
                                // existing tags.
                                awardLoading = false;
                                hideRefreshIfIdle();
                            }
                        }
                    }
                }));
    }

    /**
     * Called at the end of every loader and by refreshHome. With user and award loads running, for
     * example, the user callback leaves the spinner running and the award callback stops it.
     */
    public final void hideRefreshIfIdle() {
        if (!taskLoading && !awardLoading && !userLoading && !wdActLoading)
            binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Uses the id, server index and slot stored by a slot click that needed a video ad. Until such
     * a click happens the fields are null and -1.
     */
    public void retryPendingAward() {
        claimAwardSlot(pendingAwardId, pendingAwardType, pendingAwardSlot);
    }

    /**
     * Binds the push registration id to the account. Only success sets pushReported, so after any
     * failure refreshHome registers again on its next run.
     */
    public final void submitPushId(String id) {
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        TreeMap<String, String> params = new TreeMap();
        params.put("id", id);
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<StatusEntity>> observable = ApiClient.getRankService().bindPushId(idBody, sign);

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatusEntity> dt) {
                        // The only place where pushReported becomes true.
                        pushReported = true;
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onError(String message, int code) {
                    }
                }));
    }

    /**
     * Claims the new-user reward over an empty signed parameter set, shows it with the generic
     * tracking strings, and reloads only the task module.
     */
    public void claimNewUserReward() {
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<GetAwardNewRpEntity>> newRedPacket = ApiClient.getCommonService().getNewUserReward(sign);

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add((Disposable) newRedPacket.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardNewRpEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardNewRpEntity> dt) {
                        GetAwardNewRpEntity data = dt.getData();
                        homeView.showAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                false, data.getAward().getAward_id(), false,
                                AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        // false requests only the task module, so the banner and the task adapter
                        // are left untouched.
                        loadTodoList(false);
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        homeView.navigateToLogin(false);
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Claims the registration reward, again signed over no parameters, then reloads the task
     * module.
     */
    public void claimBonusAward() {
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<GetAwardEntity>> newRedPacket = ApiClient.getCommonService().getNewRegisterReward(sign);

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) newRedPacket.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> dt) {
                        GetAwardEntity data = dt.getData();
                        // Multiplier awards use showTimesAward; others use the simpler dialog,
                        // which takes no tracking strings.
                        if(data.getAward().isIs_times()) {
                            homeView.showTimesAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                    data.getAward().getAward_id(), data.getAward().getTimes_num() + "",
                                    AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        }else{
                            homeView.showSimpleAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                    false, false, data.getAward().getAward_id(), false);
                        }

                        loadTodoList(false);
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        homeView.navigateToLogin(false);
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Sends both the award id and its name, signed together. isBonus is passed to showAward to
     * mark the dialog.
     */
    public void claimNamedAward(final String awardId, String key, final boolean isBonus) {
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), awardId);
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), key);
        TreeMap<String, String> params = new TreeMap();
        params.put("id", awardId);
        params.put("name", key);
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<GetAwardEntity>> observable = ApiClient.getCommonService().receiveAward(idBody, nameBody, sign);

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> dt) {
                        GetAwardEntity data = dt.getData();
                        homeView.showAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                isBonus, data.getAward().getAward_id(), false,
                                AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        loadTodoList(false);
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        homeView.navigateToLogin(false);
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * The int id is sent as decimal text in both the body and the signed map, so the two match.
     */
    public void claimTaskReward(int id) {
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), id + "");
        TreeMap<String, String> params = new TreeMap();
        params.put("id", id + "");
        String sign = RequestSigner.sign(params);

        Observable<BaseEntity<TaskRcvEntity>> observable = ApiClient.getInviteService().receiveTask(idBody, sign);

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<TaskRcvEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<TaskRcvEntity> dt) {
                        TaskRcvEntity data = dt.getData();
                        homeView.showAward(data.getAward().getAward_num(), data.getAward().getBalance(),
                                false, data.getAward().getAward_id(), false,
                                AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        loadTodoList(false);
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        homeView.navigateToLogin(false);
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Debounced. It goes to login without a token, and does nothing until a user has loaded;
     * otherwise it opens the user's award page.
     */
    public void onNoticeClick(View v) {
        if(!isClickAllowed()) return;
        String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
        if(token == null || "".equals(token)) {
            homeView.navigateToLogin(false);
            return;
        }

        // A token without a loaded user gives no response to the click.
        if(user == null) return;
        homeView.openPage(user.getAwardUrl(), context.getResources().getString(R.string.mine_invite_record), true);
    }

    /**
     * Reconciles the displayed count with the server's record for today. The display takes the
     * larger value, and when the server is ahead, the service receives the server's count in
     * message 2.
     */
    public final void loadStepStat() {
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<StatEntity>> observable = ApiClient.getRedeemService().getStat(sign);

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatEntity> dt) {
                        StatEntity data = dt.getData();
                        // Read before any update, so the comparison uses the count shown when the
                        // reply arrived.
                        String today_str = stepCountText.get();
                        // A stat for another day is dropped before any change, so statLoaded stays
                        // false and the next refresh asks again.
                        if(!data.getCurrentDate().equals(currentDate)) return;
                        int today = 0;
                        try{
                            today = Integer.parseInt(today_str);
                        }catch (Exception e){}
                        // Display 1200 and server 1500 show 1500 and send 1500 to the service.
                        // Display 1800 and server 1500 keep 1800 and send nothing.
                        updateStepCount(Math.max(data.getCurrentStep(), today));
                        // Strictly greater: equal counts need no message.
                        if (data.getCurrentStep() > today) {
                            try {
                                serviceMessenger = new Messenger(stepBinder);
                                Message msg = Message.obtain(null, 2);
                                Bundle bundle = new Bundle();
                                bundle.putInt("step", data.getCurrentStep());
                                msg.setData(bundle);
                                serviceMessenger.send(msg);
                            } catch (RemoteException e) {
                            }
                        }
                        // Set even when the service message failed, as long as the date matched.
                        statLoaded = true;
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onError(String message, int code) {

                    }
                }));
    }


    /**
     * Requests either the main, task and banner modules or only the task module. The same module
     * string goes into the query and into the signed map.
     */
    public final void loadTodoList(final boolean includeBanner) {
        taskLoading = true;
        Observable<BaseEntity<TodoEntity>> observable;
        TreeMap<String, String> params = new TreeMap();
        // The full set also rebuilds the banner and the task cards.
        if(includeBanner) {
            params.put("m", "main,task,banner");
            observable = ApiClient.getTaskService().getTodoList("main,task,banner", RequestSigner.sign(params));
        }
        else {
            params.put("m", "task");
            observable = ApiClient.getTaskService().getTodoList("task", RequestSigner.sign(params));
        }

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<TodoEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<TodoEntity> dt) {
                        TodoEntity data = dt.getData();
                        if(includeBanner){
                            // The running banner stops before the new adapter replaces it.
                            binding.bannerView.stop();
                            bannerTargets = data.getItems().getBanner();
                            setupBanner(bannerTargets);
                            taskTargets = data.getItems().getTask();
                            // The adapter receives the same list object that loadVideoReward later
                            // updates in place.
                            taskAdapter.setItems(taskTargets);
                            if (taskTargets != null) {
                                for (int i = 0; i < taskTargets.size(); i++) {
                                    TargetEntity target = taskTargets.get(i);
                                    // A 'tuia' task only asks the view to show its ad. A 'video'
                                    // task sets videoAvailable from its count against its total.
                                    if (target.getType().equals("tuia")) {
                                        homeView.showTuiaAd();
                                    } else if (target.getType().equals("video")) {
                                        // For example, 2 of 5 keeps videos available and 5 of 5
                                        // turns them off. The prompt opens only the first time per
                                        // presenter.
                                        if (target.getCount() < target.getTotal()) {
                                            videoAvailable = true;
                                            if (videoPromptPending) {
                                                homeView.showRewardVideo();
                                                videoPromptPending = false;
                                            }
                                        } else {
                                            videoAvailable = false;
                                        }
                                    }
                                }
                            }
                        }
                        // The main list is set on every success, whichever modules were requested.
                        todoAdapter.setItems(data.getItems().getMain());
                        // Scrolls to the top so the refreshed list is shown from its start.
                        binding.scrollView.smoothScrollTo(0, 0);
                        todoVisibility.set(View.VISIBLE);

                        taskLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onDelUser() {
                        taskLoading = false;
                        // On failure the section stays visible if earlier loads left items in the
                        // adapter.
                        if(todoAdapter == null || todoAdapter.getItemCount() == 0) todoVisibility.set(View.GONE);
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onOldUser() {
                        taskLoading = false;
                        if(todoAdapter == null || todoAdapter.getItemCount() == 0) todoVisibility.set(View.GONE);
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        taskLoading = false;
                        if(todoAdapter == null || todoAdapter.getItemCount() == 0) todoVisibility.set(View.GONE);
                        hideRefreshIfIdle();
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        taskLoading = false;
                        if(todoAdapter == null || todoAdapter.getItemCount() == 0) todoVisibility.set(View.GONE);
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onError(String message, int code) {
                        taskLoading = false;
                        if(todoAdapter == null || todoAdapter.getItemCount() == 0) todoVisibility.set(View.GONE);
                        hideRefreshIfIdle();
                    }
                }));
    }

    /**
     * Loads the user and caches it. Marking today as the last user date stops refreshHome from
     * discarding this cache for a date change later the same day.
     */
    public final void loadUserInfo() {
        userLoading = true;
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<UserEntity>> observable = ApiClient.getUserService().getUserInfo(sign);

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<UserEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> dt) {
                        UserEntity data = dt.getData();
                        UserCache.getInstance(context.getApplicationContext()).setUser(data);
                        // refreshHome compares this date with today before it clears the user
                        // cache.
                        PrefHelper.setStringPref(context, PrefKeys.lastUserDate, TimeUtil.getToday());
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        // Taken from the stored token at load time, so refreshHome can detect a
                        // later account switch.
                        lastAccount = PrefHelper.getStringPref(context, PrefKeys.token, "");
                        bindUserInfo();
                        // The new-user red bag opens only when none has been opened, the user has
                        // one and the login flag is set.
                        if(!PrefHelper.hasNewBag(context) && user.getHasNewRp() && PrefHelper.getBooleanPref(context, PrefKeys.loginFlag, false) &&
                                !PrefHelper.hasNewBag(context)){
                            homeView.openNewRedBag(user.getNewRpAward());
                        }
                    }

                    @Override
                    public void onDelUser() {
                        userLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onOldUser() {
                        userLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        userLoading = false;
                        hideRefreshIfIdle();
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        userLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onError(String message, int code) {
                        userLoading = false;
                        hideRefreshIfIdle();
                    }
                }));
    }

    /**
     * Loads the withdraw activity into UserCache and binds it. refreshHome calls this only when it
     * has no activity from the cache.
     */
    public final void loadWdAct() {
        wdActLoading = true;
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<WdActEntity>> withDrawOne = ApiClient.getTaskService().getWdAct(sign);

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) withDrawOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<WdActEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<WdActEntity> dt) {
                        WdActEntity data = dt.getData();
                        // Read back from the cache, so withdrawAct and UserCache hold the activity
                        // as the cache returns it.
                        UserCache.getInstance(context.getApplicationContext()).setActivity(data);
                        withdrawAct = UserCache.getInstance(context.getApplicationContext()).getActivity();
                        bindCashInfo();
                        wdActLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onDelUser() {
                        wdActLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onOldUser() {
                        wdActLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        wdActLoading = false;
                        hideRefreshIfIdle();
                        homeView.forceLogout();
                    }

                    @Override
                    public void onErrorToken() {
                        wdActLoading = false;
                        hideRefreshIfIdle();
                    }

                    @Override
                    public void onError(String message, int code) {
                        wdActLoading = false;
                        hideRefreshIfIdle();
                    }
                }));
    }

    public void loadStatus() {
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<StatusEntity>> statusEntityObservable = ApiClient.getWdService().getStatus(sign);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) statusEntityObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatusEntity> dt) {
                        StatusEntity data = dt.getData();
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onError(String message, int code) {
                    }
                }));
    }

    /**
     * Reports a watched video and applies the reply: it updates the video task's count, records
     * the time and shows any positive award.
     */
    public void loadVideoReward() {
        TreeMap<String, String> params = new TreeMap();
        String sign = RequestSigner.sign(params);
        Observable<BaseEntity<VideoEntity>> observable = ApiClient.getOrderService().reportVideo(sign);
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<VideoEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<VideoEntity> dt) {
                        VideoEntity data = dt.getData();
                        // Only the first 'video' task is updated, and the adapter redraws from the
                        // same list.
                        if (taskTargets != null) {
                            for (int i = 0; i < taskTargets.size(); i++) {
                                if (taskTargets.get(i).getType().equals("video")) {
                                    taskTargets.get(i).setCount(data.getCount());
                                    taskAdapter.notifyDataSetChanged();
                                    // Equality only: for example, 5 of 5 turns videos off, while a
                                    // count below the total leaves the flag as it was.
                                    if (data.getCount() == data.getTotal()) videoAvailable = false;
                                    break;
                                }
                            }
                        }

                        // The time is saved in milliseconds on every success, whether or not a
                        // task was found.
                        PrefHelper.setLongPref(context, PrefKeys.lastVideoTime, System.currentTimeMillis());

                        AwardEntity award = data.getAward();
                        // An award of zero or none shows no dialog.
                        if (award != null && award.getAward_num() > 0) {
                            homeView.showAward(award.getAward_num(), award.getBalance(), false, award.getAward_id(), false,
                                    AppConfig.awardCategory, AppConfig.awardAction, AppConfig.awardLabel);
                        }
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onError(String message, int code) {
                    }
                }));
    }

    /**
     * Central refresh. It bails out until login and device upload are done, resets day-bound state
     * on a date change, registers the device when there is no guid, and otherwise either loads
     * public data or logs in the user's data from the cache or the network.
     */
    public void refreshHome(final boolean reloadTodo, boolean showRefreshing) {
        // Both this flag and AppConfig.uploadDone must be set; otherwise only the spinner is
        // settled.
        Boolean loggedIn = PrefHelper.getBooleanPref(context, PrefKeys.loginFlag, false);
        if(!loggedIn) {
            hideRefreshIfIdle();
            return;
        }
        if (!AppConfig.uploadDone) {
            hideRefreshIfIdle();
            return;
        }
        // Retried on each refresh until a push id has been bound.
        if (!pushReported) registerPush();
        // On a new day the cached user and activity are dropped unless the user was already loaded
        // today.
        if (!currentDate.equals(TimeUtil.getToday())) {
            // 最后一次用户信息和本次间隔超过一天，则需要重新加载
            String lastUserDate = PrefHelper.getStringPref(context, PrefKeys.lastUserDate, "");
            if (!lastUserDate.equals(TimeUtil.getToday())) {
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
            }
            // Cleared so today's steps upload even when the count equals yesterday's last upload.
            lastAmount = null;
        }

        // Updated after the date comparison, so the checks above see the old day.
        currentDate = TimeUtil.getToday();
        if (showRefreshing) binding.refreshLayout.setRefreshing(true);

        // With no device guid, the device is registered first. A successful registration with a
        // token calls refreshHome again, and that run takes the branch below.
        String guid = PrefHelper.getDeviceGuid(context);
        if (guid == null || "".equals(guid)) {
            uploadDeviceInfo();
        } else {
            String token = PrefHelper.getStringPref(context, PrefKeys.token, "");
            // A token whose login is not yet marked, with no red bag opened, shows a cached user's
            // new red bag.
            if(token != null && !"".equals(token) && !PrefHelper.isLoggedIn(context) &&
                !PrefHelper.hasNewBag(context) && loggedIn) {
                if(user != null && user.getHasNewRp() && !PrefHelper.hasNewBag(context))
                    homeView.openNewRedBag(user.getNewRpAward());

            }
            if (token == null || "".equals(token)) {
                animateAwardSlots(true);
                if (reloadTodo) {
                    // The full set is requested while either the banner or the task list is
                    // missing or empty; otherwise only tasks.
                    if (bannerTargets == null || bannerTargets.size() == 0) {
                        loadTodoList(true);
                    } else if (taskTargets == null || taskTargets.size() == 0) {
                        loadTodoList(true);
                    } else {
                        loadTodoList(false);
                    }
                }
                withdrawAct = null;
                cashText.set("");
            } else {
                // With a token, steps upload in the background and awards reload on every refresh.
                uploadStepRecord(false);
                loadAwards();
                if (UserCache.getInstance(context.getApplicationContext()).getUser() == null) {
                    loadUserInfo();
                    loadStepStat();
                    // The banner is fetched only when it has never loaded.
                    if (bannerTargets != null && taskTargets != null) {
                        loadTodoList(false);
                    } else {
                        loadTodoList(true);
                    }
                    cashText.set("");
                } else {
                    // A cached user is rebound without a network call, and bindUserInfo clears
                    // userLoading.
                    user = UserCache.getInstance(context.getApplicationContext()).getUser();
                    bindUserInfo();
                    if (UserCache.getInstance(context.getApplicationContext()).getActivity() != null) {
                        withdrawAct = UserCache.getInstance(context.getApplicationContext()).getActivity();
                        bindCashInfo();
                    } else {
                        withdrawAct = null;
                        cashText.set("");
                    }
                    // Stats reload when today's stat is missing or the token differs from the last
                    // one seen, which marks an account switch. Clearing lastAmount makes the new
                    // account's steps upload.
                    if (!statLoaded || lastAccount == null || (user != null && !lastAccount.equals(token))) {
                        lastAmount = null;
                        loadStepStat();
                    }
                    if (reloadTodo || lastAccount == null || (user != null && !lastAccount.equals(token))) {
                        if (bannerTargets == null || bannerTargets.size() == 0) {
                            loadTodoList(true);
                        } else if (taskTargets == null || taskTargets.size() == 0) {
                            loadTodoList(true);
                        } else {
                            loadTodoList(false);
                        }
                    }
                    // Saved after the checks, so the next refresh compares against this token.
                    lastAccount = token;
                }
                // Fetched only when neither the cache nor the branches above provided an activity.
                if (withdrawAct == null) loadWdAct();
            }
        }
        // Shown on every refresh while a video can still be watched.
        if (videoAvailable) {
            homeView.showVideoPrompt();

        }
        // Settles the spinner in case none of the loads above set a loading flag.
        hideRefreshIfIdle();
        // 缓存超过 100MB 时在后台清理
        try {
            // The size is divided by 1024 twice and compared with 100, the 100 MB threshold in the
            // comment above. For example, 104857600 gives 102400 and then 100.0, which starts the
            // cleanup.
            long cacheSize = CacheUtil.getCacheSize(context) / 1024;
            if((double)cacheSize / 1024 >= 100){
                // The cleanup runs on its own thread so the refresh does not wait for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CacheUtil.clearCache(context);
                    }
                }).start();
            }
        }catch (Exception e){}
    }

    /**
     * Handles step replies with what 1 from the service. The first reply after midnight switches
     * currentDate, clears lastAmount and the cached user and activity, and refreshes quietly
     * before the new 'steps' value is shown.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            // This check runs about once a second through polling, so the day rolls over soon
            // after midnight.
            if (!currentDate.equals(TimeUtil.getToday())) {
                currentDate = TimeUtil.getToday();
                lastAmount = null;
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                refreshHome(true, false);
            }
            // Runs after any date reset, so the count is judged against the refreshed state.
            updateStepCount(msg.getData().getInt("steps"));
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Connection shared by bindStepService and both unbind paths; onServiceConnected is the only
     * place that sets stepBinder.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Polling starts only after the binder is stored, because startPolling needs it to
            // build its task.
            stepBinder = iBinder;
            startPolling();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
}
