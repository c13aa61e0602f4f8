/*
 * Full-screen ad activity that draws one of six ad sources by weighted random pick in onCreate,
 * loads that source's ad into binding.llAdContainer, and reports load, receive, show, click, close
 * and no-ad events through EventTracker. Failure callbacks record a fail date in PrefHelper or
 * raise a counter on AppConfig. Once a source fails enough, they write -0.001 into its slot of
 * AppConfig.bannerWeights, the list onCreate draws from, and, for all but Tencent, into
 * pairedWeights. Slots are fixed: 0 Tencent, 1 CSJ, 2 Baidu, 3 Tuia, 4 iFlytek, 5 the presenter.
 * For CSJ, adLoaded and AdErrorDao keep a per-ad-id daily count across launches.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Context;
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

import app.ads.nav.ClosableView;
import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.BannerBinding;
import app.db.AdErrorDao;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.BannerAdPresenter;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements ClosableView so back() can close it, and NativeExpressADListener so the Tencent ad
 * requested in loadTencentAd reports straight back to this activity.
 */
public class DoubleCardActivity extends BaseActivity implements ClosableView, NativeExpressAD.NativeExpressADListener {
    //  ----------------公共控件
    public BannerAdPresenter presenter;
    public BannerBinding binding;
    /**
     * Read from the "times" intent extra; stays null when the intent has no extras, and is handed
     * to the presenter as is.
     */
    public String times;
    /**
     * Holds a per-ad-id, per-day count of CSJ sessions that ended without an ad shown; onCreate
     * reads it and onDestroy writes it.
     */
    public AdErrorDao adErrorDao;
    /**
     * Set only on the CSJ path of onCreate, to the banner or native id, before either CSJ loader
     * runs; both loaders and onDestroy read it, so it stays null in other modes.
     */
    public String adPosId;
    /**
     * Starts true so no mode but CSJ ever adds to the failure count; the CSJ branch sets it false
     * just before a request, and onAdShow or onRenderFail set it back.
     */
    public Boolean adLoaded = true;    //csj广告加载标示
    /**
     * Stays 100 until onCreate maps the drawn index 0 to 5 onto 101 to 106; any other index leaves
     * 100, so no ad loads and onDestroy cleans up nothing.
     */
    public int adMode = 100;


    //  ******************广点通专属********************
    public NativeExpressAD tencentNativeAd;
    /**
     * The Tencent view currently in the container; onADLoaded destroys it before taking a new one.
     */
    public NativeExpressADView tencentAdView;
    //  ----------------csj
    public TTAdNative bannerAdNative;
    /**
     * Shared by loadCsjBanner and loadCsjNativeExpress, whichever ran last; onDestroy destroys it
     * in mode 102.
     */
    public TTNativeExpressAd csjExpressAd;
    //  ----------------
    //    讯飞
    public IFLYBannerAd iflyBannerAd;
    public IFLYNativeAd iflyNativeAd;
    public IFLYVideoAd iflyVideoAd;
    /**
     * The video view from the SDK; it is also the view handed to onClick and onExposure.
     */
    public ViewGroup videoContainer;
    /**
     * Assigned in onAdLoaded; onVideoCached and every click zone read it, so they depend on
     * onAdLoaded having run first.
     */
    public VideoDataRef videoDataRef;
    /**
     * Assigned in the native onAdLoaded before the state check, so a preload still keeps the data.
     */
    public NativeDataRef nativeDataRef;

    //  --------------tuia----------
    public FoxTempletInfoFeedHolder foxInfoFeedHolder;
    public TTAdNative nativeExpressAdNative;

    //    --------------------------------------讯飞广告
    /*
        视频广告

     */

    public final void loadIflyVideo(final boolean state) {

        // With state true the ad is shown once cached; with false it is only requested and cached,
        // which is how onCreate preloads it while another source is on screen. The load event and
        // failure bookkeeping run in both cases.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "load");
        // Callbacks run in order onAdLoaded, then cacheVideo, then onVideoCached, which builds and
        // shows the view.
        iflyVideoAd = new IFLYVideoAd(this, AppConfig.iflyVideoId, 0, new IFLYVideoListener() {

            //            视频点击事件
            @Override
            public void onAdClick() {
                // Forwards the click with the video view as target, then reports it.
                videoDataRef.onClick(videoContainer);
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "click");

            }

            //            加载失败
            @Override
            public void onAdFailed(AdError arg0) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1115", "noad", System.currentTimeMillis() + "", null, null, null, null, arg0.getErrorCode() + "", AppConfig.iflyVideoId, arg0.getErrorDescription());
                // Only codes 70204 and 70203 count toward disabling iFlytek. Video records today
                // as its fail date, and slot 4 goes to -0.001 in both lists only if the banner and
                // native dates already equal today. For example, banner and native failed earlier
                // today and video now fails, so slot 4 drops.
                if (arg0.getErrorCode() == 70204 || arg0.getErrorCode() == 70203) {
                    String infoStr = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String bannerStr = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                    if (infoStr.equals(TimeUtil.getToday()) && bannerStr.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(4, -0.001);
                        AppConfig.pairedWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, TimeUtil.getToday());
                }
            }

            //            加载成功
            @Override
            public void onAdLoaded(VideoDataRef arg0) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "receive");
                // Stored before caching because onVideoCached reads its height to size the view
                // and the click zones.
                videoDataRef = arg0;
                iflyVideoAd.cacheVideo();

            }

            //            视频缓存完成并播放
            @Override
            public void onVideoCached() {
                // A preload stops here, so the cached video is never attached to the screen.
                if (!state) return;
                // Inflated without a parent; its layout params come from llAdContainer when it is
                // added below.
                RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.xf_ad_banner_video, null);
                RelativeLayout container_video = (RelativeLayout) layout.findViewById(R.id.container_video);
                // If the ad object was cleared, the inflated layout is still put into the
                // container, just without a video.
                if (iflyVideoAd != null) {

                    //        获取广告返回的videoView
                    videoContainer = iflyVideoAd.getVideoView();
                    //        视频窗体宽度铺满，高度取广告返回的高度
                    videoContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, videoDataRef.getHeight()));
                    //        显示视频
                    iflyVideoAd.showAd();
                    container_video.addView(videoContainer);
                    //        上部点击区域
                    View top = new RelativeLayout(DoubleCardActivity.this);
                    // Top zone covers from the top edge to 18dp above the vertical middle. With a
                    // 600px video at a density of 3 (18dp = 54px), it is 246px tall.
                    top.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, videoDataRef.getHeight() / 2 - DeviceUtil.dpToPx(DoubleCardActivity.this, 18)));
                    container_video.addView(top);
                    //        中部点击区域
                    View middle = new RelativeLayout(DoubleCardActivity.this);
                    // Middle zone starts 18dp below the middle and is 47dp shorter than half; with
                    // the same numbers it starts at 354px and is 159px tall, leaving a 108px band
                    // around the middle with no top or middle zone.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, videoDataRef.getHeight() / 2 - DeviceUtil.dpToPx(DoubleCardActivity.this, 47));
                    params.setMargins(0, videoDataRef.getHeight() / 2 + DeviceUtil.dpToPx(DoubleCardActivity.this, 18), 0, 0);
                    middle.setLayoutParams(params);
                    container_video.addView(middle);
                    //        左部点击区域
                    View left = new RelativeLayout(DoubleCardActivity.this);
                    // Left and right zones are each half the screen width minus 18dp, and 28dp
                    // shorter than the video, so a 36dp column down the centre is free of them;
                    // where it meets the middle band, taps reach the video view itself.
                    left.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(DoubleCardActivity.this, 18),
                            videoDataRef.getHeight() - DeviceUtil.dpToPx(DoubleCardActivity.this, 28)));
                    container_video.addView(left);
                    //        右部点击区域
                    View right = new RelativeLayout(DoubleCardActivity.this);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(AppConfig.screenWidth / 2 - DeviceUtil.dpToPx(DoubleCardActivity.this, 18),
                            videoDataRef.getHeight() - DeviceUtil.dpToPx(DoubleCardActivity.this, 28));
                    // Without this rule the right zone would sit over the left one at the parent's
                    // left edge.
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    right.setLayoutParams(params2);
                    container_video.addView(right);

                    // All four zones do the same thing: pass the click to videoDataRef with the
                    // video view and report a click, so which zone was tapped makes no difference.
                    top.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);
                            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "click");

                        }
                    });
                    middle.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);

                            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "click");
                        }
                    });
                    left.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);

                            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "click");
                        }
                    });
                    right.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            videoDataRef.onClick(videoContainer);

                            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "click");
                        }
                    });
                }
                // Replaces whatever the container held, including an ad from another source.
                binding.llAdContainer.removeAllViews();
                binding.llAdContainer.addView(layout);

                try {
                    // The show event is sent only when onExposure returns true; any exception from
                    // it is swallowed so playback still starts.
                    if (videoDataRef.onExposure(videoContainer))
                        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyVideoId, "show");
                } catch (Exception e) {
                }
                if (iflyVideoAd != null) {
                    // Playback starts only after the view is attached and exposure has been tried.
                    iflyVideoAd.startPlay();
                }
            }

            // The remaining video callbacks are left empty and only mark the SDK's events.
            @Override
            public void onVideoComplete() {
                // 播放完成
            }

            @Override
            public void onVideoReplay() {
                // 视频重新播放
            }

            @Override
            public void onVideoStart() {
                // 视频开始播放
            }

            @Override
            public void onAdPlayError() {
                // 播放出错
            }

            @Override
            public void onCancel() {
                // dialog按钮“取消” 的点击事件回调
            }

            @Override
            public void onConfirm() {
                // dialog按钮“确认” 的点击事件回调
            }
        });
        // The device oaid is set before loadAd is called.
        iflyVideoAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyVideoAd.loadAd();
    }

    /*
        流广告

     */

    public final void loadIflyNative(final boolean state) {

        // Same state meaning as loadIflyVideo: false only fetches the ad data and shows nothing.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyNativeId, "load");
        iflyNativeAd = new IFLYNativeAd(this, AppConfig.iflyNativeId, new IFLYNativeListener() {
            @Override
            public void onAdFailed(AdError arg0) {
                // Native failures follow the same rule as video: codes 70204 or 70203 record the
                // native date, and slot 4 drops only when the banner and video dates are already
                // today.
                EventTracker.getInstance(DoubleCardActivity.this).report("1115", "noad", System.currentTimeMillis() + "", null, null, null, null, arg0.getErrorCode() + "", AppConfig.iflyNativeId, arg0.getErrorDescription());
                if (arg0.getErrorCode() == 70204 || arg0.getErrorCode() == 70203) {
                    String infoStr = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, "");
                    String bannerStr = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                    if (infoStr.equals(TimeUtil.getToday()) && bannerStr.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(4, -0.001);
                        AppConfig.pairedWeights.set(4, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdLoaded(NativeDataRef data) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyNativeId, "receive");

                // Kept before the state check so a preload still holds the ad data.
                nativeDataRef = data;
                if (!state) return;
                // 广告加载成功
                View view = LayoutInflater.from(DoubleCardActivity.this).inflate(R.layout.xf_item_ad_information_flow, null);
                //        以下是开发者主动构造的view
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                // Glide runs only for a non-empty image URL; otherwise the icon keeps the layout's
                // own image.
                if (!TextUtils.isEmpty(nativeDataRef.getImgUrl()))
                    Glide.with(DoubleCardActivity.this).load(nativeDataRef.getImgUrl()).into(iv_icon);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(nativeDataRef.getTitle());
                ((TextView) view.findViewById(R.id.tvSum)).setText(nativeDataRef.getDesc());
                ((TextView) view.findViewById(R.id.tv_logo)).setText(nativeDataRef.getAdSourceMark());
                // The built card replaces anything already in the container.
                binding.llAdContainer.removeAllViews();
                binding.llAdContainer.addView(view);

                // Exposure is tied to the icon view, and the show event is reported only when the
                // SDK returns true.
                if (nativeDataRef.onExposure(view.findViewById(R.id.iv_icon))) {
                    EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyNativeId, "show");

                }
                // 点击事件
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole card is clickable, and the tapped view is the one passed to
                        // the SDK.
                        nativeDataRef.onClick(v);
                        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyNativeId, "click");

                    }
                });
            }

            @Override
            public void onCancel() {
                // dialog按钮“取消” 的点击事件回调
            }

            @Override
            public void onConfirm() {
                // dialog按钮“确认” 的点击事件回调
            }
        });
        iflyNativeAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyNativeAd.loadAd();
    }

    /*
        横幅广告
     */

    public final void loadIflyBanner(final boolean state) {
        // With state false the banner view is created and loaded but never added to the container.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyBannerId, "load");

        iflyBannerAd = IFLYBannerAd.createBannerAd(this, AppConfig.iflyBannerId);

        iflyBannerAd.setParameter("oaid", WisewalkApplication.getOaid());
        // The view is put in the container before loadAd, so it is already on screen when
        // onAdReceive calls showAd.
        if (state) {
            binding.llAdContainer.removeAllViews();
            binding.llAdContainer.addView(iflyBannerAd);
        }
        // Callbacks go to the shared iflyBannerListener field, not to a listener made per call.
        iflyBannerAd.loadAd(iflyBannerListener);

    }

    /**
     * Created with the activity; it reads iflyBannerAd only when a callback fires, which comes
     * after loadIflyBanner has assigned it.
     */
    public IFLYAdListener iflyBannerListener = new IFLYAdListener() {
        @Override
        public void onAdFailed(AdError arg0) {
            EventTracker.getInstance(DoubleCardActivity.this).report("1115", "noad", System.currentTimeMillis() + "", null, null, null, null, arg0.getErrorCode() + "", AppConfig.iflyBannerId, arg0.getErrorDescription());
            // Banner records its own fail date for codes 70204 or 70203, and drops slot 4 only
            // when native and video have both failed today.
            if (arg0.getErrorCode() == 70204 || arg0.getErrorCode() == 70203) {
                String infoStr = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String bannerStr = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                if (infoStr.equals(TimeUtil.getToday()) && bannerStr.equals(TimeUtil.getToday())) {
                    AppConfig.bannerWeights.set(4, -0.001);
                    AppConfig.pairedWeights.set(4, -0.001);
                }
                PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.IFLY_BANNER_FAIL_DATE, TimeUtil.getToday());
            }
        }

        @Override
        public void onAdReceive() {
            // The banner is shown on receipt; in a preload it is still not in any container.
            iflyBannerAd.showAd();
            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyBannerId, "receive");
        }

        @Override
        public void onCancel() {
            // dialog按钮“取消” 的点击事件回调，一般无需理会
        }

        @Override
        public void onConfirm() {
            // dialog按钮“确认” 的点击事件回调，一般无需理会
        }

        @Override
        public void onAdExposure() {
            // 广告曝光回调
            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyBannerId, "show");

        }

        @Override
        public void onAdClick() {
            // 广告点击回调
            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyBannerId, "click");

        }

        @Override
        public void onAdClose() {
            // 广告关闭回调
            EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "ifly", "banner", null, null, null, "" + AppConfig.iflyBannerId, "close");

        }
    };


    /**
     * 加载广点通广告
     */
    public final void loadTencentAd() {
        // loadAD(1) asks for one ad; the result comes back to onADLoaded or onNoAD on this
        // activity.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null, null, null, AppConfig.gdtBannerId, "load");
        // Ad width is the screen width in dp with automatic height, from buildAdSize.
        tencentNativeAd = new NativeExpressAD(this, buildAdSize(), AppConfig.gdtBannerId, this);
        tencentNativeAd.loadAD(1);
    }

    //返回true表示消耗了此次事件，false则表示没有
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never reaches the default handling that would
        // finish the activity; back() finishes it instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不响应Back键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //    ******************传统类专属********************

    public final void loadBaiduBanner(FrameLayout container, String adPosId,
                                 int heightRatio, int widthRatio) {
        // The adPosId parameter shadows the field and is the placement given to AdView, while
        // every event reports AppConfig.baiduBannerId.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "load");

        com.baidu.mobads.AdView adView = new AdView(this, adPosId);

        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "receive");
            }

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "show");
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "click");

            }

            @Override
            public void onAdFailed(String s) {
                // baiduFailCount lives on AppConfig, so it builds up across instances of this
                // activity. From the third failure on, each further failure sets slot 2 in both
                // lists and records today as the Baidu fail date.
                EventTracker.getInstance(DoubleCardActivity.this).report("1112", "noad", System.currentTimeMillis() + "", null, null, null, null, s, AppConfig.baiduBannerId, null);
                AppConfig.baiduFailCount++;
                if (AppConfig.baiduFailCount >= 3) {
                    AppConfig.bannerWeights.set(2, -0.001);
                    AppConfig.pairedWeights.set(2, -0.001);
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.BAIDU_FAIL_DATE, TimeUtil.getToday());
                }

            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "baidu", "banner", null, null, null, AppConfig.baiduBannerId, "close");

            }
        });
        // Reads the real display size instead of AppConfig.screenWidth.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // 广告宽度取屏幕短边，高度按比例计算
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        // Integer maths on the shorter screen side. onCreate passes heightRatio 20 and widthRatio
        // 3, so a 1080px side gives 1080 * 3 / 20 = 162px; a heightRatio of 0 would throw.
        int height = width * widthRatio / heightRatio;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width,
                height);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Added to the given container with top alignment, without clearing it first.
        container.addView(adView, rlp);
    }

    //    **************** CSJ************
    public final void loadCsjBanner() {
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "load");
        // SDK init errors are discarded so the request still goes on.
        try {
            AdSdkManager.init(this);
        } catch (Exception e) {
        }
        // One ad, deep links allowed, accepted size of the screen width in dp by 0.67 of it, which
        // matches the container height set in onCreate; for example 1080px gives about 723px
        // before conversion to dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this, AppConfig.screenWidth), DeviceUtil.pxToDp(this, (int)(AppConfig.screenWidth*Double.valueOf("0.67"))))
                .setImageAcceptedSize(640, 320)
                .build();

        bannerAdNative = AdSdkManager.get().createAdNative(this);
        // Called on every load, right after the ad native object is made.
        AdSdkManager.get().requestPermissionIfNecessary(this);
        //调用广告
        bannerAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1113", "noad", System.currentTimeMillis() + "", null, null, null, null, code + "", adPosId, message);
                // Only codes 20001 and 0 count. Banner records today as its fail date, and slot 1
                // drops in both lists only when the native format already failed today; other
                // codes change nothing but the event.
                if (code == 20001 || code == 0) {
                    if (PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.CSJ_NATIVE_FAIL_DATE, "").equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(1, -0.001);
                        AppConfig.pairedWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns with no event and leaves adLoaded false, so onDestroy
                // counts this session as a failure.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "receive");

                csjExpressAd = ads.get(0);
                // Sets a 30 000 ms slide interval.
                csjExpressAd.setSlideIntervalTime(30*1000);
                // Listeners are attached before render so the render callbacks are not missed.
                showCsjAd(csjExpressAd);
                csjExpressAd.render();
            }
        });
    }

    public final void showCsjAd(final TTNativeExpressAd ttNativeExpressAd) {

        // Shared by both CSJ loaders, so the banner and native formats report the same click and
        // show events under adPosId.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "click");

            }

            @Override
            public void onAdShow(View view, int type) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "show");
                // A shown ad marks the session as loaded, so onDestroy adds nothing.
                adLoaded = true;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure also counts as loaded, so only sessions that got no ad, or an
                // ad that neither showed nor failed to render, add to the daily count.
                adLoaded = true;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces the container content and the scroll container goes
                // back to the top.
                binding.llAdContainer.removeAllViews();
                binding.llAdContainer.addView(view);
                binding.srlContainer.smoothScrollTo(0,0);
            }
        });

        setupDislike(ttNativeExpressAd);
        if (ttNativeExpressAd.getInteractionType() != 4) {
        }
    }

    //关闭广告
    public final void setupDislike(TTNativeExpressAd csj) {
        // Choosing a dislike reason reports a close and empties the container; cancelling or
        // refusing does nothing.
        csj.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "close");
                binding.llAdContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate so the DAO exists before any ad code runs.
        adErrorDao = new AdErrorDao(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_ad_big_screen);

        // The binding from this call is the one every loader uses for llAdContainer and the other
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.parking_ad_big_screen);
        // Without extras, times stays null.
        Bundle bunble = getIntent().getExtras();
        if (bunble != null) {
            times = bunble.getString("times");
        }
        // Must run after the binding exists and before the switch, since mode 106 calls the
        // presenter.
        initPresenter();

        //        按权重选择广告渠道
        int index = DeviceUtil.pickWeightedRandomIndex(AppConfig.bannerWeights, 51);
        switch (index) {
            case 0:
                adMode = 101;
                break;
            case 1:
                adMode = 102;
                break;
            case 2:
                adMode = 103;
                break;
            case 3:
                adMode = 104;
                break;
            case 4:
                adMode = 105;
                break;
            case 5:
                adMode = 106;
                break;
        }

        switch (adMode) {
            case 101:
                loadTencentAd();
                break;
            case 103:
                loadBaiduBanner(binding.llAdContainer, AppConfig.baiduBannerId, 20, 3);
                break;
            case 102:
                // CSJ is skipped entirely when the network type is "NONE", and adLoaded stays
                // true.
                if (!NetworkUtils.getNetworkType(this).equals("NONE")) {
                    String day = TimeUtil.getToday();
                    String csjCheck = PrefHelper.getStringPref(this, PrefKeys.CSJ_NATIVE_FAIL_DATE, "");
                    // If the native format already failed today the banner id and loader are used,
                    // otherwise the native ones. Either way, three failed sessions for that id
                    // today in AdErrorDao block the request, leaving an empty container.
                    if (csjCheck.equals(day)) {
                        adPosId = AppConfig.csjBannerId;
                        AdErrorEntity errorEntity = adErrorDao.query(adPosId, day);
                        if (errorEntity == null || errorEntity.getCount() < 3) {
                            adLoaded = false;
                            loadCsjBanner();
                        }
                    } else {
                        adPosId = AppConfig.csjNativeId;
                        AdErrorEntity errorEntity = adErrorDao.query(adPosId, day);
                        if (errorEntity == null || errorEntity.getCount() < 3) {
                            adLoaded = false;
                            loadCsjNativeExpress();
                        }
                        // The white background is set only on the native path, even when the
                        // request itself was skipped.
                        binding.llAdContainer.setBackgroundColor(Color.WHITE);
                    }
                }
                break;
            case 104:
                String tuia = TimeUtil.getToday();
                String checkTuia = PrefHelper.getStringPref(this, PrefKeys.TUIA_INFO_FAIL_DATE, "");
                // The streamer banner is used once the info feed has failed today; before that the
                // info feed is tried.
                if (checkTuia.equals(tuia)) {
                    loadTuiaAd();
                } else {
                    loadTuiaInfoAd();
                }
                break;
            case 105:
                String day = TimeUtil.getToday();
                String infoStr = PrefHelper.getStringPref(this, PrefKeys.IFLY_NATIVE_FAIL_DATE, "");
                String bannerStr = PrefHelper.getStringPref(this, PrefKeys.IFLY_VIDEO_FAIL_DATE, "");
                // Order of trial: video until its fail date is today, then native until its fail
                // date is today, then banner.
                if (bannerStr.equals("") || !bannerStr.equals(day)) {
                    loadIflyVideo(true);
                } else if (infoStr.equals("") || !infoStr.equals(day)) {
                    loadIflyNative(true);
                } else {
                    loadIflyBanner(true);
                }
                break;
            case 106:
                presenter.loadBannerAd();
                break;
        }

        // When iFlytek was not drawn, each format flagged on AppConfig is preloaded with state
        // false, so it is fetched but not shown; its failures still count toward lowering slot 4.
        if (adMode != 105) {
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

        RelativeLayout.LayoutParams vgpa;
        vgpa = (RelativeLayout.LayoutParams) binding.llAdContainer.getLayoutParams();
        // Container height is 0.67 of the screen width, cut to an int; for example 1080 * 0.67 =
        // 723.6 gives 723px.
        vgpa.height = (int) (AppConfig.screenWidth * Double.valueOf("0.67"));
        binding.llAdContainer.setLayoutParams(vgpa);
    }

    @Override
    public void onDestroy() {
        // Clean-up depends on the mode drawn in onCreate; modes not listed here release nothing in
        // this method.
        switch (adMode) {
            case 102:
                if (csjExpressAd != null) {
                    csjExpressAd.destroy();
                }
                // When no CSJ ad showed this session, the count for adPosId and today goes up,
                // starting a new row at 1. For example, three such sessions today bring the count
                // to 3, and the next onCreate skips that id.
                if (!adLoaded) {
                    String day = TimeUtil.getToday();
                    AdErrorEntity errorEntity = adErrorDao.query(adPosId, day);
                    if (errorEntity == null) {
                        errorEntity = new AdErrorEntity();
                        errorEntity.setAdId(adPosId);
                        errorEntity.setCurDate(day);
                        errorEntity.setCount(1);
                        adErrorDao.insert(errorEntity);
                    } else {
                        errorEntity.setCount(errorEntity.getCount() + 1);
                        adErrorDao.update(errorEntity);
                    }
                }
                break;
            case 105:
                // The banner is destroyed and the video released, and references are cleared so
                // nothing later touches them.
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
            case 104:
                // Both tuia objects are destroyed when present, whichever of the two was loaded.
                if (binding.foxStreamerView != null) {
                    binding.foxStreamerView.destroy();
                }
                if (foxInfoFeedHolder != null) {
                    foxInfoFeedHolder.destroy();
                }
                break;
        }
        // The superclass runs last, after the SDK objects are released.
        super.onDestroy();
    }

    /**
     * 设置广告的大小
     */
    public final ADSize buildAdSize() {
        // The screen width in pixels turned to dp and cut to an int, with automatic height.
        int adWidth = (int) DeviceUtil.pxToDp(this, AppConfig.screenWidth);
        return new ADSize(adWidth, ADSize.AUTO_HEIGHT); // 高度自适应
    }

    @Override
    public void back() {
        // Finishes the activity, since the back key handler does not.
        finish();
    }


    /**
     * Left empty; the view was already put in the container in onADLoaded.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onBackPressed() {
        // The video ad gets the back event first; the default runs only when there is no video ad
        // or it returns false.
        if (iflyVideoAd == null || !iflyVideoAd.backPressed())
            super.onBackPressed();
    }


    //    --------------------------tencent
    @Override
    public void onNoAD(com.qq.e.comm.util.AdError error) {
        EventTracker.getInstance(DoubleCardActivity.this).report("1111", "noad", System.currentTimeMillis() + "", null, null, null, null, error.getErrorCode() + "", AppConfig.gdtBannerId, error.getErrorMsg());
        // Codes 6000 and 5004 drop slot 0 of bannerWeights at once and record the Tencent fail
        // date; pairedWeights is not changed.
        if (error.getErrorCode() == 6000 || error.getErrorCode() == 5004) {
            AppConfig.bannerWeights.set(0, -0.001);
            PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.GDT_FAIL_DATE, TimeUtil.getToday());
        }
        // The counter goes up only for codes 3001 and 3003, because && skips the increment
        // otherwise; from the third such failure on, slot 0 drops and today is recorded.
        if ((error.getErrorCode() == 3001 || error.getErrorCode() == 3003) && ++AppConfig.gdtFailCount >= 3) {
            AppConfig.bannerWeights.set(0, -0.001);
            PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.GDT_FAIL_DATE, TimeUtil.getToday());
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null, null, null, AppConfig.gdtBannerId, "receive");

        // The previous view is destroyed before being replaced, so only one Tencent view is held
        // at a time.
        if (tencentAdView != null) {
            tencentAdView.destroy();
        }
        // Takes the first ad, since loadAD(1) asks for one; an empty list would throw here.
        tencentAdView = adList.get(0);
        tencentAdView.render();

        if (binding.llAdContainer.getChildCount() > 0) {
            binding.llAdContainer.removeAllViews();
        }
        // Added after the container is emptied, and rendered before it is attached.
        binding.llAdContainer.addView(tencentAdView);
    }


    /**
     * 广告点击回调
     */
    @Override
    public void onADClicked(NativeExpressADView ad) {
        // Each of these callbacks only reports the event under AppConfig.gdtBannerId.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null, null, null, AppConfig.gdtBannerId, "click");
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure(NativeExpressADView ad) {
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null, null, null, AppConfig.gdtBannerId, "show");

    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onADClosed(NativeExpressADView ad) {

        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tencent", "banner", null, null, null, AppConfig.gdtBannerId, "close");

    }

    @Override
    public void onADLeftApplication(NativeExpressADView ad) {
    }

    /**
     * 广告浮层显示回调
     */
    @Override
    public void onADOpenOverlay(NativeExpressADView ad) {

    }

    /**
     * 广告浮层消失回调
     */
    @Override
    public void onADCloseOverlay(NativeExpressADView ad) {

    }


    //-----------------tuia-----
    public final void loadTuiaAd() {
        // The streamer view comes from the layout, so this loader needs no view of its own.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaBannerId + "", "load");
        binding.foxStreamerView.setAdListener(new FoxListener() {
            @Override
            public void onAdClick() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaBannerId + "", "click");

            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaBannerId + "", "show");

            }

            @Override
            public void onCloseClick() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaBannerId + "", "close");

            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaBannerId + "", "receive");
            }

            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.tuiaBannerId + "", null);
                // Both failure callbacks do the same thing. tuiaBannerFailCount is shared on
                // AppConfig, and from the third failure on each one records today as the banner
                // fail date and drops slot 3 if the info feed also failed today.
                AppConfig.tuiaBannerFailCount++;
                if (AppConfig.tuiaBannerFailCount >= 3) {
                    String str = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.TUIA_INFO_FAIL_DATE, "");
                    if (str.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.pairedWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, TimeUtil.getToday());
                }

            }

            @Override
            public void onLoadFailed() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.tuiaBannerId + "", null);

                AppConfig.tuiaBannerFailCount++;
                if (AppConfig.tuiaBannerFailCount >= 3) {
                    String str = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.TUIA_INFO_FAIL_DATE, "");
                    if (str.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.pairedWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, TimeUtil.getToday());
                }
            }
        });
        // The request starts after the listener is set, so its first callbacks reach it.
        binding.foxStreamerView.loadAd(AppConfig.tuiaBannerId);


    }

    public final void loadTuiaInfoAd() {
        // Gets the feed holder, configures it with the app key and secret, then requests one
        // placement with the listener below.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaInfoId + "", "load");
        foxInfoFeedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        foxInfoFeedHolder.setConfigInfo(AppConfig.tuiaAppKey, AppConfig.tuiaAppSecret);
        foxInfoFeedHolder.loadInfoAd(this, AppConfig.tuiaInfoId, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {
            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> foxNativeAdList) {
                // An empty list counts as a failure, the same as onError, and returns before
                // anything is added.
                if (FoxBaseCommonUtils.isEmpty(foxNativeAdList)) {
                    EventTracker.getInstance(DoubleCardActivity.this).report("1114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.tuiaInfoId + "", null);

                    // From the third info failure on, today is recorded as the info fail date and
                    // slot 3 drops only if the banner has also failed today.
                    AppConfig.tuiaInfoFailCount++;
                    if (AppConfig.tuiaInfoFailCount >= 3) {
                        String str = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, "");
                        if (str.equals(TimeUtil.getToday())) {
                            AppConfig.bannerWeights.set(3, -0.001);
                            AppConfig.pairedWeights.set(3, -0.001);
                        }
                        PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.TUIA_INFO_FAIL_DATE, TimeUtil.getToday());
                    }
                    return;
                }
                try {
                    // The first ad's view is added without clearing the container; any exception
                    // is swallowed, leaving the white background.
                    binding.llAdContainer.setBackgroundColor(Color.WHITE);
                    binding.llAdContainer.addView(foxNativeAdList.get(0).getView());


                } catch (Exception e) {
                }

            }

            @Override
            public void onError(String s) {
                EventTracker.getInstance(DoubleCardActivity.this).report("1114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.tuiaInfoId + "", s);
                AppConfig.tuiaInfoFailCount++;
                if (AppConfig.tuiaInfoFailCount >= 3) {
                    String str = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.TUIA_BANNER_FAIL_DATE, "");
                    if (str.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(3, -0.001);
                        AppConfig.pairedWeights.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.TUIA_INFO_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdClick() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaInfoId + "", "click");

            }

            @Override
            public void onAdExposure() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaInfoId + "", "show");

            }

            @Override
            public void onCloseClick() {

                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaInfoId + "", "close");

            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onReceiveAd() {
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "tuia", "banner", null, null, null, AppConfig.tuiaInfoId + "", "receive");
            }

            // Both callbacks are empty here; failures come through onError or an empty list.
            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onLoadFailed() {
            }
        });

    }

    public final void initPresenter() {
        // The activity goes in as both the first and third arguments, with the binding and times.
        presenter = new BannerAdPresenter(this, binding, this, times);
        // Binding the presenter lets the layout reach it.
        binding.setPresenter(presenter);
    }


    //----------NEW_CSJ-----


    public final void loadCsjNativeExpress() {
        // Requests a csj native express ad for adPosId, passing the screen width in dp as the
        // accepted width and 0 as the height.
        EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "load");
        // SDK init errors are discarded, as in loadCsjBanner, so the request still goes on.
        try {
            AdSdkManager.init(this);
        } catch (Exception e) {
        }
        nativeExpressAdNative = AdSdkManager.get().createAdNative(this);
        AdSdkManager.get().requestPermissionIfNecessary(this);
        // The container is emptied before the request, so a failed load leaves it blank.
        binding.llAdContainer.removeAllViews();

        final float adWith;
        adWith = DeviceUtil.pxToDp(this, AppConfig.screenWidth);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWith, 0)
                .build();

        nativeExpressAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Emptied again on error before the failure is reported.
                binding.llAdContainer.removeAllViews();
                EventTracker.getInstance(DoubleCardActivity.this).report("1113", "noad", System.currentTimeMillis() + "", null, null, null, null, code + "", adPosId, message);
                // Mirror of the banner rule: codes 20001 or 0 record today as the native fail
                // date, which makes the next CSJ draw today use the banner, and slot 1 drops when
                // the banner also failed today.
                if (code == 20001 || code == 0) {
                    String str = PrefHelper.getStringPref(DoubleCardActivity.this, PrefKeys.CSJ_BANNER_FAIL_DATE, "");
                    if (str.equals(TimeUtil.getToday())) {
                        AppConfig.bannerWeights.set(1, -0.001);
                        AppConfig.pairedWeights.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(DoubleCardActivity.this, PrefKeys.CSJ_NATIVE_FAIL_DATE, TimeUtil.getToday());
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // As in the banner loader, an empty result leaves adLoaded false for onDestroy to
                // count.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                EventTracker.getInstance(DoubleCardActivity.this).report("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "csj", "banner", null, null, null, adPosId, "receive");

                csjExpressAd = ads.get(0);
                // Interaction and dislike handlers are set before render, as in the banner path;
                // no slide interval is set for this format.
                showCsjAd(csjExpressAd);
                csjExpressAd.render();
            }
        });
    }



}
