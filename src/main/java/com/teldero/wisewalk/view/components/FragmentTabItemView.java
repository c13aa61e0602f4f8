/*
 * A tab entry that inflates an icon and a title through data binding and switches between a normal
 * and a selected look. setUp stores both icon resources and the title and shows the normal icon.
 * stateNormal and stateSelected then swap the icon and recolor the title grey or blue.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.teldero.wisewalk.application.WisewalkApplication;

import app.databinding2.ImageItemBinding;

import evvitra.cn.game.R;

public class FragmentTabItemView extends RelativeLayout{

    public ImageItemBinding mBinding;
    public int mNormalIconResId;
    public int mSelectedIconResId;
    public int mTextId;
    public FragmentTabItemView(Context context) {
        this(context, null);
    }

    public FragmentTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentTabItemView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        mBinding = ImageItemBinding.inflate(LayoutInflater.from(context),this,true);
    }

    /**
     * Must run before either state method, because they read the stored icon ids, which are 0
     * until then.
     */
    public void setUp(@DrawableRes int normalIconResId , @DrawableRes int selectedIconResId , @StringRes int textId){
        this.mNormalIconResId = normalIconResId;
        this.mSelectedIconResId = selectedIconResId;
        this.mTextId = textId;
        mBinding.imageView.setImageResource(mNormalIconResId);
        mBinding.titleView.setText(mTextId);
    }

    public void stateNormal(){
        mBinding.imageView.setImageResource(mNormalIconResId);
        // The title color is resolved through the application context, not this view's context.
        mBinding.titleView.setTextColor(WisewalkApplication.getAppContext().getResources().getColor(R.color.grey));
    }

    public void stateSelected(){
        mBinding.imageView.setImageResource(mSelectedIconResId);
        mBinding.titleView.setTextColor(WisewalkApplication.getAppContext().getResources().getColor(R.color.blue));
    }
}
