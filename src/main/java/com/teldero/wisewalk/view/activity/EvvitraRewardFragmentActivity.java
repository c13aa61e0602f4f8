/*
 * Displays the game reward fragment supplied by the EvvitraGameManager singleton, under a
 * data-bound header with a back button. Leaving by the back key tears down the fragment and the ad
 * managers right away, and onDestroy runs the same teardown again. In both places exceptions
 * thrown during teardown are caught and ignored, so they cannot crash the screen while it closes.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.FrameHeaderBinding;

import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.game.reward.manager2.EvvitraAdBannerManager;
import evvitra.cn.game.reward.manager2.EvvitraAdRewardVideoManager;
import evvitra.cn.game.reward.manager2.EvvitraAdSplashManager;
import evvitra.cn.game.reward.manager2.EvvitraAdSpotManager;

/**
 * Hosts the game reward fragment from EvvitraGameManager. On leaving it destroys that fragment and
 * the four ad managers.
 */
public class EvvitraRewardFragmentActivity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvitra);
        // The fragment comes from the game manager rather than being built here, so whatever state
        // that manager holds decides what the fragment shows.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.evvitra_container, EvvitraGameManager.getInstance().getRewardFragment())
                .commit();

        FrameHeaderBinding binding = DataBindingUtil.setContentView(this , R.layout.activity_evvitra);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity leads to onDestroy, which then tears down the fragment
                // and ad managers.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A single try covers every call, so an exception from one call skips the calls after it.
        try {
            EvvitraGameManager.getInstance().getRewardFragment().destroy();
            EvvitraAdBannerManager.init().onDestroy();
            EvvitraAdSpotManager.init().onDestroy();
            EvvitraAdRewardVideoManager.init().onDestroy();
            EvvitraAdSplashManager.init().onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The back key finishes without calling super, and it runs the teardown at once instead of
        // waiting for onDestroy.
        finish();
        try {
            EvvitraGameManager.getInstance().getRewardFragment().destroy();
            EvvitraAdBannerManager.init().onDestroy();
            EvvitraAdSpotManager.init().onDestroy();
            EvvitraAdRewardVideoManager.init().onDestroy();
            EvvitraAdSplashManager.init().onDestroy();
        } catch (Exception e) {
        }
    }
}
