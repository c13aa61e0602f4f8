/*
 * Phone login or binding screen whose LoginViewModel is set up from the show_bind and go_bind
 * extras. refresh finishes with RESULT_OK so the caller can react, as GetCoinFirstActivity does
 * for request 802 and LoginActivity does for 101.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.LoginBinding;
import app.viewmodel.LoginViewModel;
import app.ads.nav.RefreshView;
import com.teldero.wisewalk.R;

public class LoginMobileActivity extends BaseActivity implements RefreshView {

    public LoginBinding binding;
    public LoginViewModel presenter;
    public boolean showBind = false;
    public boolean goBind = false;

    @Override
    public void back() {
        finish();
    }

    @Override
    public void refresh() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void initPresenter() {
        presenter = new LoginViewModel(LoginMobileActivity.this, binding, LoginMobileActivity.this, showBind, goBind);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_mobile);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showBind = bundle.getBoolean("show_bind");
            // getBoolean returns false for a missing key, which matches the field defaults.
            goBind = bundle.getBoolean("go_bind");
        }
        // Must run after the extras are read, because the presenter takes both flags.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown when the screen is destroyed.
        presenter.cancelCountdown();
    }
}
