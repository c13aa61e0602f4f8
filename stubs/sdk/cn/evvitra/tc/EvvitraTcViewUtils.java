// Stand-in for the evvitra ad aggregator's "tc" splash, banner, interstitial and native adapter: the network is not here, so each request goes on to the next network.
package cn.evvitra.tc;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraTcViewUtils extends EvvitraBaseViewManager {
    public EvvitraTcViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
