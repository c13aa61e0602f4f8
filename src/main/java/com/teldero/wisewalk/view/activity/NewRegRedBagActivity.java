/*
 * Shows a data-bound reward screen whose view model reports awards through showTimesAward or
 * showAward, each of which opens GetCoinActivity for a result. A times award stores its id and
 * uses request 701: an OK result submits that id through the view model, and any other result
 * closes the screen. A plain award uses request 702, and the screen closes on whatever comes back.
 * onTimesAwarded hides the image and the button.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.config.AppConfig;
import app.databinding2.ImageButtonBinding;
import app.viewmodel.AwardPresenter;
import app.ads.nav.ProgressView;
import com.teldero.wisewalk.R;

public class NewRegRedBagActivity extends BaseActivity implements ProgressView {

    public AwardPresenter presenter;
    public ImageButtonBinding binding;
    /**
     * Set by showTimesAward and read when request 701 returns OK; it holds the id of the last
     * nonzero times award.
     */
    public String awardId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_button);
        this.binding = DataBindingUtil.setContentView(this, R.layout.image_button);
        initPresenter();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 701:
                if (resultCode == RESULT_OK) {
                    presenter.submitAward(awardId);
                } else {
                    back();
                }
                break;
            case 702:
                // Any result for 702, OK or not, closes the screen.
                back();
                break;
            default:
                break;
        }
    }


    public final void initPresenter() {
        this.presenter = new AwardPresenter(this, this);
        binding.setViewModel(presenter);
    }


    @Override
    public void back() {
        finish();
    }


    @Override
    public void showTimesAward(int award, int award_double, String award_id, String times) {

        // A zero award returns before awardId is stored or anything is launched.
        if (award == 0) {
            return;
        }
        this.awardId = award_id;

        Intent intent = new Intent(this, GetCoinActivity.class);
        Bundle extras = new Bundle();
        extras.putString("award_id", award_id);
        extras.putInt("award", award);
        extras.putInt("balance", award_double);
        extras.putString("btn_show", getResources().getString(R.string.tv_reward_with_times));
        // Both launches send btn_status 2002 and the three ad video codes; this one labels the
        // button with the times text and adds the times value.
        extras.putInt("btn_status", 2002);
        extras.putString("tt_video_code", AppConfig.ttVideoCode);
        extras.putString("tencent_video_code", AppConfig.tencentVideoCode);
        extras.putString("baidu_video_code", AppConfig.baiduVideoCode);
        extras.putBoolean("limit", false);
        extras.putBoolean("sign", false);
        extras.putBoolean("double", false);
        extras.putString("times",times);
        intent.putExtras(extras);
        startActivityForResult(intent, 701);

    }

    @Override
    public void showAward(int award, int award_double, String award_id, boolean limit) {
        if (award == 0) {
            return;
        }

        Intent intent = new Intent(this, GetCoinActivity.class);
        Bundle extras = new Bundle();
        extras.putString("award_id", award_id);
        extras.putInt("award", award);
        extras.putInt("balance", award_double);
        extras.putString("btn_show", getResources().getString(R.string.submit));
        extras.putInt("btn_status", 2002);
        extras.putString("tt_video_code", AppConfig.ttVideoCode);
        extras.putString("tencent_video_code", AppConfig.tencentVideoCode);
        extras.putString("baidu_video_code", AppConfig.baiduVideoCode);
        extras.putBoolean("limit", false);
        extras.putBoolean("sign", false);
        // Unlike the times flow, the limit argument is sent as double, while the limit extra
        // itself is always false.
        extras.putBoolean("double", limit);
        intent.putExtras(extras);
        startActivityForResult(intent, 702);

    }

    @Override
    public void onTimesAwarded() {
        binding.image.setVisibility(View.INVISIBLE);
        binding.button.setVisibility(View.INVISIBLE);
    }


}
