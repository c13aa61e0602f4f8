// Stand-in for the evvitra ad aggregator's "inm" splash, banner, interstitial and native adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.inm;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraIMBViewUtils extends EvvitraBaseViewManager {
    public EvvitraIMBViewUtils(Activity activity, MulAdData.DataBean dataBean) {
    }
}
