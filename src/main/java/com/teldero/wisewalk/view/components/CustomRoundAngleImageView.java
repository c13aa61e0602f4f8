/*
 * Crops the image to the view's full rectangle with rounded corners of a fixed radius, rebuilding
 * the clip path on every draw so that resizing is followed.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn with rounded corners.
 */
public class CustomRoundAngleImageView extends ImageView {

    public float radius;
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Eight dp converted to pixels: at density 3 it is 24 px. The value is never read from
        // attrs, so every instance uses the same radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Covers the whole view from (0, 0) to its current width and height.
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        // The clip must be set before super draws, or the corners would not be cut.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
