// Stand-in for the evvitra ad aggregator's "mv" splash, banner, interstitial and native adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.mv;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraMvViewUtils extends EvvitraBaseViewManager {
    public EvvitraMvViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
