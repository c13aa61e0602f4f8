/*
 * Inflates the tab's label-and-divider layout into this RelativeLayout once. It then exposes setUp
 * for the label text and two methods that switch between the unselected and selected colours and
 * divider visibility.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.TaskTabItemBinding;

/**
 * Tab header of the task tabs: a label with a line under it when selected.
 */
public class TaskTabItemView extends RelativeLayout {

    public TaskTabItemBinding mBinding;

    public TaskTabItemView(Context context) {
        this(context, null);
    }

    public TaskTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated layout as this view's child. The binding is kept for
        // the later state changes.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.task_tab_item, this, true);
    }

    public void setUp(@StringRes int resId) {
        mBinding.labelText.setText(resId);
    }

    /**
     * The view keeps no selected flag, so the caller has to call stateNormal or stateSelected on
     * each tab whenever the selection moves.
     */
    public void stateNormal() {
        mBinding.labelText.setTextColor(0xFF999999);
        mBinding.divider.setVisibility(INVISIBLE);
    }

    public void stateSelected() {
        mBinding.labelText.setTextColor(0xFF2196F3);
        mBinding.divider.setVisibility(VISIBLE);
    }
}
