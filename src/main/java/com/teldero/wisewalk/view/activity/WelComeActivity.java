/*
 * Shows the launch splash screen. After the presenter's audit check, it either opens the green top
 * screen or picks one splash-ad channel from stored preferences, loads that ad into the layout,
 * and then opens the main top screen. adPlayed and adClosed only become true together inside
 * onAuditPassed, so every ad callback that tests both does nothing until the dispatching call has
 * run. adLoaded decides whether a call may navigate. Ad end, skip and failure callbacks, and
 * resumes after the first, re-enter onAuditPassed, which by then skips loading because
 * adDispatched is set.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.databinding.DataBindingUtil;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.iflytek.voiceads.IFLYSplashAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.view.activity.green.GreenTopActivity;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.FrameBinding;
import app.viewmodel.SplashAdPresenter;
import app.ads.nav.MenuView;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;

/**
 * Besides its own presenter callbacks, the activity is also the Tencent splash listener, so the
 * onAD* methods at the end receive that SDK's events.
 */
public class WelComeActivity extends BaseActivity implements MenuView, SplashADListener {
    public FrameBinding binding;
    public SplashAdPresenter presenter;
    /**
     * Set by onPause and never cleared in this class, so after any pause the iFlytek time-over
     * callback leaves the jump to onResume.
     */
    public boolean paused;
    /**
     * False until the first onResume; resumes after that are treated as returns from an ad page
     * and try to leave the screen.
     */
    public boolean resumedOnce;
    /**
     * Default channel 101 (Tencent); kept when the stored channel preference is outside 0 to 5.
     */
    public int launchMode = 101;
    /**
     * Guards onAuditPassed so the ad SDK calls and the optional iFlytek preload run at most once,
     * even though many callbacks re-enter that method.
     */
    public boolean adDispatched;
    /**
     * adPlayed and adClosed start false so ad callbacks stay inert until onAuditPassed has
     * dispatched; they are boxed but never null, so unboxing in the checks is fine.
     */
    public Boolean adPlayed = false;
    public Boolean adClosed = false;
    /**
     * True once any channel has shown, failed or timed out; onAuditPassed navigates to the top
     * screen only when this is set or ads are off.
     */
    public Boolean adLoaded = false;
    //倒计时
    public CountDownTimer countDownTimer;
    // 讯飞广告
    public IFLYSplashAd iflySplashAd;
    // 腾讯广告
    public SplashAD tencentSplashAd;
    // 穿山甲广告
    public TTAdNative ttAdNative;
    // 推啊广告
    public FoxNativeSplashHolder foxSplashHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 不是任务根且由桌面图标启动时, 直接关闭
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        // The binding must exist before initPresenter, because the presenter is built with it and
        // may call back into methods that read binding.label and binding.frame.
        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_welcome);


        initPresenter();

        // Passes the negated navigation-bar offset as the last margin argument of the top bar; the
        // other three margins are zero.
        DeviceUtil.setViewMargins(binding.topBar, 0, 0, 0, -DeviceUtil.getNavBarOffset(this));

    }


    // 屏蔽返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key, so the splash cannot be left with these keys while an
        // ad is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the iFlytek and Tuia objects are held in fields with destroy calls; when preload
        // and load both ran, the field holds the preload instance.
        if (iflySplashAd != null) {
            iflySplashAd.destroy();
        }
        if (foxSplashHolder != null) {
            foxSplashHolder.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume only records that it happened; later ones try the gated exit, which
        // covers returning from an ad landing page.
        if (resumedOnce) {
            jumpWhenResumed();
        }
        resumedOnce = true;
    }

    // presenter
    public final void initPresenter() {
        // This activity is passed twice, as context and as the callback target; checkAudit then
        // leads to onAuditPending or onAuditPassed.
        presenter = new SplashAdPresenter(this, this, binding);
        presenter.checkAudit();
    }

    @Override
    public void onAuditPending() {
        // adPlayed false keeps the "adClosed && adPlayed" gate shut, so any late ad callback
        // cannot reach onAuditPassed and open the normal top screen after this.
        adPlayed = false;
        adClosed = true;
        Intent intent = new Intent(this, GreenTopActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAdShown() {
        // Marks the presenter-loaded ad as handled, so the next gated onAuditPassed call can
        // navigate.
        adLoaded = true;
        TextView textView = binding.label;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            // Runs for 5000 ms with 1000 ms ticks; the label shows the rounded seconds left, for
            // example 4980 ms becomes 4.98 and rounds to 5.
            countDownTimer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {
                    binding.label.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
                }

                public void onFinish() {
                    // Leaves only if onAuditPassed has already run once, which it has when the
                    // presenter path (channel 106) was dispatched from it.
                    if (adClosed && adPlayed) {
                        onAuditPassed();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    // 跳转主页
    @Override
    public void onAuditPassed() {
        // With the ad switch off, no SDK is called and the method falls through to navigate
        // straight away.
        boolean isAdOn = PrefHelper.getBooleanPref(this, PrefKeys.AD_SWITCH, false);
        if (isAdOn && !adDispatched) {
            // 广告总开关打开
            // 根据配置决定开屏广告渠道
            int adChnTpe = PrefHelper.getIntPref(this,
                    PrefKeys.SPLASH_AD_CHANNEL,
                    0);
            // Maps stored channel 0 to 5 onto launch modes 101 to 106, for example 2 becomes 103
            // (Baidu); any other value keeps the current launchMode.
            switch (adChnTpe) {
                case 0: {
                    // 腾讯
                    launchMode = 101;
                    break;
                }
                case 1: {
                    // 穿山甲
                    launchMode = 102;
                    break;
                }
                case 2: {
                    // 百度
                    launchMode = 103;
                    break;
                }
                case 3: {
                    // 推啊
                    launchMode = 104;
                    break;
                }
                case 4: {
                    // 讯飞
                    launchMode = 105;
                    break;
                }
                case 5: {
                    // 由presenter加载
                    launchMode = 106;
                    break;
                }
            }

            switch (launchMode) {
                case 101: {
                    // Tencent takes the label as its skip view, so it is made visible before the
                    // fetch; onADTick then keeps its countdown text current.
                    binding.label.setVisibility(View.VISIBLE);
                    loadTencentSplash(this, binding.frame, binding.label, AppConfig.TENCENT_SPLASH_ID, this, 0);
                    break;
                }
                case 102: {
                    loadCsjSplash();
                    break;
                }
                case 103: {
                    loadBaiduSplash();
                    break;
                }
                case 104:
                    loadTuiaSplash();
                    break;
                case 105:
                    loadIflySplash();
                    break;
                case 106: {
                    presenter.loadSplashAd();
                    break;
                }
            }
            // Set after the switch so no re-entry reloads; a loader callback that already set
            // adLoaded during dispatch makes this same call navigate at the end.
            adDispatched = true;
            boolean isPreloadIflySplashAdOn = PrefHelper.getBooleanPref(this, PrefKeys.IFLY_PRELOAD_SWITCH, false);
            // The iFlytek preload only runs when iFlytek is not the main channel, so it never
            // replaces the iflySplashAd instance that is being shown.
            if (launchMode != 105 && isPreloadIflySplashAdOn) {
                preloadIflySplash();
            }
        }
        // From here on, every gated callback re-enters this method, which now skips dispatch and
        // only checks adLoaded.
        adPlayed = true;
        adClosed = true;
        // On the dispatching call with ads on, adLoaded is usually still false, so the screen
        // stays until an ad callback sets it and calls back in.
        if (!isAdOn || adLoaded) {
            Intent intent = new Intent(this, TopActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAdFailed() {
        adLoaded = true;
        if (adClosed && adPlayed) {
            onAuditPassed();
        }
    }

    public final void jumpWhenResumed
            () {
        if (resumedOnce) {
            if (adClosed && adPlayed) {
                onAuditPassed();
            }
        } else {
            resumedOnce = true;
        }
    }

    // 百度广告(开屏)
    public final void loadBaiduSplash() {

        // Each channel reports the stages load, receive, show and click through the same tracker
        // call, with the channel name and slot id as the varying arguments.
        EventTracker.getInstance(this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "baidu",
                "splash",
                null,
                null,
                null,
                AppConfig.BAIDU_SPLASH_ID,
                "load");
        // The Baidu ad is placed in R.id.container, while the other SDK channels use
        // binding.frame.
        FrameLayout container = findViewById(R.id.container);
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onAdPresent() {
                // 展示成功
                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "baidu",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.BAIDU_SPLASH_ID,
                        "show");
            }

            @Override
            public void onAdClick() {
                // 广告被点击
                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "baidu",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.BAIDU_SPLASH_ID,
                        "click");
            }

            @Override
            public void onLpClosed() {
                // Closing the ad's landing page or dismissing the ad leaves only through the gate;
                // adLoaded was already set by onADLoaded or onAdFailed.
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }
            }

            @Override
            public void onAdDismissed() {
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                // Setting adLoaded before the gated call is what lets onAuditPassed navigate
                // instead of waiting.
                adLoaded = true;
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }
            }

            @Override
            public void onADLoaded() {
                // 加载成功
                adLoaded = true;
                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "baidu",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.BAIDU_SPLASH_ID,
                        "receive");
            }
        };


        // Creating the SplashAd starts the request; no reference is kept, so the listener above is
        // the only link back.
        new SplashAd(this, container, listener, AppConfig.BAIDU_SPLASH_ID, true,
                null, 4200, true);
    }

    // 腾讯广告(开屏)
    public final void loadTencentSplash(Activity activity,
                                        ViewGroup container,
                                        View skipContainer,
                                        String appId,
                                        SplashADListener listener,
                                        int fetchDelay) {
        // The load event always reports AppConfig.TENCENT_SPLASH_ID, whatever appId the caller
        // passes.
        EventTracker.getInstance(this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "tencent",
                "splash",
                null,
                null,
                null,
                AppConfig.TENCENT_SPLASH_ID,
                "load");
        // fetchDelay is passed through unchanged; the only call site passes 0.
        tencentSplashAd = new SplashAD(activity,
                skipContainer,
                appId,
                listener, fetchDelay);
        // Results come back through this activity's SplashADListener methods: onADLoaded, onNoAD,
        // onADDismissed and onADTick.
        tencentSplashAd.fetchAndShowIn(container);
    }


    // 讯飞广告(开屏)
    public void loadIflySplash() {

        EventTracker.getInstance(this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "ifly",
                "splash",
                null,
                null,
                null,
                AppConfig.IFLY_SPLASH_ID,
                "load");
        iflySplashAd = new IFLYSplashAd(this,
                AppConfig.IFLY_SPLASH_ID,
                new IFLYSplashListener() {
                    @Override
                    public void onAdLoaded() {

                        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                                System.currentTimeMillis() + "",
                                "ifly",
                                "splash",
                                null,
                                null,
                                null,
                                AppConfig.IFLY_SPLASH_ID,
                                "receive");
                        // The ad is shown in binding.frame as soon as it loads, and adLoaded lets
                        // the later jump navigate.
                        adLoaded = true;
                        iflySplashAd.showAd(binding.frame);
                    }

                    @Override
                    public void onAdExposure() {

                        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                                System.currentTimeMillis() + "",
                                "ifly",
                                "splash",
                                null,
                                null,
                                null,
                                AppConfig.IFLY_SPLASH_ID,
                                "show");
                    }

                    @Override
                    public void onAdClick() {

                        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                                System.currentTimeMillis() + "",
                                "ifly",
                                "splash",
                                null,
                                null,
                                null,
                                AppConfig.IFLY_SPLASH_ID,
                                "click");
                        // Setting resumedOnce here makes the next onResume, after the click's page
                        // closes, call jumpWhenResumed and try the gated exit.
                        adLoaded = true;
                        resumedOnce = true;


                    }

                    @Override
                    public void onAdSkip() {
                        // 读秒完成前的返回
                        adLoaded = true;
                        // Skip and failure go through jumpWhenResumed, which only reaches
                        // onAuditPassed once resumedOnce is set; before the first resume, it only
                        // sets that flag.
                        jumpWhenResumed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // 读秒完成后的跳转
                        adLoaded = true;
                        // While paused, for example on a clicked ad's page, the time-over event is
                        // ignored and the later onResume does the jump.
                        if (!paused) {
                            jumpWhenResumed();
                        }
                    }

                    @Override
                    public void onAdFailed(AdError adError) {
                        adLoaded = true;
                        jumpWhenResumed();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
        // 透传oaid
        iflySplashAd.setParameter("oaid", WisewalkApplication.getOaid());
        // Sets a five-unit count_down on the ad, next to the five-second countdown used in
        // onAdShown.
        iflySplashAd.setParameter("count_down", 5);
        // Parameters must be set before loadAd so that the request carries them.
        iflySplashAd.loadAd();
    }

    // 讯飞广告预加载, 只上报加载结果
    public void preloadIflySplash() {

        EventTracker.getInstance(this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "ifly",
                "splash",
                null,
                null,
                null,
                AppConfig.IFLY_SPLASH_ID,
                "load");
        // Replaces the iflySplashAd field, so onDestroy releases this preload instance.
        iflySplashAd = new IFLYSplashAd(this,
                AppConfig.IFLY_SPLASH_ID,
                new IFLYSplashListener() {
                    @Override
                    public void onAdLoaded() {

                        // Only the receive stage is reported; the ad is never shown, and no other
                        // callback touches the activity state.
                        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                                System.currentTimeMillis() + "",
                                "ifly",
                                "splash",
                                null,
                                null,
                                null,
                                AppConfig.IFLY_SPLASH_ID,
                                "receive");
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdExposure() {

                    }

                    @Override
                    public void onAdFailed(AdError adError) {

                    }

                    @Override
                    public void onAdSkip() {

                    }

                    @Override
                    public void onAdTimeOver() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
        iflySplashAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflySplashAd.setParameter("count_down", 5);
        iflySplashAd.loadAd();
    }

    // 推啊广告
    public final void loadTuiaSplash() {
        EventTracker.getInstance(this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "tuia",
                "splash",
                null,
                null,
                null,
                AppConfig.TUIA_SPLASH_ID + "",
                "load");
        // The holder is kept in a field so onDestroy can release it.
        foxSplashHolder = FoxNativeAdHelper
                .getNativeSplashHolder();
        // Failure and timeout both end in the gated jump. Both set adLoaded, so that jump
        // navigates.
        foxSplashHolder.loadSplashAd(AppConfig.TUIA_SPLASH_ID, new FoxNativeSplashHolder.LoadSplashAdListener() {
            /**
             * 加载开屏广告失败
             *
             * @param errorMsg error message
             */
            @Override
            public void onError(String errorMsg) {
                // Error, timeout, close and page-close all take the same gated exit; onLoadFailed
                // and onFailedToReceiveAd do nothing.
                adLoaded = true;
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }
            }

            /**
             * 加载开屏广告成功
             */
            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.TUIA_SPLASH_ID + "",
                        "receive");
            }

            /**
             * 开屏广告成功返回
             *
             * @param foxSplashAd 开屏广告对象
             */
            @Override
            public void splashAdSuccess(FoxSplashAd foxSplashAd) {

                // Set even when no view comes back, so the fallback jump below can still navigate.
                adLoaded = true;
                View adView = null;
                if (foxSplashAd != null) {
                    // 设置缩放类型
                    foxSplashAd.setScaleType(ImageView.ScaleType.FIT_XY);
                    adView = foxSplashAd.getView();
                }
                // The view is only attached while the activity is alive; otherwise the gated jump
                // leaves straight away.
                if (adView != null && !isFinishing()) {
                    binding.frame.removeAllViews();
                    binding.frame.addView(adView);
                } else {
                    if (adClosed && adPlayed) {
                        onAuditPassed();
                    }
                }
            }

            /**
             * 开屏广告加载超时
             */
            @Override
            public void onTimeOut() {
                adLoaded = true;
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }

            }

            /**
             * 点击开屏广告
             */
            @Override
            public void onAdClick() {
                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.TUIA_SPLASH_ID + "",
                        "click");
            }

            /**
             * 关闭开屏广告
             */
            @Override
            public void onCloseClick() {
                // Closing the ad or its page only leaves through the gate; adLoaded was set by
                // splashAdSuccess, onError or onTimeOut.
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }

            }

            /**
             * 广告页关闭
             */
            @Override
            public void onAdActivityClose(String obj) {
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }
            }

            /**
             * 广告展示
             */
            @Override
            public void onAdExposure() {
                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.TUIA_SPLASH_ID + "",
                        "show");
            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onFailedToReceiveAd() {

            }
        });
    }

    // CSJ广告
    public final void loadCsjSplash() {

        EventTracker.getInstance(this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "csj",
                "splash",
                null,
                null,
                null,
                AppConfig.CSJ_SPLASH_ID,
                "load");
        // An init failure is swallowed, so createAdNative below runs either way; if init did not
        // complete, get() may not return a working manager.
        try {
            AdSdkManager.init(this);
        } catch (Exception e) {
            // 忽略初始化异常
        }
        ttAdNative = AdSdkManager.get().createAdNative(this);
        // Asks for a 1080 by 1920 image with deep-link support, keyed by the CSJ slot id.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.CSJ_SPLASH_ID).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Error and timeout set adLoaded first so the gated call can navigate.
                adLoaded = true;
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }

            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {

                EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                        System.currentTimeMillis() + "",
                        "csj",
                        "splash",
                        null,
                        null,
                        null,
                        AppConfig.CSJ_SPLASH_ID,
                        "receive");
                adLoaded = true;
                // A null ad is handled like a failure: adLoaded is already set, so the gated call
                // leaves at once.
                if (ad == null) {
                    if (adClosed && adPlayed) {
                        onAuditPassed();
                    }
                    return;
                }
                final View view = ad.getSplashView();
                if (view != null && binding.frame != null && !isFinishing()) {
                    binding.frame.removeAllViews();
                    // The splash view is attached only after onAuditPassed has opened the gate;
                    // otherwise the frame is just left empty.
                    if (adClosed && adPlayed) {
                        binding.frame.addView(view);
                    }
                } else {
                    if (adClosed && adPlayed) {
                        onAuditPassed();
                    }
                }
                // Skip and time-over both take the gated exit; click and show are only tracked.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                                System.currentTimeMillis() + "",
                                "csj",
                                "splash",
                                null,
                                null,
                                null,
                                AppConfig.CSJ_SPLASH_ID,
                                "click");

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                                System.currentTimeMillis() + "",
                                "csj",
                                "splash",
                                null,
                                null,
                                null,
                                AppConfig.CSJ_SPLASH_ID,
                                "show");
                    }

                    @Override
                    public void onAdSkip() {
                        // 用户点击跳过广告时的回调
                        if (adClosed && adPlayed) {
                            onAuditPassed();
                        }


                    }

                    @Override
                    public void onAdTimeOver() {
                        if (adClosed && adPlayed) {
                            onAuditPassed();
                        }


                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }

            }

            @Override
            @MainThread
            public void onTimeout() {
                // Timeout follows the 3000 passed as the last loadSplashAd argument.
                adLoaded = true;
                if (adClosed && adPlayed) {
                    onAuditPassed();
                }

            }
        }, 3000);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADDismissed() {
        // Tencent dismissal, whether by skip or by the end of the ad, takes the gated exit;
        // adLoaded was set by onADLoaded.
        if (adClosed && adPlayed) {
            onAuditPassed();
        }
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        // No-fill or error from Tencent is handled like a finished ad: mark loaded, then leave
        // through the gate.
        adLoaded = true;
        if (adClosed && adPlayed) {
            onAuditPassed();
        }
    }

    @Override
    public void onADLoaded(long expireTime) {
        // Only marks the ad as loaded and tracks it; leaving waits for onADDismissed or onNoAD.
        adLoaded = true;
        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "tencent",
                "splash",
                null,
                null,
                null,
                AppConfig.TENCENT_SPLASH_ID,
                "receive");
    }

    @Override
    public void onADExposure() {
        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "tencent",
                "splash",
                null,
                null,
                null,
                AppConfig.TENCENT_SPLASH_ID,
                "show");
    }

    @Override
    public void onADClicked() {

        EventTracker.getInstance(WelComeActivity.this).trackAdEvent("1001", "bbw_ad_kp",
                System.currentTimeMillis() + "",
                "tencent",
                "splash",
                null,
                null,
                null, AppConfig.TENCENT_SPLASH_ID,
                "click");
    }

    @Override
    public void onADTick(long l) {
        // Rounds the milliseconds left to whole seconds for the skip label, for example 2400 ms
        // becomes 2.4 and rounds to 2.
        TextView textView = binding.label;
        if (textView != null) {
            binding.label.setText(String.format("点击跳过 %d", Math.round(l / 1000f)));
        }
    }
}
