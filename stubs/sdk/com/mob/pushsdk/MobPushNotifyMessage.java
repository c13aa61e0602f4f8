// Stand-in for MobPush's notification message (com.mob.pushsdk.MobPushNotifyMessage); a parameter type only.
package com.mob.pushsdk;

public class MobPushNotifyMessage {
}
