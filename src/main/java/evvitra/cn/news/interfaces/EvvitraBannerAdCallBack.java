/*
 * Two no-argument callbacks report that a banner was shown or clicked.
 */
package evvitra.cn.news.interfaces;

public interface EvvitraBannerAdCallBack {

    void onBannerShowSuccess();
    void onBannerClicked();
}
