/*
 * Hosts five task lists in a fragment tab host, with each tab drawn by a MyTaskTabItemView that is
 * marked selected or normal. onCreate sets up the host, adds the tabs in a fixed order and paints
 * the first selection. It then listens for tab changes to keep currentTab and the indicators in
 * step. A go_tab extra of verify_tab, on launch or through onNewIntent, jumps to the verify tab by
 * position. Saved fragment state is removed both when saving and when restoring, so the tabs build
 * fresh fragments.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ActivityMyHighTaskBinding;
import app.reward.ui.DailyTaskFragment;
import app.reward.ui.EditableTaskFragment;
import app.reward.ui.HighTaskFragment2;
import app.reward.ui.NewbieTaskFragment;
import app.reward.ui.RewardTaskFragment;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.MyTaskTabItemView;

public class MyHighTaskActivity extends BaseActivity {
    public ActivityMyHighTaskBinding binding;

    public MyTaskTabItemView waitReceiveTab, receiveTab, verifyTab, notAccessTab, needFinishTab;

    /**
     * Tag of the selected tab; it starts on the first tab added and is updated by the tab-change
     * listener.
     */
    public String currentTab = "wait_receive_tab";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* 清除状态 */
        if (savedInstanceState != null && shouldClearFragmentState()) {
            // Removed before super.onCreate, because the fragment activity restores fragments from
            // this key; shouldClearFragmentState returns true here, so this runs whenever there is
            // saved state.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_my_high_task);

        initTabs();

        // The host must be set up with the fragment manager and container before any addTab call.
        binding.tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);

        waitReceiveTab = new MyTaskTabItemView(this);
        waitReceiveTab.setUp(R.string.my_wait_receive_task);
        // Tabs take positions in the order added: wait_receive 0, need_finish 1, receive 2, verify
        // 3, not_access 4.
        addTab("wait_receive_tab", waitReceiveTab, RewardTaskFragment.class);

        needFinishTab = new MyTaskTabItemView(this);
        needFinishTab.setUp(R.string.my_need_finish_task);
        addTab("need_finish_tab", needFinishTab, HighTaskFragment2.class);

        receiveTab = new MyTaskTabItemView(this);
        receiveTab.setUp(R.string.my_receive_task);
        addTab("receive_tab", receiveTab, NewbieTaskFragment.class);

        verifyTab = new MyTaskTabItemView(this);
        verifyTab.setUp(R.string.my_verify_task);
        addTab("verify_tab", verifyTab, DailyTaskFragment.class);

        notAccessTab = new MyTaskTabItemView(this);
        notAccessTab.setUp(R.string.my_not_access_task);
        addTab("not_access_tab", notAccessTab, EditableTaskFragment.class);

        // Paints the first selection directly, because the listener is attached only below.
        updateTabState(currentTab);

        binding.tabHost.setOnTabChangedListener(tabId -> {
            this.currentTab = tabId;
            updateTabState(tabId);
        });


        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try{
            // A missing extra makes equals throw on null, and the empty catch absorbs it, leaving
            // the current tab; position 3 is verify_tab by the order above.
            String go_tab=getIntent().getStringExtra("go_tab");
            if (go_tab.equals("verify_tab")){
                binding.tabHost.setCurrentTab(3);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try{
            // Same jump for an intent delivered to the running screen; changing the tab fires the
            // listener, which updates the indicators.
            String go_tab=intent.getStringExtra("go_tab");
            if (go_tab.equals("verify_tab")){
                binding.tabHost.setCurrentTab(3);
            }
        }catch (Exception e){

        }
    }

    public final void initTabs() {

    }

    @Override
    public boolean shouldClearFragmentState(){
        return true;
    }

    public final void addTab(String tag, MyTaskTabItemView tabItemView, Class<?> klass) {
        TabHost.TabSpec spec = binding.tabHost.newTabSpec(tag);
        spec.setIndicator(tabItemView);
        binding.tabHost.addTab(spec, klass, null);
    }

    public final void updateTabState(String tag) {
        // These numbers are switch labels, not tab positions: verify_tab maps to 2 although it
        // sits at position 3, and an unknown tag leaves -1 and changes no indicator.
        int i = -1;
        switch (tag) {
            case "wait_receive_tab":
                i = 0;
                break;
            case "need_finish_tab":
                i = 4;
                break;
            case "receive_tab":
                i = 1;
                break;
            case "verify_tab":
                i = 2;
                break;
            case "not_access_tab":
                i = 3;
                break;
        }
        switch (i) {
            // Each case selects exactly one indicator and resets the other four.
            case 0:
                waitReceiveTab.stateSelected();
                receiveTab.stateNormal();
                verifyTab.stateNormal();
                notAccessTab.stateNormal();
                needFinishTab.stateNormal();
                break;
            case 4:
                receiveTab.stateNormal();
                verifyTab.stateNormal();
                notAccessTab.stateNormal();
                needFinishTab.stateSelected();
                waitReceiveTab.stateNormal();
                break;
            case 1:
                receiveTab.stateSelected();
                verifyTab.stateNormal();
                notAccessTab.stateNormal();
                needFinishTab.stateNormal();
                waitReceiveTab.stateNormal();
                break;
            case 2:
                receiveTab.stateNormal();
                verifyTab.stateSelected();
                notAccessTab.stateNormal();
                needFinishTab.stateNormal();
                waitReceiveTab.stateNormal();
                break;
            case 3:
                receiveTab.stateNormal();
                verifyTab.stateNormal();
                notAccessTab.stateSelected();
                needFinishTab.stateNormal();
                waitReceiveTab.stateNormal();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // An OK result for request code 668 closes this screen as well.
            case 668:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        /* 清除状态*/
        if (outState != null && shouldClearFragmentState()) {
            // Removed after super has written it, so the saved bundle carries no fragment state to
            // restore.
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
