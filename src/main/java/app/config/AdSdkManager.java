/*
 * A static flag checked under the class lock makes init do its work once, and later calls return
 * at once. get() reads no flag and does not wait for init.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holder of the CSJ ad SDK: init once, then hand out its ad manager.
 */
public class AdSdkManager {
    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        TTAdSdk.getAdManager();
        initialized = true;
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
