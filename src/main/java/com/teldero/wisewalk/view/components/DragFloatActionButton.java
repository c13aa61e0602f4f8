/*
 * A floating red-packet button that the user can drag inside its parent and that slides to the
 * nearer side edge when released. The constructor inflates the layout, publishes its round
 * progress view through the static AppConfig.roundProgress and registers an end listener on it.
 * When that progress ends, the packet GIF plays once, then the end image and a pulsing finger
 * appear while the award text scales in. getAward fetches the award from the task service and
 * fills adv and the coin text, and setStart resets every view and fetches again for the next
 * round. Touch handling tracks raw screen coordinates between events and consumes them while a
 * drag is in progress.
 */
package com.teldero.wisewalk.view.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;

import app.config.AppConfig;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.util.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.TreeMap;

public class DragFloatActionButton extends RelativeLayout {
    /**
     * Raw screen coordinates of the last position actually applied by a move. They are updated
     * only when a move passes the slop, so small movements add up against the same anchor until
     * they exceed it.
     */
    public int lastX, lastY; // 记录移动的最后的位置
    /**
     * Set true once a move exceeds slop within the current gesture and reset on each ACTION_DOWN.
     * It decides whether onTouchEvent consumes the event and whether ACTION_UP clears the pressed
     * state.
     */
    public boolean isDrag = false; // 是否拖动
    /**
     * Captured from the parent on each ACTION_DOWN. While either is still 0, moves are ignored and
     * no drag starts.
     */
    public int parentWidth, parentHeight; // 父控件宽高
    /**
     * Paging touch slop in pixels from the system configuration. A move must be longer than this
     * to count as a drag, so a short tap still reaches the click handling in super.onTouchEvent.
     */
    public int slop;
    public View inflate;
    public ImageView imgHongbao;
    public View viewBg;
    public ImageView imgFinger;
    public LinearLayout layoutText;
    public TextView txtCoin;
    /**
     * Created lazily by the first getAward call and collects every award request subscription.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Advertisement value from the last successful award response. While it is null, the end of
     * the progress triggers a fresh award request.
     */
    public String adv;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        inflate = inflate(getContext(), R.layout.float_hongbao, this);
        imgHongbao = inflate.findViewById(R.id.img_hongbao);
        viewBg = inflate.findViewById(R.id.view_bg);
        imgFinger = inflate.findViewById(R.id.img_finger);
        layoutText = inflate.findViewById(R.id.layout_text);
        txtCoin = inflate.findViewById(R.id.txt_coin);

        // Shared static handle to the progress ring. renderView and setStart reach the ring only
        // through it, so it must be assigned before renderView runs.
        AppConfig.roundProgress = inflate.findViewById(R.id.round_progress);
        renderView(inflate, context);
        slop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));

    }

    public String getAdv() {
        return adv;
    }

    public void setAdv(String adv) {
        this.adv = adv;
    }

    private void renderView(View view, final Context context) {
        try {

            // When the ring reports its end, the packet switches from the progress ring to the
            // opening animation. The GIF plays once, and the end image and finger appear only
            // after its summed frame time has passed.
            AppConfig.roundProgress.setEndListener(new RoundProgress.EndListener() {
                @Override
                public void finalPrecent() {
                    try {

                        // INVISIBLE keeps the ring's layout space, and setStart makes it visible
                        // again.
                        AppConfig.roundProgress.setVisibility(INVISIBLE);
                        // Clears the current bitmap before the GIF load fills the view.
                        imgHongbao.setImageBitmap(null);

                        loadOneTimeGif(context, R.drawable.hongbao_gif, imgHongbao, new GifListener() {
                            @Override
                            public void gifPlayComplete() {
                                imgHongbao.setImageResource(R.drawable.hongbao_end);
                                imgFinger.setVisibility(VISIBLE);
                                ScaleAnimation fadeInAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.finger_scale);
                                imgFinger.startAnimation(fadeInAnimation);
                                try {
                                    // Tells the ring its animation phase is over; setStart
                                    // switches it back on for the next round.
                                    AppConfig.roundProgress.setNowAnimation(false);
                                } catch (Exception e) {

                                }
                            }
                        });

                        // The award text appears at once, alongside the GIF rather than after it
                        // finishes.
                        layoutText.setVisibility(VISIBLE);
                        ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.text_scale_in);
                        layoutText.startAnimation(animation);

                        // Skips the request when an earlier response already supplied adv.
                        if (adv == null) {
                            getAward();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        // The mask strips the pointer index bits, so the multi-touch variants map to the same
        // action values. Other actions, such as ACTION_CANCEL, fall through without changes.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                setPressed(true);
                isDrag = false;
                this.getParent().requestDisallowInterceptTouchEvent(true); // 通知父控件不要干扰
                lastX = rawX;
                lastY = rawY;

                if (getParent() != null) {
                    ViewGroup vp = (ViewGroup) getParent();
                    parentHeight = vp.getHeight();
                    parentWidth = vp.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight > 0 && parentWidth > 0) {
                    int offsetX = rawX - lastX; // x轴移动了多少
                    int offsetY = rawY - lastY; // y轴移动了多少

                    // For example, offsets 30 and 40 give 50, which counts as a drag only if it
                    // exceeds slop.
                    int distance = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY); // 通过三角勾股定理算一下 触摸滑动的距离
                    if (distance != 0 && distance > slop) { // 解决与OnClick事件冲突的问题
                        isDrag = true;
                        // The new position is the current one shifted by the finger offset, then
                        // clamped to the parent. With parentWidth 1080 and width 200, x may range
                        // from 0 to 880, so a computed 950 becomes 880.
                        float x = getX() + offsetX;
                        float y = getY() + offsetY;
                        // x不能小于0
                        if (x < 0) {
                            x = 0;
                            // x轴不能大于右边界
                        } else if (x > parentWidth - getWidth()) {
                            x = parentWidth - getWidth();
                        }
                        // y不能小于0
                        if (y < 0) {
                            y = 0;
                            // y轴不能大于下边界
                        } else if (y > parentHeight - getHeight()) {
                            y = parentHeight - getHeight();
                        }

                        setX(x);
                        setY(y);
                        // The anchor moves only after a position is applied, so the next offset is
                        // measured from here.
                        lastX = rawX;
                        lastY = rawY;

                    }
                } else {
                    // The parent size is unknown, either because there was no parent at
                    // ACTION_DOWN or because it had no size yet, so the view stays put.
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 首先恢复按压效果
                if (isDrag()) {
                    setPressed(false);
                }
                // Runs on every release, including a tap without a drag, so the view always
                // settles at an edge.
                welt(rawX);// 一个动画效果，动画到边界
                break;
        }

        // 如果是拖动状态，则消耗事件
        if (this.isDrag() || super.onTouchEvent(ev)) {
            return true;
        }

        return false;
    }

    /**
     * 判断View在父布局的左侧
     */
    private boolean isLeftSide() {
        return getX() == 0;
    }

    /**
     * 判断View在父布局的右侧
     */
    private boolean isRightSide() {
         return getX() == parentWidth - getWidth();
    }

    /**
     * 执行一个动画，当手指放开的时候，View自动到左/右侧
     */
    private void welt(int rawX) {
        // Both can hold only when the view is as wide as its parent and sits at x 0, which leaves
        // no room to slide.
        if (isLeftSide() && isRightSide()) { // 左右都是0，返回
            return;
        }

        // The side is chosen by the raw finger X against half the parent width. With parentWidth
        // 1080, a release at 600 goes right and one at 400 goes left. The right slide moves by
        // parentWidth - width - x, so with x 300 and width 200 it moves 580 to reach 880.
        if (rawX >= parentWidth / 2) {
            // 靠右吸附
            this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - this.getWidth() - getX()).start();
        } else {
            // 靠左吸附
            ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", this.getX(), 0);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.setDuration(500);
            oa.start();
        }
    }


    /**
     * Sends the award request on the io scheduler and handles the result on the main thread, so
     * the callback can touch views directly. Each call adds a new subscription to
     * compositeDisposable.
     */
    public void getAward() {
        Observable call = ApiClient.getTaskService().operateCumAward(RequestSigner.sign(new TreeMap<String, String>()));
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        Disposable subscribe = (Disposable) call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // The response data is cast to GetAwardEntity. The coin text shows the
                        // award number with a plus prefix, so 50 becomes +50.
                        GetAwardEntity getAwardEntity = (GetAwardEntity) baseEntity.getData();
                        adv = getAwardEntity.getAdv();
                        txtCoin.setText("+"+getAwardEntity.getAward().getAward_num());
                    }

                    // The failure callbacks are all empty, so the coin text and adv keep their
                    // previous values.
                    @Override
                    public void onError(String errorStrId, int position) {
                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onOldUser() {

                    }
                });

        compositeDisposable.add(subscribe);
    }

    /**
     * Resets the packet for a new round. It restores the closed icon, stops and hides the text and
     * finger animations, restarts the ring from zero with its animation flag on, and requests the
     * award again.
     */
    public void setStart() {
        imgHongbao.setImageResource(R.drawable.icon_hongbao);
        layoutText.clearAnimation();
        layoutText.setVisibility(INVISIBLE);
        imgFinger.clearAnimation();
        imgFinger.setVisibility(INVISIBLE);
        // Refreshes the shared handle from this view's own layout, so AppConfig.roundProgress
        // points at this instance's ring even if another instance has replaced it since.
        AppConfig.roundProgress = inflate.findViewById(R.id.round_progress);
        AppConfig.roundProgress.setVisibility(VISIBLE);
        AppConfig.roundProgress.setProgress(0.0F, false, 0L, 0.0F);
        AppConfig.roundProgress.setNowAnimation(true);
        getAward();
    }


    /**
     * Callback for loadOneTimeGif, run from the view's message queue once the computed play time
     * has elapsed.
     */
    public interface GifListener {
        void gifPlayComplete();
    }

    /**
     * 加载一次gif图
     *
     * @param url     加载地址
     * @param view    imageview
     * @param l       加载完毕监听
     */
    public static void loadOneTimeGif(Context context, Object
            url, final ImageView view, final GifListener l) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide loads the GIF into the view. The listener only measures playback and limits it to
        // one loop.
        Glide.with(context).asGif()
                .apply(requestOptions)
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // On failure the listener is never called, so the end image and finger
                        // stay hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The decoder is reached by reflection through the private fields
                            // state, frameLoader and gifDecoder. If any of these names is missing,
                            // the catch blocks below print the error, and neither the loop limit
                            // nor the callback is applied.
                            Field gifStateF = GifDrawable.class.getDeclaredField("state");
                            gifStateF.setAccessible(true);
                            Field gifFrameLoaderF = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                                    .getDeclaredField("frameLoader");
                            gifFrameLoaderF.setAccessible(true);
                            Field gifDecoderF = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                    .getDeclaredField("gifDecoder");
                            gifDecoderF.setAccessible(true);
                            Class gifDecoderC = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object gifDecoder = gifDecoderF.get(gifFrameLoaderF.get(gifStateF.get(resource)));
                            Method getDelayM = gifDecoderC.getDeclaredMethod("getDelay", int.class);
                            getDelayM.setAccessible(true);
                            // 设置只播放一次
                            resource.setLoopCount(1);
                            // Sum of every frame's delay in milliseconds. For example, frames of
                            // 100, 100 and 200 give 400, which is one full pass at loop count 1.
                            int total_duration = 0;
                            int frameCount = resource.getFrameCount();
                            for (int i = 0; i < frameCount; i++) {
                                int duration = (int) getDelayM.invoke(gifDecoder, i);
                                total_duration += duration;
                            }
                            // Completion is estimated from the summed delays rather than reported
                            // by the drawable, so the listener runs total_duration after the
                            // resource is ready.
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (l != null) {
                                        l.gifPlayComplete();
                                    }
                                }
                            }, total_duration);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide place the drawable into the view as usual.
                        return false;
                    }
                })
                .into(view);
    }

}
