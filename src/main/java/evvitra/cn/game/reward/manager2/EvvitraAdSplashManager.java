/*
 * Relays splash ad events to one registered listener through a lazily created shared instance. A
 * caller takes the instance from init and registers a game splash listener with setLoadAdCallBack.
 * Each on method then forwards its arguments unchanged when a listener is set and drops the event
 * otherwise. onDestroy clears the listener and the shared instance, so the next init creates a
 * fresh manager that must be given a listener again.
 */
package evvitra.cn.game.reward.manager2;

import evvitra.cn.inter.splash.EvvitraGameSplashViewListener;
import evvitra.cn.inter.splash.EvvitraSplashViewListener;

public class EvvitraAdSplashManager {
    public final static String TAG = "EvvitraAdSplashManager";
    /**
     * Created by init and set back to null by onDestroy.
     */
    public static EvvitraAdSplashManager evvitraAdSplashManager;
    /**
     * Declared as EvvitraSplashViewListener while the setter only accepts
     * EvvitraGameSplashViewListener. The latter must stay assignable to this type, and only
     * base-interface methods are called.
     */
    public EvvitraSplashViewListener evvitraSplashViewListener;

    /**
     * Synchronized on the class, so concurrent first calls produce a single instance.
     */
    public synchronized static EvvitraAdSplashManager init() {
        if (evvitraAdSplashManager == null) {
            evvitraAdSplashManager = new EvvitraAdSplashManager();
        }
        return evvitraAdSplashManager;
    }

    /**
     * Takes only the game-specific type, though the field stores it as the base type. A second
     * call replaces the earlier listener.
     */
    public void setLoadAdCallBack(EvvitraGameSplashViewListener evvitraSplashViewListener) {
        this.evvitraSplashViewListener = evvitraSplashViewListener;
    }


    public void onSplashRequestSuccess(String muuid,int width, int height) {
        if (null != evvitraSplashViewListener) {
            evvitraSplashViewListener.onSplashRequestSuccess(muuid,width,height);
        }
    }


    /**
     * code and msg are passed through unchanged; this class gives no code value a meaning.
     */
    public void onSplashRequestFailed(String muuid,int code, String msg) {
        if (null != evvitraSplashViewListener) {
            evvitraSplashViewListener.onSplashRequestFailed(muuid,code,msg);
        }
    }


    public void onSplashClicked(String muuid) {
        if (null != evvitraSplashViewListener) {
            evvitraSplashViewListener.onSplashClicked(muuid);
        }
    }


    public void onSplashShowSuccess(String muuid) {
        if (null != evvitraSplashViewListener) {
            evvitraSplashViewListener.onSplashShowSuccess(muuid);
        }
    }

    public void onSplashShowFailed(String muuid,int code, String msg) {
        if (null != evvitraSplashViewListener) {
            evvitraSplashViewListener.onSplashShowFailed(muuid,code,msg);
        }
    }


    public void onSplashClosed(String muuid) {
        if (null != evvitraSplashViewListener) {
            evvitraSplashViewListener.onSplashClosed(muuid);
        }
    }

    public void onDestroy() {
        evvitraSplashViewListener = null;
        // A reference held from before still works but forwards nothing, since its listener is now
        // null.
        evvitraAdSplashManager = null;

    }
}
