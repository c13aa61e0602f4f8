/*
 * A tab item view that inflates its layout into itself, shows a string resource as its label, and
 * switches between a grey label with a hidden divider and a blue label with a visible divider.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.teldero.wisewalk.application.WisewalkApplication;

import app.databinding2.ListItemBinding;

import evvitra.cn.game.R;

public class MyTaskTabItemView extends RelativeLayout {

    public int mTextId;
    public ListItemBinding mBinding;

    public MyTaskTabItemView(Context context) {
        this(context, null);
    }

    public MyTaskTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTaskTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    private void initialize(Context context) {
        // Passing true attaches the inflated layout directly to this view, so no separate addView
        // is needed.
        mBinding = ListItemBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    /**
     * Set up with the text id.
     *
     * @param resId the text id.
     */
    public void setUp(@StringRes int resId) {
        // The resource id stays in a public field so it can be read back from the view.
        mTextId = resId;
        mBinding.labelText.setText(mTextId);
    }

    /**
     * Show this item is in normal state.
     */
    public void stateNormal() {
        // Colours are resolved through the application context's resources, not this view's
        // context.
        mBinding.labelText.setTextColor(WisewalkApplication.getAppContext().getResources().getColor(R.color.grey));
        // INVISIBLE rather than GONE keeps the divider's space, so the item's size does not change
        // between states.
        mBinding.divider.setVisibility(INVISIBLE);
    }

    /**
     * Show this item is on selected state.
     */
    public void stateSelected() {
        mBinding.labelText.setTextColor(WisewalkApplication.getAppContext().getResources().getColor(R.color.blue));
        mBinding.divider.setVisibility(VISIBLE);
    }
}
