/*
 * Runs the turntable screen: it binds a RouletteViewModel to the luckpan layout, shows one ad in
 * the page's ad container, and hosts the callbacks the view model reaches through RewardView, such
 * as the reward video, the login prompt and the spin result page. The ad slot is picked by a
 * weighted random index. onCreate must create the error store, the binding and the controller
 * before loadAdForStage runs, because the ad paths read all three. Ad failures feed shared static
 * state in AppConfig (weight lists and fail counters) and dated preference keys. A slot that keeps
 * failing has its weight lowered for the day, and a sibling format is tried on the next visit.
 * adStage records the picked slot, and onDestroy uses it to release that slot's ad and, for the
 * csj slot, to count an unfinished load in the per-day error store.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import app.config.AppConfig;
import app.config.PrefKeys;
import app.config.AdSdkManager;
import app.databinding2.LuckPanBinding;
import app.db.AdErrorDao;
import app.net.UserCache;
import app.net.RewardVideoManager;
import app.net.RewardVideoListener;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.util.DeviceUtil;
import app.viewmodel.RouletteViewModel;
import app.ads.nav.RewardView;

import java.util.List;

import org.json.JSONObject;

/**
 * Activity-转盘页*/
public class TurntableActivity extends BaseActivity implements RewardView, NativeExpressAD.NativeExpressADListener {

    /**
     * Set by the reward listener that onRefresh registers, using the reward's success value.
     * onResume then refreshes the reward platform, reloads spin times and clears it, so a granted
     * reward shows once the user returns from the video.
     */
    public boolean pendingRefresh;//标识回到页面时是否需要刷新转盘次数
    public LuckPanBinding binding;
    public RouletteViewModel turntableController;
    public AlertDialog alertDialog;//标识登录提示框
    public IFLYBannerAd iflyBannerAd;//讯飞banner
    public NativeExpressAD tencentNativeAd;//腾讯原生模版广告信息流
    public NativeExpressADView tencentAdView;//腾讯原生模版广告视图
    /**
     * The six AD_LOAD_ constants are the values adStage takes in loadAdForStage. Picker indices 0
     * to 5 map in order to 101 to 106, and onDestroy switches on the same values to release the
     * slot that was loaded.
     */
    private static final int AD_LOAD_BANNER=101; //标识要加载的广告类型
    private static final int AD_LOAD_BANNER2=102; //标识要加载的广告类型
    private static final int AD_LOAD_BANNER3=103; //标识要加载的广告类型
    private static final int AD_LOAD_BANNER4=104; //标识要加载的广告类型
    private static final int AD_LOAD_BANNER5=105; //标识要加载的广告类型
    private static final int AD_LOAD_VIDEO=106; //标识要加载的广告类型
    /**
     * Starts at 100, which matches none of the AD_LOAD_ constants. If the weighted pick returns an
     * index outside 0 to 5, no slot loads and onDestroy releases nothing.
     */
    public int adStage=100;
    public static final int MAIN_LUCK_REQUEST = 301;//奖励页面结果回调状态码
    public NativeDataRef iflyNativeData;//讯飞原生控件广告数据
    public IFLYNativeAd iflyNativeAd;//讯飞原生控件

    public VideoDataRef iflyVideoData;//讯飞插屏实况广告数据
    public IFLYVideoAd iflyVideoAd;//讯飞插屏实况广告
    public ViewGroup videoContainer;//讯飞视频广告容器

    public TTAdNative csjBannerAdNative;//穿山甲banner
    public TTAdNative csjNativeAdNative;//穿山甲信息流
    public TTNativeExpressAd csjExpressAd;//穿山甲banner广告信息流
    public FoxTempletInfoFeedHolder infoFeedHolder;//信息流广告控件
    /**
     * Per-day failure records keyed by csj code id and date. loadAdForStage skips a csj slot whose
     * count has reached 3, and onDestroy adds to the count when a csj load never finished.
     */
    public AdErrorDao adErrorStore;
    /**
     * Holds the code id of whichever csj slot loadAdForStage chose. Both csj loaders, their
     * reports and the error-store queries read it, so it must be set before loadCsjBanner or
     * loadCsjNativeExpress runs.
     */
    public String csjCodeId;//当前广告的穿山甲广告位ID
    /**
     * False from the start of a csj load until the ad shows or fails to render. It starts true, so
     * a visit that loads no csj ad is not counted as a failure in onDestroy.
     */
    public Boolean adReady=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built first because loadAdForStage, called at the end of onCreate, queries it on the csj
        // path.
        adErrorStore=new AdErrorDao(this);
        setContentView(R.layout.luckpan);
        /*数据绑定-初始化页面控制器*/
        binding = DataBindingUtil.setContentView(this, R.layout.luckpan);
        initController();
        // Runs after initController because the AD_LOAD_VIDEO branch calls
        // turntableController.loadAd().
        loadAdForStage();
    }

    public final void initController() {
        // The controller is given this activity twice along with the binding, then set as the
        // layout's luckPanModel variable so the data-bound views read from it.
        turntableController = new RouletteViewModel(this, this, binding);
        binding.setLuckPanModel(turntableController);
    }

    /*广告控制部分*/
    /*百度banner*/
    public final void loadBaiduBanner(FrameLayout adContainer,String codeId,int ration_w,int ridio_h) {
        /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","baidu","banner",null,null,null,AppConfig.baiduBannerCodeId,"load");

        // The banner view is created with the codeId argument. Every result is reported through
        // the listener below, and only onAdFailed changes any state.
        AdView adView = new AdView(TurntableActivity.this, codeId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","baidu","banner",null,null,null,AppConfig.baiduBannerCodeId,"receive");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","baidu","banner",null,null,null,AppConfig.baiduBannerCodeId,"show");
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.baiduBannerCodeId,"click");
            }

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdFailed(String reason) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1112","noad",System.currentTimeMillis()+"",null,null,null,null,reason,AppConfig.baiduBannerCodeId,null);

                // The fail counter lives in AppConfig, so it keeps counting across visits to this
                // page. On the third failure (counts 1, 2, then 3), weight index 2, which
                // loadAdForStage maps to this banner, is set to -0.001 in both weight lists, and
                // today is stored under baiduKey.
                AppConfig.baiduFailCount++;
                if (AppConfig.baiduFailCount>=3)//某一广告位未填充超过三次，则当日不再展示
                {
                    AppConfig.adWeights.set(2,-0.001);
                    AppConfig.adWeightsCopy.set(2,-0.001);
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.baiduKey, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.baiduBannerCodeId,"close");
            }
        });

        //动态计算在单屏下广告的适合高度  int ridio_h=btm*maxH/actH;
        DisplayMetrics dm=new DisplayMetrics();
        ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Taking the smaller side gives the portrait width whichever way the device is turned.
        double w_max=Math.min(dm.widthPixels,dm.heightPixels);//横竖屏时取值较小的屏宽
        int w=(int)w_max;
        // The multiplication comes before the integer division, so the height is not truncated
        // early. With 1080 pixels and the 20:3 ratio that loadAdForStage passes, h = 3*1080/20 =
        // 162.
        int h=(ridio_h*w/ration_w);
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(w, h);
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The banner is added on top of whatever the container already holds and pinned to the
        // parent top.
        adContainer.addView(adView, adViewParams);
    }

    /**
     * Requests one csj banner express ad for csjCodeId. On success the ad is rendered through
     * setupCsjExpressAd; on a no-fill error, today's date is recorded for the native loader to
     * read.
     */
    public final void loadCsjBanner() {
            /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"load");

            //创建TTAdNative对象,用于调用广告请求接口
            try {
                // Any exception from initialisation is swallowed, so the request below still goes
                // ahead with AdSdkManager.get().
                AdSdkManager.init(this);
            } catch (Exception e) {
            }
            // The accepted size is the converted screen width by 0.67 of it. For a screenWidthDp
            // of 1080, the height argument is (int)(723.6) = 723 before the same pxToDp
            // conversion.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(csjCodeId)//穿山甲-转盘banner广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this,AppConfig.screenWidthDp), DeviceUtil.pxToDp(this,(int)(AppConfig.screenWidthDp*0.67)))//期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640,320)//这个参数设置即可，不影响模板广告的size
                    .build();
            csjBannerAdNative = AdSdkManager.get().createAdNative(this);
            //请求banner模板广告
            AdSdkManager.get().requestPermissionIfNecessary(this);
            // The listener either records a failure or hands the first ad to setupCsjExpressAd.
            // adReady stays false until that ad shows or fails to render.
            csjBannerAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
            /*打点*/
                    EventTracker.getInstance(TurntableActivity.this).report("1113","noad",System.currentTimeMillis()+"",null,null,null,null,""+code, csjCodeId ,message);

                    /*无填充时记录当日失败，另一种穿山甲广告当日也失败时下线*/
                    if(code==20001||code==0){
                        // loadAdForStage calls this loader only when csjBannerKey already holds
                        // today. For a load started there, the check below is therefore true, and
                        // a no-fill sets weight index 1, the csj slot, in both lists.
                        String bannerFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.csjBannerKey,"");
                        if (bannerFailDate.equals(TimeUtil.getToday())) {
                            AppConfig.adWeights.set(1,-0.001);
                            AppConfig.adWeightsCopy.set(1,-0.001);
                        }
                        // Today under csjExpressKey is what loadCsjNativeExpress checks on its own
                        // no-fill, so each csj format marks the other and a later native failure
                        // today also lowers the slot.
                        PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.csjExpressKey, TimeUtil.getToday());
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty result returns without a receive report and leaves adReady false,
                    // so onDestroy counts this visit as a failure for csjCodeId.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }/*打点*/
                    EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"receive");
                    // Only the first ad is used, matching the count of one in the request.
                    csjExpressAd = ads.get(0);
                    // 30*1000 = 30000 ms. Only the banner path sets a slide interval; the native
                    // path does not.
                    csjExpressAd.setSlideIntervalTime(30*1000);
                    // Listeners are attached before render(), so the render outcome reaches
                    // onRenderSuccess or onRenderFail.
                    setupCsjExpressAd(csjExpressAd);
                    csjExpressAd.render();

                }
            });
        }

    /**
     * Used by both csj loaders: it wires show, click and render callbacks for the one ad, then
     * attaches the dislike callback.
     */
    public final void setupCsjExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
    /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"click");
            }

            @Override
            public void onAdShow(View view, int type) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"show");
                // Clears the pending flag so onDestroy does not count this visit as a failure.
                adReady=true;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure also clears the flag, so it is not counted either.
                adReady=true;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 返回view的宽高 单位 dp
                binding.mContainer.removeAllViews();
                // The rendered view replaces whatever the container was showing, including a view
                // added by an earlier ad.
                binding.mContainer.addView(view);
            }
        });
        // Attached after the interaction listener. Choosing a dislike reason removes the ad from
        // the container.
        bindDislikeCallback(ad);
        if (ad.getInteractionType() != 4) {
            return;
        }
    }

    public final void bindDislikeCallback(TTNativeExpressAd ad) {
        // The callback is bound to this activity. Only onSelected reports and clears the
        // container; cancel and refuse leave the ad in place.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
                public void onSelected(int position, String value) {
                    /*打点*/
                    EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"close");
                    //用户选择不喜欢原因后，移除广告展示
                    binding.mContainer.removeAllViews();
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
     * 获取图片
     */
    public final void loadIflyNative(boolean isLoadNow) {
        /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeCodeId+"","load");

        // The same listener serves both a preload and a direct show. On load the data is stored,
        // and a view is built and put into the container only when isLoadNow is true.
        iflyNativeAd = new IFLYNativeAd(this, AppConfig.iflyNativeCodeId, new IFLYNativeListener() {
            @Override
            public void onAdFailed(AdError adError) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1115","noad",System.currentTimeMillis()+"",null,null,null,null,adError.getErrorCode()+"",AppConfig.iflyNativeCodeId,adError.getErrorDescription());
                /*请求次数超限时记录当日失败*/
                switch (adError.getErrorCode()){
                    // Both codes take the same branch. Any other error code is reported but
                    // changes no state.
                    case 70204:
                    case 70203:
                        // Weight index 4, the ifly slot in loadAdForStage, is set only when the
                        // banner and video formats have both already stored today. For example,
                        // with video and banner failures earlier today, this native failure lowers
                        // the slot and then records its own date.
                        String iflyBannerFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyBannerKey,"");
                        String iflyVideoFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyVideoKey,"");
                        if (iflyBannerFailDate.equals(TimeUtil.getToday())&&iflyVideoFailDate.equals(TimeUtil.getToday()))
                        {
                            AppConfig.adWeights.set(4,-0.001);
                            AppConfig.adWeightsCopy.set(4,-0.001);
                        }
                        // Stored after the check, so the first ifly format to fail today never
                        // lowers the slot by itself.
                        PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.iflyNativeKey, TimeUtil.getToday());
                        break;
                }
            }
            // 广告加载成功回调
            @Override
            public void onAdLoaded(NativeDataRef adItem) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeCodeId+"","receive");
                // Stored before the isLoadNow check, so a preload keeps the latest data even
                // though nothing is shown.
                iflyNativeData = adItem;
                if(!isLoadNow){return;}//只预加载时不展示
                View convertView = LayoutInflater.from(TurntableActivity.this).inflate(R.layout.luckpan_adview_iflynative, null);
                // Without an image URL, the image view keeps whatever the layout gives it. Title,
                // description and source mark are filled in either way.
                if (!TextUtils.isEmpty(iflyNativeData.getImgUrl())) { // 大图
                    Glide.with(TurntableActivity.this).load(iflyNativeData.getImgUrl()).into((ImageView) convertView.findViewById(R.id.ifly_nat_image));
                }
                TextView textTitle = convertView.findViewById(R.id.ifly_nat_title);
                textTitle.setText(iflyNativeData.getTitle());
                TextView textDesc = convertView.findViewById(R.id.ifly_nat_content);
                textDesc.setText(iflyNativeData.getDesc());
                TextView textBrand = convertView.findViewById(R.id.ifly_nat_tag);
                textBrand.setText(iflyNativeData.getAdSourceMark());

                // Clears the container first so this ad is the only view shown.
                binding.mContainer.removeAllViews();
                binding.mContainer.addView(convertView);
                //上报展示
                if (iflyNativeData.onExposure(convertView.findViewById(R.id.ifly_nat_image))) {
                    /*打点*/
                    EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeCodeId+"","show");
                }

                // The SDK click report runs before the page's own click event, using the clicked
                // root view.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iflyNativeData.onClick(v); // 用户主动触发的点击事件上报
                        /*打点*/
                        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyNativeCodeId+"","click");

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

        // The device oaid is set before loadAd so the request carries it.
        iflyNativeAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyNativeAd.loadAd();
    }

    /**
     * 获取视频
     */
    public final void loadIflyVideo(boolean isLoadNow) {
        /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","load");

        // Showing takes two callbacks: onAdLoaded stores the data and starts caching, then
        // onVideoCached builds the layout and starts playback when isLoadNow is true.
        iflyVideoAd = new IFLYVideoAd(this, AppConfig.iflyVideoCodeId, 0, new IFLYVideoListener() {
            @Override
            public void onAdClick() {
                // Reports against videoContainer, which onVideoCached assigns when it builds the
                // layout.
                iflyVideoData.onClick(videoContainer);
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","click");
            }

            @Override
            public void onAdFailed(AdError adError) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1115","noad",System.currentTimeMillis()+"",null,null,null,null,adError.getErrorCode()+"",AppConfig.iflyVideoCodeId,adError.getErrorDescription());
                /*请求次数超限时记录当日失败*/
                switch (adError.getErrorCode()){
                    case 70204:
                    case 70203:
                        // Same three-date rule as the native loader, with the banner and native
                        // dates checked and the video date written last.
                        String iflyBannerFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyBannerKey,"");
                        String iflyNativeFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyNativeKey,"");
                        if (iflyBannerFailDate.equals(TimeUtil.getToday())&&iflyNativeFailDate.equals(TimeUtil.getToday()))
                        {
                            AppConfig.adWeights.set(4,-0.001);
                            AppConfig.adWeightsCopy.set(4,-0.001);
                        }
                        PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.iflyVideoKey, TimeUtil.getToday());
                        break;
                }
            }
            @Override
            public void onAdLoaded(VideoDataRef videoData) {
                // Stored before cacheVideo so onVideoCached, which follows, can read the height
                // and report exposure from it.
                iflyVideoData = videoData;
                iflyVideoAd.cacheVideo();
                    /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","receive");

            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onVideoCached() {
                // A preload stops after caching: nothing is inflated, no view is added and
                // playback is not started.
                if(!isLoadNow){return;}//只预加载时不展示
                RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.luckpan_adview_ifly_video, null);
                //设置视频容器
                RelativeLayout videoContainer_rel = contentView.findViewById(R.id.ifly_video_container);
                if (null != iflyVideoAd) {

                    // The SDK's video view takes the full width and the height the ad data
                    // reports.
                    videoContainer = iflyVideoAd.getVideoView();
                    videoContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iflyVideoData.getHeight()));
                    // showAd is called before the view is attached; startPlay comes only at the
                    // end, once the container holds the layout.
                    iflyVideoAd.showAd();
                    videoContainer_rel.addView(videoContainer);
                    // Four transparent panes sit on top of the video and forward taps as ad
                    // clicks. For a 600-pixel-high video at a density where 18 dp is 54 px, this
                    // top pane is 300 - 54 = 246 px high.
                    RelativeLayout aboveTop = new RelativeLayout(TurntableActivity.this);
                    aboveTop.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iflyVideoData.getHeight()/2 - DeviceUtil.dpToPx(TurntableActivity.this,18)));
                    videoContainer_rel.addView(aboveTop);
                    RelativeLayout belowTop = new RelativeLayout(TurntableActivity.this);
                    // The lower pane starts 18 dp below the middle, at 354 px in that example.
                    // When 47 dp is 141 px it is 300 - 141 = 159 px high, so it ends at 513 px.
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iflyVideoData.getHeight()/2 - DeviceUtil.dpToPx(TurntableActivity.this,47));
                    params3.setMargins(0, iflyVideoData.getHeight()/2 + DeviceUtil.dpToPx(TurntableActivity.this,18), 0, 0);
                    belowTop.setLayoutParams(params3);
                    videoContainer_rel.addView(belowTop);

                    RelativeLayout left = new RelativeLayout(TurntableActivity.this);
                    // Each side pane is half the screen width less 18 dp wide, and the video
                    // height less 28 dp high. With a 1080 width that is 540 - 54 = 486 px each.
                    // This leaves a 108 px gap in the middle between 246 and 354 px, and a strip
                    // along the bottom, where taps reach the video view itself.
                    left.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.screenWidthDp /2 - DeviceUtil.dpToPx(TurntableActivity.this,18), iflyVideoData.getHeight() - DeviceUtil.dpToPx(TurntableActivity.this,28)));
                    videoContainer_rel.addView(left);
                    RelativeLayout right = new RelativeLayout(TurntableActivity.this);
                    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(AppConfig.screenWidthDp /2 - DeviceUtil.dpToPx(TurntableActivity.this,18), iflyVideoData.getHeight() - DeviceUtil.dpToPx(TurntableActivity.this,28));
                    params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    right.setLayoutParams(params4);
                    videoContainer_rel.addView(right);

                    // All four panes do the same thing: an SDK click report against
                    // videoContainer, then the page's click event.
                    aboveTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iflyVideoData.onClick(videoContainer);
                            /*打点*/
                            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","click");
                        }
                    });
                    belowTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iflyVideoData.onClick(videoContainer);
                            /*打点*/
                            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","click");
                        }
                    });
                    left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iflyVideoData.onClick(videoContainer);
                            /*打点*/
                            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","click");
                        }
                    });
                    right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iflyVideoData.onClick(videoContainer);
                            /*打点*/
                            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","click");
                        }
                    });
                }

                // The finished layout replaces the container's content.
                binding.mContainer.removeAllViews();
                binding.mContainer.addView(contentView);

                // 广告展示后上报曝光
                try {
                    // Exposure is reported only when the SDK's onExposure returns true. Any
                    // exception there is swallowed, so playback still starts below.
                    if (iflyVideoData.onExposure(videoContainer)) {
                        /*打点*/
                        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyVideoCodeId+"","show");
                    }
                } catch (Exception e) {
                }
                if (null != iflyVideoAd) {
                    iflyVideoAd.startPlay();// 开始播放
                }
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
        });
        // The oaid is set, then loadAd is called, as in the native loader.
        iflyVideoAd.setParameter("oaid",WisewalkApplication.getOaid());
        iflyVideoAd.loadAd();
    }

    //讯飞banner广告监听器
    public IFLYAdListener iflyBannerListener
            =new IFLYAdListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm() {

        }

        // This listener object is a field, so every loadIflyBanner call, preload or not, shares
        // it.
        @Override
        public void onAdFailed(AdError adError) {
            /*打点*/
            EventTracker.getInstance(TurntableActivity.this).report("1115","noad",System.currentTimeMillis()+"",null,null,null,null,adError.getErrorCode()+"",AppConfig.iflyBannerCodeId,adError.getErrorDescription());
            /*请求次数超限时记录当日失败*/
            switch (adError.getErrorCode()){
                case 70204:
                case 70203:
                    // Same three-date rule as the other ifly formats: the slot is lowered only
                    // when native and video have both failed today, and then the banner date is
                    // stored.
                    String iflyNativeFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyNativeKey,"");
                    String iflyVideoFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyVideoKey,"");
                    if (iflyNativeFailDate.equals(TimeUtil.getToday())&&iflyVideoFailDate.equals(TimeUtil.getToday()))
                    {
                        AppConfig.adWeights.set(4,-0.001);
                        AppConfig.adWeightsCopy.set(4,-0.001);
                    }
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.iflyBannerKey, TimeUtil.getToday());
                    break;
            }
        }

        @Override
        public void onAdReceive() {
            /*打点*/
            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerCodeId+"","receive");
            // showAd runs on every receive, including a preload where loadIflyBanner did not
            // attach the banner to the container.
            iflyBannerAd.showAd();
        }

        @Override
        public void onAdExposure() {
                /*打点*/
            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerCodeId+"","show");

        }

        @Override
        public void onAdClick() {
                /*打点*/
            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerCodeId+"","click");

        }

        @Override
        public void onAdClose() {
                /*打点*/
            EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerCodeId+"","close");
        }
    };

    /**
     * banner广告
     * 动效不支持暂停
     */
    public final void loadIflyBanner(boolean isLoadNow) {
            /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","ifly","banner",null,null,null,AppConfig.iflyBannerCodeId+"","load");

        //实例化banner广告对象
        iflyBannerAd = IFLYBannerAd.createBannerAd(this, AppConfig.iflyBannerCodeId);
        iflyBannerAd.setParameter("oaid",WisewalkApplication.getOaid());
        //将广告view添加到布局

        if(isLoadNow){
            // Only a direct show puts the banner view into the container; a preload still loads
            // through the shared listener.
            binding.mContainer.removeAllViews();
            binding.mContainer.addView(iflyBannerAd);
        }
        iflyBannerAd.loadAd(iflyBannerListener);
    }

    public final ADSize getAdSize() {
        // Width is the converted screen width, and the height is left to the SDK with AUTO_HEIGHT.
        int widthDp = (int) DeviceUtil.pxToDp(this,AppConfig.screenWidthDp);
        return new ADSize(widthDp, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
    }

    public final void loadTencentBanner() {
            /*打点*/
        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerCodeId,"load");

        // This activity is the listener, so results arrive in onADLoaded and onNoAD below.
        tencentNativeAd = new NativeExpressAD(this, getAdSize(), AppConfig.tencentBannerCodeId, this);

        tencentNativeAd.loadAD(1); // 单次拉取广告的数量
    }

    /**
     * Loads into mStreamerView, a view separate from mContainer, so nothing is cleared from the
     * main ad container.
     */
    public final void loadTuiaBanner(){
            /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerCodeId+"","load");
        //监听广告请求
        binding.mStreamerView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerCodeId+"","receive");
            }

            @Override
            public void onFailedToReceiveAd() {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaBannerCodeId+"",null);
                    /*横幅banner失败计数器加1*/
                AppConfig.tuiaBannerFailCount++;
                // Both failure callbacks share tuiaBannerFailCount. On the third failure, if
                // tuiaBannerKey already holds today, weight index 3 (the tuia slot) is set to
                // -0.001 in both lists. Today is then written under tuiaInfoKey either way.
                if (AppConfig.tuiaBannerFailCount>=3)//某一广告位未填充超过三次，则当日不再展示
                {
                    String bannerFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.tuiaBannerKey,"");
                    if (bannerFailDate.equals(TimeUtil.getToday())) {//某一广告位未填充超过三次，则当日不再展示
                        AppConfig.adWeights.set(3,-0.001);
                        AppConfig.adWeightsCopy.set(3,-0.001);
                    }
                    // tuiaInfoKey is what the info-feed loader checks before lowering the slot, so
                    // a failing banner sets up the feed's next counted failure to lower it.
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.tuiaInfoKey, TimeUtil.getToday());
                }
            }

            // Handled exactly like onFailedToReceiveAd, so either callback advances the same
            // counter.
            @Override
            public void onLoadFailed() {
        /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaBannerCodeId+"",null);
                /*横幅banner失败计数器加1*/
                AppConfig.tuiaBannerFailCount++;
                if (AppConfig.tuiaBannerFailCount>=3)//某一广告位未填充超过三次，则当日不再展示
                {
                    String bannerFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.tuiaBannerKey,"");
                    if (bannerFailDate.equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(3,-0.001);
                        AppConfig.adWeightsCopy.set(3,-0.001);
                    }
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.tuiaInfoKey, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdExposure() {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerCodeId+"","show");
            }

            @Override
            public void onAdClick() {
                    /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerCodeId+"","click");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onCloseClick() {
                    /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaBannerCodeId+"","close");
            }
        });
        binding.mStreamerView.loadAd(AppConfig.tuiaBannerCodeId);
    }
    /**
     * Loads one info-feed ad through a helper holder. A non-empty result shows the first ad in
     * mContainer; an empty result or an error counts toward the feed's daily demotion.
     */
    public final void loadTuiaInfoFeed(){
            /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaInfoCodeId+"","load");
        //横幅信息流
        infoFeedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        //全局配置
        infoFeedHolder.setConfigInfo(AppConfig.tuiaAppKey, AppConfig.tuiaAppSecret);
        //加载横幅信息流广告
        infoFeedHolder.loadInfoAd(this,AppConfig.tuiaInfoCodeId,new FoxTempletInfoFeedHolder.LoadInfoAdListener(){

            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
                // An empty list is counted as a failure, the same as onError.
                if (FoxBaseCommonUtils.isEmpty(list))
                {
                    /*打点*/
                    EventTracker.getInstance(TurntableActivity.this).report("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaInfoCodeId+"",null);
                    AppConfig.tuiaInfoFailCount++;
                    // On the third feed failure (count 3), weight index 3 is set in both lists if
                    // tuiaInfoKey already holds today.
                    if (AppConfig.tuiaInfoFailCount>=3)//某一广告位未填充超过三次，则当日不再展示
                    {
                        String infoFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.tuiaInfoKey,"");
                        if (infoFailDate.equals(TimeUtil.getToday())) {
                            AppConfig.adWeights.set(3,-0.001);
                            AppConfig.adWeightsCopy.set(3,-0.001);
                        }
                        // Writing today under tuiaBannerKey makes loadAdForStage choose the banner
                        // instead of the feed on the next visit today.
                        PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.tuiaBannerKey, TimeUtil.getToday());
                    }
                }
                else
                {
                    // Only the first ad is added, on a white background, without clearing the
                    // container first. Any exception while adding is swallowed.
                    try {
                        binding.mContainer.setBackgroundColor(Color.WHITE);
                        binding.mContainer.addView(list.get(0).getView());
                    }
                    catch (Exception e)
                    {

                    }
                }
            }

            @Override
            public void onAdClick() {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaInfoCodeId+"","click");
            }

            @Override
            public void onError(String s) {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1114","noad",System.currentTimeMillis()+"",null,null,null,null,null,AppConfig.tuiaInfoCodeId+"",s);
                // Same counting rule as an empty success.
                AppConfig.tuiaInfoFailCount++;
                if (AppConfig.tuiaInfoFailCount>=3)//某一广告位未填充超过三次，则当日不再展示
                {
                    String infoFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.tuiaInfoKey,"");
                    if (infoFailDate.equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(3,-0.001);
                        AppConfig.adWeightsCopy.set(3,-0.001);
                    }
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.tuiaBannerKey, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdActivityClose(String s) {
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onCloseClick() {/*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaInfoCodeId+"","close");
            }

            @Override
            public void onReceiveAd() {/*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaInfoCodeId+"","receive");
            }

            @Override
            public void onAdExposure() {
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tuia","banner",null,null,null,AppConfig.tuiaInfoCodeId+"","show");
            }
        });
    }

    /*广告控制部分*/
    /**
     * 离开页面时销毁广告*/
    @Override
    public void onDestroy() {
        // Resets the shared flag along with the dismissal, so onDoubleLogin can show a prompt
        // again later.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            AppConfig.loginPromptShowing = false;
        }
        // Only the slot recorded in adStage is released. Stages 101, 103 and 106 release nothing
        // here.
        switch (adStage) {
            case AD_LOAD_BANNER:
                break;
            case AD_LOAD_BANNER2:
                // csjExpressAd is set only in the csj load callbacks, so it is destroyed only when
                // an ad was received.
                if (csjExpressAd != null) {
                    csjExpressAd.destroy();
                }
                // This runs only when a csj load started and neither showed nor failed rendering.
                // A first miss today stores a record for csjCodeId with setCount(1). Later misses write
                // getCount() plus one back through setCount(). loadAdForStage skips the slot once getCount() reaches 3.
                if (!adReady) {
                    /*广告未填充或渲染失败处罚*/
                    String today = TimeUtil.getToday();
                    AdErrorEntity entity = adErrorStore.query(this.csjCodeId, today);
                    if (entity == null) {//记录空代表该广告位当日没有失败记录
                        entity = new AdErrorEntity();
                        entity.setAdId(this.csjCodeId);
                        entity.setCurDate(today);
                        entity.setCount(1);
                        adErrorStore.insert(entity);
                    } else {
                        //否则加1
                        int tmp = entity.getCount();
                        tmp++;
                        entity.setCount(tmp);
                        adErrorStore.update(entity);
                    }
                }
                break;
            case AD_LOAD_BANNER4://销毁信息流广告控件
                // Both tuia views are released whichever one loadAdForStage picked; the holder
                // stays null if the feed was never loaded.
                if (binding.mStreamerView!=null)
                {
                    binding.mStreamerView.destroy();
                }
                if (null != infoFeedHolder) {
                    infoFeedHolder.destroy();
                }
                break;
            case AD_LOAD_BANNER5:
                if (null != iflyBannerAd) {
                    iflyBannerAd.destroy();
                    // Fields are nulled after release, so later null checks such as the one in
                    // onBackPressed skip them.
                    iflyBannerAd = null;
                }
                if (null != iflyVideoAd) {
                    iflyVideoAd.release();
                    videoContainer = null;
                    iflyVideoAd = null;
                }
                break;
            case AD_LOAD_VIDEO:
                break;
        }
        super.onDestroy();
    }

    /**
     * @desc：展示腾讯banner*/
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        /*打点*/
        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerCodeId,"receive");
        // A view from an earlier load is destroyed before it is replaced.
        if (null != tencentAdView) {
            tencentAdView.destroy();
        }
        // Only the first view is used; loadTencentBanner asks for one.
        tencentAdView = adList.get(0); // 拿到第一个广告
        tencentAdView.render(); //渲染腾讯信息流广告
        // Existing views are cleared so this view is the only one in the container.
        if (binding.mContainer.getChildCount() > 0) {
            binding.mContainer.removeAllViews();
        }
        binding.mContainer.addView(tencentAdView); // 广告的容器

    }
    /**
     * 没有广告
     */
    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        // Every no-ad result is reported with its code and message before the code is checked.
        EventTracker.getInstance(TurntableActivity.this).report("1111","noad",System.currentTimeMillis()+"",null,null,null,null,adError.getErrorCode()+"",AppConfig.tencentBannerCodeId, adError.getErrorMsg());

        /*错误码6000/5004时当日下线腾讯广告；3001/3003累计3次后当日下线*/
        switch (adError.getErrorCode()) {
            // These two codes take effect at once: weight index 0, the tencent slot, is set in
            // adWeights only (not adWeightsCopy), and today is stored under tencentKey.
            case 6000:
            case 5004:
                AppConfig.adWeights.set(0,-0.001);
                PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.tencentKey, TimeUtil.getToday());
                break;
            default:
                break;
        }
        switch (adError.getErrorCode()) {
            // These codes are counted instead. Counts 1 and 2 change nothing; count 3 sets index 0
            // and stores today, as above.
            case 3001:
            case 3003:
                AppConfig.tencentNativeFailCount++;
                if (AppConfig.tencentNativeFailCount >= 3) {
                    AppConfig.adWeights.set(0, -0.001);
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.tencentKey, TimeUtil.getToday());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerCodeId,"click");

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerCodeId,"show");

    }
    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView){
        EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","tencent","banner",null,null,null,AppConfig.tencentBannerCodeId,"close");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }
    /**
     * Spins can be had for a video: its platform is picked and loaded, with the listener that
     * unlocks the spin.
     */
    @Override
    public void onAdSpinsAvailable() {
        // Same as a manual refresh: onRefresh moves to the next reward platform and registers the
        // listener.
        onRefresh();
    }

    /**
     * 根据广告位展示广告*/
    public void loadAdForStage() {
        // The returned index selects the slot. Indices 0 to 4 are also the positions the failure
        // handlers lower in the weight lists.
        int adPicker= DeviceUtil.pickWeightedRandomIndex(AppConfig.adWeights,51);
        // Index n maps to stage 101 + n. Any other value leaves adStage as it was, and the second
        // switch then loads nothing for a fresh page.
        switch (adPicker){
            case 0:
                adStage=AD_LOAD_BANNER;
                break;
            case 1:
                adStage=AD_LOAD_BANNER2;
                break;
            case 2:
                adStage=AD_LOAD_BANNER3;
                break;
            case 3:
                adStage=AD_LOAD_BANNER4;
                break;
            case 4:
                adStage=AD_LOAD_BANNER5;
                break;
            case 5:
                adStage=AD_LOAD_VIDEO;
                break;
        }
        switch (adStage) {
            /*腾讯*/
            case AD_LOAD_BANNER:
                loadTencentBanner();
                break;
            case AD_LOAD_BANNER2: {
                // With no network, the csj slot loads nothing and the container background is left
                // unchanged.
                if (!NetworkUtils.getNetworkType(this).equals("NONE")) {
                    String today = TimeUtil.getToday();
                    // csjBannerKey holds today only after the native slot had a no-fill today, so
                    // the banner is tried after the native format has failed.
                    if (PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.csjBannerKey, "").equals(today)) {
                        csjCodeId = AppConfig.csjBannerCodeId;
                        // A stored record for this code id whose getCount() is 3 or more skips the load.
                        // The break then also skips the white background below.
                        AdErrorEntity entity = adErrorStore.query(this.csjCodeId, today);
                        if (entity != null && entity.getCount() >= 3) {
                            break;
                        }
                        // Marks the load as pending before it starts, so onDestroy counts it
                        // unless the ad shows or fails to render.
                        adReady = false;
                        loadCsjBanner();
                        break;
                    }else {
                        // Otherwise the native express slot is used.
                        csjCodeId = AppConfig.csjNativeCodeId;
                        AdErrorEntity entity = adErrorStore.query(this.csjCodeId, today);
                        // The native load runs when there is no record for today or its getCount() is
                        // below 3. Otherwise nothing loads, but the container still gets the white
                        // background.
                        if (entity == null || entity.getCount() < 3) {
                            adReady = false;
                            loadCsjNativeExpress();
                        }
                    }
                    // Reached only by the native branch; the banner branch breaks before it.
                    binding.mContainer.setBackgroundColor(Color.WHITE);
                }
                break;
            }
            /*百度*/
            case AD_LOAD_BANNER3: {
                // A 20:3 ratio: the width is the narrow screen side and the height is 3/20 of it.
                loadBaiduBanner(binding.mContainer, AppConfig.baiduBannerCodeId, 20, 3);
                break;
            }
            case AD_LOAD_BANNER4: {
                String today = TimeUtil.getToday();
                // tuiaBannerKey holds today once an info-feed failure has taken the feed counter
                // to three today, so the banner replaces the feed for the rest of the day.
                if (PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.tuiaBannerKey, "").equals(today)) {
                    loadTuiaBanner();
                } else {
                    //横幅信息流
                    loadTuiaInfoFeed();
                }
                break;
            }
            case AD_LOAD_BANNER5: {
                String today = TimeUtil.getToday();
                String iflyNativeFailDate = PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyNativeKey, "");
                String iflyVideoFailDate = PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.iflyVideoKey, "");
                // Formats are tried in the order video, native, banner, and each is passed over
                // once its own failure date is today.
                if (!iflyVideoFailDate.equals("") && iflyVideoFailDate.equals(today)) {
                    if (!iflyNativeFailDate.equals("") && iflyNativeFailDate.equals(today)) {
                        loadIflyBanner(true);
                    }
                    else {
                        loadIflyNative(true);
                    }
                }
                else {
                    loadIflyVideo(true);
                }
                break;
            }
            case AD_LOAD_VIDEO:
                // The video slot defers to the view model's own loader.
                turntableController.loadAd();
                break;
        }
        //非讯飞广告位时预加载已开启的讯飞广告
        if (adStage != AD_LOAD_BANNER5) {
            // On any other slot, each enabled ifly format is preloaded with isLoadNow false, so
            // its data is fetched but not shown. The banner's listener still calls showAd on
            // receipt.
            if (AppConfig.iflyVideoEnabled){
                loadIflyVideo(false);
            }
            if (AppConfig.iflyNativeEnabled) {
                loadIflyNative(false);
            }
            if (AppConfig.iflyBannerEnabled) {
                loadIflyBanner(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /*需要时刷新转盘次数*/
        if (pendingRefresh){
            // A reward was granted while away: switch to the next reward platform and refresh the
            // spin count. The flag is then cleared so this runs once per reward.
            onRefresh();
            turntableController.loadSpinTimes();
            pendingRefresh=false;
        }
    }

    /**
     * 穿山甲模板信息流广告*/
    public final void loadCsjNativeExpress() {
            /*打点*/
        EventTracker.getInstance(this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"load");
        try {
            // Initialisation errors are swallowed, as in loadCsjBanner.
            AdSdkManager.init(this);
        } catch (Exception e) {
        }
        // A new native client is created on each call.
        csjNativeAdNative = AdSdkManager.get().createAdNative(TurntableActivity.this);
        AdSdkManager.get().requestPermissionIfNecessary(TurntableActivity.this);
        // Cleared before the request, so the container stays empty until the ad renders.
        binding.mContainer.removeAllViews();

        float expressViewWidth = AppConfig.screenWidthDp;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjCodeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth,0) //期望模板广告view的size,单位dp
                .build();

        csjNativeAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure clears the container again.
                binding.mContainer.removeAllViews();
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1113","noad",System.currentTimeMillis()+"",null,null,null,null,""+code, csjCodeId ,message);

                /*无填充时记录当日失败，另一种穿山甲广告当日也失败时下线*/
                if(code==20001||code==0){
                    // Mirror of the banner rule: if the banner already failed today
                    // (csjExpressKey), weight index 1 is lowered in both lists. Today under
                    // csjBannerKey then makes loadAdForStage pick the banner on the next visit.
                    String expressFailDate= PrefHelper.getStringPref(TurntableActivity.this, PrefKeys.csjExpressKey,"");
                    if (expressFailDate.equals(TimeUtil.getToday())) {
                        AppConfig.adWeights.set(1,-0.001);
                        AppConfig.adWeightsCopy.set(1,-0.001);
                    }
                    PrefHelper.setStringPref(TurntableActivity.this, PrefKeys.csjBannerKey, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {	//拿到TTNativeExpressAd，传入到容器里进行渲染展示
                // As in the banner path, an empty list returns with adReady still false.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                /*打点*/
                EventTracker.getInstance(TurntableActivity.this).report("1002","bbw_ad_tp",System.currentTimeMillis()+"","csj","banner",null,null,null,csjCodeId,"receive");

                csjExpressAd = ads.get(0);
                setupCsjExpressAd(csjExpressAd);
                csjExpressAd.render();
            }
        });
    }

    /**
     * 无网络时提示，否则播放激励视频*/
    @Override
    public void showRewardAd() {
        // With no network, only a toast is shown and the reward ad is not requested.
        if (NetworkUtils.getNetworkType(this).equals("NONE")) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // showAd reports back through the listener set in refreshLoginState.
        RewardVideoManager.getInstance(getApplicationContext()).showAd(this);
    }

    /**
     * 返回事件*/
    @Override
    public void back() {
        finish();
    }


    /**
     * 切换激励视频平台并监听结果*/
    @Override
    public void onRefresh() {
        // If the manager reports no next platform, nothing more happens and the listener is not
        // replaced.
        if (!RewardVideoManager.getInstance(getApplicationContext()).loadNextPlatform()) {
            return;
        }
        RewardVideoManager.getInstance(getApplicationContext()).setListener(new RewardVideoListener() {
            @Override
            public void onRewardGranted(boolean success) {
                // A granted reward sets the flag that onResume acts on; a false result clears it.
                pendingRefresh = success;
            }

            @Override
            public void onAdClosed() {
                // Closing the ad moves on to the next platform by calling onRefresh again, which
                // registers a fresh listener, and reloads the spin count straight away.
                onRefresh();
                turntableController.loadSpinTimes();
            }
        });
    }

    /**
     * 展示登录提示框*/
    @Override
    public void onDoubleLogin() {
        // The flag lives in AppConfig, so no new prompt is built while it is set. It is set only
        // after the dialog is built and shown, and it is reset by either button and by onDestroy.
        if (!AppConfig.loginPromptShowing) {
            alertDialog = new AlertDialog.Builder(this, R.style.dialogstyle).create();
            View promptView = LayoutInflater.from(this).inflate(R.layout.dialog_layout,null);
            ((TextView) promptView.findViewById(R.id.dialog_content)).setText(R.string.enter_next_page);

            Button confirmBtn = promptView.findViewById(R.id.btn_confirm);
            Button no_confirmBtn = promptView.findViewById(R.id.btn_no_confirm);
            // show() comes before setContentView because an AlertDialog installs its own content
            // when first shown, which would replace a view set earlier.
            alertDialog.show();
            // Not cancelable, so the dialog closes through one of its two buttons or through
            // onDestroy.
            alertDialog.setCancelable(false);
            alertDialog.setContentView(promptView);

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button saves a login state with an empty string and clears the
                    // cached user and activity.
                    alertDialog.dismiss();
                    AppConfig.loginPromptShowing = false;
                    PrefHelper.saveLoginState(TurntableActivity.this, "", true, false);
                    UserCache.getInstance(TurntableActivity.this).setUser(null);
                    UserCache.getInstance(TurntableActivity.this).setActivity(null);
                }
            });
            no_confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The other button opens LoginActivity before dismissing.
                    Intent intent = new Intent(TurntableActivity.this, LoginActivity.class);
                    startActivity(intent);
                    alertDialog.dismiss();
                    AppConfig.loginPromptShowing = false;
                }
            });
            // The size is set after show() so the window exists: 320 dp wide, with the height
            // fitted to the content.
            alertDialog.getWindow().setLayout(DeviceUtil.dpToPx(TurntableActivity.this,320), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.loginPromptShowing = true;
        }
    }

    /**
     * 显示奖励页面，奖励为0时不展示*/
    @Override
    public void showSpinResult(int award, int remindExtract, int double_chance,String id) {
        // A zero award opens nothing.
        if(award==0){
            return;
        }
        // The reward page gets the award id, the amount, the balance, the three video code ids and
        // three false flags in one Bundle.
        Intent intent = new Intent(TurntableActivity.this, GetCoinActivity.class);
        Bundle data = new Bundle();
        data.putString("award_id",  id);
        data.putInt("award", award);
        data.putInt("balance", remindExtract);
        data.putString("tt_video_code", AppConfig.ttVideoCode);
        data.putString("tencent_video_code", AppConfig.tencentVideoCode);
        data.putString("baidu_video_code", AppConfig.baiduVideoCode);
        data.putBoolean("limit", false);
        data.putBoolean("sign", false);
        data.putBoolean("double", false);
        // A positive double_chance sets btn_status 2002 with the again_reward text; zero or less
        // sets 2003 with reward_finish.
        if (double_chance > 0) {
            data.putString("btn_show", getResources().getString(R.string.again_reward));
            data.putInt("btn_status", 2002);
        }
        else {
            data.putString("btn_show", getResources().getString(R.string.reward_finish));
            data.putInt("btn_status", 2003);
        }
        intent.putExtras(data);
        // MAIN_LUCK_REQUEST routes the result back to onActivityResult.
        startActivityForResult(intent, MAIN_LUCK_REQUEST);//打开领取奖励页面
    }

    /**
     * 奖励页面返回后刷新转盘次数*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the reward page reloads the spin count, and an exception there is
        // swallowed.
        if (requestCode==MAIN_LUCK_REQUEST&&resultCode==RESULT_OK) {
            try {
                turntableController.loadSpinTimes();
            }
            catch (Exception e){}
        }
    }
    /**
     * 讯飞视频广告优先处理返回键*/
    @Override
    public void onBackPressed() {
        // An ifly video ad that handles the back press keeps the activity open.
        if (null != iflyVideoAd && iflyVideoAd.backPressed()) {
            return;
        }
        super.onBackPressed();
    }

}
