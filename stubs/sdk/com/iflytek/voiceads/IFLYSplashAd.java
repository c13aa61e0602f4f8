// Stand-in for the iFlytek ad SDK's IFLYSplashAd: reports no fill.
package com.iflytek.voiceads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;

public class IFLYSplashAd {
    private final IFLYSplashListener listener;

    public IFLYSplashAd(Activity activity, String adUnitId, IFLYSplashListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(70204, "no fill")));
    }

    public void showAd(View container) {
    }

    public void destroy() {
    }
}
