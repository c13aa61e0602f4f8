/*
 * A single callback gives the implementer a ViewGroup to fill with its own views.
 */
package evvitra.cn.news.interfaces;

import android.view.ViewGroup;

public interface EvvitraTitleBarCallBack {
    
    /**
     * 自定义标题（广告商）
     *
     * @param view
     */
    void setEvvitraTitleBar(ViewGroup view);
}
