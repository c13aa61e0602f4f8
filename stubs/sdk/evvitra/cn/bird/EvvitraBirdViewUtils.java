// Stand-in for the evvitra ad aggregator's "bird" splash, banner, interstitial and native adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.bird;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraBirdViewUtils extends EvvitraBaseViewManager {
    public EvvitraBirdViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
