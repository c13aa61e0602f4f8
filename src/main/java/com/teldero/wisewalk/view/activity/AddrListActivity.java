/*
 * List of saved addresses used to pick one for an order. The launching intent may carry the id of
 * the selected address. AddressListViewModel loads the list on every resume and calls back through
 * ShareView to select, add or edit. Editing opens AddAddressActivity for request 1203, and its
 * result updates the cached selection. back then returns the edited fields, a code 101 with the
 * id, or no result. Double-login handling matches the other screens and uses the shared flag
 * AppConfig.isLoginDialogShowing.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.ListPanelBindingBase;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.viewmodel.AddressListViewModel;
import app.ads.nav.ShareView;

/**
 * 地址列表
 */
public class AddrListActivity extends BaseActivity implements ShareView{

    public ListPanelBindingBase binding;
    /**
     * Fields of the selected address, filled only after that address is edited and saved.
     */
    public String selectedName, selectedPhone, selectedAddress;
    /**
     * Zero when no extras arrive, because that is getInt's default.
     */
    public int selectedId;
    /**
     * True once the selected address comes back edited; back then returns these fields.
     */
    public boolean hasSelection;
    /**
     * True once the editor returns code 101 for the selected id; back then returns only the id
     * with 101.
     */
    public boolean hasDefaultSelected;
    public AddressListViewModel presenter;
    public AlertDialog loginDialog;
    public long lastClickTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addr_list_activity);
        binding = DataBindingUtil.setContentView(this, R.layout.addr_list_activity);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) selectedId = bundle.getInt(OrderDetailActivity.EXTRA_ID);
        initPresenter();
    }

    public boolean isClickAllowed() {
        if (SystemClock.uptimeMillis() - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = SystemClock.uptimeMillis();
        return true;
    }
    @Override
    public void onDoubleLogin() {
        // Same dialog as the other screens: bt_ok clears the login state, bt_cancel opens
        // LoginActivity, and the shared flag stops duplicates.
        if(!AppConfig.isLoginDialogShowing){
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog);
            loginDialog = builder.create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.common_confirm_dialog, null);
            TextView alert  = (TextView) dialogView.findViewById(R.id.content_txt);
            alert.setText(R.string.withdraw19);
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
                    PrefHelper.saveLoginState(AddrListActivity.this, "", true, false);
                    UserCache.getInstance(AddrListActivity.this).setUser(null);
                    UserCache.getInstance(AddrListActivity.this).setActivity(null);
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // to login
                    Intent intent = new Intent(AddrListActivity.this, LoginActivity.class);
                    startActivity(intent);
                    loginDialog.dismiss();
                    AppConfig.isLoginDialogShowing = false;
                }
            });
            loginDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);    // 宽度
            AppConfig.isLoginDialogShowing = true;
        }
    }

    @Override
    public void onBackPressed() {
       // System back goes through the throttle and result logic too, so a back press within a
       // second of another accepted click is ignored.
       back();
    }

    @Override
    public void back() {
        if(isClickAllowed()){
            // hasSelection wins; a 101 for the selected id resets it to false. With neither flag
            // set, the screen finishes without setResult, so the caller gets RESULT_CANCELED.
            if(hasSelection) {
                Intent intent = new Intent();
                intent.putExtra(OrderDetailActivity.EXTRA_NAME, selectedName);
                intent.putExtra(OrderDetailActivity.EXTRA_PHONE, selectedPhone);
                intent.putExtra(OrderDetailActivity.EXTRA_ADDRESS, selectedAddress);
                intent.putExtra(OrderDetailActivity.EXTRA_ID, selectedId);
                setResult(RESULT_OK, intent);
            }else if(hasDefaultSelected){
                Intent intent = new Intent();
                intent.putExtra(OrderDetailActivity.EXTRA_ID, selectedId);
                setResult(101, intent);
            }
            finish();
        }
    }

    public final void initPresenter(){
        presenter = new AddressListViewModel(this, this, binding);
        binding.setViewModel(presenter);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example with selectedId 7: a save of address 7 comes back with RESULT_OK and sets
        // hasSelection with the new fields. A 101 for 7 sets hasDefaultSelected, and a 101 for 9
        // clears it. If the editor closes with no result, data is null, and the catch swallows the
        // failure.
        if(requestCode == 1203){
            if(resultCode == 101) {
                int addrId = data.getIntExtra(OrderDetailActivity.EXTRA_ID, -1);
                if (addrId == selectedId) {
                    hasDefaultSelected = true;
                    hasSelection = false;
                } else {
                    hasDefaultSelected = false;
                }
            }else{
                try {
                    int addrId = data.getIntExtra(OrderDetailActivity.EXTRA_ID, -1);
                    if (addrId == selectedId) {
                        // 新地址信息
                        hasSelection = true;
                        selectedName = data.getStringExtra(OrderDetailActivity.EXTRA_NAME);
                        selectedPhone = data.getStringExtra(OrderDetailActivity.EXTRA_PHONE);
                        selectedAddress = data.getStringExtra(OrderDetailActivity.EXTRA_ADDRESS);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
    @Override
    public void selectAddress(String name, String phone, String address, int id) {
        selectedId = id;
        Intent intent = new Intent();
        intent.putExtra(OrderDetailActivity.EXTRA_NAME, name);
        intent.putExtra(OrderDetailActivity.EXTRA_PHONE, phone);
        intent.putExtra(OrderDetailActivity.EXTRA_ADDRESS, address);
        intent.putExtra(OrderDetailActivity.EXTRA_ID, selectedId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void addAddress() {
        // Not started for a result; the new address appears through loadAddresses on the next
        // resume.
        if(isClickAllowed()) {
            // 跳转到添加地址页
            Intent intent = new Intent(this, AddAddressActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void editAddress(String name, String phone, String province, String city, String district, String address, int id, int defaultFlag) {
        // 跳转到修改地址页
        Intent addrIntent = new Intent(this, AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("district", district);
        bundle.putString("address", address);
        bundle.putInt("id", id);
        bundle.putInt("default", defaultFlag);
        addrIntent.putExtras(bundle);
        AddrListActivity.this.startActivityForResult(addrIntent, 1203);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so additions, edits and deletions show up. presenter
        // is set in onCreate before the first resume.
        presenter.loadAddresses();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the shared flag so other screens can show the login dialog after this one closes.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            AppConfig.isLoginDialogShowing = false;
        }
        super.onDestroy();
    }
}
