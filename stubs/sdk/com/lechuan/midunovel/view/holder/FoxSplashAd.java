// Stand-in for the Fox ad SDK's FoxSplashAd: one splash ad (the stand-in never fills one).
package com.lechuan.midunovel.view.holder;

import android.view.View;
import android.widget.ImageView;

public interface FoxSplashAd {
    void setScaleType(ImageView.ScaleType scaleType);

    View getView();
}
