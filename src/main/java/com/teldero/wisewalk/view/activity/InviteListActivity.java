/*
 * Shows the invite list screen and gives the user a blocking two-button dialog when
 * showDoubleLoginDialog is invoked. onCreate inflates the layout through data binding, then builds
 * the InviteListPresenter with the binding, so the presenter can reach the views directly. Close
 * and share pass the same one-second debounce used on the invite screen. The dialog is guarded by
 * the static AppConfig.isDoubleLoginShowing flag. Every path that dismisses the dialog resets that
 * flag so the dialog can appear again later.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldero.wisewalk.R;

import androidx.databinding.DataBindingUtil;

import app.config.AppConfig;
import com.teldero.wisewalk.databinding.InviteListBinding;
import app.net.UserCache;
import app.util.EventTracker;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import com.teldero.wisewalk.presenter.InviteListPresenter;
import com.teldero.wisewalk.presenter.view.InviteListView;

public class InviteListActivity extends BaseActivity implements InviteListView {
    public InviteListBinding binding;
    public InviteListPresenter presenter;
    public AlertDialog doubleLoginDialog;

    @Override
    public void close() {
        if (isClickAllowed()) {
            finish();
        }
    }

    @Override
    public void openShare() {
        if (isClickAllowed()) {
            EventTracker.getInstance(this).trackEvent("1007_3", "bbw_wd_yqhy", System.currentTimeMillis() + "", null, null,
                    null, null, null);
            startActivity(new Intent(this, InviteShareActivity.class));
        }
    }

    public long lastClickTime;

    /**
     * Rejected taps leave lastClickTime unchanged, so with steady tapping one tap still gets
     * through roughly every second.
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
    public final void initPresenter() {
        // The binding is passed in and also receives the presenter, so binding must already be
        // assigned.
        presenter = new InviteListPresenter(this, this, binding);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_list);

        // data binding
        binding = (InviteListBinding) DataBindingUtil.setContentView(this, R.layout.activity_invite_list);
        initPresenter();
    }

    @Override
    public void showDoubleLoginDialog() {
        // While the static flag is set, no second dialog is built, even by a new instance of this
        // activity.
        if (!AppConfig.isDoubleLoginShowing) {
            doubleLoginDialog = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_two_choose, null);
            ((TextView) view.findViewById(R.id.image)).setText(R.string.double_login);
            Button button_no = (Button) view.findViewById(R.id.close_button);
            Button button_yes = (Button) view.findViewById(R.id.confirm_button);
            // The dialog is shown before setContentView so the inflated layout replaces the
            // built-in alert content in an existing window.
            doubleLoginDialog.show();
            doubleLoginDialog.setCancelable(false);
            doubleLoginDialog.setContentView(view);
            // The close button dismisses the dialog and resets the flag. It then saves an empty
            // login state and clears the cached user.
            button_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static getter reads the field of the given activity, so this dismisses
                    // whichever dialog was last assigned there.
                    InviteListActivity.getDoubleLoginDialog(InviteListActivity.this).dismiss();
                    AppConfig.isDoubleLoginShowing = false;
                    PrefHelper.saveLoginState(InviteListActivity.this, "", true, false);
                    UserCache.getInstance(InviteListActivity.this).setUser(null);
                }
            });
            // Confirm starts login before dismissing, and leaves the stored login state and cached
            // user untouched.
            button_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(InviteListActivity.this, LoginActivity.class);
                    startActivity(intent);
                    InviteListActivity.getDoubleLoginDialog(InviteListActivity.this).dismiss();
                    AppConfig.isDoubleLoginShowing = false;
                }
            });
            // Fixes the width at 320 dp converted to pixels and lets the height wrap the content.
            doubleLoginDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The flag is set only after the dialog is shown and both buttons are wired.
            AppConfig.isDoubleLoginShowing = true;
        }
    }

    public static AlertDialog getDoubleLoginDialog(InviteListActivity activity) {
        return activity.doubleLoginDialog;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Without this reset, the static flag would stay true after a destroyed showing dialog and
        // block later dialogs.
        if (doubleLoginDialog != null && doubleLoginDialog.isShowing()) {
            doubleLoginDialog.dismiss();
            AppConfig.isDoubleLoginShowing = false;
        }
        super.onDestroy();
    }
}
