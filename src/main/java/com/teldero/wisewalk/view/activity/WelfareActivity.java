/*
 * Shows a two-column goods grid with a single ad area above it, and picks which ad network fills
 * that area each time the onMarqueeShown callback fires. onCreate inflates the binding and hands
 * it, with the adapter, to a GoodsListController, and this activity takes the DialogView callbacks
 * (onMarqueeShown, onRefreshStart, onGoodsEmpty, openBanner, onDoubleLogin, back). onMarqueeShown
 * draws a weighted index from AppConfig.adWeights, maps it to a strategy code and starts one
 * loader, and most loaders put their view into binding.contentContainer. The failure callbacks
 * write per-day fail dates to preferences and bump static counters in AppConfig; once a network's
 * formats have all failed today, they overwrite that network's entry in the weight lists. The
 * static accessors at the end let the anonymous listeners read the activity's current fields when
 * they run.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.StreamerFeedBinding;
import app.db.AdErrorDao;
import app.net.UserCache;
import app.task.adapter.GoodAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.GoodItemViewModel;
import app.viewmodel.GoodsListController;
import app.ads.nav.DialogView;
import app.ads.nav.ViewClickListener;

import java.util.List;

import org.json.JSONObject;

public class WelfareActivity extends BaseActivity implements DialogView,
        NativeExpressAD.NativeExpressADListener {

    public static String TAG = WelfareActivity.class.getSimpleName();
    /**
     * Same object as this, assigned in onCreate; the listeners read it through getContext.
     */
    public Context context;
    public StreamerFeedBinding binding;
    /**
     * Built in initGoodsList with this activity, the binding and the adapter; it drives the
     * marquee and the list refreshes.
     */
    public GoodsListController presenter;
    public GoodAdapter goodsAdapter;
    /**
     * True until the first onResume that gets past the refresh debounce, which then asks for
     * refresh(true) once.
     */
    public boolean firstResume = true;
    /**
     * The csj position id chosen in onMarqueeShown (banner or native); getCodeId returns it for
     * logging and onDestroy uses it as the key for the daily attempt count.
     */
    public String currentAdPosId;
    /**
     * The login-guide dialog from onDoubleLogin; onDestroy dismisses it if it is still showing.
     */
    public AlertDialog rewardDialog;
    /**
     * Uptime in ms of the last accepted goods or banner click; only canClickGoods writes it.
     */
    public long lastClickTime;
    /**
     * Uptime in ms of the last canRefresh call, written whether or not the refresh was allowed.
     */
    public long lastRefreshTime;
    /**
     * Stores one row per ad position and day with a count; the csj branch reads it before loading
     * and onDestroy adds to it.
     */
    public AdErrorDao adDbHelper;
    /**
     * Set to false as soon as a csj load starts in this instance, so onDestroy counts an attempt
     * only when one was made.
     */
    public Boolean adFlagTrue = true;

    //穿山甲自渲染
    public TTAdNative csjNativeAdLoader;
    /**
     * The last csj ad received, from the native or the banner loader; it is rendered after its
     * listeners are bound and destroyed in onDestroy.
     */
    public TTNativeExpressAd csjExpressAd;

    //穿山甲横幅
    public TTAdNative csjAdNative;

    //讯飞横幅
    public IFLYBannerAd iflyBannerAd;

    /**
     * Filled by the native ad callback and read by the views built there.
     */
    public NativeDataRef nativeDataRef;

    /**
     * Filled by the video onAdLoaded callback; its height sizes the video container and the
     * overlays over it.
     */
    public VideoDataRef videoDataRef;
    /**
     * Replaced on every loadIflyVideo call, preloads included; onBackPressed asks it first and
     * onDestroy releases it under strategy 105.
     */
    public IFLYVideoAd iflyVideoAd;
    /**
     * The video view taken from iflyVideoAd once the video is cached; clicks and exposure are
     * reported against it.
     */
    public ViewGroup videoContainer;

    public IFLYNativeAd iflyNativeAd;

    public NativeExpressAD tencentNativeAd;
    /**
     * The tencent view now on screen; onADLoaded destroys it before putting a new one in its
     * place.
     */
    public NativeExpressADView tencentAdView;

    // 101 腾讯 102 穿山甲 103 百度 104 推啊 105 讯飞 106 商城
    public int adStrategy = 100;
    /**
     * The template feed holder from loadInfoAdsFeed; it is destroyed in onDestroy under strategy
     * 104.
     */
    public FoxTempletInfoFeedHolder infoFeedHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adDbHelper = new AdErrorDao(this);
        setContentView(R.layout.streamer_feed);
        // DataBindingUtil.setContentView inflates the layout and returns the binding that every
        // other method uses; initGoodsList needs both binding and context, so it runs last.
        binding = DataBindingUtil.setContentView(this, R.layout.streamer_feed);
        context = this;
        initGoodsList();
    }

    /**
     * Builds the grid adapter and the controller. The controller gets the adapter and the binding,
     * so both have to exist before it is created.
     */
    public final void initGoodsList() {

        goodsAdapter = new GoodAdapter(new ViewClickListener() {
            @Override
            public void onViewClick(View view, GoodItemViewModel item) {
                // Shares lastClickTime with openBanner, so a goods tap within one second of an
                // accepted banner tap is dropped too.
                if (!canClickGoods()) {
                    return;
                }
                EventTracker.getInstance(getContext(WelfareActivity.this)).logEvent("1001", "bbw_fl", System.currentTimeMillis() + "", null, item.getGood().getId(), null, null, null);

                Intent intent = new Intent(getContext(WelfareActivity.this), GoodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", item.getGood().getId());
                intent.putExtras(bundle);
                // Request code 201 is the one onActivityResult checks, so a RESULT_OK from the
                // product page leads to the top screen.
                startActivityForResult(intent, 201);
            }
        });

        // Stable ids need the adapter to return a unique, unchanging getItemId for each item, or
        // RecyclerView animations and view reuse go wrong.
        goodsAdapter.setHasStableIds(true);

        binding.feedList.setLayoutManager(new GridLayoutManager(context, 2));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Item 0 spans both columns of the two-column grid and every other item takes one column.
        // For example, positions 1 and 2 share the first row below the full-width item.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.feedList.setLayoutManager(layoutManager);
        binding.feedList.setAdapter(goodsAdapter);
        // The controller takes this activity as its first argument, which is how the DialogView
        // callbacks below reach it.
        presenter = new GoodsListController(this, context, binding, goodsAdapter);
        binding.setViewModel(presenter);
    }

    /**
     * 广告调度
     */
    @Override
    public void onMarqueeShown() {
        // Draws an index from the shared weight list; indexes 0 to 5 map to codes 101 to 106. Any
        // other index leaves adStrategy as it was: on the first call that is 100, which matches no
        // case below and loads nothing, and on later calls the previous network is asked again.
        int index = DeviceUtil.pickWeightedRandomIndex(AppConfig.adWeights, 51);

        if (index == 0) {
            adStrategy = 101;
        } else if (index == 1) {
            adStrategy = 102;
        } else if (index == 2) {
            adStrategy = 103;
        } else if (index == 3) {
            adStrategy = 104;
        } else if (index == 4) {
            adStrategy = 105;
        } else if (index == 5) {
            adStrategy = 106;
        }

        // Each case starts exactly one loader; the tuia and ifly cases pick among their own
        // formats by whether that format's fail date equals today.
        switch (adStrategy) {
            case 106:
                presenter.loadBanner();
                break;
            case 101:
                loadTencentAd();
                break;
            case 102:
                // Skips csj entirely when NetworkUtils reports the type "NONE", so adFlagTrue
                // stays true and onDestroy counts no attempt.
                if (!NetworkUtils.getNetworkType(context).equals("NONE")) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(this, PrefKeys.CSJ_NATIVE_FAIL_DATE, "");
                    // If the native position already failed today, the banner position is used
                    // instead; otherwise the native one is tried first.
                    if (pref.equals(todayString)) {
                        currentAdPosId = AppConfig.csjBannerId;
                        AdErrorEntity queryResult = adDbHelper.query(currentAdPosId, todayString);
                        // At most three attempts per position per day: onDestroy adds one for each
                        // activity that started a csj load. For example, after the third such
                        // activity closes today the count is 3, so this check fails and nothing is
                        // loaded.
                        if (queryResult == null || queryResult.getCount() < 3) {
                            adFlagTrue = false;
                            loadCsjBanner();
                        }
                    } else {
                        currentAdPosId = AppConfig.csjNativeId;
                        AdErrorEntity queryResult = adDbHelper.query(currentAdPosId, todayString);
                        if (queryResult == null || queryResult.getCount() < 3) {
                            adFlagTrue = false;
                            loadCsjNativeExpress();
                        }
                        // The white background is set on this branch even when the daily cap
                        // skipped the load.
                        binding.contentContainer.setBackgroundColor(Color.WHITE);
                    }

                }

                break;
            case 103:
                loadBaiduBanner(binding.contentContainer, AppConfig.baiduBannerId, 20, 3);
                break;
            case 104:
                // The feed format is tried unless it was marked failed today, in which case the
                // streamer banner is used.
                String todayString = TimeUtil.getToday();

                String pref = PrefHelper.getStringPref(this, PrefKeys.TUIA_FEED_FAIL_DATE, "");
                if (pref.equals(todayString)) {
                    loadTuiaBanner();
                } else {
                    loadInfoFeedAd();
                }


                break;
            case 105:
                todayString = TimeUtil.getToday();
                pref = PrefHelper.getStringPref(this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String pref1 = PrefHelper.getStringPref(this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                // The order is video, then native, then banner: a format is skipped only when its
                // stored fail date equals today. For example, with video failed today and native
                // not, the native loader runs.
                if (!pref1.equals("") && pref1.equals(todayString)) {
                    if (!pref.equals("") && pref.equals(todayString)) {
                        loadIflyBanner(true);
                    } else {
                        loadIflyNative(true);
                    }
                } else {
                    loadIflyVideo(true);
                }

                break;
        }

        // Under other strategies, the ifly formats can still be loaded in the background with flag
        // false, so their callbacks store data without showing anything. These preloads overwrite
        // the same ifly fields that strategy 105 uses.
        if (adStrategy != 105) {
            if (AppConfig.preloadIflyVideo) {
                loadIflyVideo(false);
            }

            if (AppConfig.preloadIflyNative) {
                loadIflyNative(false);
            }

            if (AppConfig.preloadIflyBanner) {
                loadIflyBanner(false);
            }
        }
    }

    /**
     * Loads one template feed ad into contentContainer. A success that carries an empty list is
     * handled like onError, so both paths bump the same counter.
     */
    public final void loadInfoFeedAd() {


        EventTracker.getInstance(this)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                        null, null,
                        "" + AppConfig.tuiaFeedId, "load");

        // The holder is kept in a field because onDestroy must destroy it when the strategy is
        // 104.
        infoFeedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        infoFeedHolder.setConfigInfo(AppConfig.tuiaAppKey, AppConfig.tuiaAppSecret);
        infoFeedHolder.loadInfoAd(WelfareActivity.this, AppConfig.tuiaFeedId, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {
            @Override
            public void onAdClick() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaFeedId, "click");
            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaFeedId, "show");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaFeedId, "close");
            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaFeedId, "receive");
            }

            @Override
            public void onError(String s) {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1114", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, null,
                                "" + AppConfig.tuiaFeedId, s);
                // The counter is static in AppConfig, so failures from every instance add up, and
                // this file never resets it. From the third failure on, each failure writes
                // today's feed fail date, so later calls for 104 go to the streamer banner; if the
                // banner also failed today, index 3 of both weight lists is set to -0.001.
                AppConfig.tuiaFeedFailCount++;
                if (AppConfig.tuiaFeedFailCount >= 3) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, "");
                    if (pref.equals(todayString)) {
                        AppConfig.adWeights.set(3, -0.001);
                        AppConfig.backupAdWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, todayString);
                }
            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
                // An empty result logs "noad" with a null message and follows the same counting
                // rule as onError.
                if (FoxBaseCommonUtils.isEmpty(list)) {
                    EventTracker.getInstance(WelfareActivity.this)
                            .logAdEvent("1114", "noad", System.currentTimeMillis() + "", null, null, null,
                                    null, null,
                                    "" + AppConfig.tuiaFeedId, null);
                    AppConfig.tuiaFeedFailCount++;
                    if (AppConfig.tuiaFeedFailCount >= 3) {
                        String todayString = TimeUtil.getToday();
                        String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, "");
                        if (pref.equals(todayString)) {
                            AppConfig.adWeights.set(3, -0.001);
                            AppConfig.backupAdWeights.set(3, -0.001);
                        }
                        PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, todayString);
                    }
                } else {
                    // Only the first ad in the list is shown. Any exception while attaching it is
                    // swallowed, and the container stays as it was.
                    try {
                        getBinding(WelfareActivity.this).contentContainer.setBackgroundColor(Color.WHITE);
                        getBinding(WelfareActivity.this).contentContainer.addView(list.get(0).getView());
                    } catch (Exception ee) {

                    }
                }
            }
        });
    }

    /**
     * Loads into binding.streamerView, not contentContainer. The listener is set before loadAd so
     * that no callback is missed.
     */
    public final void loadTuiaBanner() {
        EventTracker.getInstance(this)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                        null, null,
                        "" + AppConfig.tuiaBannerId, "load");
        binding.streamerView.setAdListener(new FoxListener() {
            @Override
            public void onAdActivityClose(String s) {
            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaBannerId, "show");
            }

            @Override
            public void onAdClick() {

                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaBannerId, "click");

            }

            @Override
            public void onLoadFailed() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1114", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, null,
                                "" + AppConfig.tuiaBannerId, null);
                // onLoadFailed and onFailedToReceiveAd both bump the static banner counter. From
                // the third failure on, they write today's banner fail date, and if the feed also
                // failed today they set index 3 of both weight lists to -0.001.
                AppConfig.tuiaBannerFailCount++;
                if (AppConfig.tuiaBannerFailCount >= 3) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, "");
                    if (pref.equals(todayString)) {
                        AppConfig.adWeights.set(3, -0.001);
                        AppConfig.backupAdWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, todayString);
                }
            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaBannerId, "receive");
            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null,
                                null, null,
                                "" + AppConfig.tuiaBannerId, "close");
            }

            @Override
            public void onFailedToReceiveAd() {

                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1114", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, null,
                                "" + AppConfig.tuiaBannerId, null);
                AppConfig.tuiaBannerFailCount++;
                if (AppConfig.tuiaBannerFailCount >= 3) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, "");
                    if (pref.equals(todayString)) {
                        AppConfig.adWeights.set(3, -0.001);
                        AppConfig.backupAdWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, todayString);
                }
            }
        });
        binding.streamerView.loadAd(AppConfig.tuiaBannerId);
    }

    /**
     * The activity itself is the NativeExpressADListener, so the result arrives in onADLoaded or
     * onNoAD below. loadAD(1) asks for one ad.
     */
    public final void loadTencentAd() {
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null,
                        null, null,
                        AppConfig.tencentBannerId, "load");
        // 创建NativeExpressAD实例，并设置广告监听器
        tencentNativeAd = new NativeExpressAD(context, buildTencentAdSize(), AppConfig.tencentBannerId, this);
        tencentNativeAd.loadAD(1);

    }

    @Override
    public void onRefreshStart() {
        // The return value is ignored; the call only stamps lastRefreshTime, so an onResume within
        // one second after this returns before refreshing.
        canRefresh();
    }

    @Override
    public void onGoodsEmpty() {
        // With no goods to show, any ad view in the container is removed too.
        binding.contentContainer.removeAllViews();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void openBanner(String url, String title) {
        // Taps within one second of the last accepted goods or banner tap are dropped, and with no
        // network a toast is shown instead of opening the page.
        if (!canClickGoods()) {
            return;
        }

        if (NetworkUtils.getNetworkType(context).equals("NONE")) {
            Toast.makeText(context, R.string.network_error_retry, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // WebActivity receives the title and url plus the fixed "from" value 3001 passed here.
        bundle.putInt("from", 3001);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        // The error code and message are logged first, whatever branch follows.
        EventTracker.getInstance(context)
                .logAdEvent("1111", "noad", System.currentTimeMillis() + "", null, null, null,
                        null, adError.getErrorCode() + "",
                        AppConfig.tencentBannerId, adError.getErrorMsg());
        // Codes 6000 and 5004 retire index 0 right away, while 3001 and 3003 do so only from the
        // third such failure, counted in a static field. Both write the tencent fail date, and
        // they change only adWeights, not backupAdWeights.
        if (adError.getErrorCode() == 6000 || adError.getErrorCode() == 5004) {
            AppConfig.adWeights.set(0, -0.001);
            PrefHelper.setStringPref(this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
        }

        if (adError.getErrorCode() == 3001 || adError.getErrorCode() == 3003) {
            AppConfig.tencentFailCount++;
            if (AppConfig.tencentFailCount >= 3) {
                AppConfig.adWeights.set(0, -0.001);
                PrefHelper.setStringPref(this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
            }
        }

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onDoubleLogin() {
        // A static flag in AppConfig stops a second dialog from being stacked while one is
        // showing; both buttons and onDestroy clear it.
        if (!AppConfig.loginDialogShowing) {
            rewardDialog = new AlertDialog.Builder(context, R.style.JDialog).create();
            View view = LayoutInflater.from(context).inflate(R.layout.login_guide, null);
            TextView loginGuideTv = view.findViewById(R.id.login_guide_tv);
            loginGuideTv.setText(R.string.reward_login_guide);
            Button cancel = view.findViewById(R.id.cancel);
            Button gotoLogin = view.findViewById(R.id.goto_login);
            // The custom view is set after show(), so it takes the place of the layout the
            // AlertDialog builds when it is first shown; the window is resized afterwards for the
            // same reason.
            rewardDialog.show();
            // Not cancelable, so only the two buttons close it and reset the shared flag.
            rewardDialog.setCancelable(false);
            rewardDialog.setContentView(view);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRewardDialog(WelfareActivity.this).dismiss();
                    AppConfig.loginDialogShowing = false;

                    // Cancel logs the user out here: the stored login state is overwritten and
                    // both cached user objects are cleared.
                    PrefHelper.saveLoginState(getContext(WelfareActivity.this), "", true, false);

                    UserCache.getInstance(getContext(WelfareActivity.this).getApplicationContext()).setUser(null);
                    UserCache.getInstance(getContext(WelfareActivity.this).getApplicationContext()).setActivity(null);
                }
            });
            gotoLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going to login keeps the stored state and only opens LoginActivity.
                    Intent intent = new Intent(getContext(WelfareActivity.this), LoginActivity.class);
                    startActivity(intent);
                    getRewardDialog(WelfareActivity.this).dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            // Width is fixed at 320dp converted by DeviceUtil, and the height wraps the content.
            rewardDialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null,
                        null, null,
                        AppConfig.tencentBannerId, "show");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null,
                        null, null,
                        AppConfig.tencentBannerId, "click");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null,
                        null, null,
                        AppConfig.tencentBannerId, "close");
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

        // A "receive" event is logged for every load, before the view is shown.
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null,
                        null, null,
                        AppConfig.tencentBannerId, "receive");

        // Only one tencent view is kept: the old one is destroyed before the reference is
        // overwritten.
        if (tencentAdView != null) {
            tencentAdView.destroy();
        }
        tencentAdView = list.get(0);
        // render() is called before the view is attached; the container is emptied first so that
        // the new ad is its only child.
        tencentAdView.render();
        if (binding.contentContainer.getChildCount() > 0) {
            binding.contentContainer.removeAllViews();
        }

        binding.contentContainer.addView(tencentAdView);

    }

    /**
     * 构建腾讯广告尺寸
     *
     * @return 广告尺寸
     */
    public final ADSize buildTencentAdSize() {
        // The ad width is the stored screen width in pixels, converted to dp by DeviceUtil; height
        // is left to ADSize.AUTO_HEIGHT.
        int width = (int) DeviceUtil.pxToDp(context, AppConfig.screenWidth);
        return new ADSize(width, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onDestroy() {
        // Clears the shared dialog flag as well, so a later screen can show the login dialog.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }

        // Clean-up depends on the strategy drawn last, so a loader started under an earlier
        // strategy gets no clean-up here.
        switch (adStrategy) {
            case 104:
                FoxStreamerView streamerView = binding.streamerView;
                if (streamerView != null) {
                    streamerView.destroy();
                }
                if (infoFeedHolder != null) {
                    infoFeedHolder.destroy();
                }
                break;
            case 102:
                // adFlagTrue false means this instance started a csj load, whatever its outcome,
                // and only then does the attempt count for currentAdPosId grow. For example, no
                // row for today means a row with count 1 is inserted, and an existing count of 2
                // becomes 3.
                if (!adFlagTrue) {
                    if (csjExpressAd != null) {
                        csjExpressAd.destroy();
                    }

                    String todayStr = TimeUtil.getToday();
                    AdErrorEntity queryResult = adDbHelper.query(currentAdPosId, todayStr);
                    if (null == queryResult) {
                        AdErrorEntity errorEntity = new AdErrorEntity();
                        errorEntity.setAdId(currentAdPosId);
                        errorEntity.setCurDate(todayStr);
                        errorEntity.setCount(1);
                        adDbHelper.insert(errorEntity);
                    } else {
                        queryResult.setCount(queryResult.getCount() + 1);
                        adDbHelper.update(queryResult);
                    }
                }
                break;
            case 105:
                // Fields are nulled after release so that onBackPressed no longer consults a
                // released video ad.
                if (iflyBannerAd != null) {
                    iflyBannerAd.destroy();
                    iflyBannerAd = null;
                }
                if (iflyVideoAd != null) {
                    iflyVideoAd.release();
                    videoContainer = null;
                    iflyVideoAd = null;
                }

                break;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A second onResume within one second of the last canRefresh call does nothing, so the
        // marquee is not restarted and the list is not refreshed.
        if (!canRefresh()) {
            return;
        }

        presenter.startMarquee();

        // Only the first accepted resume passes true to refresh; every later one passes false.
        if (firstResume) {
            presenter.refresh(true);
            firstResume = false;
        } else {
            presenter.refresh(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the marquee while the screen is hidden; onResume starts it again.
        presenter.stopMarquee();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful return from the product page opened with request 201 jumps to TopActivity
        // with the "recreation_tab" tab; CLEAR_TOP removes the screens above it, and this one
        // finishes.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            Intent intent = new Intent(context, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("go_tab", "recreation_tab");
            startActivity(intent);
            finish();
        }
    }

    public boolean canClickGoods() {
        // Allows at most one click per second, counted from the last accepted click. For example,
        // with lastClickTime 5000 a click at 5800 gives 4800 <= 5000 and is refused, leaving
        // lastClickTime unchanged, while one at 6001 is accepted and stored.
        if (SystemClock.uptimeMillis() - 1000 <= lastClickTime) {
            return false;
        } else {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
    }

    public boolean canRefresh() {
        try {
            // The timestamp is updated even on refusal, so calls arriving less than a second apart
            // keep refusing. For example, calls at 5000, 5900 and 6800 refuse the last two, since
            // each is within 1000 ms of the one before.
            if (SystemClock.uptimeMillis() - 1000 <= lastRefreshTime) {
                lastRefreshTime = SystemClock.uptimeMillis();
                return false;
            } else {
                lastRefreshTime = SystemClock.uptimeMillis();
                return true;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Requests one csj banner for currentAdPosId. The result is bound and rendered in
     * onNativeExpressAdLoad, and bindCsjAd puts it into contentContainer once rendering succeeds.
     */
    public final void loadCsjBanner() {
        //触发广告加载请求时调用
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                        null, null,
                        currentAdPosId, "load");

        // An exception from SDK init is swallowed and the load goes ahead anyway.
        try {
            //初始化广告SDK
            AdSdkManager.init(context);
        } catch (Exception e) {

        }

        // The width is the screen width in dp, and the height is 0.67 of the screen width before
        // conversion. For example, a screenWidth of 1080 px gives (int) 723.6 = 723 px, then
        // converted to dp.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(currentAdPosId)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                //定义广告数量
                .setAdCount(1)
                //控制Banner 渲染宽高  单位dp
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(context, AppConfig.screenWidth), (int) DeviceUtil.pxToDp(context, (int) (AppConfig.screenWidth * 0.67)))
                .setImageAcceptedSize(640, 320)
                .build();


        // The loader is created and permission is requested before loadBannerExpressAd is called.
        csjAdNative = AdSdkManager.get().createAdNative(context);
        AdSdkManager.get().requestPermissionIfNecessary(context);
        //此处加载Banner广告
        csjAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1113", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, code + "", getCodeId(WelfareActivity.this), message);

                // Only codes 20001 and 0 mark the banner failed for today; if the native position
                // also failed today, index 1 of both weight lists is set to -0.001.
                if (code == 20001 || code == 0) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.CSJ_NATIVE_FAIL_DATE, "");
                    if (pref.equals(todayString)) {
                        AppConfig.adWeights.set(1, -0.001);
                        AppConfig.backupAdWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, todayString);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list returns with no "receive" event and no failure record.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                                null, null,
                                getCodeId(WelfareActivity.this), "receive");

                csjExpressAd = ads.get(0);

                // Asks the SDK to rotate creatives every 30000 ms.
                csjExpressAd.setSlideIntervalTime(30000);
                // The listeners are bound before render(), so that the render result reaches
                // onRenderSuccess.
                bindCsjAd(csjExpressAd);
                csjExpressAd.render();
            }
        });
    }

    //设置百度广告
    public final void loadBaiduBanner(FrameLayout container,
                                      String posId, int width, int height) {
        //触发广告加载请求时调用
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null,
                        null, null,
                        AppConfig.baiduBannerId, "load");

        // The width and height arguments form a 20:3 aspect ratio for the view, not sizes in
        // pixels.
        AdView adView = new AdView(this, posId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject info) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null,
                                null, null,
                                AppConfig.baiduBannerId, "show");
            }

            @Override
            public void onAdReady(AdView adView) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null,
                                null, null,
                                AppConfig.baiduBannerId, "receive");
            }

            @Override
            public void onAdFailed(String reason) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1112", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, reason,
                                AppConfig.baiduBannerId, null);
                // Counted in a static field across instances: from the third failure on, index 2
                // of both weight lists is set to -0.001 and today's fail date is written, with no
                // other format checked.
                AppConfig.baiduFailCount++;
                if (AppConfig.baiduFailCount >= 3) {
                    AppConfig.adWeights.set(2, -0.001);
                    AppConfig.backupAdWeights.set(2, -0.001);
                    String todayString = TimeUtil.getToday();
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.BAIDU_FAIL_DATE, todayString);
                }
            }

            @Override
            public void onAdClick(JSONObject arg0) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null,
                                null, null,
                                AppConfig.baiduBannerId, "click");
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null,
                                null, null,
                                AppConfig.baiduBannerId, "close");
            }

        });

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // The shorter screen side is used so the ad fits either orientation. For example,
        // 1080x2340 gives adWidth 1080 and adHeight 1080*3/20 = 162; multiplying before dividing
        // keeps the integer result exact.
        int adWidth = Math.min(dm.widthPixels, dm.heightPixels);
        int adHeight = adWidth * height / width;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(adWidth, adHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(adView, rlp);
    }

    /**
     * Shared by the csj banner and native loaders. A successful render replaces whatever is in
     * contentContainer with the ad view, and a failed render leaves the container unchanged.
     */
    public final void bindCsjAd(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // 广告被点击
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                                null, null,
                                getCodeId(WelfareActivity.this), "click");

            }

            @Override
            public void onAdShow(View view, int type) {
                // 广告展示
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                                null, null,
                                getCodeId(WelfareActivity.this), "show");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 渲染成功后加入容器
                getBinding(WelfareActivity.this).contentContainer.removeAllViews();
                // The rendered view is added only after the container is emptied, so the container
                // never holds two ads.
                getBinding(WelfareActivity.this).contentContainer.addView(view);
            }
        });

        //设置 dislike 回调
        setDislikeCallback(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        }

    }

    /**
     * Passes this activity as the host for the dislike picker; choosing a reason logs "close" and
     * empties contentContainer.
     */
    public final void setDislikeCallback(TTNativeExpressAd ad) {
        // 设置 Dislike 的回调，在回调中对广告进行移除
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                                null, null,
                                getCodeId(WelfareActivity.this), "close");

                getBinding(WelfareActivity.this).contentContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }


            @Override
            public void onRefuse() {
            }
        });

    }

    /**
     * Creates a new banner object each call and stores it, so the receive callback shows the
     * newest one. When flag is false the banner is loaded but never attached to the container.
     */
    public final void loadIflyBanner(boolean flag) {
        EventTracker.getInstance(this)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                        null, null,
                        "" + AppConfig.iflyBannerId, "load");
        iflyBannerAd = IFLYBannerAd.createBannerAd(this, AppConfig.iflyBannerId);
        iflyBannerAd.setParameter("oaid", WisewalkApplication.getOaid());
        if (flag) {
            binding.contentContainer.removeAllViews();
            binding.contentContainer.addView(iflyBannerAd);
        }
        // Every banner shares the single listener held in iflyBannerListener.
        iflyBannerAd.loadAd(iflyBannerListener);

    }

    //讯飞横幅广告监听
    public IFLYAdListener iflyBannerListener = new IFLYAdListener() {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onAdReceive() {
            // showAd runs on whatever iflyBannerAd holds when the callback fires, before the
            // receive event is logged.
            getBannerAd(WelfareActivity.this).showAd();
            EventTracker.getInstance(WelfareActivity.this)
                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                            null, null,
                            "" + AppConfig.iflyBannerId, "receive");
        }

        @Override
        public void onAdFailed(AdError adError) {
            EventTracker.getInstance(WelfareActivity.this)
                    .logAdEvent("1115", "noad", System.currentTimeMillis() + "", null, null, null,
                            null, adError.getErrorCode() + "",
                            AppConfig.iflyBannerId, adError.getErrorDescription());
            // 加载广告出错时回调
            if (adError.getErrorCode() == 70204 || adError.getErrorCode() == 70203) {
                // Only codes 70204 and 70203 mark the banner failed today; when native and video
                // also failed today, index 4 of both weight lists is set to -0.001.
                String todayString = TimeUtil.getToday();
                String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String pref1 = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                if (pref.equals(todayString) && pref1.equals(todayString)) {
                    AppConfig.adWeights.set(4, -0.001);
                    AppConfig.backupAdWeights.set(4, -0.001);
                }
                PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, todayString);
            }
        }

        @Override
        public void onAdExposure() {
            // 广告展示成功回调
            EventTracker.getInstance(WelfareActivity.this)
                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                            null, null,
                            "" + AppConfig.iflyBannerId, "show");
        }

        @Override
        public void onAdClick() {
            // 广告被点击的回调
            EventTracker.getInstance(WelfareActivity.this)
                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                            null, null,
                            "" + AppConfig.iflyBannerId, "click");
        }

        @Override
        public void onAdClose() {
            // 广告被关闭
            EventTracker.getInstance(WelfareActivity.this)
                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                            null, null,
                            "" + AppConfig.iflyBannerId, "close");
        }
    };

    /**
     * Loading runs in two steps: onAdLoaded stores the data and asks for caching, then
     * onVideoCached builds the player view. The flag is captured by the listener, so a preload
     * with false stops after caching.
     */
    public final void loadIflyVideo(boolean flag) {
        EventTracker.getInstance(this)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                        null, null,
                        "" + AppConfig.iflyVideoId, "load");
        iflyVideoAd = new IFLYVideoAd(this, AppConfig.iflyVideoId, 0, new IFLYVideoListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAdLoaded(VideoDataRef videoDataRef) {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                null, null,
                                "" + AppConfig.iflyVideoId, "receive");
                // The data reference is stored before caching starts, because onVideoCached and
                // the click handlers read it through getVideoDataRef.
                setVideoDataRef(WelfareActivity.this, videoDataRef);
                //缓存视频到本地
                getIflyVideoAd(WelfareActivity.this).cacheVideo();
            }

            @Override
            public void onVideoCached() {
                // Preloads end here: the video stays cached, but nothing is shown.
                if (!flag) {
                    return;
                }
                // The inflated layout supplies video_frame, which holds the video view and the
                // click overlays.
                RelativeLayout videoContainerLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_video_container, null);
                RelativeLayout videoFrame = videoContainerLayout.findViewById(R.id.video_frame);

                if (getIflyVideoAd(WelfareActivity.this) != null) {
                    // The container is sized to the full width and the height reported by the
                    // loaded video data.
                    setVideoContainer(WelfareActivity.this, getIflyVideoAd(WelfareActivity.this).getVideoView());
                    getVideoContainer(WelfareActivity.this).setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, getVideoDataRef(WelfareActivity.this).getHeight()));

                    //加载并播放广告
                    getIflyVideoAd(WelfareActivity.this).showAd();
                    //把videoContainer添加到您的布局UI中播放
                    videoFrame.addView(getVideoContainer(WelfareActivity.this));

                    // Four transparent overlays are laid over the video, and each forwards a tap
                    // to VideoDataRef.onClick. Top covers 0 to h/2-18dp and bottom covers h/2+18dp
                    // to h-29dp across the full width, while left and right are screenWidth/2-18dp
                    // wide and h-28dp tall. This leaves a 36dp square at the centre and roughly
                    // the bottom 28dp uncovered, where taps reach the video view.
                    RelativeLayout topClickBtn = new RelativeLayout(WelfareActivity.this);
                    topClickBtn.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            getVideoDataRef(WelfareActivity.this).getHeight() / 2 - DeviceUtil.dpToPx(WelfareActivity.this, 18.0F)));
                    videoFrame.addView(topClickBtn);
                    RelativeLayout bottomClickBtn = new RelativeLayout(WelfareActivity.this);
                    RelativeLayout.LayoutParams bottomClickBtnParams = new RelativeLayout.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            getVideoDataRef(WelfareActivity.this).getHeight() / 2 - DeviceUtil.dpToPx(WelfareActivity.this, 47.0F));
                    bottomClickBtnParams.setMargins(0, getVideoDataRef(WelfareActivity.this).getHeight() / 2 + DeviceUtil.dpToPx(WelfareActivity.this, 18.0F), 0, 0);
                    bottomClickBtn.setLayoutParams(bottomClickBtnParams);
                    videoFrame.addView(bottomClickBtn);

                    RelativeLayout leftClickBtn = new RelativeLayout(WelfareActivity.this);
                    leftClickBtn.setLayoutParams(new RelativeLayout.LayoutParams(
                            AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(WelfareActivity.this, 18.0F),
                            getVideoDataRef(WelfareActivity.this).getHeight() - DeviceUtil.dpToPx(WelfareActivity.this, 28.0F)));

                    videoFrame.addView(leftClickBtn);

                    RelativeLayout rightClickBtn = new RelativeLayout(WelfareActivity.this);
                    RelativeLayout.LayoutParams rightClickBtnParams = new RelativeLayout.LayoutParams(
                            AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(WelfareActivity.this, 18.0F),
                            getVideoDataRef(WelfareActivity.this).getHeight() - DeviceUtil.dpToPx(WelfareActivity.this, 28.0F));
                    rightClickBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    rightClickBtn.setLayoutParams(rightClickBtnParams);
                    videoFrame.addView(rightClickBtn);


                    topClickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getVideoDataRef(WelfareActivity.this).onClick(getVideoContainer(WelfareActivity.this));
                            EventTracker.getInstance(WelfareActivity.this)
                                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                            null, null,
                                            "" + AppConfig.iflyVideoId, "click");
                        }
                    });

                    bottomClickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getVideoDataRef(WelfareActivity.this).onClick(getVideoContainer(WelfareActivity.this));
                            EventTracker.getInstance(WelfareActivity.this)
                                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                            null, null,
                                            "" + AppConfig.iflyVideoId, "click");
                        }
                    });

                    leftClickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getVideoDataRef(WelfareActivity.this).onClick(getVideoContainer(WelfareActivity.this));
                            EventTracker.getInstance(WelfareActivity.this)
                                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                            null, null,
                                            "" + AppConfig.iflyVideoId, "click");
                        }
                    });

                    rightClickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getVideoDataRef(WelfareActivity.this).onClick(getVideoContainer(WelfareActivity.this));
                            EventTracker.getInstance(WelfareActivity.this)
                                    .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                            null, null,
                                            "" + AppConfig.iflyVideoId, "click");
                        }
                    });

                }
                // The assembled layout takes the place of any ad already in contentContainer. This
                // also runs when iflyVideoAd was null and the frame is empty.
                getBinding(WelfareActivity.this).contentContainer.removeAllViews();
                getBinding(WelfareActivity.this).contentContainer.addView(videoContainerLayout);

                // The "show" event is logged only if onExposure reports true; any exception there
                // is swallowed so playback still starts.
                try {
                    boolean exposed = getVideoDataRef(WelfareActivity.this).onExposure(getVideoContainer(WelfareActivity.this));
                    if (exposed) {
                        EventTracker.getInstance(WelfareActivity.this)
                                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                        null, null,
                                        "" + AppConfig.iflyVideoId, "show");
                    }
                } catch (Exception ee) {

                }

                if (getIflyVideoAd(WelfareActivity.this) != null) {
                    getIflyVideoAd(WelfareActivity.this).startPlay();
                }
            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoReplay() {

            }

            @Override
            public void onAdClick() {
                // Clicks reported by the SDK itself are forwarded and logged the same way as
                // overlay taps.
                getVideoDataRef(WelfareActivity.this).onClick(getVideoContainer(WelfareActivity.this));
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                null, null,
                                "" + AppConfig.iflyVideoId, "click");
            }

            @Override
            public void onAdFailed(AdError adError) {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1115", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, adError.getErrorCode() + "",
                                AppConfig.iflyVideoId, adError.getErrorDescription());
                // Only codes 70204 and 70203 mark video failed today, so onMarqueeShown skips
                // video for the rest of the day; when banner and native also failed today, index 4
                // is retired in both lists.
                if (adError.getErrorCode() == 70204 || adError.getErrorCode() == 70203) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String pref1 = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                    if (pref.equals(todayString) && pref1.equals(todayString)) {
                        AppConfig.adWeights.set(4, -0.001);
                        AppConfig.backupAdWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, todayString);
                }
            }
        });

        iflyVideoAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyVideoAd.loadAd();

    }

    /**
     * Loads one native ad. When flag is true, it builds a card from the returned title,
     * description, source mark and image and puts it in contentContainer; when false, it only
     * stores the data.
     */
    public final void loadIflyNative(boolean flag) {
        EventTracker.getInstance(this)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                        null, null,
                        "" + AppConfig.iflyNativeId, "load");
        iflyNativeAd = new IFLYNativeAd(this, AppConfig.iflyNativeId, new IFLYNativeListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAdLoaded(NativeDataRef nativeDataRef) {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                null, null,
                                "" + AppConfig.iflyNativeId, "receive");
                // The data is stored even for preloads, before the flag check returns.
                setNativeDataRef(WelfareActivity.this, nativeDataRef);
                if (!flag) {
                    return;
                }
                View nativeAdView = LayoutInflater.from(WelfareActivity.this).inflate(R.layout.ad_native_express, null);
                // Glide is called only when an image URL is present, so the icon stays as inflated
                // otherwise.
                if (!TextUtils.isEmpty(getNativeDataRef(WelfareActivity.this).getImgUrl())) {
                    Glide.with(WelfareActivity.this)
                            .load(getNativeDataRef(WelfareActivity.this).getImgUrl())
                            .into((ImageView) nativeAdView.findViewById(R.id.ad_icon));
                }
                ((TextView) nativeAdView.findViewById(R.id.ad_desc)).setText(getNativeDataRef(WelfareActivity.this).getTitle());
                ((TextView) nativeAdView.findViewById(R.id.ad_text)).setText(getNativeDataRef(WelfareActivity.this).getDesc());
                ((TextView) nativeAdView.findViewById(R.id.ad_source)).setText(getNativeDataRef(WelfareActivity.this).getAdSourceMark());

                getBinding(WelfareActivity.this).contentContainer.removeAllViews();
                getBinding(WelfareActivity.this).contentContainer.addView(nativeAdView);
                // Exposure is reported against the icon view after the card is attached, and
                // "show" is logged only if onExposure returns true.
                if (getNativeDataRef(WelfareActivity.this).onExposure(nativeAdView.findViewById(R.id.ad_icon))) {
                    EventTracker.getInstance(WelfareActivity.this)
                            .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                    null, null,
                                    "" + AppConfig.iflyNativeId, "show");
                }

                // A tap anywhere on the card forwards that view to NativeDataRef.onClick and logs
                // a click.
                nativeAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getNativeDataRef(WelfareActivity.this).onClick(view);
                        EventTracker.getInstance(WelfareActivity.this)
                                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null,
                                        null, null,
                                        "" + AppConfig.iflyNativeId, "click");
                    }
                });

            }

            @Override
            public void onAdFailed(AdError adError) {
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1115", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, adError.getErrorCode() + "",
                                AppConfig.iflyNativeId, adError.getErrorDescription());
                // 加载广告出错时回调
                if (adError.getErrorCode() == 70204 || adError.getErrorCode() == 70203) {
                    // Codes 70204 and 70203 mark native failed today; when banner and video also
                    // failed today, index 4 of both weight lists is set to -0.001.
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String pref1 = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                    if (pref.equals(todayString) && pref1.equals(todayString)) {
                        AppConfig.adWeights.set(4, -0.001);
                        AppConfig.backupAdWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, todayString);
                }
            }

        });
        iflyNativeAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyNativeAd.loadAd();
    }


    @Override
    public void onBackPressed() {
        // If the video ad reports that it handled back, the press stops there; otherwise the
        // activity closes as usual.
        if (iflyVideoAd != null && iflyVideoAd.backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Requests one csj native express ad for currentAdPosId; it shares bindCsjAd with the banner
     * loader, so the view appears only after onRenderSuccess.
     */
    public final void loadCsjNativeExpress() {
        EventTracker.getInstance(context)
                .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                        null, null,
                        currentAdPosId, "load");
        try {
            AdSdkManager.init(this);
        } catch (Exception e) {

        }

        csjNativeAdLoader = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);
        // The container is cleared before the request, so the old ad is gone while the new one
        // loads.
        binding.contentContainer.removeAllViews();
        // Only the width is constrained, to the screen width in dp; the requested height is 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(currentAdPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(context, AppConfig.screenWidth), 0.0F) //期望模板广告view的size
                .build();

        csjNativeAdLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告加载失败，移除容器中的view
                getBinding(WelfareActivity.this).contentContainer.removeAllViews();

                // The container has already been emptied on error, so the failure leaves the area
                // blank.
                EventTracker.getInstance(WelfareActivity.this)
                        .logAdEvent("1113", "noad", System.currentTimeMillis() + "", null, null, null,
                                null, code + "",
                                getCodeId(WelfareActivity.this), message);

                // Codes 20001 and 0 write today's native fail date, so the next csj pick uses the
                // banner position; if the banner also failed today, index 1 of both weight lists
                // is set to -0.001.
                if (code == 20001 || code == 0) {
                    String todayString = TimeUtil.getToday();
                    String pref = PrefHelper.getStringPref(WelfareActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, "");
                    if (pref.equals(todayString)) {
                        AppConfig.adWeights.set(1, -0.001);
                        AppConfig.backupAdWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(WelfareActivity.this, PrefKeys.CSJ_NATIVE_FAIL_DATE, todayString);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                EventTracker.getInstance(getContext(WelfareActivity.this))
                        .logAdEvent("1006", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null,
                                null, null,
                                getCodeId(WelfareActivity.this), "receive");

                // The new ad overwrites csjExpressAd without destroying the previous one;
                // onDestroy destroys only the one held last.
                csjExpressAd = ads.get(0);
                bindCsjAd(csjExpressAd);
                csjExpressAd.render();

            }
        });
    }

    /**
     * The static accessors below read or write the activity's fields at call time, so a listener
     * created earlier sees the values current when it fires.
     */
    public static Context getContext(WelfareActivity activity) {
        return activity.context;
    }

    public static TTNativeExpressAd getCsjExpressAd(WelfareActivity activity) {
        return activity.csjExpressAd;
    }

    /**
     * Each setter returns the value it just stored, so a call can be used as an expression.
     */
    public static TTNativeExpressAd setCsjExpressAd(WelfareActivity activity, TTNativeExpressAd csjExpressAd) {
        activity.csjExpressAd = csjExpressAd;
        return activity.csjExpressAd;
    }

    /**
     * Delegates to bindCsjAd on the given activity.
     */
    public static void bindExpressAd(WelfareActivity activity, TTNativeExpressAd expressAd) {
        activity.bindCsjAd(expressAd);
    }

    public static StreamerFeedBinding getBinding(WelfareActivity activity) {
        return activity.binding;
    }

    public static AlertDialog getRewardDialog(WelfareActivity activity) {
        return activity.rewardDialog;
    }

    /**
     * Returns the csj position chosen in onMarqueeShown; the csj callbacks log it as the position
     * id.
     */
    public static String getCodeId(WelfareActivity activity) {
        return activity.currentAdPosId;
    }

    /**
     * Returns the banner created last, the one the shared banner listener shows.
     */
    public static IFLYBannerAd getBannerAd(WelfareActivity activity) {
        return activity.iflyBannerAd;
    }

    public static VideoDataRef getVideoDataRef(WelfareActivity activity) {
        return activity.videoDataRef;
    }

    public static VideoDataRef setVideoDataRef(WelfareActivity activity, VideoDataRef videoDataRef) {
        activity.videoDataRef = videoDataRef;
        return activity.videoDataRef;
    }

    public static IFLYVideoAd getIflyVideoAd(WelfareActivity activity) {
        return activity.iflyVideoAd;
    }

    public static ViewGroup getVideoContainer(WelfareActivity activity) {
        return activity.videoContainer;
    }

    public static ViewGroup setVideoContainer(WelfareActivity activity, ViewGroup videoContainer) {
        activity.videoContainer = videoContainer;
        return activity.videoContainer;
    }

    public static NativeDataRef getNativeDataRef(WelfareActivity activity) {
        return activity.nativeDataRef;
    }

    public static NativeDataRef setNativeDataRef(WelfareActivity activity, NativeDataRef nativeDataRef) {
        activity.nativeDataRef = nativeDataRef;
        return activity.nativeDataRef;
    }


}
