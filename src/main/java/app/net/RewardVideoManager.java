/*
 * Chooses one of four reward video ad networks by weight, loads an ad from it ahead of time, and
 * plays that ad when showAd is called. loadNextPlatform picks the network and starts its load. The
 * SDK callbacks then store the loaded ad and log events through EventTracker. On certain errors
 * they also set that network's entry in AppConfig.adWeights to -0.001 and save today's date in
 * preferences. showAd plays whatever the chosen network holds. The idle flag links the two:
 * loadNextPlatform clears it and showAd sets it again, so loadNextPlatform starts at most one
 * preload between two calls to showAd.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.TuiAEntity;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.util.TimeUtil;

public class RewardVideoManager{
    /**
     * Platform codes held in selectedPlatform. With AD_NONE, showAd only shows the failure toast.
     */
    private static final int AD_NONE = 200;
    private static final int AD_TENCENT = 201;
    private static final int AD_CSJ = 202;
    private static final int AD_BAIDU = 203;
    private static final int AD_TUIA = 204;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RewardVideoManager instance;
    private int selectedPlatform = AD_NONE;
    private RewardVideoListener listener;
    private RewardVideoAD tencentAd;
    /**
     * Set by Tencent's onADLoad. showAd needs it true before it will show a Tencent ad.
     */
    private boolean tencentLoaded;
    private TTAdNative csjAdNative;
    private TTRewardVideoAd csjAd;
    /**
     * elapsedRealtime at the moment the CSJ ad arrived. showAd treats the ad as stale 59 minutes
     * after this.
     */
    private long csjLoadTime;
    private RewardVideoAd baiduAd;
    private FoxCustomerTm tuiaAd;
    private TuiAEntity tuiaEntity;
    /**
     * True when no preload is pending. loadNextPlatform clears it and showAd sets it again.
     */
    private boolean idle = true;

    /**
     * Counts Baidu load attempts since the last setListener. loadBaiduAd allows five attempts
     * before it falls back to CSJ.
     */
    private int  baiduRetryCount = 0;
    /**
     * uptimeMillis of the last report allowed by the canReport methods. The starting value of zero
     * lets the first call through.
     */
    private long lastTencentShowTime = 0;
    private long lastCsjShowTime = 0;

    /**
     * The context argument is ignored. All SDK calls use the application context instead.
     */
    public RewardVideoManager(Context ctx) {
    }

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each building an instance. Only the first caller's context is ever
     * passed to the constructor.
     */
    public static RewardVideoManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Rate limit for show reports: returns true at most once per 1000 ms of uptime and records the
     * time when it does. Example: after a true at 5000 ms, a call at 6000 gives 5000 < 5000, which
     * is false, while a call at 6001 returns true.
     */
    public boolean canReportTencentShow() {
        boolean canReport;
        if (lastTencentShowTime < SystemClock.uptimeMillis() - 1000L) {
            canReport = true;
            lastTencentShowTime = SystemClock.uptimeMillis();
        } else {
            canReport = false;
        }
        return canReport;
    }

    /**
     * Uses the same one-second window with its own timestamp. loadCsjAd uses it as a gate, so a
     * second CSJ load within a second of the last one does nothing at all.
     */
    public boolean canReportCsjShow() {
        boolean canReport;
        if (lastCsjShowTime < SystemClock.uptimeMillis() - 1000L) {
            canReport = true;
            lastCsjShowTime = SystemClock.uptimeMillis();
        } else {
            canReport = false;
        }
        return canReport;
    }

    /**
     * Moves on to another weighted pick when Tuia (index 3) is disabled. Otherwise it requests an
     * ad whose JSON data is parsed into tuiaEntity for showAd.
     */
    private void loadTuiaAd() {
        if(AppConfig.adWeights != null && AppConfig.adWeights.size() >= 4 && AppConfig.adWeights.get(3) == -0.001){
            loadNextPlatform();
            return;
        }

        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tuia", "award", null, null, null, AppConfig.tuiaSlotId+"", "load");
        tuiaAd = new FoxCustomerTm(WisewalkApplication.getAppContext());
        tuiaAd.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String data) {
                Gson gson = new Gson();
                // Stores the parsed ad. showAd needs its activity URL to be non-empty before it
                // can open the page.
                tuiaEntity = gson.fromJson(data, TuiAEntity.class);
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tuia", "award", null, null, null, AppConfig.tuiaSlotId+"", "receive");
            }
            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2114", "noad", System.currentTimeMillis()+"", null, null, null, null, null, AppConfig.tuiaSlotId+"", null);

                // The count lives in AppConfig, so failures add up across every load in the
                // process. On the third failure, Tuia's weight drops to the disabled marker and
                // the date is saved.
                AppConfig.tuiaFailCount++;
                if(AppConfig.tuiaFailCount >= 3) {
                    AppConfig.adWeights.set(3, -0.001);
                    PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tuiaDisabledAt, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdActivityClose(String event) {

            }
        });
        if(tuiaAd != null)
            tuiaAd.loadAd(AppConfig.tuiaSlotId);
        // Exposure is reported right after the load request, before any ad data has arrived.
        if(tuiaAd != null)
            tuiaAd.adExposed();
    }

    /**
     * Loads one CSJ reward video unless index 1 is disabled. The result lands in csjAd, together
     * with its load time.
     */
    private void loadCsjAd() {
        if(AppConfig.adWeights != null && AppConfig.adWeights.size() >= 2 && AppConfig.adWeights.get(1) == -0.001){
            loadNextPlatform();
            return;
        }

        if(canReportCsjShow()){
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "csj", "award", null, null, null, AppConfig.csjCodeId, "load");
            // Initialization errors are swallowed, and the load still goes ahead through
            // AdSdkManager.get().
            try{
                AdSdkManager.init(WisewalkApplication.getAppContext());
            }catch(Exception exception){}

            AdSlot adslot =
                    new AdSlot.Builder()
                            .setCodeId(AppConfig.csjCodeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(AppConfig.csjImageWidth, AppConfig.csjImageHeight)
                            .setUserID("").setOrientation(1).build();
            csjAdNative = AdSdkManager.get().createAdNative(WisewalkApplication.getAppContext());

            AdSdkManager.get().requestPermissionIfNecessary(WisewalkApplication.getAppContext());
            csjAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2113", "noad", System.currentTimeMillis()+"", null, null, null, null, i+"", AppConfig.csjCodeId, s);
                    // Only these two codes disable CSJ. Other errors are logged and leave the
                    // weight unchanged, and nothing here retries or switches platform.
                    if(i == 20001|| i == 0) {
                        AppConfig.adWeights.set(1, -0.001);
                        PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.csjDisabledAt, TimeUtil.getToday());
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "csj", "award", null, null, null, AppConfig.csjCodeId, "receive");
                    csjAd = ad;
                    // elapsedRealtime keeps counting during deep sleep, so the freshness check in
                    // showAd also covers time with the screen off.
                    csjLoadTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onRewardVideoCached() {
                }
            });
        }
    }

    /**
     * Creates a new Tencent ad object on each call and starts its load, replacing any earlier
     * object.
     */
    private void loadTencentAd() {
        if(AppConfig.adWeights != null && AppConfig.adWeights.size() >= 1 && AppConfig.adWeights.get(0) == -0.001){
            loadNextPlatform();
            return;
        }

        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tencent", "award", null, null, null, AppConfig.tencentPosId, "load");
        tencentAd = new RewardVideoAD(WisewalkApplication.getAppContext(), AppConfig.tencentPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                tencentLoaded = true;
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tencent", "award", null, null, null, AppConfig.tencentPosId, "receive");
            }
            @Override
            public void onVideoCached() {
            }
            @Override
            public void onADShow() {
                if(canReportTencentShow()) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tencent", "award", null, null, null, AppConfig.tencentPosId, "show");
                }
            }
            @Override
            public void onADExpose() {
            }
            @Override
            public void onReward() {
            }
            @Override
            public void onADClick() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tencent", "award", null, null, null, AppConfig.tencentPosId, "click");
            }
            @Override
            public void onVideoComplete() {
            }
            @Override
            public void onADClose() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tencent", "award", null, null, null, AppConfig.tencentPosId, "close");
                // Called without a null check, so setListener must run before any ad can be
                // closed.
                listener.onAdClosed();
            }
            @Override
            public void onError(AdError adError) {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2111", "noad", System.currentTimeMillis()+"", null, null, null, null, adError.getErrorCode()+"", AppConfig.tencentPosId, adError.getErrorMsg());
                // These two codes disable Tencent at once. The codes checked below do so only
                // after three occurrences, counted in AppConfig.tencentFailCount, which persists
                // for the process.
                if(adError.getErrorCode() ==  6000 || adError.getErrorCode() ==  5004) {
                    AppConfig.adWeights.set(0, -0.001);
                    PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tencentDisabledAt, TimeUtil.getToday());
                }

                if(adError.getErrorCode() ==  3001 || adError.getErrorCode() ==  3003) {
                    AppConfig.tencentFailCount++;
                    if(AppConfig.tencentFailCount >= 3) {
                        AppConfig.adWeights.set(0, -0.001);
                        PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tencentDisabledAt, TimeUtil.getToday());
                    }
                }
            }
        });

        tencentAd.loadAD();
    }

    // Picks a platform by weight; a weight of -0.001 marks a platform as disabled.
    public boolean loadNextPlatform() {
        // While a preload is pending, reports success without starting another. showAd resets
        // idle.
        if(!idle)
            return true;

        // With fewer than four weights no pick is made and idle stays true.
        if(AppConfig.adWeights == null || AppConfig.adWeights.size() < 4){
            return false;
        }else{
            // Returns an index into adWeights or -1. The index order is Tencent, CSJ, Baidu, Tuia,
            // matching the index each load method checks.
            int select = DeviceUtil.pickWeightedRandomIndex(AppConfig.adWeights, 50);
            if(select == -1){
                // No platform is selected, so showAd shows the failure toast until a later pick
                // succeeds.
                selectedPlatform = AD_NONE;
                return false;
            }
            if(select == 0) {
                selectedPlatform = AD_TENCENT;
            }
            else if(select == 1) {
                selectedPlatform = AD_CSJ;
            }
            else if(select == 2) {
                selectedPlatform = AD_BAIDU;
            }
            else if(select == 3) {
                selectedPlatform = AD_TUIA;
            }
        }

        // A load method for a disabled platform calls back into loadNextPlatform. idle is still
        // true at that point, so the nested call picks again.
        switch (selectedPlatform) {
            case AD_CSJ:
                loadCsjAd();
                break;
            case AD_BAIDU:
                loadBaiduAd();
                break;
            case AD_TENCENT:
                loadTencentAd();
                break;
            case AD_TUIA:
                loadTuiaAd();
                break;
        }
        // Cleared only after the switch so the nested picks above are not turned away by the idle
        // check.
        idle = false;
        return true;
    }

    /**
     * Allows up to five Baidu loads per setListener. After that, selectedPlatform switches to CSJ,
     * or to AD_NONE if CSJ is disabled as well.
     */
    private void loadBaiduAd() {
        if(AppConfig.adWeights != null && AppConfig.adWeights.size() >= 3 && (AppConfig.adWeights.get(2) == -0.001)){
            loadNextPlatform();
            return;
        }

        if(baiduRetryCount<5) {
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "baidu", "award", null, null, null, AppConfig.baiduPlacementId, "load");
            baiduRetryCount++;
            // Passes the shared rewardVideoAdListener, whose onAdFailed schedules the next
            // attempt.
            baiduAd = new RewardVideoAd(WisewalkApplication.getAppContext(), AppConfig.baiduPlacementId, rewardVideoAdListener, true);
            baiduAd.load();
        }else{
            selectedPlatform = AD_CSJ;
            if(AppConfig.adWeights != null && AppConfig.adWeights.size() >= 2 && AppConfig.adWeights.get(1) == -0.001){
                selectedPlatform = AD_NONE;
                return;
            }
            loadCsjAd();
        }
    }

    /**
     * One listener reused by every Baidu ad object. Its failure callback drives the retry loop in
     * loadBaiduAd.
     */
    private RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {

        @Override
        public void onAdShow() {
            if(canReportTencentShow()) {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "baidu", "award", null, null, null, AppConfig.baiduPlacementId, "show");
            }
        }

        @Override
        public void onAdClick() {
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "baidu", "award", null, null, null, AppConfig.baiduPlacementId, "click");
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void onVideoDownloadSuccess() {
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "baidu", "award", null, null, null, AppConfig.baiduPlacementId, "receive");
        }

        @Override
        public void playCompletion() {
        }

        @Override
        public void onAdClose(float v) {
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "baidu", "award", null, null, null, AppConfig.baiduPlacementId, "close");
            // The float argument is not used. Baidu closes reach the caller only as onAdClosed.
            listener.onAdClosed();
        }

        @Override
        public void onAdFailed(String s) {
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2112", "noad", System.currentTimeMillis()+"", null, null, null, null, s, AppConfig.baiduPlacementId, null);
            // Fifteen failures disable Baidu. Every failure schedules another load one second
            // later on the main thread, and that load counts against baiduRetryCount. If Baidu has
            // just been disabled, the retried load calls loadNextPlatform, which returns early
            // while idle is false.
            AppConfig.baiduFailCount++;
            if(AppConfig.baiduFailCount >= 15) {
                AppConfig.adWeights.set(2, -0.001);
                PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.baiduDisabledAt, TimeUtil.getToday());
            }
            // Posted to the main looper so the retry always runs on the main thread, whichever
            // thread reported the failure.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBaiduAd();
                }
            }, 1000);
        }
    };

    /**
     * Also resets baiduRetryCount, giving Baidu five fresh attempts for the new listener.
     */
    public void setListener (RewardVideoListener l) {
        listener = l;
        baiduRetryCount = 0;
    }

    /**
     * Plays the ad held by the platform picked at the last loadNextPlatform. Each path that cannot
     * show an ad toasts ad_load_failed. The CSJ and Tencent failure paths also reload that same
     * platform.
     */
    public void showAd (Activity act) {
        // Set first, so the next loadNextPlatform can pick and preload again whatever happens
        // below.
        idle = true;
        switch (selectedPlatform) {
            case AD_CSJ:
                //穿山甲
                if(csjAd == null) {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                    loadCsjAd();
                } else if(SystemClock.elapsedRealtime() < csjLoadTime + 60*59*1000) {
                    // Listeners are attached right before showing because csjAd is replaced on
                    // every load.
                    setCsjInteractionListeners();
                    csjAd.showRewardVideoAd(act);
                    // Cleared so the same ad is never shown twice. The next show needs a fresh
                    // load.
                    csjAd = null;
                } else {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                    loadCsjAd();
                }
                break;
            case AD_BAIDU:
                //百度
                if(baiduAd != null && baiduAd.isReady()) {
                    baiduAd.show();
                } else {
                    // This failure path does not start a new Baidu load.
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case AD_TENCENT:
                //腾讯
                if (tencentAd == null || !tencentLoaded) {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                    loadTencentAd();
                } else if (tencentAd.hasShown()) {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                    loadTencentAd();
                } else if(SystemClock.elapsedRealtime() < tencentAd.getExpireTimestamp() - 1000) {
                    tencentAd.showAD();
                } else {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                    loadTencentAd();
                }
                break;
            case AD_TUIA:
                //推啊
                if (tuiaAd != null && tuiaEntity != null && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "tuia", "award", null, null, null, AppConfig.tuiaSlotId+"", "show");
                    // Reports a click and opens the page, then grants the reward straight away.
                    // This is the only call to onRewardGranted in this class.
                    tuiaAd.adClicked();
                    tuiaAd.openFoxActivity(tuiaEntity.getActivityUrl());
                    listener.onRewardGranted(true);
                } else {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case AD_NONE:
                Toast.makeText(WisewalkApplication.getAppContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Attaches close, show and click reporting to csjAd. It needs csjAd to be non-null, which
     * showAd checks before calling it.
     */
    private void setCsjInteractionListeners()  {
        csjAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onVideoError() {
            }

            @Override
            public void onAdClose() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "csj", "award", null, null, null, AppConfig.csjCodeId, "close");
                // Called without a null check, so the listener must already be set.
                listener.onAdClosed();
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdShow() {
                if(canReportTencentShow()) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "csj", "award", null, null, null, AppConfig.csjCodeId, "show");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis()+"", "csj", "award", null, null, null, AppConfig.csjCodeId, "click");
            }
        });
        // Download events are all ignored, since every method of this listener is empty.
        csjAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
            }

            @Override
            public void onInstalled(String s, String s1) {
            }
        });
    }
}
