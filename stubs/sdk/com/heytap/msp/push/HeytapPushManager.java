// Stand-in for OPPO/Heytap push (com.heytap.msp.push.HeytapPushManager): no push service, the request does nothing.
package com.heytap.msp.push;

public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}
