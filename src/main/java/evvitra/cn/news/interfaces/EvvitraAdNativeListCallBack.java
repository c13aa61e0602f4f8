package evvitra.cn.news.interfaces;

import evvitra.cn.inter.javabean.NativeFeedsData;

public interface EvvitraAdNativeListCallBack {
    /**
     * This takes a NativeFeedsData rather than a container view, and reports through
     * EvvitraNativeAdCallBack.
     */
    void onloadAd(NativeFeedsData nativeFeedsData, String url, EvvitraNativeAdCallBack evvitraBannerAdCallBack);
}
