// Stand-in for the evvitra ad aggregator's EvvitraMultUtils: sends tracking URLs and turns away an ad that has no network data.
package evvitra.cn.base.utils;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.inter.banner.EvvitraBannerViewListener;
import evvitra.cn.inter.javabean.MonitorEvent;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.inter.splash.EvvitraSplashViewListener;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.inter.video.EvvitraRewardViewListener;

public class EvvitraMultUtils {
    public static final int NOT_READY = 19;

    public static void submitMulADBehavior(MonitorEvent event, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            EvvitraHttpUtil.submitBehavior(url);
        }
    }

    public static boolean isBannerNotReady(MulAdData.DataBean dataBean, Activity activity, String adTag,
                                           ViewGroup container, EvvitraBannerViewListener listener) {
        boolean notReady = dataBean == null || activity == null || container == null;
        if (notReady && listener != null) {
            listener.onBannerRequestFailed(adTag, NOT_READY, "ad not ready");
        }
        return notReady;
    }

    public static boolean isSplashNotReady(MulAdData.DataBean dataBean, Activity activity, String adTag,
                                           ViewGroup container, EvvitraSplashViewListener listener) {
        boolean notReady = dataBean == null || activity == null || container == null;
        if (notReady && listener != null) {
            listener.onSplashRequestFailed(adTag, NOT_READY, "ad not ready");
        }
        return notReady;
    }

    public static boolean isSpotNotReady(MulAdData.DataBean dataBean, Activity activity, String adTag,
                                         EvvitraSpotViewListener listener) {
        boolean notReady = dataBean == null || activity == null;
        if (notReady && listener != null) {
            listener.onSpotRequestFailed(adTag, NOT_READY, "ad not ready");
        }
        return notReady;
    }

    public static boolean isVideoNotReady(MulAdData.DataBean dataBean, Activity activity, String adTag,
                                          EvvitraRewardViewListener listener) {
        boolean notReady = dataBean == null || activity == null;
        if (notReady && listener != null) {
            listener.onRewardVideoRequestFailed(adTag, NOT_READY, "ad not ready");
        }
        return notReady;
    }
}
