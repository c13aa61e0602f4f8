/*
 * Drives a step-counting home screen: it exposes today's steps, derived distance, time and calorie
 * figures, goal markers and a login/task button through ObservableField values, and it fills an
 * embedded web page. Step counts come from a bound StepService. Once the service connects, a
 * one-second timer sends it message 0 with a reply Messenger, the service's message 1 replies
 * reach handleMessage and then showSteps, and message 2 pushes a corrected count back to the
 * service. refresh is the central pass: gated by preferences and AppConfig, it registers the
 * device, uploads steps and loads the user and daily statistics through RxJava calls held in one
 * CompositeDisposable. The stored token is re-read at each decision, and the cached user,
 * lastAmount and lastToken are cleared when the day or the token changes.
 */
package app.home;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.StatEntity;
import com.teldero.wisewalk.model.entity.StepEntity;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.service.StepService;
import com.teldero.wisewalk.view.components.CustomWebView;

import app.databinding2.WebPageBinding;
import app.util.RequestSigner;
import app.util.NetworkUtils;
import app.util.DeviceInfo;
import app.util.PrefHelper;
import app.util.SensorSupport;
import app.util.TimeUtil;
import app.util.EventTracker;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.db.StepDao;
import app.net.ApiClient;
import app.net.UserCache;
import app.sleep.observer.ResultObserver;
import app.ads.nav.AccountView;
import app.ads.nav.bridge.WebBridge;


import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements Handler.Callback so that the Handler wrapped by clientMessenger delivers the step
 * service's replies to handleMessage.
 */
public class HomePresenter2 implements Handler.Callback {
    public AccountView navigator;
    public Context context;
    public UserEntity user;
    public WebPageBinding binding;
    /**
     * Day the shown figures belong to; refresh and handleMessage compare it with
     * TimeUtil.getToday() to detect a new day.
     */
    public String currentDate;
    public StepDao stepRepository;
    /**
     * Step string from the last successful upload; uploadSteps skips the request while today's
     * stored value still equals it, and it is set to null on a day or token change to force a new
     * upload.
     */
    public String lastAmount;

    /**
     * initViews runs before initWebView, and both need binding set first; tips is loaded last and
     * is read only by onTipClick.
     */
    public HomePresenter2(AccountView navigator, Context context, WebPageBinding binding) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        initViews();
        initWebView();
        tips = this.context.getResources().getStringArray(R.array.tips);
    }

    /**
     * A null or empty stored token counts as not logged in and opens login; any other token opens
     * the profile.
     */
    public void onProfileClick(View view) {
        // 判断是否是已登录的用户
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (token == null || "".equals(token)) {
            // 未登录的用户，进入登录界面
            navigator.showLogin(true);
        } else {
            // 已登录的用户，进入个人信息界面
            navigator.showProfile();
        }
    }

    /**
     * Login opens when there is no token or when the user has not been loaded yet, but the
     * tracking call below runs in every case, including right after that redirect.
     */
    public void onRewardClick(View view) {
        // 判断是否是已登录的用户
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (token == null || "".equals(token) || user == null) {
            // 未登录的用户，进入登录界面
            navigator.showLogin(true);
        }

        EventTracker.getInstance(context).track("1001", "bbbw_zzz_dhjb", System.currentTimeMillis() + "", null, null, null, null, null);
    }

    /**
     * Holds the step count as a decimal string; loadStatistics and updateButtonState parse it
     * back, and before the first showSteps it is null, so their parse fails and they fall back to
     * 0.
     */
    public ObservableField<String> steps;
    public ObservableField<String> distance;
    public ObservableField<String> hours;
    public ObservableField<String> minutes;
    public ObservableField<String> calories;
    /**
     * Holds a string resource id, not the text itself.
     */
    public ObservableField<Integer> buttonText;
    /**
     * Holds a View visibility constant (GONE or VISIBLE) for the hours field.
     */
    public ObservableField<Integer> hoursVisible;
    /**
     * Divisor for the progress ring; it is 8000 until applyUser replaces it with the user's
     * target.
     */
    public int targetSteps;

    /**
     * Set only when loadStatistics succeeds for currentDate; while it is false, refresh requests
     * statistics again.
     */
    public boolean statLoaded;

    public ObservableField<String> quarterGoal;
    public ObservableField<String> halfGoal;
    public ObservableField<String> threeQuarterGoal;
    public ObservableField<String> goal;

    /**
     * Set after uploadPushId succeeds; until then every refresh calls registerPush again.
     */
    public boolean pushRegistered;
    public String[] tips;

    /**
     * Creates every observable field and sets its defaults. It then sets the button for the
     * current login state, starts step tracking when a sensor exists and wires pull-to-refresh.
     */
    public final void initViews() {
        currentDate = TimeUtil.getToday();
        stepRepository = new StepDao(context);
        steps = new ObservableField<>();
        distance = new ObservableField<>();
        hours = new ObservableField<>();
        minutes = new ObservableField<>();
        calories = new ObservableField<>();
        buttonText = new ObservableField<>();
        hoursVisible = new ObservableField<>();
        quarterGoal = new ObservableField<>();
        halfGoal = new ObservableField<>();
        threeQuarterGoal = new ObservableField<>();
        goal = new ObservableField<>();

        distance.set("0.0");
        hours.set("0");
        hoursVisible.set(View.GONE);
        minutes.set("0");
        calories.set("0");
        // Default markers are quarters of the default target: 8000 / 4 = 2000, then 4000, 6000 and
        // 8000.
        quarterGoal.set("2000");
        halfGoal.set("4000");
        threeQuarterGoal.set("6000");
        goal.set("8000");

        targetSteps = 8000;


        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        // Without a token, the button is a blue, enabled "go to login" button. With a token, it
        // starts gray and disabled until updateButtonState sets its text from the loaded user.
        if (token == null || "".equals(token)) {
            // 确保未登录的用户按钮是可以点击状态
            buttonText.set(R.string.goto_login);
            binding.backButton.setTextColor(Color.WHITE);
            binding.backButton.setBackground(context.getResources().getDrawable(R.drawable.btn_blue_bg));
            binding.backButton.setEnabled(true);
        } else {
            buttonText.set(R.string.task_unfinished);
            binding.backButton.setTextColor(context.getResources().getColor(R.color.btn_disable));
            binding.backButton.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_bg));
            binding.backButton.setEnabled(false);
        }

        // Built before the service is bound because the timer task puts it in replyTo; replies are
        // handled on the looper of the thread that runs this constructor.
        clientMessenger = new Messenger(new Handler(this));
        // The locally stored count is shown first, so the screen has a number before the service
        // answers.
        if (SensorSupport.hasStepSensor(context)) {
            loadLocalSteps();
            bindStepService();
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.background1, R.color.background2, R.color.background3, R.color.background4);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user swipe always shows the spinner.
                refresh(true);
            }
        });
    }

    /**
     * Sizes the web view to the left panel and connects its scroll signals to the scroll view. It
     * is shown only for logged-in users.
     */
    public final void initWebView() {
        // At construction the layout may not have run, so leftPanel can report height 0; the
        // posted runnable below repeats the sizing after layout.
        ViewGroup.LayoutParams pm = binding.webView.getLayoutParams();
        pm.height = binding.leftPanel.getHeight();
        binding.webView.setLayoutParams(pm);
        binding.scrollView.setIsOthersLayoutShow(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The page calls this bridge, registered as "wisewalkAndroid", to report whether its
        // content is scrolled to the top, and the flag is passed on to the scroll view.
        binding.webView.addJavascriptInterface(new WebBridge(new WebBridge.Listener() {
            @Override
            public void onWebViewTop() {
                binding.scrollView.setIsWebViewOnTop(true);
            }

            @Override
            public void onWebViewNotTop() {
                binding.scrollView.setIsWebViewOnTop(false);
            }
        }), "wisewalkAndroid");
        binding.webView.setOnOverScrollListener(new CustomWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(CustomWebView webViewClient, boolean clampedY) {

            }
        });
        binding.webView.post(() -> {
            if (binding.webView != null) {
                ViewGroup.LayoutParams pm1 = binding.webView.getLayoutParams();
                pm1.height = binding.leftPanel.getHeight();
                binding.webView.setLayoutParams(pm1);
            }
        });
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On every scroll, the scroll view is told whether rightPanel currently has any
                // part on screen.
                binding.scrollView.setIsOthersLayoutShow(isViewVisible(binding.rightPanel));
            }
        });
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        // Without a token the web page is hidden; loadWebPage is reached only after a user is
        // applied.
        if (token == null || "".equals(token)) {
            // 未登录的用户，页面无法展示，需要先登录
            binding.webView.setVisibility(View.GONE);
        } else {
            binding.webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the view is VISIBLE and getGlobalVisibleRect reports some visible
     * part; null returns false.
     */
    public boolean isViewVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    /**
     * Token in use when the user or statistics were last loaded; a different token in refresh
     * forces statistics to be reloaded.
     */
    public String lastToken;

    /**
     * Runs the whole update pass; display controls only whether the spinner is shown at the start.
     */
    public void refresh(boolean display) {
        // Either gate ends the pass with no network calls and hides the spinner.
        if (!Boolean.valueOf(PrefHelper.getBooleanPref(context, PrefKeys.REFRESH_ALLOWED, false))) {
            stopRefreshing();
            return;
        }
        if (!AppConfig.registerFinished) {
            stopRefreshing();
            return;
        }
        if (!pushRegistered) {
            registerPush();
        }
        // On a new day, USER_DATE holds the day the user was last fetched. If that is not today,
        // the cached user and activity are cleared so they are reloaded, and lastAmount is cleared
        // so today's count uploads even if the string matches yesterday's.
        if (!currentDate.equals(TimeUtil.getToday())) {
            String prevDate = PrefHelper.getStringPref(context, PrefKeys.USER_DATE, "");

            if (!prevDate.equals(TimeUtil.getToday())) {
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
            }
            lastAmount = null;
        }

        currentDate = TimeUtil.getToday();

        if (display) {
            binding.swipeRefresh.setRefreshing(true);
        }
        // Without a device guid, only device registration runs. Its success saves the guid and,
        // for a registered user, calls refresh again, which then takes the else branch.
        String guid = PrefHelper.getDeviceGuid(context);
        if (guid == null  || "".equals(guid)) {
            uploadDeviceInfo();
        } else {
            String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
            // Guest mode: with no token, nothing is uploaded or loaded.
            if (token == null || "".equals(token)) {
                // 进入游客模式
            } else {
                uploadSteps();

                // loadUserInfo sets loadingUser, so the stopRefreshing call at the end keeps the
                // spinner until the user arrives or the request fails.
                if (UserCache.getInstance(context.getApplicationContext()).getUser() == null) {
                    loadUserInfo();
                    loadStatistics();
                } else {
                    user = UserCache.getInstance(context.getApplicationContext()).getUser();
                    applyUser();

                    // With a cached user, statistics are reloaded if they never loaded, if this is
                    // the first pass (lastToken null) or if the token has changed since the last
                    // load.
                    if (!statLoaded || lastToken == null || (user != null && !lastToken.equals(token))) {
                        lastAmount = null;
                        loadStatistics();
                    }

                    lastToken = token;
                }
            }
        }

        // Animations restart on every pass, even when a gate above has not returned early.
        startAnimations();
        stopRefreshing();
    }

    /**
     * Collects device and app details into JSON and registers the device. A failing put leaves the
     * remaining keys out, but the partial object is still sent.
     */
    public void uploadDeviceInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("uuid", DeviceInfo.getDeviceUuid(context));
            object.put("imei", DeviceInfo.getImei(context));
            object.put("mac", DeviceInfo.getMacAddress(context));
            object.put("android_id", DeviceInfo.getAndroidId(context));
            object.put("device_name", DeviceInfo.getDevice());
            object.put("factory", DeviceInfo.getBrand());
            object.put("model", DeviceInfo.getModel());
            object.put("serial", DeviceInfo.getSerial());
            object.put("device_cookie", DeviceInfo.getWebCookie());
            object.put("is_notify", DeviceInfo.getNotificationStatus(context));
            object.put("is_vpn", DeviceInfo.getNetworkStatus(context));
            object.put("is_jailbreak", DeviceInfo.getRootStatus());
            object.put("language", DeviceInfo.getLanguage());
            object.put("net_carrier", DeviceInfo.getCarrierName(context));
            object.put("net_type", NetworkUtils.getNetworkType(context));
            object.put("os", DeviceInfo.getAndroidVersion());
            object.put("package_name", DeviceInfo.getProcessName(context));
            object.put("phone_number", DeviceInfo.getPhoneNumber(context));
            object.put("resolution", DeviceInfo.getScreenResolution(context));
            object.put("battery_remain", DeviceInfo.getBatteryLevel(context));
            object.put("available_disk_size", DeviceInfo.getAvailableStorageSize());
            object.put("available_mem_size", DeviceInfo.getFreeMemory(context));
            object.put("total_disk_size", DeviceInfo.getTotalStorageSize());
            object.put("total_mem_size", DeviceInfo.getTotalMemory(context));
            object.put("version", DeviceInfo.getAppVersionName(context));
            object.put("channel", AppConfig.channel);
            object.put("location_city", AppConfig.locationCity);
            object.put("activity_id", AppConfig.activityId);
            object.put("oaid", WisewalkApplication.getOaid());
        } catch (Exception ignored) {

        }

        // The Base64 text without line breaks is sent as the body and also as the "data" entry
        // handed to RequestSigner.sign; TreeMap keeps the keys in sorted order.
        String data = Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("data", data);
        Observable observable = ApiClient.getAccountService().registerDevice(body, RequestSigner.sign(map));
        // Created lazily here and in every other request method, so any of them can run first.
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Work runs on the io scheduler and callbacks run on the main thread, so they can touch
        // views.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity value) {
                        // The guid is saved on every success. A non-empty token marks a registered
                        // user: login state is saved, push is registered, the cache is cleared and
                        // refresh(true) runs again.
                        ClientEntity entity = (ClientEntity) value.getData();
                        PrefHelper.saveGuid(context, entity.getGuid());
                        if (entity.getToken() == null || entity.getToken().equals("")) {
                            // 游客模式
                        } else {
                            // 当前用户是注册用户
                            PrefHelper.saveLoginState(context, entity.getToken(), true, false);
                            registerPush();

                            UserCache.getInstance(context.getApplicationContext()).setUser(null);
                            UserCache.getInstance(context.getApplicationContext()).setActivity(null);

                            refresh(true);
                        }
                    }

                    @Override
                    public void onDoubleLogin() {
                        // Every non-success outcome hides the spinner directly; only a double
                        // login is also passed to the navigator.
                        binding.swipeRefresh.setRefreshing(false);
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onOldUser() {
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onErrorToken() {
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(String reason, int code) {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                }));
    }

    /**
     * Fetches the push registration id asynchronously and uploads it only when it is non-null.
     */
    public final void registerPush() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String uuid) {
                if (uuid != null) {
                    uploadPushId(uuid);
                }
            }
        });
    }

    /**
     * Holds every request subscription made by this presenter.
     */
    public CompositeDisposable disposables;

    /**
     * Loads the current user and applies it. loadingUser stays true until applyUser or a failure
     * callback clears it.
     */
    public final void loadUserInfo() {
        loadingUser = true;
        TreeMap<String, String> map = new TreeMap<>();
        Observable observable = ApiClient.getUserService().getUserInfo(RequestSigner.sign(map));
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity value) {
                        UserEntity user = (UserEntity) value.getData();
                        // Caching the user and writing today into USER_DATE lets a later
                        // day-change check in refresh keep this cache; lastToken records the token
                        // the user belongs to.
                        UserCache.getInstance(context.getApplicationContext()).setUser(user);
                        PrefHelper.setStringPref(context, PrefKeys.USER_DATE, TimeUtil.getToday());
                        HomePresenter2.this.user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
                        lastToken = token;

                        // 设置当前用户的性别
                        if (user.getSex().equals("女")) {
                            AppConfig.isMale = false;
                        } else {
                            AppConfig.isMale = true;
                        }

                        applyUser();
                    }

                    @Override
                    public void onDoubleLogin() {
                        // Each failure clears loadingUser before stopRefreshing, otherwise the
                        // spinner would stay on.
                        loadingUser = false;
                        stopRefreshing();
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        loadingUser = false;
                        stopRefreshing();
                    }

                    @Override
                    public void onOldUser() {
                        loadingUser = false;
                        stopRefreshing();
                    }

                    @Override
                    public void onErrorToken() {
                        loadingUser = false;
                        stopRefreshing();
                    }

                    @Override
                    public void onError(String reason, int code) {
                        loadingUser = false;
                        stopRefreshing();
                    }
                }));
    }

    /**
     * True while a user request is in flight; it makes stopRefreshing leave the spinner showing.
     */
    public boolean loadingUser = false;

    /**
     * Hides the spinner unless a user load is pending; applyUser and the user failure paths clear
     * the flag first.
     */
    public final void stopRefreshing() {
        if (!loadingUser) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Fetches the server's step statistics for today and reconciles them with the shown count.
     */
    public final void loadStatistics() {
        TreeMap<String, String> map = new TreeMap<>();
        Observable observable = ApiClient.getRedeemService().getStat(RequestSigner.sign(map));
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity value) {
                        StatEntity entity = (StatEntity) value.getData();
                        String stepText = steps.get();
                        // A response for a day other than currentDate is dropped, and statLoaded
                        // stays false.
                        if (!entity.getCurrentDate().equals(currentDate)) {
                            return;
                        }
                        // The shown value is the larger of the server and local counts. For
                        // example, server 3200 and local 2900 show 3200 and send message 2
                        // carrying 3200 so the service continues from there; local 3500 shows 3500
                        // and nothing is sent.
                        int currentSteps = 0;
                        try {
                            currentSteps = Integer.parseInt(stepText);
                        } catch (Exception ignored) {
                        }
                        showSteps(Math.max(entity.getCurrentStep(), currentSteps));

                        if (entity.getCurrentStep() > currentSteps) {
                            // 当前网络上返回的条数，比当前本地数据要多，则需要更新服务
                            try {
                                serviceMessenger = new Messenger(serviceBinder);
                                Message msg = Message.obtain(null, 2);
                                Bundle data = new Bundle();
                                data.putInt("step", entity.getCurrentStep());
                                msg.setData(data);
                                serviceMessenger.send(msg);
                            } catch (RemoteException e) {
                            }
                        }
                        statLoaded = true;
                    }

                    @Override
                    public void onDoubleLogin() {
                        // The failure paths leave statLoaded false, so the next refresh retries.
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onError(String reason, int code) {

                    }
                }));
    }

    /**
     * Sends the push id as the body and as the signed "id" parameter; pushRegistered becomes true
     * only on success.
     */
    public final void uploadPushId(String id) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        Observable observable = ApiClient.getRankService().bindPushId(body, RequestSigner.sign(map));
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity value) {
                        pushRegistered = true;
                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onError(String reason, int code) {

                    }
                }));
    }

    /**
     * Starts the same translate animation on four icons, repeating forever in reverse mode,
     * staggered at 0, 100, 300 and 500 ms. Each new Handler posts to the looper of the calling
     * thread.
     */
    public final void startAnimations() {
        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.translate);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        binding.menuIcon.startAnimation(anim);

        final Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.translate);
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setRepeatMode(Animation.REVERSE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.shareIcon.startAnimation(anim2);
            }
        }, 100);

        final Animation anim3 = AnimationUtils.loadAnimation(context, R.anim.translate);
        anim3.setRepeatCount(Animation.INFINITE);
        anim3.setRepeatMode(Animation.REVERSE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshIcon.startAnimation(anim3);
            }
        }, 300);

        final Animation anim4 = AnimationUtils.loadAnimation(context, R.anim.translate);
        anim4.setRepeatCount(Animation.INFINITE);
        anim4.setRepeatMode(Animation.REVERSE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.closeIcon.startAnimation(anim4);
            }
        }, 500);

    }

    /**
     * Replaces the binding, rewires pull-to-refresh and re-runs initWebView; the button colours
     * and fields set in initViews are not reapplied to the new binding.
     */
    public void setBinding(WebPageBinding activityMainBinding) {
        binding = activityMainBinding;

        binding.swipeRefresh.setColorSchemeResources(R.color.background1, R.color.background2, R.color.background3, R.color.background4);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        initWebView();
    }

    /**
     * Shows the step string stored for currentDate, parsed as an int, or 0 when no record exists.
     */
    public final void loadLocalSteps() {
        StepEntity entity = stepRepository.query(currentDate);
        if (entity != null) {
            int amount = Integer.parseInt(entity.getSteps());
            showSteps(amount);
        } else {
            showSteps(0);
        }
    }

    /**
     * Publishes a count and everything derived from it, then updates the progress ring and the
     * button.
     */
    public final void showSteps(int stepAmount) {
        steps.set(String.valueOf(stepAmount));
        DecimalFormat df = new DecimalFormat("0.0");
        // For 8000 steps: 8000 * 60 / 100000 = 4.8, formatted as "4.8".
        String d = df.format(stepAmount * 60 / 100000.0f);
        distance.set(d);

        // For 8000 steps: h = 8000 / 3600 = 2 and m = 133 - 120 = 13. When h is 0, the hours field
        // is emptied and hidden.
        int h = stepAmount / 3600;
        int m = stepAmount / 60 - h * 60;

        if (h == 0) {
            hours.set("");
            hoursVisible.set(View.GONE);
        } else {
            hours.set("" + h);
            hoursVisible.set(View.VISIBLE);
        }
        minutes.set("" + m);
        // For 8000 steps: the male formula gives 133.33 * 115.5 / 30 = 513 and the female formula
        // gives 133.33 * 98.5 / 30 = 437, both truncated by the int cast.
        if (AppConfig.isMale) {
            calories.set("" + (int) ((stepAmount / 60f * 115.5f) / 30));
        } else {
            calories.set("" + (int) (stepAmount / 60f * 98.5f / 30));
        }

        // Percent of target, for example 4000 / 8000 * 100 = 50; counts above the target give
        // values over 100.
        binding.progressRing.setProgress(((float) stepAmount / (float) targetSteps) * 100);

        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        // Without a token or a loaded user, the button reverts to the enabled login style;
        // otherwise updateButtonState can safely read user.
        if (token == null || "".equals(token) || user == null) {
            buttonText.set(R.string.goto_login);
            binding.backButton.setTextColor(Color.WHITE);
            binding.backButton.setBackground(context.getResources().getDrawable(R.drawable.btn_blue_bg));
            binding.backButton.setEnabled(true);
        } else {
            updateButtonState();
        }
    }

    // 服务连接后保存Binder，并开始定时查询步数
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is kept so that loadStatistics and resetSteps can wrap it in a Messenger
            // later.
            serviceBinder = service;
            startStepTimer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Kept so unbindStepService can stop the same service it started.
     */
    public Intent serviceIntent;

    /**
     * Both binds with auto-create and starts the service; because it is also started, unbinding
     * alone leaves it running.
     */
    public final void bindStepService() {
        serviceIntent = new Intent(context, StepService.class);
        serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        context.startService(serviceIntent);
    }

    /**
     * Result of bindService; both unbind methods check it before unbinding.
     */
    public boolean serviceBound = false;

    /**
     * With no token, login opens; otherwise the task screen opens.
     */
    public void onTaskClick(View view) {
        // 判断是否是已登录的用户
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (token == null || "".equals(token)) {
            // 未登录的用户，进入登录界面
            navigator.showLogin(true);
        } else {
            navigator.showTasks();
        }
    }

    /**
     * True while a step upload is in flight; it is reset on every exit path of uploadSteps and
     * every callback.
     */
    public boolean uploading = false;

    /**
     * Unbinds first so the rebind below does not add a second connection, then reloads the local
     * count and binds again if a sensor exists.
     */
    public void onPermissionGranted() {
        unbindStepService();

        if (SensorSupport.hasStepSensor(context)) {
            loadLocalSteps();
            bindStepService();
        }
    }

    /**
     * Requires a non-null user. It shows the user, applies its settings and target, settles the
     * button, ends the spinner and loads the user's web page.
     */
    public final void applyUser() {
        navigator.showUser(user);
        AppConfig.userSetting = user.getSettings();

        // 更新目标
        goal.set("" + user.getTarget());
        // Integer division rounds down: target 10002 gives 10002 / 4 = 2500, so the markers are
        // 7500, 5001 and 2500.
        threeQuarterGoal.set("" + (user.getTarget()/4)*3);
        halfGoal.set("" + user.getTarget()/2);
        quarterGoal.set("" + user.getTarget()/4);

        targetSteps = user.getTarget();

        // 更新按钮状态，如果当前数值超过了达标值，则直接提示今天已完成
        updateButtonState();

        // Ends the pending user load so that stopRefreshing really hides the spinner.
        loadingUser = false;
        stopRefreshing();

        // 加载网页内容
        loadWebPage(user.getHowToUrlV2());
    }

    /**
     * Uploads today's stored step count unless an upload is running, nothing is stored or the
     * value equals lastAmount.
     */
    public void uploadSteps() {
        if (uploading) {
            return;
        }
        uploading = true;
        final String date = TimeUtil.getToday();
        // Reads the record for the real current day rather than currentDate.
        final StepEntity entity = stepRepository.query(date);
        if (entity == null) {
            uploading = false;
            return;
        }

        if (lastAmount != null && entity.getSteps().equals(lastAmount)) {
            // 当前准备上传的步数，跟上次上传的步数相等，则不再上报
            uploading = false;
            return;
        }

        // The count and date go as body parts and as the signed "amount" and "dt" parameters.
        RequestBody amount = RequestBody.create(MediaType.parse("multipart/form-data"), entity.getSteps());
        RequestBody dt = RequestBody.create(MediaType.parse("multipart/form-data"), date);

        TreeMap<String, String> params = new TreeMap<>();
        params.put("amount", entity.getSteps());
        params.put("dt", date);

        Observable observable = ApiClient.getWalkService().collect(amount, dt, RequestSigner.sign(params));
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity value) {
                        uploading = false;
                        // lastAmount changes only on success, so any failure makes the next
                        // refresh upload again.
                        lastAmount = entity.getSteps();
                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.handleDoubleLogin();
                        uploading = false;
                    }

                    @Override
                    public void onDelUser() {
                        uploading = false;
                    }

                    @Override
                    public void onOldUser() {
                        uploading = false;
                    }

                    @Override
                    public void onErrorToken() {
                        uploading = false;
                    }

                    @Override
                    public void onError(String reason, int code) {
                        uploading = false;
                    }
                }));
    }

    /**
     * Unbinds and also stops the started service; an exception from stopService is ignored.
     */
    public void unbindStepService() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
            try {
                context.stopService(serviceIntent);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * clientMessenger receives replies; serviceMessenger is rebuilt from serviceBinder before each
     * send.
     */
    public Messenger clientMessenger;
    public Messenger serviceMessenger;
    public IBinder serviceBinder;

    public Timer stepTimer;
    public TimerTask stepTask;

    /**
     * Nulls both references so startStepTimer builds new ones, because a cancelled java.util.Timer
     * or TimerTask cannot be scheduled again.
     */
    public void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer = null;
        }
        if (stepTask != null) {
            stepTask.cancel();
            stepTask = null;
        }
    }

    /**
     * Builds the polling task only once a binder is known and creates at most one timer; it first
     * fires after 0 ms and then every 1000 ms. Repeated calls while it runs add nothing.
     */
    public void startStepTimer() {
        if (stepTask == null) {
            if (serviceBinder != null) {
                stepTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer's thread and sends message 0, with replyTo set so the
                        // service can answer into handleMessage.
                        try {
                            serviceMessenger = new Messenger(serviceBinder);
                            Message msg = Message.obtain(null, 0);
                            msg.replyTo = clientMessenger;
                            serviceMessenger.send(msg);
                        } catch (RemoteException e) {

                        }
                    }
                };
            }
        }

        if (stepTask != null) {
            // 每隔1秒，向服务端发送一次消息
            if (stepTimer == null) {
                stepTimer = new Timer();
                stepTimer.schedule(stepTask, 0, 1000);
            }
        }
    }

    /**
     * Only unbinds; the service keeps running because bindStepService also started it.
     */
    public void releaseServiceConnection() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            if (!currentDate.equals(TimeUtil.getToday())) {
                currentDate = TimeUtil.getToday();
                lastAmount = null;

                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                refresh(false);
            }
            int step = msg.getData().getInt("steps");
            showSteps(step);
        }
        return false;
    }

    /**
     * Builds the page URL as base + "?isOnCheack=0" (1 when AppConfig.inReview is true) + "&v=" +
     * app version, then appends "&id=" + guid and "&token=" + token only when each is non-empty.
     */
    public final void loadWebPage(String baseUrl) {
        String url = "";
        if (AppConfig.inReview) {
            url = baseUrl + "?isOnCheack=1";
        } else {
            url = baseUrl + "?isOnCheack=0";
        }
        url = url + "&v=" + DeviceInfo.getAppVersionName(context);
        String guid = PrefHelper.getDeviceGuid(WisewalkApplication.getAppContext());
        if (guid != null && !guid.equals("")) {
            url = url + "&id=" + guid;
        }
        String token = PrefHelper.getStringPref(WisewalkApplication.getAppContext(), PrefKeys.TOKEN, "");
        if (token != null && !token.equals("")) {
            url = url + "&token=" + token;
        }
        // On API 21 and later, third-party cookies are allowed for this web view; older versions
        // only enable cookies in general.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        // Returning false from both overloads lets the WebView load every link itself instead of
        // handing it to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        binding.webView.loadUrl(url);
    }

    /**
     * Requires a non-null user. The text shows whether today's count has reached the target (7999
     * of 8000 is unfinished, 8000 is finished), and the button is always gray and disabled.
     */
    public final void updateButtonState() {
        int currentSteps = 0;
        try {
            currentSteps = Integer.parseInt(steps.get());
        } catch (Exception e) {
        }
        if (currentSteps < user.getTarget()) {
            buttonText.set(R.string.task_unfinished);
        } else {
            buttonText.set(R.string.task_finished);
        }
        binding.backButton.setTextColor(context.getResources().getColor(R.color.btn_disable));
        binding.backButton.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_bg));
        binding.backButton.setEnabled(false);
    }

    /**
     * Shows 0 and sends message 2 with step 0 so the service restarts its count from zero.
     */
    public void resetSteps(int value) {
        showSteps(0);
        try {
            serviceMessenger = new Messenger(serviceBinder);
            Message msg = Message.obtain(null, 2);
            Bundle data = new Bundle();
            data.putInt("step", 0);
            msg.setData(data);
            serviceMessenger.send(msg);
        } catch (RemoteException e) {

        }
    }
    /**
     * nextInt(10) gives an index from 0 to 9, so the tips array needs at least ten entries.
     */
    public void onTipClick(View view) {
        Random r = new Random();
        Toast.makeText(context, tips[r.nextInt(10)], Toast.LENGTH_LONG).show();
    }
}
