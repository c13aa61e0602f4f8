// Stand-in for the evvitra game centre's EvvitraShowViewPager: a ViewPager that, when asked, takes the height of the page at a position.
package evvitra.cn.game.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class EvvitraShowViewPager extends ViewPager {
    private boolean measureAgain;
    private int position;

    public EvvitraShowViewPager(Context context) {
        super(context);
    }

    public EvvitraShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasureAgain(boolean measureAgain) {
        this.measureAgain = measureAgain;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureAgain && position < getChildCount()) {
            View page = getChildAt(position);
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
