// Stand-in for the evvitra ad aggregator's EvvitraSpotViewListener: interstitial ad callbacks.
package evvitra.cn.inter.spot;

public interface EvvitraSpotViewListener {
    void onSpotRequestSuccess(String adId, int width, int height, int size);

    void onSpotRequestFailed(String adId, int code, String msg);

    void onSpotShowSuccess(String adId);

    void onSpotShowFailed(String adId, int code, String msg);

    void onSpotClicked(String adId);

    void onSpotClosed(String adId);
}
