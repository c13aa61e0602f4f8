/*
 * Shows a data-bound reward screen. onCreate reads the award amount from the launch extras and
 * passes it to the reward view model, which calls showAward with the result. A zero award keeps
 * the screen open; any other award hands the entity to GetCoinFirstActivity and closes this
 * screen.
 */
package com.teldero.wisewalk.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ItemClickBindingBase;
import app.viewmodel.RewardPresenter;
import app.ads.nav.AwardView;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;

public class NewRedBagActivity extends BaseActivity implements AwardView {

    public ItemClickBindingBase binding;

    public int award;

    public RewardPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_click_binding_base);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read before the view model is built, since the amount is passed to it; with no
            // extras it stays 0.
            award = extras.getInt("award");
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.item_click_binding_base);
        initPresenter();
    }

    public final void initPresenter() {
        this.presenter = new RewardPresenter(this, this, award);
        binding.setViewModel(presenter);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void showAward(GetAwardNewRpEntity awardNewRp) {
        if (awardNewRp.getAward().getAward_num() == 0){
            return;
        }
        Intent intent = new Intent(this, GetCoinFirstActivity.class);
        intent.putExtra("award", awardNewRp);
        startActivity(intent);
        finish();

    }
}
