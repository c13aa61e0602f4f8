// Stand-in for the evvitra game centre's BottomToTopFinishLayout: a layout that tells its listener when it is dragged upwards by a quarter of its height or more.
package evvitra.cn.game.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BottomToTopFinishLayout extends FrameLayout {
    private OnFinishListener onFinishListener;
    private float downY;

    public BottomToTopFinishLayout(Context context) {
        super(context);
    }

    public BottomToTopFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && downY - event.getY() >= getHeight() / 4f && onFinishListener != null) {
            onFinishListener.onFinish();
        }
        return true;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
