/*
 * Loads and shows rewarded video ads from four ad SDKs, picking one by weighted random choice over
 * the shared list AppConfig.adDisabledFlags, whose indexes 0 to 3 stand for ADTYPE_TENCENT,
 * ADTYPE_CSJ, ADTYPE_BAIDU and ADTYPE_TUIA. chooseAndLoadAd picks the type and calls the matching
 * loader. Each loader first checks its own slot for the -0.001 marker and, if found, calls
 * chooseAndLoadAd again. Load callbacks keep the ready ad in fields that showAd later reads when
 * it dispatches on adType. Failure callbacks raise static counters in AppConfig and, past a limit,
 * write the marker and today's date into preferences, while close callbacks go to the listener
 * that setListener installs.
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
 * A process-wide singleton whose fields are public and are changed by the SDK callbacks as well as
 * by the methods here, so a network's state carries over from one load and show cycle to the next.
 */
public class RewardAdManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to an
     * object that is not fully built.
     */
    public static volatile RewardAdManager instance;
    /**
     * The four ADTYPE values after ADTYPE_NULL map to indexes 0 to 3 in chooseAndLoadAd, the same
     * indexes each loader checks in AppConfig.adDisabledFlags.
     */
    public final static int ADTYPE_NULL = 200;
    public final static int ADTYPE_TENCENT = 201;
    public final static int ADTYPE_CSJ = 202;
    public final static int ADTYPE_BAIDU = 203;
    public final static int ADTYPE_TUIA = 204;

    /**
     * Set by chooseAndLoadAd, or set to ADTYPE_CSJ or ADTYPE_NULL by the fallback in loadBaiduAd,
     * and read by showAd to choose which stored ad to show.
     */
    public int adType = ADTYPE_NULL;
    /**
     * Both times use SystemClock.uptimeMillis and start at 0, so the first tryMarkShow or
     * tryMarkLoad succeeds once uptime passes 1000 ms.
     */
    public long lastShowTime = 0;
    public long lastLoadTime = 0;
    /**
     * Only the ADTYPE_TENCENT branch of showAd reads this flag, and that branch also checks
     * hasShown and the expiry time.
     */
    public boolean adLoaded = false; // 是否预加载成功
    /**
     * Cleared by chooseAndLoadAd after it starts a load and set again at the start of showAd;
     * while false, chooseAndLoadAd returns true without loading.
     */
    public boolean idle = true; // 用户是否看完了广告
    /**
     * Caps how many times loadBaiduAd may request an ad, the delayed retries after failures
     * included, until setListener resets baiduRetryCount to 0.
     */
    private final static int BAIDU_RETRY_COUNT = 5;
    public int baiduRetryCount = 0;
    public RewardAdManager(Context context) {
    }
    public RewardVideoAD tencentAd;
    public TTAdNative ttAdNative;
    public TTRewardVideoAd csjRewardAd;
    /**
     * Holds the elapsedRealtime at which the ad loaded, not when it was shown; showAd accepts the
     * stored ad only within 59 minutes of this time.
     */
    public long csjShowTime;
    public RewardVideoAd baiduAd;
    public FoxCustomerTm tuiaAd;
    public TuiAEntity tuiaEntity;
    /**
     * Gets onAdClosed from the ADTYPE_TENCENT, ADTYPE_BAIDU and ADTYPE_CSJ close callbacks, and
     * onRewardGranted in the ADTYPE_TUIA branch of showAd.
     */
    public RewardVideoListener listener;

    /**
     * The context is used only by the call that creates the instance; later calls return the same
     * object and ignore the argument.
     */
    public static RewardAdManager getInstance(Context context) {
        if (null == instance) {
            synchronized (RewardAdManager.class) {
                if (null == instance) {
                    instance = new RewardAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true at most once per 1000 ms and records the time when it does. Example: with
     * lastShowTime 5000, a call at 5800 fails because 5000 < 4800 is false, and a call at 6200
     * passes. The timer is shared by all four networks' show events.
     */
    public boolean tryMarkShow() {
        if (lastShowTime < SystemClock.uptimeMillis() - 1000) {
            lastShowTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same 1000 ms throttle as tryMarkShow but on lastLoadTime; only loadCsjAd calls it.
     */
    public boolean tryMarkLoad() {
        if (lastLoadTime < SystemClock.uptimeMillis() - 1000) {
            lastLoadTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests an ad for ADTYPE_TUIA (index 3). The result arrives as a JSON string that is parsed
     * into tuiaEntity, which showAd then needs.
     */
    public final void loadTuiaAd() {
        // The slot is compared by exact equality with the same -0.001 literal that the failure
        // paths write, so only a value written as that marker sends control back to
        // chooseAndLoadAd.
        if (AppConfig.adDisabledFlags != null && AppConfig.adDisabledFlags.size() >=4 && AppConfig.adDisabledFlags.get(3) == -0.001) {
            chooseAndLoadAd();
            return;
        }
        EventTracker.getInstance(WisewalkApplication.getAppContext()).
                trackEvent("1001", "bbw_ad_jlsp",
                        System.currentTimeMillis()+"", "tuia",
                        "award", null, null
                        , null, AppConfig.tuiaAdId+"", "load");
        // A new FoxCustomerTm is built on each call and replaces the field, so the listener below
        // sets the state for the latest request only.
        tuiaAd = new FoxCustomerTm(WisewalkApplication.getAppContext());
        tuiaAd.setAdListener(new FoxNsTmListener() {
            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).
                        trackEvent("2114", "noad",
                                System.currentTimeMillis()+"", null,
                                null, null, null, null
                                , AppConfig.tuiaAdId+"",null);
                // tuiaFailCount is static in AppConfig and is not reset here, so failures add up
                // over all loads; when it reaches 3 the slot gets the marker and tuiaDisabledKey
                // stores today's date.
                AppConfig.tuiaFailCount ++;
                if (AppConfig.tuiaFailCount >= 3) {
                    AppConfig.adDisabledFlags.set(3, -0.001);
                    PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tuiaDisabledKey, TimeUtil.getToday());
                }
            }

            @Override
            public void onReceiveAd(String s) {
                Gson gson  = new Gson();
                // Replaces any earlier entity; showAd requires it to be non-null with a non-empty
                // activity URL before it opens the page.
                tuiaEntity = gson.fromJson(s, TuiAEntity.class);
                EventTracker.getInstance(WisewalkApplication.getAppContext()).
                        trackEvent("1001", "bbw_ad_jlsp",
                                System.currentTimeMillis()+"", "tuia",
                                "award", null, null
                                , null, AppConfig.tuiaAdId+"", "receive");
            }

            @Override
            public void onAdActivityClose(String s) {

            }
        });
        // The exposure report is sent right after the load request, not from any show callback.
        if (tuiaAd != null) {
            tuiaAd.loadAd(AppConfig.tuiaAdId);
        }

        if (tuiaAd != null) {
            tuiaAd.adExposed();
        }

    }

    /**
     * Requests an ADTYPE_CSJ (index 1) ad. A second call within 1000 ms of the last one does
     * nothing at all, not even the fallback to chooseAndLoadAd.
     */
    public final void loadCsjAd() {
        if (AppConfig.adDisabledFlags != null && AppConfig.adDisabledFlags.size() >= 2 && AppConfig.adDisabledFlags.get(1) == -0.001) {
            chooseAndLoadAd();
            return;
        }
        if (tryMarkLoad()) {
            EventTracker.getInstance(WisewalkApplication.getAppContext()).
                    trackEvent("1001", "bbw_ad_jlsp",
                            System.currentTimeMillis()+"", "csj",
                            "award", null, null
                            , null, AppConfig.csjSlotId, "load");
            // Any exception from SDK init is swallowed so that the request still goes ahead with
            // AdSdkManager.get().
            try {
                AdSdkManager.init(WisewalkApplication.getAppContext());
            } catch (Exception e) {
            }
            // Asks for one portrait ad (orientation 1) with deep link support, sized by
            // AppConfig.imageWidth and imageHeight.
            AdSlot slot = new AdSlot.Builder().
                    setCodeId(AppConfig.csjSlotId).
                    setSupportDeepLink(true).
                    setAdCount(1).
                    setImageAcceptedSize(AppConfig.imageWidth, AppConfig.imageHeight).
                    setUserID("").
                    setOrientation(1).
                    build();
            ttAdNative = AdSdkManager.get().createAdNative(WisewalkApplication.getAppContext());
            AdSdkManager.get().requestPermissionIfNecessary(WisewalkApplication.getAppContext());
            ttAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).
                            trackEvent("2113", "noad",
                                    System.currentTimeMillis()+"", null,
                                    null, null, null, i+""
                                    , AppConfig.csjSlotId,s);
                    // Only these two codes turn the slot off for the day; any other error is only
                    // tracked and nothing is retried.
                    if (i == 20001 || i == 0) {
                        AppConfig.adDisabledFlags.set(1, -0.001);
                        PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.csjDisabledKey, TimeUtil.getToday());
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).
                            trackEvent("1001", "bbw_ad_jlsp",
                                    System.currentTimeMillis()+"", "csj",
                                    "award", null, null
                                    , null, AppConfig.csjSlotId, "receive");
                    // The ad is kept until showAd uses it, and the load time stored next starts
                    // its 59-minute window.
                    csjRewardAd = ttRewardVideoAd;
                    csjShowTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onRewardVideoCached() {

                }
            });
        }
    }

    /**
     * Requests an ADTYPE_TENCENT (index 0) ad. Each call builds a new RewardVideoAD, so showAd
     * always checks the newest request.
     */
    public final void loadTencentAd() {
        if (AppConfig.adDisabledFlags != null && AppConfig.adDisabledFlags.size() >= 1 && AppConfig.adDisabledFlags.get(0) == -0.001) {
            chooseAndLoadAd();
            return;
        }
        EventTracker.getInstance(WisewalkApplication.getAppContext()).
                trackEvent("1001", "bbw_ad_jlsp",
                        System.currentTimeMillis()+"", "tencent",
                        "award", null, null
                        , null, AppConfig.tencentSlotId, "load");
        tencentAd = new RewardVideoAD(WisewalkApplication.getAppContext(), AppConfig.tencentSlotId,
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        // Marks that a Tencent ad loaded; showAd still rejects it if it was
                        // already shown or is near expiry.
                        adLoaded = true;
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).
                                trackEvent("1001", "bbw_ad_jlsp",
                                        System.currentTimeMillis()+"", "tencent",
                                        "award", null, null
                                        , null, AppConfig.tencentSlotId, "receive");
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onADShow() {
                        // The show event is tracked only if no network reported a show in the last
                        // second, which stops duplicate show events.
                        if (tryMarkShow()) {
                            EventTracker.getInstance(WisewalkApplication.getAppContext()).
                                trackEvent("1001", "bbw_ad_jlsp",
                                        System.currentTimeMillis()+"", "tencent",
                                        "award", null, null
                                        , null, AppConfig.tencentSlotId, "show");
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
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).
                                trackEvent("1001", "bbw_ad_jlsp",
                                        System.currentTimeMillis()+"", "tencent",
                                        "award", null, null
                                        , null, AppConfig.tencentSlotId, "click");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onADClose() {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).
                                trackEvent("1001", "bbw_ad_jlsp",
                                        System.currentTimeMillis()+"", "tencent",
                                        "award", null, null
                                        , null, AppConfig.tencentSlotId, "close");
                        // Closing the ad hands control back to the caller through the listener set
                        // by setListener.
                        listener.onAdClosed();
                    }

                    @Override
                    public void onError(AdError adError) {
                        EventTracker.getInstance(WisewalkApplication.getAppContext()).
                                trackEvent("2111", "noad",
                                        System.currentTimeMillis()+"", null,
                                        null, null, null, adError.getErrorCode()+""
                                        , AppConfig.tencentSlotId,adError.getErrorMsg());

                        // These codes turn the slot off at once and store today's date under
                        // tencentDisabledKey.
                        if (adError.getErrorCode() == 6000 || adError.getErrorCode() == 5004) {
                            AppConfig.adDisabledFlags.set(0, -0.001);
                            PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tencentDisabledKey, TimeUtil.getToday());
                        }
                        // These codes count toward a limit instead: the third one seen, across all
                        // loads, turns the slot off. Any other code is only tracked.
                        if (adError.getErrorCode() == 3001 || adError.getErrorCode() == 3003) {
                            AppConfig.tencentFailCount ++;
                            if (AppConfig.tencentFailCount >= 3) {
                                AppConfig.adDisabledFlags.set(0, -0.001);
                                PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.tencentDisabledKey, TimeUtil.getToday());
                            }
                        }
                    }
                });
        // Starts the request; the callbacks above deliver the result on a later call.
        tencentAd.loadAD();
    }

    /**
     * Returns true when a load was started or the user has not yet finished the last ad, and false
     * when the list is missing or short or no network was picked, in which case adType becomes
     * ADTYPE_NULL.
     */
    public boolean chooseAndLoadAd() {
        if (!idle) { //用户还没有看完广告
            return true;
        }
        // At least four entries are needed, because indexes 0 to 3 map to the four networks below.
        if (AppConfig.adDisabledFlags == null || AppConfig.adDisabledFlags.size() < 4) {
            return false;
        }
        // Returns an index into the list, or -1 when no network can be picked.
        int w = DeviceUtil.pickWeightedRandomIndex(AppConfig.adDisabledFlags, 50);
        if (w == -1) {
            adType = ADTYPE_NULL;
            return false;
        }
        // Example: w = 2 gives ADTYPE_BAIDU and then loadBaiduAd. An index outside 0 to 3 leaves
        // adType as it was.
        switch (w) {
            case 0:
                adType = ADTYPE_TENCENT;
                break;
            case 1:
                adType = ADTYPE_CSJ;
                break;
            case 2:
                adType = ADTYPE_BAIDU;
                break;
            case 3:
                adType = ADTYPE_TUIA;
                break;
        }
        // idle is cleared only after the load call returns, so when a loader finds its slot marked
        // and calls back into this method, that nested call still sees idle as true and picks
        // again.
        switch (adType) {
            case ADTYPE_BAIDU:
                loadBaiduAd();
                break;
            case ADTYPE_CSJ:
                loadCsjAd();
                break;
            case ADTYPE_TENCENT:
                loadTencentAd();
                break;
            case ADTYPE_TUIA:
                loadTuiaAd();
                break;
        }
        //用户还没看完广告，不去选新的广告
        idle = false;
        return true;
    }

   /**
    * Requests an ADTYPE_BAIDU (index 2) ad, retrying after each failure until baiduRetryCount hits
    * its cap and then falling back to ADTYPE_CSJ.
    */
   public final void loadBaiduAd() {
       if(AppConfig.adDisabledFlags != null && AppConfig.adDisabledFlags.size() >= 3 && AppConfig.adDisabledFlags.get(2)==-0.001){
           chooseAndLoadAd();
           return;
       }
       // Example: calls one to five raise the count from 0 up to 5 and each sends a request; the
       // sixth call sees 5 and goes to the fallback branch.
       if (baiduRetryCount < BAIDU_RETRY_COUNT) {
           EventTracker.getInstance(WisewalkApplication.getAppContext()).
                   trackEvent("1001", "bbw_ad_jlsp",
                           System.currentTimeMillis()+"", "baidu",
                           "award", null, null
                           , null, AppConfig.baiduSlotId, "load");
        // The count goes up before the request is made, so each delayed retry after a failure also
        // uses up one of the five tries.
        baiduRetryCount++;
        baiduAd = new RewardVideoAd(WisewalkApplication.getAppContext(), AppConfig.baiduSlotId,
               new RewardVideoAd.RewardVideoAdListener() {
                   @Override
                   public void onAdShow() {
                       if (tryMarkShow()) {
                           EventTracker.getInstance(WisewalkApplication.getAppContext()).
                                   trackEvent("1001", "bbw_ad_jlsp",
                                           System.currentTimeMillis() + "", "baidu",
                                           "award", null, null
                                           , null, AppConfig.baiduSlotId, "show");
                       }
                   }

                   @Override
                   public void onAdClick() {
                       EventTracker.getInstance(WisewalkApplication.getAppContext()).
                               trackEvent("1001", "bbw_ad_jlsp",
                                       System.currentTimeMillis() + "", "baidu",
                                       "award", null, null
                                       , null, AppConfig.baiduSlotId, "click");
                   }

                   @Override
                   public void playCompletion() {

                   }

                   @Override
                   public void onAdClose(float v) {
                       EventTracker.getInstance(WisewalkApplication.getAppContext()).
                               trackEvent("1001", "bbw_ad_jlsp",
                                       System.currentTimeMillis() + "", "baidu",
                                       "award", null, null
                                       , null, AppConfig.baiduSlotId, "close");
                       listener.onAdClosed();
                   }

                   @Override
                   public void onAdFailed(String s) {
                       EventTracker.getInstance(WisewalkApplication.getAppContext()).
                               trackEvent("2112", "noad",
                                       System.currentTimeMillis() + "", null,
                                       null, null, null, s
                                       , AppConfig.baiduSlotId, null);

                       // baiduFailCount is static and never reset here; once it reaches 15 the
                       // slot gets the marker and baiduDisabledKey stores today's date, and the
                       // retry below then redirects through chooseAndLoadAd.
                       AppConfig.baiduFailCount++;
                       if (AppConfig.baiduFailCount >= 15) {
                           AppConfig.adDisabledFlags.set(2, -0.001);
                           PrefHelper.setStringPref(WisewalkApplication.getAppContext(), PrefKeys.baiduDisabledKey, TimeUtil.getToday());
                       }
                       // The retry runs after 1000 ms on the main thread.
                       new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               // The retry runs the whole method again, so the disabled check and
                               // the retry cap both apply to it.
                               loadBaiduAd();
                           }
                       }, 1000);
                   }

                   @Override
                   public void onVideoDownloadSuccess() {
                       EventTracker.getInstance(WisewalkApplication.getAppContext()).
                               trackEvent("1001", "bbw_ad_jlsp",
                                       System.currentTimeMillis() + "", "baidu",
                                       "award", null, null
                                       , null, AppConfig.baiduSlotId, "receive");
                   }

                   @Override
                   public void onVideoDownloadFailed() {

                   }

               }, true);
        // The load outcome comes back through onVideoDownloadSuccess or onAdFailed above.
        baiduAd.load();
       } else {
           // Out of tries: switch to ADTYPE_CSJ, unless its slot carries the marker, in which case
           // ADTYPE_NULL makes showAd show only the no-ad toast.
           adType = ADTYPE_CSJ;
           if (AppConfig.adDisabledFlags != null && AppConfig.adDisabledFlags.size() >= 2 && AppConfig.adDisabledFlags.get(1) == -0.001) {
               adType = ADTYPE_NULL;
               return;
           }
           loadCsjAd();
       }
   }

   /**
    * Installs the callback target and gives loadBaiduAd a fresh budget of five requests; the close
    * callbacks call listener directly, so it has to be set first.
    */
   public void setListener(RewardVideoListener l) {
        listener = l;
        baiduRetryCount = 0;
   }

    /**
     * Shows the ad stored for the current adType. When none can be shown it shows a toast, and for
     * ADTYPE_TENCENT and ADTYPE_CSJ it also starts a new load of that same network.
     */
    public void showAd(final Activity activity) {
        // Set first, so the next chooseAndLoadAd picks again even if nothing can be shown now.
        idle = true;
        switch (adType) {
            case ADTYPE_NULL:
                Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();
                break;
            case ADTYPE_TENCENT:
                if (adLoaded && tencentAd != null) {
                    // Shows the ad only if it has not been shown and is at least 1000 ms before
                    // its expiry timestamp; otherwise it reloads the same network.
                    if (!tencentAd.hasShown() && SystemClock.elapsedRealtime() < tencentAd.getExpireTimestamp() - 1000) {
                        tencentAd.showAD();
                    } else {
                        Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();
                        loadTencentAd();
                    }
                } else {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();
                    loadTencentAd();
                }
                break;
            case ADTYPE_CSJ:
                if (csjRewardAd == null) {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();
                    loadCsjAd();
                } else {
                    // 59 * 1000 * 60 = 3,540,000 ms, so a stored ad is used only within 59 minutes
                    // of the load time in csjShowTime.
                    if (SystemClock.elapsedRealtime() < csjShowTime + 59 * 1000 * 60) {
                        setCsjListeners();
                        csjRewardAd.showRewardVideoAd(activity);
                        // Cleared so the same ad can't be shown twice; the next ADTYPE_CSJ show
                        // finds null, shows the toast and calls loadCsjAd.
                        csjRewardAd = null;
                    } else {
                        Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();
                        loadCsjAd();
                    }
                }
                break;
            case ADTYPE_BAIDU:
                // An ad that is not ready only gets the toast; no new load starts from here.
                if (baiduAd != null && baiduAd.isReady()) {
                    baiduAd.show();
                } else {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();

                }
                break;
            case ADTYPE_TUIA:
                // Needs a loaded entity with an activity URL. It reports a click and opens the
                // page, and the reward is granted right away rather than from a completion
                // callback.
                if (tuiaAd != null && tuiaEntity != null && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).
                            trackEvent("1001", "bbw_ad_jlsp",
                                    System.currentTimeMillis()+"", "tuia",
                                    "award", null, null
                                    , null, AppConfig.tuiaAdId+"", "show");
                    tuiaAd.adClicked();
                    tuiaAd.openFoxActivity(tuiaEntity.getActivityUrl());
                    //推啊广告页面打开即发放奖励
                    listener.onRewardGranted(true);
                } else {
                    Toast.makeText(WisewalkApplication.getAppContext(), R.string.msg_no_ad_available, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * csjRewardAd must be non-null when this runs; showAd calls it just before showRewardVideoAd
     * so that the show, click and close events reach tracking and the listener.
     */
    public final void setCsjListeners() {
        csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The same one-second throttle as the other networks' show callbacks, using the
                // lastShowTime they share.
                if (tryMarkShow()) {
                    EventTracker.getInstance(WisewalkApplication.getAppContext()).
                            trackEvent("1001", "bbw_ad_jlsp",
                                    System.currentTimeMillis()+"", "csj",
                                    "award", null, null
                                    , null, AppConfig.csjSlotId, "show");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).
                        trackEvent("1001", "bbw_ad_jlsp",
                                System.currentTimeMillis()+"", "csj",
                                "award", null, null
                                , null, AppConfig.csjSlotId, "click");
            }

            @Override
            public void onAdClose() {
                EventTracker.getInstance(WisewalkApplication.getAppContext()).
                        trackEvent("1001", "bbw_ad_jlsp",
                                System.currentTimeMillis()+"", "csj",
                                "award", null, null
                                , null, AppConfig.csjSlotId, "close");
                // This close callback is the only path by which an ADTYPE_CSJ ad hands control
                // back to the caller.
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
        // The download listener is set, but each of its callbacks has an empty body.
        csjRewardAd.setDownloadListener(new TTAppDownloadListener() {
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
