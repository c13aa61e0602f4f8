/*
 * Shows a prize-congratulation screen whose binding.container holds one banner-style ad, picked at
 * creation by a weighted random draw over six slots and then loaded through the matching SDK. Each
 * loader logs load, receive, show, click and close events through EventTracker and swaps the ad
 * view into the container. Failure callbacks write today's date into preferences and may set that
 * slot's weight in the static AppConfig.bannerWeights and secondaryWeights lists to -0.001, so
 * later draws in the same process see the change. Within one network, the fail dates of its other
 * formats decide which format onCreate tries first. The two csj loaders share codeId and adReady
 * with onDestroy, which counts each csj load that never showed in AdErrorDao per ad id and day.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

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
import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxTempletInfoFeedHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.AdErrorEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.config.AdSdkManager;
import app.databinding2.StreamerBinding;
import app.db.AdErrorDao;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.util.DeviceUtil;
import app.viewmodel.AdPresenter;
import app.ads.nav.DismissListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 获奖祝贺界面，并在容器中展示横幅广告
 */

public class CongratulationPrizeActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener,DismissListener{

    /**
     * Daily failure counter store keyed by csj ad id and date: onCreate reads it to skip a csj
     * slot that already reached 3 unshown loads today, and onDestroy writes it.
     */
    public AdErrorDao adErrorDao;

    /**
     * Set by DataBindingUtil in onCreate; container is the single host every loader fills, and
     * videoView is the view the tuia banner path loads into.
     */
    public StreamerBinding binding;
    /**
     * Loader and current view for adType 101; the view is destroyed before a newer one replaces it
     * in onADLoaded.
     */
    public NativeExpressAD tencentAd;
    public NativeExpressADView tencentAdView;

    /**
     * bannerAdNative serves loadCsjBanner and expressAdNative serves loadCsjNativeExpress;
     * ttExpressAd is whichever ad either one delivered, destroyed in onDestroy when adType is 102.
     */
    public TTAdNative bannerAdNative;
    public TTAdNative expressAdNative;
    public TTNativeExpressAd ttExpressAd;

    /**
     * The ifly banner, native and video handles; all three can be loaded together when onCreate
     * preloads formats alongside another network.
     */
    public IFLYBannerAd iflyBannerAd;
    public NativeDataRef nativeDataRef;
    public IFLYNativeAd iflyNativeAd;
    public IFLYVideoAd iflyVideoAd;
    /**
     * Data for the loaded video ad; onVideoCached reads its height to size the video and overlays,
     * and every video click is reported through it.
     */
    public VideoDataRef videoDataRef;
    /**
     * The video view taken from iflyVideoAd in onVideoCached; it is the view passed to
     * videoDataRef.onClick and onExposure.
     */
    public ViewGroup videoContainer;

    /**
     * Feed holder for the tuia feed path; onDestroy releases it when adType is 104.
     */
    public FoxTempletInfoFeedHolder tuiaInfoHolder;

    /**
     * Built in initPresenter with this activity as its DismissListener; onCreate calls its loadAd
     * only for adType 106.
     */
    public AdPresenter presenter;

    /**
     * The csj slot id chosen in onCreate, either the express id or the banner id; it is the
     * AdErrorDao key and the id in every csj log line.
     */
    public String codeId;

    /**
     * True unless a csj load is in flight: onCreate sets it false just before a csj request,
     * onAdShow or onRenderFail sets it back, and onDestroy counts a failure if it is still false.
     * Because it starts true, the other networks never write to AdErrorDao.
     */
    public Boolean adReady = true;
    /**
     * 100 means no slot; it stays 100 if the draw returns anything outside 0 to 5, and then
     * neither switch loads an ad, though the ifly preloads below can still run.
     */
    public int adType = 100;   //101腾讯，102穿山甲，103百度，104推啊,105讯飞

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created first so the dao exists before anything in onCreate or the presenter needs it.
        adErrorDao = new AdErrorDao(this);
        super.onCreate(savedInstanceState);
        // The layout is set twice; the DataBindingUtil call inflates it again and becomes the
        // content, and binding refers to that second inflation.
        setContentView(R.layout.activity_congratulation_prize);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_congratulation_prize);
        // Must follow the binding assignment because the presenter is built from binding and bound
        // back into it.
        initPresenter();

        // Draws an index using the shared weights list; slots whose weight a failure handler set
        // to -0.001 are in that list with that value.
        int index = DeviceUtil.pickWeightedRandomIndex(AppConfig.bannerWeights, 20+31);

        // Maps the drawn index onto adType by adding 101: for example index 2 gives 103 and loads
        // the Baidu banner below, index 5 gives 106 and hands loading to the presenter.
        switch (index){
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


        switch (adType){
            case 101:
                loadTencentAd();
                break;
            case 102:

                // With no network the csj case does nothing: no request, adReady stays true and
                // onDestroy records no failure.
                if (!NetworkUtils.getNetworkType(CongratulationPrizeActivity.this).equals("NONE")) {
                    String today = TimeUtil.getToday();
                    // Express is tried first; once it has failed today the banner slot is used
                    // instead. Either one is requested only while its count for today is below 3,
                    // e.g. a count of 2 still loads, and if that load also never shows, onDestroy
                    // raises it to 3 and later screens skip the slot, leaving the container empty.
                    if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.CSJ_EXPRESS_FAIL_DATE,"").equals(today)) {
                        codeId = AppConfig.csjBannerId;
                        AdErrorEntity adErrorEntity = adErrorDao.query(codeId,today);
                        if (adErrorEntity == null || adErrorEntity.getCount() < 3)
                        {
                            adReady = false;
                            loadCsjBanner();
                        }
                    }
                    else{
                        codeId = AppConfig.csjExpressId;
                        AdErrorEntity adErrorEntity = adErrorDao.query(codeId,today);
                        if (adErrorEntity == null || adErrorEntity.getCount() < 3) {
                            adReady = false;
                            loadCsjNativeExpress();
                        }
                        // The white background is set in the express branch even when the request
                        // was skipped by the count check.
                        binding.container.setBackgroundColor(Color.WHITE);
                    }

                }
                break;
            case 103:
                // Ratio arguments 20 and 3 make the Baidu view height width × 3 / 20, e.g. 162 px
                // for a 1080 px short side.
                loadBaiduBanner(binding.container, AppConfig.baiduBannerId, 20,3);
                break;
            case 104:

                // Uses the tuia banner view only after the tuia feed has failed today; otherwise
                // tries the feed.
                String today = TimeUtil.getToday();
                if(PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.TUIA_FEED_FAIL_DATE,"").equals(today))
                    loadTuiaBanner();
                else
                    loadTuiaInfoFeed();
                break;
            case 105:
                String today1 = TimeUtil.getToday();
                String nativeDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_NATIVE_FAIL_DATE,"");
                String videoDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_VIDEO_FAIL_DATE,"");
                // Format order is video, then native, then banner: video runs unless its fail date
                // is today; if it is, native runs unless native also failed today, else the
                // banner. Example: video failed today and native failed on an earlier day gives
                // loadIflyNative(true).
                if(!videoDate.equals("") && videoDate.equals(today1)){
                    if(!nativeDate.equals("") && nativeDate.equals(today1)){
                        loadIflyBanner(true);
                    }
                    else{
                        loadIflyNative(true);
                    }
                }
                else {
                    loadIflyVideo(true);
                }
                break;
            case 106:
                presenter.loadAd();
                break;
        }
        // When another network owns the container, each ifly format enabled in AppConfig is also
        // loaded with showOnly false, so it fetches and logs but does not place a view in the
        // container.
        if(adType != 105){
            if(AppConfig.preloadIflyVideo)
                loadIflyVideo(false);
            if(AppConfig.preloadIflyNative)
                loadIflyNative(false);
            if(AppConfig.preloadIflyBanner)
                loadIflyBanner(false);
        }

        // The container height becomes 67% of the screen width, truncated: 1080 px gives 723 px.
        // loadCsjBanner requests its ad at this same height. The cast requires the container's
        // parent to use RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.container.getLayoutParams();
        params.height = (int)(0.67 * AppConfig.screenWidth);

        binding.container.setLayoutParams(params);

    }

    @Override
    public void onDestroy() {
        // Cleanup depends on which slot onCreate chose; types 101, 103 and 106 release nothing
        // here.
        switch (adType){
            case 102:
                if(ttExpressAd != null)
                    ttExpressAd.destroy();
                // adReady still false means the csj ad neither showed nor failed to render before
                // the screen closed. The first such close of the day inserts a row with count 1;
                // each later one adds 1, so a third unshown load makes the count 3 and onCreate
                // stops requesting that id for the rest of the day.
                if(!adReady){
                    String today = TimeUtil.getToday();
                    AdErrorEntity adErrorEntity = adErrorDao.query(codeId,today);
                    if(adErrorEntity == null)
                    {
                        adErrorEntity = new AdErrorEntity();
                        adErrorEntity.setAdId(codeId);
                        adErrorEntity.setCurDate(today);
                        adErrorEntity.setCount(1);
                        adErrorDao.insert(adErrorEntity);
                    }
                    else{
                        adErrorEntity.setCount(adErrorEntity.getCount() + 1);
                        adErrorDao.update(adErrorEntity);
                    }
                }
                break;
            case 104:
                // Both tuia objects are released whether the banner view or the feed holder was
                // actually used.
                if(binding.videoView != null)
                    binding.videoView.destroy();
                if(tuiaInfoHolder != null)
                    tuiaInfoHolder.destroy();
                break;
            case 105:
                // Handles are nulled after release so late callbacks find no ad to act on through
                // the null checks in onVideoCached.
                if(iflyBannerAd != null){
                    iflyBannerAd.destroy();
                    iflyBannerAd = null;
                }
                if(iflyVideoAd != null){
                    iflyVideoAd.release();
                    videoContainer = null;
                    iflyVideoAd = null;
                }
                break;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the playing video ad reports it handled the back press, the activity stays open;
        // otherwise normal back handling closes it.
        if(iflyVideoAd != null && iflyVideoAd.backPressed()){
            return ;
        }
        super.onBackPressed();
    }

    @Override
    public void onDismiss() {
        // Called through DismissListener, which initPresenter hands to AdPresenter; it returns
        // RESULT_OK to the caller and closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    public final void loadTencentAd() {
        // Requests exactly one express ad sized by getAdSize; results return through this
        // activity's NativeExpressADListener methods below.
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerId, "load");
        tencentAd = new NativeExpressAD(this, getAdSize(), AppConfig.tencentBannerId, this);
        tencentAd.loadAD(1);
    }


    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        EventTracker.getInstance(this).logEvent("1111","noad",System.currentTimeMillis()+"",null,null,null,null,adError.getErrorCode()+"",AppConfig.tencentBannerId,adError.getErrorMsg());

        // Codes 6000 and 5004 drop slot 0 at once and record today's date. Codes 3001 and 3003 are
        // counted in the static tencentFailCount first, so the drop happens on the third such
        // error in the process and again on every later one.
        if(adError.getErrorCode() == 6000 || adError.getErrorCode() == 5004){
            AppConfig.bannerWeights.set(0, -0.001);
            PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
        }
        if(adError.getErrorCode() == 3001 || adError.getErrorCode() == 3003){
            AppConfig.tencentFailCount++;
            if(AppConfig.tencentFailCount >= 3){
                AppConfig.bannerWeights.set(0, -0.001);
                PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerId, "receive");

        // The previous view is destroyed before being replaced so only one express view is alive;
        // list.get(0) relies on the SDK delivering a non-empty list here.
        if (tencentAdView != null) {
            tencentAdView.destroy();
        }
        tencentAdView = list.get(0);
        // The view is rendered and added straight away; the render callbacks below take no action.
        tencentAdView.render();
        if (binding.container.getChildCount() > 0) {
            binding.container.removeAllViews();
        }
        binding.container.addView(tencentAdView);
    }

    /**
     * No fallback runs on render failure; the container keeps the view added in onADLoaded.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerId, "show");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerId, "click");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerId, "close");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }


    public final void loadCsjBanner(){
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "load");
        // Initialisation errors are swallowed so the request below still goes ahead.
        try{
            AdSdkManager.init(this);
        }catch (Exception e){

        }

        // Width and height are converted from pixels to dp for the express size, using the same
        // 0.67 × screen width height as the container.
        float expressWidth = DeviceUtil.pxToDp(CongratulationPrizeActivity.this,AppConfig.screenWidth);
        float expressHeight = DeviceUtil.pxToDp(CongratulationPrizeActivity.this,(int)(0.67 * AppConfig.screenWidth));

        // One ad, deep links allowed, with a 640 × 320 image size alongside the express size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth,expressHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        bannerAdNative = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);
        bannerAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1113","noad",System.currentTimeMillis()+"",null,null,null,null,i+"",codeId, s);

                // On codes 20001 or 0 the banner fail date is recorded. Slot 1 is removed from
                // both weight lists only if the express format also failed today; since onCreate
                // reaches this loader only after an express failure dated today, that check
                // normally holds on the same day.
                if(i == 20001 || i == 0) {
                    String today = TimeUtil.getToday();
                    if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.CSJ_EXPRESS_FAIL_DATE,"").equals(today)) {
                        AppConfig.bannerWeights.set(1, -0.001);
                        AppConfig.secondaryWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, TimeUtil.getToday());
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // An empty delivery logs nothing and leaves adReady false, so onDestroy counts it
                // as a failed load.
                if (list == null || list.size() == 0) {
                    return;
                }

                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "receive");
                ttExpressAd = list.get(0);
                // Carousel interval of 30 000 ms, set only for the banner form.
                ttExpressAd.setSlideIntervalTime(30 * 1000);  //轮播间隔
                // The listener is attached before render so onRenderSuccess can place the rendered
                // view into the container.
                setupTtAdListener(ttExpressAd);
                ttExpressAd.render();
            }

        });

    }

    public final void loadIflyBanner(boolean showOnly){
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerId+"", "load");
        // The oaid parameter is set before loadAd. With showOnly true the banner view replaces the
        // container's contents before loading; a preload leaves it off-screen.
        iflyBannerAd = IFLYBannerAd.createBannerAd(this, AppConfig.iflyBannerId);
        iflyBannerAd.setParameter("oaid", WisewalkApplication.getOaid());
        if(showOnly) {
            binding.container.removeAllViews();
            binding.container.addView(iflyBannerAd);
        }
        iflyBannerAd.loadAd(bannerListener);

    }

    /**
     * Field listener, so it reads iflyBannerAd when a callback fires rather than when the listener
     * is built.
     */
    public IFLYAdListener bannerListener = new IFLYAdListener() {

        @Override
        public void onAdReceive() {
            // Shows the banner as soon as it is received, preload included.
            iflyBannerAd.showAd();
            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null, AppConfig.iflyBannerId +"", "receive");
        }

        @Override
        public void onAdFailed(AdError arg0) {
            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1115","noad",System.currentTimeMillis()+"",null,null,null,null,arg0.getErrorCode()+"", AppConfig.iflyBannerId,arg0.getErrorDescription());
            // On 70204 or 70203 the banner fail date is recorded, and slot 4 is dropped only when
            // native and video have also failed today. The three ifly failure handlers share this
            // rule, so the slot goes once all three formats fail on one day, whichever fails last.
            if(arg0.getErrorCode()==70204 || arg0.getErrorCode()==70203)
            {
                String nativeDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_NATIVE_FAIL_DATE,"");
                String videoDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_VIDEO_FAIL_DATE,"");
                if(nativeDate.equals(TimeUtil.getToday()) && videoDate.equals(TimeUtil.getToday())){
                    AppConfig.bannerWeights.set(4, -0.001);
                    AppConfig.secondaryWeights.set(4, -0.001);
                }
                PrefHelper.setStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_BANNER_FAIL_DATE,TimeUtil.getToday());
            }

        }

        @Override
        public void onAdClick() {
            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerId +"", "click");
        }

        @Override
        public void onAdExposure() {
            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerId +"", "show");
        }

        @Override
        public void onAdClose() {
            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerId +"", "close");
        }

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    };

    public final void loadIflyNative(boolean showOnly){
        // Native ads are logged under the same "banner" event type as the other formats.
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeId +"", "load");
        iflyNativeAd = new IFLYNativeAd(this, AppConfig.iflyNativeId, new IFLYNativeListener() {
            @Override
            public void onAdFailed(AdError arg0) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1115","noad",System.currentTimeMillis()+"",null,null,null,null,arg0.getErrorCode()+"", AppConfig.iflyNativeId ,arg0.getErrorDescription());
                if(arg0.getErrorCode()==70204 || arg0.getErrorCode()==70203)
                {
                    String bannerDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_BANNER_FAIL_DATE,"");
                    String videoDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_VIDEO_FAIL_DATE,"");
                    if(bannerDate.equals(TimeUtil.getToday()) && videoDate.equals(TimeUtil.getToday())){
                        AppConfig.bannerWeights.set(4, -0.001);
                        AppConfig.secondaryWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_NATIVE_FAIL_DATE,TimeUtil.getToday());
                }

            }

            @Override
            public void onAdLoaded(NativeDataRef adData) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeId +"", "receive");
                // Stored before the preload check so the data is kept even when nothing is shown.
                nativeDataRef = adData;

                if(!showOnly)
                    return ;

                // Builds the native view from the layout; the image is loaded only when a URL is
                // present, while title, description and source mark are always set.
                View nativeView = LayoutInflater.from(CongratulationPrizeActivity.this).inflate(R.layout.ifly_native_ad, null);
                if (!TextUtils.isEmpty(nativeDataRef.getImgUrl()))
                    Glide.with(CongratulationPrizeActivity.this).load(nativeDataRef.getImgUrl()).into((ImageView) nativeView.findViewById(R.id.iv_native_ad_image));
                ((TextView) nativeView.findViewById(R.id.tv_native_ad_title)).setText(nativeDataRef.getTitle());
                ((TextView) nativeView.findViewById(R.id.tv_native_ad_desc)).setText(nativeDataRef.getDesc());
                ((TextView) nativeView.findViewById(R.id.tv_native_ad_source)).setText(nativeDataRef.getAdSourceMark());
                binding.container.removeAllViews();
                binding.container.addView(nativeView);
                // Exposure is reported against the image view; the show event is logged only when
                // the SDK accepts it.
                if(nativeDataRef.onExposure(nativeView.findViewById(R.id.iv_native_ad_image))){
                    EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeId +"", "show");
                }
                // A tap anywhere on the native view is forwarded to the ad data and logged as a
                // click.
                nativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nativeDataRef.onClick(v);
                        EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeId +"", "click");
                    }
                });
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        iflyNativeAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyNativeAd.loadAd();

    }

    public final void loadIflyVideo(boolean showOnly){
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "load");
        // Video flow: loadAd leads to onAdLoaded, which stores videoDataRef and starts caching;
        // onVideoCached then builds and shows the view.
        iflyVideoAd = new IFLYVideoAd(this, AppConfig.iflyVideoId, 0, new IFLYVideoListener() {

            @Override
            public void onAdFailed(AdError error) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1115","noad",System.currentTimeMillis()+"",null,null,null,null,error.getErrorCode()+"", AppConfig.iflyVideoId, error.getErrorDescription());

                // Same rule as the banner handler, with banner and native as the formats that must
                // also have failed today before slot 4 is dropped.
                if(error.getErrorCode()==70204 || error.getErrorCode()==70203)
                {
                    String bannerDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_BANNER_FAIL_DATE,"");
                    String nativeDate = PrefHelper.getStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_NATIVE_FAIL_DATE,"");
                    if(bannerDate.equals(TimeUtil.getToday()) && nativeDate.equals(TimeUtil.getToday())){
                        AppConfig.bannerWeights.set(4, -0.001);
                        AppConfig.secondaryWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this,PrefKeys.IFLY_VIDEO_FAIL_DATE,TimeUtil.getToday());
                }

            }

            @Override
            public void onAdClick() {
                // Uses videoContainer, which is set only when onVideoCached builds the view.
                videoDataRef.onClick(videoContainer);
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "click");
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onVideoCached() {
                // A preload stops after caching; the container is never touched.
                if(!showOnly)
                    return ;
                RelativeLayout view = (RelativeLayout)getLayoutInflater().inflate(R.layout.ifly_video_ad, null);
                RelativeLayout container = (RelativeLayout)view.findViewById(R.id.xf_ad_container);

                // The SDK's video view fills the container's width at the ad's reported height,
                // then playback is prepared and the view added before the overlays so they sit
                // above it.
                if(iflyVideoAd != null){
                    videoContainer = iflyVideoAd.getVideoView();
                    videoContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, videoDataRef.getHeight()));
                    iflyVideoAd.showAd();
                    container.addView(videoContainer);
                    // 透明点击区域覆盖在视频上，点击后转交给广告
                    RelativeLayout left = new RelativeLayout(CongratulationPrizeActivity.this);
                    // Four transparent views over the video forward taps to the ad. With H as
                    // video height: the first spans the full width from the top for H/2 − 18dp;
                    // the next starts at H/2 + 18dp and runs H/2 − 47dp; two side columns of
                    // screen width/2 − 18dp and H − 28dp sit at the left and right edges.
                    left.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            videoDataRef.getHeight()/2 - DeviceUtil.dpToPx(CongratulationPrizeActivity.this,18)));
                    container.addView(left);

                    RelativeLayout center = new RelativeLayout(CongratulationPrizeActivity.this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            videoDataRef.getHeight()/2 - DeviceUtil.dpToPx(CongratulationPrizeActivity.this,47));
                    params.setMargins(0, videoDataRef.getHeight()/2 + DeviceUtil.dpToPx(CongratulationPrizeActivity.this,18), 0,0);
                    center.setLayoutParams(params);
                    container.addView(center);

                    // Worked example for H = 600 px, width 1080 px, 3 px per dp: top band 0–246,
                    // lower band 354–513, columns at x 0–486 and 594–1080 down to y 516, leaving a
                    // 108 × 108 square in the middle and a strip from 516 to the bottom uncovered.
                    RelativeLayout rightTop = new RelativeLayout(CongratulationPrizeActivity.this);
                    rightTop.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.screenWidth/2
                            - DeviceUtil.dpToPx(CongratulationPrizeActivity.this,18),
                            videoDataRef.getHeight() - DeviceUtil.dpToPx(CongratulationPrizeActivity.this,28)));
                    container.addView(rightTop);

                    RelativeLayout rightBottom = new RelativeLayout(CongratulationPrizeActivity.this);
                    RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(AppConfig.screenWidth/2
                            - DeviceUtil.dpToPx(CongratulationPrizeActivity.this,18),
                            videoDataRef.getHeight() - DeviceUtil.dpToPx(CongratulationPrizeActivity.this,28));
                    rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                    rightBottom.setLayoutParams(rightParams);

                    container.addView(rightBottom);

                    // Each overlay reports a click through videoDataRef with the video view and
                    // logs a click event.
                    left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "click");
                        }
                    });

                    center.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "click");
                        }
                    });

                    rightTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "click");
                        }
                    });

                    rightBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "click");
                        }
                    });
                }
                // The container is replaced even if iflyVideoAd was released before the cache
                // finished, in which case the inflated layout has no video.
                binding.container.removeAllViews();
                binding.container.addView(view);
                // Any exception from exposure reporting is swallowed, so playback still starts but
                // the show event may not be logged.
                try {
                    if(videoDataRef.onExposure(videoContainer)) {
                        EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "show");
                    }
                }catch (Exception e){}
                if(iflyVideoAd != null){
                    iflyVideoAd.startPlay();
                }

            }

            @Override
            public void onAdLoaded(VideoDataRef arg0) {
                videoDataRef = arg0;
                // Caching starts from here, so onVideoCached runs only after videoDataRef is set.
                iflyVideoAd.cacheVideo();
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoId+"", "receive");

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoReplay() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onAdPlayError() {

            }

        });
        // The oaid parameter must be set before loadAd to go with the request.
        iflyVideoAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyVideoAd.loadAd();
    }

    public final void loadCsjNativeExpress(){
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "load");
        try{
            // Initialisation errors are swallowed so the request still runs.
            AdSdkManager.init(this);
        }catch (Exception e){

        }

        expressAdNative = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);

        // Cleared before the request so an earlier view does not stay while the express ad loads.
        binding.container.removeAllViews();

        float expressWidth = DeviceUtil.pxToDp(CongratulationPrizeActivity.this,AppConfig.screenWidth);
        // Only the width is fixed in dp; the height is passed as 0 rather than the container's
        // height.
        float expressHeight = 0;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth,expressHeight)
                .build();

        expressAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The container is emptied on error, leaving only the white background onCreate
                // set.
                binding.container.removeAllViews();
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1113","noad",System.currentTimeMillis()+"",null,null,null,null,code+"",codeId, message);

                // Mirror of the banner rule: the express fail date is recorded, which makes the
                // next onCreate today choose the csj banner id, and slot 1 is dropped only if the
                // banner also failed today.
                if(code == 20001 || code == 0) {
                    String today = TimeUtil.getToday();
                    if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE,"").equals(today)) {
                        AppConfig.bannerWeights.set(1, -0.001);
                        AppConfig.secondaryWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.CSJ_EXPRESS_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty delivery leaves adReady false, so onDestroy counts it.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "receive");
                ttExpressAd = ads.get(0);
                setupTtAdListener(ttExpressAd);
                ttExpressAd.render();
            }
        });
    }



    /**
     * Width converted from screen pixels to dp; the height is left for the SDK to size.
     */
    public final ADSize getAdSize() {
        int width = (int) DeviceUtil.pxToDp(CongratulationPrizeActivity.this,AppConfig.screenWidth);
        return new ADSize(width, ADSize.AUTO_HEIGHT);
    }


    public final void setupTtAdListener(TTNativeExpressAd ttExpressAd) {
        // Shared by both csj loaders; the callbacks log with the current codeId.
        ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "click");
            }

            @Override
            public void onAdShow(View view, int i) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "show");
                // Clears the in-flight flag so onDestroy does not count this load.
                adReady = true;
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A render failure also clears the flag, so it is not counted in AdErrorDao.
                adReady = true;
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // The rendered view replaces whatever the container held.
                binding.container.removeAllViews();
                binding.container.addView(view);

            }
        });
        //（可选）设置dislike监听
        setupDislike(ttExpressAd);


        if (ttExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

    }


    public final void setupDislike(TTNativeExpressAd ttExpressAd) {

        // Choosing a dislike reason logs a close and empties the container; cancelling or refusing
        // leaves the ad in place.
        ttExpressAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,codeId, "close");
                binding.container.removeAllViews();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }

        });
    }


    public final void loadTuiaBanner(){
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerId + "", "load");
        // The listener is attached before loadAd so the receive and failure callbacks below fire
        // for this request.
        binding.videoView.setAdListener(new FoxListener() {
            @Override
            public void onAdExposure() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerId + "", "show");

            }

            @Override
            public void onAdClick() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerId + "", "click");
            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerId + "", "close");
            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerId + "", "receive");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaBannerId+"",null);
                // Both failure callbacks apply one rule: the static tuiaBannerFailCount grows on
                // each failure, and from the third in the process onward the banner fail date is
                // recorded and slot 3 is dropped if the feed also failed today.
                AppConfig.tuiaBannerFailCount++;
                if(AppConfig.tuiaBannerFailCount >= 3) {
                    String today = TimeUtil.getToday();
                    if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE,"").equals(today)) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.secondaryWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onLoadFailed() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaBannerId+"",null);
                AppConfig.tuiaBannerFailCount++;
                if(AppConfig.tuiaBannerFailCount >= 3) {
                    String today = TimeUtil.getToday();
                    if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE,"").equals(today)) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.secondaryWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, TimeUtil.getToday());
                }
            }
        });
        binding.videoView.loadAd(AppConfig.tuiaBannerId);
    }

    public final void loadTuiaInfoFeed(){

        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaFeedId +"", "load");
        // The holder is configured with the app key and secret before loadInfoAd, and kept in a
        // field so onDestroy can release it.
        tuiaInfoHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();

        tuiaInfoHolder.setConfigInfo(AppConfig.tuiaAppKey, AppConfig.tuiaAppSecret);
        tuiaInfoHolder.loadInfoAd(this, AppConfig.tuiaFeedId,new FoxTempletInfoFeedHolder.LoadInfoAdListener() {
            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
                // An empty result is treated like an error: it logs no-ad and goes through the
                // same feed fail count.
                if(FoxBaseCommonUtils.isEmpty(list))
                {
                    EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaFeedId+"",null);
                    AppConfig.tuiaFeedFailCount++;
                    // From the third feed failure in the process onward, today's feed fail date is
                    // stored, which sends the next onCreate today to the banner view; slot 3 is
                    // dropped only if the banner also failed today.
                    if(AppConfig.tuiaFeedFailCount >= 3) {
                        String today = TimeUtil.getToday();
                        if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE,"").equals(today)) {
                            AppConfig.bannerWeights.set(3, -0.001);
                            AppConfig.secondaryWeights.set(3, -0.001);
                        }
                        PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, TimeUtil.getToday());
                    }
                    return ;
                }
                // The first ad's view is added on a white background; exceptions while adding are
                // swallowed and leave the container as it was.
                try {
                    binding.container.setBackgroundColor(Color.WHITE);
                    binding.container.addView(list.get(0).getView());

                }catch (Exception e){}
            }

            @Override
            public void onAdClick() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaFeedId+"", "click");
            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaFeedId+"", "show");
            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaFeedId+"", "close");
            }

            @Override
            public void onError(String s) {
                // Error messages are logged as the event detail and counted like an empty result.
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaFeedId+"", s);
                AppConfig.tuiaFeedFailCount++;
                if(AppConfig.tuiaFeedFailCount >= 3) {
                    String today = TimeUtil.getToday();
                    if (PrefHelper.getStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE,"").equals(today)) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.secondaryWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.TUIA_FEED_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaFeedId+"", "receive");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onLoadFailed() {

            }

        });
    }

    public final void loadBaiduBanner(FrameLayout container,String baiduCodeId,int ratioDev,int ratioMul) {
        // Logs always use AppConfig.baiduBannerId, whatever id is passed in.
        EventTracker.getInstance(this).logEvent("1011","bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "load");

        AdView adView = new AdView(this,baiduCodeId);

        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject info) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "show");
            }

            @Override
            public void onAdReady(AdView adView) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "receive");
            }

            @Override
            public void onAdFailed(String reason) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent( "1112","noad", System.currentTimeMillis() + "",null,null,null,null,reason, AppConfig.baiduBannerId,null);
                // Unlike the other networks, no sibling format is checked: the third failure in
                // the process drops slot 2 from both weight lists and stores the fail date.
                AppConfig.baiduFailCount++;
                if(AppConfig.baiduFailCount >= 3) {
                    AppConfig.bannerWeights.set(2, -0.001);
                    AppConfig.secondaryWeights.set(2, -0.001);
                    PrefHelper.setStringPref(CongratulationPrizeActivity.this, PrefKeys.BAIDU_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdClick(JSONObject info) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "click");
            }

            @Override
            public void onAdClose(JSONObject info) {
                EventTracker.getInstance(CongratulationPrizeActivity.this).logEvent("1011", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "close");
            }

        });

        // Reads the display size in pixels to size the view.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The shorter side is used as width so rotation does not change the size; multiplying
        // before dividing keeps integer precision, e.g. 1080 × 3 / 20 = 162.
        int adViewWidth = Math.min(width, height);
        int adViewHeight = adViewWidth * ratioMul / ratioDev;

        // The view is attached at that fixed size with a top-align rule.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(adViewWidth, adViewHeight);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(adView, rllp);

    }


    public final void initPresenter(){
        // The activity passes itself as context and as the DismissListener, so the presenter can
        // close the screen through onDismiss; setItem exposes the presenter to the layout's
        // bindings.
        presenter = new AdPresenter(this,binding,this);
        binding.setItem(presenter);
    }
}
