/*
 * Relays spot ad events to one registered EvvitraSpotViewListener through a lazily created shared
 * instance. Callers take it from init and register a listener with setLoadAdCallBack. Each on
 * method forwards its arguments unchanged when a listener is set and silently drops the event
 * otherwise. onDestroy clears the listener and the shared instance, so the next init begins with
 * no listener.
 */
package evvitra.cn.game.reward.manager2;

import evvitra.cn.inter.spot.EvvitraSpotViewListener;

public class EvvitraAdSpotManager {
    public final static String TAG = "EvvitraAdSpotManager";
    public static EvvitraAdSpotManager evvitraAdSpotManager;
    /**
     * Only one listener is kept; a new setLoadAdCallBack replaces it.
     */
    public EvvitraSpotViewListener evvitraSpotViewListener;

    /**
     * Synchronized on the class, so concurrent first calls create one instance.
     */
    public synchronized static EvvitraAdSpotManager init() {
        if (evvitraAdSpotManager == null) {
            evvitraAdSpotManager = new EvvitraAdSpotManager();
        }
        return evvitraAdSpotManager;
    }

    public void setLoadAdCallBack(EvvitraSpotViewListener evvitraSpotViewListener) {
        this.evvitraSpotViewListener = evvitraSpotViewListener;
    }



    /**
     * width, height and size pass through unchanged; nothing here checks or combines them.
     */
    public void onSpotRequestSuccess(String muuid, int width, int height,int size) {
        if (null != evvitraSpotViewListener) {
            evvitraSpotViewListener.onSpotRequestSuccess(muuid, width, height,size);
        }
    }


    public void onSpotRequestFailed(String muuid, int code, String msg) {
        if (null != evvitraSpotViewListener) {
            evvitraSpotViewListener.onSpotRequestFailed(muuid, code, msg);
        }
    }


    public void onSpotClicked(String muuid) {
        if (null != evvitraSpotViewListener) {
            evvitraSpotViewListener.onSpotClicked(muuid);
        }
    }


    public void onSpotShowSuccess(String muuid) {
        if (null != evvitraSpotViewListener) {
            evvitraSpotViewListener.onSpotShowSuccess(muuid);
        }
    }

    public void onSpotShowFailed(String muuid, int code, String msg) {
        if (null != evvitraSpotViewListener) {
            evvitraSpotViewListener.onSpotShowFailed(muuid, code, msg);
        }
    }


    public void onSpotClosed(String muuid) {
        if (null != evvitraSpotViewListener) {
            evvitraSpotViewListener.onSpotClosed(muuid);
        }
    }

    public void onDestroy() {
        evvitraSpotViewListener = null;
        // Old references stay usable but forward nothing, because the listener is now null.
        evvitraAdSpotManager = null;

    }
}
