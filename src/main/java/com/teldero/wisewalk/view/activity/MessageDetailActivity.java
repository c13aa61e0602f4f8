/*
 * Shows one message whose title, text, time and id arrive as intent extras and are passed to a
 * TextFormViewModel bound to the layout; back finishes the screen at most once per second.
 */
package com.teldero.wisewalk.view.activity;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ProfileInfoBinding;
import app.viewmodel.TextFormViewModel;
import app.ads.nav.ExitHandler;
import com.teldero.wisewalk.R;

public class MessageDetailActivity extends BaseActivity implements ExitHandler{

    public ProfileInfoBinding binding;
    public TextFormViewModel presenter;
    public long lastClickTime;
    public String title;
    public String message;
    public String time;
    /**
     * Stays 0, and the three strings stay null, when the activity starts without extras.
     */
    public int id;

    @Override
    public void back() {
        if (checkClickInterval()){
            finish();
        }
    }

    public boolean checkClickInterval() {
        // A tap counts only if the last accepted tap was more than 1000 ms of uptime ago; with the
        // last tap at 4000, a tap at 4500 is ignored.
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {// 1000ms内多次点击只处理一次
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public final void initPresenter() {
        presenter = new TextFormViewModel(MessageDetailActivity.this, title, message, time,id);
        binding.setPresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Assigned before initPresenter, which sets the presenter on this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            message = bundle.getString("message");
            time = bundle.getString("time");
            id = bundle.getInt("id");
        }
        // Called after the extras are read, so the view model receives their values.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
