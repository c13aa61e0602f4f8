/*
 * Relays rewarded-video ad events to one registered EvvitraRewardViewListener through a lazily
 * created shared instance. Callers take the instance from init and register a listener with
 * setLoadAdCallBack. Each on method then forwards its arguments unchanged when a listener is
 * present and drops the event otherwise. onDestroy clears both the listener and the shared
 * instance, so a later init starts over with no listener.
 */
package evvitra.cn.game.reward.manager2;

import evvitra.cn.inter.video.EvvitraRewardViewListener;

public class EvvitraAdRewardVideoManager {
    public final static String TAG = "EvvitraAdRewardVideoManager";
    /**
     * Holds a single listener; setting another replaces it.
     */
    public EvvitraRewardViewListener evvitraRewardViewListener;
    public static EvvitraAdRewardVideoManager evvitraAdRewardVideoManager;

    /**
     * Synchronized on the class, so concurrent first calls yield one shared instance.
     */
    public synchronized static EvvitraAdRewardVideoManager init() {
        if (evvitraAdRewardVideoManager == null) {
            evvitraAdRewardVideoManager = new EvvitraAdRewardVideoManager();
        }
        return evvitraAdRewardVideoManager;
    }


    public void setLoadAdCallBack(EvvitraRewardViewListener evvitraRewardViewListener) {
        this.evvitraRewardViewListener = evvitraRewardViewListener;
    }

    /**
     * The int argument is passed through unchanged; nothing here interprets it.
     */
    public void onRewardVideoPlayFailed(String sessionid, int adid, String msg) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoPlayFailed(sessionid, adid, msg);
        }
    }

    public void onRewardVideoPlayStart(String sessionid) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoPlayStart(sessionid);
        }
    }


    public void onRewardVideoRequestFailed(String sessionid, int adid, String msg) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoRequestFailed(sessionid, adid, msg);
        }
    }

    public void onRewardVideoFinish(String sessionid) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoFinish(sessionid);
        }
    }

    public void onRewardVideoVerify(String muuid) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoVerify(muuid);
        }
    }

    public void onRewardVideoClicked(String sessionid) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoClicked(sessionid);
        }
    }

    public void onRewardVideoClosed(String sessionid) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoClosed(sessionid);
        }
    }

    /**
     * Forwards to the listener's onRewardVideoCached, whose name differs from this method's;
     * callers and implementers must match on those two names.
     */
    public void onRewardVideoLoadVideo(String muuid) {
        if (null != evvitraRewardViewListener) {
            evvitraRewardViewListener.onRewardVideoCached(muuid);
        }
    }

    public void onDestroy() {
        evvitraRewardViewListener = null;
        // Any previously held reference keeps working but drops every event, because its listener
        // is now null.
        evvitraAdRewardVideoManager = null;

    }
}
