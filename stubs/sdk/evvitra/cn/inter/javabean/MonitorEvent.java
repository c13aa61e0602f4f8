// Stand-in for the evvitra ad aggregator's MonitorEvent: takes the touches on an ad and keeps none.
package evvitra.cn.inter.javabean;

import android.view.MotionEvent;

public class MonitorEvent {
    public void onTouch(MotionEvent event) {
    }
}
