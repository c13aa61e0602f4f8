// Stand-in for the evvitra ad aggregator's EvvitraRewardViewListener: reward video callbacks.
package evvitra.cn.inter.video;

public interface EvvitraRewardViewListener {
    void onRewardVideoCached(String adId);

    void onRewardVideoPlayStart(String adId);

    void onRewardVideoPlayFailed(String adId, int code, String msg);

    void onRewardVideoClicked(String adId);

    void onRewardVideoFinish(String adId);

    void onRewardVideoClosed(String adId);

    void onRewardVideoVerify(String adId);

    void onRewardVideoRequestFailed(String adId, int code, String msg);
}
