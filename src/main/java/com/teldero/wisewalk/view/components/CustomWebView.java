/*
 * Wraps WebView with optional rounded corners and an overscroll callback. setRadius takes dp and
 * redraws; onDraw clips to a rounded rectangle that follows the scroll position. Every overscroll
 * event is passed on with its clampedY flag.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view with rounded corners that tells a listener when it is scrolled past its top or bottom.
 */
public class CustomWebView extends WebView {

    /**
     * Given in dp. Zero or less turns clipping off.
     */
    public int radius;
    public OnOverScrollListener onOverScrollListener;
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Redraws so the new radius shows at once, without waiting for other changes.
        invalidate();
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.onOverScrollListener = onOverScrollListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // super runs first so the scroll position is applied before the listener hears about it.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onOverScrollListener != null) {
            // Sent on every overscroll event. clampedY is true when the vertical scroll was held
            // at the top or bottom limit.
            onOverScrollListener.onOverScrolled(this, clampedY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // Converted from dp to pixels on every draw: 12 dp at density 2.5 gives 30 px.
            float r = radius * getResources().getDisplayMetrics().density;
            clipPath.reset();
            // The canvas of a scrolled web view is shifted by its scroll offset, so the rect is
            // placed at getScrollX/getScrollY. Without that, the rounded corners would scroll away
            // with the content.
            clipRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
            clipPath.addRoundRect(clipRect, r, r, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    public interface OnOverScrollListener {
        void onOverScrolled(CustomWebView view, boolean clampedY);
    }
}
