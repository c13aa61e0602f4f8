/*
 * Shows a tips page whose BackButtonHandler2 is bound to the layout and calls back(), which closes
 * the page. The title text is swapped while AppConfig.inReview is set.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.CardHeaderBinding;
import app.viewmodel.BackButtonHandler2;
import app.ads.nav.ExitView;

public class SleepRiseTipsActivity extends BaseActivity implements ExitView {

    public BackButtonHandler2 presenter;

    public CardHeaderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_tips);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sleep_tips);


        // Otherwise the title keeps the text from the layout.
        if (AppConfig.inReview) {
            binding.title.setText(R.string.disability_identify);
        }

        initPresenter();
    }

    public final void initPresenter() {
        presenter = new BackButtonHandler2(this, this);
        binding.setViewModel(presenter);
    }

    @Override
    public void back() {
        finish();
    }

}
