/*
 * Wraps the Baidu reward video SDK behind EvvitraVideoBaseManager for one configured slot. The
 * constructor takes the app id and slot id from the DataBean. initEvvitraMulVideoView then creates
 * and loads the RewardVideoAd, whose listener fires DataBean tracking URLs and forwards each event
 * to the EvvitraRewardViewListener tagged with adTag. isReady, onShow, onPause and onResume only
 * act once that call has set the rewardVideoAd field, which onDestroy clears. Download failures,
 * load failures and a show without a cached video go to the base class's next-ad methods.
 */
package evvitra.cn.bd;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.base.utils.EvvitraMultUtils;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.inter.video.EvvitraRewardViewListener;

public class EvvitraBDVideoViewUtils extends EvvitraVideoBaseManager {

    public final String logTag = EvvitraBDVideoViewUtils.class.getName();
    public RewardVideoAd rewardVideoAd;
    public MulAdData.DataBean dataBean;
    public String adTag;
    public String appId;
    public String slotId;
    public Activity activity;

    public EvvitraBDVideoViewUtils(Activity activity, MulAdData.DataBean dataBean) {

        this.activity = activity;
        this.dataBean = dataBean;
        if (dataBean != null) {
            appId = dataBean.getAppid();
            slotId = dataBean.getSlotid();
        }
        // Tag sent with every listener callback; with slotId "123" it is "B_123", and with a null
        // dataBean string concatenation yields "B_null".
        adTag = "B" + "_" + slotId;

    }

    /**
     * 第三方激励视频
     */
    @Override
    public void initEvvitraMulVideoView(int adw, int adh, EvvitraRewardViewListener rewardViewListener) {
        //竞众请求失败
        if (EvvitraMultUtils.isVideoNotReady(this.dataBean, this.activity, adTag + slotId, rewardViewListener)) {
            // isVideoNotReady receives the listener, so this method sends no callback of its own
            // on this path and neither creates nor loads an ad.
            return;
        }
        rewardVideoAd = new RewardVideoAd(activity, slotId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                if (dataBean != null) {
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getClk_tracking());
                }
                if (rewardViewListener != null) {
                    rewardViewListener.onRewardVideoClicked(adTag);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                //获取缓存失败，播放下一个
                getPlayFailedToNextAD(adTag);
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频缓存成功
                if (rewardViewListener != null) {
                    rewardViewListener.onRewardVideoCached(adTag);
                }
                if (dataBean != null) {
                    // Response tracking fires when the video is cached, not when the request goes
                    // out; request tracking was already sent before load().
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getResp_tracking());
                }
            }

            @Override
            public void playCompletion() {
                // 视频播放完成
                if (rewardViewListener != null) {
                    rewardViewListener.onRewardVideoFinish(adTag);
                    // Completion is the only place the verify callback is sent, and it always
                    // follows the finish callback.
                    rewardViewListener.onRewardVideoVerify(adTag);
                }
            }

            @Override
            public void onAdClose(float v) {
                if (rewardViewListener != null) {
                    rewardViewListener.onRewardVideoClosed(adTag);
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                getRequestFailedToNextAD(adTag, 9, arg0);
            }

            @Override
            public void onAdShow() {
                if (dataBean != null) {
                    EvvitraMultUtils.submitMulADBehavior(null, dataBean.getImp_tracking());
                }
                if (rewardViewListener != null) {
                    rewardViewListener.onRewardVideoPlayStart(adTag);
                }
            }
        });
        // The app sid is set after constructing the ad but before load(), the call that starts the
        // request.
        RewardVideoAd.setAppSid(appId);
        if (dataBean != null) {
            EvvitraMultUtils.submitMulADBehavior(null, dataBean.getReq_tracking());
        }
        rewardVideoAd.load();
    }

    /**
     * 判断是否有视频缓存的api。
     */
    @Override
    public boolean isReady() {
        // Null before initEvvitraMulVideoView creates the ad, when its readiness check returned
        // early, or after onDestroy, so each of these reads as not ready.
        if (rewardVideoAd != null) {
            return rewardVideoAd.isReady();
        }
        return false;
    }

    /**
     * 获取到视频缓存、接收到激励视频广告后，调用show()方法请求展示即可。
     */
    @Override
    public void onShow() {
        // A show request without a cached video is handed to the play-failure path instead of
        // showing.
        if (isReady()) {
            rewardVideoAd.show();
        } else {
            //视频播放失败，播放下一个
            getPlayFailedToNextAD(adTag);
        }
    }

    /**
     * 销毁视频广告
     */
    @Override
    public void onDestroy() {
        if (rewardVideoAd != null) {
            // Only drops the reference, so afterwards isReady is false and onPause and onResume do
            // nothing.
            rewardVideoAd = null;
        }
    }

    /**
     * 当广告所在的Activity/Fragment onPause()时，应调用此方法暂停。
     */
    @Override
    public void onPause() {
        if (rewardVideoAd != null) {
            rewardVideoAd.pause();
        }
    }

    /**
     * 当广告所在的Activity/Fragment onResume()时，应调用此方法继续
     */
    @Override
    public void onResume() {
        if (rewardVideoAd != null) {
            rewardVideoAd.resume();
        }
    }
}
