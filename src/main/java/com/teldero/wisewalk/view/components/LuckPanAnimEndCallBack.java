/*
 * Callback that receives a prize string when a lucky-pan animation ends.
 */
package com.teldero.wisewalk.view.components;

public interface LuckPanAnimEndCallBack {
    void onAnimEnd(String prize);
}
