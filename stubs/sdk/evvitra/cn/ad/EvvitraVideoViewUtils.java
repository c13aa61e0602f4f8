// Stand-in for the evvitra ad aggregator's own "ad" reward video adapter: the network is not here, so each request goes on to the next network.
package evvitra.cn.ad;

import android.app.Activity;

import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.inter.javabean.MulAdData;

public class EvvitraVideoViewUtils extends EvvitraVideoBaseManager {
    public EvvitraVideoViewUtils(Activity activity, boolean secondary, MulAdData.DataBean dataBean, int videoOrientation, int adScalingModel) {
    }
}
