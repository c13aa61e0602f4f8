// Stand-in for the Baidu ad SDK's SplashLpCloseListener: splash callbacks plus landing page close and load.
package com.baidu.mobads;

public interface SplashLpCloseListener extends SplashAdListener {
    void onLpClosed();

    void onADLoaded();
}
