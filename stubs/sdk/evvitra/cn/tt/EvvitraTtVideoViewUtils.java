// Stand-in for the evvitra ad aggregator's CSJ reward video adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.tt;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraTtVideoViewUtils extends EvvitraVideoBaseManager {
    public EvvitraTtVideoViewUtils(Activity activity, MulAdData.DataBean dataBean) {
    }
}
