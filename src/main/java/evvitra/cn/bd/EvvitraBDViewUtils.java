/*
 * Serves Baidu banner, splash and interstitial ads for one slot through EvvitraBaseViewManager;
 * the draw, native, content and separate load/show overrides have empty bodies. Each get method
 * first lets an EvvitraMultUtils readiness check end the request, sends the DataBean's request
 * tracking, then builds the SDK object whose listener sends response, impression and click
 * tracking and forwards events tagged with adTag. Touches on the banner and splash containers feed
 * monitorEvent. The resumed, presented and dismissed flags, set by onPause, onResume and the
 * splash listener, hold back the splash close until the activity is in front again.
 */
package evvitra.cn.bd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

import org.json.JSONObject;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.base.utils.EvvitraMultUtils;
import evvitra.cn.inter.banner.EvvitraBannerViewListener;
import evvitra.cn.inter.content.EvvitraContentViewListener;
import evvitra.cn.inter.draw.EvvitraDrawViewListener;
import evvitra.cn.inter.javabean.MonitorEvent;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.inter.splash.EvvitraSplashViewListener;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.inter.vlionnative.NativeAdStatusChangeListener;
import evvitra.cn.inter.vlionnative.EvvitraNativeViewListener;

public class EvvitraBDViewUtils extends EvvitraBaseViewManager {

    public final String logTag = EvvitraBDViewUtils.class.getName();
    public MulAdData.DataBean dataBean;
    public String adTag;
    /**
     * Collects touch events from the ad containers; click tracking is the only submit that
     * receives it, every other tracking submit passes null.
     */
    public MonitorEvent monitorEvent = new MonitorEvent();
    public String appId;
    public String slotId;
    public Activity activity;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public NativeResponse nativeResponse;
    public BaiduNative baiduNative;
    public SplashAd splashAd;
    public EvvitraSplashViewListener splashListener;
    /**
     * 页面是否处于前台
     */
    public boolean resumed = true;
    /**
     * 开屏页是否已展示
     */
    public boolean presented = false;
    /**
     * 开屏页是否已关闭
     */
    public boolean dismissed = false;
    public boolean loaded = false;

    public EvvitraBDViewUtils(Activity activity, MulAdData.DataBean dataBean) {

        this.activity = activity;
        // Static SDK settings, applied on every construction before any ad object of this class is
        // built.
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_BLUE_THEME);
        AdSettings.setSupportHttps(true);
        this.dataBean = dataBean;
        if (dataBean != null) {
            appId = dataBean.getAppid();
            slotId = dataBean.getSlotid();
        }
        // Same "B_" plus slot id form as the reward video class, for example "B_123".
        adTag = "B" + "_" + slotId;

    }

    /**
     * banner广告
     */
    @Override
    public void getBannerView(ViewGroup bannerContainer, int adw, int adh, EvvitraBannerViewListener bannerViewListener) {
        //竞众请求失败
        if (EvvitraMultUtils.isBannerNotReady(this.dataBean, this.activity, adTag, bannerContainer, bannerViewListener)) {
            return;
        }
        // Returns false, so the touch is only recorded and not consumed, and normal handling of
        // the event goes on.
        bannerContainer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (monitorEvent != null) {
                    monitorEvent.onTouch(event);
                }
                return false;
            }
        });
        // 创建广告View
        adView = new AdView(activity, slotId);
        // The app sid is set once the AdView exists and before it is attached to the container.
        AdView.setAppSid(activity, appId);
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                AppUtil.log(logTag, "onAdSwitch");
            }

            // onAdReady only logs, so request success is reported here together with impression
            // and response tracking; the size passed is the AdView's current width and height in
            // pixels.
            public void onAdShow(JSONObject info) {
                AppUtil.log(logTag, "onAdShow " + info.toString());
                if (bannerViewListener != null) {
                    bannerViewListener.onBannerRequestSuccess(adTag, adView.getWidth(), adView.getHeight());
                }
                if (dataBean != null) {
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getImp_tracking());
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getResp_tracking());
                }

                if (bannerViewListener != null) {
                    bannerViewListener.onBannerShowSuccess(adTag);
                }
            }

            public void onAdReady(AdView adView) {
                AppUtil.log(logTag, "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                AppUtil.log(logTag, adTag + "onAdFailed " + reason);
                // Clears the container before falling back so the failed AdView is no longer in
                // the layout.
                bannerContainer.removeAllViews();
                getRequestFailedToNextAD(adTag, -1, reason);
            }

            public void onAdClick(JSONObject info) {
                AppUtil.log(logTag, "onAdClick " + info.toString());
                // Click tracking is submitted together with the touch events recorded in
                // monitorEvent.
                EvvitraMultUtils.submitMulADBehavior(monitorEvent, dataBean.getClk_tracking());
                if (bannerViewListener != null) {
                    bannerViewListener.onBannerClicked(adTag);
                }
            }

            public void onAdClose(JSONObject arg0) {
                AppUtil.log(logTag, "onAdClose" + arg0.toString());
                if (bannerViewListener != null) {
                    bannerViewListener.onBannerClose(adTag);
                }

            }
        });
        if (dataBean != null) {
            EvvitraMultUtils.submitMulADBehavior(null, dataBean.getReq_tracking());
        }
        // Adding the view is the last step, after the listener and request tracking are in place.
        bannerContainer.addView(adView);
    }


    /**
     * 开屏广告
     */
    @Override
    public void getSplash(ViewGroup splashContainer, final TextView skipView, int adw, int adh, boolean showDownDialog, EvvitraSplashViewListener splashListener) {
        //竞众请求失败
        if (EvvitraMultUtils.isSplashNotReady(this.dataBean, this.activity, adTag, splashContainer, splashListener)) {
            return;
        }
        this.splashListener = splashListener;
        splashContainer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (monitorEvent != null) {
                    monitorEvent.onTouch(event);
                }
                return false;
            }
        });
        //设置开屏广告监听器
        SplashAdListener sListener = new SplashAdListener() {

            @Override
            public void onAdPresent() {
                // Marks the splash as shown; onResume only runs the held-back close when this is
                // true.
                presented = true;
                if (skipView != null) {
                    skipView.setVisibility(View.GONE);
                }
                if (dataBean != null) {
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getImp_tracking());
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getResp_tracking());
                }

                // Request success and show success are reported together at presentation, with -1
                // passed for both size arguments.
                if (splashListener != null) {
                    //开屏加载成功
                    splashListener.onSplashRequestSuccess(adTag, -1, -1);
                }
                if (splashListener != null) {
                    splashListener.onSplashShowSuccess(adTag);
                }
            }

            @Override
            public void onAdDismissed() {
                // If the activity is paused when the splash ends, dismissed becomes true and the
                // close plus next(activity) wait for onResume; otherwise they run now and
                // dismissed stays false. Example: pause, then dismiss, then resume gives one
                // onSplashClosed, sent from onResume.
                dismissed = !resumed;
                if (resumed) {
                    if (splashListener != null) {
                        splashListener.onSplashClosed(adTag);
                        // On this path next(activity) runs only when a listener is set, while the
                        // held-back path in onResume calls it whether or not a listener is set.
                        next(activity);
                    }
                }
            }

            @Override
            public void onAdClick() {
                if (dataBean != null) {
                    EvvitraMultUtils.submitMulADBehavior(monitorEvent, dataBean.getClk_tracking());
                }
                if (splashListener != null) {
                    splashListener.onSplashClicked(adTag);
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                // 开屏展示失败
                getSplashRequestFailedToNextAD(activity, adTag, -1, arg0);
            }

        };
        if (dataBean != null) {
            EvvitraMultUtils.submitMulADBehavior(null, dataBean.getReq_tracking());
        }
        // No load call follows the SplashAd constructor, so the app sid and request tracking have
        // to come before it.
        SplashAd.setAppSid(activity, appId);
        // 设置广告监听器
        splashAd = new SplashAd(activity, splashContainer, sListener, slotId, true);

    }

    /**
     * 插屏广告
     */
    @Override
    public void getSpot(int adw, int adh, EvvitraSpotViewListener spotViewListener) {
        AppUtil.log(logTag, "getSpot");
        //竞众请求失败
        if (EvvitraMultUtils.isSpotNotReady(this.dataBean, this.activity, adTag, spotViewListener)) {
            return;
        }
        // Created before the listener and app sid are set; loadAd at the end starts the request.
        interstitialAd = new InterstitialAd(activity, slotId);
        // 创建InterstitialAd对象
        // 设置广告监听器
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Shows the ad as soon as it is cached, so loading and showing are one step and
                // response tracking fires after showAd; if the SDK reports it not ready, the
                // show-failure fallback gets code 102.
                AppUtil.log(logTag, "onAdReady");
                // 广告已经缓存成功，可以调用showAd展示广告
                if (interstitialAd.isAdReady()) {
                    // 展示广告
                    interstitialAd.showAd(activity);
                    if (dataBean != null) {
                        EvvitraMultUtils.submitMulADBehavior(null, dataBean.getResp_tracking());
                    }
                    if (spotViewListener != null) {
                        //插屏加载成功
                        spotViewListener.onSpotRequestSuccess(adTag, -1, -1, -1);
                    }

                } else {
                    // 广告的素材没有缓存成功
                    getShowFailedToNextAD(adTag, 102, "暂无广告");

                }
            }

            @Override
            public void onAdFailed(String arg0) {
                // 广告请求失败：一般为无广告
                AppUtil.log(logTag, adTag + "onAdFailed:arg0=" + arg0 + "++" + appId + "+++" + slotId);
                // Load failures go to the request-failure fallback with code -1 and the SDK's
                // reason text.
                getRequestFailedToNextAD(adTag, -1, arg0);
            }

            @Override
            public void onAdPresent() {
                // 广告被成功展示
                AppUtil.log(logTag, "onAdPresent");
                if (dataBean != null) {
                    // Impression tracking waits for the actual presentation, separate from the
                    // response tracking sent in onAdReady.
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getImp_tracking());
                }
                if (spotViewListener != null) {
                    spotViewListener.onSpotShowSuccess(adTag);
                }
            }

            @Override
            public void onAdDismissed() {
                // 广告展示关闭时被回调
                AppUtil.log(logTag, "onAdDismissed");
                if (spotViewListener != null) {
                    spotViewListener.onSpotClosed(adTag);
                }
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
                // 广告被点击时被回调，会携带InterstitialAd对象
                AppUtil.log(logTag, "onAdClick:InterstitialAd=" + arg0);
                if (dataBean != null) {
                    // As with the banner and splash, click tracking carries the recorded touches
                    // in monitorEvent.
                    EvvitraMultUtils.submitMulADBehavior(monitorEvent, dataBean.getClk_tracking());
                }
                if (spotViewListener != null) {
                    spotViewListener.onSpotClicked(adTag);
                }

            }
        });
        InterstitialAd.setAppSid(activity, appId);
        // 设置appsid, appid鉴权
        if (dataBean != null) {
            EvvitraMultUtils.submitMulADBehavior(null, dataBean.getReq_tracking());
        }
        interstitialAd.loadAd();
        // 请求广告，如果有广告，系统会下载广告的素材
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then each SDK object that was created is destroyed.
        // nativeResponse and dataBean are only cleared, so later callbacks that null-check
        // dataBean skip their tracking.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (nativeResponse != null) {
            nativeResponse = null;

        }
        if (baiduNative != null) {
            baiduNative.destroy();
        }
        if (dataBean != null) {
            dataBean = null;
        }
    }

    @Override
    public void onPause() {
        // Only records that the activity left the foreground; a splash dismissed while this is
        // false is held back.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        // Acts only on a pause-to-resume change: a splash that was presented and then dismissed
        // while paused gets its close callback and next(activity) now, and dismissed is reset so
        // this happens once.
        if (!resumed) {
            this.resumed = true;
            if (presented && dismissed) {
                dismissed = false;
                if (splashListener != null) {
                    splashListener.onSplashClosed(adTag);
                }
                next(activity);
            }
        }
    }

    @Override
    public void getDraw(int adw, int adh, int adCount, EvvitraDrawViewListener drawViewListener) {
    }

    @Override
    public void getNative(int adw, int adh, EvvitraNativeViewListener nativeViewListener, NativeAdStatusChangeListener nativeAdStatusChangeListener) {
    }

    @Override
    public void loadBannerView(int adw, int adh, EvvitraSplashViewListener splashViewListener) {
    }

    @Override
    public void loadContent(EvvitraContentViewListener contentViewListener) {
    }

    @Override
    public void loadSplash(int adw, int adh, TextView skipView, Class<?> nextClass, boolean showDownDialog, EvvitraSplashViewListener splashViewListener) {
    }

    @Override
    public void loadSpot(int adw, int adh, EvvitraSpotViewListener spotViewListener) {
    }

    @Override
    public void showBannerView(ViewGroup bannerContainer, EvvitraSplashViewListener splashViewListener) {
    }

    @Override
    public void showSplash(ViewGroup splashContainer) {
    }

    @Override
    public void showSpot(EvvitraSpotViewListener spotViewListener) {
    }

}
