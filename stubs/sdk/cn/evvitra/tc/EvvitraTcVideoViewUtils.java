// Stand-in for the evvitra ad aggregator's "tc" reward video adapter: the network is not here, so each request goes on to the next network.
package cn.evvitra.tc;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraTcVideoViewUtils extends EvvitraVideoBaseManager {
    public EvvitraTcVideoViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
