// Stand-in for vivo UPS (com.vivo.push.ups.VUpsManager): turning push on succeeds at once.
package com.vivo.push.ups;

import android.content.Context;

public class VUpsManager {

    private static VUpsManager instance;

    public static synchronized VUpsManager getInstance() {
        if (instance == null) {
            instance = new VUpsManager();
        }
        return instance;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        if (callback != null) {
            // Answers at once with an empty result; nothing is registered.
            callback.onResult(new CodeResult());
        }
    }
}
