// Stand-in for the evvitra ad aggregator's SpotManager: an interstitial request reports no fill.
package evvitra.cn.manager.spot;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import evvitra.cn.inter.spot.EvvitraSpotViewListener;

public class SpotManager {
    public static final int NO_FILL = 102;

    public static SpotManager initSpot() {
        return new SpotManager();
    }

    public SpotManager setImageAcceptedSize(int width, int height) {
        return this;
    }

    public SpotManager setAdScalingModel(int scalingModel) {
        return this;
    }

    public void showSpotView(Activity activity, String adId, EvvitraSpotViewListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSpotRequestFailed(adId, NO_FILL, "no fill"));
        }
    }
}
