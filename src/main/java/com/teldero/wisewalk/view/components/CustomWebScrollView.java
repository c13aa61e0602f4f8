/*
 * Decides per touch whether this NestedScrollView or the web page inside it takes a vertical drag.
 * It uses two flags set by its owner and the y of the last ACTION_DOWN. While the other content is
 * shown it behaves as a normal NestedScrollView.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view around a web page: it takes vertical drags while the other content is shown, and
 * leaves them to the web view once that is at the top.
 */
public class CustomWebScrollView extends NestedScrollView {

    public boolean isWebViewOnTop;
    /**
     * Starts as true, so the view intercepts normally until the owner sets it to false.
     */
    public boolean isOthersLayoutShow = true;
    /**
     * The finger's y at the start of the current gesture, kept to tell downward drags from upward
     * ones.
     */
    private float downY;

    public CustomWebScrollView(Context context) {
        super(context);
    }

    public CustomWebScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsWebViewOnTop(boolean isWebViewOnTop) {
        this.isWebViewOnTop = isWebViewOnTop;
    }

    public void setIsOthersLayoutShow(boolean isOthersLayoutShow) {
        this.isOthersLayoutShow = isOthersLayoutShow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // At its top the page still takes upward drags; only a downward drag goes to this view.
        if (!isOthersLayoutShow && (!isWebViewOnTop || ev.getY() < downY)) {
            return false;
        }
        // Reached when the other content is shown, or when the page is at its top and the finger
        // has not moved above downY. NestedScrollView's own logic then decides.
        return super.onInterceptTouchEvent(ev);
    }
}
