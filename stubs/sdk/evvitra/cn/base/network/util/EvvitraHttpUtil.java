// Stand-in for the evvitra ad aggregator's EvvitraHttpUtil: no ad networks are configured for any slot; tracking URLs are fetched.
package evvitra.cn.base.network.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import evvitra.cn.base.network.HttpUtils;

public class EvvitraHttpUtil {
    public static final int NO_AD_CONFIGURED = 1;

    public static <T> void loadMulAd(Activity activity, boolean secondaryList, String slotId, String appId, int type,
                                     Class<T> dataClass, EvvitraNetCallBack<T> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFail(NO_AD_CONFIGURED, "no ad configured for " + slotId));
    }

    public static void submitBehavior(String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpUtils.getInstance().get(url, null, false, null);
        }
    }

    public static void submitNewsBehavior(String url) {
        submitBehavior(url);
    }
}
