/*
 * Shows a reward result screen bound to streamer_layout through a BannerAdViewModel2, and fills
 * its ad area with one banner-style ad from one of several ad SDKs. onCreate reads the award
 * extras, builds the view model and registers the reward video callbacks from RewardAdManager. It
 * then maps an index drawn from AppConfig.bannerAdWeights to adType 101–106 and calls the matching
 * loader. Each loader's callbacks report load, receive, show, click and close through
 * EventTracker, and on failure store a per-day date with PrefHelper and may set a provider's entry
 * in the shared AppConfig weight lists to -0.001. adType, adShown and currentCodeId link onCreate
 * to onDestroy, which frees the chosen SDK objects and, on the TTAdNative path, counts ads that
 * were never shown in AdErrorDao.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYVideoAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.conn.VideoDataRef;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.iflytek.voiceads.listener.IFLYNativeListener;
import com.iflytek.voiceads.listener.IFLYVideoListener;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxTempletInfoFeedHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.AdErrorEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.RewardAdManager;
import app.net.RewardVideoListener;
import app.net.UserCache;
import app.databinding2.StreamerLayoutBinding;
import app.db.AdErrorDao;
import app.viewmodel.BannerAdViewModel2;
import app.ads.nav.TargetView;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements TargetView, whose close, goHome and back are handed to BannerAdViewModel2 as this,
 * and NativeExpressADListener, so loadTencentAd can pass the activity itself as the callback
 * receiver.
 */
public class GetCoinActivity extends BaseActivity implements TargetView, NativeExpressAD.NativeExpressADListener {

    /**
     * Loader created by loadCsjBanner; the express path keeps its own loader in ttExpressLoader.
     */
    public TTAdNative ttAdNative;
    /**
     * award, balance and the flags below come from the launching intent and are passed on to the
     * view model; awardId also tags most tracked events.
     */
    private int award;
    private String awardId;
    private int balance;
    /**
     * close() does anything only when this equals 2002.
     */
    private int btnStatus;
    /**
     * Compared with R.string.btn_sign and R.string.btn_watch_ad to pick the close() branch and the
     * onResume event; a null or empty value skips initSignCallback.
     */
    private String btnShow;
    private String times;
    /**
     * When true, every loader writes into fudaiAdContainer or fudaiStreamerView instead of
     * adContainer or streamerView.
     */
    private boolean fudai;
    /**
     * When true, initSignCallback is skipped, so this activity registers no reward listener.
     */
    private boolean limit = false;
    private boolean sign = false;
    private boolean doubleReward;
    /**
     * Each of these three codes falls back to the AppConfig value of the same name when the extra
     * is missing or cannot be read.
     */
    private String ttVideoCode;
    private String tencentVideoCode;
    private String baiduVideoCode;

    private StreamerLayoutBinding binding;
    private BannerAdViewModel2 presenter;
    private TTAdNative ttExpressLoader;
    private TTNativeExpressAd ttExpressAd;
    /**
     * Set by the reward listener's onRewardGranted; onResume finishes with RESULT_OK while it is
     * true and then clears it.
     */
    private boolean shouldFinish;
    /**
     * Set to false only just before a TTAdNative load; onAdShow and onRenderFail set it back to
     * true, and onDestroy counts a failure for currentCodeId if it is still false.
     */
    private Boolean adShown = true;   //默认展示
    /**
     * Slot code used by both TTAdNative loaders, their event tags and the AdErrorDao rows; it is
     * only assigned on the adType 102 path.
     */
    private String currentCodeId;
    /**
     * 100 means no provider was chosen; onCreate sets 101–106 and onDestroy switches on the value
     * to decide what to free.
     */
    private int adType = 100;

    /**
     * Per-code, per-day counts of TTAdNative ads that never showed; read in onCreate and written
     * in onDestroy.
     */
    AdErrorDao adErrorDao;

    private NativeExpressAD tencentAd;
    /**
     * The attached NativeExpressADView; onADLoaded destroys the old one before holding a new one.
     */
    private NativeExpressADView tencentAdView;

    private IFLYBannerAd bannerAd;
    private VideoDataRef videoDataRef;
    private IFLYVideoAd videoAd;
    private NativeDataRef nativeDataRef;
    private IFLYNativeAd nativeAd;
    /**
     * Holds the IFLYVideoAd's own video view, not the RelativeLayout called video_container inside
     * ifly_video_layout.
     */
    private ViewGroup videoContainer;
    /**
     * Created only by loadFoxFeedAd; onDestroy frees it on the adType 104 path.
     */
    private FoxTempletInfoFeedHolder feedHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The DAO is built first; the 102 branch below and onDestroy both read it.
        adErrorDao = new AdErrorDao(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streamer_layout);
        // This binding is what initPresenter and every loader use to reach the containers and
        // streamer views.
        binding = DataBindingUtil.setContentView(this, R.layout.streamer_layout);

        // Without extras every field keeps its default: limit and sign stay false and btnShow
        // stays null, so no reward listener is registered.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            awardId = extras.getString("award_id");
            award = extras.getInt("award");
            balance = extras.getInt("balance");
            btnShow = extras.getString("btn_show");
            btnStatus = extras.getInt("btn_status");
            // Each video code is read in a try block and then null-checked, so either an exception
            // or a missing key ends with the AppConfig code.
            try {
                ttVideoCode = extras.getString("tt_video_code");
            } catch (Exception e) {
                ttVideoCode = AppConfig.ttVideoCode;
            }
            if (ttVideoCode == null) {
                ttVideoCode = AppConfig.ttVideoCode;
            }
            try {
                tencentVideoCode = extras.getString("tencent_video_code");
            } catch (Exception e) {
                tencentVideoCode = AppConfig.tencentVideoCode;
            }
            if (tencentVideoCode == null) {
                tencentVideoCode = AppConfig.tencentVideoCode;
            }
            try {
                baiduVideoCode = extras.getString("baidu_video_code");
            } catch (Exception e) {
                baiduVideoCode = AppConfig.baiduVideoCode;
            }
            if (baiduVideoCode == null) {
                baiduVideoCode = AppConfig.baiduVideoCode;
            }
            limit = extras.getBoolean("limit");
            sign = extras.getBoolean("sign");
            doubleReward = extras.getBoolean("double");
            // If reading times or fudai throws, the field keeps its default value.
            try {
                times = extras.getString("times");
            } catch (Exception e) {

            }
            try {
                fudai = extras.getBoolean("fudai");
            } catch (Exception e) {

            }
        }

        // Must follow the extras, since the view model is built from them, and precede
        // initSignCallback, which writes to the view model's visibility fields.
        initPresenter();

        // Both sign branches need a non-empty btnShow; when limit is set, or btnShow is null or
        // empty, this activity registers no reward listener.
        if (!limit) {
            if (sign) {
                if (btnShow != null && !btnShow.equals(""))
                    initSignCallback();
            } else {
                if (btnShow != null && !btnShow.equals(""))
                    initSignCallback();
            }
        }

        //广告类型
        /*
         1: 腾讯广告
         2: 穿山甲
         3: 百度广告
         4: tuia
         5: 讯飞
         6: 由ViewModel加载
         */
        int index = DeviceUtil.pickWeightedRandomIndex(AppConfig.bannerAdWeights, 51);

        // The returned index 0–5 maps onto adType 101–106; any other index leaves adType at 100,
        // so the loading switch does nothing and only the iFLY preloads below may run.
        switch (index) {
            case 0:
                adType = 101;
                break;
            case 1:
                adType = 102;
                break;
            case 2:
                adType = 103;
                break;
            case 3:
                adType = 104;
                break;
            case 4:
                adType = 105;
                break;
            case 5:
                adType = 106;
                break;
        }

        switch (adType) {
            case 101:
                loadTencentAd();
                break;
            case 102:
                // Without a network the TTAdNative path is skipped entirely, adShown stays true
                // and onDestroy records nothing.
                if (!NetworkUtils.getNetworkType(this).equals("NONE")) {
                    String today = TimeUtil.getToday();  //今日时间
                    // If the express template already failed today, fall back to banner codes,
                    // cycling through three via the static AppConfig.csjBannerIndex: index 2 picks
                    // csjBannerCode2 and leaves 3 for the next opening, and 3 wraps back to 1.
                    if (PrefHelper.getStringPref(this, PrefKeys.CSJ_EXPRESS_FAIL_DATE, "").equals(today)) {
                        if (AppConfig.csjBannerIndex == 1) {
                            currentCodeId = AppConfig.csjBannerCode1;
                            AppConfig.csjBannerIndex = 2;
                        } else if (AppConfig.csjBannerIndex == 2) {
                            currentCodeId = AppConfig.csjBannerCode2;
                            AppConfig.csjBannerIndex = 3;
                        } else if (AppConfig.csjBannerIndex == 3) {
                            currentCodeId = AppConfig.csjBannerCode3;
                            AppConfig.csjBannerIndex = 1;
                        }
                        AdErrorEntity adErrorEntity = adErrorDao.query(currentCodeId, today);  //查询该广告位今日的错误记录
                        // A code with three or more unshown loads today is not requested: a count
                        // of 2 still loads, a count of 3 skips, and adShown then stays true so the
                        // count stops growing.
                        if (adErrorEntity == null || adErrorEntity.getCount() < 3) {
                            // Cleared just before loading so onDestroy can tell whether a show or
                            // render failure was ever reported.
                            adShown = false;
                            loadCsjBanner();
                        }
                    } else {
                        currentCodeId = AppConfig.csjExpressCode;
                        AdErrorEntity adErrorEntity = adErrorDao.query(currentCodeId, today);
                        if (adErrorEntity == null || adErrorEntity.getCount() < 3) {
                            adShown = false;
                            loadCsjExpress();
                        }
                        // Only the express branch paints the container white, and it does so even
                        // when the load was skipped.
                        if (fudai) {
                            binding.fudaiAdContainer.setBackgroundColor(Color.WHITE);
                        } else {
                            binding.adContainer.setBackgroundColor(Color.WHITE);
                        }
                    }
                }
                break;
            case 103:
                if (fudai) {
                    // The h and v arguments 20 and 3 make the banner's height 3/20 of its width.
                    loadBaiduBanner(binding.fudaiAdContainer, AppConfig.baiduBannerCode, 20, 3);
                } else {
                    loadBaiduBanner(binding.adContainer, AppConfig.baiduBannerCode, 20, 3);
                }
                break;
            case 104:
                String today104 = TimeUtil.getToday();
                // Falls back to the streamer view when the feed ad already failed today.
                if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.FOX_FEED_FAIL_DATE, "").equals(today104)) {
                    loadFoxStreamerAd();
                } else {
                    loadFoxFeedAd();
                }
                break;
            case 105:   //讯飞广告内置
                String today = TimeUtil.getToday();
                String flyNat = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");  //信息流广告
                String flyVideo = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");   //视频广告
                // Tries video first, native when video failed today, and the banner only when both
                // video and native failed today.
                if (flyVideo.equals("") || !flyVideo.equals(today)) {
                    loadIflyVideo(true);
                } else {
                    if (flyNat.equals("") || !flyNat.equals(today)) {
                        loadIflyNative(true);
                    } else {
                        loadIflyBanner(true);
                    }
                }
                break;
            case 106:
                // The view model loads this banner itself; this class holds no SDK object for it,
                // so onDestroy has nothing to free.
                presenter.loadBanner();    //banner，展示
                break;
        }
        //除讯飞自身展示以外，其他讯飞广告预加载

        if (adType != 105) {
            if (AppConfig.iflyBannerEnabled) {
                loadIflyBanner(false);
            }
            if (AppConfig.iflyNativeEnabled) {
                loadIflyNative(false);
            }
            if (AppConfig.iflyVideoEnabled) {
                loadIflyVideo(false);
            }
        }

    }

    /**
     * Accessors used from inside the SDK callbacks; each setter returns the value it stored.
     */
    private String getAwardId() {
        return awardId;
    }

    private VideoDataRef getVideoDataRef() {
        return videoDataRef;
    }

    private VideoDataRef setVideoDataRef(VideoDataRef videoRef) {
        videoDataRef = videoRef;
        return videoDataRef;
    }

    private IFLYVideoAd getVideoAd() {
        return videoAd;
    }

    private ViewGroup getVideoContainer() {
        return videoContainer;
    }

    private ViewGroup setVideoContainer(ViewGroup container) {
        videoContainer = container;
        return videoContainer;
    }

    private boolean isFudai() {
        return fudai;
    }

    private StreamerLayoutBinding getBinding() {
        return binding;
    }

    private NativeDataRef getNativeDataRef() {
        return nativeDataRef;
    }

    private NativeDataRef setNativeDataRef(NativeDataRef ref) {
        nativeDataRef = ref;
        return nativeDataRef;
    }

    private IFLYBannerAd getBannerAd() {
        return bannerAd;
    }

    private TTNativeExpressAd getExpressAd() {
        return ttExpressAd;
    }

    private TTNativeExpressAd setExpressAd(TTNativeExpressAd ad) {
        ttExpressAd = ad;
        return ttExpressAd;
    }

    private Boolean setAdShown(Boolean isShown) {
        adShown = isShown;
        return adShown;
    }

    private boolean setShouldFinish(boolean isShould) {
        shouldFinish = isShould;
        return shouldFinish;
    }

    private String getCurrentCodeId() {
        return currentCodeId;
    }

    private void initPresenter() {
        // The view model receives the binding, the activity as TargetView and the intent values,
        // and is set as the layout's viewModel variable.
        presenter = new BannerAdViewModel2(this, binding, this, award, balance, btnShow, limit, sign, doubleReward, times, fudai, awardId);
        binding.setViewModel(presenter);
    }

    private void initSignCallback() {
        // When chooseAndLoadAd returns false the badge is hidden and the arrow made invisible; the
        // listener is registered either way.
        if (!RewardAdManager.getInstance(getApplicationContext()).chooseAndLoadAd()) {
            presenter.badgeVisibility.set(View.GONE);
            presenter.arrowVisibility.set(View.INVISIBLE);
        }
        // onRewardGranted only records the outcome, and finishing waits for onResume; onAdClosed
        // finishes at once with RESULT_OK whether or not a reward was granted.
        RewardAdManager.getInstance(getApplicationContext()).setListener(new RewardVideoListener() {
            @Override
            public void onRewardGranted(boolean success) {
                setShouldFinish(success);
            }

            @Override
            public void onAdClosed() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void close() {
        // Nothing happens unless btnStatus is 2002. The sign label opens WebActivity with the
        // cached user's step log URL and finishes; any other label shows a reward ad, whose result
        // arrives through the listener from initSignCallback.
        if (btnStatus == 2002) {
            if (btnShow.equals(getResources().getString(R.string.btn_sign))) {
                EventTracker.getInstance(this).trackEvent("1012-1", "bbw_hlz_task", "" + System.currentTimeMillis(), null, null, null, null, awardId);
                // Without a cached user no page is opened, but the activity still finishes below.
                if (UserCache.getInstance(getApplicationContext()).getUser() != null) {
                    UserEntity user = UserCache.getInstance(getApplicationContext()).getUser();
                    Intent intent = new Intent(this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.task_sign));
                    bundle.putString("url", user.getStepNumberLogUrl());
                    bundle.putInt("from", 3001);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
            } else {
                EventTracker.getInstance(this).trackEvent("1001", "bbw_jlsp", "" + System.currentTimeMillis(), null, null, null, null, awardId);
                if (btnShow.equals(getResources().getString(R.string.btn_watch_ad))) {
                    // Extra event only for the watch-ad label, sent with the application context
                    // and a fixed roulette tag.
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).trackEvent("1001_2", "bbw_hlz_wwz", "" + System.currentTimeMillis(), null, null, null, "roulette", null);
                }
                // Only the reward ad is started here; this activity stays open until the listener
                // or onResume finishes it.
                RewardAdManager.getInstance(getApplicationContext()).showAd(this);
            }
        }
    }

    @Override
    public void goHome() {
        // Tracks the invite event and opens InviteShareActivity without finishing this screen.
        EventTracker.getInstance(this).trackEvent("1008_1", "bbw_yqhy", "" + System.currentTimeMillis(), null, null, null, null, awardId);
        startActivity(new Intent(this, InviteShareActivity.class));
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the screen returns after a reward ad. A granted reward tracks 1002 unless sign
        // is set or btnShow is the watch-ad label, then sets RESULT_OK and finishes; clearing the
        // flag keeps a later resume from repeating this.
        if (shouldFinish) {
            if (!sign && !btnShow.equals(getResources().getString(R.string.btn_watch_ad)))
                EventTracker.getInstance(this).trackEvent("1002", "bbw_jlsp", "" + System.currentTimeMillis(), null, null, null, null, awardId);
            setResult(RESULT_OK);
            finish();
            shouldFinish = false;
        }
    }


    //------------------------------------腾讯广告-------------------------------


    private void loadTencentAd() {
        // Requests one ad for AppConfig.tencentBannerCode sized by createAdSize; results arrive in
        // onADLoaded or onNoAD on this activity.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tencent", "banner", null, null, awardId, AppConfig.tencentBannerCode, "load");
        tencentAd = new NativeExpressAD(this, createAdSize(), AppConfig.tencentBannerCode, this);
        tencentAd.loadAD(1);
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        EventTracker.getInstance(this).trackAdEvent("1111", "noad", "" + System.currentTimeMillis(), null, null, null, null, "" + adError.getErrorCode(), AppConfig.tencentBannerCode, adError.getErrorMsg());
        // Either of these two codes marks the provider at once: entry 0 of AppConfig.adWeights
        // becomes -0.001 and today's failure date is stored.
        if (adError.getErrorCode() == 6000 || adError.getErrorCode() == 5004) {
            AppConfig.adWeights.set(0, -0.001);
            PrefHelper.setStringPref(this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
        }
        // These two codes need three hits on the static counter first: failures one and two only
        // increment it, the third writes the weight and the date. Nothing here resets the counter.
        if (adError.getErrorCode() == 3001 || adError.getErrorCode() == 3003) {
            AppConfig.tencentFailCount = AppConfig.tencentFailCount + 1;
            if (AppConfig.tencentFailCount >= 3) {
                AppConfig.adWeights.set(0, -0.001);
                PrefHelper.setStringPref(this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
            }
        }
    }

    private ADSize createAdSize() {
        // Width is the configured screen width converted from pixels to dp; the height is left to
        // the SDK through AUTO_HEIGHT.
        int width = (int) DeviceUtil.pxToDp(this, AppConfig.screenWidth);
        return new ADSize(width, ADSize.AUTO_HEIGHT);
    }


    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tencent", "banner", null, null, awardId, AppConfig.tencentBannerCode, "receive");
        // The previous view is destroyed before replacement, so at most one is held; only the
        // first returned view is used, and render starts before it is attached.
        if (tencentAdView != null) {
            tencentAdView.destroy();
        }
        tencentAdView = list.get(0);
        tencentAdView.render();
        if (fudai) {
            if (binding.fudaiAdContainer.getChildCount() > 0) {
                binding.fudaiAdContainer.removeAllViews();
            }
            binding.fudaiAdContainer.addView(tencentAdView);
        } else {
            if (binding.adContainer.getChildCount() > 0) {
                binding.adContainer.removeAllViews();
            }
            binding.adContainer.addView(tencentAdView);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // This and the callbacks below only track events; the overlay and leave-application
        // callbacks do nothing.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tencent", "banner", null, null, awardId, AppConfig.tencentBannerCode, "show");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tencent", "banner", null, null, awardId, AppConfig.tencentBannerCode, "click");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tencent", "banner", null, null, awardId, AppConfig.tencentBannerCode, "close");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }


    //-------------------------穿山甲-----------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key-down as handled, so the superclass never processes it;
        // every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadCsjBanner() {
        // Loads one banner template for the code picked by the rotation in onCreate; the outcome
        // feeds adShown through setupExpressAd.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, awardId, currentCodeId, "load");
        // Initialisation errors are swallowed; AdSdkManager.get() below still runs.
        try {
            AdSdkManager.init(this);
        } catch (Exception ee) {

        }
        // The accepted size is the screen width and 0.67 of it, both in dp: with screenWidth 1080
        // px the height argument is pxToDp of 723, since the cast drops the .6.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(currentCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this, AppConfig.screenWidth), DeviceUtil.pxToDp(this, (int) (AppConfig.screenWidth * 0.67)))
                .setImageAcceptedSize(640, 320)
                .build();

        ttAdNative = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1113", "noad", "" + System.currentTimeMillis(), null, null, null, null, "" + code, getCurrentCodeId(), message);
                // For these two codes today's banner failure date is stored; if the express
                // template also failed today, slot 1 is set to -0.001 in both weight lists. The
                // check reads the date written by loadCsjExpress's onError.
                if (code == 20001 || code == 0) {
                    if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.CSJ_EXPRESS_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(1, -0.001);
                        AppConfig.bannerAdWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without tracking, leaving adShown false so onDestroy
                // counts it as unshown.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, getAwardId(), getCurrentCodeId(), "receive");
                setExpressAd(ads.get(0));
                // 30 * 1000 sets a 30000 ms slide interval before setup and render.
                getExpressAd().setSlideIntervalTime(30 * 1000);
                setupExpressAd(getExpressAd());
                getExpressAd().render();  //调用render开始渲染广告
            }
        });
    }


    private void setupExpressAd(TTNativeExpressAd ad) {
        // Both TTAdNative loaders call this before render, so the interaction and dislike
        // callbacks are in place when rendering finishes.
        setExpressInteraction(ad);
        if (ad.getInteractionType() != 4) {
        }
    }


    private void setExpressInteraction(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, awardId, currentCodeId, "click");

            }

            @Override
            public void onAdShow(View view, int i) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, awardId, currentCodeId, "show");
                // A successful show clears the pending failure that onDestroy would otherwise
                // record.
                setAdShown(true);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A render failure also sets adShown to true, so onDestroy counts only loads that
                // reached neither show nor render failure.
                setAdShown(true);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // The rendered view replaces the container's content and the scroll view goes back
                // to the top.
                if (fudai) {
                    binding.fudaiAdContainer.removeAllViews();
                    binding.fudaiAdContainer.addView(view);
                    binding.scrollView.smoothScrollTo(0, 0);
                } else {
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(view);
                    binding.scrollView.smoothScrollTo(0, 0);
                }
            }
        });
        setExpressDislike(ad);
    }

    private void setExpressDislike(TTNativeExpressAd ad) {
        // Choosing a dislike reason tracks a close and empties the container; cancel and refuse
        // leave the ad in place.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, awardId, currentCodeId, "close");
                if (fudai) {
                    binding.fudaiAdContainer.removeAllViews();
                } else {
                    binding.adContainer.removeAllViews();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {
            }

        });
    }


    //-----------------------------------Express模板-----------------------------

    private void loadCsjExpress() {
        // Express template path: clears the target container, then asks for one ad with the screen
        // width in dp and a height of 0, so only the width is given.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, awardId, currentCodeId, "load");
        try {
            AdSdkManager.init(this);
        } catch (Exception ee) {

        }
        ttExpressLoader = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);

        if (fudai) {
            binding.fudaiAdContainer.removeAllViews();
        } else {
            binding.adContainer.removeAllViews();
        }

        float expressViewWidth = DeviceUtil.pxToDp(this, AppConfig.screenWidth);
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(currentCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望模板广告view的大小,单位dp
                .build();
        ttExpressLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failure empties the container again; for codes 20001 or 0 it stores today's
                // express failure date, which makes onCreate use the rotating banner codes for the
                // rest of the day, and marks slot 1 if the banner path also failed today.
                if (fudai) {
                    binding.fudaiAdContainer.removeAllViews();
                } else {
                    binding.adContainer.removeAllViews();
                }
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1113", "noad", "" + System.currentTimeMillis(), null, null, null, null, "" + code, getCurrentCodeId(), message);
                if (code == 20001 || code == 0) {
                    if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(1, -0.001);
                        AppConfig.bannerAdWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.CSJ_EXPRESS_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "csj", "banner", null, null, getAwardId(), getCurrentCodeId(), "receive");
                setExpressAd(ads.get(0));
                // Unlike the banner path, no slide interval is set before rendering.
                setupExpressAd(getExpressAd());
                getExpressAd().render();  //调用render开始渲染广告
            }
        });
    }

    //-------------------------------百度广告----------------------------


    private void loadBaiduBanner(LinearLayout container, String code, int h, int v) {
        // Events are tagged with AppConfig.baiduBannerCode, which is also the code that every call
        // in onCreate passes in.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "baidu", "banner", null, null, awardId, AppConfig.baiduBannerCode, "load");
        AdView adView = new AdView(this, code);
        // 设置监听器
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
            }

            public void onAdShow(JSONObject info) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "baidu", "banner", null, null, getAwardId(), AppConfig.baiduBannerCode, "show");
            }

            public void onAdReady(AdView adView) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "baidu", "banner", null, null, getAwardId(), AppConfig.baiduBannerCode, "receive");
            }

            public void onAdFailed(String reason) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1112", "noad", "" + System.currentTimeMillis(), null, null, null, null, reason, AppConfig.baiduBannerCode, null);
                // Three failures on the static counter mark slot 2 in both weight lists and store
                // today's date.
                AppConfig.baiduFailCount = AppConfig.baiduFailCount + 1;
                if (AppConfig.baiduFailCount >= 3) {
                    AppConfig.adWeights.set(2, -0.001);
                    AppConfig.bannerAdWeights.set(2, -0.001);
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.BAIDU_FAIL_DATE, TimeUtil.getToday());
                }
            }

            public void onAdClick(JSONObject info) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "baidu", "banner", null, null, getAwardId(), AppConfig.baiduBannerCode, "click");
            }

            public void onAdClose(JSONObject info) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "baidu", "banner", null, null, getAwardId(), AppConfig.baiduBannerCode, "close");
            }
        });

        // Sizes the view from the shorter screen side, so landscape uses the same width; height is
        // width * v / h in integer math, e.g. 1080 * 3 / 20 = 162 px.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
        int height = (width * v) / h;  //高宽比

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The AdView is appended without clearing the container first.
        container.addView(adView, rlp);
    }

    //-------------------------------讯飞广告————————————————————————


    private IFLYAdListener bannerListener = new IFLYAdListener() {

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onAdReceive() {
            // One listener instance serves every loadIflyBanner call and shows whatever bannerAd
            // currently holds, including a preloaded banner that was never attached.
            getBannerAd().showAd();
            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyBannerCode, "receive");
        }

        @Override
        public void onAdFailed(AdError error) {
            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1115", "noad", "" + System.currentTimeMillis(), null, null, null, null, "" + error.getErrorCode(), AppConfig.iflyBannerCode, error.getErrorDescription());
            // For these two codes today's banner date is stored; slot 4 is set to -0.001 in both
            // lists only if native and video already failed today, so all three formats must fail
            // on one day.
            if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                String flyNat = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String flyVideo = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                if (flyNat.equals(TimeUtil.getToday()) && flyVideo.equals(TimeUtil.getToday())) {
                    AppConfig.adWeights.set(4, -0.001);
                    AppConfig.bannerAdWeights.set(4, -0.001);
                }
                PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, TimeUtil.getToday());
            }
        }

        @Override
        public void onAdExposure() {
            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyBannerCode, "show");
        }

        @Override
        public void onAdClose() {
            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyBannerCode, "close");
        }

        @Override
        public void onAdClick() {
            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyBannerCode, "click");
        }
    };


    private void loadIflyBanner(boolean isIfly) {
        // With isIfly true the banner replaces the container's content before loading; with false
        // it is created and loaded but never attached. Each call replaces bannerAd, and the oaid
        // from WisewalkApplication is set before loadAd.
        EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyBannerCode, "load");
        bannerAd = IFLYBannerAd.createBannerAd(this, AppConfig.iflyBannerCode);

        bannerAd.setParameter("oaid", WisewalkApplication.getOaid());
        if (isIfly) {
            if (fudai) {
                binding.fudaiAdContainer.removeAllViews();
                binding.fudaiAdContainer.addView(bannerAd);
            } else {
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(bannerAd);
            }
        }
        bannerAd.loadAd(bannerListener);
    }


    private void loadIflyNative(final boolean isIfly) {
        // isIfly decides whether the loaded ad is drawn; with false only nativeDataRef is stored.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyNativeCode, "load");
        nativeAd = new IFLYNativeAd(this, AppConfig.iflyNativeCode, new IFLYNativeListener() {

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAdFailed(AdError error) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1115", "noad", "" + System.currentTimeMillis(), null, null, null, null, "" + error.getErrorCode(), AppConfig.iflyNativeCode, error.getErrorDescription());
                // Same three-way rule as the banner: this format's date is always stored, and slot
                // 4 is marked only when banner and video failed today as well.
                if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                    String flyNat = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String flyNatI = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                    if (flyNat.equals(TimeUtil.getToday()) && flyNatI.equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(4, -0.001);
                        AppConfig.bannerAdWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdLoaded(NativeDataRef adItem) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyNativeCode, "receive");
                setNativeDataRef(adItem);

                if (!isIfly) {
                    return;
                }
                // Inflated without a parent; the image loads only for a non-empty URL, while
                // title, description and source mark are always set.
                final View flyView = LayoutInflater.from(GetCoinActivity.this).inflate(R.layout.native_ad_item, null);
                if (!TextUtils.isEmpty(getNativeDataRef().getImgUrl())) {
                    Glide.with(GetCoinActivity.this)
                            .load(getNativeDataRef().getImgUrl())
                            .into((ImageView) flyView.findViewById(R.id.img_view));
                }
                ((TextView) flyView.findViewById(R.id.text_title)).setText(getNativeDataRef().getTitle());
                ((TextView) flyView.findViewById(R.id.text_desc)).setText(getNativeDataRef().getDesc());
                ((TextView) flyView.findViewById(R.id.text_ad_source_mark)).setText(getNativeDataRef().getAdSourceMark());

                if (fudai) {
                    binding.fudaiAdContainer.removeAllViews();
                    binding.fudaiAdContainer.addView(flyView);
                } else {
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(flyView);
                }


                // Exposure is reported against the image view, and the show event is tracked only
                // when onExposure returns true.
                if (getNativeDataRef().onExposure(flyView.findViewById(R.id.img_view))) {
                    EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyNativeCode, "show");
                }

                flyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click goes to the SDK before the event is tracked.
                        getNativeDataRef().onClick(v);
                        EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyNativeCode, "click");
                    }
                });
            }
        });
        nativeAd.setParameter("oaid", WisewalkApplication.getOaid());
        nativeAd.loadAd();
    }


    private void loadIflyVideo(final boolean isIfly) {
        // Flow: loadAd leads to onAdLoaded, which stores the VideoDataRef and calls cacheVideo;
        // onVideoCached builds the view only when isIfly is true.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "load");
        videoAd = new IFLYVideoAd(this, AppConfig.iflyVideoCode, 0, new IFLYVideoListener() {

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAdFailed(AdError error) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1115", "noad", "" + System.currentTimeMillis(), null, null, null, null, "" + error.getErrorCode(), AppConfig.iflyVideoCode, error.getErrorDescription());
                // Same three-way rule: this format's date is always stored, and slot 4 is marked
                // only when banner and native failed today too.
                if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                    String flyNat = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String flyNatI = PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                    if (flyNat.equals(TimeUtil.getToday()) && flyNatI.equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(4, -0.001);
                        AppConfig.bannerAdWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoCached() {
                // Preloaded videos stop here, cached but not shown.
                if (!isIfly) {
                    return;
                }
                // The layout's video_container, held in the local variable, hosts the SDK video
                // view, which the field keeps through setVideoContainer.
                final View flyView = getLayoutInflater().inflate(R.layout.ifly_video_layout, null);
                final RelativeLayout videoContainer = flyView.findViewById(R.id.video_container);
                if (getVideoAd() != null) { //显示广告
                    setVideoContainer(getVideoAd().getVideoView());
                    // The video view fills the width and takes the ad data's height; showAd is
                    // called before the view is added.
                    getVideoContainer().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getVideoDataRef().getHeight()));
                    getVideoAd().showAd();
                    videoContainer.addView(getVideoContainer());
                    // Four overlays forward taps to the ad. Assuming 18, 47 and 28 dp convert to
                    // 54, 141 and 84 px and H is 600 px: view1 covers the top 246 px, view2 starts
                    // at 354 px and is 159 px tall, and view3 and view4 are screenWidth/2 - 54 px
                    // wide and 516 px tall on the left and right, so with screenWidth 1080 a
                    // central 108 px column stays uncovered.
                    final RelativeLayout view1 = new RelativeLayout(GetCoinActivity.this);
                    view1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getVideoDataRef().getHeight() / 2 - DeviceUtil.dpToPx(GetCoinActivity.this, 18f)));
                    videoContainer.addView(view1);
                    final RelativeLayout view2 = new RelativeLayout(GetCoinActivity.this);
                    RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getVideoDataRef().getHeight() / 2 - DeviceUtil.dpToPx(GetCoinActivity.this, 47f));
                    param2.setMargins(0, getVideoDataRef().getHeight() / 2 + DeviceUtil.dpToPx(GetCoinActivity.this, 18f), 0, 0);
                    view2.setLayoutParams(param2);
                    videoContainer.addView(view2);
                    final RelativeLayout view3 = new RelativeLayout(GetCoinActivity.this);
                    RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(GetCoinActivity.this, 18f), getVideoDataRef().getHeight() - DeviceUtil.dpToPx(GetCoinActivity.this, 28f));
                    view3.setLayoutParams(param3);
                    videoContainer.addView(view3);
                    final RelativeLayout view4 = new RelativeLayout(GetCoinActivity.this);
                    RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(GetCoinActivity.this, 18f), getVideoDataRef().getHeight() - DeviceUtil.dpToPx(GetCoinActivity.this, 28f));
                    param4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    view4.setLayoutParams(param4);
                    videoContainer.addView(view4);

                    // Each overlay forwards the click to the VideoDataRef with the video view,
                    // then tracks it.
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVideoDataRef().onClick(getVideoContainer());
                            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "click");
                        }
                    });

                    view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVideoDataRef().onClick(getVideoContainer());
                            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "click");
                        }
                    });

                    view3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVideoDataRef().onClick(getVideoContainer());
                            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "click");
                        }
                    });

                    view4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVideoDataRef().onClick(getVideoContainer());
                            EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "click");
                        }
                    });


                }


                // The whole layout replaces the container's content; with no videoAd it is added
                // empty.
                if (fudai) {
                    binding.fudaiAdContainer.removeAllViews();
                    binding.fudaiAdContainer.addView(flyView);
                } else {
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(flyView);
                }
                // Exposure errors are ignored so playback still starts.
                try {
                    if (getVideoDataRef().onExposure(getVideoContainer())) {
                        EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "show");
                    }
                } catch (Exception e) {

                }

                // Playback starts only after the view is attached.
                if (getVideoAd() != null) {
                    getVideoAd().startPlay();
                }

            }

            @Override
            public void onVideoReplay() {
            }

            @Override
            public void onAdPlayError() {
            }

            @Override
            public void onAdClick() {
                // Clicks reported by the SDK are forwarded and tracked just like overlay taps.
                getVideoDataRef().onClick(getVideoContainer());
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "click");
            }

            @Override
            public void onAdLoaded(VideoDataRef adItem) {
                // Stored before caching, because onVideoCached reads its height.
                setVideoDataRef(adItem);
                getVideoAd().cacheVideo();
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "ifly", "banner", null, null, getAwardId(), "" + AppConfig.iflyVideoCode, "receive");
            }
        });
        videoAd.setParameter("oaid", WisewalkApplication.getOaid());
        videoAd.loadAd();
    }

    //-------------------------------狐狸模板-----------------------------------------------------

    /**
     * 加载信息流混合广告
     */
    private void loadFoxFeedAd() {
        // Loads a template feed ad with the configured app key and secret; results arrive through
        // LoadInfoAdListener.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, awardId, "" + AppConfig.foxFeedCode, "load");
        feedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        feedHolder.setConfigInfo(AppConfig.foxAppKey, AppConfig.foxAppSecret);
        feedHolder.loadInfoAd(this, AppConfig.foxFeedCode, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {
            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> infoFeedAds) {
                // An empty list counts as a failure just like onError. The third failure on the
                // static counter stores today's feed date, so onCreate picks the streamer for the
                // rest of the day, and slot 3 is marked only if the streamer also failed today.
                if (FoxBaseCommonUtils.isEmpty(infoFeedAds)) {
                    EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1114", "noad", "" + System.currentTimeMillis(), null, null, null, null, null, "" + AppConfig.foxFeedCode, null);
                    AppConfig.foxFeedFailCount = AppConfig.foxFeedFailCount + 1;
                    if (AppConfig.foxFeedFailCount >= 3) {
                        if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.FOX_STREAMER_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                            AppConfig.adWeights.set(3, -0.001);
                            AppConfig.bannerAdWeights.set(3, -0.001);
                        }
                        PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.FOX_FEED_FAIL_DATE, TimeUtil.getToday());
                    }
                } else {
                    // Only the first ad's view is added, on a white background, without clearing
                    // the container; any exception is ignored.
                    try {
                        if (isFudai()) {
                            getBinding().fudaiAdContainer.setBackgroundColor(Color.WHITE);
                            getBinding().fudaiAdContainer.addView(infoFeedAds.get(0).getView());
                        } else {
                            getBinding().adContainer.setBackgroundColor(Color.WHITE);
                            getBinding().adContainer.addView(infoFeedAds.get(0).getView());
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(String message) {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1114", "noad", "" + System.currentTimeMillis(), null, null, null, null, null, "" + AppConfig.foxFeedCode, message);
                AppConfig.foxFeedFailCount = AppConfig.foxFeedFailCount + 1;
                if (AppConfig.foxFeedFailCount >= 3) {
                    if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.FOX_STREAMER_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(3, -0.001);
                        AppConfig.bannerAdWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.FOX_FEED_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdActivityClose(String message) {

            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxFeedCode, "show");
            }

            @Override
            public void onAdClick() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxFeedCode, "click");
            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxFeedCode, "close");
            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxFeedCode, "receive");
            }

            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    /**
     * 横幅广告
     */
    private void loadFoxStreamerAd() {
        // Uses the streamer view already in the layout, chosen by fudai, so nothing is added to a
        // container.
        EventTracker.getInstance(this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, awardId, "" + AppConfig.foxStreamerCode, "load");
        FoxStreamerView streamerView;
        if (fudai) {
            streamerView = binding.fudaiStreamerView;
        } else {
            streamerView = binding.streamerView;
        }
        streamerView.setAdListener(new FoxListener() {
            @Override
            public void onAdClick() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxStreamerCode, "click");
            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxStreamerCode, "show");
            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxStreamerCode, "close");
            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1007", "bbw_ad_tp", "" + System.currentTimeMillis(), "tuia", "banner", null, null, getAwardId(), "" + AppConfig.foxStreamerCode, "receive");
            }

            @Override
            public void onFailedToReceiveAd() {
                // Both failure callbacks share this counter: the third failure stores today's
                // streamer date, and slot 3 is marked only if the feed also failed today.
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1114", "noad", "" + System.currentTimeMillis(), null, null, null, null, null, "" + AppConfig.foxStreamerCode, null);
                AppConfig.foxStreamerFailCount = AppConfig.foxStreamerFailCount + 1;
                if (AppConfig.foxStreamerFailCount >= 3) {
                    if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.FOX_FEED_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(3, -0.001);
                        AppConfig.bannerAdWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.FOX_STREAMER_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onLoadFailed() {
                EventTracker.getInstance(GetCoinActivity.this).trackAdEvent("1114", "noad", "" + System.currentTimeMillis(), null, null, null, null, null, "" + AppConfig.foxStreamerCode, null);
                AppConfig.foxStreamerFailCount = AppConfig.foxStreamerFailCount + 1;
                if (AppConfig.foxStreamerFailCount >= 3) {
                    if (PrefHelper.getStringPref(GetCoinActivity.this, PrefKeys.FOX_FEED_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(3, -0.001);
                        AppConfig.bannerAdWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(GetCoinActivity.this, PrefKeys.FOX_STREAMER_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdActivityClose(String message) {

            }
        });
        // Loading starts only after the listener is in place.
        streamerView.loadAd(AppConfig.foxStreamerCode);
    }

    public void onDestroy() {
        // Frees objects according to adType; 101, 103 and 106 hold nothing to free here.
        switch (adType) {
            case 101:
                break;
            case 102:
                if (ttExpressAd != null) {
                    ttExpressAd.destroy();
                }
                // The first miss for a code on a day inserts a row with count 1, later misses add
                // 1, and onCreate stops requesting that code once the count reaches 3.
                if (!adShown) {  //广告展示或渲染失败时会设为true
                    String today = TimeUtil.getToday();
                    AdErrorEntity adErrorEntity = adErrorDao.query(currentCodeId, today);  //查询是否有记录
                    if (adErrorEntity == null) {   //首次记录
                        adErrorEntity = new AdErrorEntity();
                        adErrorEntity.setAdId(currentCodeId);
                        adErrorEntity.setCurDate(today);
                        adErrorEntity.setCount(1);
                        adErrorDao.insert(adErrorEntity);
                    } else {   //已有记录，次数+1
                        adErrorEntity.setCount(adErrorEntity.getCount() + 1);
                        adErrorDao.update(adErrorEntity);
                    }
                }
                break;
            case 103:

                break;
            case 104:
                // Destroys the streamer chosen by fudai and, when one was created, the feed
                // holder.
                if (fudai) {
                    if (binding.fudaiStreamerView != null) {
                        binding.fudaiStreamerView.destroy();
                    }
                } else {
                    if (binding.streamerView != null) {
                        binding.streamerView.destroy();
                    }
                }
                if (feedHolder != null) {
                    feedHolder.destroy();
                }
                break;
            case 105:
                // Only the 105 path frees the iFLY banner and video objects, then clears their
                // fields.
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
                if (videoAd != null) {
                    videoAd.release();
                    videoContainer = null;
                    videoAd = null;
                }
                break;
            case 106:
                break;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A video ad that handles the back press consumes it; otherwise the default back handling
        // runs.
        if (videoAd != null && videoAd.backPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
