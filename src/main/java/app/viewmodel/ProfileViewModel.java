/*
 * Backs an account screen. It keeps observable fields for nickname, phone, balance and a set of
 * visibility flags that a data-binding layout reads, and it routes taps to a navigator, sending
 * the user to login when no token is stored. Data arrives through refreshUser, which takes one of
 * three paths: register the device when no device GUID exists, show logged-out defaults when no
 * token exists, or load the user (from the shared UserCache or the server) and then stats. Each
 * network call runs on the io scheduler, returns on the main thread and is added to one lazily
 * created CompositeDisposable. initFields must run first, because every observable field stays
 * null until it does.
 */
package app.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.SSPEntity;
import com.teldero.wisewalk.model.entity.StatEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.HomeBinding2;
import app.net.ApiClient;
import app.net.UserCache;
import app.ads.nav.MainActivityView;
import app.sleep.observer.ResultObserver;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;


import java.text.DecimalFormat;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evvitra.cn.game.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The owner supplies a Context, a navigator and a binding. The binding can later be swapped
 * through attachBinding, but the context cannot.
 */
public class ProfileViewModel {

    /* ==================== Properties ==================== */

    public ObservableField<String> nickname ;
    public ObservableField<String> mobile ;
    public ObservableField<String> balance ;
    public ObservableField<String> balanceText;
    public ObservableField<Drawable> statusIcon;
    /**
     * Passed to navigator.openTransfer. It starts true in initFields and in the no-token branch of
     * refreshUser, and each successful loadStats overwrites it with the stat's notice-enable
     * value.
     */
    public Boolean enabledFlag;
    /**
     * Each visibility field holds a View visibility constant for the layout to read. The
     * logged-out, guest and member states set them together, so changing one state's set should be
     * checked against the other two.
     */
    public ObservableField<Integer> withdrawVisibility;
    public ObservableField<Integer> recordVisibility ;
    public ObservableField<Integer> bankVisibility ;
    public ObservableField<Integer> helpVisibility ;
    public ObservableField<Integer> signVisibility ;
    public ObservableField<Integer> accountVisibility ;
    /**
     * Holds a resolved color int, not a resource id. It is grey while logged out and red once a
     * user is bound; the failure callbacks in loadUserInfo leave it unchanged.
     */
    public ObservableField<Integer> balanceColor ;
    /**
     * Holds the TimeUtil.getToday value from initFields or from the last refreshUser. refreshUser
     * compares it with today's value to detect that the day has changed since the previous
     * refresh.
     */
    public  String lastToken;

    /**
     * Used for resources, preferences, Glide, toasts and starting activities.
     */
    public Context context;
    public HomeBinding2 binding;
    public MainActivityView navigator;
    /**
     * Created by whichever request method runs first, so every request method checks it for null
     * before adding.
     */
    public CompositeDisposable disposables;
    /**
     * The currently bound user. It is null while logged out, after a day change, and after any
     * failed loadUserInfo. Click handlers test it to choose between navigating and a retry toast,
     * and bindUserView assumes it is non-null.
     */
    public UserEntity user;

    /* ==================== Constructor ==================== */

    public ProfileViewModel(MainActivityView navigator,
                            Context context,
                            HomeBinding2 binding) {
        this.context   = context;
        this.navigator = navigator;
        this.binding   = binding;
        // initFields touches binding.refreshLayout, so binding must already be assigned here, as
        // it is above.
        initFields();      // populate initial values & defaults
    }

    /* ==================== Event Handlers ==================== */

    public void onWithdrawClick(View view) {
        // Each tracked tap sends an event code, a tag and the current time in milliseconds as a
        // string, with the remaining slots null.
        EventTracker.getInstance(context).report("1001", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        // Opens login unless a non-empty token is stored and a loaded, non-guest user exists. A
        // user that has not loaded yet is treated as logged out here, whereas most other handlers
        // show a retry toast in that case.
        if (token == null || "".equals(token) || (user != null && user.getIsGuest()) || user == null) {
            navigator.openLogin();
        } else {
            navigator.openWithdrawPage();
        }
    }

    public void onLoginClick(View view) {
        navigator.openLogin();
    }

    /**
     * Unlike the other token-guarded handlers, this one reports no tracking event.
     */
    public void onMessageClick(View view) {
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token)){
            navigator.openLogin();
        } else {
            if (user != null){

                navigator.message();
            } else {
                // A stored token with no loaded user means the user fetch has not finished or has
                // failed, so the user is asked to retry rather than sent to login.
                Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
            }
        }

    }
    /* ==================== Data Loading ==================== */

    /** Pull latest user info from server. */
    public void refreshUser(boolean force, boolean showLoading) {
        // Runs only on the first refresh after the day changes. If the last successful user fetch,
        // which loadUserInfo records under lastUserKey, was not today either, the shared cache is
        // emptied so a fresh fetch follows. The local user is dropped in both cases.
        if (!lastToken.equals(TimeUtil.getToday())) {
            String lastUser = PrefHelper.getStringPref(context, PrefKeys.lastUserKey, "");
            if (!lastUser.equals(TimeUtil.getToday())) {
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
            }
            user = null;
        }
        // Updated before any branch runs, so a second call on the same day skips the day-change
        // reset.
        lastToken = TimeUtil.getToday();

        // The spinner started here is stopped by whichever branch or callback finishes the load.
        if (showLoading) binding.refreshLayout.setRefreshing(true);
        String guid = PrefHelper.getDeviceGuid(context);
        // A missing device GUID means the device has not registered. loadClientInfo registers it
        // and, once a token comes back, calls this method again.
        if (guid == null || "".equals(guid)) {
            loadClientInfo();
        } else {
            String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
            // Logged-out state: the same defaults initFields sets, plus the default avatar, a
            // stopped spinner and the normal status icon.
            if (token == null || "".equals(token)) {
                user = null;
                withdrawVisibility.set(View.VISIBLE);
                recordVisibility.set(View.INVISIBLE);
                bankVisibility.set(View.INVISIBLE);
                helpVisibility.set(View.INVISIBLE);
                signVisibility.set(View.VISIBLE);
                accountVisibility.set(View.INVISIBLE);
                balance.set("--");
                balanceText.set("--");
                balanceColor.set(context.getResources().getColor(R.color.grey));
                binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                binding.refreshLayout.setRefreshing(false);
                statusIcon.set(context.getResources().getDrawable(R.drawable.ic_account_status_normal));
                enabledFlag = true;
            } else {
                // force skips the cache, which is what swipe-to-refresh does. Otherwise a cached
                // user is bound with no network call.
                if (UserCache.getInstance(context.getApplicationContext()).getUser() == null || force) {
                    loadUserInfo();
                } else {
                    user = UserCache.getInstance(context.getApplicationContext()).getUser();
                    bindUserView();  // use cached
                }
                // Stats are requested on every refresh that has a token, whether the user came
                // from the cache or not, and run alongside loadUserInfo.
                loadStats();
            }
        }
    }

    /** Bind latest data after refreshUser. */
    public final void bindUserView() {
        // Call this only with user set; every value below is read from it directly.
        nickname.set(user.getNickname());
        mobile.set(user.getPhone());
        // balance shows the raw integer coin count, while balanceText shows that count divided by
        // 10000 through formatMoney.
        balance.set(user.getCoin() + "");
        balanceColor.set(context.getResources().getColor(R.color.red));
        balanceText.set(formatMoney(user.getCoin()));

        RequestOptions opts = new RequestOptions().placeholder(R.drawable.ic_default_avatar);
        // Glide shows the default avatar until the URL loads.
        Glide.with(context).load(user.getAvatarUrl()).apply(opts).into(binding.avatarImage);

        // Guests see the bank and help rows, and members see the record row instead. Both states
        // hide withdraw and show account.
        if (user.getIsGuest()) {
            withdrawVisibility.set(View.INVISIBLE);
            recordVisibility.set(View.INVISIBLE);
            bankVisibility.set(View.VISIBLE);
            helpVisibility.set(View.VISIBLE);
            accountVisibility.set(View.VISIBLE);
        } else {
            withdrawVisibility.set(View.INVISIBLE);
            recordVisibility.set(View.VISIBLE);
            bankVisibility.set(View.INVISIBLE);
            helpVisibility.set(View.INVISIBLE);
            accountVisibility.set(View.VISIBLE);
        }

        // Uses GONE rather than INVISIBLE, so the row takes no space once the user has signed.
        if (user.getSignedStatus()) {
            signVisibility.set(View.GONE);
        } else {
            signVisibility.set(View.VISIBLE);
        }

        binding.refreshLayout.setRefreshing(false);

        // Prompts only when the user entity asks for it and preferences record no check-in for
        // today.
        if (user.needsPrompt() && !PrefHelper.isCheckedInToday(context)) {
            navigator.showBindPrompt();
        }
    }
    /**
     * Divides the raw amount by 10000 as a float and prints two decimals. For example, 25000
     * becomes 2.5 and prints "2.50", and 0 prints "0.00".
     */
    public final String formatMoney(int rawFee) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(rawFee / 10000.0f);
    }

    /* ==================== Binding Attach ==================== */

    public void attachBinding(HomeBinding2 binding) {
        // Every later callback writes into this binding, including callbacks from requests already
        // in flight.
        this.binding = binding;
        // SwipeRefresh listener
        binding.refreshLayout.setColorSchemeResources(
                R.color.dark_cyan,
                R.color.medium_orange,
                R.color.diode_blue,
                R.color.pigment_green);
        // Re-applies the colors and the forced-refresh listener that initFields installs, because
        // the new layout starts without them.
        this.binding.refreshLayout.setOnRefreshListener(() -> refreshUser(true, true));

        // Avatar reload after view attach
        if (user != null) {
            RequestOptions opts = new RequestOptions().placeholder(R.drawable.ic_default_avatar);
            Glide.with(context).load(user.getAvatarUrl()).apply(opts).into(binding.avatarImage);
        }
    }

    /* ==================== Other Actions ==================== */

    public void onTransferClick(View view) {
        // Passes the avatar, nickname, invite code, bind states, guest flag, and the enabledFlag
        // from the last loadStats.
        EventTracker.getInstance(context).report("1009", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token)){
            navigator.openLogin();
        } else {
            if (user != null) navigator.openTransfer(user.getAvatarUrl(), user.getNickname(), user.getInviteCode(), user.getIsBindPhone(), user.getIsBindWeixin(), user.getIsGuest(), enabledFlag);
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onCouponClick(View view) {
        EventTracker.getInstance(context).report("1008", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token)){
            navigator.openLogin();
        } else {
            // Hands the loaded user's sex, age, zodiac, height, weight and target to the coupon
            // screen.
            if (user != null) navigator.openCoupon(user.getSex(), user.getAge(), user.getZodiac(), user.getHeight(), user.getWeight(), user.getTarget());
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onBankCardClick(View view) {
        EventTracker.getInstance(context).report("1005", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        // Guests are sent to login here, as they are in onRechargeClick and onWithdrawClick.
        if(token==null || "".equals(token) || (user != null && user.getIsGuest())){
            navigator.openLogin();
        } else {
            // Passes the invite code as the first argument to openWebPage, where onInviteClick
            // passes the invite URL.
            if (user != null) navigator.openWebPage(user.getInviteCode(), context.getResources().getString(R.string.bank_card));
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onCopyIdClick(View view) {
        EventTracker.getInstance(context).report("1002", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        // Only a loaded, non-guest user can copy. The clipboard receives the phone number, and any
        // exception is swallowed without a toast.
        if (user != null && !user.getIsGuest()) try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, user.getPhone()));
            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {}
    }

    public void onInviteClick(View view) {
        EventTracker.getInstance(context).report("1004", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token)){
            navigator.openLogin();
        } else {
            if (user != null) navigator.openWebPage(user.getInviteUrl(), context.getResources().getString(R.string.account_invite));
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onNoticeClick(View view) {
        EventTracker.getInstance(context).report("1003", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token)){
            navigator.openLogin();
        } else {
            if (user != null) navigator.openNotice();
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onTaskClick(View view) {
        // Reports the same event code as onNoticeClick, and opens the task page without requiring
        // a loaded user.
        EventTracker.getInstance(context).report("1003", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token)){
            navigator.openLogin();
        } else {
            navigator.openTask();
        }
    }

    public void onRechargeClick(View view) {
        EventTracker.getInstance(context).report("1006", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null || "".equals(token) || (user != null && user.getIsGuest())){
            navigator.openLogin();
        } else {
            if (user != null) navigator.openRecharge();
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onOrderClick(View view) {
        // Reports the same event code as onBankCardClick.
        EventTracker.getInstance(context).report("1005", "bbw_wd", "" + System.currentTimeMillis(), null, null, null, null, null);
        String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");
        if(token==null|| "".equals(token)){
            navigator.openLogin();
        } else {
            if (user != null) navigator.openOrder();
            else Toast.makeText(context, R.string.need_login_retry, Toast.LENGTH_SHORT).show();
        }
    }

    public void onAboutClick(View view) {
        // No token check is made, so this page opens in any state.
        navigator.openAbout();
    }

    /**
     * Registers the device. Device and app details go into one JSON object, which is Base64
     * encoded and sent as a multipart body.
     */
    public void loadClientInfo() {
        // ---------- 1. Build JSON payload ----------
        JSONObject payloadObj = new JSONObject();
        // A single try block covers every put, so an exception from any DeviceInfo call stops the
        // remaining fields, and the partly filled object is still sent.
        try {
            payloadObj.put("uuid", DeviceInfo.getDeviceUuid(context));
            payloadObj.put("imei", DeviceInfo.getImei(context));
            payloadObj.put("mac", DeviceInfo.getMacAddress(context));
            payloadObj.put("android_id", DeviceInfo.getAndroidId(context));
            payloadObj.put("device_name", DeviceInfo.getDevice());
            payloadObj.put("serial", DeviceInfo.getSerial());
            payloadObj.put("factory", DeviceInfo.getBrand());
            payloadObj.put("model", DeviceInfo.getModel());
            payloadObj.put("device_cookie", DeviceInfo.getWebCookie());
            payloadObj.put("is_notify", DeviceInfo.getNotificationStatus(context));
            payloadObj.put("is_vpn", DeviceInfo.getNetworkStatus(context));
            payloadObj.put("is_jailbreak", DeviceInfo.getRootStatus());
            payloadObj.put("language", DeviceInfo.getLanguage());
            payloadObj.put("net_carrier", DeviceInfo.getCarrierName(context));
            payloadObj.put("net_type", NetworkUtils.getNetworkType(context));
            payloadObj.put("os", DeviceInfo.getAndroidVersion());
            payloadObj.put("package_name", DeviceInfo.getProcessName(context));
            payloadObj.put("phone_number", DeviceInfo.getPhoneNumber(context));
            payloadObj.put("resolution", DeviceInfo.getScreenResolution(context));
            payloadObj.put("battery_remain", DeviceInfo.getBatteryLevel(context));
            payloadObj.put("available_disk_size", DeviceInfo.getAvailableStorageSize());
            payloadObj.put("available_mem_size", DeviceInfo.getFreeMemory(context));
            payloadObj.put("total_disk_size", DeviceInfo.getTotalStorageSize());
            payloadObj.put("total_mem_size", DeviceInfo.getTotalMemory(context));
            payloadObj.put("version", DeviceInfo.getAppVersionName(context));
            payloadObj.put("channel", AppConfig.channel);
            payloadObj.put("location_city", AppConfig.locationCity);
            payloadObj.put("activity_id", AppConfig.activityId);
            payloadObj.put("oaid", WisewalkApplication.getOaid());
        } catch (Exception e) {
            // ignore JSON build exception
        }

        // NO_WRAP keeps the encoded text on one line. getBytes uses the platform default charset.
        String encodedData = Base64.encodeToString(payloadObj.toString().getBytes(), Base64.NO_WRAP);

        // ---------- 2. Build signature parameters ----------
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), encodedData);
        // The same encoded string is both the request body and the only entry given to
        // RequestSigner.sign. The TreeMap keeps the keys in sorted order.
        TreeMap<String, String> sigParams = new TreeMap<>();
        sigParams.put("data", encodedData);

        // ---------- 3. Invoke API ----------
        Observable<BaseEntity<ClientEntity>> observable =
                ApiClient.getAccountService().registerDevice(requestBody,
                        RequestSigner.sign(sigParams));
        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add(observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver<ClientEntity>() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                // Assumes data is present on success. The GUID is saved before the
                                // token check, so later refreshUser calls no longer take the
                                // registration path even when no token came back.
                                ClientEntity clientEntity = (ClientEntity) entity.getData();

                                PrefHelper.saveGuid(context, clientEntity.getGuid());
                                // A token in the reply logs the device in. After it is saved, the
                                // push ID is reported, the cache is cleared, and
                                // refreshUser(false, true) runs again. With a GUID and a token now
                                // stored and the cache empty, that call goes to loadUserInfo and
                                // loadStats.
                                if (clientEntity.getToken() != null &&
                                        !clientEntity.getToken().equals("")) {
                                    PrefHelper.saveLoginState(context, clientEntity.getToken(), true, false);

                                    fetchPushId();
                                    UserCache.getInstance(context.getApplicationContext()).setUser(null);
                                    UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                                    refreshUser(false, true);
                                    navigator.onAccountChanged();
                                } else {
                                    // With no token, only the spinner stops, and the logged-out
                                    // fields stay as they were.
                                    binding.refreshLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onDoubleLogin() {
                                // Every failure kind stops the spinner; only double login is
                                // passed on to the navigator.
                                binding.refreshLayout.setRefreshing(false);
                                navigator.showDoubleLogin();
                            }

                            @Override
                            public void onOldUser() {
                                binding.refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onDelUser() {
                                binding.refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onErrorToken() {
                                binding.refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(String msg, int message) {
                                binding.refreshLayout.setRefreshing(false);
                            }
                        })
        );
    }

    public final void fetchPushId() {
        // The registration ID arrives asynchronously through the callback. A null ID is dropped
        // without a retry.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String pushId) {
                if (pushId != null) reportPushId(pushId);
            }
        });
    }

    /**
     * Sends the ID both as the multipart body and as the only signed parameter, the same pattern
     * loadClientInfo uses.
     */
    public final void reportPushId(String pushId) {
        // multipart body
        RequestBody idBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), pushId);

        TreeMap<String, String> p = new TreeMap<>();
        p.put("id", pushId);

        Observable<BaseEntity<StatusEntity>> call =
                ApiClient.getRankService().bindPushId(idBody,
                        RequestSigner.sign(p));

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    // The result is ignored except for double login.
                    @Override public void onSuccess(BaseEntity e) {}
                    @Override public void onDoubleLogin() { navigator.showDoubleLogin(); }
                    @Override public void onOldUser() {}
                    @Override public void onDelUser() {}
                    @Override public void onErrorToken() {}
                    @Override public void onError(String msg, int code) {}
                }));
    }

    public final void loadStats() {
        // build secure params
        TreeMap<String, String> params = new TreeMap<>();

        // The parameter map is empty, so only what RequestSigner.sign itself produces goes with
        // the request.
        Observable<BaseEntity<StatEntity>> observable =
                ApiClient.getRedeemService().getStat(RequestSigner.sign(params));

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatEntity>() {

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        StatEntity stat = (StatEntity) entity.getData();

                        /* switch icon based on unread flag */
                        if (stat.getHasNewMsg()) {
                            // The alternate icon is shown while the stat reports a new message,
                            // and the normal icon otherwise.
                            statusIcon.set(context.getResources().getDrawable(R.drawable.ic_account_status_alter));
                        } else {
                            statusIcon.set(context.getResources().getDrawable(R.drawable.ic_account_status_normal));
                        }
                        enabledFlag = stat.getNoticeEnable();

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.showDoubleLogin();
                    }

                    // Other failures leave the icon and enabledFlag as they were.
                    @Override public void onOldUser()  {}
                    @Override public void onDelUser()  {}
                    @Override public void onErrorToken() {}
                    @Override public void onError(String m, int c) {}
                }));
    }

    /**
     * Requests one native banner. A usable reply fills binding.adContainer; an empty one counts
     * toward the no-ad limit below.
     */
    public void loadAdBanner() {
        // Each stage of the banner ("load", "receive", "show", "click") reports one event with the
        // same code and slot id.
        EventTracker.getInstance(context).reportAd("1003", "bbw_ad_tp", "" + System.currentTimeMillis(),  "xs", "banner", null, null, null, "" + AppConfig.adSlotId, "load");
        Observable<SSPEntity> observable;
        // When getImei returns the literal "_", the request without an IMEI is used. Otherwise the
        // IMEI and its RequestSigner.md5 value are added. Both calls share every other argument,
        // including a fresh nonce and the http.agent system property as the user agent.
        if (DeviceInfo.getImei(context).equals("_")) {
            observable = ApiClient.getConfigService().requestAd(
                    AppConfig.adSlotId, "native", "640x320", "0", DeviceInfo.getLanguage(),
                    "ANDROID", DeviceInfo.getModel(), DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getBrand(), context.getPackageName(), DeviceInfo.getAppLabel(context),
                    DeviceInfo.getAppVersionName(context), "Y", AppConfig.adWidth + "", AppConfig.adHeight + "",
                    DeviceInfo.getMacAddress(context), DeviceInfo.getAndroidId(context), WisewalkApplication.getOaid(), NetworkUtils.getNetworkType(context), "1", AppConfig.adSource + "", AppConfig.adSubType + "",
                    DeviceInfo.getCarrierCode(context), RequestSigner.getNonce(), AppConfig.sdkVersion,
                    System.getProperty("http.agent"));
        } else {
            observable = ApiClient.getConfigService().requestAdWithImei(
                    AppConfig.adSlotId, "native", "640x320", "0", DeviceInfo.getLanguage(),
                    "ANDROID", DeviceInfo.getModel(), DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getBrand(), context.getPackageName(), DeviceInfo.getAppLabel(context),
                    DeviceInfo.getAppVersionName(context), "Y", AppConfig.adWidth + "", AppConfig.adHeight + "",
                    DeviceInfo.getMacAddress(context), DeviceInfo.getImei(context), RequestSigner.md5(DeviceInfo.getImei(context)), DeviceInfo.getAndroidId(context), WisewalkApplication.getOaid(), NetworkUtils.getNetworkType(context), "1",
                    AppConfig.adSource + "", AppConfig.adSubType + "",
                    DeviceInfo.getCarrierCode(context), RequestSigner.getNonce(), AppConfig.sdkVersion,
                    System.getProperty("http.agent"));
        }

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SSPEntity>() {
                    // Completion and errors are ignored. A failed request leaves the container
                    // unchanged and does not count toward noAdCount.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SSPEntity entity) {
                        // A reply counts as an ad only if its first image URL is non-empty; any
                        // further image URLs are ignored.
                        if (entity.getAdurl() != null && entity.getAdurl().size() > 0 && !TextUtils.isEmpty(entity.getAdurl().get(0))) {
                            EventTracker.getInstance(context).reportAd("1003", "bbw_ad_tp", "" + System.currentTimeMillis(),  "xs", "banner", null, null, null, "" + AppConfig.adSlotId, "receive");
                            // The view is inflated with no parent, then added after
                            // removeAllViews, so the container holds one ad at a time.
                            View view = LayoutInflater.from(context).inflate(R.layout.view_native_ad_item2, null);
                            Glide.with(context).load(entity.getAdurl().get(0)).into((ImageView) view.findViewById(R.id.imageView));
                            ((TextView) view.findViewById(R.id.textView)).setText(entity.getTitle());
                            binding.adContainer.removeAllViews();
                            binding.adContainer.addView(view);
                            EventTracker.getInstance(context).reportAd("1003", "bbw_ad_tp", "" + System.currentTimeMillis(),  "xs", "banner", null, null, null, "" + AppConfig.adSlotId, "show");
                            // Each URL from getPm() is requested once the ad is added, and replies
                            // and failures are ignored. The list is iterated without a null check.
                            for (String url : entity.getPm()) {
                                ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                    }
                                });
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each URL from getCm() is requested on every click, so
                                    // repeated clicks send them again.
                                    for (String url : entity.getCm()) {
                                        ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {
                                            }
                                        });
                                    }

                                    // Destinations are tried in order: deeplink, then landing
                                    // page, then app download URL. The first non-empty one is
                                    // opened with ACTION_VIEW, and the others are ignored.
                                    if (entity.getDeeplink() != null && !TextUtils.isEmpty(entity.getDeeplink())) {
                                        Uri uri = Uri.parse(entity.getDeeplink());
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            context.startActivity(viewIntent);
                                        } catch (ActivityNotFoundException e) {
                                            // No app handles this deep link, so nothing opens.
                                        }
                                    } else if (entity.getLandingpageUrl() != null && !TextUtils.isEmpty(entity.getLandingpageUrl())) {
                                        Uri uri = Uri.parse(entity.getLandingpageUrl());
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(viewIntent);
                                    } else if (entity.getAppDownloadUrl() != null && !TextUtils.isEmpty(entity.getAppDownloadUrl())) {
                                        Uri uri = Uri.parse(entity.getAppDownloadUrl());
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(viewIntent);
                                    }
                                    // The click event is reported even when none of the three
                                    // addresses is set.
                                    EventTracker.getInstance(context).reportAd("1003", "bbw_ad_tp", "" + System.currentTimeMillis(),  "xs", "banner", null, null, null, "" + AppConfig.adSlotId, "click");
                                }
                            });
                        } else {
                            // An empty reply is reported with the entity's error value in place of
                            // the stage name.
                            EventTracker.getInstance(context).reportAd("1116", "noad", "" + System.currentTimeMillis(), null, null, null, null, null, AppConfig.adSlotId, entity.getError());
                            // AppConfig.noAdCount is static and is not reset in this class, so
                            // empty replies accumulate across calls and instances. From the third
                            // empty reply on, slot 5 of both ecpm lists is set to -0.001 and today
                            // is stored under noAdKey, and this repeats on every later empty
                            // reply.
                            AppConfig.noAdCount += 1;
                            if (AppConfig.noAdCount >= 3) {
                                AppConfig.ecpmListA.set(5, -0.001);
                                AppConfig.ecpmListB.set(5, -0.001);
                                PrefHelper.setStringPref(context, PrefKeys.noAdKey, TimeUtil.getToday());
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the signed-in user. Success refreshes the shared cache and the view, and every
     * failure kind falls back to a logged-out-looking state.
     */
    public final void loadUserInfo() {
        // Build secure parameters
        TreeMap<String, String> params = new TreeMap<>();

        Observable<BaseEntity<UserEntity>> observable =
                ApiClient.getUserService().getUserInfo(RequestSigner.sign(params));

        if (disposables == null) disposables = new CompositeDisposable();

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<UserEntity>() {

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        UserEntity userEntity = (UserEntity) entity.getData();

                        UserCache.getInstance(context.getApplicationContext()).setUser(userEntity);
                        // Recording today under lastUserKey lets refreshUser's day-change check
                        // keep the cache when the user was already fetched today.
                        PrefHelper.setStringPref(context, PrefKeys.lastUserKey, TimeUtil.getToday());
                        // Reads the user back from the cache rather than using userEntity
                        // directly, so user is whatever UserCache now holds.
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        bindUserView();
                    }

                    @Override
                    public void onDoubleLogin() {
                        /* Clear local cache */
                        binding.refreshLayout.setRefreshing(false);

                        // Clears the shared cache so the next refreshUser fetches again instead of
                        // binding a stale user.
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        withdrawVisibility.set(View.VISIBLE);
                        recordVisibility.set(View.INVISIBLE);
                        bankVisibility.set(View.INVISIBLE);
                        helpVisibility.set(View.INVISIBLE);
                        signVisibility.set(View.VISIBLE);
                        accountVisibility.set(View.INVISIBLE);
                        // Unlike the no-token state in refreshUser, the balance shows "0" and
                        // "0.00" instead of "--", and balanceColor and statusIcon keep their
                        // previous values.
                        balance.set("0");
                        balanceText.set(formatMoney(0));
                        binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                        /* Inform upper layer */
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        // The same reset as onDoubleLogin, without notifying the navigator;
                        // onDelUser, onErrorToken and onError repeat it line for line.
                        binding.refreshLayout.setRefreshing(false);
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        withdrawVisibility.set(View.VISIBLE);
                        recordVisibility.set(View.INVISIBLE);
                        bankVisibility.set(View.INVISIBLE);
                        helpVisibility.set(View.INVISIBLE);
                        signVisibility.set(View.VISIBLE);
                        accountVisibility.set(View.INVISIBLE);
                        balance.set("0");
                        balanceText.set(formatMoney(0));
                        binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                    }

                    @Override
                    public void onDelUser() {
                        binding.refreshLayout.setRefreshing(false);
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        withdrawVisibility.set(View.VISIBLE);
                        recordVisibility.set(View.INVISIBLE);
                        bankVisibility.set(View.INVISIBLE);
                        helpVisibility.set(View.INVISIBLE);
                        signVisibility.set(View.VISIBLE);
                        accountVisibility.set(View.INVISIBLE);
                        balance.set("0");
                        balanceText.set(formatMoney(0));
                        binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                    }

                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        withdrawVisibility.set(View.VISIBLE);
                        recordVisibility.set(View.INVISIBLE);
                        bankVisibility.set(View.INVISIBLE);
                        helpVisibility.set(View.INVISIBLE);
                        signVisibility.set(View.VISIBLE);
                        accountVisibility.set(View.INVISIBLE);
                        balance.set("0");
                        balanceText.set(formatMoney(0));
                        binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        binding.refreshLayout.setRefreshing(false);
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        withdrawVisibility.set(View.VISIBLE);
                        recordVisibility.set(View.INVISIBLE);
                        bankVisibility.set(View.INVISIBLE);
                        helpVisibility.set(View.INVISIBLE);
                        signVisibility.set(View.VISIBLE);
                        accountVisibility.set(View.INVISIBLE);
                        balance.set("0");
                        balanceText.set(formatMoney(0));
                        binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
                    }
                }));
    }

    /* ==================== Helpers ==================== */

    public final void initFields() {
        // Set to today, so the first refreshUser on the same day skips the day-change reset and
        // keeps the shared cache.
        lastToken =  TimeUtil.getToday();
        // observable aspects
        statusIcon = new ObservableField<>();
        nickname = new ObservableField<>();
        signVisibility= new ObservableField<>();
        mobile = new ObservableField<>();
        balance = new ObservableField<>();
        balanceText = new ObservableField<>();
        withdrawVisibility = new ObservableField<>();
        recordVisibility= new ObservableField<>();
        bankVisibility= new ObservableField<>();
        helpVisibility = new ObservableField<>();
        accountVisibility = new ObservableField<>();
        // All observable fields are created before any of them is set below.
        balanceColor = new ObservableField<>();
        // SwipeRefresh colors & listener
        binding.refreshLayout.setColorSchemeResources(
                R.color.dark_cyan,
                R.color.medium_orange,
                R.color.diode_blue,
                R.color.pigment_green);
        // Pulling down always forces a server fetch of the user.
        binding.refreshLayout.setOnRefreshListener(() -> refreshUser(true, true));

        // default view toggles
        withdrawVisibility.set(View.VISIBLE);
        // These defaults match the no-token branch of refreshUser, so the screen starts in the
        // logged-out state until a refresh binds a user.
        recordVisibility.set(View.INVISIBLE);
        bankVisibility.set(View.INVISIBLE);
        helpVisibility.set(View.INVISIBLE);
        signVisibility.set(View.VISIBLE);
        accountVisibility.set(View.INVISIBLE);
        balance.set("--");
        balanceText.set("--");
        balanceColor.set(context.getResources().getColor(R.color.grey));
        statusIcon.set(context.getResources().getDrawable(R.drawable.ic_account_status_normal));
        enabledFlag = true;
    }
}
