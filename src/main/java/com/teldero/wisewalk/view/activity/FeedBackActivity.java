/*
 * Shows the feedback screen bound to BackButtonHandler and finishes when that handler calls back,
 * with at most one accepted back click per second.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import core.main.app.databinding.FeedBackBinding;
import app.viewmodel.BackButtonHandler;
import app.ads.nav.BackView;

/**
 * @description : 反馈界面
 */
public class FeedBackActivity extends BaseActivity implements BackView {

    public FeedBackBinding mBinding;
    public long lastClickTime;
    public BackButtonHandler presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        initPresenter();
    }

    /**
     * 初始化PresenterView
     */
    public final void initPresenter() {
        presenter = new BackButtonHandler(this);
        mBinding.setViewModel(presenter);
    }

    /**
     * 1s点击防抖
     */
    public boolean isClickAllowed() {
        // Accepts a click only if more than 1000 ms of uptime has passed since the last accepted
        // one; rejected clicks leave the timestamp unchanged.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回键回调
     */
    @Override
    public void back() {
        // A repeated back within 1 s is ignored, so finish isn't called twice in a row.
        if (isClickAllowed()) {
            finish();
        }
    }

}
