// Stand-in for the iFlytek ad SDK's VideoDataRef: one video ad (the stand-in never fills one).
package com.iflytek.voiceads.conn;

import android.view.ViewGroup;

public interface VideoDataRef {
    int getHeight();

    boolean onExposure(ViewGroup view);

    void onClick(ViewGroup view);
}
