/*
 * Shows a screen bound to a ClosePresenter that leads on to ToReInstateActivity and passes its
 * success back to this screen's caller. next starts that activity with request code 401, and when
 * it returns RESULT_OK this activity also sets RESULT_OK and finishes, so the screen that opened
 * it (SettingActivity, with code 206) sees the success too. back and next share one one-second
 * click debounce through lastClickTime.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.databinding2.ReInstateBinding;
import app.viewmodel.ClosePresenter;
import app.ads.nav.CardItem;

public class ReInstateActivity extends BaseActivity implements CardItem {

    public ReInstateBinding binding;
    public ClosePresenter presenter;
    /**
     * Uptime of the last accepted back or next click, shared by both so one accepted tap blocks
     * the other for a second.
     */
    public long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reinstate);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reinstate);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void back() {
        if (isNotFastClick()) {        // 判断是否为快速点击，若不是，则响应点击事件
            finish();
        }
    }

    @Override
    public void next() {
        if (isNotFastClick()) {
            Intent intent = new Intent(ReInstateActivity.this, ToReInstateActivity.class);
            startActivityForResult(intent, 401);
        }
    }

    //  判斷是否為快速點擊
    public boolean isNotFastClick() {
        long currentTime = SystemClock.uptimeMillis();
        // A click within 1000 ms of the last accepted one is dropped: with lastClickTime 3000, a
        // click at 3900 gives 3000 >= 2900 and is dropped, while one at 4100 passes and moves
        // lastClickTime forward.
        if (lastClickTime >= currentTime - 1000) {        // 判断是否为快速点击
            return false;
        }
        lastClickTime = SystemClock.uptimeMillis();        // 若不是，将该时间重置
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 401:
                // Any other result keeps this screen open, so the user can try next again.
                if(resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }
    public final void initPresenter() {
        // The presenter gets this activity both as context and as the CardItem that receives back
        // and next.
        presenter = new ClosePresenter(this, this);
        binding.setPresenter(presenter);
    }
}
