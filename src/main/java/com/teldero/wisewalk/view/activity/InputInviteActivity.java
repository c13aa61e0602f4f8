/*
 * Shows a data-bound screen whose RedeemCodeViewModel reports back through the GuideView
 * callbacks. When a code is redeemed, the activity finishes with RESULT_OK for whichever screen
 * started it. back finishes the screen at most once per second. When the session is reported
 * invalid, the screen shows the relogin dialog guarded by AppConfig.dialogShowing, and onDestroy
 * lowers that flag if the dialog is still up.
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

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.RedeemCodeBinding;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.viewmodel.RedeemCodeViewModel;
import app.ads.nav.GuideView;

public class InputInviteActivity extends BaseActivity implements GuideView {
    public RedeemCodeBinding binding;
    public RedeemCodeViewModel presenter;
    /**
     * Uptime of the last accepted click; it starts at 0, so the first tap is accepted.
     */
    public long lastClickTime;
    public AlertDialog dialog;

    @Override
    public void back() {
        // Repeated taps within a second finish the screen only once.
        if (checkClickInterval()){
            finish();
        }
    }

    @Override
    public void onCodeRedeemed() {
        // RESULT_OK tells a caller that started this screen for a result that the redemption went
        // through.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void initPresenter() {
        // The activity is passed both as context and as the GuideView callback; the binding must
        // already exist here.
        presenter = new RedeemCodeViewModel(this, this, binding);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_invite_code);
        // Assigned before initPresenter, which reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_invite_code);
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Lowering the flag here lets another screen show the relogin dialog after this one is
        // gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroy();
    }

    public boolean checkClickInterval() {
        // A tap is accepted only if the last accepted one was more than 1000 ms of uptime ago;
        // with the last tap at 2000, a tap at 3000 is rejected and a tap at 3001 is accepted.
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {// 1000ms内多次点击只处理一次
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleDoubleLogin() {
        // Because the flag is static and shared, no second dialog is built while any screen
        // already shows one.
        if (!AppConfig.dialogShowing) {
            dialog = new AlertDialog.Builder(InputInviteActivity.this, R.style.TransparentDialog).create();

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
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    // Cancel clears the saved login state and the cached user and activity.
                    PrefHelper.saveLoginState(InputInviteActivity.this, "", true, false);
                    UserCache.getInstance(InputInviteActivity.this).setUser(null);
                    UserCache.getInstance(InputInviteActivity.this).setActivity(null);
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens the login screen and keeps the stored login state.
                    Intent intent =new Intent(InputInviteActivity.this,LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Raised only after the dialog is built; both buttons and onDestroy lower it.
            AppConfig.dialogShowing = true;
        }
    }
}
