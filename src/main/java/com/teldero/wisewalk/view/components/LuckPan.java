/*
 * Draws one coloured sector per item with its label, all turned by startAngle. rotate animates
 * startAngle to a computed end value, redrawing each frame, and reports the label when the spin
 * ends. setItems must come before rotate, since an empty array draws nothing and ignores rotate.
 */
package com.teldero.wisewalk.view.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Prize wheel: one sector per item; rotate(index) spins it so that sector stops under the pointer
 * at the top, then tells the listener the item's label.
 */
public class LuckPan extends View {

    /**
     * Never null: it starts empty and setItems replaces a null with an empty array, so onDraw and
     * rotate can always read its length.
     */
    public String[] items = new String[0];
    /**
     * Rotation in degrees added to every sector. It grows past 360 during a spin.
     */
    public float startAngle;
    public RotateListener listener;
    public final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public final int[] colors = {Color.parseColor("#FFC300"), Color.parseColor("#FF7A45")};

    public LuckPan(Context context) {
        this(context, null);
    }

    public LuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#5A2A00"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(String[] items) {
        // Redraws at once with the new sector count.
        this.items = items == null ? new String[0] : items;
        invalidate();
    }

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.length;
        if (n == 0) {
            return;
        }
        // Uses a square of the shorter side, centred in the view, so the wheel stays round in a
        // non-square view.
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / n;
        float radius = size / 2;
        for (int i = 0; i < n; i++) {
            // Canvas angles start at 3 o'clock and run clockwise. Subtracting 90 moves the start
            // to 12 o'clock, and subtracting half a sweep centres sector 0 under the pointer. With
            // 4 items and startAngle 0, sector 0 spans -135 to -45.
            float angle = startAngle + i * sweep - 90 - sweep / 2;
            // Colours alternate through the two entries, so neighbouring sectors differ except
            // where an odd count wraps round.
            sectorPaint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, angle, sweep, true, sectorPaint);
            double middle = Math.toRadians(angle + sweep / 2);
            // The label sits at 65% of the radius along the sector's middle line. The y value is
            // the text baseline, centred horizontally by the paint's alignment.
            float x = (float) (oval.centerX() + radius * 0.65 * Math.cos(middle));
            float y = (float) (oval.centerY() + radius * 0.65 * Math.sin(middle));
            canvas.drawText(items[i], x, y, textPaint);
        }
    }

    /**
     * Spins a few whole turns and stops with the sector of the given index at the top.
     */
    public void rotate(final int index) {
        int n = items.length;
        // An empty wheel or an index out of range returns silently. No spin runs and the listener
        // is not called.
        if (n == 0 || index < 0 || index >= n) {
            return;
        }
        float sweep = 360f / n;
        // Reduces the current rotation to one turn, so the spin starts from an equivalent angle
        // instead of the accumulated one.
        float from = startAngle % 360;
        // Five turns minus index sweeps brings that sector back to the top. With 4 items and index
        // 1, to is 1800 − 90 = 1710. Sector 1's middle is then 1710 + 90 − 90 − 45 + 45 = 1710,
        // which is −90 modulo 360: the top.
        float to = 360 * 5 - index * sweep;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing startAngle on each frame is what lets onDraw show the wheel's current
                // position.
                startAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once when the animator ends. Without a listener the spin still happens, but
                // nothing is reported.
                if (listener != null) {
                    listener.value(items[index]);
                }
            }
        });
        animator.start();
    }

    public interface RotateListener {
        void value(String label);
    }
}
