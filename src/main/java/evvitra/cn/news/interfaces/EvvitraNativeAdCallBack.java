/*
 * Two no-argument callbacks report a native ad click or a successful display.
 */
package evvitra.cn.news.interfaces;

public interface EvvitraNativeAdCallBack {
    
    void onNativeClicked();
    
    void onNativeShowSuccess();
}
