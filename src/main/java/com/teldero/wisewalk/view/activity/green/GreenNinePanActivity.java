/*
 * Hosts the wheel screen from the luck_wheel layout, with a LuckPanPresenter acting as both
 * controller and data-binding view model; every finished spin opens GreenAwardActivity in its fail
 * state.
 */
package com.teldero.wisewalk.view.activity.green;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.activity.BaseActivity;

import app.databinding2.LuckWheelBinding;
import app.home.LuckPanPresenter;
import app.ui.nav.view.LuckPanView;

/**
 * Wheel screen. The presenter drives it through the LuckPanView callbacks back() and
 * onSpinFinished().
 */
public class GreenNinePanActivity extends BaseActivity implements LuckPanView {
	
	public LuckPanPresenter presenter;
	public LuckWheelBinding binding;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.luck_wheel);
		binding = DataBindingUtil.setContentView(this, R.layout.luck_wheel);
		initPresenter();
	}

	public final void initPresenter(){
		// The binding must already exist here, because the presenter receives it and is then set
		// as the layout's viewModel.
		presenter = new LuckPanPresenter(this, this, binding);
		binding.setViewModel(presenter);
	}
	
	@Override
	public void back() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// While the mask is visible, back only asks the presenter to reset it; once the mask is
		// hidden, back leaves the screen as usual.
		if (binding.mask.getVisibility() == View.VISIBLE) {
			presenter.resetMask();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSpinFinished() {
		Intent intent = new Intent(GreenNinePanActivity.this, GreenAwardActivity.class);
		Bundle extras = new Bundle();
		// award is false on every spin, which GreenAwardActivity turns into the fail image.
		extras.putBoolean("award", false);
		intent.putExtras(extras);
		startActivity(intent);
	}
}
