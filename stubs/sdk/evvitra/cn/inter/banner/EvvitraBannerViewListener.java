// Stand-in for the evvitra ad aggregator's EvvitraBannerViewListener: banner ad callbacks.
package evvitra.cn.inter.banner;

public interface EvvitraBannerViewListener {
    void onBannerRequestSuccess(String adId, int width, int height);

    void onBannerRequestFailed(String adId, int code, String msg);

    void onBannerShowSuccess(String adId);

    void onBannerShowFailed(String adId, int code, String msg);

    void onBannerClicked(String adId);

    void onBannerClose(String adId);
}
