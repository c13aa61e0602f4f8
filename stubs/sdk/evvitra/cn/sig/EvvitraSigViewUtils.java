// Stand-in for the evvitra ad aggregator's "sig" splash, banner, interstitial and native adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.sig;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraSigViewUtils extends EvvitraBaseViewManager {
    public EvvitraSigViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
