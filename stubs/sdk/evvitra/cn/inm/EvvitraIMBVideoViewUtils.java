// Stand-in for the evvitra ad aggregator's "inm" reward video adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.inm;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraIMBVideoViewUtils extends EvvitraVideoBaseManager {
    public EvvitraIMBVideoViewUtils(Activity activity, MulAdData.DataBean dataBean) {
    }
}
