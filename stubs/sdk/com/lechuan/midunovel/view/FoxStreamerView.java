// Stand-in for the Fox ad SDK's FoxStreamerView: an empty streamer view that reports no fill.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty view: loadAd ignores the slot and posts onFailedToReceiveAd on the main thread.
 */
public class FoxStreamerView extends FrameLayout {
    private FoxListener listener;

    public FoxStreamerView(Context context) {
        super(context);
    }

    public FoxStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onFailedToReceiveAd);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
