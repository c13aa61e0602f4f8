/*
 * Base for the app's activities: it registers each created activity with the application, lays
 * content under a light status bar, drops saved fragment state and throttles repeated launches of
 * one target. On Android 8.0 it uses reflection to detect translucent or floating windows, then
 * clears the fixed orientation and ignores orientation requests. Every touch nudges the shared
 * AppConfig.roundProgress while it is idle.
 */
package com.teldero.wisewalk.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.FloatWindowProgressDto;

import app.config.AppConfig;
import app.util.DeviceUtil;
import lib.ui.helper.ActivityHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity {
  public long lastLaunchTime;
  public String lastLaunchTarget;

  /**
   * Draws a weighted random index from AppConfig.progressWeights and uses it on
   * AppConfig.progressDtoList, so both lists must line up by position.
   */
  public static FloatWindowProgressDto getCurrentProgressDto() {
    int nextProgressIndex = DeviceUtil.pickWeightedRandomIndex(AppConfig.progressWeights, 0);
    return AppConfig.progressDtoList.get(nextProgressIndex);
  }

  public final boolean unlockScreenOrientation() {
    // Only affects 8.0
    try {
      // Reads Activity's private mActivityInfo by reflection and sets its orientation to
      // unspecified; any failure is printed and returns false.
      Field ActivityInfoField = Activity.class.getDeclaredField("mActivityInfo");
      ActivityInfoField.setAccessible(true);
      ActivityInfo o = (ActivityInfo) ActivityInfoField.get(this);
      o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
      ActivityInfoField.setAccessible(false);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public final boolean isWindowTranslucent() {
    boolean result = false;
    try {
      int[] stylesable;
      // Resolves the internal Window styleable against this theme and asks the hidden
      // ActivityInfo.isTranslucentOrFloating; any exception leaves the result false.
      stylesable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(
          null);
      TypedArray ta = obtainStyledAttributes(stylesable);
      Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
      m.setAccessible(true);
      result = (boolean) m.invoke(null, ta);
      m.setAccessible(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // The bound is checked before adding, so from 95 a step of 10 lands on 105.
    if (null != AppConfig.roundProgress && !AppConfig.roundProgress.nowAnimation()) {
      FloatWindowProgressDto current = getCurrentProgressDto();
      if (AppConfig.roundProgress.getNowProgress() <= 100) {
        AppConfig.roundProgress.setProgress(AppConfig.roundProgress.getNowProgress() + current.getProgressFloat(), true, current.getProgressTime(), current.getProgressFloat());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Android 8.0 rejects a fixed orientation on translucent or floating activities during
    // creation, so it is cleared before super.onCreate.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      if (isWindowTranslucent()) {
        unlockScreenOrientation();
      }
    }
    // Dropped before super.onCreate so fragments of the previous instance are not restored.
    if (savedInstanceState != null && shouldClearFragmentState()) {
      // remove the save state from the bundle
      savedInstanceState.remove("android:support:fragments");
    }
    super.onCreate(savedInstanceState);
    WisewalkApplication.getInstance().addActivity(this);
    ActivityHelper.setup(this);
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null && shouldClearFragmentState()) {
      // remove the save state from the bundle
      outState.remove("android:support:fragments");
    }
  }

  @Override public void setRequestedOrientation(int requestedOrientation) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      if (isWindowTranslucent()) {
        return;
      }
    }
    super.setRequestedOrientation(requestedOrientation);
  }

  @SuppressLint("RestrictedApi") @Override
  public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
    // Refused launches and intents with no matching activity return silently; plain startActivity
    // calls route through here too.
    if (shouldStartActivity(intent)) {
      try {
        super.startActivityForResult(intent, requestCode, options);
      } catch (ActivityNotFoundException e) {
        return;
      }
    }
  }

  /**
   * sub class should override this to control whether to clear the fragment state
   */
  public boolean shouldClearFragmentState() {
    return true;
  }

  /**
   * The method you can call to prevent start activity more frequently
   */
  public boolean shouldStartActivity(Intent intent) {
    String currentTarget = null;
    // The target is the component class name, else the action; an intent with neither is never
    // throttled.
    if (intent.getComponent() != null) {
      currentTarget = intent.getComponent().getClassName();
    } else if (intent.getAction() != null) {
      currentTarget = intent.getAction();
    } else {
      return true;
    }

    boolean shouldStart = true;
    // Target X at uptime 5000, then again at 5800, gives 5000 >= 4800, so it is refused; the time
    // updates even when refused, so taps every 800 ms keep being refused.
    if (currentTarget.equals(lastLaunchTarget) && lastLaunchTime >= SystemClock.uptimeMillis() - 1000) shouldStart = false;

    lastLaunchTarget = currentTarget;
    lastLaunchTime = SystemClock.uptimeMillis();
    return shouldStart;
  }
}
