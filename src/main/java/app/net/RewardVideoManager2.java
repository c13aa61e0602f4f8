/*
 * Picks one of four rewarded-video channels by weight, loads an ad from that channel ahead of time
 * and later shows whatever was loaded. dispatchLoad draws an index from AppConfig.rewardAdWeights,
 * stores the matching code in adState and calls that channel's load method. showAd reads adState
 * back, so a load must come before a show for anything other than the "not ready" toast to appear.
 * Each load method first checks its own weight slot for the disabled mark and, if the mark is
 * there, calls dispatchLoad again instead of loading. Failure callbacks may write that mark and
 * save today's date under a pref key. The idle flag links the two halves: dispatchLoad sets it
 * false after starting a load, showAd sets it true again, and close events reach the caller
 * through the listener installed by setListener.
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

/**
 * One shared instance holds only the latest ad object per channel. Each load call replaces the
 * previous object for its channel before that object is ever shown.
 */
public class RewardVideoManager2 {

    /**
     * Channel codes stored in adState. The default code means no channel was chosen, and showAd
     * only toasts when it sees it.
     */
    private static final int AD_DEFAULT = 200;//无可用广告

    private static final int AD_TENCENT = 201;//腾讯视频

    private static final int AD_CSJ = 202;//穿山甲

    private static final int AD_BAIDU = 203;//百度视频

    private static final int AD_TUIA = 204;//推啊视频

    /**
     * Must be installed through setListener before any ad closes, because the close callbacks call
     * it directly.
     */
    public RewardVideoListener listener;

    /**
     * Uptime in ms of the last show event that was allowed to be reported. Only allowShowLog reads
     * and writes it.
     */
    public long lastShowTime;

    /**
     * Uptime in ms of the last csj request that passed allowRequest.
     */
    public long lastRequestTime;

    public static volatile RewardVideoManager2 instance;

    /**
     * True while no load is outstanding. dispatchLoad does nothing while it is false, and showAd
     * resets it.
     */
    public boolean idle = true;

    /**
     * Holds the code chosen by the last dispatch, or the code set directly by loadBaidu's
     * fallback. showAd branches on it.
     */
    public int adState = AD_DEFAULT;

    public RewardVideoAD tencentAd;

    /**
     * Set once a tencent ad reports loaded. Before showing, showAd also checks hasShown and the
     * expiry time.
     */
    public boolean adLoaded;

    public TTAdNative csjAdNative;

    public TTRewardVideoAd csjAd;

    /**
     * The elapsedRealtime value at which csjAd arrived, used by showAd for the age check.
     */
    public long loadTime;

    public RewardVideoAd baiduAd;

    /**
     * Counts baidu load attempts since the last setListener call. At 5, loadBaidu stops loading
     * and falls back to csj.
     */
    public int baiduRetryCount = 0;

    public FoxCustomerTm tuiaTm;

    /**
     * Parsed from the JSON passed to onReceiveAd. showAd needs its activity URL to be non-empty.
     */
    public TuiAEntity tuiaEntity;


    /**
     * Creates the instance lazily with a double check on the volatile field. The context only
     * matters on the first call, and the constructor does not use it.
     */
    public static RewardVideoManager2 getInstance(Context context){
        if (instance == null){
            synchronized (RewardVideoManager2.class){
                if (instance == null){
                    instance = new RewardVideoManager2(context);
                }
            }
        }
        return instance;
    }

    public RewardVideoManager2(Context context) {
    }

    /**
     * Throttles show reports to one per second. Example: with a last stamp of 5000, a call at 5800
     * sees 5000 >= 4800 and returns false without restamping. A call at 6100 sees 5000 < 5100,
     * stamps 6100 and returns true.
     */
    public boolean allowShowLog() {
        if (lastShowTime >= SystemClock.uptimeMillis() - 1000) {
            return false;
        } else {
            lastShowTime = SystemClock.uptimeMillis();
            return true;
        }
    }

    /**
     * Applies the same one-second gate as allowShowLog but on its own timestamp, so show logging
     * and csj requests never block each other. Only loadCsj uses it.
     */
    public boolean allowRequest() {
        if (lastRequestTime >= SystemClock.uptimeMillis() - 1000) {
            return false;
        } else {
            lastRequestTime = SystemClock.uptimeMillis();
            return true;
        }
    }


    /**
     * Loads the tuia channel. Its result is an activity URL that showAd opens, and exposure is
     * reported in the same call that asks for the ad.
     */
    public final void loadTuia(){
        //权重为 -0.001 表示该渠道已停用
        if(AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 4 && AppConfig.rewardAdWeights.get(3) == -0.001d){
            // dispatchLoad sets idle false only after the load method returns. A call from there,
            // or from showAd, therefore still sees idle true and draws again.
            dispatchLoad();
        }else{
            // Every channel uses this report shape, with the last argument naming the step: load,
            // receive, show, click or close.
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, "" + AppConfig.tuiaRewardSlotId, "load");
            // A fresh object replaces any earlier one on each call, so a later showAd uses only
            // this instance's result.
            tuiaTm = new FoxCustomerTm(WisewalkApplication.getAppContext());
            tuiaTm.setAdListener(new FoxNsTmListener() {
                @Override
                public void onAdActivityClose(String s) {}

                @Override
                public void onReceiveAd(String s) {
                    Gson gson = new Gson();
                    // Overwrites the previous entity, so showAd opens the URL of the most recently
                    // received ad.
                    tuiaEntity = gson.fromJson(s, TuiAEntity.class);
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, "" + AppConfig.tuiaRewardSlotId, "receive");
                }

                @Override
                public void onFailedToReceiveAd() {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, "" + AppConfig.tuiaRewardSlotId, null);
                    // The counter lives in AppConfig and nothing in this class resets it. Three
                    // failures in total, not necessarily in a row, turn the channel off.
                    AppConfig.tuiaFailCount++;
                    if(AppConfig.tuiaFailCount >= 3){
                        AppConfig.rewardAdWeights.set(3, -0.001d);
                        // The disabled mark is written to the in-memory weight list, and today's
                        // date is saved under the channel's off key.
                        PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tuiaRewardOffKey, TimeUtil.getToday());
                    }
                }
            });
            if (tuiaTm != null) {
                tuiaTm.loadAd(AppConfig.tuiaRewardSlotId);
            }
            if (tuiaTm != null) {
                // Exposure is reported right after loadAd, without waiting for onReceiveAd.
                tuiaTm.adExposed();
            }
        }
    }


    /**
     * Loads the csj channel at most once per second, through allowRequest. A throttled call does
     * nothing and does not re-dispatch.
     */
    public final void loadCsj(){
        if(AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 2 && AppConfig.rewardAdWeights.get(1) == -0.001d){
            dispatchLoad();
        }else{
            if(allowRequest()){
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.csjRewardCodeId, "load");
                try{
                    // Any exception from init is dropped, so the request below is still attempted.
                    AdSdkManager.init(WisewalkApplication.getAppContext());
                }catch (Exception ignored){

                }
                // Requests a single ad for csjRewardCodeId at the configured image size, with an
                // empty user id.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AppConfig.csjRewardCodeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(AppConfig.imageAcceptedWidth, AppConfig.imageAcceptedHeight)
                        .setUserID("")
                        .setOrientation(1)
                        .build();
                csjAdNative = AdSdkManager.get().createAdNative(WisewalkApplication.getAppContext());
                AdSdkManager.get().requestPermissionIfNecessary(WisewalkApplication.getAppContext());
                csjAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2113", "noad", System.currentTimeMillis()+"", null, null, null, null, i+"", AppConfig.csjRewardCodeId, s);
                        // Codes 20001 and 0 turn the channel off at once and save today's date.
                        // Any other error is only reported and leaves the weight alone.
                        if(i == 20001 || i == 0){
                            AppConfig.rewardAdWeights.set(1, -0.001d);
                            PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.csjRewardOffKey, TimeUtil.getToday());
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.csjRewardCodeId, "receive");
                        // Stores the ad with its arrival time. showAd shows it once and then drops
                        // it.
                        csjAd = ad;
                        loadTime = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }
                });
            }
        }
    }

    /**
     * Builds a new ad object on every call, so an ad loaded earlier is replaced before it can be
     * shown.
     */
    public final void loadTencent(){
        if(AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 1 && AppConfig.rewardAdWeights.get(0) == -0.001d){
            dispatchLoad();
        }else{
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentRewardPosId, "load");
            tencentAd = new RewardVideoAD(WisewalkApplication.getAppContext(), AppConfig.tencentRewardPosId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    adLoaded = true;
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentRewardPosId, "receive");
                }

                @Override
                public void onVideoCached() {}

                @Override
                public void onADShow() {
                    // Show reports pass through allowShowLog, whose timestamp all channels share,
                    // so at most one show report is sent per second in total.
                    if (allowShowLog()) {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentRewardPosId, "show");
                    }
                }

                @Override
                public void onADExpose() {}

                @Override
                public void onReward() {}

                @Override
                public void onADClick() {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentRewardPosId, "click");
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onADClose() {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentRewardPosId, "close");
                    // Only the close event is forwarded to the listener; the reward and completion
                    // callbacks here are empty.
                    listener.onAdClosed();
                }

                @Override
                public void onError(AdError adError) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2111", "noad", System.currentTimeMillis()+"", null, null, null, null, adError.getErrorCode()+"", AppConfig.tencentRewardPosId, adError.getErrorMsg());
                    // Codes 6000 and 5004 disable the channel on their first occurrence. Codes
                    // 3001 and 3003 count toward a limit of three, and any other code is only
                    // reported.
                    if(adError.getErrorCode() == 6000 || adError.getErrorCode() == 5004){
                        AppConfig.rewardAdWeights.set(0, -0.001d);
                        PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tencentRewardOffKey, TimeUtil.getToday());
                    }
                    if(adError.getErrorCode() == 3001 || adError.getErrorCode() == 3003){
                        AppConfig.tencentFailCount++;
                        if(AppConfig.tencentFailCount >= 3){
                            AppConfig.rewardAdWeights.set(0, -0.001d);
                            PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tencentRewardOffKey, TimeUtil.getToday());
                        }
                    }
                }
            });
            tencentAd.loadAD();
        }
    }

    /**
     * Chooses a channel and starts one load. Returns true when a load was started or one is
     * already outstanding. Returns false when the weights are missing, fewer than four, or the
     * draw yields -1.
     */
    public boolean dispatchLoad() {
        if(!idle){
            return true;
        }
        // With fewer than four weights it returns without touching adState, so the previous choice
        // stays in effect for showAd.
        if(AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 4){
            //按权重随机选择广告渠道
            int state = DeviceUtil.pickWeightedRandomIndex(AppConfig.rewardAdWeights, 50);
            // On -1 no index was drawn. adState is reset so showAd toasts instead of acting on an
            // older channel.
            if(state != -1){
                switch (state){
                    case 0:
                        adState = AD_TENCENT;
                        break;
                    case 1:
                        adState = AD_CSJ;
                        break;
                    case 2:
                        adState = AD_BAIDU;
                        break;
                    case 3:
                        adState = AD_TUIA;
                        break;
                    // An index above 3 leaves adState unchanged, so the switch below reloads
                    // whichever channel was chosen before.
                    default:
                        break;
                }
            }else{
                adState = AD_DEFAULT;
                return false;
            }
        }else{
            return false;
        }
        switch (adState){
            case AD_TENCENT:
                loadTencent();
                break;
            case AD_CSJ:
                loadCsj();
                break;
            case AD_BAIDU:
                loadBaidu();
                break;
            case AD_TUIA:
                loadTuia();
                break;
            default:
                break;
        }
        // Set only after the chosen load method returns. From here until the next showAd, every
        // dispatchLoad call returns true at once.
        idle = false;
        return true;
    }


    /**
     * Loads the baidu channel, making up to five attempts per listener, and falls back to csj
     * after the fifth.
     */
    public final void loadBaidu(){
        if(AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 3 && AppConfig.rewardAdWeights.get(2) == -0.001d){
            dispatchLoad();
        }else{
            // Example: after setListener the count is 0, so attempts 1 to 5 load. The sixth call
            // finds 5 and takes the fallback branch.
            if(baiduRetryCount < 5){
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduRewardPlaceId, "load");
                baiduRetryCount++;
                baiduAd = new RewardVideoAd(WisewalkApplication.getAppContext(), AppConfig.baiduRewardPlaceId, new RewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onAdClick() {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduRewardPlaceId, "click");
                    }
                    @Override
                    public void onAdClose(float v) {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.baiduRewardPlaceId, "close");
                        listener.onAdClosed();
                    }
                    @Override
                    public void onAdFailed(String s) {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("2112", "noad", System.currentTimeMillis()+"", null, null, null, null, s, AppConfig.baiduRewardPlaceId, null);
                        AppConfig.baiduFailCount++;
                        // This channel allows fifteen failures, counted in AppConfig across calls,
                        // before its weight gets the disabled mark.
                        if(AppConfig.baiduFailCount >= 15){
                            AppConfig.rewardAdWeights.set(2, -0.001d);
                            PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.baiduRewardOffKey, TimeUtil.getToday());
                        }
                        // Retries Baidu 1000 ms later on the main thread. If the failure count has
                        // just reached 15 and turned Baidu off, that retry goes to loadBaidu's
                        // disabled branch and re-dispatches instead.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadBaidu();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduRewardPlaceId, "receive");
                    }
                    @Override
                    public void playCompletion() {}
                    @Override
                    public void onAdShow() {
                        if (allowShowLog()) {
                            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduRewardPlaceId, "show");
                        }
                    }
                    @Override
                    public void onVideoDownloadFailed() {}
                }, true);
                baiduAd.load();
            }else{
                // The fallback skips dispatchLoad and sets adState directly. If csj is also
                // disabled, adState becomes the default code and nothing loads.
                adState = AD_CSJ;
                if(AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 2 && AppConfig.rewardAdWeights.get(1) == -0.001d){
                    adState = AD_DEFAULT;
                    return;
                }
                loadCsj();
            }
        }
    }

    /**
     * Installing a listener also resets the baidu attempt counter, so each new caller gets five
     * fresh attempts.
     */
    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
        baiduRetryCount = 0;
    }

    /**
     * Shows whatever the last load prepared for adState, or toasts video_not_ready. Setting idle
     * first lets the reloads below, and the next dispatchLoad, run.
     */
    public void showAd(Activity activity) {
        idle = true;
        switch (adState){
            case AD_DEFAULT:
                Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                break;
            case AD_TENCENT:
                // Shows only a loaded, unshown ad with at least one second left before the SDK's
                // expire timestamp. In every other case it toasts and starts a fresh tencent load.
                if(adLoaded && tencentAd != null){
                    if(tencentAd.hasShown()){
                        Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                        loadTencent();
                    }else if(SystemClock.elapsedRealtime() < tencentAd.getExpireTimestamp() - 1000){
                        tencentAd.showAD();
                    }else{
                        Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                        loadTencent();
                    }
                }else{
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                    loadTencent();
                }
                break;
            case AD_CSJ:
                // csjAd is cleared after showing, so the next show for csj toasts and reloads
                // unless a new ad has arrived in between.
                if(csjAd != null){
                    //加载超过59分钟的广告不再展示
                    if(SystemClock.elapsedRealtime() < loadTime + 59*60*1000){
                        // Listeners are attached to the ad about to be shown. They need csjAd
                        // still set, so this call comes before the null assignment.
                        setCsjListeners();
                        csjAd.showRewardVideoAd(activity);
                        csjAd = null;
                    }else{
                        Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                        loadCsj();
                    }
                }else{
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                    loadCsj();
                }
                break;
            case AD_BAIDU:
                // Unlike the other branches, a baidu miss only toasts and starts no reload.
                if(baiduAd != null && baiduAd.isReady()){
                    baiduAd.show();
                }else{
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                }
                break;
            case AD_TUIA:
                // Requires the manager, a parsed entity and a non-empty activity URL.
                if (tuiaTm != null && tuiaEntity != null && !FoxBaseCommonUtils.isEmpty(
                        tuiaEntity.getActivityUrl())) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, "" + AppConfig.tuiaRewardSlotId, "show");
                    tuiaTm.adClicked();
                    tuiaTm.openFoxActivity(tuiaEntity.getActivityUrl());
                    // The reward is granted right after the page is opened, without waiting for
                    // any close or completion event.
                    listener.onRewardGranted(true);
                }else{
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires the csj callbacks: show reports go through allowShowLog and close notifies the
     * listener, while reward, video and download events are ignored. Requires csjAd to be
     * non-null, which showAd checks before calling.
     */
    public final void setCsjListeners() {
        csjAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (allowShowLog()) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.csjRewardCodeId, "show");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.csjRewardCodeId, "click");
            }

            @Override
            public void onAdClose() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.csjRewardCodeId, "close");
                listener.onAdClosed();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean b, int i, String s) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });

        csjAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}
            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {}
            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {}
            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {}
            @Override
            public void onDownloadFinished(long l, String s, String s1) {}
            @Override
            public void onInstalled(String s, String s1) {}
        });
    }
}
