/*
 * Runs a daily wheel game with a limited number of spins per day, stored in a local table under
 * today's date. The constructor reads today's remaining count (30 when no row exists), and
 * setupWheel loads the images into the wheel view and registers the listener that finishes each
 * spin. A tap goes through onSpin, which starts the animation only when no spin is running, ready
 * is set and chances remain. onAnimEnd then lowers the count by one, writes it back and sets ready
 * again. isClickAllowed throttles the back, spin and mask taps through one shared timestamp.
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.green.GreenNinePanEntity;
import com.teldero.wisewalk.view.components.NineLuckPan;

import app.ui.nav.view.LuckPanView;
import app.databinding2.LuckWheelBinding;
import app.db.greennine.GreenNinePanDao;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class LuckPanPresenter {

    public LuckWheelBinding binding;

    //是否正在转动
    public boolean spinning;
    //剩余抽奖次数
    public int chances;
    public LuckPanView navigator;
    /**
     * Uptime in ms of the last tap that passed isClickAllowed; rejected taps leave it unchanged.
     */
    public long lastClickTime;

    public ObservableField<Integer> wheelVisibility;
    public ObservableField<String> title;
    public ObservableField<String> remainingText;

    public Context context;
    //抽奖结果的权重
    public static List<Double> weights;
    public GreenNinePanDao store;
    /**
     * False from the start of a spin until its end callback; set true when setupWheel finishes and
     * again at each animation end.
     */
    public boolean ready = false;

    public LuckPanPresenter(LuckPanView navigator, Context context, LuckWheelBinding binding) {
        this.spinning = false;
        this.context = context;
        store = new GreenNinePanDao(context);
        this.navigator = navigator;
        this.binding = binding;
        initObservables();
        // The loop adds three entries of 0.5 (i = 0, 1, 2), so the list grows past its initial
        // capacity; the field is static, so each new presenter replaces the shared list.
        weights = new ArrayList<>(2);
        for (int i = 0; i <= 2; i++) {
            weights.add(0.5);
        }
        // Today's row sets the starting count: e.g. a row with count 12 resumes at 12, while no
        // row starts at 30 and nothing is written until the first spin ends.
        String today = TimeUtil.getToday();
        GreenNinePanEntity greenNinePanEntity = store.query(today);
        if (greenNinePanEntity == null) {
            chances = 30;
        } else {
            chances = greenNinePanEntity.getCount();
        }
        // Must run after initObservables, because it sets title and remainingText.
        setupWheel();
    }

    public void onBackClick(View view) {
        if (isClickAllowed()) {
            // A spin in progress blocks leaving and shows a wait toast instead.
            if (spinning) {
                Toast.makeText(context, R.string.luck_pan_please_wait, Toast.LENGTH_SHORT).show();
            } else {
                navigator.back();
            }
        }
    }

    public boolean isClickAllowed() {
        long now = SystemClock.uptimeMillis();
        boolean result;
        // A tap passes only if the last accepted tap is more than 1000 ms old: with last 5000, now
        // 5800 gives 5000 < 4800, rejected; now 6100 gives 5000 < 5100, accepted.
        if (lastClickTime < now - 1000) {
            result = true;
            lastClickTime = SystemClock.uptimeMillis();
        } else {
            result = false;
        }
        return result;
    }

    public final void initObservables() {
        wheelVisibility = new ObservableField<>();
        title = new ObservableField<>();
        remainingText = new ObservableField<>();
        // maskVisibility is declared below but created here with the others; the wheel and the
        // mask both start hidden.
        maskVisibility = new ObservableField<>();
        wheelVisibility.set(View.GONE);
        maskVisibility.set(View.GONE);
    }

    public ObservableField<Integer> maskVisibility;

    public void resetMask() {
        maskVisibility.set(View.GONE);
    }

    public void onSpin() {
        if (isClickAllowed()) {
            // The event is logged for every tap that passes the throttle, whether or not a spin
            // starts.
            EventTracker.getInstance(context).logEvent("1002", "bbw_zzz_zzz", System.currentTimeMillis() + "", null, null,
                    null, null, null);
            // ready stops a second spin from starting before the previous end callback has run;
            // chances is not lowered here but at animation end.
            if (!spinning && ready && chances > 0) {
                startSpin();
                ready = false;
            } else {
                // While spinning the tap is silent; otherwise the toast covers both the not-ready
                // case and zero chances.
                if (!spinning) {
                    Toast.makeText(context, R.string.luck_pan_no_chances_once, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final void setupWheel() {
        title.set(context.getResources().getString(R.string.luck_pan_daily) + context.getResources().getString(R.string.luck_pan_wheel_prompt));
        // Sixteen decodes: eight drawables for the first array and eight mipmaps for the second,
        // each scaled to 400 by 400 with filtering.
        Bitmap[] imgs = new Bitmap[8];
        Bitmap[] imgs2 = new Bitmap[8];

        imgs[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_1);
        Bitmap a0 = Bitmap.createScaledBitmap(imgs[0], 400, 400, true);
        imgs[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_2);
        Bitmap a1 = Bitmap.createScaledBitmap(imgs[1], 400, 400, true);
        imgs[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_3);
        Bitmap a2 = Bitmap.createScaledBitmap(imgs[2], 400, 400, true);
        imgs[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_4);
        Bitmap a3 = Bitmap.createScaledBitmap(imgs[3], 400, 400, true);
        imgs[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_5);
        Bitmap a4 = Bitmap.createScaledBitmap(imgs[4], 400, 400, true);
        imgs[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_6);
        Bitmap a5 = Bitmap.createScaledBitmap(imgs[5], 400, 400, true);
        imgs[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_7);
        Bitmap a6 = Bitmap.createScaledBitmap(imgs[6], 400, 400, true);
        imgs[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_nine_off_8);
        Bitmap a7 = Bitmap.createScaledBitmap(imgs[7], 400, 400, true);

        imgs2[0] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_1);
        Bitmap d0 = Bitmap.createScaledBitmap(imgs2[0], 400, 400, true);
        imgs2[1] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_2);
        Bitmap d1 = Bitmap.createScaledBitmap(imgs2[1], 400, 400, true);
        imgs2[2] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_3);
        Bitmap d2 = Bitmap.createScaledBitmap(imgs2[2], 400, 400, true);
        imgs2[3] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_4);
        Bitmap d3 = Bitmap.createScaledBitmap(imgs2[3], 400, 400, true);
        imgs2[4] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_5);
        Bitmap d4 = Bitmap.createScaledBitmap(imgs2[4], 400, 400, true);
        imgs2[5] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_6);
        Bitmap d5 = Bitmap.createScaledBitmap(imgs2[5], 400, 400, true);
        imgs2[6] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_7);
        Bitmap d6 = Bitmap.createScaledBitmap(imgs2[6], 400, 400, true);
        imgs2[7] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.he_8);
        Bitmap d7 = Bitmap.createScaledBitmap(imgs2[7], 400, 400, true);

        // Both sets hold eight images in matching order and are handed to the wheel in one call.
        binding.luckPan.setmImgs(new Bitmap[]{
                a0, a1, a2, a3, a4, a5, a6, a7
        }, new Bitmap[]{d0, d1, d2, d3, d4, d5, d6, d7});
        binding.luckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Clearing spinning and setting ready let the next tap start another spin.
                spinning = false;
                ready = true;
                // The count drops by one per finished spin, e.g. 30 becomes 29, and that value is
                // stored for today.
                chances = chances - 1;
                String today = TimeUtil.getToday();
                GreenNinePanEntity greenNinePanEntity = store.query(today);
                // The first spin of the day inserts a row with the new count; later spins update
                // the same row.
                if (greenNinePanEntity == null) {
                    greenNinePanEntity = new GreenNinePanEntity();
                    greenNinePanEntity.setCurDate(today);
                    greenNinePanEntity.setCount(chances);
                    store.insert(greenNinePanEntity);
                } else {
                    greenNinePanEntity.setCount(chances);
                    store.update(greenNinePanEntity);
                }
                // The text is left1, then the count, then left2, e.g. 29 shown between the two
                // strings.
                remainingText.set(context.getResources().getString(R.string.luck_pan_left1) + chances
                        + context.getResources().getString(R.string.luck_pan_left2));
                navigator.onSpinFinished();
            }

            // Taps on the wheel's own control go through onSpin, so they share the throttle and
            // the spin checks.
            @Override
            public void clickChou() {
                onSpin();
            }
        });
        // Set only after the listener is in place, so the first accepted tap can spin.
        ready = true;
        remainingText.set(context.getResources().getString(R.string.luck_pan_left1) + chances
                + context.getResources().getString(R.string.luck_pan_left2));
    }

    public final void startSpin() {
        spinning = true;
        // 按权重随机决定转盘停在哪一格
        int flag = DeviceUtil.pickWeightedRandomIndex(weights, 0);
        if (flag == 0) {
            binding.luckPan.startAnim(4);
        } else {
            binding.luckPan.startAnim(7);
        }
    }

    /**
     * Showing and hiding the mask also go through the shared throttle, so a tap within a second of
     * any other accepted tap is ignored.
     */
    public void showMask(View v) {
        if (isClickAllowed()) {
            maskVisibility.set(View.VISIBLE);
        }
    }

    public void hideMask(View v) {
        if (isClickAllowed()) {
            maskVisibility.set(View.GONE);
        }
    }
}
