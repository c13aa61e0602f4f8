// Stand-in for the evvitra ad aggregator's CSJ splash, banner, interstitial and native adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.tt;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraTtViewUtils extends EvvitraBaseViewManager {
    public EvvitraTtViewUtils(Activity activity, MulAdData.DataBean dataBean) {
    }
}
