// Stand-in for the evvitra ad aggregator's "bird" reward video adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.bird;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraBirdVideoViewUtils extends EvvitraVideoBaseManager {
    public EvvitraBirdVideoViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, MulAdData.DataBean previousDataBean) {
    }
}
