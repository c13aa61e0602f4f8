/*
 * Runs the main tabbed screen: four fragment tabs in a tab host, a privacy-policy gate, device
 * registration, push dialogs and APK downloads. Startup waits for the policy, which either was
 * accepted earlier (checked on first resume) or comes back as result 6602 from
 * DialogPolicyActivity. Then a stored device GUID marks registration finished and refreshes the
 * home tab. Without a GUID, permissions are requested under code 10001, and a grant callback, a
 * location fix or a one-second timer leads to checkLoginState. The shared locationStarted flag
 * stops those paths from running the check more than once. Other fragments are reached only
 * through the tag "home_tab", cast to AccountFragment.
 */
package com.teldero.wisewalk.view.activity.green;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.heytap.msp.push.HeytapPushManager;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.receiver.DownloadReceiver;
import com.teldero.wisewalk.view.activity.BaseActivity;
import com.teldero.wisewalk.view.activity.DialogPolicyActivity;
import com.teldero.wisewalk.view.components.FragmentTabItemView;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.DeviceRegisterBinding;
import app.home.DeviceRegisterPresenter;
import app.ui.nav.view.DeviceRegisterView;
import app.ui.home.AccountFragment;
import app.ui.home.HomeFragment;
import app.ui.home.NewsFragment;
import app.ui.home.SettingsFragment;
import app.util.ApkDownloader;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.LocationHelper;
import app.util.PrefHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GreenTopActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, DeviceRegisterView {

	/**
	 * Both rationale strings are resolved once, when the class loads, through the application
	 * context, so that context must be available before this class is first used.
	 */
	public static final String permissionRationale = WisewalkApplication.getAppContext().getString(R.string.permission_rationale);
	public static final String settingsRationale = WisewalkApplication.getAppContext().getString(R.string.settings_rationale);
	public static final String[] installPermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES };
	/**
	 * The same set as allPermissions minus ACTIVITY_RECOGNITION; it is requested only when
	 * requesting the full set throws.
	 */
	public static final String[] legacyPermissions = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BODY_SENSORS, Manifest.permission.READ_EXTERNAL_STORAGE };
	public static final String[] allPermissions = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.READ_EXTERNAL_STORAGE };
	/**
	 * Requested after registration is already done; bodySensorPermission is the fallback when this
	 * request throws.
	 */
	public static final String[] activityPermissions = { Manifest.permission.BODY_SENSORS, Manifest.permission.ACTIVITY_RECOGNITION };
	public static final String[] bodySensorPermission = { Manifest.permission.BODY_SENSORS };

	/**
	 * Static, so the double-press exit state is shared by every instance; handleExitPress sets it
	 * and exitHandler clears it.
	 */
	public static boolean exitPending = false;
	// Clears the "press back again to exit" state once the delay has passed.
	public static Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			exitPending = false;
		}
	};
	
	public String userId;
	public DeviceRegisterBinding binding;
	public FragmentTabItemView homeTab;
	public FragmentTabItemView readTab;
	public FragmentTabItemView healthTab;
	public FragmentTabItemView profileTab;
	public CountDownTimer locationTimer;
	public DeviceRegisterPresenter presenter;
	public String downloadUrl;
	public String downloadPath;
	/**
	 * Uptime in milliseconds of the last action isClickAllowed let through.
	 */
	public long lastClickTime;

	/**
	 * Updated by the tab change listener, and used in onCreate to highlight the starting tab.
	 */
	public String currentTab = "home_tab";
	/**
	 * Keeps DownloadReceiver from being registered more than once per activity instance.
	 */
	public boolean receiverRegistered = false;
	/**
	 * Set by whichever path first runs checkLoginState: a location grant, a location fix or the
	 * timer. It also blocks the denied-permission path from restarting location updates.
	 */
	public boolean locationStarted = false;
	/**
	 * Limits the registration and permission flow in onResume to the first resume.
	 */
	public boolean firstResume = true;
	/**
	 * Push receiver added in registerPushReceiver and removed in onDestroy.
	 */
	private MobPushReceiver pushReceiver;
	
	// Saved fragment state is dropped so the tab fragments are always recreated.
	@Override
	public boolean shouldClearFragmentState() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The key has to be removed before super.onCreate, which is where the fragment manager
		// would restore the old tab fragments.
		if (savedInstanceState != null && shouldClearFragmentState())
			savedInstanceState.remove("android:support:fragments");
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.device_register);
		initPresenter();
		// Setup binds the tab host to the fragment manager and the R.id.window container; tabs can
		// only be added after this.
		binding.tabHost.setup(this, getSupportFragmentManager(), R.id.window);
		homeTab = new FragmentTabItemView(this);
		homeTab.setUp(R.drawable.tab_icon_home, R.drawable.home, R.string.tab_greenhome);
		// The tag doubles as the fragment tag, which later lookups use with
		// findFragmentByTag("home_tab") and a cast to AccountFragment.
		addFragmentTab("home_tab", homeTab, AccountFragment.class);
		
		healthTab = new FragmentTabItemView(this);
		healthTab.setUp(R.drawable.tab_icon_health, R.drawable.health, R.string.tab_mygreensteps);
		addFragmentTab("health_tab", healthTab, HomeFragment.class);

		readTab = new FragmentTabItemView(this);
		readTab.setUp(R.drawable.tab_icon_read, R.drawable.read, R.string.tab_read);
		addFragmentTab("read_tab", readTab, NewsFragment.class);

		profileTab = new FragmentTabItemView(this);
		profileTab.setUp(R.drawable.tab_icon_profile, R.drawable.profile, R.string.my_profile);
		addFragmentTab("profile_tab", profileTab, SettingsFragment.class);

		// The listener is attached only after this, so the initial highlight has to be set by
		// hand.
		selectTab(currentTab);

		binding.tabHost.setOnTabChangedListener(tabId -> {
			currentTab = tabId;
			selectTab(tabId);
		});

		// Skipped on vivo and oppo (case-insensitive) and once the prompted flag is stored; that
		// flag is set only when the dialog is actually shown.
		if (!DeviceInfo.getBrand().equalsIgnoreCase("vivo") && !DeviceInfo.getBrand().equalsIgnoreCase("oppo") && !Boolean.valueOf(PrefHelper.getBooleanPref(this, PrefKeys.NOTIFICATION_PROMPTED, false))) {
			showNotificationPermissionDialog();
		}

    	registerPushReceiver();

		DeviceUtil.setViewMargins(binding.rootView, 0, 0, -AppConfig.navBarOffset, 0);

		EventTracker.getInstance(this).track(
				"1001",
				"bbw_start",
				System.currentTimeMillis()+"",
				null,null,null,null,null
		);

		// Runs on every brand; the callback is empty, so the result is ignored.
		VUpsManager.getInstance().turnOnPush(this, new UPSTurnCallback() {
			@Override
			public void onResult(CodeResult codeResult) {
			}
		});

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    // Runs last in onCreate. An unaccepted policy opens DialogPolicyActivity for result 6601;
	    // otherwise the grant is submitted to MobSDK again.
	    checkPrivacyPolicy();
	}

	@Override
	public void onStart() {
			super.onStart();
	}

	@Override
	public void onPause() {
			// Tab taps are ignored while the activity is paused; onResume enables them again.
			binding.tabHost.getTabWidget().setEnabled(false);
			super.onPause();
	}

	@Override
	public void onResume() {
			super.onResume();

			binding.tabHost.getTabWidget().setEnabled(true);

			// firstResume is cleared even when the policy is not yet accepted; the 6602 result
			// branch in onActivityResult then runs this same flow instead.
			if (firstResume) {
				if (Boolean.valueOf(PrefHelper.getBooleanPref(GreenTopActivity.this, PrefKeys.POLICY_ACCEPTED, false))) {
					String deviceId = PrefHelper.getDeviceGuid(GreenTopActivity.this);
					// A null or empty device GUID means the device is not registered yet, so
					// location and the full permission set are needed.
					if (deviceId == null || "".equals(deviceId)) {
						if (EasyPermissions.hasPermissions(GreenTopActivity.this, allPermissions)) {
							startLocationUpdates();
						} else {
							// If the request throws, it is retried with legacyPermissions. The
							// result arrives in onPermissionsGranted or onPermissionsDenied under
							// code 10001.
							try {
								EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, allPermissions);
							} catch (Exception ex) {
								EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, legacyPermissions);
							}
						}
					} else {
						// The device is already registered: mark it so, refresh the home list,
						// then ask only for the activity permissions that are missing.
						AppConfig.registerFinished = true;
						onRegisterFinished();
						if (EasyPermissions.hasPermissions(GreenTopActivity.this, activityPermissions)) {

						} else {
				    		try {
				    			EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, activityPermissions);
				    		} catch (Exception ex) {
				    			EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, bodySensorPermission);
				    		}
						}
					}
				}

				firstResume = false;
			}

			// A null or empty stored id leaves the previous userId in place.
			String localUserId = PrefHelper.getStringPref(WisewalkApplication.getAppContext(), PrefKeys.USER_ID, "");
			if (localUserId != null && !"".equals(localUserId)) {
				userId = localUserId;
			}

			// On oppo, the Heytap notification permission is requested again on every resume.
			if (DeviceInfo.getBrand().equalsIgnoreCase("oppo")) {
				HeytapPushManager.requestNotificationPermission();
			}
	}

	@Override
	public void onSaveInstanceState(Bundle outState ) {
			super.onSaveInstanceState(outState);
			// Saved state is stripped as well, so a restore never finds tab fragments to bring
			// back.
			if (outState != null && shouldClearFragmentState())
				outState.remove("android:support:fragments");
	}

	@Override
	public void onDestroy() {
			// The receiver is removed before super.onDestroy, and the field is nulled so it is
			// never removed twice.
			if (pushReceiver != null) {
				MobPush.removePushReceiver(pushReceiver);
				pushReceiver = null;
			}
			super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the results and calls onPermissionsGranted and/or
        // onPermissionsDenied; with a partial grant, both run for the same request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
	    	
	    	switch (requestCode) {
	    		// On RESULT_OK the home fragment is told resetSteps(0). Any exception is
	    		// ignored, for example when the fragment is absent or of another type.
	    		case 206:
	    			if (resultCode == RESULT_OK) {
							try {
								AccountFragment homeFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag("home_tab");
								homeFragment.resetSteps(0);
							} catch (Exception ex) {
							}
	    			}
	    			break;
	    		// Result of DialogPolicyActivity. RESULT_OK stops the home tasks and exits the
	    		// app, RESULT_CANCELED opens the dialog again, and 6602 submits the grant and
	    		// starts registration.
	    		case 6601:
	        		if (resultCode == RESULT_OK) {
							try {
								AccountFragment homeFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag("home_tab");
								homeFragment.stopTasks();
							} catch (Exception ex) {
							}

			        	// Runs even when the home fragment lookup or cast threw above.
			        	WisewalkApplication.getInstance().exitApp();
	        		} else if (resultCode == RESULT_CANCELED) {
						// Uses the same request code, so the dialog comes back each time it is
						// cancelled until another result arrives.
						startActivityForResult(new Intent(this, DialogPolicyActivity.class), 6601);
	        		} else if (resultCode == 6602) {
						// The same flow as the first-resume branch of onResume, reached when the
						// policy was accepted just now.
						MobSDK.submitPolicyGrantResult(true, null);

						String deviceId = PrefHelper.getDeviceGuid(GreenTopActivity.this);
						if (deviceId == null || "".equals(deviceId)) {
							if (EasyPermissions.hasPermissions(GreenTopActivity.this, allPermissions)) {
								startLocationUpdates();
							} else {
								try {
									EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, allPermissions);
								} catch (Exception ex) {
									EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, legacyPermissions);
								}
							}
						} else {
							AppConfig.registerFinished = true;
							onRegisterFinished();
							if (EasyPermissions.hasPermissions(GreenTopActivity.this, activityPermissions)) {

							} else {
								try {
									EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, activityPermissions);
								} catch (Exception ex) {
									EasyPermissions.requestPermissions(GreenTopActivity.this, permissionRationale, 10001, bodySensorPermission);
								}
							}
						}
					}
	        	break;
	    	}
    }
    
    @Override
    public void onBackPressed() {
			handleExitPress();
    }
    
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    	// With a location permission among the granted ones, checkLoginState runs right away,
    	// without waiting for a fix; the break makes it run once even if both location permissions
    	// are listed.
    	if (requestCode == 10001) {
    		if (!locationStarted) {
	    		for (String permission : list) {
	    			if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
	    				checkLoginState();
	    				locationStarted = true;
	    				break;
	    			}
	    		}
    		}
    	}

    	// The download also needs stored URL and path plus the one-second throttle. The denied
    	// path has the same check, so if both callbacks fire at uptime 5000, isClickAllowed blocks
    	// the second one (5000 < 4000 is false).
    	if (requestCode == 10002 && downloadUrl != null && downloadPath != null && isClickAllowed()) {
				handleDownloadReceiver();
				ApkDownloader.downloadApk(this, downloadUrl, getResources().getString(R.string.app_name), downloadPath);
	    }
    }
    
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    	// A denied location permission still starts location updates; the timer in
    	// startLocationUpdates then makes sure checkLoginState runs. Exceptions are swallowed.
    	if (requestCode == 10001) {
    		try {
	    		if (!locationStarted) {
		    		for (String permission : list) {
		    			if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
		    				startLocationUpdates();
		    				break;
		    			}
		    		}
	    		}
    		} catch (Exception ex) {
    			
    		}
    	}

    	if (requestCode == 10002 && downloadUrl != null && downloadPath != null && isClickAllowed()) {
				handleDownloadReceiver();
				ApkDownloader.downloadApk(this, downloadUrl, getResources().getString(R.string.app_name), downloadPath);
	    }

    	// A denied BODY_SENSORS permission starts the home fragment's tasks; a missing fragment or
    	// another fragment type makes the call throw, and the exception is ignored.
    	if (requestCode == 10001) {
    		try {
    			for (String permission : list) {
    				if (permission.equals(Manifest.permission.BODY_SENSORS)) {
    					AccountFragment homeFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag("home_tab");
    					homeFragment.startTasks();
    					break;
    				}
    			}
    		} catch (Exception ex) {

    		}
    	}
    }

    @Override
    public void onLogin() {
        // Defaults to an empty string when no user id is stored.
        userId = PrefHelper.getStringPref(this, PrefKeys.USER_ID, "");
    }

    /**
     * With a stored GUID, it marks registration finished and refreshes the home list. Otherwise
     * the presenter uploads device info, and the GUID is checked fresh on each call.
     */
    public final void checkLoginState() {
        String deviceId = PrefHelper.getDeviceGuid(this);

        if (deviceId != null && !"".equals(deviceId)) {
            AppConfig.registerFinished = true;
            onRegisterFinished();
        } else {
            presenter.uploadDeviceInfo();
        }
    }
    
    public final void initPresenter() {
        presenter = new DeviceRegisterPresenter(this, this, binding);
    }
    
	public final void handleExitPress() {
		// The first press shows a toast and schedules a clear after 1000 ms. For example, presses
		// at 0 and 600 ms exit, while a second press at 1200 ms just shows the toast again.
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			finish();
			WisewalkApplication.getInstance().finishAllActivities();
		}
	}
	
	public final void handleDownloadReceiver() {
		// Listens for DownloadManager completion broadcasts before the first download starts.
		if (!receiverRegistered) {
			registerReceiver(new DownloadReceiver(), new IntentFilter( DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			receiverRegistered = true;
		}		
	}
	
	public final void startLocationUpdates() {
		// Each fix stores city and coordinates in AppConfig. Only the first path to arrive runs
		// checkLoginState. The first fix stops updates, also when the timer fired before it.
		LocationHelper.startLocating(this, 0, 0, new LocationHelper.LocationListener() {
				@Override
				public void onLocationReceived(Location location) {  }
				@Override
				public void onLocationChanged(Location location) {
					AppConfig.locationCity = LocationHelper.getLocality(GreenTopActivity.this, location.getLatitude(), location.getLongitude());
					AppConfig.latitude = location.getLatitude();
					AppConfig.longitude = location.getLongitude();
					
					if (!locationStarted) {
						checkLoginState();
						locationStarted = true;
					}
					LocationHelper.stopLocating();
				}
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) { }
		});

		// Falls back to the login check if no location arrives within a second.
		locationTimer = new CountDownTimer(1000, 1000) {
		    	@Override
		    	public void onTick(long millisUntilFinished) {  }	
		    	@Override
		    	public void onFinish() {
		    		// The timer is not cancelled when a fix arrives; in that case locationStarted
		    		// is already true and this does nothing.
		    		if (!locationStarted) {
		    			checkLoginState();
		    			locationStarted = true;
		    		}
		    	}
		}.start();
	}
	
	public boolean isClickAllowed() {
		// Lets through at most one action per second. For example, with lastClickTime 5000, a call
		// at 5800 is rejected (5000 < 4800 is false) and a call at 6001 is allowed and stored.
		if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
			lastClickTime = SystemClock.uptimeMillis();
			return true;
		}
		return false;
	}
	
	@Override
	public void onRegisterFinished() {
		 // findFragmentByTag returns null before the home tab fragment is added; the resulting
		 // exception is swallowed, so the refresh is simply skipped.
		 try {
	    		AccountFragment homeFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag("home_tab");
	    		homeFragment.refreshList();
				} catch (Exception ex) {
	    		
	    }
	}
	
	public final void selectTab(String tabId) {
		// Exactly one tab is drawn as selected; an unknown id leaves every tab state unchanged.
		switch (tabId) {
			case "home_tab":
				homeTab.stateSelected();
				readTab.stateNormal();
				healthTab.stateNormal();
				profileTab.stateNormal();
				break;
			case "health_tab":
				homeTab.stateNormal();
				readTab.stateNormal();
				healthTab.stateSelected();
				profileTab.stateNormal();
				break;
			case "read_tab":
				homeTab.stateNormal();
				readTab.stateSelected();
				healthTab.stateNormal();
				profileTab.stateNormal();
				break;
			case "profile_tab":
				homeTab.stateNormal();
				readTab.stateNormal();
				healthTab.stateNormal();
				profileTab.stateSelected();
				break;
		}
	}
	
	public final void addFragmentTab(String tag, FragmentTabItemView tabView, Class<?> fragmentClass) {
		// The tag is both the tab id given to the change listener and the fragment's tag; the
		// fragment is created without an arguments bundle.
		TabHost.TabSpec tabSpec = binding.tabHost.newTabSpec(tag).setIndicator(tabView);
		binding.tabHost.addTab(tabSpec, fragmentClass, null);
	}
	
	public final void showNotificationPermissionDialog() {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
		boolean isEnabled = notificationManager.areNotificationsEnabled();
		
		if (!isEnabled) {
			// Stored only when notifications are off, so devices with notifications on are checked
			// again on every onCreate.
			PrefHelper.setBooleanPref(this, PrefKeys.NOTIFICATION_PROMPTED, true);
			
			final AlertDialog alertDialog = new AlertDialog.Builder(GreenTopActivity.this, R.style.dialog).create();
			final View mCustomFeedBackLayout = LayoutInflater.from(this).inflate(R.layout.notification_prompt, null);
			final Button btnClose = (Button) mCustomFeedBackLayout.findViewById(R.id.btn_close);
			final Button btnDont = (Button) mCustomFeedBackLayout.findViewById(R.id.btn_dont);

			alertDialog.show();
			alertDialog.setCancelable(false);
			alertDialog.setContentView(mCustomFeedBackLayout);

			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

			btnDont.setOnClickListener(new View.OnClickListener() {
				// btn_dont opens the system settings, and btn_close only dismisses the dialog.
				@Override
				public void onClick(View v) {
					// The first intent targets the app notification settings page; if
					// startActivity throws, the app details settings page opens instead.
					try {
						Intent intent = new Intent();
						intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
						intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
						intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
						intent.putExtra("app_package", getPackageName());
						intent.putExtra("app_uid", getApplicationInfo().uid);
						intent.putExtra("extra_prefs_show_button_bar", true);
						startActivity(intent);
					} catch (Exception e) {
						Intent intent = new Intent();
				        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				        intent.setData(Uri.fromParts("package", getPackageName(), null));
				        startActivity(intent);
				    }
					
					alertDialog.dismiss();
				}
			});

			// The width is fixed at 320 dp converted to pixels, and the height wraps the content.
			alertDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320), WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}
	
	public final void registerPushReceiver() {

		// Custom messages appear as a non-cancelable dialog showing the message content with its
		// top bar hidden; the other callbacks do nothing.
		pushReceiver = new MobPushReceiver() {

			@Override
			public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
				final AlertDialog alertDialog = new AlertDialog.Builder(GreenTopActivity.this, R.style.dialog).create();
				final View mCustomFeedBackLayout = LayoutInflater.from(GreenTopActivity.this).inflate(R.layout.notice_alert, null);
				final TextView alertText = (TextView) mCustomFeedBackLayout.findViewById(R.id.message_text);
				alertText.setText(mobPushCustomMessage.getContent());

				final RelativeLayout topBar = (RelativeLayout) mCustomFeedBackLayout.findViewById(R.id.account_layout);
				final Button btnClose = (Button) mCustomFeedBackLayout.findViewById(R.id.btn_dont);
				topBar.setVisibility(View.GONE);
				alertDialog.show();
				alertDialog.setCancelable(false);
				alertDialog.setContentView(mCustomFeedBackLayout);

				btnClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

				alertDialog.getWindow().setLayout(DeviceUtil.dpToPx(GreenTopActivity.this, 320), WindowManager.LayoutParams.WRAP_CONTENT);
			}

			@Override
			public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
			}

			@Override
			public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
			}

			@Override
			public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
			}

			@Override
			public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
			}
		};
		// Kept in pushReceiver so onDestroy can remove the same instance.
		MobPush.addPushReceiver(pushReceiver);
	}
	
	public final void checkPrivacyPolicy() {
		// A stored false or a missing value both count as not accepted.
		if (!Boolean.valueOf(PrefHelper.getBooleanPref(GreenTopActivity.this, PrefKeys.POLICY_ACCEPTED, false))) {
			startActivityForResult(new Intent(this, DialogPolicyActivity.class), 6601);
		} else {
			MobSDK.submitPolicyGrantResult(true, null);
		}
	}
}
