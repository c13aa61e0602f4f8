/*
 * Shows an order list whose layout is bound to an OrderListViewModel, and takes callbacks from
 * that view model through RetryView. onCreate inflates the binding first, then initPresenter
 * builds the view model from this activity and the binding and hands it back to the layout, so the
 * binding must exist before initPresenter runs. back finishes the screen only after a one-second
 * click debounce. toLogin shows a re-login dialog that cannot be cancelled, guarded by the shared
 * AppConfig.dialogShowing flag, which both dialog buttons and onDestroy reset to false.
 */
package com.teldero.wisewalk.view.activity;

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
import app.net.UserCache;
import app.databinding2.ListBinding;
import app.viewmodel.OrderListViewModel;
import app.ads.nav.RetryView;
import app.util.DeviceUtil;
import app.util.PrefHelper;

/**
 * 订单列表页
 */
public class OrderListActivity extends BaseActivity implements RetryView {

    public ListBinding binding;
    public OrderListViewModel presenter;
    public AlertDialog dialog;
    /**
     * Uptime in milliseconds of the last accepted click; it starts at 0, so the first click passes
     * once the device has been up for more than a second.
     */
    public long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        binding = DataBindingUtil.setContentView(this, R.layout.list);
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
    public void back() {
        if (isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
            finish();
        }
    }

    public final void initPresenter() {
        // The view model gets this activity twice, as context and as RetryView, plus the binding
        // it drives.
        presenter = new OrderListViewModel(this, this, binding);
        binding.setModel(presenter);
    }

    /**
     * 是否为快速点击
     */
    public boolean isNotFastClick() {
        // Drops a click made within 1000 ms of the last accepted one: with lastClickTime 5000, a
        // click at 5800 gives 5000 >= 4800 and is dropped, while a click at 6200 gives 5000 >=
        // 5200, false, and passes. Dropped clicks do not move lastClickTime, so the window always
        // counts from the last accepted click.
        if (lastClickTime >= SystemClock.uptimeMillis() - 1000) {        // 判断是否为快速点击
            return false;
        }
        lastClickTime = SystemClock.uptimeMillis();        // 若不是，将该时间重置
        return true;
    }

    @Override
    public void toLogin() {
        // AppConfig.dialogShowing is static and shared across screens, so if another activity
        // already shows its re-login dialog, this call does nothing.
        if (!AppConfig.dialogShowing) {

            dialog = new AlertDialog.Builder(this, R.style.MyAlertDialog).create();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_logout_dialog, null);
            TextView textView = view.findViewById(R.id.tv_dialog_title);
            textView.setText(R.string.str_login_again);
            final Button bt_logout = (Button) view.findViewById(R.id.bt_logout_ok);
            final Button bt_login = (Button) view.findViewById(R.id.bt_login_again);
            // The dialog is shown first and its content then replaced by the inflated layout. With
            // setCancelable(false), back presses and outside touches do not close it, so only the
            // two buttons clear the flag.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(view);

            bt_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    // Logout clears the saved login state and the user and activity held by
                    // UserCache, and opens no other screen.
                    PrefHelper.saveLoginState(OrderListActivity.this, "", true, false);
                    UserCache.getInstance(OrderListActivity.this).setUser(null);
                    UserCache.getInstance(OrderListActivity.this).setActivity(null);
                }
            });

            bt_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens LoginActivity on top of this screen; this activity is not finished.
                    Intent intent = new Intent(OrderListActivity.this, LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(DeviceUtil.dpToPx(OrderListActivity.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

            AppConfig.dialogShowing = true;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here also resets the shared flag; without it, leaving while the dialog is up
        // would leave dialogShowing true and block every later re-login dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroy();
    }
}
