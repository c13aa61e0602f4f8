/*
 * Runs the settings screen, bound to a SettingsController, and opens the profile, login, about and
 * account screens when the controller asks. The user fields come in through the extras and go to
 * the controller in initPresenter. Results come back through onActivityResult: 205 updates the
 * user fields and passes them to the controller, 206 forwards a successful account result to this
 * screen's caller and finishes, and 207 reloads user info. For updates, downloadUpdate stores the
 * URL and name, checks permissions with EasyPermissions, registers a download-complete receiver
 * once and starts ApkDownloader. Most actions share one one-second debounce, and the re-login
 * dialog uses the shared AppConfig.dialogShowing flag.
 */
package com.teldero.wisewalk.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.receiver.DownloadReceiver;

import app.config.AppConfig;
import app.net.UserCache;
import app.databinding2.SettingsItemBinding;
import app.viewmodel.SettingsController;
import app.ads.nav.ProfileView;
import app.util.ApkDownloader;
import app.util.DeviceUtil;
import app.util.PrefHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements ProfileView, EasyPermissions.PermissionCallbacks {

    public SettingsItemBinding binding;
    public SettingsController presenter;
    /**
     * One debounce time shared by back, openProfile, openAbout, openAccount and both permission
     * callbacks, so an accepted tap on any of them blocks the rest for a second.
     */
    public long lastClickTime;        // 最後點擊時間
    public AlertDialog dialog;

    public String icon;
    public String userName;
    public String inviteCode;
    /**
     * Boxed flags; when extras exist they are assigned from getBoolean, which gives false for a
     * missing key.
     */
    public Boolean phoneBind;
    public Boolean wxBind;
    public Boolean isGuest;
    /**
     * Guards registerDownloadReceiver so at most one DownloadReceiver is registered by this
     * activity instance.
     */
    public boolean receiverRegistered = false;
    /**
     * Set by downloadUpdate so the permission callbacks, which arrive later, can start the same
     * download.
     */
    public String apkUrl;
    public String apkName;

    /**
     * Rationale text for the permission request, read once from the application context when the
     * class loads, so the application context must already be available then.
     */
    public final static String appName = WisewalkApplication.getAppContext().getString(R.string.app_update_rationale);
    /**
     * hasPermissions in downloadUpdate is true only when every permission in this array is
     * granted.
     */
    public final static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_item);
        binding = DataBindingUtil.setContentView(this, R.layout.setting_item);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            icon = bundle.getString("icon");
            userName = bundle.getString("userName");
            inviteCode = bundle.getString("inviteCode");
            phoneBind = bundle.getBoolean("phoneBind");
            wxBind = bundle.getBoolean("wxBind");
            isGuest = bundle.getBoolean("isGuest");
            boolean hasPush = bundle.getBoolean("has_push");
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
        //  有没有开启通知
        presenter.refreshNotificationSwitch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches to the callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // The download starts once the storage permission is granted, and even after a denial, if
        // downloadApk stored a URL and name first.
        if(apkUrl != null && apkName != null) {
            // This uses the shared debounce, so a permission result that arrives within a second
            // of another accepted click does not start the download.
            if(isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
                registerDownloadReceiver();
                ApkDownloader.downloadApk(SettingActivity.this, apkUrl, getResources().getString(R.string.app_name), apkName); // 開始下載

            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if(apkUrl != null && apkName != null) {
            if(isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
                registerDownloadReceiver();
                ApkDownloader.downloadApk(SettingActivity.this, apkUrl, getResources().getString(R.string.app_name), apkName); // 開始下載
            }
        }

    }

    @Override
    public void back() {
        if (isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
            finish();
        }
    }

    @Override
    public void openProfile(String icon, String userName, String inviteCode,
                               Boolean phoneBind, Boolean wxBind, Boolean isGuest) {
        // The bundle is filled from the arguments given by the controller, not from this
        // activity's fields; request code 205 brings the edited values back.
        if (isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
            Intent intent = new Intent(SettingActivity.this, PersonDataActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("icon", icon);
            bundle.putString("userName", userName);
            bundle.putString("inviteCode", inviteCode);
            bundle.putBoolean("phoneBind", phoneBind);
            bundle.putBoolean("wxBind", wxBind);
            bundle.putBoolean("isGuest", isGuest);
            intent.putExtras(bundle);
            startActivityForResult(intent, 205);
        }
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        // Not debounced; request code 207 makes onActivityResult reload user info when this
        // returns.
        startActivityForResult(intent, 207);
    }

    @Override
    public void openAbout() {
        if (isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
            Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void openAccount() {
        if (isNotFastClick()) {
            Intent intent = new Intent(SettingActivity.this, ReInstateActivity.class);
            startActivityForResult(intent, 206);
        }
    }

    @Override
    public void downloadUpdate(String url, String name) {

        apkUrl = url;
        apkName = name;

        // With every permission already granted the download starts at once; otherwise the request
        // uses code 10001 and the permission callbacks carry on with the stored apkUrl and
        // apkName.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            registerDownloadReceiver();
            ApkDownloader.downloadApk(SettingActivity.this, url, getResources().getString(R.string.app_name), name); // 開始下載
        } else {
            String[] rejectPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
            EasyPermissions.requestPermissions(this, appName, 10001, rejectPermissions);
        }

    }

    public final void initPresenter() {
        // The controller is built with the fields as read in onCreate; later changes reach it only
        // through updateUserInfo.
        presenter = new SettingsController(this, binding, this, icon, userName,
                inviteCode, phoneBind, wxBind, isGuest);
        binding.setViewModel(presenter);
    }

    //  接收activity傳遞回來的資研
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //  更新使用者資料
            case 205:
                if(resultCode == RESULT_OK) {
                    // Missing string extras come back null, while missing boolean extras keep the
                    // current value, because that value is passed as the default.
                    icon = data.getStringExtra("icon");
                    userName = data.getStringExtra("userName");
                    inviteCode = data.getStringExtra("inviteCode");
                    phoneBind = data.getBooleanExtra("phoneBind", phoneBind);
                    wxBind = data.getBooleanExtra("wxBind", wxBind);
                    isGuest = data.getBooleanExtra("isGuest", isGuest);
                    presenter.updateUserInfo(icon, userName, inviteCode, phoneBind, wxBind, isGuest);
                }
                break;

            case 206:
                if(resultCode == Activity.RESULT_OK) {
                    // Same forwarding as ReInstateActivity: a successful account flow finishes
                    // this screen too, with RESULT_OK for its caller.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            //  登入後要刷新资料
            case 207:
                // Runs for every result code, including a cancelled login, so user info is
                // reloaded whenever the login screen returns.
                presenter.loadUserInfo();
                break;
        }
    }

    //  判斷是否為快速點擊
    public boolean isNotFastClick() {
        long currentTime = SystemClock.uptimeMillis();
        // Example: after an accepted tap at 10000 ms, a tap at 10700 gives 10000 >= 9700 and is
        // dropped; one at 11200 passes and moves lastClickTime forward.
        if (lastClickTime >= currentTime - 1000) {        // 判断是否为快速点击
            return false;
        }
        lastClickTime = SystemClock.uptimeMillis();        // 若不是，将该时间重置
        return true;
    }

    public final void registerDownloadReceiver() {
        if(!receiverRegistered) {
            // Registered on the activity context for DownloadManager.ACTION_DOWNLOAD_COMPLETE; the
            // flag is set right after, so later downloads reuse this receiver.
            DownloadReceiver receiver = new DownloadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    public void relogin() {
        // Skipped when dialogShowing is already true, which is shared with every other screen
        // showing this dialog.
        if(!AppConfig.dialogShowing) {
            //  显示dialog
            dialog = new AlertDialog.Builder(this, R.style.MyAlertDialog).create();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_logout_dialog, null);
            TextView textView = view.findViewById(R.id.tv_dialog_title);
            textView.setText(R.string.str_login_again);
            final Button bt_logout = (Button) view.findViewById(R.id.bt_logout_ok);
            final Button bt_login = (Button) view.findViewById(R.id.bt_login_again);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(view);
            bt_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    PrefHelper.saveLoginState(SettingActivity.this, "", true, false);
                    UserCache.getInstance(SettingActivity.this).setUser(null);
                    UserCache.getInstance(SettingActivity.this).setActivity(null);
                }
            });

            bt_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login button goes through openLogin, so the 207 result reloads user info
                    // afterwards.
                    openLogin();
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(DeviceUtil.dpToPx(SettingActivity.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

            AppConfig.dialogShowing = true;
        }
    }

    @Override
    public void showNewBagDialog() {
        // Opens NewRegRedBagActivity and records today's date with PrefHelper.saveToday.
        startActivity(new Intent(this, NewRegRedBagActivity.class));
        PrefHelper.saveToday(this);
    }
}
