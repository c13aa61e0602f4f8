// Stand-in for the iFlytek ad SDK's IFLYBannerAd: an empty banner view that reports no fill.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYBannerAd extends FrameLayout {
    private IFLYBannerAd(Context context) {
        super(context);
    }

    public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
        return new IFLYBannerAd(context);
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd(IFLYAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(70204, "no fill")));
    }

    public void showAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
