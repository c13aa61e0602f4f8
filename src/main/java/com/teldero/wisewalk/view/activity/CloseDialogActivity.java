/*
 * Builds the quit-confirmation page around a BannerAdViewModel, which loads the banner and gets
 * this activity as its ClickHandler. The activity only answers the two choices and releases the
 * view model's subscriptions when it is destroyed.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.AdContainer;
import app.viewmodel.BannerAdViewModel;
import app.ads.nav.ClickHandler;

/**
 * Asked on back press in TopActivity: staying closes this page, quitting returns RESULT_OK, on
 * which TopActivity ends the app. A banner ad loads below the question.
 */
public class CloseDialogActivity extends BaseActivity implements ClickHandler {
    public AdContainer binding;
    public BannerAdViewModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_close_dialog);
        // Runs after setContentView because the view model is built from the inflated binding.
        initPresenter();
    }

    public final void initPresenter() {
        presenter = new BannerAdViewModel(this, this, binding);
        // The view model is set on the binding before the banner load starts.
        binding.setItem(presenter);
        presenter.loadBanner();
    }

    @Override
    public void onDestroy() {
        // disposables can be null when nothing was subscribed. Disposing stops a banner request
        // that is still running before the activity goes away.
        if (presenter.disposables != null) {
            presenter.disposables.dispose();
        }
        super.onDestroy();
    }

    /** The stay button and the close mark: back to the app. */
    @Override
    public void openPrimary() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The quit button. */
    @Override
    public void openSecondary() {
        setResult(RESULT_OK);
        finish();
    }
}
