/*
 * Shows the stats screen: onCreate binds the layout, copies profile values from the intent extras
 * and hands them to a UserInfoEditor bound into the layout, which calls back through the ToastView
 * methods. relogin shows a blocking dialog once app-wide, guarded by AppConfig.reloginShowing,
 * which onDestroy resets if the dialog is still up.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.teldero.wisewalk.R;

import app.config.AppConfig;
import app.databinding2.StatsGridBinding;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.viewmodel.UserInfoEditor;
import app.ads.nav.ToastView;

// 活动界面
public class BodyActivity extends BaseActivity implements ToastView {
  public UserInfoEditor presenter;
  public StatsGridBinding binding;
  //属性声明
  public String sex, starSign;
  public int age, height, weight, footTarget;
  public AlertDialog reloginDialog;

  public final void initPresenter() {
    // Needs binding set first; missing extras pass null strings and zeros.
    presenter = new UserInfoEditor(this, this, sex, age, starSign, height, weight, footTarget);
    binding.setStats(presenter);
  }

  @Override public void back() {
    finish();
  }

  //再次登录的提示Dialog
  @Override
  public void relogin() {
    // The flag is global, so a dialog already shown by any activity suppresses this one; every
    // close path here clears it.
    if (AppConfig.reloginShowing) {
      return;
    }
    reloginDialog = new AlertDialog.Builder(this,R.style.DialogTheme).create();
    View view = LayoutInflater.from(this).inflate(R.layout.account_relogin_dialog, null);
    TextView tvMsg = view.findViewById(R.id.tx_content);
    Button btnSubmit = view.findViewById(R.id.btn_submit);
    Button btnCancel = view.findViewById(R.id.btn_cancel);
    tvMsg.setText(getString(R.string.account_already_login));
    // The custom view is set after show, and the dialog cannot be dismissed by back or an outside
    // touch.
    reloginDialog.show();
    reloginDialog.setCancelable(false);
    reloginDialog.setContentView(view);
    btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        reloginDialog.dismiss();
        AppConfig.reloginShowing = false;
        // Submit clears the saved login state and the cached user and activity but stays on this
        // screen; cancel instead opens LoginActivity.
        PrefHelper.saveLoginState(BodyActivity.this, "", true, false);
        UserCache.getInstance(BodyActivity.this).setUser(null);
        UserCache.getInstance(BodyActivity.this).setActivity(null);
      }
    });
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(BodyActivity.this, LoginActivity.class);
        startActivity(intent);
        reloginDialog.dismiss();
        AppConfig.reloginShowing = false;
      }
    });
    // A fixed 320 dp width, converted to pixels for the dialog window.
    int width = DeviceUtil.dpToPx(BodyActivity.this, 320);
    reloginDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    AppConfig.reloginShowing = true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.stats_layout);
    binding = DataBindingUtil.setContentView(this, R.layout.stats_layout);

    // Absent keys read as null or 0, and without extras all fields keep those defaults.
    Bundle params = getIntent().getExtras();
    if (params != null) {
      sex = params.getString("sex");
      age = params.getInt("age");
      starSign = params.getString("star");
      height = params.getInt("height");
      weight = params.getInt("weight");
      footTarget = params.getInt("foot_target");
    }
    initPresenter();
  }

  @Override
  public void onDestroy() {
    // Clears the global flag too, or no later relogin dialog would ever show.
    if (reloginDialog != null && reloginDialog.isShowing()) {
      reloginDialog.dismiss();
      AppConfig.reloginShowing = false;
    }
    super.onDestroy();
  }
}
