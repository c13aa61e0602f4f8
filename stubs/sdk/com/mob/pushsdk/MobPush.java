// Stand-in for MobPush (com.mob.pushsdk.MobPush): plays the push service's part. The registration id is
// generated once per process; the receivers the app adds get the custom messages the phone sends (deliver).
package com.mob.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MobPush {

    private static String registrationId;

    private static final List<MobPushReceiver> receivers = new ArrayList<>();

    /**
     * Answers on the main thread, as the push service would, with an id made on first use.
     */
    public static void getRegistrationId(final MobPushCallback<String> callback) {
        final String id;
        synchronized (MobPush.class) {
            // Nothing is stored, so each new process makes a new id, whereas real MobPush hands
            // out an id from its service that stays the same for the device across launches.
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

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * The push service's part: a custom message with this content reaches every receiver the app added,
     * on the main thread.
     */
    public static void deliver(final Context context, String content) {
        final MobPushCustomMessage message = new MobPushCustomMessage(content);
        final List<MobPushReceiver> to;
        synchronized (MobPush.class) {
            to = new ArrayList<>(receivers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MobPushReceiver receiver : to) {
                    receiver.onCustomMessageReceive(context, message);
                }
            }
        });
    }
}
