/*
 * Shows an animated page bound to AnimatedPagePresenter and loads one ad from the Fox SDK when it
 * is created. loadAd builds a FoxCustomerTm, registers a listener that parses the received JSON
 * into a TuiAEntity, and requests the slot in AppConfig.tuiaSlotId. goNext acts only after an ad
 * with a non-empty activity URL has arrived: it reports the click, opens that URL and finishes. A
 * failed load logs an event and updates shared counters in AppConfig, and onDestroy releases the
 * ad view.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.TuiAEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.ToolbarBinding;
import app.viewmodel.AnimatedPagePresenter;
import app.ads.nav.HomeView;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.util.TimeUtil;

public class SecretGiftActivity extends BaseActivity implements HomeView {

    //  广告控制端
    public FoxCustomerTm adView;
    /**
     * Stays null until onReceiveAd delivers an ad; goNext reads it to find the URL to open.
     */
    public TuiAEntity adEntity;
    public ToolbarBinding binding;
    public AnimatedPagePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draft);
        binding = DataBindingUtil.setContentView(this, R.layout.draft);
        initPresenter();
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void goNext() {
        if(adView != null) {
            // Until an ad has arrived, or if its activity URL is empty, a tap on next does nothing
            // and the screen stays open.
            if(adEntity != null && !FoxBaseCommonUtils.isEmpty(adEntity.getActivityUrl())) {
                adView.adClicked();
                adView.openFoxActivity(adEntity.getActivityUrl());
                finish();
            }
        }
    }

    public final void initPresenter() {
        presenter = new AnimatedPagePresenter(this, binding, this);
        binding.setPresenter(presenter);
    }

    public final void loadAd() {
        if(adView != null) {
            adView = null;
        }
        // A new ad view replaces any earlier one each time loadAd runs; only the newest one is
        // destroyed in onDestroy.
        adView = new FoxCustomerTm(this);
        adView.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String adEntityJson) {
                Gson gson = new Gson();
                // Each received ad replaces adEntity, so goNext always opens the most recently
                // received one.
                adEntity = gson.fromJson(adEntityJson, TuiAEntity.class);
            }

            @Override
            public void onFailedToReceiveAd() {
                // Logs event 2114 with the label "noad" and the current time in milliseconds as a
                // string.
                EventTracker.getInstance(SecretGiftActivity.this).logEventWithExtras("2114",
                        "noad",
                        System.currentTimeMillis() + "",
                        null, null, null,
                        null, null, null, null);
                // adFailCount is static in AppConfig, so failures add up across instances of this
                // activity. From the third failure on, entry 3 of adConfigValues is set to -0.001
                // and today's date is stored under AD_FAIL_DATE.
                AppConfig.adFailCount++;
                if(AppConfig.adFailCount >= 3) {
                    AppConfig.adConfigValues.set(3, -0.001);
                    PrefHelper.setStringPref(SecretGiftActivity.this, PrefKeys.AD_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdActivityClose(String adEntityJson) {
            }
        });
        adView.loadAd(AppConfig.tuiaSlotId);
        // adExposed is called as soon as the load is requested, before onReceiveAd has delivered
        // any ad.
        adView.adExposed();
    }
}
