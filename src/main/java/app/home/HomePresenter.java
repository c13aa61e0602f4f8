/*
 * Drives the home screen: it binds two counter texts to the layout, runs a pull-to-refresh spinner
 * and routes three tiles to login or to web pages. refresh is the entry point, called by the swipe
 * listener and by outside callers. With no stored device guid it registers the device through
 * uploadDeviceInfo, which on a token-bearing reply saves the login, clears the cached user and
 * calls refresh again. With a guid it either zeroes the counters when logged out or fetches user
 * info through loadUserInfo, whose reply fills user for the tile handlers. Each reply of these two
 * requests either stops the spinner or hands over to another refresh.
 */
package app.home;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.PureEntity;

import app.ui.nav.view.HomeView;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.RefreshScrollBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.sleep.observer.ResultObserver;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;


import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter {
    public Context context;
    public HomeView navigator;
    public CompositeDisposable compositeDisposable; //订阅容器
    /**
     * Bound texts: points shows the stretch count and steps the drink count from loadUserInfo;
     * both read "0" before that and whenever no login token is stored.
     */
    public ObservableField<String> points;
    public ObservableField<String> steps;
    /**
     * Must be non-null when the constructor runs, because initViews dereferences it at once;
     * setBinding replaces it later.
     */
    public RefreshScrollBinding binding;

    public HomePresenter(HomeView navigator, Context context, RefreshScrollBinding binding) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        initViews();
    }

    /**
     * No login token, or an empty one, sends the user to login; with a token, user must already be
     * filled by a successful loadUserInfo, otherwise a retry toast is shown and nothing opens.
     */
    public void onClickPoints(View view) {
        String loginNumber = PrefHelper.getStringPref(context, PrefKeys.LOGIN_TOKEN, "");
        if (loginNumber == null || "".equals(loginNumber)) {
            navigator.toLogin();
        } else {
            if (user != null) {
                navigator.toPoints(user.getSleepLogUrl());
            } else {
                Toast.makeText(context, R.string.general_error_and_retry, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same gate as onClickPoints; opens getDrinkActUrl under the cash tab title.
     */
    public void onClickCash(View view) {
        String loginNumber = PrefHelper.getStringPref(context, PrefKeys.LOGIN_TOKEN, "");
        if (loginNumber == null || "".equals(loginNumber)) {
            navigator.toLogin();
        } else {
            if (user != null) {
                navigator.toWebPage(user.getDrinkActUrl(),
                        context.getResources().getString(R.string.home_tab_cash));
            } else {
                Toast.makeText(context, R.string.general_error_and_retry, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same gate again; opens getStretchActUrl under the coupon tab title.
     */
    public void onClickCoupon(View view) {
        String loginNumber = PrefHelper.getStringPref(context, PrefKeys.LOGIN_TOKEN, "");
        if (loginNumber == null || "".equals(loginNumber)) {
            navigator.toLogin();
        } else {
            if (user != null) {
                navigator.toWebPage(user.getStretchActUrl(),
                        context.getResources().getString(R.string.home_tab_coupon));
            } else {
                Toast.makeText(context, R.string.general_error_and_retry, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     *收集并上传当前设备信息
     */
    public void uploadDeviceInfo(){
        // Sends the same payload and request as the register presenter's upload; only the reply
        // handling differs, since here it drives the spinner and the refresh.
        JSONObject obj = new JSONObject();
        try {
            obj.put("uuid", DeviceInfo.getDeviceUuid(context));
            obj.put("imei", DeviceInfo.getImei(context));
            obj.put("mac", DeviceInfo.getMacAddress(context));
            obj.put("android_id", DeviceInfo.getAndroidId(context));
            obj.put("device_name", DeviceInfo.getDevice());
            obj.put("serial", DeviceInfo.getSerial());
            obj.put("factory", DeviceInfo.getBrand());
            obj.put("model", DeviceInfo.getModel());
            obj.put("device_cookie", DeviceInfo.getWebCookie());
            obj.put("is_notify", DeviceInfo.getNotificationStatus(context));
            obj.put("is_vpn", DeviceInfo.getNetworkStatus(context));
            obj.put("is_jailbreak", DeviceInfo.getRootStatus());
            obj.put("language", DeviceInfo.getLanguage());
            obj.put("net_carrier", DeviceInfo.getCarrierName(context));
            obj.put("net_type", NetworkUtils.getNetworkType(context));
            obj.put("os", DeviceInfo.getAndroidVersion());
            obj.put("package_name", DeviceInfo.getProcessName(context));
            obj.put("phone_number", DeviceInfo.getPhoneNumber(context));
            obj.put("resolution", DeviceInfo.getScreenResolution(context));
            obj.put("battery_remain", DeviceInfo.getBatteryLevel(context));
            obj.put("available_disk_size", DeviceInfo.getAvailableStorageSize());
            obj.put("available_mem_size", DeviceInfo.getFreeMemory(context));
            obj.put("total_disk_size", DeviceInfo.getTotalStorageSize());
            obj.put("total_mem_size", DeviceInfo.getTotalMemory(context));
            obj.put("version", DeviceInfo.getAppVersionName(context));
            obj.put("channel", AppConfig.channel);
            obj.put("location_city", AppConfig.locationCity);
            obj.put("activity_id", AppConfig.activityId);
            obj.put("oaid", WisewalkApplication.getOaid());
        } catch (Exception e) {
        }
        String data = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        RequestBody dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("data", data);
        String s = RequestSigner.sign(tree);
        Observable<BaseEntity<ClientEntity>> observable = ApiClient.getAccountService().registerDevice(dataBody, s);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClientEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ClientEntity> model) {
                        ClientEntity clientEntity = model.getData();
                        PrefHelper.saveGuid(context,clientEntity.getGuid());
                        // The negated null test is a non-null check and must stay first so equals
                        // is never called on a null token.
                        if(!(clientEntity.getToken()==null)&&!clientEntity.getToken().equals("")) {
                            PrefHelper.saveLoginState(context, clientEntity.getToken(), true, false);
                            // Push binding starts alongside the refresh below; on this screen its
                            // only visible effect is a double-login notice.
                            triggerPushId();
                            // Clears the cached user and activity so later reads start empty after
                            // this login.
                            UserCache.getInstance(context.getApplicationContext()).setUser(null);
                            UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                            // The spinner is left on here because refresh(true) turns it on again
                            // and its own branches stop it.
                            refresh(true);
                        } else {
                            // Without a token there is nothing to load, so the spinner is stopped
                            // at once.
                            binding.refreshLayout.setRefreshing(false);
                        }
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
                    public void onError(String code, int vertype) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                    // Double login is the only outcome passed on to the navigator; the others just
                    // stop the spinner.
                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        navigator.onDoubleLogin();
                    }
                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                })
        );
    }

    /**
     * Null until the first successful loadUserInfo and replaced on each later success; the three
     * tile handlers treat null as not yet loaded.
     */
    public PureEntity user;
    /**
     * 获取用户信息
     */
    public final void loadUserInfo() {
        // The request takes no parameters, so the signature is computed over an empty map.
        TreeMap<String, String> treeMap = new TreeMap<>();
        String mSign = RequestSigner.sign(treeMap);
        Observable<BaseEntity<PureEntity>> observable = ApiClient.getSettingService().getPureInfo(mSign);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<PureEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<PureEntity> model) {
                        user = model.getData();
                        // Today's drink and stretch counts are shown as text by concatenation,
                        // e.g. 3 becomes "3".
                        steps.set(user.getDrink()+"");
                        points.set(user.getStretch() + "");
                        // The spinner stops only after both counters are updated, so it ends
                        // together with the new numbers.
                        binding.refreshLayout.setRefreshing(false);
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
                    public void onError(String code, int vertype) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        navigator.onDoubleLogin();
                    }
                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                })
        );
    }

    public final void triggerPushId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String pushId) {
                // A null id from the push SDK means there is nothing to bind, so no request is
                // made.
                if (pushId != null) {
                    uploadPushId(pushId);
                }
            }
        });
    }

    /**
     * Runs from the constructor, so both fields exist before any refresh or reply can set them; it
     * then sets the spinner colours and the swipe listener.
     */
    public final void initViews() {
        points = new ObservableField<>();
        steps = new ObservableField<>();
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        // Both counters start at "0" so the bound views show a number before any data arrives.
        points.set("0");
        steps.set("0");
    }

    /**
     * show only controls whether the spinner is turned on; every branch below still ends by
     * stopping it, directly or in a callback, so refresh(false) may also call
     * setRefreshing(false).
     */
    public void refresh(boolean show) {
        if (show) {
            binding.refreshLayout.setRefreshing(true);
        }
        // An empty or missing device guid means registration comes first; a token-bearing reply
        // then calls refresh again, which takes the else branch if the guid is now stored.
        String token = PrefHelper.getDeviceGuid(context);
        if(token==null||"".equals(token)){
            uploadDeviceInfo();
        }else {
            // Registered but logged out: the counters go back to "0" and no user request is sent.
            String loginNumber = PrefHelper.getStringPref(context, PrefKeys.LOGIN_TOKEN, "");
            if (loginNumber == null || "".equals(loginNumber)) {
                points.set("0");
                steps.set("0");
                binding.refreshLayout.setRefreshing(false);
            } else {
                // Logged in: the reply fills user and both counters and stops the spinner.
                loadUserInfo();
            }
        }
    }

    /**
     * 上传推送ID
     */
    public final void uploadPushId(String pushId) {
        // The id is both the body and the only signed field; of all outcomes, only double login
        // reaches the navigator.
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), pushId);
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("id", pushId);
        String s = RequestSigner.sign(tree);

        Observable<BaseEntity<StatusEntity>> observable = ApiClient.getRankService().bindPushId(idBody, s);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity model) {
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onError(String code, int vertype) {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onErrorToken() {

                    }
                })
        );
    }

    /**
     * Repeats the spinner setup of initViews on a replacement binding; points and steps keep their
     * values, and the old binding keeps its listener.
     */
    public void setBinding(RefreshScrollBinding binding) {
        this.binding = binding;
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });
    }
}
