// Stand-in for the iFlytek ad SDK's IFLYInterstitialAd: an empty interstitial view that reports no fill.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYInterstitialAd extends FrameLayout {
    private IFLYInterstitialAd(Context context) {
        super(context);
    }

    public static IFLYInterstitialAd createInterstitialAd(Context context, String adUnitId) {
        return new IFLYInterstitialAd(context);
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd(IFLYAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(70204, "no fill")));
    }

    public void showAd() {
    }
}
