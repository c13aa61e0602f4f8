/*
 * Gives the user three actions: go back, read the cancellation agreement in WebActivity, or log
 * off through LogoffViewModel, which calls back into the RankView methods here. Back and the
 * policy link are throttled by isClickAllowed. A successful logoff reports RESULT_OK to the caller
 * and closes the screen.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TextButtonBinding;
import app.net.ApiClient;
import app.util.NetworkUtils;
import app.viewmodel.LogoffViewModel;
import app.ads.nav.RankView;
import com.teldero.wisewalk.R;

public class ToReInstateActivity extends BaseActivity implements RankView {
    /**
     * Uptime in milliseconds of the last accepted click, starting at 0.
     */
    public long lastClickTime;
    public TextButtonBinding binding;
    public LogoffViewModel presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_re_instate);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_to_re_instate);
        initPresenter();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    // Lets at most one click through per second
    public boolean isClickAllowed() {
        // Example: after a click accepted at 4500, a click at 5200 fails because 4500 is not below
        // 4200, while a click at 5600 passes. Uptime ignores changes to the wall clock.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }
    public final void initPresenter(){
        // The activity passes itself as the view, so the view model's results arrive through back,
        // openPolicy and onLogoffSuccess.
        presenter = new LogoffViewModel(this , this);
        binding.setPresenter(presenter);
    }
    @Override
    public void back() {
        if (isClickAllowed()) {
            finish();
        }
    }

    @Override
    public void openPolicy() {
        if(isClickAllowed()){
            String netState = NetworkUtils.getNetworkType(this);
            // When the reported network type is "NONE", a toast is shown and the page is not
            // opened.
            if(netState.equals("NONE")){
                Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.cancellation_agreement_title));
            bundle.putString("url", ApiClient.cancellationAgreementUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    public void onLogoffSuccess() {
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
