package evvitra.cn.news.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

public interface EvvitraAdBannerCallBack {
    
    /**
     * The passed EvvitraBannerAdCallBack takes events back through onBannerShowSuccess and
     * onBannerClicked.
     */
    void onloadAd(Activity activity, ViewGroup linearLayout, String url, EvvitraBannerAdCallBack evvitraBannerAdCallBack);
}
