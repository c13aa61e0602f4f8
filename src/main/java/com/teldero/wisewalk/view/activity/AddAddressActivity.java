/*
 * Form for adding or editing an address. If the launching intent has extras, the screen edits that
 * address; otherwise it creates one. AddressViewModel receives the prefilled values and reports
 * back through WalletView: a save returns the fields with RESULT_OK, a deletion returns the id
 * with code 101, and either one finishes the screen. A double-login event shows a single confirm
 * dialog, guarded by the shared flag AppConfig.isLoginDialogShowing.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.PickerChangeListener;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.viewmodel.AddressViewModel;
import app.ads.nav.WalletView;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity implements WalletView{
    public PickerChangeListener binding;
    /**
     * Prefilled from the extras when editing; null for a new address.
     */
    public String name, phone, province, city, district, address;
    /**
     * Zero for a new address, and also when the id extra is missing, because getInt defaults to 0.
     */
    public int addressId;
    public boolean isNewAddress;
    public int defaultFlag;
    public AddressViewModel presenter;
    public AlertDialog loginDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_activity);
        binding = DataBindingUtil.setContentView(this, R.layout.add_address_activity);
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle selects edit mode. AddrListActivity.editAddress passes one, and
        // addAddress passes none.
        if(bundle != null){
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            province = bundle.getString("province");
            city = bundle.getString("city");
            district = bundle.getString("district");
            address = bundle.getString("address");
            addressId = bundle.getInt("id");
            defaultFlag = bundle.getInt("default");
            isNewAddress = false;
        }else{
            isNewAddress = true;
        }
        initPresenter();
    }


    public final void initPresenter(){
        presenter = new AddressViewModel(this,
                this, this, binding, name, phone,
                province, city, district,
                address, addressId, defaultFlag, isNewAddress);
        binding.setViewModel(presenter);

    }
    @Override
    public void onDestroy() {
        // Clears the shared flag along with the dialog; otherwise no screen could show the login
        // dialog again.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            AppConfig.isLoginDialogShowing = false;
        }
        super.onDestroy();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void onAddressDeleted(int addressId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(OrderDetailActivity.EXTRA_ID, addressId);
        intent.putExtras(bundle);
        // AddrListActivity reads code 101 under request 1203 and compares this id with its
        // selected address.
        setResult(101, intent);
        finish();
    }

    @Override
    public void onAddressSaved(String name, String phone, String address, int addressId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(OrderDetailActivity.EXTRA_NAME, name);
        bundle.putString(OrderDetailActivity.EXTRA_PHONE, phone);
        bundle.putString(OrderDetailActivity.EXTRA_ADDRESS, address);
        bundle.putInt(OrderDetailActivity.EXTRA_ID, addressId);
        intent.putExtras(bundle);
        // The result carries the saved fields back to AddrListActivity.
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onDoubleLogin() {
        // The shared flag keeps open screens from stacking several login dialogs.
        if(!AppConfig.isLoginDialogShowing){
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog);
            loginDialog = builder.create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.common_confirm_dialog, null);
            TextView alert  = (TextView) dialogView.findViewById(R.id.content_txt);
            alert.setText(R.string.withdraw19);
            // The bt_ok view runs the logout path and bt_cancel opens LoginActivity; go by these
            // listeners, not the ids.
            Button cancel = (Button) dialogView.findViewById(R.id.bt_ok);
            Button confirm = (Button) dialogView.findViewById(R.id.bt_cancel);
            loginDialog.show();
            loginDialog.setCancelable(false);
            loginDialog.setContentView(dialogView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    AppConfig.isLoginDialogShowing = false;
                    // Calls PrefHelper.saveLoginState, then nulls the user and activity in
                    // UserCache; the screen itself stays open.
                    PrefHelper.saveLoginState(AddAddressActivity.this, "", true, false);
                    UserCache.getInstance(AddAddressActivity.this).setUser(null);
                    UserCache.getInstance(AddAddressActivity.this).setActivity(null);
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // to login
                    Intent intent = new Intent(AddAddressActivity.this, LoginActivity.class);
                    startActivity(intent);
                    loginDialog.dismiss();
                    AppConfig.isLoginDialogShowing = false;
                }
            });
            // Sizes the shown dialog to 320 dp wide, converted to pixels, with its height wrapping
            // the content.
            loginDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);    // 宽度
            AppConfig.isLoginDialogShowing = true;
        }

    }
}
