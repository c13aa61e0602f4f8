// Stand-in for the evvitra ad aggregator's NativeFeedsData: one native feed ad; the stand-in fills none, so it has no view.
package evvitra.cn.inter.javabean;

import android.view.View;

import evvitra.cn.inter.vlionnative.NativeExposuredCallback;

public class NativeFeedsData {
    private View nativeView;
    private NativeExposuredCallback exposuredCallback;

    public View getNativeView() {
        return nativeView;
    }

    public void setNativeExposuredCallback(NativeExposuredCallback callback) {
        this.exposuredCallback = callback;
    }

    public void onExposured() {
        if (exposuredCallback != null) {
            exposuredCallback.onNativeExposured();
        }
    }
}
