/*
 * Login screen backed by a WxLoginViewModel; its TaskView callbacks open the phone login screen
 * for a result and open the agreement and privacy web pages. When phone login returns RESULT_OK
 * under request 101, this screen finishes as well; onLoginSuccess finishes it directly. Each
 * onResume passes any AppConfig.pendingValue to presenter.login and clears it, so each value is
 * used once.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.config.AppConfig;
import app.databinding2.ItemLayoutBinding;
import app.net.ApiClient;
import app.util.NetworkUtils;
import app.viewmodel.WxLoginViewModel;
import app.ads.nav.TaskView;
import com.teldero.wisewalk.R;

public class LoginActivity extends BaseActivity implements TaskView {

    public ItemLayoutBinding binding;
    public WxLoginViewModel presenter;
    public long lastClickTime;

    @Override
    public void back() {
        // Repeated taps within a second finish the screen only once.
        if (checkClickInterval()){
            finish();
        }
    }

    @Override
    public void onLoginSuccess(){
       finish();
    }

    @Override
    public void openContact() {
        if (checkClickInterval()){
            Intent intent = new Intent(LoginActivity.this, LoginMobileActivity.class);
            // Request code 101 must match the case in onActivityResult that closes this screen
            // after phone login succeeds.
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void openAgreement() {
        if (checkClickInterval()){
            // Offline, only a toast is shown and no page opens.
            if (NetworkUtils.getNetworkType(this).equals("NONE")) {
                Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(LoginActivity.this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.user_agreement_title));
            bundle.putString("url", ApiClient.userAgreementUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void openHelp() {
        // Unlike openAgreement, this path is not debounced, so quick repeated taps can each open
        // the page.
        if (NetworkUtils.getNetworkType(this).equals("NONE")) {
            Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.privacy_policy_title));
        bundle.putString("url", ApiClient.privacyClauseUrl);
        bundle.putInt("from", 3003);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK closes this screen; a cancelled phone login leaves the user
                    // here.
                    finish();
                }
                break;
        }
    }

    public final void initPresenter() {
        // binding must be set first, since the presenter is assigned to it right after.
        presenter = new WxLoginViewModel(this, LoginActivity.this);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Assigned before initPresenter, which reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initPresenter();
    }

    public boolean checkClickInterval() {
        // A tap is accepted only if more than 1000 ms of uptime have passed since the last
        // accepted one, and it then becomes the new mark.
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {// 1000ms内多次点击只处理一次
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The value is cleared after login is called, so later resumes do not log in with it
        // again.
        if (AppConfig.pendingValue != null && AppConfig.pendingValue.length() > 0) {
            presenter.login(AppConfig.pendingValue);
            AppConfig.pendingValue = null;
        }
    }
}
