// Stand-in for the evvitra ad aggregator's EvvitraVideoBaseManager: base of the reward video adapters; a video an adapter can't fill goes on to the next network.
package evvitra.cn.base.mananger;

import evvitra.cn.inter.video.EvvitraRewardViewListener;
import evvitra.cn.manager.video.VideoManager;

public abstract class EvvitraVideoBaseManager {
    public static final int NO_FILL = 102;

    private VideoManager manager;
    private EvvitraRewardViewListener rewardListener;

    public void initVideoBaseManager(VideoManager videoManager, int adw, int adh, EvvitraRewardViewListener listener) {
        this.manager = videoManager;
        this.rewardListener = listener;
        initEvvitraMulVideoView(adw, adh, listener);
    }

    public void initEvvitraMulVideoView(int adw, int adh, EvvitraRewardViewListener listener) {
        getRequestFailedToNextAD(getClass().getSimpleName(), NO_FILL, "no fill");
    }

    public boolean isReady() {
        return false;
    }

    public void onShow() {
        getPlayFailedToNextAD(getClass().getSimpleName());
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The video could not play: the next network is tried, or, after the last one, the listener is told. */
    public void getPlayFailedToNextAD(String adTag) {
        if (manager != null && !manager.isLastRequest()) {
            manager.getAdData();
        } else if (rewardListener != null) {
            rewardListener.onRewardVideoPlayFailed(adTag, NO_FILL, "play failed");
        }
    }

    /** The request failed: the next network is tried, or, after the last one, the listener is told. */
    public void getRequestFailedToNextAD(String adTag, int code, String msg) {
        if (manager != null && !manager.isLastRequest()) {
            manager.getAdData();
        } else if (rewardListener != null) {
            rewardListener.onRewardVideoRequestFailed(adTag, code, msg);
        }
    }
}
