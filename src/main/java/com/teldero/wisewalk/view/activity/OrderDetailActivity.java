/*
 * Shows an order placement screen for the product id passed in the launch extras, with data work
 * done by an OrderPlaceViewModel bound to the layout. The view model calls back through TimerView
 * to open the address list (request 1202) or the add-address screen (1201), to show a login dialog
 * or an order error dialog, or to finish with RESULT_OK. The address screens return either result
 * code 101, which reloads the order, or an address in the extras. onResume finishes early when a
 * static close flag is set, or otherwise checks payment status once after a payment has started.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.OrderPlaceBinding;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.viewmodel.OrderPlaceViewModel;
import app.ads.nav.TimerView;

public class OrderDetailActivity extends BaseActivity implements TimerView {
    /**
     * These keys send the selected id to AddrListActivity and read the chosen address back in
     * onActivityResult.
     */
    public static String EXTRA_NAME = "name";
    public static String EXTRA_PHONE = "phone";
    public static String EXTRA_ADDRESS = "address";
    public static String EXTRA_ID = "id";


    public OrderPlaceBinding binding;
    public OrderPlaceViewModel presenter;
    public String productId;
    /**
     * Uptime in milliseconds of the last accepted click, starting at 0; rejected clicks do not
     * update it.
     */
    public long lastClickTime;
    public AlertDialog dialog;
    /**
     * Set only when the login dialog is built, so onDestroy dismisses that dialog and not the
     * error dialog that also uses the dialog field.
     */
    private AlertDialog loginDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_place);
        binding = DataBindingUtil.setContentView(this, R.layout.order_place);

        // Without extras, productId stays null when the presenter is created.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            productId = args.getString("product_id");
        }
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // An open login dialog is dismissed, and the shared flag reset, before the activity is
        // torn down.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroy();
    }

    public final void initPresenter() {
        presenter = new OrderPlaceViewModel(this, this, binding, productId);
        binding.setViewModel(presenter);
    }

    @Override
    public void toAddressList(int id) {
        if (!isNotFastClick()) {
            return;
        }
        Intent intent = new Intent(this, AddrListActivity.class);
        Bundle args = new Bundle();
        args.putInt(EXTRA_ID, id);
        intent.putExtras(args);
        startActivityForResult(intent, 1202);
    }

    @Override
    public void toAddAddress() {
        if (!isNotFastClick()) {
            return;
        }
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, 1201);
    }


    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one. If the
     * last accepted click was at 5000, a click at 5800 is rejected because 5000 < 4800 is false,
     * and a click at 6001 is accepted and becomes the new reference.
     */
    public boolean isNotFastClick() {
        boolean ret = true;
        long curClickTime = SystemClock.uptimeMillis();
        if (lastClickTime < curClickTime - 1000) {
            lastClickTime = curClickTime;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void showDoubleLogin() {
        // This uses the same static flag as the login dialog in NinePanActivity, so only one such
        // dialog is shown across those screens.
        if (AppConfig.loginDialogShowing) {
            return;
        }

        dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_top_login, null);
        TextView tips = (TextView) v.findViewById(R.id.dialog_tips);
        tips.setText(R.string.login_tip);
        Button back = (Button) v.findViewById(R.id.dialog_back);
        Button login = (Button) v.findViewById(R.id.dialog_login);

        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(v);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;

                PrefHelper.saveLoginState(OrderDetailActivity.this, "", true, false);
                UserCache.getInstance(OrderDetailActivity.this).setUser(null);
                UserCache.getInstance(OrderDetailActivity.this).setActivity(null);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
            }
        });

        dialog.getWindow().setLayout(DeviceUtil.dpToPx(OrderDetailActivity.this, 320), WindowManager.LayoutParams.WRAP_CONTENT);

        loginDialog = dialog;
        AppConfig.loginDialogShowing = true;
    }

    /**
     * Reports RESULT_OK to the caller after the save toast, then closes.
     */
    @Override
    public void toPayResult() {
        Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void toBalancePay() {

        // Reuses the generic dialog layout with its bottom section hidden and the login button
        // relabelled as confirm, which only dismisses the dialog.
        dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_top, null);
        TextView title = (TextView) v.findViewById(R.id.dialog_title);
        title.setText(R.string.order_wrong);

        TextView tips = (TextView) v.findViewById(R.id.dialog_tips);
        tips.setText(R.string.fill_order_tips);

        RelativeLayout exitLayout = (RelativeLayout) v.findViewById(R.id.dialog_bottom);
        Button back = (Button) v.findViewById(R.id.dialog_login);

        exitLayout.setVisibility(View.GONE);

        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(v);

        back.setText(R.string.confirm);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setLayout(DeviceUtil.dpToPx(OrderDetailActivity.this, 320), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1201:
            case 1202:
                // Result 101 reloads the order. Any other result reads the address extras, and if
                // that throws, for example because data is null after the address screen closed
                // without a result, the exception is swallowed and the shown address is unchanged.
                if (resultCode == 101) {
                    presenter.loadOrder();
                } else {
                    try {
                        String name = data.getStringExtra(EXTRA_NAME);
                        String phone = data.getStringExtra(EXTRA_PHONE);
                        String address = data.getStringExtra(EXTRA_ADDRESS);
                        // The id is -1 when the extra is absent.
                        int id = data.getIntExtra(EXTRA_ID, -1);
                        presenter.showAddress(name, phone, address, id);
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                break;
        }
    }

    public static AlertDialog getDialog(OrderDetailActivity activity) {
        return activity.dialog;
    }

    @Override
    public void back() {
        // Back is throttled by the same one-second click window as the address buttons.
        if (!isNotFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before finishing, so it closes only one order screen and
        // reports RESULT_OK to its caller.
        if (AppConfig.closeOrderDetail) {
            AppConfig.closeOrderDetail = false;
            setResult(Activity.RESULT_OK);
            finish();
        } else if (presenter.payStarted) {
            // payStarted is reset right after the check, so only the first resume after a payment
            // starts triggers a status check.
            presenter.checkOrderStatus(true);
            presenter.payStarted = false;
        }
    }
}
