// Stand-in for the WeChat OpenSDK factory (com.tencent.mm.opensdk.openapi.WXAPIFactory): hands out the stand-in of the WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Always returns a fixed policy of 0; the real builder takes settings.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatAppStandIn(context);
    }

    /**
     * Both the app id and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChatAppStandIn(context);
    }
}
