/*
 * Sets up the invite poster page. The layout binding goes to an InviteShareViewModel, which
 * supplies the nickname and invite texts. The back button ends the page through the BackHandler
 * callback.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.ProfileBinding;
import app.viewmodel.InviteShareViewModel;
import app.ads.nav.BackHandler;

/**
 * Invite poster: the user's name, invite code and a QR code of the invite link, shared to WeChat.
 */
public class InviteShareActivity extends BaseActivity implements BackHandler {
    public ProfileBinding binding;
    public InviteShareViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_share);
        initViewModel();
    }

    public final void initViewModel() {
        // The activity is passed as the context and as each callback that the view model's
        // constructor asks for.
        viewModel = new InviteShareViewModel(this, this, this, binding);
        binding.setProfile(viewModel);
        binding.buttonBack.setOnClickListener(viewModel::onBackClick);
        // These two texts are copied from the observable fields right after the view model is
        // built.
        binding.tvProfile.setText(viewModel.nicknameText.get());
        binding.tvDescription.setText(viewModel.inviteText.get());
    }

    @Override
    public void onDestroy() {
        // disposables can be null when no request was subscribed. Disposing ends any pending work
        // together with the page.
        if (viewModel.disposables != null) {
            viewModel.disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void back() {
        finish();
    }
}
