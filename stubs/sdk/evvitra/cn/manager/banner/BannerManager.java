// Stand-in for the evvitra ad aggregator's BannerManager: a banner request reports no fill.
package evvitra.cn.manager.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import evvitra.cn.inter.banner.EvvitraBannerViewListener;

public class BannerManager {
    public static final int NO_FILL = 102;

    public static BannerManager initBanner() {
        return new BannerManager();
    }

    public BannerManager setImageAcceptedSize(int width, int height) {
        return this;
    }

    public BannerManager setAdScalingModel(int scalingModel) {
        return this;
    }

    public BannerManager setBannerContainer(ViewGroup container) {
        return this;
    }

    public void showBannerView(Activity activity, String adId, EvvitraBannerViewListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onBannerRequestFailed(adId, NO_FILL, "no fill"));
        }
    }
}
