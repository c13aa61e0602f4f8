// Stand-in for the GDT ad SDK's NativeExpressADView: an empty ad view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Empty here, so no render callback ever fires; the real view renders the ad.
     */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
