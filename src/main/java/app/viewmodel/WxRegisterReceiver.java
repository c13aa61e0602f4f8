/*
 * Registers the owning page's WeChat API with the app id whenever any broadcast reaches the
 * receiver.
 */
package app.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WxRegisterReceiver extends BroadcastReceiver {

    public final WxLoginPage owner;

    public WxRegisterReceiver(WxLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
