/*
 * Shows a data-bound screen whose CashWithdrawPage presenter is built in onCreate and given this
 * activity as its TaskListView. The presenter calls back here to navigate: to the recharge screen,
 * to phone binding or verification, to the invite web page, or to finish with RESULT_OK. Each
 * onResume reloads cash info and uses AppConfig.pendingValue once. AppConfig.dialogShowing is a
 * static flag shared with other screens, so only one relogin dialog is built at a time. onDestroy
 * dismisses this screen's dialog, resets that flag and disposes the presenter's subscriptions.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.RecyclerBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.viewmodel.CashWithdrawPage;
import app.ads.nav.TaskListView;

public class GetCashActivity extends BaseActivity implements TaskListView {
    public RecyclerBinding binding;
    public CashWithdrawPage presenter;
    /**
     * Uptime in milliseconds of the last accepted click; it starts at 0, so the first click is
     * accepted.
     */
    public long lastClickTime;
    public AlertDialog dialog;

    @Override
    public void back() {
        // Debounced, so repeated taps within a second finish the screen only once.
        if (checkClickInterval()) {
            finish();
        }
    }

    @Override
    public void openRecharge() {
        Intent intent = new Intent(this, ThreeMaoActivity.class);
        startActivity(intent);
    }

    @Override
    public void confirmLogout() {
        // RESULT_OK reaches a caller that started this screen for a result; GetCoinFirstActivity,
        // under request 101, then opens TopActivity.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void openBindPhone() {
        Intent intent = new Intent(this, LoginMobileActivity.class);
        Bundle bundle = new Bundle();
        // LoginMobileActivity reads show_bind and go_bind and passes them to its presenter;
        // go_bind false is the only difference from openVerify.
        bundle.putBoolean("show_bind", true);
        bundle.putBoolean("go_bind", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openVerify() {
        Intent intent = new Intent(this, LoginMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bind", true);
        bundle.putBoolean("go_bind", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openRecords() {
        // The event is logged before the network check, so it is recorded even when the page does
        // not open.
        EventTracker.getInstance(this).trackEvent("1001_3", "bbw_yqhy", "" + System.currentTimeMillis(), null, null, null, null, null);
        // An offline result is the string "NONE"; it shows a toast and nothing is opened.
        if (NetworkUtils.getNetworkType(this).equals("NONE")) {
            Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(GetCashActivity.this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.invite_friends_title));
        bundle.putString("url", ApiClient.inviteFriendsUrl);
        bundle.putInt("from", 3003);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void initPresenter() {
        // The binding must already exist, because the presenter receives it and is then set back
        // on it.
        presenter = new CashWithdrawPage(GetCashActivity.this, GetCashActivity.this, binding);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        // This assignment must happen before initPresenter, which reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_cash);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        if (presenter.disposables != null) {
            presenter.disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the recharge and binding screens, so the
        // cash info is refreshed each time.
        presenter.loadCashInfo();

        // The global value is used once: it is handed to submitValue and cleared, so a later
        // resume here, or in another screen that reads the same field, does not submit it again.
        if (AppConfig.pendingValue != null && AppConfig.pendingValue.length() > 0) {
            presenter.submitValue(AppConfig.pendingValue);
            AppConfig.pendingValue = null;
        }
    }

    public boolean checkClickInterval() {
        // A click is accepted only if more than 1000 ms of uptime have passed since the last
        // accepted one. With the last click at 5000, a tap at 5800 gives 5000 < 4800, which is
        // false. A tap at 6001 gives 5000 < 5001, which is true, and 6001 becomes the new mark.
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {// 1000ms内多次点击只处理一次
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleDoubleLogin() {
        // The flag is static and shared by every screen that has this dialog, so a call made while
        // any copy is up does nothing.
        if (!AppConfig.dialogShowing) {
            dialog = new AlertDialog.Builder(GetCashActivity.this, R.style.TransparentDialog).create();

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
            TextView textView = (TextView) dialogView.findViewById(R.id.txt_dialog_content);
            textView.setText(R.string.login_invalid_relogin);
            Button minusBtn = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
            Button confirmBtn = (Button) dialogView.findViewById(R.id.dialog_button_confirm);

            // The custom view is set after show, because AlertDialog installs its own layout when
            // it is first shown.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            minusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel signs the user out locally by clearing the saved login state and the
                    // cached user and activity.
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    PrefHelper.saveLoginState(GetCashActivity.this, "", true, false);
                    UserCache.getInstance(GetCashActivity.this).setUser(null);
                    UserCache.getInstance(GetCashActivity.this).setActivity(null);
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only opens the login screen and leaves the stored login state as it
                    // is.
                    goToLogin();
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The flag is raised only once the dialog is fully built; each button and onDestroy
            // lower it.
            AppConfig.dialogShowing = true;
        }
    }

    public void goToLogin() {
        Intent intent =new Intent(GetCashActivity.this,LoginActivity.class);
        startActivity(intent);
    }
}
