// Stand-in for the Fox ad SDK's FoxNativeSplashHolder: reports no fill.
package com.lechuan.midunovel.view.holder;

import android.os.Handler;
import android.os.Looper;

/**
 * loadSplashAd always posts onError("no fill") on the main thread; destroy does nothing.
 */
public class FoxNativeSplashHolder {
    public void loadSplashAd(int slotId, LoadSplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("no fill"));
    }

    public void destroy() {
    }

    public interface LoadSplashAdListener {
        void splashAdSuccess(FoxSplashAd ad);

        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void onTimeOut();

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String data);

        void onError(String message);
    }
}
