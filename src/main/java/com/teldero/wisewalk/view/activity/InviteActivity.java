/*
 * Shows the invite screen and routes its three user actions. onCreate inflates the layout through
 * data binding, then binds an InvitePresenter that gets this activity as both context and view, so
 * the layout's handlers call back into close, openShare and openInviteList. Each callback first
 * passes a one-second debounce held in lastClickTime. Share and list each record a tracking event,
 * then start the next screen. The list opens only when a stored access token is non-empty, and
 * login opens otherwise.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.teldero.wisewalk.R;

import androidx.databinding.DataBindingUtil;

import app.config.PrefKeys;
import com.teldero.wisewalk.databinding.InviteBinding;
import app.util.EventTracker;
import app.util.PrefHelper;
import com.teldero.wisewalk.presenter.InvitePresenter;
import com.teldero.wisewalk.presenter.view.InviteView;

public class InviteActivity extends BaseActivity implements InviteView {

    public InvitePresenter presenter;
    public InviteBinding binding;

    @Override
    public void close() {
        if (isClickAllowed()) {
            finish();
        }
    }

    @Override
    public void openShare() {
        if (isClickAllowed()) {
            EventTracker.getInstance(this).trackEvent("1007_1", "bbw_wd_yqhy", System.currentTimeMillis() + "", null, null,
                    null, null, null);
            startActivity(new Intent(this, InviteShareActivity.class));
        }
    }

    @Override
    public void openInviteList() {
        if (isClickAllowed()) {
            EventTracker.getInstance(this).trackEvent("1007_2", "bbw_wd_yqhy", System.currentTimeMillis() + "", null, null,
                    null, null, null);
            // The token is read with an empty default, so a missing preference and an empty stored
            // value both lead to the login screen.
            String token = PrefHelper.getStringPref(this, PrefKeys.ACCESS_TOKEN, "");
            if (token != null && !"".equals(token)) {
                startActivity(new Intent(this, InviteListActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    public long lastClickTime;

    /**
     * Allows a click only when more than 1000 ms of uptime have passed since the last allowed one,
     * then records the new time. For example, after an allowed tap at 5000, a tap at 6000 fails
     * (5000 < 5000 is false) and one at 6001 passes.
     */
    public boolean isClickAllowed() {
        if (lastClickTime < SystemClock.uptimeMillis() - 1000L) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 添加事件mPresenter
     */
    public final void initPresenter(){
        // The presenter is set on the binding, so this must run after binding is assigned in
        // onCreate.
        presenter = new InvitePresenter(this, this);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        // data binding
        binding = (InviteBinding) DataBindingUtil.setContentView(this, R.layout.activity_invite);

        initPresenter();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
