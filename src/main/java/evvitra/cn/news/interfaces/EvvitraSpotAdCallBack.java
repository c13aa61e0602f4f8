/*
 * Two no-argument callbacks report that a spot ad was shown or clicked.
 */
package evvitra.cn.news.interfaces;

public interface EvvitraSpotAdCallBack {
    
    void onSpotShowSuccess();
    void onSpotClicked();
}
