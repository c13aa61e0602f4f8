/*
 * Wraps a CashEntity for data binding and turns its flags into display text, colours, drawables
 * and visibilities. getClick decides the selected style first: blue colours, a lock icon and a
 * visible button. Otherwise, being enabled together with reached or in progress selects the red
 * colours, and anything else falls to grey. Each getter reads the entity and the application
 * resources again on every call, so nothing is cached between bindings.
 */
package app.viewmodel;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.CashEntity;

import app.net.UserCache;

import evvitra.cn.game.R;

public class CashItemViewModel extends BaseObservable {
    public CashEntity cashEntity;

    public CashItemViewModel(CashEntity cashEntity) {
        this.cashEntity = cashEntity;
    }

    public String getName() {
        return cashEntity.getName();
    }

    /**
     * The status icon depends only on isEnabled, even for clicked items.
     */
    public Drawable getStatusIcon() {
        if (cashEntity.isEnabled()) {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.award_point);
        } else {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.award_point_gray);
        }
    }

    public CashEntity getCashEntity() {
        return cashEntity;
    }

    public Drawable getBackgroundDrawable() {
        // The background depends only on getClick.
        if (cashEntity.getClick()) {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.cash_red_bg);
        } else {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.cash_gray_bg);
        }
    }

    /**
     * getClick is checked first, so an item that is both clicked and reached is blue. An item that
     * is enabled but neither reached nor in progress falls through to grey.
     */
    public int getTextColor() {
        if (cashEntity.getClick()) {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.blue);
        } else if (cashEntity.isEnabled() && (cashEntity.isReached() || cashEntity.isInProgress())) {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.text_red);
        } else {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.grey);
        }
    }

    /**
     * A clicked item gets a flat disabled colour. Every other item gets the red progress drawable,
     * whether or not it is enabled.
     */
    public Drawable getProgressBackground() {
        if (cashEntity.getClick()) {
            return new ColorDrawable(WisewalkApplication.getAppContext().getResources().getColor(R.color.color_disable));
        }
        return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.cash_item_red_progress);
    }

    /**
     * Uses the same precedence as getTextColor, with progress colours instead of text colours.
     */
    public int getProgressColor() {
        if (cashEntity.getClick()) {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.blue);
        } else if (cashEntity.isEnabled() && (cashEntity.isReached() || cashEntity.isInProgress())) {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.progress_red);
        } else {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.progress_gray);
        }
    }

    /**
     * The default is the yuan prefix with the entity amount, abbreviated with W from 10000 upward.
     * If getAmount returns an integer type, 25000 becomes 2W and the remainder is dropped.
     */
    public String getAmountText() {
        String str = WisewalkApplication.getAppContext().getResources().getString(R.string.yuan);
        // Amounts of 10000 or more are shown in units of ten thousand ("W").
        String amount = cashEntity.getAmount() >= 10000 ? (cashEntity.getAmount() / 10000 + "W") : ("" + cashEntity.getAmount());
        // For an in-progress item whose name equals a target's wdNum in the cached activity, the
        // prefix becomes rmb and that target's amount replaces the abbreviated one. Target1 is
        // compared first, so it wins if both targets match. When an activity exists, its module
        // sign and both targets are dereferenced without null checks.
        if (UserCache.getInstance(WisewalkApplication.getAppContext()).getActivity() != null
                && cashEntity.isInProgress()) {
            if (cashEntity.getName().equals(UserCache.getInstance(WisewalkApplication.getAppContext()).getActivity().getModuleSign().getTarget1().getWdNum())) {
                str = WisewalkApplication.getAppContext().getResources().getString(R.string.rmb);
                amount = UserCache.getInstance(WisewalkApplication.getAppContext()).getActivity().getModuleSign().getTarget1().getAmount() + "";
            } else if (cashEntity.getName().equals(UserCache.getInstance(WisewalkApplication.getAppContext()).getActivity().getModuleSign().getTarget2().getWdNum())) {
                str = WisewalkApplication.getAppContext().getResources().getString(R.string.rmb);
                amount = UserCache.getInstance(WisewalkApplication.getAppContext()).getActivity().getModuleSign().getTarget2().getAmount() + "";
            }
        }
        // The result is prefix, then amount, then the suffix string.
        return str + amount + WisewalkApplication.getAppContext().getResources().getString(R.string.yuan_get);
    }

    public Drawable getActionIcon() {
        if (cashEntity.getClick()) {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.lock);
        } else {
            return WisewalkApplication.getAppContext().getResources().getDrawable(R.drawable.unlocked);
        }
    }

    public int getActionColor() {
        if (cashEntity.getClick()) {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.color_substitution_text);
        } else {
            return WisewalkApplication.getAppContext().getResources().getColor(R.color.text_red);
        }
    }

    /**
     * Reached is checked before in progress, and an item that is neither gets an empty string.
     */
    public String getStatusText() {
        if (cashEntity.isReached()) {
            return WisewalkApplication.getAppContext().getResources().getString(R.string.reach);
        } else if (cashEntity.isInProgress()) {
            return WisewalkApplication.getAppContext().getResources().getString(R.string.current_progress);
        } else {
            return "";
        }
    }

    /**
     * The raw amount, without the W abbreviation used by getAmountText.
     */
    public String getAmountString() {
        return "" + cashEntity.getAmount();
    }

    /**
     * INVISIBLE rather than GONE, so the hidden label still takes its layout space.
     */
    public Integer getLabelVisibility() {
        return cashEntity.isReached() || cashEntity.isInProgress() ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Shown only for clicked items, matching the lock icon in getActionIcon.
     */
    public Integer getButtonVisibility() {

        return cashEntity.getClick() ? View.VISIBLE : View.INVISIBLE;
    }
}
