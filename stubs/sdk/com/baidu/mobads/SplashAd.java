// Stand-in for the Baidu ad SDK's SplashAd: reports no fill.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
    }

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick,
                    Object requestParameters, int timeoutMillis, boolean displayDownloadInfo) {
        this(context, container, listener, adPlaceId, canClick);
    }

    public static void setAppSid(Context context, String appSid) {
    }

    public void destroy() {
    }
}
