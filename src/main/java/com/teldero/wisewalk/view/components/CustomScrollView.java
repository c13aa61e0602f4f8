/*
 * Turns scroll offsets into three callbacks (at start, at end, in between) for one listener. When
 * nowNews is set, it stops intercepting touches so that the inner news list handles them.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that reports reaching its start or end. Once the news list at its bottom is shown
 * (setNowNews(true)) it leaves touches to that list.
 */
public class CustomScrollView extends ScrollView {

    /**
     * False by default, so the view scrolls normally until setNowNews(true).
     */
    public boolean nowNews;
    public OnScrollChangeListener onScrollChangeListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNowNews(boolean nowNews) {
        this.nowNews = nowNews;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every gesture, vertical drags included, to the child, so the news
        // list scrolls instead of this view.
        if (nowNews) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the scroll is still applied, but nothing is reported.
        if (onScrollChangeListener == null) {
            return;
        }
        // t is the new vertical offset. At 0, or in an overscroll above it, the view is at its
        // start.
        if (t <= 0) {
            onScrollChangeListener.onScrollToStart();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollChangeListener.onScrollToEnd();
        } else {
            // The listener hears about every scroll change, so each callback can arrive many times
            // in a row.
            onScrollChangeListener.onNotStartAndEnd();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();

        void onNotStartAndEnd();
    }
}
