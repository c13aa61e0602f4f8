package evvitra.cn.news.interfaces;

import android.app.Activity;

public interface EvvitraAdSpotCallBack {
    
    /**
     * The last parameter is typed EvvitraSpotAdCallBack, so events go through onSpotShowSuccess and
     * onSpotClicked.
     */
    void onloadAd(Activity activity, String ad_mark_url, EvvitraSpotAdCallBack evvitraDetailAdCallBack);
    
}
