/*
 * Draws a 3×3 lucky-draw board: eight prize cells in a ring around a centre start button, with the
 * cell rectangles built from the view size in onSizeChanged and painted in onDraw. Prize bitmaps
 * are set directly or loaded from URLs on background threads, and each cell draws one of two
 * bitmaps depending on whether it is the highlighted position. A press and release inside the
 * centre reports clickChou, and startAnim steps the highlight around the ring before reporting
 * onAnimEnd. Touch handling and drawing both depend on the nine rectangles onSizeChanged creates.
 */
package com.teldero.wisewalk.view.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import app.util.DeviceUtil;

import evvitra.cn.game.R;

import java.util.ArrayList;

public class NineLuckPan extends View {

    public ArrayList<RectF> mRects; // 用于标识每个格子的位置   从最左上方开始 顺时针
    public Paint mPaint; // 画笔
    public Context context;
    public Bitmap[] mImgsSelect;
    public Bitmap[] mImgsNormal;
    /**
     * Side length of each square cell in pixels, set in onSizeChanged.
     */
    public int mRectSize;
    /**
     * init replaces this with 6dp in pixels; it is the gap between cells and around the edge.
     */
    public float mStrokWidth = 6; // 边框宽度
    /**
     * True only when the current press began inside the centre cell.
     */
    public boolean mClickStartFlag = false;
    public OnLuckPanAnimEndListener onLuckPanAnimEndListener;
    public int mRepeatCount = 3; // 转盘将要旋转的圈数
    public int mLuckNum = 3;
    /**
     * -1 matches no cell, so nothing is highlighted until the first setPosition.
     */
    public int mPosition = -1; // 当前绘制的图片
    /**
     * Start value for the next spin; each finished spin stores its target here, so spins continue
     * from where the last one stopped.
     */
    public int mStartLuckPosition = 0;

    public NineLuckPan(Context context) {
        this(context, null);

    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setAntiAlias(true);
        mStrokWidth = DeviceUtil.dpToPx(this.context, 6f);
        mRects = new ArrayList<>();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 图标大小
        mRectSize = (int) ((Math.min(w, h) - 4 * mStrokWidth) / 3f);
        mRects.clear();
        initRect();

    }

    /**
     * 初始化每格图片的位置
     */
    private void initRect() {
        for (int i=0; i<3; i++) {
            RectF rect = new RectF(i*mRectSize + (i+1)*mStrokWidth,
                    0*mRectSize + (0+1)*mStrokWidth, (i+1)*mRectSize + (i+1)*mStrokWidth,
                    (0+1)*mRectSize + (0+1)*mStrokWidth);
            mRects.add(rect);
        }

        mRects.add(new RectF(getWidth() - mRectSize - mStrokWidth,
                mRectSize + 2*mStrokWidth, getWidth()-mStrokWidth, mRectSize*2 + 2*mStrokWidth));

        // Counting i down from 3 places indices 4, 5 and 6 from the right end of the bottom row to
        // its left, measured from the view width.
        for (int i=3; i>0; i--) {
            RectF rect = new RectF(getWidth() - (4-i)*mRectSize - (4-i)*mStrokWidth,
                    (2*mRectSize + (3)*mStrokWidth),
                    getWidth() + mRectSize*(i-3) - (4-i)*mStrokWidth,
                    3*mRectSize + 3*mStrokWidth);
            mRects.add(rect);
        }

        mRects.add(new RectF(mStrokWidth, mRectSize + 2*mStrokWidth, mRectSize + mStrokWidth,
                mRectSize*2 +2*mStrokWidth));

        // Index 8, the centre, is the start button rather than a prize cell.
        mRects.add(new RectF(mRectSize +2*mStrokWidth, mRectSize + 2*mStrokWidth, 2*mRectSize + 2*mStrokWidth,
                mRectSize*2 +2* mStrokWidth));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawImages(canvas);
    }

    private void drawImages(Canvas canvas) {
        for (int i=0; i<mRects.size(); i++) {
            RectF rect = mRects.get(i);
            float tempX = rect.centerX() - mRectSize/2;
            float tempY = rect.centerY() - mRectSize/2;
            // The centre always shows the pointer resource, decoded and scaled again on every
            // draw.
            if (i == 8) {
                Bitmap pointer = BitmapFactory.decodeResource(getResources(), R.mipmap.pointer);
                canvas.drawBitmap(Bitmap.createScaledBitmap(pointer,
                        mRectSize, mRectSize, true), tempX, tempY, mPaint);
            } else {
                // Unset arrays, lists shorter than eight or bitmaps still loading throw here; the
                // exception is swallowed and that cell stays blank until a later redraw.
                try {
                    // The highlighted cell draws from mImgsNormal and every other prize cell from
                    // mImgsSelect.
                    if (mPosition == i) {
                        canvas.drawBitmap(Bitmap.createScaledBitmap(mImgsNormal[i],
                                mRectSize, mRectSize, true), tempX, tempY, mPaint);
                    } else {
                        canvas.drawBitmap(Bitmap.createScaledBitmap(mImgsSelect[i],
                                mRectSize, mRectSize, true), tempX, tempY, mPaint);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRects.get(8).contains(event.getX(), event.getY())) {
                mClickStartFlag = true;
            } else {
                mClickStartFlag = false;
            }
            // Returning true on the press lets the view receive the matching release.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // clickChou fires only when both press and release land inside the centre cell.
            if (mClickStartFlag) {
                if (mRects.get(8).contains(event.getX(), event.getY())) {
                    if (onLuckPanAnimEndListener != null) {
                        onLuckPanAnimEndListener.clickChou();
                    }
                }
                mClickStartFlag = false;
            }

        }
        return super.onTouchEvent(event);
    }

    public int getmLuckNum() {
        return mLuckNum;
    }

    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }

    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return onLuckPanAnimEndListener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }

    public void setmImgs(Bitmap[] mImgsSelect, Bitmap[] mImgsNormal) {
        this.mImgsSelect = mImgsSelect;
        this.mImgsNormal = mImgsNormal;
        invalidate();
    }

    /**
     * Arrays are sized from the list lengths and filled asynchronously, so this first redraw shows
     * only what has loaded so far.
     */
    public void setmImgs(ArrayList<String> selectImgs, ArrayList<String> normalImgs) {
        this.mImgsSelect = new Bitmap[selectImgs.size()];
        this.mImgsNormal = new Bitmap[normalImgs.size()];
        getBitmap(selectImgs, true);
        getBitmap(normalImgs, false);
        invalidate();
    }

    private void getBitmap(ArrayList<String> urls, boolean isSelect) {
        for (int i=0; i<urls.size(); i++) {
            final int finalI = i;
            // One thread per URL, because Glide's submit().get() blocks; each result goes into its
            // own index.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Bitmap temp = Glide.with(context)
                                .asBitmap()
                                .load(urls.get(finalI))
                                .submit(400, 400)
                                .get();
                        Bitmap valid = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight());
                        if (isSelect) {
                            mImgsSelect[finalI] = valid;
                        } else {
                            mImgsNormal[finalI] = valid;
                            // Only loads into mImgsNormal post a redraw to the UI thread; finished
                            // mImgsSelect loads appear at the next redraw from any other cause.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    invalidate();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failed load leaves its slot null.
                        e.printStackTrace();
                    }
                }
            }.start();

        }
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    public void startAnim(int luckNum) {
        this.mLuckNum = luckNum;
        // Counts from the previous stop through mRepeatCount laps of eight plus luckNum; e.g. from
        // 0 with luckNum 5 it runs 0..29 and stops on 29 % 8 = 5, and a following luckNum 2 runs
        // 5..26, stopping on 2.
        ValueAnimator animator = ValueAnimator.ofInt(mStartLuckPosition, mRepeatCount*8 + luckNum)
                .setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cur = (int) animation.getAnimatedValue();
                // Reducing modulo 8 maps the rising count onto ring indices 0-7, never the centre.
                setPosition(cur % 8);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // mLuckNum is read when the spin ends, so a setmLuckNum call during the spin
                // changes where the next one starts.
                mStartLuckPosition = mLuckNum;
                if (onLuckPanAnimEndListener != null) {
                    onLuckPanAnimEndListener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd();
        void clickChou();
    }
}
