// Stand-in for the evvitra ad aggregator's "mv" reward video adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.mv;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraMvVideoViewUtils extends EvvitraVideoBaseManager {
    public EvvitraMvVideoViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
