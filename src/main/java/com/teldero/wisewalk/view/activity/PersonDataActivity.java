/*
 * Shows the user's profile and passes it between the screen that opened it and a
 * WeChatLoginPresenter bound to the layout. onCreate reads the user fields from the intent extras
 * before initPresenter, because the presenter receives those values when it is built. The
 * presenter reports changes through updateUserInfo, and back returns the current values to the
 * caller as a RESULT_OK result. onResume hands any value waiting in AppConfig.pendingValue to
 * presenter.onWeChatCodeReceived. Phone binding goes through LoginMobileActivity with request code
 * 801 for guests and 802 otherwise, and onActivityResult picks the follow-up by that code.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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
import app.databinding2.PersonDataBinding;
import app.viewmodel.WeChatLoginPresenter;
import app.ads.nav.LoginView;
import app.util.DeviceUtil;
import app.util.PrefHelper;

public class PersonDataActivity extends BaseActivity implements LoginView {

    public PersonDataBinding binding;
    public WeChatLoginPresenter presenter;

    //  用戶信息
    public String icon;
    public String userName;
    public String inviteCode;
    /**
     * Each of these fields is filled from the extras in onCreate, replaced by updateUserInfo and
     * sent back to the caller in back.
     */
    public boolean phoneBind;
    public boolean wxBind;
    public boolean isGuest;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info);
        binding = DataBindingUtil.setContentView(this, R.layout.person_info);
        Bundle bundle = getIntent().getExtras();
        // Without extras the strings stay null and the flags stay false; Bundle.getBoolean also
        // gives false for any missing key.
        if(bundle != null) {
            icon = bundle.getString("icon");
            userName = bundle.getString("userName");
            inviteCode = bundle.getString("inviteCode");
            phoneBind = bundle.getBoolean("phoneBind");
            wxBind = bundle.getBoolean("wxBind");
            isGuest = bundle.getBoolean("isGuest");
        }
        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingValue is a static slot shared through AppConfig; it is used once and then set to
        // null so a later resume does not deliver the same value again. Null and empty values are
        // ignored.
        if(AppConfig.pendingValue != null && AppConfig.pendingValue.length() > 0) {
            presenter.onWeChatCodeReceived(AppConfig.pendingValue);
            AppConfig.pendingValue = null;
        }
    }

    @Override
    public void updateUserInfo(String icon, String userName, String inviteCode, boolean phoneBind, boolean wxBind, boolean isGuest) {
        // Only stores the values; they are not pushed to the binding here but go back to the
        // caller when back runs.
        this.icon = icon;
        this.userName = userName;
        this.inviteCode = inviteCode;
        this.phoneBind = phoneBind;
        this.wxBind = wxBind;
        this.isGuest = isGuest;
    }

    public final void initPresenter() {
        // The presenter gets the field values as they are at this moment, so these must already be
        // read from the extras.
        presenter = new WeChatLoginPresenter(this, this, binding,
                icon, userName, inviteCode, phoneBind, wxBind, isGuest);
        binding.setPresenter(presenter);
    }

    @Override
    public void back() {
        //  通知更新使用者資料
        Intent intent = new Intent();
        intent.putExtra("icon", icon);
        intent.putExtra("userName", userName);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("phoneBind", phoneBind);
        intent.putExtra("wxBind", wxBind);
        intent.putExtra("isGuest", isGuest);
        // onBackPressed also routes here, so the system back key returns the same RESULT_OK data
        // as the screen's own back control.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDoubleLogin() {
        // Same re-login dialog and shared dialogShowing guard as the other activities; a dialog
        // already showing elsewhere suppresses this one.
        if(!AppConfig.dialogShowing) {
            //  显示dialog
            dialog = new AlertDialog.Builder(PersonDataActivity.this, R.style.MyAlertDialog).create();
            View view = LayoutInflater.from(PersonDataActivity.this).inflate(R.layout.layout_logout_dialog, null);
            TextView textView = view.findViewById(R.id.tv_dialog_title);
            textView.setText(R.string.str_login_again);
            Button bt_logout = (Button) view.findViewById(R.id.bt_logout_ok);
            Button bt_login = (Button) view.findViewById(R.id.bt_login_again);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(view);
            bt_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logout clears the saved login state and UserCache's user and activity but
                    // keeps this screen open.
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    PrefHelper.saveLoginState(PersonDataActivity.this, "", true, false);
                    UserCache.getInstance(PersonDataActivity.this).setUser(null);
                    UserCache.getInstance(PersonDataActivity.this).setActivity(null);
                }
            });

            bt_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PersonDataActivity.this, LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(DeviceUtil.dpToPx(PersonDataActivity.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

            AppConfig.dialogShowing = true;
        }
    }

    @Override
    public void showCheckIn() {
        // Opens NewRegRedBagActivity and records today's date through PrefHelper.saveToday.
        startActivity(new Intent(this, NewRegRedBagActivity.class));
        PrefHelper.saveToday(this);
    }

    @Override
    public void toBindPhone() {
        Intent intent = new Intent(this, LoginMobileActivity.class);
        Bundle bundle = new Bundle();
        // Guests get show_bind and go_bind set to false and request code 801; other users get both
        // true and code 802. The code chosen here decides whether onActivityResult also refetches
        // user info.
        if(isGuest) {
            bundle.putBoolean("show_bind", false);
            bundle.putBoolean("go_bind", false);
            intent.putExtras(bundle);
            startActivityForResult(intent, 801);
        } else {
            bundle.putBoolean("show_bind", true);
            bundle.putBoolean("go_bind", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 802);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results of the two phone-binding requests are acted on; other codes and
        // results pass through the switch with no effect.
        switch (requestCode) {
            case 801:
                // After the guest flow (801) the user info is also
                // refetched; after 802 it is not.
                if(resultCode == RESULT_OK) {
                    presenter.onPhoneBindSkip();
                    presenter.fetchUserInfo();
                }
                break;

            case 802:
                if(resultCode == RESULT_OK) {
                    presenter.onPhoneBindSkip();
                }
                break;
        }
    }
}
