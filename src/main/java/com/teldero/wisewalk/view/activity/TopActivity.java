/*
 * Runs the app's main five-tab screen and, alongside it, the startup flow, child-activity results
 * and the reward-video ads. At startup it waits for the privacy-policy dialog, then asks for
 * runtime permissions. From there it gets a location fix or a one-second timeout, then either
 * uploads device info or refreshes the home tab. Results from child activities come back through
 * onActivityResult, which routes each request code to the fragment found by its tab tag. For
 * reward videos, chooseAdPlatform makes a weighted random pick among four ad sources held in
 * AppConfig.adWeights, and the matching loadX method preloads an ad. playRewardAd shows it, and
 * each close callback picks the next source and asks the presenter for the award. AppConfig's
 * static weights, fail counters and fail dates are shared with the rest of the app, and a weight
 * of -0.001 marks a source as disabled.
 */
package com.teldero.wisewalk.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.baidu.mobads.MobadsPermissionSettings;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.TuiAEntity;
import com.teldero.wisewalk.receiver.DownloadReceiver;
import com.teldero.wisewalk.view.components.FragmentTabItemView;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.TabBarBinding;
import app.net.ApiClient;
import app.util.ApkDownloader;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.LocationHelper;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.reward.ui.AdBannerFragment;
import app.reward.ui.RewardFragment;
import app.reward.ui.TaskRewardFragment;
import app.reward.ui.TaskTabFragment;
import app.viewmodel.RewardPresenter2;
import app.ads.nav.ActivityView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TopActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ActivityView, RewardVideoADListener, RewardVideoAd.RewardVideoAdListener {

    /**
     * Both rationale strings are read from the application context when this class is first
     * loaded, so WisewalkApplication must already hold its context before TopActivity is touched.
     */
    public static final String PERMISSION_RATIONALE = WisewalkApplication.getAppContext().getString(R.string.rationale_ask);
    public static final String STORAGE_RATIONALE = WisewalkApplication.getAppContext().getString(R.string.rationale_ask_storage);
    /**
     * Asked with request code 10002 by onDownloadRequested; the permission callbacks then resume
     * the deferred APK download.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
    /**
     * Same as PRIMARY_PERMISSIONS minus ACTIVITY_RECOGNITION; it is requested only when requesting
     * the primary set throws.
     */
    public static final String[] FALLBACK_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BODY_SENSORS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    public static final String[] PRIMARY_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Asked on later launches, when a device guid already exists; BODY_SENSOR_PERMISSIONS is the
     * single-entry fallback used when this request throws.
     */
    public static final String[] SENSOR_PERMISSIONS = new String[]{Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION};
    public static final String[] BODY_SENSOR_PERMISSIONS = new String[]{Manifest.permission.BODY_SENSORS};
    /**
     * Asked after the sensor set on a first resume with an existing device guid; the 6602 policy
     * path does not ask for it.
     */
    public static final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public TabBarBinding binding;
    /**
     * Tag of the selected tab; the tab-change listener keeps it current and passes it on to
     * updateTabState.
     */
    public String currentTab = "home_tab";

    /**
     * Set by setShareInfo; the share tab click uses these only when both are non-null and
     * non-empty, else it falls back to the default title and invite URL.
     */
    public String shareTitle;
    public String shareUrl;
    /**
     * Set after playRewardAd opens the tuia activity page; the next onResume consumes it to
     * preload another ad and request the award.
     */
    public boolean waitingAd;
    /**
     * Stays false until the first post on the content root runs, so global-layout callbacks during
     * initial setup are ignored.
     */
    public boolean canReact;
    public ViewGroup my;
    /**
     * SystemClock.uptimeMillis of the last allowed call: isAdRequestAllowed keeps a 3000 ms gap,
     * isNotFastClick a 1000 ms gap.
     */
    public long lastRequestTimePrimary;
    public long lastClickTimePrimary;

    /**
     * Kept so a permission result for request 10002 can start the download that
     * onDownloadRequested had to defer.
     */
    public String apkUrl;
    public String apkFileName;
    public FragmentTabItemView homeTab, recreationTab, shareTab, taskTab, profileTab;
    /**
     * Keeps registerDownloadReceiver from registering more than one DownloadReceiver per activity
     * instance.
     */
    public boolean receiverRegistered = false;
    /**
     * Ensures handleLoginState runs once, whichever comes first: a location fix, the one-second
     * timer, or a denied location permission.
     */
    public boolean locationObtained = false;
    /**
     * Limits the startup permission flow in onResume to the first resume of this instance.
     */
    public boolean firstResume = true;
    public CountDownTimer locationTimer;
    private MobPushReceiver pushReceiver;

    public TTAdNative csjAdNative;

    /**
     * A loaded csj ad waiting to be shown; playRewardAd clears it after showing, so each loaded ad
     * is shown at most once.
     */
    public TTRewardVideoAd csjRewardAd;
    public FoxCustomerTm tuiaCustomerTm;
    /**
     * Parsed from the JSON handed to onReceiveAd; its activity URL is what playRewardAd opens for
     * source 204.
     */
    public TuiAEntity tuiaEntity;
    public RewardVideoAD tencentRewardAd;
    /**
     * Set true in onADLoad; playRewardAd requires it together with a non-null tencentRewardAd
     * before it checks expiry and shows.
     */
    public boolean tencentAdLoaded;

    public RewardVideoAd baiduRewardAd;

    public RewardPresenter2 presenter;

    /**
     * Chosen ad source: 201 to 204 map to weight indices 0 to 3 (tencent, csj, baidu, tuia), and
     * 200 means none is chosen, for which playRewardAd only shows the not-ready toast.
     */
    public int adPlatform = 200;

    /**
     * Invite code seen at the last onResume; a different stored code triggers refreshUserStatus.
     */
    public String inviteCode;

    /**
     * lastLayoutHeight of 0 means no height recorded yet; baiduRetryCount counts loadBaiduAd
     * loads, is capped at 5, and is not reset anywhere in this class.
     */
    public int lastLayoutHeight = 0;
    public int baiduRetryCount = 0;

    /**
     * Returning true makes both onSaveInstanceState and onCreate drop the FragmentManager's saved
     * state.
     */
    @Override
    public boolean shouldClearFragmentState() {
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first so the bundle already holds the fragment key when it is removed; the
        // tab host then builds new fragments on recreation instead of restoring old ones.
        super.onSaveInstanceState(outState);
        // Check if the fragment state needs to be cleared
        if (outState != null && shouldClearFragmentState()) {
            // Remove FragmentManager's saved state to prevent automatic restoration
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clear saved instance state if necessary to start fresh
        if (savedInstanceState != null && shouldClearFragmentState()) {
            // Must happen before super.onCreate, which is where the fragment manager would read
            // this key back.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Every later step reads views through binding, so this must come first.
        binding = (TabBarBinding) DataBindingUtil.setContentView(this, R.layout.tab_bar);

        // The pref can only switch ads off; a missing or true value leaves AppConfig.AD_ENABLED
        // unchanged.
        if (!PrefHelper.getBooleanPref(this, PrefKeys.AD_ENABLED_PREF, true)) {
            AppConfig.AD_ENABLED = false;
        }

        // The presenter is built before the tabs and listeners, which call into it later.
        initPresenter();


        // Each tab's fragment is attached inside centerPanel.
        binding.tabHost.setup(this, getSupportFragmentManager(), R.id.centerPanel);

        // Add tabs with their corresponding class objects
        homeTab = new FragmentTabItemView(this);
        homeTab.setUp(R.drawable.tabhome_s, R.drawable.tabhome, R.string.homepage);
        // Insertion order fixes the indices that setCurrentTab uses elsewhere: 0 home_tab, 1
        // task_tab, 2 share_tab, 3 recreation_tab, 4 profile_tab.
        addTab("home_tab", homeTab, TaskRewardFragment.class);

        taskTab = new FragmentTabItemView(this);
        taskTab.setUp(R.drawable.tabtask_s, R.drawable.tabtask, R.string.paozu);
        addTab("task_tab", taskTab, TaskTabFragment.class);

        shareTab = new FragmentTabItemView(this);

        // No fragment class and no setUp: the click listener set on tab index 2 further down
        // replaces tab switching with opening a login or web page.
        addTab("share_tab", shareTab, null);

        recreationTab = new FragmentTabItemView(this);
        recreationTab.setUp(R.drawable.tabrec_s, R.drawable.tabrec, R.string.entertainment);
        addTab("recreation_tab", recreationTab, RewardFragment.class);

        profileTab = new FragmentTabItemView(this);
        profileTab.setUp(R.drawable.tabme_s, R.drawable.tabme, R.string.profile);
        addTab("profile_tab", profileTab, AdBannerFragment.class);
        // Highlights the default home tab; afterwards the change listener keeps currentTab and the
        // highlighting in step.
        updateTabState(currentTab);

        binding.tabHost.setOnTabChangedListener(tabId -> {
            currentTab = tabId;
            updateTabState(tabId);
        });

        // Skipped on the two brands checked here and once NOTIFICATION_PROMPTED is set;
        // showNotificationPrompt sets that flag only when it actually shows its dialog.
        if (!DeviceInfo.getBrand().equalsIgnoreCase("vivo") && !DeviceInfo.getBrand().equalsIgnoreCase("oppo") && !Boolean.valueOf(PrefHelper.getBooleanPref(this, PrefKeys.NOTIFICATION_PROMPTED, false))) {
            showNotificationPrompt();
        }
        registerPushReceiver();

        // leftPanel gets a negative right margin of AppConfig.NAV_OFFSET, and centerPanel the same
        // offset as a positive right margin plus 44 dp, converted to pixels, at the bottom.
        DeviceUtil.setViewMargins(binding.leftPanel, 0, 0, -AppConfig.NAV_OFFSET, 0);
        DeviceUtil.setViewMargins(binding.centerPanel, 0, 0, AppConfig.NAV_OFFSET, DeviceUtil.dpToPx(this, 44.0F));

        // Start event; the timestamp is sent as a millisecond string.
        EventTracker.getInstance(this).trackEvent("1001", "bbw_start", System.currentTimeMillis() + "", null, null, null, null, null);

        // The result code of the push switch-on is ignored.
        VUpsManager.getInstance().turnOnPush(this, new UPSTurnCallback() {
            @Override
            public void onResult(CodeResult result) {

            }
        });

        // Starts the endless scale loop on tabIconOne.
        startBannerBlink();
        // Tab index 2 is share_tab; this listener takes over its taps.
        binding.tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报邀请好友数据
                EventTracker.getInstance(TopActivity.this).trackEvent("1001_4", "bbw_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);
                // An empty or missing INVITE_CODE pref counts as not logged in and opens
                // LoginActivity.
                String access_token = PrefHelper.getStringPref(TopActivity.this, PrefKeys.INVITE_CODE, "");
                if (access_token == null || "".equals(access_token)) {
                    Intent loginIntent = new Intent(TopActivity.this, LoginActivity.class);
                    TopActivity.this.startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(TopActivity.this, WebActivity.class);
                    Bundle b = new Bundle();
                    // Uses the title and URL from setShareInfo only when both are present;
                    // otherwise the share_title string and ApiClient.inviteFriendsUrl are used.
                    if (shareTitle != null && shareUrl != null && !shareTitle.equals("") && !shareUrl.equals("")) {
                        b.putString("title", shareTitle);
                        b.putString("url", shareUrl);
                    } else {
                        b.putString("title", TopActivity.this.getResources().getString(R.string.share_title));
                        b.putString("url", ApiClient.inviteFriendsUrl);
                    }
                    // Extra "from" = 3001 goes to WebActivity with the title and url.
                    b.putInt("from", 3001);
                    intent.putExtras(b);
                    TopActivity.this.startActivity(intent);
                }
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The content root must be set before observeLayoutChanges, which posts to it and watches
        // its layouts.
        my = (ViewGroup) findViewById(android.R.id.content);

        observeLayoutChanges();

        // On a first run this opens the policy dialog; its answer comes back in onActivityResult
        // under 6601.
        checkPrivacyPolicy();
        // Deep-link tab selection: if there are no extras or no go_tab, the NullPointerException
        // is swallowed by the empty catch and the home tab stays selected.
        Bundle bb = getIntent().getExtras();
        try {
            String tab = bb.getString("go_tab");
            if (tab.equals("recreation_tab")) {
                binding.tabHost.setCurrentTab(3);
                boolean readArticle = bb.getBoolean("read", false);
                if (readArticle) {
                    // The 100 ms delay gives the tab switch time to attach the recreation
                    // fragment; if it is still missing, the cast or call fails silently.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).setupNewsLayout();
                            } catch (Exception e) {
                            }
                        }

                    }, 100L);
                }
            } else if (tab.equals("task_tab")) {
                // The task fragment is looked up right after the switch; any failure to find or
                // cast it is swallowed by the outer catch.
                binding.tabHost.setCurrentTab(1);
                ((TaskTabFragment) getSupportFragmentManager().findFragmentByTag("task_tab")).resetTabPosition();
            } else if (tab.equals("profile_tab")) {
                binding.tabHost.setCurrentTab(4);
            } else if (tab.equals("home_tab")) {
                binding.tabHost.setCurrentTab(0);
            }

        } catch (Exception ex) {

        }
        MobadsPermissionSettings.setPermissionAppList(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.tabHost.getTabWidget().setEnabled(true);
        // AppConfig.pendingValue is one-shot: it is cleared whether the recreation fragment
        // accepted it or was missing.
        String jump_action = AppConfig.pendingValue;
        if (jump_action != null && jump_action.length() > 0) {
            try {
                ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).notifyPresenter(AppConfig.pendingValue);
                AppConfig.pendingValue = null;
            } catch (Exception e) {
                AppConfig.pendingValue = null;
            }
        }
        // Runs once per instance and only when the policy is already accepted; when it is accepted
        // later, the 6602 branch in onActivityResult repeats these steps.
        if (firstResume) {
            // 检查隐私政策是否同意
            if (Boolean.valueOf(PrefHelper.getBooleanPref(this, PrefKeys.POLICY_ACCEPTED, false))) {
                String device_guid = PrefHelper.getDeviceGuid(this);
                // No guid yet: location comes first, either directly or after the grant reaches
                // onPermissionsGranted, and it ends in handleLoginState and uploadDeviceInfo.
                if (device_guid == null || "".equals(device_guid)) {
                    // 初始化并申请权限
                    if (EasyPermissions.hasPermissions(this, PRIMARY_PERMISSIONS)) {
                        startLocationTracking();
                    } else {
                        // FALLBACK_PERMISSIONS is asked only if requesting PRIMARY_PERMISSIONS
                        // throws.
                        try {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, PRIMARY_PERMISSIONS);
                        } catch (Exception e) {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, FALLBACK_PERMISSIONS);
                        }

                    }
                } else {

                    // A guid exists, so registration is marked done and the home tab refreshes at
                    // once; only the missing permission sets are then asked.
                    AppConfig.uploadDone = true;
                    refreshHomeTab();
                    if (!EasyPermissions.hasPermissions(this, SENSOR_PERMISSIONS)) {
                        try {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, SENSOR_PERMISSIONS);
                        } catch (Exception e) {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, BODY_SENSOR_PERMISSIONS);
                        }
                    }
                    if (!EasyPermissions.hasPermissions(this, BASIC_PERMISSIONS)) {
                        EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, BASIC_PERMISSIONS);
                    }
                }

            }
            firstResume = false;
        }


        // No invite code hides the action button and clears the cached share info. With a code,
        // user status reloads when the button is hidden or the code has changed. Example: "" on
        // one resume, then "abc" on the next, refreshes because the button is hidden.
        String invite_code = PrefHelper.getStringPref(WisewalkApplication.getAppContext(), PrefKeys.INVITE_CODE, "");
        if (invite_code == null || "".equals(invite_code)) {
            binding.actionButton.setVisibility(View.INVISIBLE);
            AppConfig.CACHED_SHARE_INFO = null;
        } else {
            if (binding.actionButton.getVisibility() == View.INVISIBLE) {
                refreshUserStatus();
            } else {
                if (inviteCode == null || !inviteCode.equals(invite_code)) {
                    refreshUserStatus();
                }
            }
            inviteCode = invite_code;

        }

        // Asked on every resume on that brand, not only the first.
        if (DeviceInfo.getBrand().equalsIgnoreCase("oppo")) {
            HeytapPushManager.requestNotificationPermission();
        }

        // Returning from the tuia page: preload the next ad, ask for the award, and clear the flag
        // so this happens once per opening.
        if (waitingAd) {
            chooseAdPlatform();
            if (presenter != null) {
                presenter.requestAward();
            }
            waitingAd = false;
        }

    }

    @Override
    public void loadInviteCode() {
        // Refreshes the cached inviteCode from prefs without running the onResume comparison.
        inviteCode = PrefHelper.getStringPref(this, PrefKeys.INVITE_CODE, "");
    }

    public final void observeLayoutChanges() {
        // The post runs after the pending layout pass, so canReact turns true only once the first
        // layout is done; earlier onGlobalLayout calls return straight away.
        my.post(new Runnable() {
            public void run() {
                canReact = true;
            }
        });
        // Called on every layout of the content root for the activity's lifetime.
        my.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!canReact) {
                    return;
                }
                updateRecreationLayout(my);
            }
        });
    }

    /**
     * Sends height changes of the content root to the recreation fragment. Example: first call
     * stores 1920; a later 1200 sends -720 and stores 1200; going back to 1920 sends +720.
     */
    public void updateRecreationLayout(ViewGroup v) {
        int currentHeight = v.getHeight();
        // The first measured height becomes the baseline, so no change is sent for it.
        if (lastLayoutHeight == 0) lastLayoutHeight = currentHeight;
        if (lastLayoutHeight != currentHeight) {
            int diff = currentHeight - lastLayoutHeight;
            // The recreation fragment may be missing or not yet attached; the change is then
            // dropped, but the new height is still stored.
            try {
                ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).updateLayoutHeight(true, diff);
            } catch (Exception e) {

            }
            lastLayoutHeight = currentHeight;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // The tab widget stays disabled while paused and is enabled again in onResume.
        binding.tabHost.getTabWidget().setEnabled(false);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        try {
            AdBannerFragment profileFragment = (AdBannerFragment) getSupportFragmentManager().findFragmentByTag("profile_tab");
            // The profile fragment gets the first chance to consume back. If it is missing or has
            // no iFlytek video ad that takes it, the close dialog opens with request 6604.
            if (profileFragment.iflyVideoAd != null && profileFragment.iflyVideoAd.backPressed()) {
                return;
            }
        } catch (Exception e) {

        }
        // The close dialog answers with request 6604, where RESULT_OK finishes and exits the app.
        openCloseDialog();
    }

    /**
     * Both animations load R.anim.scale_animation. The end listener hands itself to each new
     * instance, so the animation restarts after every run for as long as the activity lives.
     */
    public final void startBannerBlink() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation fadeIn = AnimationUtils.loadAnimation(TopActivity.this, R.anim.scale_animation);
                fadeIn.setAnimationListener(this);
                binding.tabIconOne.startAnimation(fadeIn);
            }

        });
        binding.tabIconOne.startAnimation(fadeOut);
    }

    /**
     * Only custom messages do anything: each one opens a non-cancelable dialog with its content.
     * The other callbacks are empty.
     */
    public final void registerPushReceiver() {
        pushReceiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {

                AlertDialog dialog = new AlertDialog.Builder(TopActivity.this, R.style.dialog).create();

                LayoutInflater inflater = LayoutInflater.from(TopActivity.this);
                View view = inflater.inflate(R.layout.alert_dialog_1, null);
                TextView content = (TextView) view.findViewById(R.id.alert_content);
                RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.button_layout);
                Button confirm = (Button) view.findViewById(R.id.alert_confirm);

                // The cancel row is hidden, so the confirm button is the only way to close the
                // dialog.
                cancelLayout.setVisibility(View.GONE);
                content.setText(message.getContent());
                // The dialog is shown before setContentView, and the layout then replaces the
                // builder's default content in the created window.
                dialog.show();
                dialog.setCancelable(false);
                dialog.setContentView(view);
                confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }

                });
                // Width fixed at 320 dp in pixels after show, height wraps content.
                dialog.getWindow().setLayout(DeviceUtil.dpToPx(TopActivity.this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {

            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {

            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {

            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {

            }
        };
        // Removed again in onDestroy with the same reference.
        MobPush.addPushReceiver(pushReceiver);
    }

    /**
     * Only the four fragment-backed tags change highlighting; share_tab and unknown tags leave
     * every tab as it is.
     */
    public final void updateTabState(String tabId) {
        switch (tabId) {
            case "home_tab":
                homeTab.stateSelected();
                recreationTab.stateNormal();
                taskTab.stateNormal();
                profileTab.stateNormal();
                break;
            case "recreation_tab":
                homeTab.stateNormal();
                recreationTab.stateSelected();
                taskTab.stateNormal();
                profileTab.stateNormal();
                break;
            case "task_tab":
                homeTab.stateNormal();
                recreationTab.stateNormal();
                taskTab.stateSelected();
                profileTab.stateNormal();
                break;
            case "profile_tab":
                homeTab.stateNormal();
                recreationTab.stateNormal();
                taskTab.stateNormal();
                profileTab.stateSelected();
                break;
        }
    }

    /**
     * fragmentClass may be null, as the share tab passes.
     */
    public final void addTab(String tag, FragmentTabItemView view, Class<?> fragmentClass) {
        TabHost.TabSpec spec = binding.tabHost.newTabSpec(tag);
        spec.setIndicator(view);
        binding.tabHost.addTab(spec, fragmentClass, null);
    }

    public final void checkPrivacyPolicy() {
        // A missing POLICY_ACCEPTED pref counts as not accepted.
        boolean policyAccepted = Boolean.valueOf(PrefHelper.getBooleanPref(TopActivity.this, PrefKeys.POLICY_ACCEPTED, false));
        if (!policyAccepted) {
            // 打开隐私政策弹窗
            Intent intent = new Intent(TopActivity.this, DialogPolicyActivity.class);
            // 6601 is handled in onActivityResult: RESULT_OK exits the app, 0 reopens this dialog, and
            // 6602 runs the permission steps.
            startActivityForResult(intent, 6601);
        } else {
            // Policy already accepted: the grant is re-submitted to MobSDK on every creation.
            MobSDK.submitPolicyGrantResult(true, null);
            String brand = android.os.Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("HUAWEI")) {
                handleHuaweiDevice();
            }
        }
    }

    /**
     * Empty body, so the brand checks that call it have no effect.
     */
    public final void handleHuaweiDevice() {
    }

    /**
     * Dispatches by request code. Fragments are found by tab tag and cast, and any exception, such
     * as a missing fragment or null data, is swallowed so a result never crashes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 and 9001 with RESULT_OK switch to recreation_tab (index 3).
        if (requestCode == 101 || requestCode == 9001) {
            if (resultCode == RESULT_OK) {
                binding.tabHost.setCurrentTab(3);
            }
        } else if (requestCode == 206) {
            // 206 with RESULT_OK asks the home fragment to sync its balance with argument 0.
            try {
                if (resultCode == RESULT_OK) {
                    ((TaskRewardFragment) getSupportFragmentManager().findFragmentByTag("home_tab")).syncBalance(0);

                }
            } catch (Exception e) {

            }
        } else if (requestCode == 7001) {
            // 7001: only a successful parse goes on to handleHuaweiAuth, whose body is empty.
            boolean result = HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data).isSuccess();
            if (result) {
                HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data);
                try {
                    handleHuaweiAuth();
                } catch (Exception e) {

                }
            }
        } else if (requestCode == 501) {
            // 501 and 502 report to the home fragment; 502 passes the "c" extra, with 0 when it is
            // absent.
            try {
                if (resultCode == RESULT_OK) {
                    ((TaskRewardFragment) getSupportFragmentManager().findFragmentByTag("home_tab")).sendVideoCodes();
                }
            } catch (Exception e) {

            }
        } else if (requestCode == 502) {
            try {
                if (resultCode == RESULT_OK) {
                    ((TaskRewardFragment) getSupportFragmentManager().findFragmentByTag("home_tab")).updateCount(data.getIntExtra("c", 0));
                }
            } catch (Exception e) {

            }
        } else if (requestCode == 601) {
            // 601 and 602 refresh the task fragment's daily and new sections.
            try {
                if (resultCode == RESULT_OK) {
                    ((TaskTabFragment) getSupportFragmentManager().findFragmentByTag("task_tab")).refreshEverydayTab();
                }
            } catch (Exception e) {

            }
        } else if (requestCode == 602) {
            try {
                if (resultCode == RESULT_OK) {
                    ((TaskTabFragment) getSupportFragmentManager().findFragmentByTag("task_tab")).refreshNewTab();
                }
            } catch (Exception e) {

            }
        } else if (requestCode == 503) {
            // 503 passes the "c" extra, defaulting to 0, to the recreation fragment's sleep reward
            // request.
            if (resultCode == RESULT_OK) {
                try {
                    ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).requestSleepReward(data.getIntExtra("c", 0));
                } catch (Exception e) {

                }
            }
        } else if (requestCode == 401) {
            // 401 tells the recreation fragment an award was granted, only on RESULT_OK.
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).notifyAwardGranted();
            } catch (Exception e) {

            }
        } else if (requestCode == 6666) {
            // 6666 with RESULT_OK switches to task_tab (index 1) and resets its inner tab
            // position.
            if (resultCode != RESULT_OK) {
                return;
            }
            binding.tabHost.setCurrentTab(1);
            try {
                ((TaskTabFragment) getSupportFragmentManager().findFragmentByTag("task_tab")).resetTabPosition();
            } catch (Exception e) {

            }
        } else if (requestCode == 6603) {
            // 6603 comes from openCoinActivity; any result code clears the stay-on-page flag.
            try {
                ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).setStayOnPage(false);
            } catch (Exception e) {

            }
        } else if (requestCode == 6601) {
            // RESULT_OK stops the home tasks and exits the app, as GreenTopActivity does; 6602
            // is the grant.
            if (resultCode == RESULT_OK) {
                try {
                    ((TaskRewardFragment) getSupportFragmentManager().findFragmentByTag("home_tab")).stopTasks();
                } catch (Exception e) {

                }
                WisewalkApplication.getInstance().exitApp();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled policy dialog is opened again, so the user gets past it only by
                // accepting or exiting.
                Intent intent = new Intent(this, DialogPolicyActivity.class);
                startActivityForResult(intent, 6601);
            } else if (resultCode == 6602) {
                // Acceptance mirrors the first-resume flow in onResume, except that
                // BASIC_PERMISSIONS is not asked here.
                MobSDK.submitPolicyGrantResult(true, null);
                String device_guid = PrefHelper.getDeviceGuid(TopActivity.this);
                if (device_guid == null || "".equals(device_guid)) {
                    // 初始化并申请权限
                    if (EasyPermissions.hasPermissions(this, PRIMARY_PERMISSIONS)) {
                        startLocationTracking();
                    } else {
                        try {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, PRIMARY_PERMISSIONS);
                        } catch (Exception e) {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, FALLBACK_PERMISSIONS);
                        }

                    }
                } else {
                    AppConfig.uploadDone = true;
                    refreshHomeTab();
                    if (!EasyPermissions.hasPermissions(this, SENSOR_PERMISSIONS)) {
                        try {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, SENSOR_PERMISSIONS);
                        } catch (Exception e) {
                            EasyPermissions.requestPermissions(this, PERMISSION_RATIONALE, 10001, BODY_SENSOR_PERMISSIONS);

                        }
                    }
                }
                // 华为处理
                String brand = android.os.Build.BRAND;
                if (!TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("HUAWEI")) {
                    handleHuaweiDevice();
                }
            }
        } else if (requestCode == 6604) {
            // Only RESULT_OK from the close dialog exits; any other result keeps the activity
            // open.
            if (resultCode == RESULT_OK) {
                finish();
                WisewalkApplication.getInstance().exitApp();
            }

        }
    }

    public final void handleHuaweiAuth() throws ParseException {

    }

    /**
     * The two 0L arguments go to LocationHelper.startLocating unchanged. A one-second
     * CountDownTimer races the first fix so that login handling never waits longer than that.
     */
    public final void startLocationTracking() {
        LocationHelper.startLocating(this, 0L, 0L, new LocationHelper.LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onLocationChanged(Location location) {
                // Every fix updates AppConfig's city and coordinates; only the first also runs
                // handleLoginState, and locating stops after it.
                String cityName = LocationHelper.getLocality(TopActivity.this, location.getLatitude(), location.getLongitude());
                AppConfig.locationCity = cityName;
                AppConfig.latitude = location.getLatitude();
                AppConfig.longitude = location.getLongitude();
                if (!locationObtained) {
                    handleLoginState();
                    locationObtained = true;
                }
                LocationHelper.stopLocating();
            }

            @Override
            public void onLocationReceived(Location lastLocation) {
            }

        });

        // One-shot fallback. Example: a fix at 400 ms runs handleLoginState there, and at 1000 ms
        // onFinish sees the flag and skips. With no fix, onFinish runs it without coordinates.
        locationTimer = new CountDownTimer(1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!locationObtained) {
                    handleLoginState();
                    locationObtained = true;
                }
            }

        };
        locationTimer.start();
    }

    public final void handleLoginState() {
        // Without a device guid the device is registered first (its result refreshes the home
        // tab). With one, the home tab is refreshed directly.
        String device_guid = PrefHelper.getDeviceGuid(this);
        // An empty or missing guid goes to uploadDeviceInfo.
        if (device_guid == null || "".equals(device_guid)) {
            presenter.uploadDeviceInfo();
        } else {
            AppConfig.uploadDone = true;
            refreshHomeTab();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to EasyPermissions together with this activity, which implements its
        // PermissionCallbacks: onPermissionsGranted and onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Location tracking starts only when a location permission is among those granted and
        // login handling has not yet run.
        if (requestCode == 10001 && !locationObtained) {
            try {
                for (String s : perms) {
                    if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || s.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        startLocationTracking();
                        break;
                    }
                }
            } catch (Exception e) {

            }

        }
        // 10002 grant resumes the stored APK download, limited to one start per second by
        // isNotFastClick.
        if (requestCode == 10002 && apkUrl != null && apkFileName != null) {
            if (isNotFastClick()) {
                registerDownloadReceiver();
                ApkDownloader.downloadApk(this, apkUrl, getResources().getString(R.string.app_name), apkFileName);
            }

        }
        // Each granted permission is reported to MobadsPermissionSettings; a BODY_SENSORS grant
        // also notifies the home fragment and ends the loop there.
        if (requestCode == 10001) {
            try {
                for (String s : perms) {
                    if (s.equals(Manifest.permission.BODY_SENSORS)) {
                        ((TaskRewardFragment) getSupportFragmentManager().findFragmentByTag("home_tab")).onSensorPermissionGranted();
                        break;
                    }
                    if (s.equals(Manifest.permission.READ_PHONE_STATE)) {
                        MobadsPermissionSettings.setPermissionReadDeviceID(true);
                    } else if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        MobadsPermissionSettings.setPermissionLocation(true);
                    } else if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MobadsPermissionSettings.setPermissionStorage(true);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denied permissions are reported to MobadsPermissionSettings as false.
        if (requestCode == 10001) {
            try {
                for (String s : perms) {
                    if (s.equals(Manifest.permission.READ_PHONE_STATE)) {
                        MobadsPermissionSettings.setPermissionReadDeviceID(false);
                    } else if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        MobadsPermissionSettings.setPermissionLocation(false);
                    } else if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MobadsPermissionSettings.setPermissionStorage(false);
                    }
                }
            } catch (Exception e) {

            }
        }
        // A denied location permission still moves startup on: handleLoginState runs without
        // coordinates, and the flag keeps the timer or a later grant from running it again.
        if (requestCode == 10001 && !locationObtained) {
            for (String s : perms) {
                if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || s.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    handleLoginState();
                    locationObtained = true;
                    break;
                }
            }
        }
        if (requestCode == 10002 && apkUrl != null && apkFileName != null) {
            if (isNotFastClick()) {
                registerDownloadReceiver();
                ApkDownloader.downloadApk(this, apkUrl, getResources().getString(R.string.app_name), apkFileName);
            }

        }
    }


    @Override
    public void refreshHomeTab() {
        try {
            ((TaskRewardFragment) getSupportFragmentManager().findFragmentByTag("home_tab")).refreshTasks();
        } catch (Exception e) {

        }
    }

    public final void openCloseDialog() {
        // Result 6604 is handled in onActivityResult.
        Intent intent = new Intent(this, CloseDialogActivity.class);
        startActivityForResult(intent, 6604);
    }

    public final void registerDownloadReceiver() {
        // A single receiver for DownloadManager.ACTION_DOWNLOAD_COMPLETE is registered on the
        // first download request of this instance.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(new DownloadReceiver(), filter);
            receiverRegistered = true;
        }
    }

    public final void showNotificationPrompt() {
        // Shown only while notifications are disabled; the flag is saved before showing, so the
        // prompt appears once even if dismissed.
        boolean notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!notificationEnabled) {
            PrefHelper.setBooleanPref(TopActivity.this, PrefKeys.NOTIFICATION_PROMPTED, true);
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).create();
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.alert_dialog_2, null);
            Button cancel = (Button) view.findViewById(R.id.alert_cancel);
            Button confirm = (Button) view.findViewById(R.id.alert_confirm);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(view);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });
            confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // The settings intent carries the package and uid under both the platform
                        // extra keys and the app_package and app_uid keys. If no screen handles
                        // it, startActivity throws and the catch opens the app details page
                        // instead.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        intent.putExtra("extra_prefs_show_button_bar", true);
                        startActivity(intent);
                    } catch (Exception ex) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                    dialog.dismiss();
                }

            });
            // Width fixed at 320 dp in pixels after show, height wraps content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String tab = intent.getStringExtra("go_tab");
            if (tab.equals("recreation_tab")) {
                binding.tabHost.setCurrentTab(3);

                boolean readArticle = intent.getBooleanExtra("read", false);
                if (readArticle) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).setupNewsLayout();
                            } catch (Exception e) {
                            }
                        }

                    }, 100L);
                }
            } else if (tab.equals("task_tab")) {
                binding.tabHost.setCurrentTab(1);
                ((TaskTabFragment) getSupportFragmentManager().findFragmentByTag("task_tab")).resetTabPosition();
            } else if (tab.equals("profile_tab")) {
                binding.tabHost.setCurrentTab(4);
            } else if (tab.equals("home_tab")) {
                binding.tabHost.setCurrentTab(0);
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Allows at most one call per second. Example: last allowed 5000, now 5800 gives 5000 >= 4800,
     * so false and nothing stored; now 6200 gives 5000 < 5200, so true and the time is stored.
     */
    public boolean isNotFastClick() {
        long lastClickTime = lastClickTimePrimary;
        long nowTime = SystemClock.uptimeMillis();
        if (lastClickTime >= nowTime - 1000L) {
            return false;
        } else {
            lastClickTimePrimary = SystemClock.uptimeMillis();
            return true;
        }
    }


    /**
     * Stores the share title and URL used by the share tab and loads the thumbnail into
     * tabIconOne, showing share_btn_top while loading or on error.
     */
    public void setShareInfo(String title, String url, String thumbURL) {
        shareTitle = title;
        shareUrl = url;
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.share_btn_top).error(R.drawable.share_btn_top);
        Glide.with(TopActivity.this).load(thumbURL).apply(requestOptions).into(binding.tabIconOne);
    }

    // Handler that holds the activity through a WeakReference
    public static class TopActivityHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a finished activity alive; once it is
         * collected, messages are ignored.
         */
        public final WeakReference<TopActivity> activityRef;

        public TopActivityHandler(TopActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TopActivity activity = activityRef.get();
            super.handleMessage(msg);
            if (activity != null) {
                // 3001 goes to profile_tab (index 4), 3002 to recreation_tab (index 3), 3003 opens
                // OrderListActivity, and 3005 reloads user status only while the action button is
                // hidden.
                switch (msg.what) {
                    case 3001:
                        activity.getBinding().tabHost.setCurrentTab(4);
                        break;
                    case 3002:
                        activity.getBinding().tabHost.setCurrentTab(3);
                        break;
                    case 3003:
                        // 打开记录页面
                        Intent orderIntent = new Intent(activity, OrderListActivity.class);
                        activity.startActivity(orderIntent);
                        break;
                    case 3005:
                        if (activity.getBinding().actionButton.getVisibility() == View.INVISIBLE) {
                            activity.refreshUserStatus();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    public final void initPresenter() {
        // The activity is passed twice, with the binding; the presenter is rebuilt on each
        // creation.
        presenter = new RewardPresenter2(this, this, binding);
    }

    @Override
    public void onVideoDownloadSuccess() {
        // The baidu callbacks record the same event with the last argument as the action: receive,
        // click or show.
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.BAIDU_CODE_ID, "receive");
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void playCompletion() {

    }

    @Override
    public void onAdClick() {
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.BAIDU_CODE_ID, "click");
    }

    @Override
    public void onAdShow() {
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.BAIDU_CODE_ID, "show");
    }

    @Override
    public void onAdClose(float v) {
        // The shown ad is dropped, the next source is chosen and preloaded, then the award is
        // requested.
        baiduRewardAd = null;
        chooseAdPlatform();
        if (presenter != null) {
            presenter.requestAward();
        }
    }

    @Override
    public void onAdFailed(String s) {
        EventTracker.getInstance(this).trackAdEvent("2112", "noad", System.currentTimeMillis() + "", null, null, null, null, s, AppConfig.BAIDU_CODE_ID, null);
        AppConfig.baiduFailCount++;
        if (AppConfig.baiduFailCount >= 15) {
            AppConfig.adWeights.set(2, -0.001);
            PrefHelper.setStringPref(TopActivity.this, PrefKeys.BAIDU_FAIL_DATE, TimeUtil.getToday());
        }

        // Posted on the main looper, so loadBaiduAd runs on the UI thread whichever thread
        // reported the failure.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟1秒处理下一阶段
                loadBaiduAd();
            }
        }, 1000L);

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADLoad() {
        // The loaded flag is what playRewardAd checks for the tencent source.
        tencentAdLoaded = true;
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.TENCENT_CODE_ID, "receive");
    }

    @Override
    public void onADShow() {
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.TENCENT_CODE_ID, "show");
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onADClick() {
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.TENCENT_CODE_ID, "click");
    }

    @Override
    public void onADClose() {
        // As with the other sources, closing drops the ad, preloads the next and requests the
        // award.
        tencentRewardAd = null;
        chooseAdPlatform();
        if (presenter != null) {
            presenter.requestAward();
        }
    }

    @Override
    public void onError(AdError adError) {
        // Two codes disable the tencent weight at once; two others count in
        // AppConfig.tencentFailCount and disable it on the third. Other codes are only logged, and
        // no reload starts here.
        EventTracker.getInstance(this).trackAdEvent("2111", "noad", System.currentTimeMillis() + "", null, null, null, null, adError.getErrorCode() + "", AppConfig.TENCENT_CODE_ID, adError.getErrorMsg());
        if (adError.getErrorCode() == 6000 || adError.getErrorCode() == 5004) {
            AppConfig.adWeights.set(0, -0.001);
            PrefHelper.setStringPref(TopActivity.this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
        }
        if (adError.getErrorCode() == 3001 || adError.getErrorCode() == 3003) {
            AppConfig.tencentFailCount++;
            if (AppConfig.tencentFailCount >= 3) {
                AppConfig.adWeights.set(0, -0.001);
                PrefHelper.setStringPref(TopActivity.this, PrefKeys.TENCENT_FAIL_DATE, TimeUtil.getToday());
            }
        }
    }

    public TabBarBinding getBinding() {
        return binding;
    }

    @Override
    public void chooseAdPlatform() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 4) {
            int platformIndex = DeviceUtil.pickWeightedRandomIndex(AppConfig.adWeights, 50);
            if (platformIndex != -1) {
                switch (platformIndex) {
                    case 0:
                        adPlatform = 201;
                        break;
                    case 1:
                        adPlatform = 202;
                        break;
                    case 2:
                        adPlatform = 203;
                        break;
                    case 3:
                        adPlatform = 204;
                        break;
                }
            } else {
                adPlatform = 200;
            }
            switch (adPlatform) {
                case 201:
                    loadTencentAd();
                    break;
                case 202:
                    loadCsjAd();
                    break;
                case 203:
                    loadBaiduAd();
                    break;
                case 204:
                    loadTuiaAd();
                    break;
            }
        }

    }


    public final void loadTencentAd() {
        // A weight of -0.001 marks the platform as disabled
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 1) {
            if (AppConfig.adWeights.get(0).doubleValue() == -0.001) {
                chooseAdPlatform();
                return;
            }
        }
        // The sentinel check above re-runs chooseAdPlatform when this source is disabled, so only
        // an enabled source gets this far.
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.TENCENT_CODE_ID, "load");
        // A new ad object on every call, with this activity as its listener.
        tencentRewardAd = new RewardVideoAD(this, AppConfig.TENCENT_CODE_ID, this);
        tencentRewardAd.loadAD();
    }

    public final void loadBaiduAd() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 3) {
            if (AppConfig.adWeights.get(2).doubleValue() == -0.001) {
                chooseAdPlatform();
                return;
            }
        }
        // Example: calls 1 to 5 load and raise the count to 5; the sixth switches adPlatform to
        // 202 and loads csj, or settles on 200 if csj is disabled.
        if (baiduRetryCount < 5) {
            EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.BAIDU_CODE_ID, "load");
            baiduRetryCount++;
            baiduRewardAd = new RewardVideoAd(this, AppConfig.BAIDU_CODE_ID, this, true);
            baiduRewardAd.load();
        } else {
            adPlatform = 202;
            if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 2 && AppConfig.adWeights.get(1).doubleValue() == -0.001) {
                adPlatform = 200;
                return;
            }
            loadCsjAd();
        }

    }

    public final void loadCsjAd() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 2) {
            if (AppConfig.adWeights.get(1).doubleValue() == -0.001) {
                chooseAdPlatform();
                return;
            }
        }
        // Within 3000 ms of the last allowed request nothing loads and csjRewardAd keeps its
        // value.
        if (isAdRequestAllowed()) {
            EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.CSJ_CODE_ID, "load");
            try {
                // Initialisation errors are ignored so the load still goes ahead.
                AdSdkManager.init(this);
            } catch (Exception ex) {
            }
            // One ad, image size from AppConfig, empty user id, orientation 1.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.CSJ_CODE_ID).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(AppConfig.IMAGE_WIDTH, AppConfig.IMAGE_HEIGHT).setUserID("").setOrientation(1).build();
            csjAdNative = AdSdkManager.get().createAdNative(getApplicationContext());
            AdSdkManager.get().requestPermissionIfNecessary(this);
            csjAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    EventTracker.getInstance(TopActivity.this).trackAdEvent("2113", "noad", System.currentTimeMillis() + "", null, null, null, null, i + "", AppConfig.CSJ_CODE_ID, s);
                    // Only these two error codes disable the csj weight and save today's date;
                    // other errors are only logged.
                    if (i == 20001 || i == 0) {
                        AppConfig.adWeights.set(1, -0.001);
                        PrefHelper.setStringPref(TopActivity.this, PrefKeys.CSJ_FAIL_DATE, TimeUtil.getToday());
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    EventTracker.getInstance(TopActivity.this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.CSJ_CODE_ID, "receive");
                    // Kept for playRewardAd; this listener does not show anything itself.
                    csjRewardAd = ttRewardVideoAd;
                }

                @Override
                public void onRewardVideoCached() {

                }
            });
        }
    }

    public final void loadTuiaAd() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 4) {
            if (AppConfig.adWeights.get(3).doubleValue() == -0.001) {
                chooseAdPlatform();
                return;
            }
        }
        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, AppConfig.TUIA_ID + "", "load");
        // A new object on each call; onDestroy destroys only the latest one.
        tuiaCustomerTm = new FoxCustomerTm(this);

        tuiaCustomerTm.setAdListener(new FoxNsTmListener() {

            @Override
            public void onReceiveAd(String arg0) {
                Gson gson = new Gson();
                // The last received ad replaces any earlier entity.
                tuiaEntity = gson.fromJson(arg0, TuiAEntity.class);
                EventTracker.getInstance(TopActivity.this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, AppConfig.TUIA_ID + "", "receive");
            }

            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(TopActivity.this).trackAdEvent("2114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.TUIA_ID + "", null);
                // Disabled after three failures counted in AppConfig.tuiaFailCount; no reload is
                // started here.
                AppConfig.tuiaFailCount++;
                if (AppConfig.tuiaFailCount >= 3) {
                    AppConfig.adWeights.set(3, -0.001);
                    PrefHelper.setStringPref(TopActivity.this, PrefKeys.TUIA_FAIL_DATE, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdActivityClose(String arg0) {

            }
        });
        if (tuiaCustomerTm != null) {
            // Loading is followed at once by the exposure report, before any ad has been received.
            tuiaCustomerTm.loadAd(AppConfig.TUIA_ID);
        }
        if (tuiaCustomerTm != null) {
            tuiaCustomerTm.adExposed();
        }

    }

    public boolean isAdRequestAllowed() {
        long lastRequestTime = lastRequestTimePrimary;
        long nowTime = SystemClock.uptimeMillis();

        // Same scheme as isNotFastClick with a 3000 ms window: calls inside it return false and
        // leave the stored time unchanged.
        if (lastRequestTime >= nowTime - 3000L) {
            return false;
        } else {
            lastRequestTimePrimary = SystemClock.uptimeMillis();
            return true;
        }
    }

    @Override
    public void playRewardAd() {
        // Offline means only a toast; otherwise the source chosen earlier decides what is shown.
        if (NetworkUtils.getNetworkType(this).equals("NONE")) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
        } else {

            switch (adPlatform) {
                case 201:
                    if (tencentAdLoaded && tencentRewardAd != null) {
                        if (tencentRewardAd.hasShown()) {
                            Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                            loadTencentAd();
                        } else if (SystemClock.elapsedRealtime() < tencentRewardAd.getExpireTimestamp() - 1000L) {
                            tencentRewardAd.showAD();
                        } else {
                            Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                            loadTencentAd();
                        }

                    } else {
                        Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                        loadTencentAd();
                    }
                    break;
                case 202:
                    if (csjRewardAd != null) {
                        // Listeners are bound just before showing, and the reference is cleared,
                        // so a second tap loads a new ad instead of reusing this one.
                        bindCsjRewardListeners();
                        csjRewardAd.showRewardVideoAd(this);
                        csjRewardAd = null;
                    } else {
                        Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                        loadCsjAd();
                    }

                    break;
                case 203:
                    // No reload here; baidu ads come back through onAdFailed retries or the
                    // chooseAdPlatform call after a close.
                    if (baiduRewardAd != null && baiduRewardAd.isReady()) {
                        baiduRewardAd.show();
                    } else {
                        Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 204:
                    // Needs an activity URL. waitingAd makes the next onResume handle the award
                    // and the next ad, since this source has no close callback in this class.
                    if (tuiaCustomerTm != null && tuiaEntity != null && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                        EventTracker.getInstance(this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, AppConfig.TUIA_ID + "", "show");
                        tuiaCustomerTm.adClicked();
                        tuiaCustomerTm.openFoxActivity(tuiaEntity.getActivityUrl());
                        waitingAd = true;
                    } else {
                        Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 200:
                    Toast.makeText(this, R.string.error_ad_not_ready, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    public final void bindCsjRewardListeners() {
        // Only show, bar click and close have effects; close preloads the next ad and requests the
        // award, and the download listener methods are empty.
        csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                EventTracker.getInstance(TopActivity.this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.CSJ_CODE_ID, "show");
            }

            @Override
            public void onAdVideoBarClick() {
                EventTracker.getInstance(TopActivity.this).trackAdEvent("1006", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.CSJ_CODE_ID, "click");
            }

            @Override
            public void onAdClose() {
                chooseAdPlatform();
                if (presenter != null) {
                    presenter.requestAward();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

            }

            @Override
            public void onSkippedVideo() {

            }

        });
        csjRewardAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }

        });
    }

    @Override
    public void showActionButton() {
        // 打开按钮
        binding.actionButton.setVisibility(View.VISIBLE);
        // The click claims the reward using the button's getAdv; if that throws, the button's
        // getAward is called instead.
        binding.actionButton.setStart();
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    presenter.claimReward(getBinding().actionButton.getAdv());
                } catch (Exception e) {
                    getBinding().actionButton.getAward();
                }
            }
        });
    }

    @Override
    public void openCoinActivity(int award, int balance, String user_ad_id) {
        // An award of 0 opens nothing.
        if (0 == award) {
            return;
        }
        Intent intent_action = new Intent(this, GetCoinActivity.class);
        Bundle b = new Bundle();
        b.putString("award_id", user_ad_id);
        b.putInt("award", award);
        b.putInt("balance", balance);
        b.putString("btn_show", "");
        b.putInt("btn_status", 2001);
        b.putBoolean("limit", false);
        // The three ad code ids travel in the extras together with the award, balance and flags.
        b.putString("tt_video_code", AppConfig.CSJ_CODE_ID);
        b.putString("tencent_video_code", AppConfig.TENCENT_CODE_ID);
        b.putString("baidu_video_code", AppConfig.BAIDU_CODE_ID);
        b.putBoolean("limit", false);
        b.putBoolean("sign", false);
        b.putBoolean("double", false);
        intent_action.putExtras(b);
        // Result 6603 clears stay-on-page again; it is also cleared right now, while the coin
        // screen opens.
        startActivityForResult(intent_action, 6603);
        try {
            ((RewardFragment) getSupportFragmentManager().findFragmentByTag("recreation_tab")).setStayOnPage(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void refreshUserStatus() {
        // A hidden action button triggers this from onResume and from handler message 3005.
        presenter.loadUserStatus();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in registerPushReceiver; the tuia object is destroyed only if
        // one was created.
        MobPush.removePushReceiver(pushReceiver);
        if (tuiaCustomerTm != null) {
            tuiaCustomerTm.destroy();
        }
    }

    @Override
    public void onDownloadRequested(String url, String fileName) {
        // Stored first so that, if permission must be asked, the 10002 callbacks can start this
        // same download.
        apkUrl = url;
        apkFileName = fileName;
        if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
            registerDownloadReceiver();
            ApkDownloader.downloadApk(this, url, getResources().getString(R.string.app_name), fileName);
        } else {
            EasyPermissions.requestPermissions(this, STORAGE_RATIONALE, 10002, STORAGE_PERMISSIONS);
        }
    }

}
