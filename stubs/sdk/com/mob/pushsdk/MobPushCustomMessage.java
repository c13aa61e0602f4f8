// Stand-in for MobPush's custom (in-app) message (com.mob.pushsdk.MobPushCustomMessage).
package com.mob.pushsdk;

public class MobPushCustomMessage {

    private final String content;

    MobPushCustomMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
