// Stand-in for the iFlytek ad SDK's NativeDataRef: one native ad (the stand-in never fills one).
package com.iflytek.voiceads.conn;

import android.view.View;

public interface NativeDataRef {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getAdSourceMark();

    boolean onExposure(View view);

    void onClick(View view);
}
