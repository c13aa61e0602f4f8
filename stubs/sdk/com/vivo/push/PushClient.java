// Stand-in for vivo push (com.vivo.push.PushClient): turning push on succeeds at once (state 0).
package com.vivo.push;

import android.content.Context;

public class PushClient {

    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            // Reports success at once, registers nothing and ignores the context.
            listener.onStateChanged(0);
        }
    }
}
