// Stand-in for the iFlytek ad SDK's IFLYVideoAd: an empty video view that reports no fill.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYVideoListener;

public class IFLYVideoAd {
    private final IFLYVideoListener listener;
    private final FrameLayout videoView;

    public IFLYVideoAd(Context context, String adUnitId, int type, IFLYVideoListener listener) {
        this.listener = listener;
        this.videoView = new FrameLayout(context);
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(70204, "no fill")));
    }

    public void cacheVideo() {
    }

    public ViewGroup getVideoView() {
        return videoView;
    }

    public void showAd() {
    }

    public void startPlay() {
    }

    public boolean backPressed() {
        return false;
    }

    public void release() {
    }
}
