// Stand-in for the evvitra ad aggregator's EvvitraMulAdManager: start-up init that does nothing.
package evvitra.cn.manager.core;

import android.app.Application;

public class EvvitraMulAdManager {
    private static final EvvitraMulAdManager INSTANCE = new EvvitraMulAdManager();

    public static EvvitraMulAdManager getInstance() {
        return INSTANCE;
    }

    public EvvitraMulAdManager init(Application application) {
        return this;
    }

    public EvvitraMulAdManager setAppid(String appid) {
        return this;
    }
}
