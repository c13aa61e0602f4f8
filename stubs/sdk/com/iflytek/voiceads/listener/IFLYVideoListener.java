// Stand-in for the iFlytek ad SDK's IFLYVideoListener: video ad callbacks.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.VideoDataRef;

public interface IFLYVideoListener {
    void onAdLoaded(VideoDataRef data);

    void onAdFailed(AdError error);

    void onVideoCached();

    void onVideoStart();

    void onVideoComplete();

    void onVideoReplay();

    void onAdPlayError();

    void onAdClick();

    void onConfirm();

    void onCancel();
}
