// Stand-in for the Fox ad SDK's FoxTbScreen: reports no fill.
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd only posts onFailedToReceiveAd on the main thread.
 */
public class FoxTbScreen {
    private FoxListener listener;

    public FoxTbScreen(Activity activity) {
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onFailedToReceiveAd);
        }
    }
}
