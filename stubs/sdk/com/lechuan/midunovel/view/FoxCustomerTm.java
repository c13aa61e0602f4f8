// Stand-in for the Fox ad SDK's FoxCustomerTm: hands out an interactive ad page on this machine and opens the page the app gives.
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class FoxCustomerTm {
    private final Context context;
    private FoxNsTmListener listener;

    public FoxCustomerTm(Context context) {
        this.context = context;
    }

    public void setAdListener(FoxNsTmListener listener) {
        this.listener = listener;
    }

    /**
     * No ad is fetched: the slot id only goes into the page address, the host comes from a system
     * property with a local fallback, and the image, texts and report addresses are all left
     * empty.
     */
    public void loadAd(int slotId) {
        String host = System.getProperty("wisewalk.api", "http://127.0.0.1:8910/");
        String json;
        try {
            json = new JSONObject()
                    .put("activityUrl", host + "fox/activity?slotId=" + slotId)
                    .put("imageUrl", "")
                    .put("extTitle", "")
                    .put("extDesc", "")
                    .put("reportExposureUrl", "")
                    .put("reportClickUrl", "")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onReceiveAd(json);
            }
        });
    }

    public void adExposed() {
    }

    public void adClicked() {
    }

    public void openFoxActivity(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser on the device: the page stays closed.
        }
    }

    public void destroy() {
        listener = null;
    }
}
