// Stand-in for the evvitra ad aggregator's EvvitraBaseViewManager: base of the per-network adapters; a request an adapter can't fill goes on to the next network.
package evvitra.cn.base.mananger;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import evvitra.cn.inter.EvvitraMultiManager;
import evvitra.cn.inter.banner.EvvitraBannerViewListener;
import evvitra.cn.inter.content.EvvitraContentViewListener;
import evvitra.cn.inter.draw.EvvitraDrawViewListener;
import evvitra.cn.inter.javabean.NativeFeedsData;
import evvitra.cn.inter.splash.EvvitraSplashViewListener;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.inter.vlionnative.EvvitraNativeViewListener;
import evvitra.cn.inter.vlionnative.NativeAdStatusChangeListener;
import evvitra.cn.manager.draw.DrawManager;
import evvitra.cn.manager.natives.NativeManager;
import evvitra.cn.manager.splash.SplashManager;

/**
 * Base for ad adapters that never fill. getBaseSplash, getBaseNative and getBaseDraw store the
 * manager and listener, then fail at once with code 102. Each failure path first asks the stored
 * manager for the next network's data, unless it is on its last request. Only after that are the
 * stored listeners told. A failed splash may also open the target activity and finish the current
 * one. Banner and spot calls skip the manager and tell their listener directly.
 */
public abstract class EvvitraBaseViewManager {
    public static final int NO_FILL = 102;

    private EvvitraMultiManager manager;
    private EvvitraSplashViewListener splashListener;
    private EvvitraNativeViewListener<NativeFeedsData> nativeListener;
    private EvvitraDrawViewListener drawListener;
    private Class<?> targetClass;
    private boolean autoJumpWhenFailed;

    public void getBaseSplash(ViewGroup container, SplashManager splashManager, TextView skipView, int adw, int adh,
                              Class<?> targetClass, boolean autoJumpWhenFailed, EvvitraSplashViewListener listener) {
        this.manager = splashManager;
        this.splashListener = listener;
        this.targetClass = targetClass;
        this.autoJumpWhenFailed = autoJumpWhenFailed;
        getSplash(container, skipView, adw, adh, false, listener);
    }

    public void getBaseNative(NativeManager nativeManager, int adw, int adh, EvvitraNativeViewListener<NativeFeedsData> listener,
                              NativeAdStatusChangeListener statusListener) {
        this.manager = nativeManager;
        this.nativeListener = listener;
        getNative(adw, adh, listener, statusListener);
    }

    public void getBaseDraw(DrawManager drawManager, int adw, int adh, int adCount, EvvitraDrawViewListener listener) {
        this.manager = drawManager;
        this.drawListener = listener;
        getDraw(adw, adh, adCount, listener);
    }

    public void getSplash(ViewGroup container, TextView skipView, int adw, int adh, boolean showDownDialog,
                          EvvitraSplashViewListener listener) {
        Activity activity = container != null && container.getContext() instanceof Activity ? (Activity) container.getContext() : null;
        getSplashRequestFailedToNextAD(activity, tag(), NO_FILL, "no fill");
    }

    public void getBannerView(ViewGroup container, int adw, int adh, EvvitraBannerViewListener listener) {
        if (listener != null) {
            listener.onBannerRequestFailed(tag(), NO_FILL, "no fill");
        }
    }

    public void getSpot(int adw, int adh, EvvitraSpotViewListener listener) {
        if (listener != null) {
            listener.onSpotRequestFailed(tag(), NO_FILL, "no fill");
        }
    }

    public void getNative(int adw, int adh, EvvitraNativeViewListener listener, NativeAdStatusChangeListener statusListener) {
        getRequestFailedToNextAD(tag(), NO_FILL, "no fill");
    }

    public void getDraw(int adw, int adh, int adCount, EvvitraDrawViewListener listener) {
        getRequestFailedToNextAD(tag(), NO_FILL, "no fill");
    }

    public void loadSplash(int adw, int adh, TextView skipView, Class<?> nextClass, boolean showDownDialog,
                           EvvitraSplashViewListener listener) {
    }

    public void showSplash(ViewGroup container) {
    }

    public void loadBannerView(int adw, int adh, EvvitraSplashViewListener listener) {
    }

    public void showBannerView(ViewGroup container, EvvitraSplashViewListener listener) {
    }

    public void loadSpot(int adw, int adh, EvvitraSpotViewListener listener) {
    }

    public void showSpot(EvvitraSpotViewListener listener) {
    }

    public void loadContent(EvvitraContentViewListener listener) {
    }

    public void onDestroy() {
        manager = null;
        splashListener = null;
        nativeListener = null;
        drawListener = null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The request failed: the next network is tried, or, after the last one, the listener is told. */
    public void getRequestFailedToNextAD(String adTag, int code, String msg) {
        if (tryNext()) {
            return;
        }
        if (splashListener != null) {
            splashListener.onSplashRequestFailed(adTag, code, msg);
        }
        if (nativeListener != null) {
            nativeListener.onNativeRequestFailed(adTag, code, msg);
        }
        if (drawListener != null) {
            drawListener.onDrawRequestFailed(adTag, code, msg);
        }
    }

    /** The ad could not be shown: the next network is tried, or, after the last one, the listener is told. */
    public void getShowFailedToNextAD(String adTag, int code, String msg) {
        if (tryNext()) {
            return;
        }
        if (splashListener != null) {
            splashListener.onSplashShowFailed(adTag, code, msg);
        }
        if (nativeListener != null) {
            nativeListener.onNativeShowFailed(adTag, code, msg);
        }
        if (drawListener != null) {
            drawListener.onDrawRequestFailed(adTag, code, msg);
        }
    }

    /** A splash failed: the next network is tried; after the last one the listener is told and, if asked, the target page opens. */
    public void getSplashRequestFailedToNextAD(Activity activity, String adTag, int code, String msg) {
        if (tryNext()) {
            return;
        }
        if (splashListener != null) {
            splashListener.onSplashRequestFailed(adTag, code, msg);
        }
        if (autoJumpWhenFailed) {
            next(activity);
        }
    }

    /** The splash is over: the target page opens in place of the splash page. */
    public void next(Activity activity) {
        if (activity != null && targetClass != null) {
            activity.startActivity(new Intent(activity, targetClass));
            activity.finish();
        }
    }

    /**
     * True when the chain moved on to another network, so callers return without reporting
     * failure. It is false with no manager, as after onDestroy or when getSplash is called without
     * getBaseSplash.
     */
    private boolean tryNext() {
        if (manager != null && !manager.isLastRequest()) {
            manager.getAdData();
            return true;
        }
        return false;
    }

    private String tag() {
        return getClass().getSimpleName();
    }
}
