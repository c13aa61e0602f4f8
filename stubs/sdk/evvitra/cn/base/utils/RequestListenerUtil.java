// Stand-in for the evvitra ad aggregator's RequestListenerUtil: tells a listener that its ad request failed.
package evvitra.cn.base.utils;

import evvitra.cn.inter.draw.EvvitraDrawViewListener;
import evvitra.cn.inter.splash.EvvitraSplashViewListener;
import evvitra.cn.inter.video.EvvitraRewardViewListener;
import evvitra.cn.inter.vlionnative.EvvitraNativeViewListener;

public class RequestListenerUtil {
    public static void setRequestListenerError(String adId, int code, String msg, EvvitraSplashViewListener listener) {
        if (listener != null) {
            listener.onSplashRequestFailed(adId, code, msg);
        }
    }

    public static void setRequestListenerError(String adId, int code, String msg, EvvitraRewardViewListener listener) {
        if (listener != null) {
            listener.onRewardVideoRequestFailed(adId, code, msg);
        }
    }

    public static void setRequestListenerError(String adId, int code, String msg, EvvitraDrawViewListener listener) {
        if (listener != null) {
            listener.onDrawRequestFailed(adId, code, msg);
        }
    }

    public static void setRequestListenerError(String adId, int code, String msg, EvvitraNativeViewListener<?> listener) {
        if (listener != null) {
            listener.onNativeRequestFailed(adId, code, msg);
        }
    }
}
