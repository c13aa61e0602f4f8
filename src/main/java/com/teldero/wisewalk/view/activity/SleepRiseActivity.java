/*
 * Runs the sleep and wake screen, whose SleepPresenter is bound to the layout and calls back into
 * this activity through the HistoryView methods. The launching intent supplies reminder times and
 * statuses, a log URL and a counter under "c". The reminder values go out to SleepRiseWarnActivity
 * and come back under request 201, and are then also written into the cached user's settings.
 * Award callbacks open GetCoinActivity, or GreenAwardActivity while AppConfig.inReview is set; the
 * timed award path returns under request 601 and claims the award whose id was stored in awardId.
 * The static AppConfig.loginDialogShowing flag, also used by SleepRiseWarnActivity, keeps a second
 * relogin dialog from opening.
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
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.activity.green.GreenAwardActivity;

import app.config.AppConfig;
import app.databinding2.DialogActionBinding;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.viewmodel.SleepPresenter;
import app.ads.nav.HistoryView;

public class SleepRiseActivity extends BaseActivity implements HistoryView {

    /**
     * Created in initPresenter during onCreate, so it exists before onResume and onPause call its
     * timer methods.
     */
    public SleepPresenter presenter;

    public DialogActionBinding binding;

    /**
     * The relogin dialog, kept in a field so onDestroy can dismiss it.
     */
    public AlertDialog dialog;

    /**
     * awardId is set only by showTimesAward and is read when request 601 comes back.
     */
    public String logUrl, riseTime, sleepTime, riseTimeStatus, sleepTimeStatus, awardId;

    /**
     * Uptime in milliseconds of the last accepted click; it starts at 0.
     */
    public long lastClickTime;

    /**
     * Counter read from extra "c", raised by refreshState and handed back to the caller as the
     * result.
     */
    public int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_history);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sleep_history);

        // Without extras all strings stay null and count stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            logUrl = extras.getString("log_url");
            try {
                riseTime = extras.getString("rise_time");
                sleepTime = extras.getString("sleep_time");
                riseTimeStatus = extras.getString("rise_time_status");
                sleepTimeStatus = extras.getString("sleep_time_status");
            } catch (Exception ignore) {
            }

            try {
                // getInt gives 0 when "c" is absent.
                count = extras.getInt("c");
            } catch (Exception ignore) {}
        }

        initPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer runs only while the screen is in the foreground, between onResume and onPause.
        presenter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.startTimer();
    }

    @Override
    public void onDestroy() {
        // Resetting the shared flag lets another screen show its relogin dialog after this one is
        // gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroy();
    }

    public final void initPresenter() {
        presenter = new SleepPresenter(this, this);
        binding.setItem(presenter);
        // the reminder times; their page answers with request 201
        binding.iconView.setOnClickListener(v -> {
            // The fields are read at click time, so values updated by an earlier 201 result are
            // the ones sent.
            Intent intent = new Intent(this, SleepRiseWarnActivity.class);
            intent.putExtra("rise_time", riseTime);
            intent.putExtra("sleep_time", sleepTime);
            intent.putExtra("rise_time_status", riseTimeStatus);
            intent.putExtra("sleep_time_status", sleepTimeStatus);
            startActivityForResult(intent, 201);
        });
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void handleDoubleLogin() {
        // Skips the dialog entirely when any screen already shows one.
        if (!AppConfig.loginDialogShowing) {
            dialog = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_disconnect, null);

            TextView title = dialogView.findViewById(R.id.title);
            title.setText(R.string.relogin);

            Button logoutButton = dialogView.findViewById(R.id.btn_logout);
            Button loginButton = dialogView.findViewById(R.id.btn_relogin);

            // The dialog is shown first and its content is then replaced by the inflated layout.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    // Logging out clears the stored login state and the cached user and activity,
                    // then leaves the user on this screen.
                    PrefHelper.saveLoginState(SleepRiseActivity.this, "", true, false);
                    UserCache.getInstance(SleepRiseActivity.this).setUser(null);
                    UserCache.getInstance(SleepRiseActivity.this).setActivity(null);
                }
            });

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goLogin();
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });

            // Width is 320 dp converted to pixels, and height wraps the content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(SleepRiseActivity.this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }

    @Override
    public void goLogin() {
        startActivity(new Intent(SleepRiseActivity.this, LoginActivity.class));
    }

    @Override
    public void toList() {
        // Rejected within a second of the previous accepted click, see isClickAllowed.
        if (isClickAllowed()) {
            startActivity(new Intent(SleepRiseActivity.this, SleepRiseTipsActivity.class));
        }
    }

    @Override
    public void toRecord() {
        if (isClickAllowed()) {
            // With network type "NONE" a toast is shown instead of opening the page.
            if (NetworkUtils.getNetworkType(this).equals("NONE")) {
                Toast.makeText(SleepRiseActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(SleepRiseActivity.this, WebActivity.class);
                Bundle args = new Bundle();
                args.putString("title", getResources().getString(R.string.reward_rule));
                args.putString("url", logUrl);
                // WebActivity receives logUrl with the reward rule title and the origin code 3001.
                args.putInt("from", 3001);
                i.putExtras(args);
                startActivity(i);
            }
        }
    }

    @Override
    public void refreshState() {
        // Each call raises count by one and replaces the pending result, so the caller gets the
        // latest value when this screen finishes; starting from c = 2, two calls return c = 4.
        count = count + 1;

        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("c", count);
        intent.putExtras(extras);

        setResult(RESULT_OK, intent);
    }

    @Override
    public void showAward(final int fromCoin, final int toCoin, final String awardId, final boolean fromActivity) {
        // A zero award shows nothing.
        if (fromCoin == 0) {
            return;
        } else if (AppConfig.inReview) {
            Intent intent = new Intent(SleepRiseActivity.this, GreenAwardActivity.class);
            startActivity(intent);
        } else {
            Intent i = new Intent(this, GetCoinActivity.class);
            Bundle extras = new Bundle();

            extras.putString("award_id", awardId);
            extras.putInt("award", fromCoin);
            extras.putInt("balance", toCoin);

            extras.putString("btn_show", "");
            // Empty button text with status 2001, unlike the 2002 used by showTimesAward.
            extras.putInt("btn_status", 2001);

            extras.putString("tt_video_code", AppConfig.ttVideoCode);
            extras.putString("tencent_video_code", AppConfig.tencentVideoCode);
            extras.putString("baidu_video_code", AppConfig.baiduVideoCode);

            extras.putBoolean("limit", false);
            extras.putBoolean("sign", false);
            extras.putBoolean("double", fromActivity);
            i.putExtras(extras);

            // Started without a request code, so no result is handled for this award.
            startActivity(i);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 601 is the request code used by showTimesAward.
        if (requestCode == 601) {
            if (resultCode == RESULT_OK) {
                // 睡醒卡获金币
                presenter.claimAward(awardId);
            }
        } else if (requestCode == 201) {
            // When the reminder page finishes without setting a result, data is null, the first
            // read throws and the exception is swallowed, leaving all four fields unchanged.
            try {
                riseTime = data.getStringExtra("rise_time");
                sleepTime = data.getStringExtra("sleep_time");
                riseTimeStatus = data.getStringExtra("rise_time_status");
                sleepTimeStatus = data.getStringExtra("sleep_time_status");

                // The fields are updated either way, but the cached settings change only when a
                // user is cached.
                if (UserCache.getInstance(getApplicationContext()).getUser() != null) {
                    UserCache.getInstance(getApplicationContext()).getUser().getSettings().setSnGetup(riseTime);
                    UserCache.getInstance(getApplicationContext()).getUser().getSettings().setSnSleep(sleepTime);
                    UserCache.getInstance(getApplicationContext()).getUser().getSettings().setSnGetupStatus(riseTimeStatus);
                    UserCache.getInstance(getApplicationContext()).getUser().getSettings().setSnSleepStatus(sleepTimeStatus);
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void showTimesAward(final int fromCoin, final int toCoin, final String awardId, final String times) {
        if (fromCoin == 0) {
            return;
        } else if (AppConfig.inReview) {
            Intent intent = new Intent(SleepRiseActivity.this, GreenAwardActivity.class);
            startActivity(intent);
        } else {
            // Stored before launching so the 601 result claims this award.
            this.awardId = awardId;
            Intent i = new Intent(this, GetCoinActivity.class);
            Bundle extras = new Bundle();

            extras.putString("award_id", awardId);
            extras.putInt("award", fromCoin);
            extras.putInt("balance", toCoin);

            extras.putString("btn_show", getResources().getString(R.string.save_time));
            extras.putInt("btn_status", 2002);

            extras.putString("tt_video_code", AppConfig.ttVideoCode);
            extras.putString("tencent_video_code", AppConfig.tencentVideoCode);
            extras.putString("baidu_video_code", AppConfig.baiduVideoCode);

            extras.putBoolean("limit", false);
            extras.putBoolean("sign", false);
            extras.putBoolean("double", false);
            extras.putString("times", times);
            i.putExtras(extras);

            startActivityForResult(i, 601);
        }
    }

    public boolean isClickAllowed() {
        // A click is accepted only when more than 1000 ms have passed: last at 5000 and now 5800
        // gives 5000 < 4800, rejected; now 6001 gives 5000 < 5001, accepted and recorded.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else
            return false;
    }
}
