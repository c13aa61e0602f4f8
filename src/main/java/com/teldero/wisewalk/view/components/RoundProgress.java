/*
 * Draws a background ring and an arc from 12 o'clock whose sweep is progress/100 of a full turn.
 * setProgress either jumps or animates there, cancelling any step still running. checkEnd calls
 * the EndListener each time progress is at 100 or more after a jump, or on an animation's final
 * frame.
 */
package com.teldero.wisewalk.view.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.teldero.wisewalk.R;

/**
 * Ring that fills from 0 to 100; when it is full it tells its EndListener.
 */
public class RoundProgress extends View {

    /**
     * Plain stroke for the full background ring. It shares the progress stroke width.
     */
    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    /**
     * Percent, 0 to 100. Values set through setProgress are capped at 100.
     */
    public float progress;
    public boolean nowAnimation;
    public EndListener endListener;
    public ValueAnimator animator;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress);
        // Index 3 of the RoundProgress styleable gives the stroke width and index 1 the progress
        // colour. Without them the width falls back to 3 dp.
        float width = array.getDimension(3, 3 * context.getResources().getDisplayMetrics().density);
        int color = array.getColor(1, Color.parseColor("#FF5A3C"));
        // Must come after both reads; the TypedArray cannot be used once recycled.
        array.recycle();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(Color.parseColor("#A9DBFD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        // Round caps make the arc's ends poke slightly past its exact sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke so the ring stays inside the view: a 100 px view with
        // a 6 px stroke gets an oval from 3 to 97.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starts at 12 o'clock and sweeps clockwise: 25 gives 90 degrees and 100 a full ring. min
        // repeats the 100 cap in case the field was written directly.
        canvas.drawArc(oval, -90, 360 * Math.min(progress, 100f) / 100f, false, progressPaint);
    }

    /**
     * Moves the ring to the given progress, animated over durationMs when animate is set. The
     * increment is the step the caller added; reaching 100 calls the end listener.
     */
    public void setProgress(float progress, boolean animate, long durationMs, float increment) {
        // Stops the previous step wherever it is, so the new animation starts from that partial
        // value instead of two animators writing progress at once.
        if (animator != null) {
            animator.cancel();
        }
        final float target = Math.min(progress, 100f);
        // Without animation, or with a duration of zero or less, the ring jumps straight to the
        // target and the end check runs immediately.
        if (!animate || durationMs <= 0) {
            this.progress = target;
            invalidate();
            checkEnd();
            return;
        }
        // Starts from the current value, so consecutive steps continue from each other, e.g. 40 →
        // 60.
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundProgress.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
                // Checked only on the final frame, so the listener does not fire while the arc is
                // still passing 100.
                if (animation.getAnimatedFraction() >= 1f) {
                    checkEnd();
                }
            }
        });
        animator.start();
    }

    public void checkEnd() {
        // Not guarded against repeats: every call at 100 or more, such as a second
        // setProgress(100), calls the listener again.
        if (progress >= 100f && endListener != null) {
            endListener.finalPrecent();
        }
    }

    public float getNowProgress() {
        return progress;
    }

    /** Whether the full ring's own end animation is still playing; its owner sets it. */
    public boolean isNowAnimation() {
        return nowAnimation;
    }

    /** Whether a step is still moving the ring; BaseActivity adds the next touch only after it. */
    public boolean nowAnimation() {
        return animator != null && animator.isRunning();
    }

    public void setNowAnimation(boolean nowAnimation) {
        this.nowAnimation = nowAnimation;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public interface EndListener {
        void finalPrecent();
    }
}
