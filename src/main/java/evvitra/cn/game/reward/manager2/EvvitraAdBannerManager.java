/*
 * Relays banner ad events to one registered EvvitraBannerViewListener through a lazily created
 * shared instance. Callers get the instance from init and register a listener with
 * setLoadAdCallBack. Each on method then passes its arguments through unchanged when a listener is
 * set and silently drops the event otherwise. onDestroy clears both the listener and the shared
 * instance, so the next init builds a fresh manager with no listener.
 */
package evvitra.cn.game.reward.manager2;

import evvitra.cn.inter.banner.EvvitraBannerViewListener;

public class EvvitraAdBannerManager {
    public final static String TAG = "EvvitraAdBannerManager";
    /**
     * Created by init and reset to null by onDestroy.
     */
    public static EvvitraAdBannerManager evvitraAdBannerManager;
    /**
     * Only one listener is held; a second setLoadAdCallBack replaces the first.
     */
    public EvvitraBannerViewListener evvitraBannerViewListener;

    /**
     * Synchronized on the class, so concurrent first calls create a single instance.
     */
    public synchronized static EvvitraAdBannerManager init() {
        if (evvitraAdBannerManager == null) {
            evvitraAdBannerManager = new EvvitraAdBannerManager();
        }
        return evvitraAdBannerManager;
    }

    public void setLoadAdCallBack(EvvitraBannerViewListener evvitraBannerViewListener) {
        this.evvitraBannerViewListener = evvitraBannerViewListener;
    }

    public void onBannerRequestSuccess(String muuid, int width, int height) {
        if (null != evvitraBannerViewListener) {
            evvitraBannerViewListener.onBannerRequestSuccess(muuid, width, height);
        }
    }

    public void onBannerRequestFailed(String muuid, int code, String msg) {
        if (null != evvitraBannerViewListener) {
            evvitraBannerViewListener.onBannerRequestFailed(muuid, code, msg);
        }
    }

    public void onBannerClicked(String muuid) {
        if (null != evvitraBannerViewListener) {
            evvitraBannerViewListener.onBannerClicked(muuid);
        }
    }

    public void onBannerShowSuccess(String muuid) {
        if (null != evvitraBannerViewListener) {
            evvitraBannerViewListener.onBannerShowSuccess(muuid);
        }
    }

    public void onBannerShowFailed(String muuid, int code, String msg) {
        if (null != evvitraBannerViewListener) {
            evvitraBannerViewListener.onBannerShowFailed(muuid, code, msg);
        }
    }

    public void onBannerClose(String muuid) {
        if (null != evvitraBannerViewListener) {
            evvitraBannerViewListener.onBannerClose(muuid);
        }
    }

    public void onDestroy() {
        evvitraBannerViewListener = null;
        // A reference obtained before this call still works but forwards nothing, since its
        // listener is now null.
        evvitraAdBannerManager = null;

    }
}
