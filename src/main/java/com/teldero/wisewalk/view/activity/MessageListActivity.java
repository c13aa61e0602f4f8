/*
 * Shows a data-bound message list whose view model calls back here to go back, open a message or
 * report a login from another device. Back presses go through back(), which ignores calls made
 * within one second of the last accepted one. The login-conflict dialog is guarded by the shared
 * AppConfig.expiredDialogShowing flag, which is set once the dialog is shown and cleared by either
 * button or by onDestroy.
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

import androidx.databinding.DataBindingUtil;

import app.config.AppConfig;
import app.net.UserCache;
import app.databinding2.ListHeaderBinding;
import app.viewmodel.MessageListViewModel;
import app.ads.nav.SignView;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import com.teldero.wisewalk.R;

public class MessageListActivity extends BaseActivity implements SignView {

    public ListHeaderBinding binding;
    public MessageListViewModel presenter;
    /**
     * Uptime of the last accepted call; rejected calls leave it unchanged, so the one-second
     * window counts from the last accepted call.
     */
    public long lastClickTime;

    public AlertDialog dialog;

    /** Returns false when called again within one second of the last accepted call. */
    public boolean isNotFastClick(){
        // Example: accepted at 5000 ms, a call at 5800 sees 5000 >= 4800 and is rejected; a call
        // at 6001 sees 5000 >= 5001 as false and is accepted.
        if (lastClickTime>= SystemClock.uptimeMillis()-1000l){
            return false;
        }
        lastClickTime = SystemClock.uptimeMillis();
        return true;
    }

    @Override
    public void back() {
        if (!isNotFastClick()) {
            return;
        }
        finish();
    }


    @Override
    public void handleDoubleLogin() {
        // While the flag is set, a later call shows nothing, so repeated reports yield a single
        // dialog.
        if (!AppConfig.expiredDialogShowing) {
            dialog = new AlertDialog.Builder(MessageListActivity.this, R.style.CustomDialog).create();
            View dialogView = LayoutInflater.from(MessageListActivity.this).inflate(R.layout.activity_dialog_logout, null);
            TextView info = dialogView.findViewById(R.id.tv_info);
            info.setText(R.string.this_device_account);
            Button cancel = dialogView.findViewById(R.id.cancel);
            Button go = dialogView.findViewById(R.id.go);

            dialog.show();
            // Not cancelable, so the dialog can only close through the two buttons or when the
            // screen is destroyed, which are the only places the shared flag is reset.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppConfig.expiredDialogShowing = false;
                    // Cancel signs the user out locally by clearing the saved login state and the
                    // cached user and activity.
                    PrefHelper.saveLoginState(MessageListActivity.this, "", true, false);
                    UserCache.getInstance(MessageListActivity.this).setUser(null);
                    UserCache.getInstance(MessageListActivity.this).setActivity(null);
                }
            });

            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Go opens LoginActivity without clearing the saved login state.
                    Intent intent = new Intent(MessageListActivity.this, LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    AppConfig.expiredDialogShowing = false;

                }
            });

            // Width is fixed at 320 dp converted to pixels, and the height wraps the content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(MessageListActivity.this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

            AppConfig.expiredDialogShowing = true;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_header);
        this.binding = DataBindingUtil.setContentView(this, R.layout.list_header);
        initPresenter();


    }

    public final void initPresenter() {
        // The binding must already be set, since it is passed to the view model and then receives
        // it.
        this.presenter = new MessageListViewModel(this, this, binding);
        binding.setViewModel(presenter);
    }


    @Override
    public void openMessage(String title, String content, String date, int id) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", content);
        bundle.putString("time", date);
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        startActivity(intent);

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
        // Resets the shared flag if the dialog is still up when the screen is destroyed; otherwise
        // the guard in handleDoubleLogin would block every later dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.expiredDialogShowing = false;
        }
        super.onDestroy();
    }
}
