// Stand-in for the Fox ad SDK's FoxTempletInfoFeedHolder: reports no fill.
package com.lechuan.midunovel.view.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;

import java.util.List;

/**
 * setConfigInfo ignores its keys and loadInfoAd always posts onError("no fill") on the main
 * thread.
 */
public class FoxTempletInfoFeedHolder {
    public void setConfigInfo(String appKey, String appSecret) {
    }

    public void loadInfoAd(Activity activity, int slotId, LoadInfoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("no fill"));
    }

    public void destroy() {
    }

    public interface LoadInfoAdListener {
        void infoAdSuccess(List<IFoxTempletInfoFeedAd> ads);

        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String data);

        void onError(String message);
    }
}
