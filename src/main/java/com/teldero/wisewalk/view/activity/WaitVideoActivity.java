/*
 * Shows the wait page. A WaitVideoPresenter supplies the elapsed-time text and loads the banner,
 * the close button is routed to the presenter, and the presenter's back callback finishes the
 * activity.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.WaitVideoBinding;
import app.viewmodel.WaitVideoPresenter;
import app.ads.nav.Dismissable;

/**
 * Shown instead of a reward video within 3 minutes of the last one: how long ago it was, and a
 * banner ad.
 */
public class WaitVideoActivity extends BaseActivity implements Dismissable {
    public WaitVideoBinding binding;
    public WaitVideoPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wait_video);
        initPresenter();
    }

    public final void initPresenter() {
        presenter = new WaitVideoPresenter(this, this, binding);
        ((TextView) findViewById(R.id.text_wait_time)).setText(presenter.timeText.get());
        binding.closeButton.setOnClickListener(presenter::onBackClick);
        // Called only after the close button is wired, so the page can be closed while the banner
        // is still loading.
        presenter.loadBanner();
    }

    @Override
    public void onDestroy() {
        // adDisposables can be null when no banner request was subscribed. Disposing ends a
        // pending one with the page.
        if (presenter.adDisposables != null) {
            presenter.adDisposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void back() {
        finish();
    }
}
