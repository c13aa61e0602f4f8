/*
 * Backs a settings screen through data binding. The constructor creates observable fields for
 * progress, logout visibility and colour, cache size and version text, then wires the notification
 * switch. Click handlers either open confirmation dialogs or navigate through ProfileView. Three
 * network calls (logout, version check and user info) share one lazily created
 * CompositeDisposable, run on the io scheduler and deliver ResultObserver callbacks on the main
 * thread, where they update the observable fields and navigate. The user identity fields come from
 * the constructor and are replaced by updateUserInfo or a successful loadUserInfo, and
 * onProfileClicked reads them.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ObservableField;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatPkgEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import app.ads.nav.ProfileView;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.SettingsItemBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.sleep.observer.ResultObserver;
import app.util.CacheUtil;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import evvitra.cn.game.R;

import java.util.TreeMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SettingsController {

    public Context context;
    public ProfileView navigator;
    /**
     * Created on first use by whichever of requestLogout, checkVersionUpdate or loadUserInfo runs
     * first, and collects the subscriptions of all three.
     */
    public CompositeDisposable disposables;
    /**
     * Holds View.VISIBLE or View.GONE for the progress indicator: VISIBLE when a logout request
     * starts, and GONE again in each logout callback.
     */
    public ObservableField<Integer> progressVisible;
    /**
     * View visibility constant for the logout item: GONE for guests and VISIBLE otherwise. It is
     * recomputed in the constructor, updateUserInfo and loadUserInfo.
     */
    public ObservableField<Integer> logoutVisible;
    /**
     * Formatted cache size text. If measuring fails, it falls back to "0MB" at start and to "0KB"
     * after a clear.
     */
    public ObservableField<String> cacheSize;
    public ObservableField<String> versionName;
    /**
     * Holds a resolved colour int, not a resource id: grey for guests and red for signed-in users.
     */
    public ObservableField<Integer> logoutTextColor;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this
     * controller; that thread must therefore have a Looper, such as the main thread. The
     * cache-clear worker uses it to return to that thread before setting cacheSize.
     */
    public Handler handler;
    /**
     * Holds the most recently built logout or clear-cache dialog. The button listeners of those
     * dialogs read this field at the moment they are clicked.
     */
    public AlertDialog dialog;
    /**
     * Identity shown by the screen and passed to navigator.openProfile. These fields and the flags
     * below are replaced together by updateUserInfo and by a successful loadUserInfo.
     */
    public String userName;
    public String userId;
    public String avatarUrl;
    public Boolean isMember;
    public SettingsItemBinding binding;

    /**
     * Unboxed in several if statements, so it must not be null whenever the constructor,
     * updateUserInfo, onLogoutClicked, onProfileClicked or loadUserInfo reads it.
     */
    public Boolean isGuest;
    public Boolean isVerified;

    public SettingsController(ProfileView navigator, SettingsItemBinding binding, Context context, String userId, String userName, String avatarUrl, Boolean isMember, Boolean isVerified, Boolean isGuest) {
        this.context = context;
        this.navigator = navigator;
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.isMember = isMember;
        this.isVerified = isVerified;
        this.isGuest = isGuest;
        this.binding = binding;
        handler = new Handler();
        // Creates the observable fields. It has to run before the guest check below, which calls
        // set on logoutVisible and logoutTextColor and would otherwise hit null fields.
        initDisplayData();
        if (isGuest) {
            logoutVisible.set(View.GONE);
            logoutTextColor.set(context.getResources().getColor(R.color.grey));
        } else {
            logoutVisible.set(View.VISIBLE);
            logoutTextColor.set(context.getResources().getColor(R.color.red));
        }

        // Registered last, once the fields exist; binding.notifySwitch must already be inflated.
        // The switch's checked state is not set here; refreshNotificationSwitch sets it.
        bindNotificationSwitch();
    }

    /**
     * Calling this again replaces all five field objects, so a binding still holding the earlier
     * objects would no longer see updates.
     */
    public final void initDisplayData() {
        progressVisible = new ObservableField<>();
        logoutVisible = new ObservableField<>();
        cacheSize = new ObservableField<>();
        versionName = new ObservableField<>();
        logoutTextColor = new ObservableField<>();
        progressVisible.set(View.GONE);
        // Starts hidden; the constructor then sets the real value from isGuest.
        logoutVisible.set(View.GONE);

        // Any exception while measuring or formatting leaves the text "0MB" instead of failing
        // construction.
        try {
            cacheSize.set(CacheUtil.formatSize(CacheUtil.getCacheSize(context)));
        } catch (Exception e) {
            cacheSize.set("0MB");
        }
        // Prefixes the installed version name with "V " so binding shows it as a single string.
        versionName.set("V " + DeviceInfo.getAppVersionName(context));
    }

    /**
     * Sends the logout request. The current time in milliseconds goes both into a multipart form
     * body and in as the only entry of the map given to RequestSigner.sign, whose result becomes
     * the second argument of logout. Progress is shown first and hidden again in whichever
     * callback arrives.
     */
    public final void requestLogout() {
        progressVisible.set(View.VISIBLE);
        String ts = System.currentTimeMillis() + "";
        RequestBody tsBody = RequestBody.create(MediaType.parse("multipart/form-data"), ts);
        // A TreeMap keeps its keys in sorted order, so signing sees the parameters in a fixed
        // order; here it holds only "ts".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ts", ts);
        String joinedQuery = RequestSigner.sign(params);

        Observable request = ApiClient.getUserService()
                .logout(tsBody, joinedQuery);
        // This lazy creation is shared with checkVersionUpdate and loadUserInfo.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // every outcome clears the local login state and leaves the screen
        disposables.add((Disposable) request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                                   // Each of the six ResultObserver callbacks runs the same steps
                                   // on the main thread. An empty string and the flags true and
                                   // false go to PrefHelper.saveLoginState, the cached user and
                                   // activity are set to null, progress is hidden and the
                                   // navigator goes back.
                                   @Override
                                   public void onErrorToken() {
                                       PrefHelper.saveLoginState(context, "", true, false);
                                       UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                       UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                       progressVisible.set(View.GONE);
                                       navigator.back();
                                   }

                                   @Override
                                   public void onOldUser() {
                                       PrefHelper.saveLoginState(context, "", true, false);
                                       UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                       UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                       progressVisible.set(View.GONE);
                                       navigator.back();
                                   }

                                   @Override
                                   public void onDoubleLogin() {
                                       PrefHelper.saveLoginState(context, "", true, false);
                                       UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                       UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                       progressVisible.set(View.GONE);
                                       navigator.back();
                                   }

                                   @Override
                                   public void onDelUser() {
                                       PrefHelper.saveLoginState(context, "", true, false);
                                       UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                       UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                       progressVisible.set(View.GONE);
                                       navigator.back();
                                   }

                                   @Override
                                   public void onSuccess(BaseEntity dto) {
                                       PrefHelper.saveLoginState(context, "", true, false);
                                       UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                       UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                       progressVisible.set(View.GONE);
                                       navigator.back();
                                   }

                                   // Errors reported by ResultObserver take the same path, so the
                                   // user is signed out locally whether or not the server accepted
                                   // the logout.
                                   @Override
                                   public void onError(String message, int code) {
                                       PrefHelper.saveLoginState(context, "", true, false);
                                       UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                       UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                       progressVisible.set(View.GONE);
                                       navigator.back();
                                   }
                               }
                ));
    }


    /**
     * Does nothing for guests. For other users it logs an event, then builds a confirmation dialog
     * from custom_dialog_2_btn. Only the OK button starts requestLogout, and setCancelable(false)
     * means back or outside taps cannot close the dialog.
     */
    public void onLogoutClicked(View view) {
        if (!isGuest) {
            EventTracker.getInstance(context).logEvent("1001", "bbw_logout", System.currentTimeMillis() + "", null, null, null, null, null);
            dialog = new AlertDialog.Builder(context,
                    R.style.AppTheme_Dark_Dialog_Alert).create();
            View view1 = LayoutInflater.from(context).inflate(R.layout.custom_dialog_2_btn, null);
            TextView dialogContent = (TextView) view1.findViewById(R.id.d_content);
            dialogContent.setText(R.string.dialog_msg_logout_btn);
            Button cancelButton = (Button) view1.findViewById(R.id.d_cancel);
            Button okButton = (Button) view1.findViewById(R.id.d_ok);
            // setContentView runs after show(), once the AlertDialog has installed its own layout,
            // so the inflated view replaces that layout instead of being overwritten by it. The
            // window width is set last, while the dialog is already showing.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(view1);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts requestLogout before dismissing; its callbacks later hide progress
                    // and navigate back.
                    requestLogout();
                    dialog.dismiss();
                }
            });
            // dpToPx turns 320 dp into pixels for this device, and the height wraps the content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public final void bindNotificationSwitch() {
        // Every checked change goes through handleNotificationToggle. That includes changes from
        // the user and from setChecked calls, such as refreshNotificationSwitch and the cancel
        // button in handleNotificationToggle.
        binding.notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handleNotificationToggle(isChecked);
            }
        });
    }

    /**
     * Worked case: notifications are on and the user turns the switch off, so isChecked is false
     * and serviceEnabled is true. They differ, so a confirmation dialog appears. Cancel sets the
     * switch back to checked, and the listener fires again with true; that now matches the system,
     * so nothing happens. OK opens the system settings instead. Turning the switch on while
     * notifications are off opens settings directly.
     */
    public final void handleNotificationToggle(boolean isChecked) {
        // only react when the switch differs from the system setting
        boolean serviceEnabled = isNotificationEnabled();
        // When the switch already matches the system setting, nothing happens. This keeps
        // programmatic setChecked calls from reopening dialogs or the settings screen.
        if (serviceEnabled != isChecked) {
            if (!isChecked) {
                // close
                AlertDialog dialogInner = new AlertDialog.Builder(context,
                        R.style.AppTheme_Dark_Dialog_Alert).create();
                View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
                Button cancelButton = (Button) view1.findViewById(R.id.d_cancel);
                Button okButton = (Button) view1.findViewById(R.id.d_ok);
                dialogInner.show();
                dialogInner.setCancelable(false);
                dialogInner.setContentView(view1);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogInner.dismiss();
                        // Restores the switch; the listener call this triggers is a no-op, because
                        // the system setting is still enabled.
                        binding.notifySwitch.setChecked(true);
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The switch stays unchecked even if the user leaves notifications on in
                        // settings; refreshNotificationSwitch reads the real state again.
                        openNotificationSettings();
                        dialogInner.dismiss();
                    }
                });
                dialogInner.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                // open
                openNotificationSettings();
            }
        }
    }


    /**
     * Reports whether the app's notifications are enabled for the app as a whole, not per channel.
     */
    public final boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 刷新通知开关显示
     */
    public void refreshNotificationSwitch() {
        // The switch listener then sees matching values, so this resync opens no dialog and no
        // settings screen.
        boolean enabled = isNotificationEnabled();
        binding.notifySwitch.setChecked(enabled);
    }

    public void onBackClicked(View view) {
        navigator.back();
    }

    /**
     * Confirms, then clears the cache. The clearing runs on a new thread, off the thread that
     * handles clicks, and the size text is refreshed through handler afterwards.
     */
    public void onClearCacheClicked(View view) {
        dialog = new AlertDialog.Builder(context,
                R.style.AppTheme_Dark_Dialog_Alert).create();
        View view1 = LayoutInflater.from(context).inflate(R.layout.custom_dialog_2_btn, null);
        TextView dialogContent = (TextView) view1.findViewById(R.id.d_content);
        dialogContent.setText(R.string.dialog_msg_clear_cache);
        Button cancelButton = (Button) view1.findViewById(R.id.d_cancel);
        Button okButton = (Button) view1.findViewById(R.id.d_ok);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(view1);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CacheUtil.clearCache(context);
                        // Posts the new size back through handler, so cacheSize is set on the
                        // constructor's thread rather than on the worker.
                        handler.post(() -> {
                            try {
                                cacheSize.set(CacheUtil.formatSize(CacheUtil.getCacheSize(context)));
                            } catch (Exception e) {
                                cacheSize.set("0KB");
                            }
                        });
                    }
                }).start();
                // Dismisses at once; the size text updates later, when the posted task runs.
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the identity and flags together. Only logoutVisible follows the new guest flag
     * here; logoutTextColor keeps whatever the constructor or loadUserInfo last set.
     */
    public void updateUserInfo(String userId, String userName, String avatarUrl, Boolean isMember, Boolean isVerified, Boolean isGuest) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.isMember = isMember;
        this.isVerified = isVerified;
        this.isGuest = isGuest;
        if (isGuest) {
            logoutVisible.set(View.GONE);
        } else {
            logoutVisible.set(View.VISIBLE);
        }
    }

    /**
     * First tries the per-app notification settings screen, adding the package name and uid as
     * extras under Settings keys and under the plain keys app_package and app_uid. If starting it
     * throws, for example because no activity handles the action, it falls back to the app details
     * screen addressed by a package URI. An exception from that fallback is not caught.
     */
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);

        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    public void onAccountItemClicked(View view) {
        navigator.openAccount();
    }

    public void onProfileClicked(View view) {
        // Guests are sent to login. Other users open the profile with the values last stored by
        // the constructor, updateUserInfo or loadUserInfo.
        if (isGuest) {
            navigator.openLogin();
        } else {
            navigator.openProfile(userId, userName, avatarUrl, isMember, isVerified, isGuest);
        }
    }

    public void onAboutClicked(View view) {
        navigator.openAbout();
    }

    /**
     * Asks the server for the package status of AppConfig.channelCode. The channel is sent both as
     * an argument and inside the signed map. The view parameter matches the click-binding
     * signature and is not read.
     */
    public void checkVersionUpdate(View view) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", AppConfig.channelCode);
        String joinedQuery = RequestSigner.sign(params);
        Observable request = ApiClient.getRedeemService()
                .getPkgStat(AppConfig.channelCode, joinedQuery);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                                   @Override
                                   public void onSuccess(BaseEntity dto) {
                                       // The payload is cast to StatPkgEntity, so this relies on
                                       // getPkgStat returning data of that type.
                                       StatPkgEntity statPkg = (StatPkgEntity) dto.getData();
                                       // Only a strictly higher server version code offers an
                                       // update. Server 12 against installed 11 shows the update
                                       // dialog; 12 against 12, or 11 against 12, shows the
                                       // up-to-date message.
                                       if (statPkg.getVersionCode() > DeviceInfo.getAppVersionCode(context)) {
                                           AlertDialog dialogInner = new AlertDialog.Builder(context,
                                                   R.style.AppTheme_Dark_Dialog_Alert).create();
                                           View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
                                           TextView dialogSubtitle = (TextView) view1.findViewById(R.id.d_subtitle);
                                           // The subtitle is the new-version string followed
                                           // directly by statPkg.getVersion(), with no separator
                                           // added here.
                                           dialogSubtitle.setText(context.getResources().getString(R.string.dialog_title_new_version) + statPkg.getVersion());
                                           TextView dialogContent = (TextView) view1.findViewById(R.id.d_content);
                                           dialogContent.setText(statPkg.getUpdateInfo());
                                           Button cancelButton = (Button) view1.findViewById(R.id.d_cancel);
                                           cancelButton.setText(R.string.dialog_later);
                                           Button okButton = (Button) view1.findViewById(R.id.d_ok);
                                           okButton.setText(R.string.dialog_update);
                                           dialogInner.show();
                                           dialogInner.setCancelable(false);
                                           dialogInner.setContentView(view1);

                                           cancelButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   dialogInner.dismiss();
                                               }
                                           });
                                           okButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // The dialog is closed before
                                                   // navigator.downloadUpdate receives the URL and
                                                   // version.
                                                   dialogInner.dismiss();
                                                   navigator.downloadUpdate(statPkg.getUpdateUrl(), statPkg.getVersion());
                                               }
                                           });

                                           dialogInner.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
                                       } else {
                                           // already on the latest version
                                           AlertDialog dialogInner = new AlertDialog.Builder(context,
                                                   R.style.AppTheme_Dark_Dialog_Alert).create();
                                           View view1 = LayoutInflater.from(context).inflate(R.layout.custom_dialog_2_btn, null);
                                           TextView dialogContent = (TextView) view1.findViewById(R.id.d_content);
                                           dialogContent.setText(R.string.dialog_up_to_date);
                                           // Reuses the two-button layout but hides the cancel
                                           // row, leaving a single confirm button.
                                           RelativeLayout cancelLayout = (RelativeLayout) view1.findViewById(R.id.cancel_layout);
                                           Button okButton = (Button) view1.findViewById(R.id.d_ok);
                                           cancelLayout.setVisibility(View.GONE);
                                           dialogInner.show();
                                           dialogInner.setCancelable(false);
                                           dialogInner.setContentView(view1);
                                           okButton.setText(R.string.confirm);
                                           okButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   dialogInner.dismiss();
                                               }
                                           });
                                           dialogInner.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
                                       }
                                   }

                                   // Token, old-user and deleted-user results are ignored here,
                                   // unlike in requestLogout; only double login and errors get a
                                   // response.
                                   @Override
                                   public void onErrorToken() {

                                   }

                                   @Override
                                   public void onOldUser() {

                                   }

                                   @Override
                                   public void onDoubleLogin() {
                                       navigator.relogin();
                                   }

                                   @Override
                                   public void onDelUser() {

                                   }

                                   @Override
                                   public void onError(String message, int code) {
                                       // Shows the message from ResultObserver as a short toast;
                                       // the code is not used.
                                       Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                   }
                               }

                ));
    }

    /**
     * Fetches the current user with an empty signed parameter map. On success it refreshes the
     * cache, the identity fields and the logout item. Every other result except double login is
     * ignored.
     */
    public void loadUserInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        String joinedQuery = RequestSigner.sign(params);

        Observable request = ApiClient.getUserService()
                .getUserInfo(joinedQuery);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                                   @Override
                                   public void onErrorToken() {
                                   }

                                   @Override
                                   public void onOldUser() {

                                   }

                                   @Override
                                   public void onDoubleLogin() {
                                       navigator.relogin();

                                   }

                                   @Override
                                   public void onDelUser() {

                                   }

                                   @Override
                                   public void onSuccess(BaseEntity dto) {
                                       UserEntity user1 = (UserEntity) dto.getData();
                                       UserCache.getInstance(context.getApplicationContext()).setUser(user1);
                                       // Stores TimeUtil.getToday() under PrefKeys.userKey once a
                                       // user record has been received.
                                       PrefHelper.setStringPref(context, PrefKeys.userKey, TimeUtil.getToday());
                                       // Overwrites the fields that onProfileClicked reads, so a
                                       // later profile click uses this server copy.
                                       userId = user1.getUid();
                                       userName = user1.getNickname();
                                       avatarUrl = user1.getAvatarUrl();
                                       isMember = user1.isMember();
                                       isVerified = user1.isVerified();
                                       isGuest = user1.getIsGuest();
                                       // Same guest rule as the constructor: a hidden grey item
                                       // for guests and a visible red item otherwise.
                                       if (isGuest) {
                                           logoutVisible.set(View.GONE);
                                           logoutTextColor.set(context.getResources().getColor(R.color.grey));
                                       } else {
                                           logoutVisible.set(View.VISIBLE);
                                           logoutTextColor.set(context.getResources().getColor(R.color.red));
                                       }
                                       // Shows the new-bag dialog only when getHasNewRp is true
                                       // and isCheckedInToday does not report true.
                                       if (user1.getHasNewRp() && !Boolean.valueOf(PrefHelper.isCheckedInToday(context))) {
                                           navigator.showNewBagDialog();
                                       }
                                   }

                                   @Override
                                   public void onError(String message, int code) {

                                   }
                               }

                ));
    }
}
