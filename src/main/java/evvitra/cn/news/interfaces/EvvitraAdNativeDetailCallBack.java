package evvitra.cn.news.interfaces;

import android.view.ViewGroup;

public interface EvvitraAdNativeDetailCallBack {
    /**
     * The last parameter is typed EvvitraNativeAdCallBack, so events go through onNativeShowSuccess
     * and onNativeClicked.
     */
    void onloadAd(ViewGroup linearLayout, String url, EvvitraNativeAdCallBack evvitraBannerAdCallBack);
}
