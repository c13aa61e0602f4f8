/*
 * Draws a gauge of three concentric arcs, each spanning allAngle degrees clockwise from
 * startAngle, with a progress value from 0 to 100 filling each of them. The inner ring is a solid
 * track with a solid progress arc, the middle ring has dense ticks and the outer ring has sparse
 * ticks. Each progress layer repeats its ring's pattern, in the progress color, up to the same
 * angle. The radii are recomputed on each draw from the view size, the ring width, the two tick
 * lengths and space, and onMeasure keeps the view square. setProgress clamps the value and
 * requests a redraw.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.teldero.wisewalk.R;

import app.util.DeviceUtil;

import org.jetbrains.annotations.Nullable;

/**
 * 半圆圆形进度条
 */
public class HalfRoundProgress extends View {

    public static final String TAG = "roundProgress";

    public Paint backPaint;
    public Paint backPaint2;
    public Paint backPaint3;
    public Paint progressPaint;
    public Paint progressPaint2;
    public Paint progressPaint3;
    public int backColor;
    public int backColor2;
    public int progressColor;
    public int mRadius1;
    public int mRadius2;
    public int mRadius3;
    public int center;

    /**
     * Canvas angles run clockwise from three o'clock, so 150 plus 240 ends at 30 and leaves a 120
     * degree gap centered on the bottom.
     */
    public float startAngle = 150.0f;
    public float allAngle = 240.0f;
    /**
     * Stroke widths of the outer and middle ticks, set in the constructor from 11 and 7 dp.
     */
    public int lineHeight1;
    public int lineHeight2;
    /**
     * Gap in pixels used in the radius formulas to separate the rings.
     */
    public int space = 2;
    /**
     * A percentage, kept within 0 to 100 by setProgress and turned into a sweep angle on each
     * draw.
     */
    public float progress;
    public float roundWidth;
    public boolean nowAnimation = false;

    public HalfRoundProgress(Context context) {
        this(context, null);
    }

    /**
     * Colors and ring width come from the RoundProgress styleable, with fallbacks. The paints are
     * built only after these values are read, because initPaint copies them.
     */
    public HalfRoundProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress);
        backColor = mTypeArray.getColor(1,
                Color.parseColor("#A9DBFD"));

        backColor2 = mTypeArray.getColor(1,
                Color.parseColor("#C5E4F7"));

        progressColor = mTypeArray.getColor(1,
                Color.parseColor("#FFFFFF"));

        roundWidth = mTypeArray.getDimension(3, DeviceUtil.dpToPx(context, 3.0F));
        lineHeight1 = DeviceUtil.dpToPx(context, 11.0F);
        lineHeight2 = DeviceUtil.dpToPx(context, 7.0F);
        mTypeArray.recycle();

        initPaint();
    }

    public HalfRoundProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPaint() {

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setAntiAlias(true); // 抗锯齿
        backPaint.setColor(backColor); // 圆环的颜色
        backPaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        // Round caps go only on the solid inner track and its progress arc; the tick paints keep
        // the default butt ends.
        backPaint.setStrokeCap(Paint.Cap.ROUND);


        backPaint2 = new Paint();
        backPaint2.setStyle(Paint.Style.STROKE);
        backPaint2.setAntiAlias(true); // 抗锯齿
        backPaint2.setColor(backColor2); // 圆环的颜色
        backPaint2.setStrokeWidth(lineHeight2); // 设置圆环的宽度

        backPaint3 = new Paint();
        backPaint3.setStyle(Paint.Style.STROKE);
        backPaint3.setAntiAlias(true); // 抗锯齿
        backPaint3.setColor(backColor2); // 圆环的颜色
        backPaint3.setStrokeWidth(lineHeight1); // 设置圆环的宽度


        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(roundWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);


        progressPaint2 = new Paint();
        progressPaint2.setStyle(Paint.Style.STROKE);
        progressPaint2.setAntiAlias(true);
        progressPaint2.setColor(progressColor);
        progressPaint2.setStrokeWidth(lineHeight2);


        progressPaint3 = new Paint();
        progressPaint3.setStyle(Paint.Style.STROKE);
        progressPaint3.setAntiAlias(true);
        progressPaint3.setColor(progressColor);
        progressPaint3.setStrokeWidth(lineHeight1);
    }


    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Half the smaller side serves as both the center coordinate and the outer limit for every
        // radius.
        center = Math.min(getWidth(), getHeight()) / 2;
        /**
         * 画内层圆环
         */
        mRadius1 = (int) ((center - lineHeight1 - space - roundWidth / 2));


        // With center 100, lineHeight1 33, space 2 and roundWidth 9, the inner radius is 100 - 33
        // - 2 - 4.5 = 60.5, truncated to 60.
        RectF oval = new RectF(
                center - mRadius1, // 左上角的x
                center - mRadius1, // 左上角的y
                center + mRadius1, // 右下角的x
                center + mRadius1 // 右下角的y
        );
        canvas.drawArc(oval, startAngle, allAngle, false, backPaint);
        // Progress as a sweep: for example, 50 percent of 240 degrees is 120.
        final float angl = (progress / 100.0f) * allAngle;
        canvas.drawArc(oval, startAngle, angl, false, progressPaint);

        /**
         * 画中间圆环
         */
        mRadius2 = (int) ((center - lineHeight1 + lineHeight2 - roundWidth / 2 + space));


        // With the same numbers and lineHeight2 21, the middle radius is 100 - 33 + 21 - 4.5 + 2 =
        // 85.5, truncated to 85.
        RectF oval2 = new RectF(
                center - mRadius2, // 左上角的x
                center - mRadius2, // 左上角的y
                center + mRadius2, // 右下角的x
                center + mRadius2 // 右下角的y
        );
        // Middle track: a 1 degree tick every 5 degrees from 0 to allAngle inclusive, which gives
        // 49 ticks at the default 240.
        float angle = 0;
        while (angle <= allAngle) {                             //循环画圆弧，每次画1角度往前推5角度
            canvas.drawArc(oval2, startAngle + angle, 1, false, backPaint2);
            angle = angle + 5;
        }
        drawProgress1(canvas, oval2);

        /**
         * 画外层圆环
         */
        mRadius3 = (int) ((center - roundWidth / 2 - space));


        // The outer radius keeps half the stroke plus space inside the edge, so center 100 and
        // roundWidth 9 give 93.5, truncated to 93.
        RectF oval3 = new RectF(
                center - mRadius3, // 左上角的x
                center - mRadius3, // 左上角的y
                center + mRadius3, // 右下角的x
                center + mRadius3 // 右下角的y
        );
        // Outer track: ticks at 0, 60, 120, 180 and 240 degrees, five ticks at the default sweep.
        float angle2 = 0;
        while (angle2 <= allAngle) {                             //循环画圆弧，每次画1角度往前推60角度
            canvas.drawArc(oval3, startAngle + angle2, 1, false, backPaint3);
            angle2 = angle2 + 60;
        }

        drawProgress2(canvas, oval3);
    }

    /**
     * Progress ticks use the same 5 degree spacing as the middle track, so each one covers a track
     * tick. At 50 percent, ticks at 0 through 120 are drawn, 25 in all. At 0 percent, one tick is
     * still drawn at the start, because the loop includes 0.
     */
    private void drawProgress1(Canvas canvas, RectF r) {
        float angle = (progress / 100.0f) * allAngle;
        float i = 0;
        while (i <= angle) {                             //循环画圆弧，每次画1角度往前推5角度
            canvas.drawArc(r, startAngle + i, 1, false, progressPaint2);
            i = i + 5;
        }
    }

    /**
     * Same pattern for the outer ring with 60 degree spacing. At 50 percent, ticks at 0, 60 and
     * 120 are drawn, and the next appears only once the sweep reaches 180, at 75 percent.
     */
    private void drawProgress2(Canvas canvas, RectF r) {
        float angle = (progress / 100.0f) * allAngle;
        float i = 0;
        while (i <= angle) {                             //循环画圆弧，每次画1角度往前推60角度
            canvas.drawArc(r, startAngle + i, 1, false, progressPaint3);
            i = i + 60;
        }
    }

    public float getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public boolean nowAnimation() {
        return nowAnimation;
    }

    /**
     * Uses the smaller of the two spec sizes for both sides, whatever the spec modes are.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int X = Math.min(width, height);

        setMeasuredDimension(X, X);
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public EndListener endListener;

    /**
     * Clamps to 0 through 100, so 120 is stored as 100 and -5 as 0. postInvalidate allows the call
     * from any thread.
     */
    public void setProgress(final float progress) {
        float p = progress;
        if (p < 0) {
            p = 0;
        }
        if (p >= 100) {
            p = 100;
        }

        this.progress = p;
        postInvalidate();
    }

    /**
     * Recolors all three progress layers; the track paints keep their colors.
     */
    public void setProgressColor(final int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        progressPaint2.setColor(progressColor);
        progressPaint3.setColor(progressColor);
        postInvalidate();
    }

    public void setRoundWidth(final float roundWidth) {
        this.roundWidth = roundWidth;
    }


    public void setStartAngle(final float startAngle) {
        this.startAngle = startAngle;

    }

    public interface EndListener {
        void finalPrecent();
    }


}
