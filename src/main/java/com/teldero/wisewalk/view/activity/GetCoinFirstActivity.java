/*
 * Hosts a data-bound AwardDialog presenter built from the GetAwardNewRpEntity passed in the
 * "award" extra, and sends its ShowView callbacks to child screens started for a result. Results
 * return through onActivityResult. A successful phone binding (802) makes the presenter submit the
 * phone award. The cash screen (101) always finishes this activity, and first opens TopActivity's
 * recreation tab when it returned RESULT_OK. Each onResume forwards any AppConfig.pendingValue to
 * the presenter's WeChat code login and clears it.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import app.config.AppConfig;
import app.databinding2.ControlBaseBinding;
import app.viewmodel.AwardDialog;
import app.ads.nav.ShowView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;

public class GetCoinFirstActivity extends BaseActivity implements ShowView {
    public ControlBaseBinding binding;
    public AwardDialog presenter;
    public GetAwardNewRpEntity award;

    @Override
    public void back() {
        finish();
    }

    @Override
    public void toBindPhone() {
        Intent intent = new Intent(this, LoginMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bind", true);
        bundle.putBoolean("go_bind", true);
        intent.putExtras(bundle);
        // Request code 802 must match the onActivityResult case that submits the phone award.
        startActivityForResult(intent, 802);
    }

    @Override
    public void toInviteCode() {
        Intent intent = new Intent(GetCoinFirstActivity.this, GetCashActivity.class);
        // Request code 101 must match the onActivityResult case that finishes this screen.
        startActivityForResult(intent, 101);
    }

    public final void initPresenter() {
        presenter = new AwardDialog(GetCoinFirstActivity.this, binding, GetCoinFirstActivity.this, award);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin_first);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_coin_first);
        // Read before initPresenter because the presenter takes the award; it is null if the extra
        // is missing.
        award = (GetAwardNewRpEntity) getIntent().getSerializableExtra("award");
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.pendingValue != null && AppConfig.pendingValue.length() > 0) {
            presenter.loginWithWechatCode(AppConfig.pendingValue);
            AppConfig.pendingValue = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down events are consumed with no action; every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    final Intent intent = new Intent(GetCoinFirstActivity.this, TopActivity.class);
                    // CLEAR_TOP removes the activities above an existing TopActivity in the task,
                    // so the user lands on it with the go_tab extra.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("go_tab", "recreation_tab");
                    startActivity(intent);
                }
                // Runs for any result code from the cash screen, a cancel included, so this screen
                // never stays behind it.
                finish();
                break;
            case 802:
                if (resultCode == RESULT_OK) {
                    // The presenter submits the phone award only when binding reported RESULT_OK.
                    presenter.submitPhoneAward();
                }
                break;
            case 803:
                if (resultCode == RESULT_OK) {
                    presenter.submitInviteAward();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //super.onBackPressed()会自动关闭当前的Activity
        super.onBackPressed();
    }

}
