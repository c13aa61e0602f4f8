/*
 * Shows a product detail page whose view model handles product loading, buying and login prompts,
 * and fills one ad slot, binding.contentFrame, from one of several ad SDKs picked for each visit.
 * onCreate draws a weighted index from AppConfig.bannerWeights, maps it to adStrategy 101 to 106
 * and calls the matching dealWith method. Each loader logs a load event, then its callbacks log
 * receive, show, click and close events through EventTracker and swap their view into
 * contentFrame. Failures are kept as per-day dates in PrefHelper, process-wide counters and
 * weights in AppConfig, and a per-day count in AdErrorDao, and later onCreate calls read them
 * back. onDestroy releases the SDK objects held for the chosen strategy and updates that count.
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
import app.net.UserCache;
import app.databinding2.PageBannerBinding;
import app.db.AdErrorDao;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.ProductDetailViewModel;
import app.ads.nav.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情页，按广告策略加载横幅广告
 */

public class GoodActivity extends BaseActivity implements SearchView, NativeExpressAD.NativeExpressADListener {

    /**
     * Data-binding handle for page_banner; contentFrame is the single slot every ad loader clears
     * and fills, and streamerView is the view that strategy 104 loads when it takes the streamer
     * path.
     */
    public PageBannerBinding binding;
    /**
     * View model built in initView from binding and productId, so it can only be created once both
     * are set in onCreate; strategy 106 hands banner loading to it.
     */
    public ProductDetailViewModel presenter;

    /**
     * Uptime in milliseconds of the last accepted tap; canClick compares against it to drop taps
     * that come less than one second apart.
     */
    public long lastClickTime;

    /**
     * Uptime in milliseconds of the last accepted refresh; canRefresh keeps it apart from
     * lastClickTime so a resume doesn't block the next tap.
     */
    public long lastCheckTime;
    public String productId;
    public AlertDialog exitDialog;

    /**
     * Slot id for the TTAdNative requests, set in onCreate to either the banner or the native id;
     * load, receive, show and close events and the AdErrorDao failure row in onDestroy are all
     * keyed by it.
     */
    public String codeId;
    public TTAdNative adNative;
    public TTAdNative expressAdNative;
    //穿山甲广告
    public TTNativeExpressAd csjAd;
    /**
     * Holds one row per slot id and date with the number of visits on which that slot's ad never
     * showed; read in onCreate and written in onDestroy.
     */
    public AdErrorDao adErrorDao;
    /**
     * Starts true so onDestroy counts nothing when no TTAdNative request was made; it is set false
     * just before a request and back to true when the ad shows or fails to render, so a false
     * value at onDestroy adds one to today's count.
     */
    public Boolean adShown = true;
    //科大讯飞广告
    public IFLYNativeAd nativeAd;
    public IFLYBannerAd bannerAd;
    public IFLYVideoAd videoAd;
    public NativeDataRef nativeDataRef;
    public VideoDataRef videoDataRef ;
    /**
     * Video view taken from videoAd once the video is cached; it is passed to videoDataRef for
     * both click and exposure reports.
     */
    public ViewGroup videoContainer;
    /**
     * Set only by the feed path of strategy 104; onDestroy checks it for null because the streamer
     * path leaves it unset.
     */
    public FoxTempletInfoFeedHolder infoFeedHolder;
    //多策略广告
    // 101广点通 102穿山甲 103百度 104推啊 105科大讯飞 106由presenter处理
    public int adStrategy = 100;
    //广点通广告
    public NativeExpressAD tencentAd;
    /**
     * View currently shown for strategy 101; onADLoaded destroys the previous one before storing a
     * new one.
     */
    public NativeExpressADView tencentAdView;

    /**
     * Builds the page first and only then starts an ad, because strategy 106 calls
     * presenter.loadBannerAd and needs the view model that initView creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the strategy switch because case 102 queries it right away and onDestroy
        // writes to it later.
        adErrorDao = new AdErrorDao(this);

        setContentView(R.layout.page_banner);
        // Inflates page_banner through data binding and keeps the binding, whose contentFrame and
        // streamerView the ad loaders use.
        binding = DataBindingUtil.setContentView(this, R.layout.page_banner);

        // Extras may be absent; productId then stays null and is handed to the view model as it
        // is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("product_id");
        }
        initView();

        // Weighted random index into AppConfig.bannerWeights; index i maps to strategy 101 + i,
        // which matches the weight slots the failure handlers lower: 0 by onNoAD, 1 by the
        // TTAdNative handlers, 2 by the AdView handler, 3 by the Fox handlers and 4 by the IFLY
        // handlers.
        int defAdStrategy = DeviceUtil.pickWeightedRandomIndex(AppConfig.bannerWeights, 51);
        switch (defAdStrategy) {
            case 0:
                adStrategy = 101;
                break;
            case 1:
                adStrategy = 102;
                break;
            case 2:
                adStrategy = 103;
                break;
            case 3:
                adStrategy = 104;
                break;
            case 4:
                adStrategy = 105;
                break;
            case 5:
                adStrategy = 106;
                break;
            default:
                break;
        }

        // An index outside 0 to 5 leaves adStrategy at its initial 100, so none of these cases
        // runs and only the preload block below can start a request.
        switch (adStrategy) {
            case 101:
                dealWithTencentAd();
                break;
            case 102:

                //检查网络状态
                if (!NetworkUtils.getNetworkType(this).equals("NONE")) {
                    //检查上次获取广告的日期
                    String toy = TimeUtil.getToday();
                    // When the native slot already failed today, this visit requests the banner
                    // slot through dealWithCsjAd; otherwise it tries the native slot through
                    // dealWithCsjNativeAd. With no network at all, nothing is requested and
                    // adShown stays true.
                    if (PrefHelper.getStringPref(this, PrefKeys.CSJ_NATIVE_FAIL_DATE, "").equals(
                            toy)) {
                        codeId = AppConfig.CSJ_BANNER_ID;
                        // Skips the request once today's row for this slot reaches 3; e.g. a count
                        // of 2 allows one more try, and if that ad never shows, onDestroy raises
                        // the count to 3 and the slot is skipped for the rest of the day.
                        AdErrorEntity cscAdErrorEntity = adErrorDao.query(codeId, toy);
                        if (cscAdErrorEntity != null) {
                            if (cscAdErrorEntity.getCount() < 3) {
                                // Cleared only when a request is actually made, so onDestroy
                                // counts a failure just for visits that asked for an ad.
                                adShown = false;
                                dealWithCsjAd();
                            }
                        } else {
                            adShown = false;
                            dealWithCsjAd();
                        }
                    } else {
                        codeId = AppConfig.CSJ_NATIVE_ID;
                        AdErrorEntity ifLyAdErrorEntity = adErrorDao.query(codeId, toy);
                        if (ifLyAdErrorEntity != null) {
                            if (ifLyAdErrorEntity.getCount() < 3) {
                                adShown = false;
                                dealWithCsjNativeAd();
                            }
                        } else {
                            adShown = false;
                            dealWithCsjNativeAd();
                        }
                        // The white background is set only on the native path, even when the
                        // native request is skipped.
                        binding.contentFrame.setBackgroundColor(Color.WHITE);
                    }
                }
                break;
            case 103:
                // Passes 20 and 3 as the width and height ratio, so dealWithBaiduAd makes the view
                // 3/20 of the screen's shorter side tall.
                dealWithBaiduAd(binding.contentFrame, AppConfig.BAIDU_BANNER_ID, 20, 3);
                break;
            case 104:
                //检查上次获取广告的日期
                String tey = TimeUtil.getToday();
                // A feed failure dated today switches this visit to the streamer view; otherwise
                // the templated feed is tried.
                if (PrefHelper.getStringPref(this, PrefKeys.TUIA_FEED_FAIL_DATE, "").equals(tey)) {
                    dealWithTuiaNewsAd();
                    break;
                } else {
                    dealWithTuiaInfoAd();
                    break;
                }
            case 105:
                //检查上次获取广告的日期
                String td = TimeUtil.getToday();
                String bdToday = PrefHelper.getStringPref(this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String vdToday = PrefHelper.getStringPref(this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                // Video is tried unless it failed today; after that, a native failure dated today
                // picks the banner and anything else picks native. E.g. with today's date stored
                // for video but not for native, dealWithIFlyTekNative(true) runs.
                if (vdToday.equals("") || !vdToday.equals(td)) {
                    dealWithIFlyTekVideo(true);
                } else if (!bdToday.equals("") && bdToday.equals(td)) {
                    dealWithLinearIFlyTekBanner(true);
                } else {
                    dealWithIFlyTekNative(true);
                }
                break;
            case 106:
                // How the banner is loaded for this strategy is left to the view model.
                presenter.loadBannerAd();
                break;
            default:
                break;
        }
        // When strategy 105 is not in use, the AppConfig flags can still request any of the three
        // IFLY ads with addViews false, which fetches them without placing their views in
        // contentFrame.
        if (adStrategy != 105) {
            if (AppConfig.preloadIflyVideo) {
                dealWithIFlyTekVideo(false);
            }

            if (AppConfig.preloadIflyNative) {
                dealWithIFlyTekNative(false);
            }
            if (AppConfig.preloadIflyBanner) {
                dealWithLinearIFlyTekBanner(false);
            }
        }

    }

    /**
     * Passes this activity twice, the binding and productId to the view model, then binds it as
     * the layout's page variable so the layout can reach it.
     */
    public final void initView() {
        //创建并绑定presenter
        presenter = new ProductDetailViewModel(this, this,
                binding, productId);
        binding.setPage(presenter);
    }


    /**
     * 处理腾讯广告
     */
    public final void dealWithTencentAd() {
        //统计广点通广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null, AppConfig.TENCENT_BANNER_ID, "load");
        // NativeExpressAD reports back through this activity's NativeExpressADListener methods;
        // loadAD(1) asks for a single ad, which onADLoaded shows.
        tencentAd = new NativeExpressAD(this, getTencentAdSize(),
                AppConfig.TENCENT_BANNER_ID, this);
        tencentAd.loadAD(1);
    }

    /**
     * canRefresh allows this at most once a second of uptime; with a cached user the view model
     * gets onUserChanged, otherwise it only reloads the product.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canRefresh()) {
            if (UserCache.getInstance(getApplicationContext()).getUser() != null) {
                presenter.onUserChanged(UserCache.getInstance(getApplicationContext()).getUser());
            } else {
                presenter.loadProduct();
            }
        }

    }

    /**
     * Lets the video ad take Back first; when videoAd.backPressed() returns true the activity
     * stays open. videoAd can be set by strategy 105 or by the video preload.
     */
    @Override
    public void onBackPressed() {
        if (videoAd != null && videoAd.backPressed()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * loginDialogShowing is a global flag checked by showDoubleLogin, so dismissing the dialog
     * here must also clear it or no later screen could show the dialog.
     */
    @Override
    public void onDestroy() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        // Only the chosen strategy's objects are released here; cases 101, 103 and 106 release
        // nothing.
        switch (adStrategy) {
            case 101:
                break;
            case 102:
                if (csjAd != null) {
                    csjAd.destroy();
                }
                //广告未展示则累计当日失败次数
                if (!adShown) {
                    // Creates today's row for codeId with count 1 or adds one to it; onCreate
                    // reads the same row, so counts 1 and 2 still allow requests while 3 blocks
                    // them.
                    String td = TimeUtil.getToday();
                    AdErrorEntity csjAdErrorEntity = adErrorDao.query(codeId, td);
                    if (csjAdErrorEntity == null) {
                        AdErrorEntity cscAdErrorEntity = new AdErrorEntity();
                        cscAdErrorEntity.setAdId(codeId);
                        cscAdErrorEntity.setCurDate(td);
                        cscAdErrorEntity.setCount(1);
                        adErrorDao.insert(cscAdErrorEntity);
                    } else {
                        csjAdErrorEntity.setCount(csjAdErrorEntity.getCount() + 1);
                        adErrorDao.update(csjAdErrorEntity);
                    }
                }
                break;
            case 104:
                // streamerView belongs to the layout and may never have loaded; infoFeedHolder is
                // null when the streamer path ran.
                if (binding.streamerView != null) {
                    binding.streamerView.destroy();
                }
                if(infoFeedHolder!=null){
                    infoFeedHolder.destroy();
                }
                break;
            case 105:
                // Both fields are cleared after release, and videoContainer with them, so that
                // onBackPressed no longer consults the released video ad.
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
            default:
                break;
        }
        super.onDestroy();
    }

    /**
     * Returns true at most once per second of uptime and stores the time only when it does; e.g.
     * with lastCheckTime 5000, uptime 5800 gives 5000 >= 4800 and returns false, while uptime 6200
     * returns true and stores 6200.
     */
    public boolean canRefresh() {
        try {
            boolean refresh = true;
            if (lastCheckTime >= SystemClock.uptimeMillis() - 1000)
                refresh = false; // 刷新间隔不能小于1秒
            else
                lastCheckTime = SystemClock.uptimeMillis();
            return refresh;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same one-second gate as canRefresh, on its own field, so back and buyProduct taps are
     * throttled apart from page refreshes.
     */
    public boolean canClick() {
        boolean refresh = true;
        if (lastClickTime >= SystemClock.uptimeMillis() - 1000)
            refresh = false; // 点击间隔不能小于1秒
        else
            lastClickTime = SystemClock.uptimeMillis();
        return refresh;
    }


    /**
     * 处理穿山甲广告
     */
    public final void dealWithCsjAd() {
        //统计穿山甲广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "csj",
                "banner", null, null, null, codeId, "load");
        //初始化穿山甲SDK
        try {
            // Failures of AdSdkManager.init are swallowed, so the request below goes ahead with
            // whatever SDK state already exists.
            AdSdkManager.init(this);
        } catch (Exception ex) {
        }
        // Asks for one template ad as wide as the screen and 0.67 of that width tall, both
        // converted from px to dp; e.g. a width of 1080 px gives (int) 723.6 = 723 px for the
        // height before conversion.
        AdSlot adSlot = new AdSlot.Builder()
                //banner广告位id
                .setCodeId(codeId)
                //模版广告需要设置期望个性化模板广告的大小,单位dp 截广告宽度的2/3作为高度
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this,
                        AppConfig.screenWidth), DeviceUtil.pxToDp(this, (int) (AppConfig.screenWidth * 0.67)))
                .setImageAcceptedSize(640, 320)
                .build();
        // The ad loader comes from AdSdkManager, which is also asked to request any permissions it
        // needs before the load starts.
        adNative = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //统计穿山甲广告请求不到
                EventTracker.getInstance(GoodActivity.this).track("1113", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, code + "", codeId, message);
                //穿山甲广告platformCode = 1
                if (code == 20001 || code == 0) {
                    // Only error codes 20001 and 0 are recorded. Weight slot 1 in both lists drops
                    // to -0.001 only when the native slot also failed today, and today's banner
                    // date is stored, which the native handler checks in turn, so the lists change
                    // when the second of the pair fails on the same day.
                    if (PrefHelper.getStringPref(GoodActivity.this, PrefKeys.CSJ_NATIVE_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(1, -0.001);
                        AppConfig.feedWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list leaves contentFrame as it is and adShown false, so
                // onDestroy counts this visit as a failure.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                //统计穿山甲广告请求成功
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj", "banner", null,
                        null, null, codeId, "receive");
                // Takes the first ad, as only one was requested, and sets a 30 second rotation.
                csjAd = ads.get(0);
                //设置轮播的时间间隔
                csjAd.setSlideIntervalTime(30 * 1000);
                // The listener is bound before render() so the render result, which puts the view
                // on screen, has a listener to reach.
                bindCsjAdListener(csjAd);
                csjAd.render();
            }
        });

    }


    /**
     * 穿山甲广告展示监听器
     */
    public final void bindCsjAdListener(TTNativeExpressAd ad) {
        // Shared by both TTAdNative paths: render success swaps the ad view into contentFrame, and
        // show logs the event and marks adShown.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "csj",
                        "banner", null, null, null, codeId, "click");
            }

            @Override
            public void onAdShow(View view, int i) {
                //统计穿山甲广告展示
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "csj",
                        "banner", null, null, null, codeId, "show");
                adShown = true;
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // Render failure also sets adShown, so onDestroy adds to the count only when an ad
                // never came back or never rendered.
                adShown = true;

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Any earlier child, such as a previous ad, is removed so that only the new view
                // fills the slot.
                binding.contentFrame.removeAllViews();
                binding.contentFrame.addView(view);

            }
        });
        // Dislike handling is attached to the same ad so the user can close it from the ad view.
        bindDislike(ad);
        // 下载类广告无额外处理
        if (ad.getInteractionType() != 4) {
        }
    }

    /**
     * 广告dislike关闭监听器
     */
    public final void bindDislike(TTNativeExpressAd ad) {
        // Picking a dislike reason logs a close event and empties contentFrame; refusing or
        // cancelling the dislike dialog leaves the ad in place.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onRefuse() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(int i, String s) {
                //统计广告点击不感兴趣
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "csj",
                        "banner", null, null, null, codeId, "close");
                binding.contentFrame.removeAllViews();
            }
        });
    }

    /**
     * 百度广告处理方法
     *
     * @param contentFrame
     * @param adPlaceId
     * @param eightywidth  广告界面比例宽**
     * @param eightylength 广告界面比例高**
     */
    public final void dealWithBaiduAd(FrameLayout contentFrame, String adPlaceId, int eightywidth, int eightylength) {
        //统计百度广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "",
                "baidu",
                "banner", null, null, null, AppConfig.BAIDU_BANNER_ID, "load");
        // The view is created for the adPlaceId passed in, while every event logs
        // AppConfig.BAIDU_BANNER_ID.
        AdView adView = new AdView(this, adPlaceId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {

            }

            /**
             * 广告展示
             * @param jsonObject
             */
            @Override
            public void onAdShow(JSONObject jsonObject) {
                //统计百度广告展示
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "baidu",
                        "banner", null, null, null, AppConfig.BAIDU_BANNER_ID, "show");

            }

            /**
             * 广告点击
             * @param jsonObject
             */
            @Override
            public void onAdClick(JSONObject jsonObject) {
                //统计百度广告点击
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "baidu",
                        "banner", null, null, null, AppConfig.BAIDU_BANNER_ID, "click");
            }

            /**
             * 请求广告失败
             * @param s
             */
            @Override
            public void onAdFailed(String s) {
                //统计百度广告失败
                EventTracker.getInstance(GoodActivity.this).track("1112", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, s, AppConfig.BAIDU_BANNER_ID, null);
                //百度广告platformCode = 2
                AppConfig.baiduFailCount = AppConfig.baiduFailCount + 1;
                // baiduFailCount is a static in AppConfig, so failures add up across screens for
                // the life of the process; from the third one on, slot 2 of both weight lists is
                // set to -0.001 and today's date is stored under BAIDU_FAIL_DATE.
                if (AppConfig.baiduFailCount >= 3) {
                    AppConfig.bannerWeights.set(2, -0.001);
                    AppConfig.feedWeights.set(2, -0.001);
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.BAIDU_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                //统计百度广告点击关闭
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "baidu",
                        "banner", null, null, null, AppConfig.BAIDU_BANNER_ID, "close");
            }
        });


        RelativeLayout.LayoutParams layoutParams;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Uses the shorter screen side so the width matches portrait in either orientation; with
        // 20 and 3 from onCreate, a 1080 by 2160 screen gives 1080 by 1080 * 3 / 20 = 162 px,
        // using integer division.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int height = width * eightylength / eightywidth;
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The ad view is added without clearing contentFrame first.
        contentFrame.addView(adView, layoutParams);
    }

    /**
     * 广点通模板广告尺寸
     *
     * @return
     */
    public final ADSize getTencentAdSize() {

        // Width is the screen width in dp, and ADSize.AUTO_HEIGHT leaves the height to the SDK's
        // template.
        int width = (int) DeviceUtil.pxToDp(this,
                AppConfig.screenWidth);
        return new ADSize(width, ADSize.AUTO_HEIGHT);
    }


    @Override
    public void onBannerSelected(ArrayList<String> arrs, int index) {
        // Opens the image viewer on the chosen image of the list the view model supplies.
        startActivity(ShowImageActivity.createIntent(this, arrs, index));
    }

    @Override
    public void back() {
        // Throttled by canClick, so a double tap on back finishes only once.
        if (canClick()) {
            finish();
        }
    }

    @Override
    public void buyProduct(String id) {
        if (canClick()) {
            //订单详情
            Intent intent = new Intent(this, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_id", id);
            intent.putExtras(bundle);
            // Request code 301 is the one onActivityResult checks, so a successful order also
            // closes this page.
            startActivityForResult(intent, 301);
        }
    }

    @Override
    public void refreshPage() {
        // Reloads a TTAdNative banner using whatever codeId is set now; onNativeExpressAdLoad then
        // replaces csjAd with the new ad.
        dealWithCsjAd();
    }

    /**
     * 穿山甲原生模板广告
     */
    public final void dealWithCsjNativeAd() {
        //统计穿山甲广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "csj",
                "banner", null, null, null, codeId, "load");
        //初始化穿山甲SDK
        try {
            AdSdkManager.init(this);
        } catch (Exception ex) {
        }
        expressAdNative = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);
        // Empties the slot before the request, so a failed or empty load leaves nothing from an
        // earlier ad.
        binding.contentFrame.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this, AppConfig.screenWidth), 0)
                .build();
        // Only the width is fixed in the slot above, since 0 is passed as the height.
        expressAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Clears the slot again on error, in case anything was added while the request was
                // running.
                binding.contentFrame.removeAllViews();
                //统计穿山甲广告请求不到
                EventTracker.getInstance(GoodActivity.this).track("1113", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, i + "", codeId, s);
                //穿山甲广告platformCode = 1
                if (i == 20001 || i == 0) {
                    // Mirror of the banner path: weight slot 1 drops only if the banner slot
                    // already failed today, and then today's native date is stored, which switches
                    // onCreate to the banner slot for the rest of the day.
                    if (PrefHelper.getStringPref(GoodActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(1, -0.001);
                        AppConfig.feedWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.CSJ_NATIVE_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                //统计穿山甲广告请求成功
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj",
                        "banner", null, null, null, codeId, "receive");
                // Unlike the banner path, no rotation interval is set here.
                csjAd = ads.get(0);
                bindCsjAdListener(csjAd);
                csjAd.render();
            }


        });

    }

    @Override
    public void showDoubleLogin() {
        // The global flag keeps a second dialog from opening while one is up on any screen.
        if (!AppConfig.loginDialogShowing) {
            exitDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog_Alert).create();
            View contentView = LayoutInflater.from(this).inflate(R.layout.alert_layout_login, null);
            TextView tv = (TextView) contentView.findViewById(R.id.tv_content);
            tv.setText(R.string.exit_login);
            Button cancelBn = (Button) contentView.findViewById(R.id.bn_cancel);
            Button confirmBn = (Button) contentView.findViewById(R.id.bn_confirm);
            // The custom view is set after show(), so the dialog's own layout, which is installed
            // when it is first shown, does not replace it; setCancelable(false) forces a choice of
            // one of the two buttons.
            exitDialog.show();
            exitDialog.setCancelable(false);
            exitDialog.setContentView(contentView);
            cancelBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    // Cancel logs the user out locally by clearing the login state, the cached
                    // user and walk activity.
                    PrefHelper.saveLoginState(GoodActivity.this, "", true, false);
                    UserCache.getInstance(GoodActivity.this).setUser(null);
                    UserCache.getInstance(GoodActivity.this).setActivity(null);
                }
            });
            confirmBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens LoginActivity, then closes the dialog and clears the global flag so a
                    // later prompt can appear.
                    showLoginPrompt();
                    exitDialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            // After showing, the dialog window is sized 320 dp wide with height wrapping its
            // content.
            exitDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Set last, once the dialog is showing, and cleared again by either button or by
            // onDestroy.
            AppConfig.loginDialogShowing = true;
        }
    }

    /**
     * 转到登陆
     */
    @Override
    public void showLoginPrompt() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showCheckIn() {
        //新用户红包
        Intent intent = new Intent(this, NewRegRedBagActivity.class);
        // Marks the new-user flag right after opening the red-packet screen so it is stored even
        // if that screen closes early.
        startActivity(intent);
        PrefHelper.saveNewBagFlag(this);
    }


    @Override
    public void confirmRestricted() {
        // Opens the mobile login screen with show_bind true and go_bind false in its extras.
        Intent intent = new Intent(this, LoginMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bind", true);
        bundle.putBoolean("go_bind", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void confirmPurchase() {
        // Returns RESULT_OK to the screen that started this one, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order screen started with request code 301 can close this page, and only when
        // it returns RESULT_OK.
        if (requestCode == 301 && resultCode == RESULT_OK) {
            //订单页返回成功结果时关闭当前页
            finish();
        }
    }

    /**
     * 处理科大讯飞视频广告
     */
    public final void dealWithIFlyTekVideo(boolean addViews) {
        //统计科大讯飞广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "ifly",
                "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "load");
        // Requests a video ad; onAdLoaded starts caching and onVideoCached builds the view, so
        // nothing is shown until the video is cached, and with addViews false nothing is shown at
        // all.
        videoAd = new IFLYVideoAd(GoodActivity.this, AppConfig.IFLY_VIDEO_ID, 0, new IFLYVideoListener() {
            @Override
            public void onAdLoaded(VideoDataRef dataRef) {
                // The data reference is stored before caching because onVideoCached reads its
                // height and the click handlers report through it.
                videoDataRef = dataRef;
                //缓存视频，缓存完成后展示
                videoAd.cacheVideo();
                //统计科大讯飞 banner广告请求成功
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "ifly",
                        "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "receive");

            }

            @Override
            public void onAdFailed(AdError error) {
                //科大讯飞广告请求失败
                EventTracker.getInstance(GoodActivity.this).track("1115", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, error.getErrorCode() + "", AppConfig.IFLY_VIDEO_ID, error.getErrorDescription());
                //科大讯飞广告platformCode = 4
                if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                    // Only error codes 70204 and 70203 are recorded. Weight slot 4 drops only when
                    // both the banner and the native slots already failed today; then today's
                    // video date is stored, which onCreate reads to move strategy 105 past video.
                    String iftToday = PrefHelper.getStringPref(GoodActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String bdtToday = PrefHelper.getStringPref(GoodActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                    if (iftToday.equals(TimeUtil.getToday()) && bdtToday.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(4, -0.001);
                        AppConfig.feedWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onVideoCached() {
                // Preloads stop here: the video stays cached but is not placed on screen or
                // played.
                if (!addViews) {
                    return;
                }
                RelativeLayout recommendGoodLayout = (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.recommended_good_item_video, null);
                RelativeLayout clickAreaLayout = (RelativeLayout) recommendGoodLayout.findViewById(R.id.rl_click_area);
                if (videoAd != null) {
                    videoContainer = videoAd.getVideoView();
                    // The video fills the width, at the height given by the data reference.
                    videoContainer.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.FILL_PARENT,
                            videoDataRef.getHeight()));
                    // showAd is called before the container is added, while startPlay waits until
                    // the whole layout is in contentFrame.
                    videoAd.showAd();
                    clickAreaLayout.addView(videoContainer);
                    // Four overlays are stacked over the video; with height h = 600 px, 18 dp = 54
                    // px, 47 dp = 141 px, 28 dp = 84 px and a 1080 px screen, the top one is 246
                    // px tall, the bottom one runs from 354 to 513, and the left and right ones
                    // are 486 px wide and 516 px tall.
                    RelativeLayout middleLayout = new RelativeLayout(GoodActivity.this);
                    middleLayout.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.FILL_PARENT,
                            videoDataRef.getHeight() / 2 - DeviceUtil.dpToPx(GoodActivity.this, 18.0F)));
                    // In that example a square from x 486 to 594 and y 246 to 354, plus the strip
                    // below 516, is left uncovered, so touches there reach the video view itself.
                    clickAreaLayout.addView(middleLayout);
                    RelativeLayout bottomlayout = new RelativeLayout(GoodActivity.this);
                    RelativeLayout.LayoutParams bottomlayoutparams = new RelativeLayout.LayoutParams(
                            AbsListView.LayoutParams.FILL_PARENT,
                            videoDataRef.getHeight() / 2 - DeviceUtil.dpToPx(GoodActivity.this, 47.0F));
                    bottomlayoutparams.setMargins(0,
                            videoDataRef.getHeight() / 2 + DeviceUtil.dpToPx(GoodActivity.this, 18.0F), 0, 0);
                    bottomlayout.setLayoutParams(bottomlayoutparams);
                    clickAreaLayout.addView(bottomlayout);
                    RelativeLayout leftLayout = new RelativeLayout(GoodActivity.this);
                    leftLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                            AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(GoodActivity.this, 18.0F),
                            videoDataRef.getHeight() - DeviceUtil.dpToPx(GoodActivity.this, 28.0F)));
                    clickAreaLayout.addView(leftLayout);
                    RelativeLayout rightLayout = new RelativeLayout(GoodActivity.this);
                    RelativeLayout.LayoutParams rightlayoutparams = new RelativeLayout.LayoutParams(
                            AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(GoodActivity.this, 18.0F),
                            videoDataRef.getHeight() - DeviceUtil.dpToPx(GoodActivity.this, 28.0F));
                    rightlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    rightLayout.setLayoutParams(rightlayoutparams);
                    clickAreaLayout.addView(rightLayout);
                    // Each overlay reports the click through videoDataRef against the video
                    // container and logs one click event.
                    middleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                                    System.currentTimeMillis() + "", "ifly",
                                    "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "click");
                        }
                    });
                    bottomlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                                    System.currentTimeMillis() + "", "ifly",
                                    "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "click");
                        }
                    });
                    leftLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                                    System.currentTimeMillis() + "", "ifly",
                                    "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "click");
                        }
                    });
                    rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                                    System.currentTimeMillis() + "", "ifly",
                                    "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "click");
                        }
                    });
                }
                // The finished layout replaces anything in the slot before exposure is checked,
                // because onExposure looks at the container once it is on screen.
                binding.contentFrame.removeAllViews();
                binding.contentFrame.addView(recommendGoodLayout);
                // A show event is logged only when onExposure returns true; any exception from it
                // is swallowed so playback still starts.
                try {
                    //科大讯飞广告展示发送上报 经过曝光判断后才可以触发
                    if (videoDataRef.onExposure(videoContainer)) {
                        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                                System.currentTimeMillis() + "", "ifly",
                                "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "show");
                    }
                } catch (Exception e) {
                }
                if (videoAd != null) {
                    videoAd.startPlay();
                }
            }

            @Override
            public void onVideoStart() { }

            @Override
            public void onAdPlayError() {
            }

            @Override
            public void onVideoReplay() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdClick() {
                // Clicks on the video itself are reported the same way as clicks on the overlays.
                videoDataRef.onClick(videoContainer);
                //科大讯飞广告点击上报
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "ifly",
                        "banner", null, null, null, "" + AppConfig.IFLY_VIDEO_ID, "click");
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        // The oaid parameter from WisewalkApplication is set before loadAd so it goes out with the
        // request.
        videoAd.setParameter("oaid", WisewalkApplication.getOaid());
        videoAd.loadAd();
    }

    /**
     * 处理科大讯飞信息流广告
     */
    public final void dealWithIFlyTekNative(boolean addViews) {
        //统计科大讯飞广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "ifly",
                "banner", null, null, null, "" + AppConfig.IFLY_NATIVE_ID, "load");
        // Requests a native ad; the listener stores the data and, with addViews true, fills
        // contentFrame with a layout built from it.
        nativeAd = new IFLYNativeAd(GoodActivity.this, AppConfig.IFLY_NATIVE_ID, new IFLYNativeListener() {

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAdFailed(AdError error) {
                //科大讯飞广告,请求不到广告
                EventTracker.getInstance(GoodActivity.this).track("1115", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, error.getErrorCode() + "", AppConfig.IFLY_NATIVE_ID, error.getErrorDescription());
                //科大讯飞广告platformCode = 4
                if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                    // Same three-way check as the video path: weight slot 4 drops only when the
                    // banner and video slots both failed today, and today's native date is stored,
                    // which makes onCreate pick the banner once video has also failed.
                    String bnToday = PrefHelper.getStringPref(GoodActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String vdToday = PrefHelper.getStringPref(GoodActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                    if (bnToday.equals(TimeUtil.getToday()) && vdToday.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(4, -0.001);
                        AppConfig.feedWeights.set(4, -0.001);
                    }
                    //记录今日请求失败日期
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdLoaded(NativeDataRef dataRef) {
                //科大讯飞广告请求成功
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "ifly",
                        "banner", null, null, null, "" + AppConfig.IFLY_NATIVE_ID, "receive");
                // Stored before the addViews check, so a preload keeps the loaded data without
                // showing it.
                nativeDataRef = dataRef;
                if (!addViews) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(GoodActivity.this);
                View mNativeAdView = inflater.inflate(R.layout.recommended_good_item_native, null);
                ImageView imgIv = (ImageView) mNativeAdView.findViewById(R.id.img_iv);
                // The image is loaded with Glide only when the URL is not empty; the title,
                // description and source mark are set either way.
                if (!TextUtils.isEmpty(nativeDataRef.getImgUrl())) {
                    Glide.with(GoodActivity.this).load(nativeDataRef.getImgUrl()).
                            into(imgIv);
                }
                ((TextView) mNativeAdView.findViewById(R.id.name_tv)).setText(nativeDataRef.getTitle());
                ((TextView) mNativeAdView.findViewById(R.id.desc_tv)).setText(nativeDataRef.getDesc());
                ((TextView) mNativeAdView.findViewById(R.id.ad_source_mark_tv)).setText(nativeDataRef.getAdSourceMark());
                binding.contentFrame.removeAllViews();
                binding.contentFrame.addView(mNativeAdView);
                // Exposure is reported on the image view once the layout is in contentFrame, and a
                // show event is logged only when it returns true.
                if (nativeDataRef.onExposure(mNativeAdView.findViewById(R.id.img_iv))) {
                    //科大讯飞广告展示上报
                    EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                            System.currentTimeMillis() + "", "ifly",
                            "banner", null, null, null, "" + AppConfig.IFLY_NATIVE_ID, "show");
                }
                // The whole layout is clickable, and the click is reported with the tapped view.
                mNativeAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nativeDataRef.onClick(v);
                        //科大讯飞广告点击上报
                        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                                System.currentTimeMillis() + "", "ifly",
                                "banner", null, null, null, "" + AppConfig.IFLY_NATIVE_ID, "click");
                    }
                });

            }
        });
        // The oaid parameter is set before loading, as for the video ad.
        nativeAd.setParameter("oaid", WisewalkApplication.getOaid());
        nativeAd.loadAd();
    }

    /**
     * 处理科大讯飞Banner广告
     */
    public final void dealWithLinearIFlyTekBanner(boolean addViews) {

        //统计科大讯飞广告发请求
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "ifly",
                "banner", null, null, null, "" + AppConfig.IFLY_BANNER_ID, "load");
        // A new banner replaces the bannerAd field on each call, and bannerAdListener always works
        // on the one stored last.
        bannerAd = IFLYBannerAd.createBannerAd(GoodActivity.this, AppConfig.IFLY_BANNER_ID);
        bannerAd.setParameter("oaid", WisewalkApplication.getOaid());
        // With addViews true the banner view goes into the slot before loading; a preload loads it
        // without placing it.
        if (addViews) {
            binding.contentFrame.removeAllViews();
            binding.contentFrame.addView(bannerAd);
        }
        // Results come back through the bannerAdListener field.
        bannerAd.loadAd(bannerAdListener);
    }

    /**
     * Field listener shared by every banner load; it reads bannerAd when a callback fires, not
     * when the load was started.
     */
    public IFLYAdListener bannerAdListener = new IFLYAdListener() {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onAdReceive() {
            // Shows the banner as soon as it is received, including a preloaded one that was never
            // placed in contentFrame.
            bannerAd.showAd();
            //科大讯飞 banner广告请求成功
            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null, "" + AppConfig.IFLY_BANNER_ID, "receive");

        }

        @Override
        public void onAdFailed(AdError error) {
            //科大讯飞广告,请求不到广告
            EventTracker.getInstance(GoodActivity.this).track("1115", "noad",
                    System.currentTimeMillis() + "", null,
                    null, null, null, error.getErrorCode() + "", AppConfig.IFLY_BANNER_ID, error.getErrorDescription());
            //科大讯飞广告platformCode = 4
            if (error.getErrorCode() == 70204 || error.getErrorCode() == 70203) {
                // Weight slot 4 drops only when native and video both failed today, and today's
                // banner date is stored, the third part of the IFLY trio.
                String nvdToday = PrefHelper.getStringPref(GoodActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String vdToday = PrefHelper.getStringPref(GoodActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                if (nvdToday.equals(TimeUtil.getToday()) && vdToday.equals(TimeUtil.getToday())) {
                    AppConfig.bannerWeights.set(4, -0.001);
                    AppConfig.feedWeights.set(4, -0.001);
                }
                PrefHelper.setStringPref(GoodActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, TimeUtil.getToday());
            }

        }

        @Override
        public void onAdExposure() {
            //科大讯飞广告展示上报
            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null, "" + AppConfig.IFLY_BANNER_ID, "show");

        }

        @Override
        public void onAdClick() {
            //科大讯飞广告点击上报
            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null, "" + AppConfig.IFLY_BANNER_ID, "click");

        }

        @Override
        public void onAdClose() {
            //科大讯飞广告关闭 上报
            EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null, "" + AppConfig.IFLY_BANNER_ID, "close");

        }
    };


    /**
     * 广点通广告加载成功，展示第一条
     *
     * @param list
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        //统计广点通广告请求成功
        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null, AppConfig.TENCENT_BANNER_ID, "receive");
        // A previously shown view is destroyed before being replaced, so only one
        // NativeExpressADView stays alive.
        if (tencentAdView != null) {
            tencentAdView.destroy();
        }
        // loadAD(1) asked for one ad, so only the first is used; render() is called before the
        // view is added to the slot.
        tencentAdView = list.get(0);
        tencentAdView.render();
        // The slot is cleared only when it has children, then the new view is added.
        if (binding.contentFrame.getChildCount() > 0) {
            binding.contentFrame.removeAllViews();
        }
        binding.contentFrame.addView(tencentAdView);
    }


    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError error) {
        //统计广点通广告请求不到
        EventTracker.getInstance(GoodActivity.this).track("1111", "noad",
                System.currentTimeMillis() + "", null,
                null, null, null, error.getErrorCode() + "", AppConfig.TENCENT_BANNER_ID, error.getErrorMsg());
        //广点通platformCode  = 0
        if (error.getErrorCode() == 6000 || error.getErrorCode() == 5004) {
            // Error codes 6000 and 5004 set slot 0 of bannerWeights to -0.001 at once; feedWeights
            // is not changed by this handler.
            AppConfig.bannerWeights.set(0, -0.001);
            PrefHelper.setStringPref(this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
        }
        if (error.getErrorCode() == 3001 || error.getErrorCode() == 3003) {
            // Codes 3001 and 3003 add to a process-wide counter instead; e.g. the third such error
            // in one process sets the weight and today's TENCENT_FAIL_DATE.
            AppConfig.tencentFailCount = AppConfig.tencentFailCount + 1;
            if (AppConfig.tencentFailCount >= 3) {
                AppConfig.bannerWeights.set(0, -0.001);
                PrefHelper.setStringPref(this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
            }
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        //统计广点通广告展示
        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null, AppConfig.TENCENT_BANNER_ID, "show");

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        //统计点击广点通广告
        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null, AppConfig.TENCENT_BANNER_ID, "click");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        //统计广点通广告关闭
        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null, AppConfig.TENCENT_BANNER_ID, "close");
    }

    /**
     * 处理推啊信息流广告
     */
    public final void dealWithTuiaInfoAd() {
        EventTracker.getInstance(this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "",
                "tuia",
                "banner", null, null, null, "" + AppConfig.TUIA_FEED_ID, "load");
        // The holder comes from FoxNativeAdHelper and gets the app key and secret before
        // loadInfoAd is called.
        infoFeedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        infoFeedHolder.setConfigInfo(AppConfig.TUIA_APP_KEY, AppConfig.TUIA_APP_SECRET);
        infoFeedHolder.loadInfoAd(this, AppConfig.TUIA_FEED_ID, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {

            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
                // A success with an empty list is counted just like onError, against the same
                // process-wide feed counter.
                if (FoxBaseCommonUtils.isEmpty(list)) {
                    //推啊广告请求不到
                    EventTracker.getInstance(GoodActivity.this).track("1114", "noad",
                            System.currentTimeMillis() + "", null,
                            null, null, null, null, "" + AppConfig.TUIA_FEED_ID, null);
                    //推啊广告platformCode = 3
                    AppConfig.tuiaFeedFailCount = AppConfig.tuiaFeedFailCount + 1;
                    // From the third feed failure on, weight slot 3 drops only if the streamer
                    // also failed today; today's feed date is stored either way, which moves
                    // onCreate's case 104 to the streamer.
                    if (AppConfig.tuiaFeedFailCount >= 3) {
                        if (PrefHelper.getStringPref(GoodActivity.this, PrefKeys.TUIA_STREAMER_FAIL_DATE, "")
                                .equals(TimeUtil.getToday())) {
                            AppConfig.bannerWeights.set(3, -0.001);
                            AppConfig.feedWeights.set(3, -0.001);
                        }
                        PrefHelper.setStringPref(GoodActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, TimeUtil.getToday());
                    }
                    return;
                }
                // The first ad's view is added on a white background without clearing the slot
                // first; any exception while adding it is swallowed.
                try {
                    binding.contentFrame.setBackgroundColor(Color.WHITE);
                    binding.contentFrame.addView(list.get(0).getView());
                } catch (Exception ex) {
                }
            }

            @Override
            public void onReceiveAd() {
                //推啊广告请求成功
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_FEED_ID, "receive");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onError(String s) {
                //推啊广告请求失败
                EventTracker.getInstance(GoodActivity.this).track("1114", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, null, "" + AppConfig.TUIA_FEED_ID, s);
                //推啊广告platformCode = 3
                AppConfig.tuiaFeedFailCount = AppConfig.tuiaFeedFailCount + 1;
                // Same counting as the empty-list case above, so empty results and errors share
                // one counter.
                if (AppConfig.tuiaFeedFailCount >= 3) {
                    if (PrefHelper.getStringPref(GoodActivity.this, PrefKeys.TUIA_STREAMER_FAIL_DATE, "")
                            .equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.feedWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, TimeUtil.getToday());
                }

            }

            @Override
            public void onAdExposure() {
                //展示
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_FEED_ID, "show");

            }

            @Override
            public void onAdClick() {
                //推啊广告点击
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_FEED_ID, "click");

            }

            @Override
            public void onCloseClick() {
                //推啊广告关闭
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_FEED_ID, "close");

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
     * 处理推啊横幅广告
     */
    public final void dealWithTuiaNewsAd() {
        // Loads the streamer ad into the layout's streamerView rather than contentFrame.
        EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                System.currentTimeMillis() + "",
                "tuia",
                "banner", null, null, null, "" + AppConfig.TUIA_STREAMER_ID, "load");
        binding.streamerView.setAdListener(new FoxListener() {

            @Override
            public void onFailedToReceiveAd() {
                //推啊广告请求失败
                EventTracker.getInstance(GoodActivity.this).track("1114", "noad",
                        System.currentTimeMillis() + "", null, null, null, null, null,
                        "" + AppConfig.TUIA_STREAMER_ID, null);
                //推啊广告platformCode = 3
                AppConfig.tuiaStreamerFailCount = AppConfig.tuiaStreamerFailCount + 1;
                // From the third streamer failure on, weight slot 3 drops only if the feed already
                // failed today; today's streamer date is stored, which the feed handlers check in
                // turn.
                if (AppConfig.tuiaStreamerFailCount >= 3) {
                    if (PrefHelper.getStringPref(GoodActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.feedWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.TUIA_STREAMER_FAIL_DATE, TimeUtil.getToday());
                }

            }

            @Override
            public void onReceiveAd() {
                //推啊广告请求成功
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_STREAMER_ID, "receive");
            }

            @Override
            public void onAdExposure() {
                //展示
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_STREAMER_ID, "show");
            }

            @Override
            public void onAdClick() {
                //推啊广告点击
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_STREAMER_ID, "click");
            }

            @Override
            public void onCloseClick() {
                //推啊广告关闭
                EventTracker.getInstance(GoodActivity.this).track("1005", "bbw_ad_tp",
                        System.currentTimeMillis() + "",
                        "tuia",
                        "banner", null, null, null, "" + AppConfig.TUIA_STREAMER_ID, "close");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onLoadFailed() {
                //推啊广告请求失败
                EventTracker.getInstance(GoodActivity.this).track("1114", "noad",
                        System.currentTimeMillis() + "", null, null, null, null, null,
                        "" + AppConfig.TUIA_STREAMER_ID, null);
                //推啊广告platformCode = 3
                AppConfig.tuiaStreamerFailCount = AppConfig.tuiaStreamerFailCount + 1;
                // onLoadFailed counts against the same streamer counter as onFailedToReceiveAd, so
                // the two kinds of failure add up together.
                if (AppConfig.tuiaStreamerFailCount >= 3) {
                    if (PrefHelper.getStringPref(GoodActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.feedWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(GoodActivity.this, PrefKeys.TUIA_STREAMER_FAIL_DATE, TimeUtil.getToday());
                }
            }
        });
        // The listener is set before loadAd so every callback of this request goes through it.
        binding.streamerView.loadAd(AppConfig.TUIA_STREAMER_ID);
    }
}
