// Stand-in for the X5 kernel setup (com.tencent.smtt.sdk.QbSdk): the X5 web view here is Android's own WebView, so init finishes at once.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Reports an X5 core at once on the caller's thread, though only the platform WebView
        // exists here.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
