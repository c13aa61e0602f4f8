// Stand-in for MobPush (com.mob.pushsdk.MobPush): no push service; the registration id is generated once per process.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class MobPush {

    private static String registrationId;

    /**
     * Answers on the main thread, as the push service would, with an id made on first use.
     */
    public static void getRegistrationId(final MobPushCallback<String> callback) {
        final String id;
        synchronized (MobPush.class) {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
            id = registrationId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(id);
            }
        });
    }

    public static void setNotifyImportance(boolean important) {
    }

    /**
     * No push messages arrive here, so the receiver is never called.
     */
    public static void addPushReceiver(MobPushReceiver receiver) {
    }
}
