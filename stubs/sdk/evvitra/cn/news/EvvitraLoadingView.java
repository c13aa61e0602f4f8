// Stand-in for the evvitra news SDK's EvvitraLoadingView: a spinning progress indicator shown while news loads.
package evvitra.cn.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class EvvitraLoadingView extends ProgressBar {
    public EvvitraLoadingView(Context context) {
        super(context);
    }

    public EvvitraLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
