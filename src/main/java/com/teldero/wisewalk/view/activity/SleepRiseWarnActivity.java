/*
 * Lets the user edit the wake and sleep reminder times and statuses passed in by the caller.
 * ReminderSettingsViewModel gets the initial values and the binding and reports edits through
 * saveRemindSettings. back() returns the latest four values with RESULT_OK, which
 * SleepRiseActivity reads under request 201. When notifications are off, a dialog on entry offers
 * to open the system notification settings or to leave, and once settings have been opened, coming
 * back with notifications still off closes the page.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.ActivitySleepRiseWarnBinding;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.viewmodel.ReminderSettingsViewModel;
import app.ads.nav.PosterView;

public class SleepRiseWarnActivity extends BaseActivity implements PosterView {

    public ActivitySleepRiseWarnBinding binding;

    public ReminderSettingsViewModel presenter;

    public AlertDialog dialog;

    /**
     * Start as the intent extras; saveRemindSettings replaces them, and back() sends them out.
     */
    public String riseTime, sleepTime, riseTimeStatus, sleepTimeStatus;

    /**
     * Set once the user leaves for the notification settings, so onResume knows to check again.
     */
    public boolean settingsOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_rise_warn);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sleep_rise_warn);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            riseTime = extras.getString("rise_time");
            sleepTime = extras.getString("sleep_time");
            riseTimeStatus = extras.getString("rise_time_status");
            sleepTimeStatus = extras.getString("sleep_time_status");
        }

        initPresenter();
        // Runs after the view model is bound, so the dialog opens over the built screen.
        showNotificationDialog();
    }

    @Override
    public void saveRemindSettings(String riseTime, String sleepTime, String riseTimeStatus, String sleepTimeStatus) {
        // Only kept in fields here; the values reach the caller through back().
        this.riseTime = riseTime;
        this.sleepTime = sleepTime;
        this.riseTimeStatus = riseTimeStatus;
        this.sleepTimeStatus = sleepTimeStatus;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // If notifications are still off on return, the page finishes without setting a result, so
        // the caller's data is null.
        if (settingsOpened) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back goes through back() so the result is set before closing.
        back();
    }

    @Override
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("rise_time", riseTime);
        intent.putExtra("sleep_time", sleepTime);
        intent.putExtra("rise_time_status", riseTimeStatus);
        intent.putExtra("sleep_time_status", sleepTimeStatus);
        // The keys match those SleepRiseActivity reads in its 201 branch.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void showNotificationDialog() {
        // With notifications enabled nothing is shown.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Held in a local, not in the dialog field, so onDestroy does not dismiss it.
            final AlertDialog notificationDialog = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notification, null);

            TextView title = dialogView.findViewById(R.id.dialog_title);
            title.setText(R.string.notification_invalid);

            TextView msg = dialogView.findViewById(R.id.title);
            msg.setText(R.string.click_to_enable_notification);

            Button logoutButton = dialogView.findViewById(R.id.btn_logout);
            Button loginButton = dialogView.findViewById(R.id.btn_relogin);

            notificationDialog.show();
            notificationDialog.setCancelable(false);
            notificationDialog.setContentView(dialogView);

            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notificationDialog.dismiss();
                    // Leaving closes the page without setting a result.
                    finish();
                }
            });

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent localIntent = new Intent();
                        // Opens the app notification settings screen; if starting it throws, the
                        // app details screen for this package is opened instead.
                        localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        localIntent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                        localIntent.putExtra("app_package", getPackageName());
                        localIntent.putExtra("app_uid", getApplicationInfo().uid);
                        localIntent.putExtra("extra_prefs_show_button_bar", true);

                        startActivity(localIntent);
                    } catch (Exception e) {

                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }

                    notificationDialog.dismiss();
                    // Makes the next onResume check whether notifications were turned on.
                    settingsOpened = true;
                }
            });

            // Width is 320 dp in pixels; height wraps the content.
            notificationDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    public final void initPresenter() {
        // The view model receives the values read in onCreate, so the extras must be read before
        // this call.
        presenter = new ReminderSettingsViewModel(this, this, binding, riseTime, sleepTime, riseTimeStatus, sleepTimeStatus);
        binding.setViewModel(presenter);
    }


    @Override
    public void showDoubleLogin() {
        // Same shared flag as SleepRiseActivity, so only one relogin dialog opens at a time.
        if (!AppConfig.loginDialogShowing) {
            dialog = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_disconnect, null);

            TextView title = dialogView.findViewById(R.id.title);
            title.setText(R.string.relogin);

            Button logoutButton = dialogView.findViewById(R.id.btn_logout);
            Button loginButton = dialogView.findViewById(R.id.btn_relogin);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    PrefHelper.saveLoginState(SleepRiseWarnActivity.this, "", true, false);
                    UserCache.getInstance(SleepRiseWarnActivity.this).setUser(null);
                    UserCache.getInstance(SleepRiseWarnActivity.this).setActivity(null);
                }
            });

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The relogin button opens LoginActivity through showTokenInvalid.
                    showTokenInvalid();
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });

            dialog.getWindow().setLayout(DeviceUtil.dpToPx(SleepRiseWarnActivity.this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }


    @Override
    public void showTokenInvalid() {
        startActivity(new Intent(SleepRiseWarnActivity.this, LoginActivity.class));
    }

}
