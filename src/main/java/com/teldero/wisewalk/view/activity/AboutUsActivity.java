/*
 * Screen whose top bar is bound to a TopBarViewModel that calls back through PageNavigator. Back
 * closes the screen. The help and rules actions each open WebActivity with a title, a URL from
 * ApiClient and a from value. All three actions go through a one-second click throttle, and the
 * two web actions also stop with a toast when there is no network.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.ItemDetailBinding;
import app.net.ApiClient;
import app.util.NetworkUtils;
import app.viewmodel.TopBarViewModel;
import app.ads.nav.PageNavigator;

public class AboutUsActivity extends BaseActivity implements PageNavigator{
    public ItemDetailBinding binding;
    public long lastClickTime;
    public TopBarViewModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage_list);
        // Inflates the layout again, replacing the view set just above; the binding refers to this
        // second view tree.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_massage_list);
        initPresenter();
    }

    /**
     * A click within 1000 ms of the last accepted one is rejected, and the rejection does not
     * restart the window. Example: accepted at 5000, rejected at 5800, accepted at 6001.
     */
    public boolean isClickAllowed() {
        if (SystemClock.uptimeMillis() - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = SystemClock.uptimeMillis();
        return true;
    }

    public final void initPresenter(){
        presenter = new TopBarViewModel(this, this);
        binding.setItem(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void back() {
        if (isClickAllowed()) {
            finish();
        }
    }

    @Override
    public void openHelp() {
        if (isClickAllowed()) {
            // The throttle has already stamped lastClickTime, so a retry within a second is
            // ignored even after the toast.
            if(NetworkUtils.getNetworkType(this).equals("NONE")){
                Toast.makeText(AboutUsActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Passes the user agreement URL with the about_us32 title; openRules below passes the
            // privacy clause URL, and both send from 3003.
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.about_us32));
            bundle.putString("url", ApiClient.userAgreementUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void openRules() {
        if (isClickAllowed()) {
            if(NetworkUtils.getNetworkType(this).equals("NONE")){
                Toast.makeText(AboutUsActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.about_us28));
            bundle.putString("url", ApiClient.privacyClauseUrl);
            bundle.putInt("from", 3003);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
