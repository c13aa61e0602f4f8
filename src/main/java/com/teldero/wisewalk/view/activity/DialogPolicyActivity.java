/*
 * Shows the user-agreement and privacy prompt bound to AddressClickHandler, which calls back
 * through TabView. call and edit open the two documents in WebActivity, while delete and confirm
 * finish the screen with a result code for the caller. All four actions share one 1 s click
 * throttle.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.net.ApiClient;
import app.databinding2.ItemBindingBase;
import app.util.NetworkUtils;
import app.viewmodel.AddressClickHandler;
import app.ads.nav.TabView;

/**
 * Description: 用户协议和隐私政策界面
 */
public class DialogPolicyActivity extends BaseActivity implements TabView {

    public ItemBindingBase mBinding;
    public long lastClickTime;
    public AddressClickHandler presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_policy);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dialog_policy);
        initPresenter();
    }

    /**
     * 初始化PresenterView
     */
    public final void initPresenter() {
        presenter = new AddressClickHandler(this, this);
        mBinding.setViewModel(presenter);
    }

    /**
     * 物理返回按确认处理
     */
    @Override
    public void onBackPressed() {
        // The back key declines like the decline button (RESULT_OK, on which the host exits). It
        // is still throttled, so back within 1 s of another accepted click does nothing.
        delete();
    }

    /**
     * 点击监听按钮的防抖
     */
    public boolean isClickAllowed() {
        // Accepts a click only when lastClickTime is more than 1000 ms of uptime in the past;
        // rejected clicks leave it unchanged, and the first click passes because it starts at 0.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            //判断间隔是否超过1.0s
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }


    @Override
    public void call() {
        // Opens the user agreement from ApiClient.userAgreementAssetUrl. With no connection a
        // toast stops it, but the accepted click still counts toward the throttle.
        if (isClickAllowed()) {
            final String networkType = NetworkUtils.getNetworkType(this);
            if (networkType.equals("NONE")) {
                Toast.makeText(this, R.string.net_state_err, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.title_user_agreement));
            bundle.putString("url", ApiClient.userAgreementAssetUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void edit() {
        // Same flow as call, for the privacy policy URL; both pass a from value of 3003 to
        // WebActivity.
        if (isClickAllowed()) {
            final String networkType = NetworkUtils.getNetworkType(this);
            if (networkType.equals("NONE")) {
                Toast.makeText(this, R.string.net_state_err, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.title_privacy_policy));
            bundle.putString("url", ApiClient.privacyClauseAssetUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void delete() {
        // A throttled delete leaves the activity open with no result set.
        if (isClickAllowed()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void confirm() {
        if (isClickAllowed()) {
            // Agreeing returns result code 6602, which the hosts take as the grant; the view model
            // has stored the accepted flag before this runs.
            setResult(6602);
            finish();
        }
    }
}
