/*
 * Initializes ad, push, device-id and analytics SDKs in the app's main process and drives
 * interstitial ads from foreground and background transitions. Registered lifecycle callbacks
 * count started activities. When the count drops to zero, handleAppEnd marks the app as in the
 * background and picks a network through showInterstitialOnActivity, preloading Tencent or iFly.
 * The next activity start then calls handleAppStart, which displays the ad through showAd. Both
 * halves share instance fields (adType, the per-network ad objects, adShowing), while failure
 * counters and per-network weights live in AppConfig. Secondary processes only get a WebView data
 * directory suffix and skip everything else.
 */
package com.teldero.wisewalk.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.iflytek.voiceads.IFLYAdSDK;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxSDK;
import com.lechuan.midunovel.view.FoxTbScreen;
import com.mob.pushsdk.MobPush;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.FloatWindowProgressDto;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.config.AdSdkManager;
import app.util.DeviceIdHelper;
import app.util.NetworkUtils;
import app.util.DeviceInfo;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.net.ApiClient;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import evvitra.cn.base.core.EvvitraBaseADManager;
import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.manager.core.EvvitraMulAdManager;
import evvitra.cn.news.core.EvvitraNewsManager;

public class WisewalkApplication extends Application {
    /**
     * Assigned only in onCreate of the main process, so it stays null in secondary processes and
     * for any caller that runs before onCreate.
     */
    public static Context appContext;
    /**
     * Set to the running application in onCreate; getInstance fills it with a separately
     * constructed object only if called while it is still null.
     */
    public static WisewalkApplication instance;
    /**
     * Set only by setOaid, with the ids string that the ids callback receives.
     */
    public static String oaid;
    /**
     * Starts false, so the first activity start after launch does not reach handleAppStart; only a
     * start that follows a handleAppEnd does.
     */
    public boolean inBackground; // 应用是否处于后台
    /**
     * Dropping back to zero in onActivityStopped is what marks the move to the background.
     */
    public int startedActivityCount; // 已开始 Activity 数量
    public UnifiedInterstitialAD interstitialAd; // 广点通插屏广告对象
    public TTNativeExpressAd expressAd; // 当前插屏/原生广告对象
    public TTAdNative adNative; // 当前广告加载器
    public FoxTbScreen foxScreen; // TUIA 插屏广告对象
    public IFLYInterstitialAd iflyInterstitialAd; // 科大讯飞插屏广告对象
    public LinearLayout adContainer; // 插屏广告容器
    public ViewGroup rootView; // 广告挂载的根视图容器
    /**
     * This class only appends to it, through addActivity; finishAllActivities and exitApp walk it
     * and skip null entries.
     */
    public List<AppCompatActivity> activities=new LinkedList<>(); // 当前存活的 Activity 列表
    public String channelId="channelIdWisewalkPush"; // 推送通道 ID
    public String channelName="channelNameWisewalkPush"; // 推送通道名称
    /**
     * The initial 100 matches no case in either switch, so nothing loads or shows until a weighted
     * pick stores one of the four codes.
     */
    public int adType=100; // 当前选中广告类型：101 广点通、102 穿山甲、103 TUIA、104 讯飞
    /**
     * DeviceIdHelper is started at the end of onCreate with this callback, and the id string it
     * delivers ends up in the static oaid.
     */
    public DeviceIdHelper.OaidCallback idsListener=new DeviceIdHelper.OaidCallback(){
        @Override
        public void OnIdsAvalid(@NonNull String ids){
            setOaid(ids);
        }
    };

    public static String setOaid(String name){
        oaid=name;
        return name;
    }

    public static void ignoreFlagAndType(boolean flag,int type){
    }

    public static void ignoreFlag(boolean flag){
    }

    /**
     * These static helpers let the anonymous listeners below reach instance methods and fields
     * through WisewalkApplication.this.
     */
    public static void onAppStart(WisewalkApplication wisewalkApplication,Activity activity){
        wisewalkApplication.handleAppStart(activity);
    }

    public static void onAppEnd(WisewalkApplication application,Activity activity){
        application.handleAppEnd(activity);
    }

    /**
     * Called with true from each network's exposure or show callback and with false from its
     * close, dismiss or leave callback; while true, showAd and showInterstitialOnActivity both
     * return early.
     */
    public static boolean setAdShowing(WisewalkApplication application,boolean showing){
        application.adShowing=showing;
        return showing;
    }

    public static TTNativeExpressAd getExpressAd(WisewalkApplication wisewalkApplication){
        return wisewalkApplication.expressAd;
    }

    public static TTNativeExpressAd setExpressAd(WisewalkApplication application,TTNativeExpressAd ad){
        application.expressAd=ad;
        return ad;
    }

    public static void bindExpressAd(WisewalkApplication application,TTNativeExpressAd ad,Activity activity){
        application.bindExpressAdListeners(ad,activity);
    }

    public static Context getAppContext(){
        return appContext;
    }

    /**
     * Synchronized so that concurrent first calls construct at most one object when onCreate has
     * not yet assigned the instance.
     */
    public static synchronized WisewalkApplication getInstance(){
            if(instance==null){
                instance=new WisewalkApplication();
            }
            return instance;
    }

    public static String getOaid(){
        return oaid;
    }

    /**
     * Maps an auto-play policy to a play policy: 1 gives 1, 2 gives 2, and 0 gives 1 only while
     * the Wi-Fi network reports connected, else 2. For example, 0 on mobile data gives 2, and any
     * other input, such as 5, keeps the default 0.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy,Context context){
        int policy=0;
        if(autoPlayPolicy==1){
            policy=1;
        }else{
            if(autoPlayPolicy==0){
                NetworkInfo networkInfo=((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(networkInfo!=null&&networkInfo.isConnected()){
                    policy=1;
                }else{
                    policy=2;
                }
            }else if(autoPlayPolicy==2){
                policy=2;
            }
        }
        return policy;
    }

    // 选择插屏广告类型并预加载
    public final void showInterstitialOnActivity(Activity activity){
        // Activities whose component name contains any of these four names are skipped, as is any
        // call while an ad is already showing.
        if(activity.getComponentName().toString().indexOf("WelComeActivity")!=-1) return;
        if(activity.getComponentName().toString().indexOf("NewRedBagActivity")!=-1) return;
        if(activity.getComponentName().toString().indexOf("GetCoinFirstActivity")!=-1) return;
        if(activity.getComponentName().toString().indexOf("HighTaskDetailActivity")!=-1) return;
        if(adShowing) return;
        // Draws an index weighted by AppConfig.adFailureWeights. Slot 0 maps to Tencent (101), 1
        // to CSJ (102), 2 to TUIA (103) and 3 to iFly (104), the same slots the failure handlers
        // set to -0.001. Any other index leaves the previous adType in place.
        int index= DeviceUtil.pickWeightedRandomIndex(AppConfig.adFailureWeights,52);
        if(index!=0){
            if(index!=1){
                if(index!=2){
                    if(index==3){
                        adType = 104;
                    }
                }else{
                    adType = 103;
                }
            }else{
                adType = 102;
            }
        }else{
            adType = 101;
        }
        // Only Tencent and iFly are loaded here, ahead of the next start. CSJ and TUIA are loaded
        // later inside showAd, where the CSJ render callback shows the ad as soon as it is ready.
        switch(adType){
            case 101:
                loadTencentAd(activity);
                break;
            case 104:
                loadIflyAd(activity, true);
                break;
            default:
                break;
        }

        // With preloadIfly set and another network picked, iFly is still loaded, without an
        // overlay container; this replaces iflyInterstitialAd with a new instance.
        if(adType!=104 && AppConfig.preloadIfly){
            loadIflyAd(activity, false);
        }
    }

    /**
     * Order matters: createTencentAd must assign interstitialAd before configureVideoOption uses
     * it, and loadAD comes last so the video settings apply to this load.
     */
    public final void loadTencentAd(Activity activity) {
        EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tencent", "inter", null, null, null, AppConfig.tencentInterstitialId, "load");
        interstitialAd = createTencentAd(activity);
        configureVideoOption();
        interstitialAd.loadAD();
    }

    public final void loadTuiaAd(Activity activity) {
        EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tuia", "inter", null, null, null, AppConfig.tuiaSlotId + "", "load");
        // A new FoxTbScreen is built on each call; its listener logs every stage and toggles
        // adShowing on exposure and on either close callback.
        foxScreen = new FoxTbScreen(activity);
        foxScreen.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tuia", "inter", null, null, null, AppConfig.tuiaSlotId + "", "receive");
            }

            @Override
            public void onFailedToReceiveAd() {
                EventTracker.with(getAppContext()).trackAdEvent("3114", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, null, AppConfig.tuiaSlotId + "", null);
                // tuiaFailCount lives in AppConfig and nothing in this class resets it, so the
                // third failure counted, consecutive or not, drops TUIA's slot 2 and stores
                // today's date under its pref key.
                if (++AppConfig.tuiaFailCount >= 3) {
                    AppConfig.adFailureWeights.set(2, -0.001);
                    PrefHelper.setStringPref(getAppContext(), PrefKeys.KEY_TUIA_AD_STATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdExposure() {
                setAdShowing(WisewalkApplication.this, true);
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tuia", "inter", null, null, null, AppConfig.tuiaSlotId + "", "show");
            }

            @Override
            public void onAdClick() {
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tuia", "inter", null, null, null, AppConfig.tuiaSlotId + "", "click");
            }

            @Override
            public void onAdActivityClose(String s) {
                setAdShowing(WisewalkApplication.this, false);
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onCloseClick() {
                setAdShowing(WisewalkApplication.this, false);
            }
        });
        foxScreen.loadAd(AppConfig.tuiaSlotId);
    }

/**
 * Installs a global RxJava error handler that discards every throwable, so undeliverable errors
 * are absorbed instead of reaching the thread's uncaught-exception handler.
 */
public final void initRxErrorHandler(){RxJavaPlugins.setErrorHandler(throwable->{
});}

    public final void configureVideoOption() {
        // Uses a default-built VideoOption and converts its auto-play policy through
        // getVideoPlayPolicy; interstitialAd must already be non-null.
        VideoOption option = new VideoOption.Builder().build();
        interstitialAd.setVideoOption(option);
        interstitialAd.setVideoPlayPolicy(getVideoPlayPolicy(option.getAutoPlayPolicy(), this));
    }

    public final boolean isMainProcess() {
        // The current process counts as main only when an entry carries both this process's pid
        // and a process name equal to the package name.
        ActivityManager actManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = actManager.getRunningAppProcesses();
        String packageName = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == pid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    // 展示插屏广告
    public final void showAd(Activity activity) {
        // Shows what showInterstitialOnActivity prepared, keyed on adType. Tencent needs a loaded
        // interstitialAd, CSJ and TUIA are loaded at this point, and iFly shows the instance
        // loaded earlier. The same four screens and the adShowing flag are excluded.
        if (activity.getComponentName().toString().indexOf("WelComeActivity") != -1) {
            return;
        }
        if (activity.getComponentName().toString().indexOf("NewRedBagActivity") != -1) {
            return;
        }
        if (activity.getComponentName().toString().indexOf("GetCoinFirstActivity") != -1) {
            return;
        }
        if (activity.getComponentName().toString().indexOf("HighTaskDetailActivity") != -1) {
            return;
        }
        if (adShowing) {
            return;
        }
        switch (adType) {
            case 101:
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
                break;
            case 102:
                loadCsjAd(activity);
                break;
            case 103:
                loadTuiaAd(activity);
                break;
            case 104:

                // The catch covers a call on an iflyInterstitialAd that was never created, for
                // example when iFly was never loaded.
                try {
                    iflyInterstitialAd.showAd();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // JLibrary is initialized here, before onCreate runs, and again in onCreate; failures are
        // only printed.
        try {
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addActivity(AppCompatActivity act) {
        activities.add(act);
    }

    public final void handleAppStart(Activity activity) {
        // KEY_IGNORE_FLAG defaults to true, so an ad is shown only after that pref has been stored
        // as false; handleAppEnd applies the same check.
        inBackground = false;
        EventTracker.with(getAppContext()).trackEvent("1002", "bbw_start", System.currentTimeMillis() + "", null, null, null, null, null);
        if (!PrefHelper.getBooleanPref(this, PrefKeys.KEY_IGNORE_FLAG, true)) {
            showAd(activity);
        }
    }

    public final void bindExpressAdListeners(TTNativeExpressAd expressAd, final Activity activity) {
        // Display is driven by rendering: loadCsjExpressAd calls render(), and onRenderSuccess
        // shows the stored expressAd over the activity captured at load time.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "csj", "inter", null, null, null, AppConfig.csjInterstitialId, "click");
            }

            @Override
            public void onAdShow(View view, int type) {
                setAdShowing(WisewalkApplication.this, true);
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "csj", "inter", null, null, null, AppConfig.csjInterstitialId, "show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                getExpressAd(WisewalkApplication.this).showInteractionExpressAd(activity);
            }

            @Override
            public void onAdDismiss() {
                setAdShowing(WisewalkApplication.this, false);
            }
        });

        // A download listener is attached only for ads whose interaction type is download; its
        // callbacks do nothing.
        if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) { }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) { }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) { }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) { }

            @Override
            public void onInstalled(String fileName, String appName) { }
        });
    }

    public final void createNotificationChannel() {

        // The channel is created only on API 26 and above and only when the device brand is oppo
        // in any letter case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (DeviceInfo.getBrand().equalsIgnoreCase("oppo")) {
                String description = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(description);
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }


    public void finishAllActivities() {
        try {
            // Any exception raised while finishing is swallowed, leaving the remaining activities
            // unfinished.
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception ex) {

        }
    }


    public void exitApp() {
        // The finally block makes System.exit(0) run even when finishing an activity throws.
        try {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception ex) {

        } finally {
            System.exit(0);
        }
    }


    public final int getChannelCode() {
        // Maps AppConfig.channel to a numeric code for GlobalSetting.setChannel in onCreate; for
        // example, "xiaomi" gives 10, and any unlisted channel gives 999.
        int channelcode = 999;
        if (AppConfig.channel.equals("meizu")) {
            channelcode = 13;
        } else   if (AppConfig.channel.equals("vivo")) {
            channelcode = 7;
        } else   if (AppConfig.channel.equals("oppo")) {
            channelcode = 6;
        } else   if (AppConfig.channel.equals("huawei")) {
            channelcode = 8;
        } else   if (AppConfig.channel.equals("baidu")) {
            channelcode = 12;
        } else   if (AppConfig.channel.equals("xiaomi")) {
            channelcode = 10;
        } else   if (AppConfig.channel.equals("tencent")) {
            channelcode = 9;
        }
        else  {
            channelcode = 999;
        }

        return channelcode;
    }










    @Override
    public void onCreate() {
        super.onCreate();
        // Every process runs onCreate. Secondary ones only set a WebView data directory suffix on
        // API 28 and above, when their name differs from the package, so that their WebView data
        // stays apart from the main process, and then return.
        if (!isMainProcess()) {
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    String processName = getCurrentProcessName(this);
                    if (!"com.teldero.wisewalk".equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            } catch (Exception e) {
            }
            return;
        }

        // appContext and instance are assigned before any SDK or listener below calls
        // getAppContext.
        MultiDex.install(this);
        ApiClient.initServices();
        appContext = this;
        instance = this;

        // Runs before the SDK setup so errors raised by Rx work started during that setup are
        // already absorbed.
        initRxErrorHandler();
        CookieSyncManager.createInstance(this);
        DeviceUtil.cacheScreenSize(this);
        DeviceUtil.cacheStatusBarHeight(this);
        // Each third-party init sits in its own try block so one failing SDK does not stop the
        // rest of onCreate.
        try {
            AdSdkManager.init(this);
        } catch (Exception e) {
        }

        registerLifecycleCallbacks();
        createNotificationChannel();
        IFLYAdSDK.init(getApplicationContext());

        try {
            EvvitraBaseADManager manager = EvvitraBaseADManager.getInstance();
            manager.init(this).setAppId(AppConfig.evvitraAppId);
        } catch (Exception e) {
        }
        try{
            EvvitraGameManager evvitraGameManager = EvvitraGameManager.getInstance();
            evvitraGameManager.init(this).setUserReward(false).setXWebview(true);
        }catch (Exception e){
        }
        try{
            EvvitraMulAdManager mulAdManager = EvvitraMulAdManager.getInstance();
            mulAdManager.init(this).setAppid(AppConfig.evvitraAppId);
        }catch (Exception e){
        }

        try{
            EvvitraNewsManager newsManager = EvvitraNewsManager.getInstance();
            newsManager.init(this);
        }catch (Exception e){
        }

        GDTADManager.getInstance().initWith(this, AppConfig.gdtAppId);

        // Runs after GDTADManager.initWith, passing the code that getChannelCode derives from the
        // build channel.
        GlobalSetting.setChannel(getChannelCode());

        // Five float-window progress tiers; their probabilities 0.5, 0.25, 0.20, 0.04 and 0.01 sum
        // to 1.0.
        List<FloatWindowProgressDto> wp_configs = new ArrayList<>();
        wp_configs.add(new FloatWindowProgressDto(1, 16, 4, 0.5));
        wp_configs.add(new FloatWindowProgressDto(2, 24, 6, 0.25));
        wp_configs.add(new FloatWindowProgressDto(3, 32, 8, 0.20));
        wp_configs.add(new FloatWindowProgressDto(4, 40, 10, 0.04));
        wp_configs.add(new FloatWindowProgressDto(5, 48, 12, 0.01));
        AppConfig.progressDtoList = wp_configs;


        // progressWeights has the same order and size as progressDtoList, with negative
        // rates clamped to 0.
        List<Double> rate_configs = new ArrayList<>(wp_configs.size());
        double probability = .0f;
        // For example, a tier with probability -0.1 would add 0.0, while the tiers above add their
        // probabilities unchanged.
        for (FloatWindowProgressDto progressDto : wp_configs) {
            probability = progressDto.getProbability();
            if (probability < 0) {
                probability = .0f;
            }
            rate_configs.add(probability);
        }
        AppConfig.progressWeights = rate_configs;

        FoxSDK.init(this);

        // Push is turned on with a state callback that ignores the result.
        PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
        MobPush.setNotifyImportance(true);
        ViewTarget.setTagId(R.id.glide_tag_id);
        // Starts the device-id lookup; the id arrives later through idsListener and is stored by
        // setOaid.
        DeviceIdHelper ids=new DeviceIdHelper(idsListener);
        ids.initDeviceId(getApplicationContext());

        // Catches Throwable rather than Exception, so errors such as missing native code are also
        // printed and skipped.
        try {
            JLibrary.InitEntry(this);
            MdidSdkHelper.InitSdk(getApplicationContext(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {

                }
            });
        } catch (Throwable throwable) {
             throwable.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = getCurrentProcessName(this);
                if (!"com.teldero.wisewalk".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
        }

            // Reads the network status off the main thread and stores it in
            // AppConfig.networkStatus; readers may see the old value until this thread finishes.
            Thread bgThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppConfig.networkStatus = DeviceInfo.getNetworkStatus(WisewalkApplication.getAppContext());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            bgThread.start();


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only requests a collection; the runtime may ignore it.
        System.gc();
    }

    public final UnifiedInterstitialAD createTencentAd(Activity activity) {
        // Any previous Tencent interstitial is closed and destroyed first, so only the newest one
        // receives callbacks.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new UnifiedInterstitialAD(activity, AppConfig.tencentInterstitialId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tencent", "inter", null, null, null, AppConfig.tencentInterstitialId, "receive");
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError errorCode) {
                EventTracker.with(getAppContext()).trackAdEvent("3111", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, errorCode.getErrorCode() + "", AppConfig.tencentInterstitialId, errorCode.getErrorMsg());
                // Codes 6000 and 5004 disable Tencent at once. Codes 3001 and 3003 only raise
                // tencentNoAdCount, which is not reset here, and the third such count disables it.
                // Disabling sets slot 0 to -0.001 and stores today's date.
                if (errorCode.getErrorCode() == 6000 || errorCode.getErrorCode() == 5004) {
                    AppConfig.adFailureWeights.set(0, -0.001);
                    PrefHelper.setStringPref(getAppContext(), PrefKeys.KEY_TENCENT_AD_STATE, TimeUtil.getToday());
                }
                if (errorCode.getErrorCode() == 3001 || errorCode.getErrorCode() == 3003) {
                    ++AppConfig.tencentNoAdCount;
                    if (AppConfig.tencentNoAdCount >= 3) {
                        AppConfig.adFailureWeights.set(0, -0.001);
                        PrefHelper.setStringPref(getAppContext(), PrefKeys.KEY_TENCENT_AD_STATE, TimeUtil.getToday());
                    }
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                setAdShowing(WisewalkApplication.this, true);
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tencent", "inter", null, null, null, AppConfig.tencentInterstitialId, "show");
            }

            @Override
            public void onADClicked() {
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "tencent", "inter", null, null, null, AppConfig.tencentInterstitialId, "click");
            }

            @Override
            public void onADLeftApplication() {
                setAdShowing(WisewalkApplication.this, false);
            }

            @Override
            public void onADClosed() {
                setAdShowing(WisewalkApplication.this, false);
            }

            @Override
            public void onVideoCached() {
            }
        });

        return interstitialAd;
    }

    public final String getCurrentProcessName(Context context) {
        // Returns the name of the running process whose pid matches this one, or null when the
        // context is null or no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // For example, going from activity A to B, B starts and raises the count to 2
                // before A stops and lowers it to 1. The count therefore reaches 0 only when the
                // last visible activity stops.
                ++startedActivityCount;
                if (inBackground) {
                    onAppStart(WisewalkApplication.this, activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --startedActivityCount;
                if (startedActivityCount == 0) {
                    onAppEnd(WisewalkApplication.this, activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public final void handleAppEnd(Activity activity) {
        // Preloads here, as the app leaves, so that showAd can use the prepared ad on the next
        // start.
        inBackground = true;
        EventTracker.with(getAppContext()).trackEvent("1002", "bbw_end", System.currentTimeMillis() + "", null, null, null, null, null);
        if (!PrefHelper.getBooleanPref(this, PrefKeys.KEY_IGNORE_FLAG, true)) {
            showInterstitialOnActivity(activity);
        }
    }

    public final void loadCsjAd(Activity activity) {
        EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "csj", "inter", null, null, null, AppConfig.csjInterstitialId, "load");
        // A new TTAdNative is created from the activity on each call, then a single 300 by 450
        // express interstitial is requested.
        adNative = AdSdkManager.get().createAdNative(activity);
        loadCsjExpressAd(AppConfig.csjInterstitialId, 300, 450, activity);
    }

    public final void loadCsjExpressAd(String csjCodeId, int expressWidth, int expressHeight, final Activity activity) {
        // Deep links are allowed, and only one ad is requested, which is why onNativeExpressAdLoad
        // uses only the first element.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                EventTracker.with(getAppContext()).trackAdEvent("3113", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, code + "", AppConfig.csjInterstitialId, message);
                // Codes 20001 and 0 disable CSJ by setting slot 1 to -0.001 and storing today's
                // date under its pref key.
                if (code == 20001 || code == 0) {
                    AppConfig.adFailureWeights.set(1, -0.001);
                    PrefHelper.setStringPref(getAppContext(), PrefKeys.KEY_CSJ_AD_STATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves expressAd unchanged and shows nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                setExpressAd(WisewalkApplication.this, ads.get(0));
                bindExpressAd(WisewalkApplication.this, getExpressAd(WisewalkApplication.this), activity);
                getExpressAd(WisewalkApplication.this).render();
                EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "csj", "inter", null, null, null, AppConfig.csjInterstitialId, "receive");
            }
        });
    }

    public final void loadIflyAd(final Activity activity, boolean showContainer) {
        EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "ifly", "inter", null, null, null, AppConfig.iflyInterstitialId, "load");
        // A new iFly ad is created on each call, replacing the previous instance that showAd would
        // otherwise display.
        iflyInterstitialAd = IFLYInterstitialAd.createInterstitialAd(getApplicationContext(), AppConfig.iflyInterstitialId);
        iflyInterstitialAd.setParameter("oaid", "");
        if (showContainer) {
            // With showContainer, a full-size translucent overlay is added to the activity's decor
            // view, holding the ad view and a close button.
            rootView = (ViewGroup) activity.getWindow().getDecorView();
            adContainer = new LinearLayout(activity);
            adContainer.setBackgroundColor(getResources().getColor(R.color.white60));
            // The empty click listener makes the overlay clickable, so taps are consumed by it and
            // do not reach the views underneath.
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            adContainer.setGravity(Gravity.CENTER);
            rootView.addView(adContainer, params);

            ImageButton closeButton = new ImageButton(activity);
            closeButton.setImageResource(R.mipmap.shut);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(DeviceUtil.dpToPx(activity, 22), DeviceUtil.dpToPx(activity, 22));
            // Closing clears adShowing and removes the overlay; the catch covers an overlay that
            // was already removed.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAdShowing(WisewalkApplication.this, false);
                    try {
                        adContainer.removeAllViews();
                        rootView.removeView(adContainer);
                    } catch (Exception e) {
                    }
                }
            });
            // The container's default horizontal orientation places the 22 dp close button beside
            // the ad view, both centred by the gravity.
            adContainer.addView(iflyInterstitialAd);
            adContainer.addView(closeButton, closeParams);
        }
        iflyInterstitialAd.loadAd(iflyAdListener);
    }

    /**
     * One listener instance is shared by every iFly load, so its callbacks act on whichever
     * adContainer and rootView were stored last.
     */
    public IFLYAdListener iflyAdListener = new IFLYAdListener() {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onAdReceive() {
            EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "ifly", "inter", null, null, null, AppConfig.iflyInterstitialId, "receive");
        }

        @Override
        public void onAdFailed(AdError error) {
            EventTracker.with(getAppContext()).trackAdEvent("3115", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, error.getErrorCode() + "", AppConfig.iflyInterstitialId, error.getErrorDescription());
            // Codes 70204 and 70203 disable iFly by setting slot 3 to -0.001 and storing today's
            // date under its pref key.
            if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                AppConfig.adFailureWeights.set(3, -0.001);
                PrefHelper.setStringPref(getAppContext(), PrefKeys.KEY_IFLY_AD_STATE, TimeUtil.getToday());
            }
            // Removal is wrapped because a preload without a container may leave adContainer or
            // rootView null.
            try {
                adContainer.removeAllViews();
                rootView.removeView(adContainer);
            } catch (Exception e) {
            }

        }

        @Override
        public void onAdExposure() {
            setAdShowing(WisewalkApplication.this, true);
            EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "ifly", "inter", null, null, null, AppConfig.iflyInterstitialId, "show");
        }

        @Override
        public void onAdClose() {
            setAdShowing(WisewalkApplication.this, false);
            try {
                adContainer.removeAllViews();
                rootView.removeView(adContainer);
            } catch (Exception e) {
            }

        }

        @Override
        public void onAdClick() {
            EventTracker.with(getAppContext()).trackAdEvent("1001", "bbw_ad_cp", String.valueOf(System.currentTimeMillis()), "ifly", "inter", null, null, null, AppConfig.iflyInterstitialId, "click");
        }
    };

    /**
     * Set true by exposure or show callbacks and false by close, dismiss or leave callbacks; it
     * blocks new ads while one is on screen.
     */
    public boolean adShowing=false; // 插屏广告是否正在展示
}
