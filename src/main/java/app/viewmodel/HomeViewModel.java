/*
 * Drives the home screen: it loads the user, the walk activity, the sign-in calendar and the task
 * list through signed API calls, writes the results into ObservableFields and MainContentBinding
 * views, and hands navigation and dialogs to a TargetListView. refresh is the hub; it reads the
 * saved guid, the saved token and UserCache to decide which loaders to start. Each loader sets its
 * loading flag, runs on the io scheduler, comes back to the main thread and clears the flag before
 * stopRefreshIfIdle, so the pull-to-refresh spinner stops only when all four loaders are idle.
 * Shared fields such as targets, signLogs, signDay, signedToday and walkAct must be loaded before
 * the matching render method runs. Third-party login goes through submitWeixinLogin and
 * LoginCallback, whose confirm dialogs call back into it.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.AwardEntity;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.SignInLogEntity;
import com.teldero.wisewalk.model.entity.SignLogEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.model.entity.TodoEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.model.entity.VideoEntity;
import com.teldero.wisewalk.model.entity.WdActEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.MainContentBinding;
import app.net.ApiClient;
import app.net.UserCache;

import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;

import app.ads.nav.TargetListView;
import app.sleep.observer.ResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import io.reactivex.Observable;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

public class HomeViewModel {
    /**
     * Receives every navigation, dialog, login prompt and double-login notice this view model
     * triggers, including the user binding after a load.
     */
    public TargetListView navigator;
    public Context context;
    public Activity activity;
    /**
     * Each loading flag is set when its request starts and cleared in every callback of that
     * request; stopRefreshIfIdle waits until all four are false.
     */
    public boolean loadingAct = false;
    public boolean loadingUser = false;

    public boolean loadingSignIn = false;
    public boolean loadingTodo = false;
    /**
     * Consecutive-sign count from the last calendar load; bindSignDayUi and onSignClick use it to
     * index signLogs, subtracting one when today is already signed.
     */
    public int signDay = 0;
    /**
     * Ratio of the task row's overflow width to 12 dp, computed after layout in renderTargets; the
     * scroll listener divides scrollX by it to slide panelTwo. Example: a 700 px row in a 400 px
     * scroller with 12 dp = 36 px gives 300 / 36 ≈ 8.33, so scrollX 100 becomes a 12 px left
     * margin.
     */
    public float scrollScale = 0;
    /**
     * True while the video task's count is below its total; loadTodo sets it, loadVideoAward
     * clears it when count equals total, and refresh calls navigator.refreshUi while it is true.
     */
    public boolean videoPending = false;
    /**
     * One-shot guard: navigator.showVideoEntry runs at most once for this view model, on the first
     * task load that finds the video task unfinished.
     */
    public boolean videoEnabled = true;

    /**
     * Boxed Boolean that initViews sets to false before any use, so the unboxing in conditions
     * never meets null; it chooses between signIn and the calendar or award paths and shifts the
     * signLogs index in bindSignDayUi.
     */
    public Boolean signedToday;

    /**
     * The TimeUtil.getToday string recorded at init and on each refresh; a mismatch in refresh
     * means the day changed and day-bound data is dropped.
     */
    public String deviceKey;


    /**
     * Texts bound to the home card; resetUi fills placeholder values, then bindWalkAct, loadSignIn
     * and bindSignDayUi replace them with server data.
     */
    public ObservableField<String> stepsText,
            streakText,
            pointsText,
            awardText,
            goalOneText,
            goalTwoText,
            goalThreeText, taskTitle,
            rewardOneText,
            rewardTwoText,
            rewardThreeText;

    /**
     * Icons bound to the card: bindWalkAct sets the two milestone icons, bindSignDayUi sets
     * awardIcon and awardBadge.
     */
    public ObservableField<Drawable> awardIcon,
            firstMilestoneIcon,
            secondMilestoneIcon,
            awardBadge;

    /**
     * Created by whichever request starts first; every Rx subscription in this class is added to
     * it.
     */
    public CompositeDisposable disposables;

    /**
     * null means not loaded; handleUserLoaded then calls loadSignIn, and refresh skips
     * bindSignDayUi.
     */
    public ArrayList<SignLogEntity> signLogs; //签到日历数据
    /**
     * null until loadTodo succeeds, and refresh sets it back to null when the day changes.
     */
    public ArrayList<TargetEntity> targets; //待办列表
    public WdActEntity walkAct; //走路
    public UserEntity user;

    /**
     * Holds the saved token from the last user load, not a server user id; refresh compares it
     * with the current token to detect an account switch.
     */
    public String lastUserId;
    public MainContentBinding binding;
    /**
     * Confirm dialog that LoginCallback builds for the old-user and deleted-user cases; the four
     * listener classes dismiss it through this field, so it must be set before their buttons are
     * clicked.
     */
    public android.app.AlertDialog dialog;

    /**
     * Visibility of the task section: GONE from init, VISIBLE after a successful task load, and
     * set back to GONE by a failed load only while targets is null.
     */
    public ObservableField<Integer> taskVisibility;

    /**
     * Fields are assigned before initViews because it reads binding and context to create the
     * observables and attach listeners.
     */
    public HomeViewModel(TargetListView navigator, Activity activity, Context context, MainContentBinding binding) {
        this.context = context;
        this.activity = activity;
        this.navigator = navigator;
        this.binding = binding;
        initViews();
    }

    /**
     * new Handler() binds to the calling thread's looper, so the scale animation on imageFive
     * starts after the current message finishes rather than inside it.
     */
    public void startEntryAnimation() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context,
                        R.anim.scale_entry_enter);
                binding.imageFive.startAnimation(scaleAnimation);
            }
        });
    }

    /**
     * Rebuilds the task row from targets every time: it clears linearContainer and inflates one
     * item per target with icon, optional count, optional count/total text and a click that opens
     * that target. targets must be non-null. INVISIBLE keeps a hidden label's space, so items keep
     * the same layout whether or not they show numbers.
     */
    public final void renderTargets() {
        binding.linearContainer.removeAllViews();
        for (int i = 0; i < targets.size(); i++) {
            TargetEntity target = targets.get(i);
            // Inflated with attachToRoot false so the container's layout params apply while the
            // item is added explicitly below.
            View itemLayout = activity.getLayoutInflater().inflate(R.layout.list_home_item_layout, binding.linearContainer, false);
            ImageView targetLogo = itemLayout.findViewById(R.id.imageLogo);
            Glide.with(context)
                    .load(target.getIconUrl())
                    .into(targetLogo);

            TextView targetCount = itemLayout.findViewById(R.id.textCount);
            if (target.isShowCount()) {
                targetCount.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the number into text, so setText takes
                // the CharSequence overload.
                targetCount.setText(target.getCount() + "");
            } else {
                targetCount.setVisibility(View.INVISIBLE);
            }
            TextView targetName = itemLayout.findViewById(R.id.textName);
            targetName.setText(target.getName());

            TextView targetSchedule = itemLayout.findViewById(R.id.textSchedule);
            if (target.getShowProgress()) {
                targetSchedule.setVisibility(View.VISIBLE);
                // Progress is shown as count/total, for example 3/8.
                targetSchedule.setText(target.getCount() + "/" + target.getTotal());
            } else {
                targetSchedule.setVisibility(View.INVISIBLE);
            }

            // target is a fresh local each iteration, so each item's click opens its own entity.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.openTarget(target);
                }
            });

            binding.linearContainer.addView(itemLayout);
            // Posted so the widths are read after layout; one runnable is posted per item, and
            // later runs overwrite scrollScale with the wider row.
            binding.linearContainer.post(new Runnable() {
                @Override
                public void run() {
                    scrollScale = (float) (binding.linearContainer.getWidth() - binding.scrollHorizontal.getWidth()) / DeviceUtil.dpToPx(context, 12);
                }
            });

        }

    }

    /**
     * Sets the count on the first target whose type equals likeStr, then re-renders. It returns
     * without change when targets is null or empty, or when counts exceeds that target's total:
     * counts 9 with total 8 does nothing, counts 8 is stored. If no type matches, the loop ends
     * and the row is still re-rendered.
     */
    public void updateTargetProgress(int counts, String likeStr) {
        if (targets == null || targets.size() == 0) {
            return;
        }

        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i).getType().equals(likeStr)) {
                if (counts > targets.get(i).getTotal()) {
                    return;
                }
                targets.get(i).setCount(counts);
                break;
            }
        }

        renderTargets();
    }


    /**
     * Runs once user is set, from the network or from UserCache, and user must be non-null. The
     * signIn Boolean is unboxed, so callers pass true or false.
     */
    public final void handleUserLoaded(Boolean signIn) {
        navigator.bindUser(user);
        // With signIn true, the server's signed status decides: signed days load a missing
        // calendar, unsigned days call signIn, whose success reloads the calendar. With false, it
        // only loads a missing calendar or else tries to stop the spinner.
        if (signIn) {
            if (user.getSignedStatus()) {//今日已签到
                signedToday = true;
                if (signLogs == null) {
                    loadSignIn();//加载签到日历数据
                }
            } else {
                signedToday = false;
                signIn();
            }
        } else {
            if (signLogs == null) {
                loadSignIn();//加载签到日历数据
            } else {
                stopRefreshIfIdle();
            }
        }
        // Checked on every call, apart from the sign branch: the guide shows when the user has a
        // new bag and PrefHelper reports no check-in today.
        if (user.getHasNewLoginRp() && !PrefHelper.isCheckedInToday(context)) {
            navigator.showNewBagGuide();
        }
    }

    /**
     * 绑定走路活动UI
     */
    public final void bindWalkAct() {
        // Requires walkAct with a module and three targets; every label is rebuilt from it on each
        // call, so repeated calls are harmless.
        stepsText.set(walkAct.getSteps() + "");
        goalOneText.set(walkAct.getModuleMain().getTarget1().getAmount() + "");
        goalTwoText.set(walkAct.getModuleMain().getTarget2().getAmount() + "");
        // The third goal is divided by 10000 before display, so an amount of 100000 shows as 10;
        // the first two goals are shown as they are.
        goalThreeText.set(walkAct.getModuleMain().getTarget3().getAmount() / 10000 + "");
        rewardOneText.set(context.getResources().getString(R.string.cash_rmb_prefix) + walkAct.getModuleMain().getTarget1().getWdNum() + context.getResources().getString(R.string.cash_yuan_suffix));
        // A milestone counts as reached when steps are at least its amount: amount 2500 with 2500
        // steps turns the icon done and the top divider green, 2499 steps leaves it grey.
        if (walkAct.getModuleMain().getTarget1().getAmount() <= walkAct.getSteps()) {
            firstMilestoneIcon.set(context.getResources().getDrawable(R.drawable.paper_done));
            //第一折线添加绿色
            binding.dividerTop.setBackgroundColor(context.getResources().getColor(R.color.color_0F5));
        } else {
            firstMilestoneIcon.set(context.getResources().getDrawable(R.drawable.paper_todo));
            binding.dividerTop.setBackgroundColor(context.getResources().getColor(R.color.color_E0E));
        }
        rewardTwoText.set(context.getResources().getString(R.string.cash_rmb_prefix) + walkAct.getModuleMain().getTarget2().getWdNum() + context.getResources().getString(R.string.cash_yuan_suffix));
        if (walkAct.getModuleMain().getTarget2().getAmount() <= walkAct.getSteps()) {
            secondMilestoneIcon.set(context.getResources().getDrawable(R.drawable.paper_done));
            //第二折线添加绿色
            binding.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.color_0F5));
        } else {
            secondMilestoneIcon.set(context.getResources().getDrawable(R.drawable.paper_todo));
            binding.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.color_E0E));
        }
        rewardThreeText.set(context.getResources().getString(R.string.cash_rmb_prefix) + walkAct.getModuleMain().getTarget3().getWdNum() + context.getResources().getString(R.string.cash_yuan_suffix));
        //隐藏显示
        if (walkAct.isShowAll()) {
            // When isShowAll is false, panels three and four are removed from layout while
            // dividerTop is only made invisible, so it keeps its space.
            binding.panelThree.setVisibility(View.VISIBLE);
            binding.panelFour.setVisibility(View.VISIBLE);
            binding.dividerTop.setVisibility(View.VISIBLE);
        } else {
            binding.panelThree.setVisibility(View.GONE);
            binding.panelFour.setVisibility(View.GONE);
            binding.dividerTop.setVisibility(View.INVISIBLE);
        }
        // Requires getEntryAct to be non-null here; Glide loads the banner into imageOne without
        // blocking.
        Glide.with(context).
                load(walkAct.getModuleMain().getEntryAct().getImgUrl()).into(binding.imageOne);
    }

    public final void resetUi() {
        stepsText.set("0");
        streakText.set("76" + context.getResources().getString(R.string.tian));
        pointsText.set("0" + context.getResources().getString(R.string.points));
        awardText.set("18");
        goalOneText.set("2500");
        goalTwoText.set("8000");
        goalThreeText.set("10");
        taskTitle.set(context.getResources().getString(R.string.sign_in_task));
        awardIcon.set(context.getResources().getDrawable(R.drawable.paper_todo));
        awardBadge.set(context.getResources().getDrawable(R.drawable.add_ci));
        binding.dividerTop.setBackgroundColor(context.getResources().getColor(R.color.color_E0E));
        rewardOneText.set("提0.3元");
        firstMilestoneIcon.set(context.getResources().getDrawable(R.drawable.paper_todo));
        binding.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.color_E0E));
        rewardTwoText.set("提1元");
        secondMilestoneIcon.set(context.getResources().getDrawable(R.drawable.paper_todo));
        rewardThreeText.set("提10元");
    }

    /**
     * 点击顶部栏用户头像
     */
    public void onProfileClick(View v) {
        // An empty or missing token means not logged in, so the login prompt opens instead of the
        // profile; the withdraw, walk-activity and sign clicks use the same check.
        String savedToken = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (savedToken == null || "".equals(savedToken)) {
            navigator.requireLogin(true);
        } else {
            navigator.openProfile();
        }
    }

    /**
     * 首次打开APP时上传设备信息
     */
    public void uploadDeviceInfo() {
        // All puts share one try, so if any getter throws, the remaining keys are skipped and the
        // partial object is still encoded and sent.
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("uuid", DeviceInfo.getDeviceUuid(context));//设备唯一标识
            dataObj.put("imei", DeviceInfo.getImei(context));//设备硬件码
            dataObj.put("mac", DeviceInfo.getMacAddress(context));//MAC地址
            dataObj.put("android_id", DeviceInfo.getAndroidId(context));//设备ID
            dataObj.put("device_name", DeviceInfo.getDevice());//设备名字
            dataObj.put("serial", DeviceInfo.getSerial());//手机系列码
            dataObj.put("factory", DeviceInfo.getBrand());//手机品牌
            dataObj.put("model", DeviceInfo.getModel());//手机型号
            dataObj.put("device_cookie", DeviceInfo.getWebCookie());//设备cookie
            dataObj.put("is_notify", DeviceInfo.getNotificationStatus(context));//通知权限状态
            dataObj.put("is_vpn", DeviceInfo.getNetworkStatus(context));//网络代理状态
            dataObj.put("is_jailbreak", DeviceInfo.getRootStatus());//ROOT越狱状态
            dataObj.put("language", DeviceInfo.getLanguage());//语言
            dataObj.put("net_carrier", DeviceInfo.getCarrierName(context));//网络运营商
            dataObj.put("net_type", NetworkUtils.getNetworkType(context));//网络类型
            dataObj.put("os", DeviceInfo.getAndroidVersion());//操作系统
            dataObj.put("package_name", DeviceInfo.getProcessName(context));//应用包名
            dataObj.put("phone_number", DeviceInfo.getPhoneNumber(context));//手机号
            dataObj.put("resolution", DeviceInfo.getScreenResolution(context));//分辨率
            dataObj.put("battery_remain", DeviceInfo.getBatteryLevel(context));//剩余电量
            dataObj.put("available_disk_size", DeviceInfo.getAvailableStorageSize());//可用存储空间
            dataObj.put("available_mem_size", DeviceInfo.getFreeMemory(context));//可用运行内存空间
            dataObj.put("total_disk_size", DeviceInfo.getTotalStorageSize());//总存储空间
            dataObj.put("total_mem_size", DeviceInfo.getTotalMemory(context));//总运行内存空间
            dataObj.put("version", DeviceInfo.getAppVersionName(context));//版本
            dataObj.put("channel", AppConfig.channel);//渠道号
            dataObj.put("location_city", AppConfig.locationCity);//所在城市
            dataObj.put("activity_id", AppConfig.activityId);//活动ID
            dataObj.put("oaid", WisewalkApplication.getOaid());//oaid

        } catch (Exception e) {
        }

        // The JSON is Base64 encoded with NO_WRAP so the form value has no line breaks; the same
        // string is the only signed parameter.
        String data = Base64.encodeToString(dataObj.toString().getBytes(), Base64.NO_WRAP);

        // The signed parameters go in a TreeMap, so they are ordered by key, and they hold the
        // same "data" value as the form body.
        RequestBody dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        TreeMap<String, String> postParams = new TreeMap<>();
        postParams.put("data", data);
        Observable<BaseEntity<ClientEntity>> observable = ApiClient
                .getAccountService()
                .registerDevice(dataBody, RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClientEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ClientEntity> entity) {
                        // The guid is saved whatever the token; refresh reads the device guid to
                        // decide whether device registration is needed.
                        ClientEntity client = entity.getData();
                        PrefHelper.saveGuid(context, client.getGuid());
                        // A non-empty token logs the device in: the push id is sent, the cached
                        // user and activity are dropped so refresh(true) reloads both from the
                        // server, and then the navigator hears of the login.
                        if (client.getToken() != null && !client.getToken().equals("")) {
                            PrefHelper.saveLoginState(context, client.getToken(), true, false);
                            //获取推送ID
                            fetchPushRegistrationId();
                            UserCache.getInstance(context.getApplicationContext()).setUser(null);
                            UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                            refresh(true);
                            navigator.onLoggedIn();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        // Failure paths here only stop the spinner directly, without the
                        // loading-flag check, and the double-login case also tells the navigator.
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDelUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Asks MobPush for this device's registration id; a null id is ignored, and any other id is
     * sent to the server through removeItem.
     */
    public final void fetchPushRegistrationId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                if (registrationId != null) {
                    removeItem(registrationId);
                }
            }
        });
    }

    /**
     * 加载首页的签到列表
     */
    public final void loadSignIn() {
        // Set before the request so the spinner stays up until a calendar callback clears the
        // flag.
        loadingSignIn = true;
        // The signed map holds t=daily and v=0, the same values passed as query arguments to
        // getSignInLog.
        TreeMap<String, String> getParams = new TreeMap<>();
        getParams.put("t", "daily");
        getParams.put("v", 0 + "");
        Observable<BaseEntity<SignInLogEntity>> observable = ApiClient
                .getOrderService()
                .getSignInLog("daily", 0, RequestSigner.sign(getParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<SignInLogEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<SignInLogEntity> entity) {
                        SignInLogEntity logs = entity.getData();
                        // signDay takes the consecutive count, which the points label also shows;
                        // the streak label shows getTorNum.
                        signDay = logs.getConSign();
                        streakText.set(logs.getTorNum() + context.getResources().getString(R.string.tian));
                        pointsText.set(logs.getConSign() + context.getResources().getString(R.string.points));
                        signLogs = logs.getSignLog();
                        // When the server reports today signed, the flag is copied to this view
                        // model, its user and the cached user, so a later handleUserLoaded(true)
                        // does not call signIn again.
                        if (logs.getSigned() == true) {
                            signedToday = true;
                            if (user != null) {
                                user.setSigned(true);
                            }
                            if (UserCache.getInstance(context.getApplicationContext()).getUser() != null) {
                                UserCache.getInstance(context.getApplicationContext()).getUser().setSigned(true);
                            }
                        }
                        // Bound before the flag is cleared; bindSignDayUi reads the signLogs,
                        // signDay and signedToday values set just above.
                        bindSignDayUi();
                        loadingSignIn = false;
                        stopRefreshIfIdle();
                    }

                    // Every failure path clears the flag and tries to stop the spinner, leaving
                    // signLogs and the labels as they were.
                    @Override
                    public void onError(String message, int code) {
                        loadingSignIn = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onErrorToken() {
                        loadingSignIn = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingSignIn = false;
                        stopRefreshIfIdle();
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        loadingSignIn = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onDelUser() {
                        loadingSignIn = false;
                        stopRefreshIfIdle();
                    }
                }));
    }

    /**
     * 加载任务列表
     */
    public final void loadTodo() {
        // Set before the request so the spinner waits for the task list too.
        loadingTodo = true;
        TreeMap<String, String> getParams = new TreeMap<>();
        getParams.put("m", "play");
        Observable<BaseEntity<TodoEntity>> observable = ApiClient
                .getTaskService()
                .getTodoList("play", RequestSigner.sign(getParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<TodoEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<TodoEntity> entity) {
                        TodoEntity todo = entity.getData();
                        // targets is replaced by the play list. The scan stops at the first target
                        // of type "video": count below total marks it pending, so count 2 of 5 is
                        // pending and 5 of 5 is not. On the first pending scan only, the video
                        // entry is shown.
                        targets = todo.getItems().getPlay();

                        if (targets != null) {
                            for (int i = 0; i < targets.size(); i++) {
                                TargetEntity target = targets.get(i);
                                if (target.getType().equals("video")) {
                                    if (target.getCount() < target.getTotal()) {
                                        videoPending = true;
                                        if (videoEnabled) {
                                            navigator.showVideoEntry();
                                            videoEnabled = false;
                                        }
                                    } else {
                                        videoPending = false;
                                    }
                                    break;
                                }
                            }
                        }

                        //刷新当前列表的值
                        renderTargets();
                        loadingTodo = false;
                        stopRefreshIfIdle();
                        // Shown only after a successful load; the list was already rendered above.
                        taskVisibility.set(View.VISIBLE);
                    }

                    // Each failure keeps an earlier list on screen; the section is hidden only
                    // when no list is loaded, either never loaded or cleared by refresh on a new
                    // day.
                    @Override
                    public void onError(String message, int code) {
                        loadingTodo = false;
                        stopRefreshIfIdle();
                        if (targets == null) {
                            taskVisibility.set(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        loadingTodo = false;
                        stopRefreshIfIdle();
                        if (targets == null) {
                            taskVisibility.set(View.GONE);
                        }
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingTodo = false;
                        stopRefreshIfIdle();
                        if (targets == null) {
                            taskVisibility.set(View.GONE);
                        }
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        loadingTodo = false;
                        stopRefreshIfIdle();
                        if (targets == null) {
                            taskVisibility.set(View.GONE);
                        }
                    }

                    @Override
                    public void onDelUser() {
                        loadingTodo = false;
                        stopRefreshIfIdle();
                        if (targets == null) {
                            taskVisibility.set(View.GONE);
                        }
                    }
                }));
    }


    /**
     * 加载首页的用户信息
     */
    public final void loadUser(Boolean signIn) {
        // Set before the request; handleUserLoaded runs before it is cleared, so any calendar load
        // it starts is already flagged.
        loadingUser = true;
        TreeMap<String, String> getParams = new TreeMap<>();
        Observable<BaseEntity<UserEntity>> observable = ApiClient
                .getUserService()
                .getUserInfo(RequestSigner.sign(getParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<UserEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> entity) {
                        // The user is stored in UserCache and read back, so this view model holds
                        // whatever object the cache returns. Saving today's date lets refresh keep
                        // this cache across a day change.
                        UserEntity tmpUser = entity.getData();
                        UserCache.getInstance(context.getApplicationContext()).setUser(tmpUser);
                        PrefHelper.setStringPref(context, PrefKeys.LOGIN_DATE, TimeUtil.getToday());
                        user = UserCache.getInstance(context.getApplicationContext()).getUser();
                        // lastUserId takes the saved token, the value refresh compares against to
                        // detect an account switch.
                        String tUserId = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
                        lastUserId = tUserId;
                        handleUserLoaded(signIn);
                        // Cleared after handleUserLoaded. The spinner stops here unless a calendar
                        // call it started is still running.
                        loadingUser = false;
                        stopRefreshIfIdle();
                    }

                    // Failure paths clear the flag and try to stop the spinner; user stays
                    // unchanged.
                    @Override
                    public void onError(String message, int code) {
                        loadingUser = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onErrorToken() {
                        loadingUser = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingUser = false;
                        stopRefreshIfIdle();
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        loadingUser = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onDelUser() {
                        loadingUser = false;
                        stopRefreshIfIdle();
                    }
                }));
    }

    /**
     * 绑定微信
     */
    public void saveValue(String value) {
        // Posts value as the form body and as the signed "value" parameter. On success the cached
        // user is marked bound and refresh(false) reloads without showing the spinner. Only
        // onError shows a message; the other failure callbacks do nothing.
        RequestBody value_body = RequestBody.create(MediaType.parse("multipart/form-data"), value);

        TreeMap<String, String> postParams = new TreeMap<>();
        postParams.put("value", value);
        Observable<BaseEntity<StatusEntity>> observable = ApiClient
                .getSportService()
                .bindValue(value_body, RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // The cached user can be null, for example after a day change cleared it,
                        // so it is checked before marking.
                        if (UserCache.getInstance(context.getApplicationContext()).getUser() != null) {
                            UserCache.getInstance(context.getApplicationContext()).getUser().setIsBindWeixin(true);
                        }
                        refresh(false);
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }
                }));
    }

    /**
     * 绑定微信
     */
    public void loginByCode(final String wexinCode) {
        // Requires user non-null. A guest sends the code as a login request; a logged-in user
        // binds it to the current account through saveValue.
        if (user.getIsGuest()) {
            //当前处于游客状态
            submitWeixinLogin(wexinCode, false, false);
        } else {
            //未绑定微信，直接绑定
            saveValue(wexinCode);
        }
    }

    /**
     * 发起登录
     */
    public final void submitWeixinLogin(final String wexinCode, boolean regGuest, boolean closeReg) {
        // Three request shapes: regGuest adds confirm REG_GUEST, otherwise closeReg adds
        // CLOSE_REG, otherwise only the type and code are sent; regGuest wins if both are true.
        // Each signed map holds tp, code and, when sent, confirm, matching the form parts.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "weixin");
        RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), wexinCode);
        Observable<BaseEntity<TokenEntity>> observable = null;
        if (regGuest) {
            RequestBody confirm = RequestBody.create(MediaType.parse("multipart/form-data"), "REG_GUEST");
            TreeMap<String, String> postParams = new TreeMap<>();
            postParams.put("tp", "weixin");
            postParams.put("code", wexinCode);
            postParams.put("confirm", "REG_GUEST");
            observable = ApiClient.getUserService()
                    .bindThirdParty(type, value, confirm,
                            RequestSigner.sign(postParams));
        } else if (closeReg) {
            RequestBody confirm = RequestBody.create(MediaType.parse("multipart/form-data"), "CLOSE_REG");
            TreeMap<String, String> postParams = new TreeMap<>();
            postParams.put("tp", "weixin");
            postParams.put("code", wexinCode);
            postParams.put("confirm", "CLOSE_REG");
            observable = ApiClient.getUserService()
                    .bindThirdParty(type, value, confirm,
                            RequestSigner.sign(postParams));
        } else {
            TreeMap<String, String> postParams = new TreeMap<>();
            postParams.put("tp", "weixin");
            postParams.put("code", wexinCode);
            observable = ApiClient.getUserService()
                    .bindThirdPartyCode(type, value, RequestSigner.sign(postParams));
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // A fresh LoginCallback per request keeps the code, so the old-user and deleted-user
        // dialogs can resend it with a confirm value.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoginCallback(this, wexinCode)));
    }

    /**
     * 走路活动状态展示
     */
    public final void loadWalkAct() {
        // Set before the request so the spinner waits for the activity load.
        loadingAct = true;
        TreeMap<String, String> postParams = new TreeMap<>();
        Observable<BaseEntity<WdActEntity>> wdActCall = ApiClient
                .getTaskService()
                .getWdAct(RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(wdActCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<WdActEntity>() {

                    @Override
                    public void onSuccess(BaseEntity<WdActEntity> body) {
                        // Stored in UserCache and read back, so refresh can later rebind the
                        // cached object with bindWalkAct instead of calling loadWalkAct.
                        walkAct = body.getData();
                        UserCache.getInstance(context.getApplicationContext()).setActivity(walkAct);
                        walkAct = UserCache.getInstance(context.getApplicationContext()).getActivity();
                        bindWalkAct();
                        loadingAct = false;
                        stopRefreshIfIdle();
                    }

                    // Failure paths clear the flag and try to stop the spinner; walkAct keeps its
                    // previous value.
                    @Override
                    public void onError(String message, int code) {
                        loadingAct = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onErrorToken() {
                        loadingAct = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingAct = false;
                        stopRefreshIfIdle();
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        loadingAct = false;
                        stopRefreshIfIdle();
                    }

                    @Override
                    public void onDelUser() {
                        loadingAct = false;
                        stopRefreshIfIdle();
                    }
                }));
    }

    /**
     * Logged-in taps open the withdrawal log only once a user is loaded; with user null nothing
     * happens.
     */
    public void onWithdrawClick(View view) {
        String savedToken = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (savedToken == null || "".equals(savedToken)) {
            navigator.requireLogin(true);
        } else {
            if (user != null) {
                navigator.openWebPage(user.getWithdrawalLogUrl(), context.getResources().getString(R.string.my_wallet), true);
            }
        }
    }

    public final void initViews() {
        // deviceKey starts as today, so the first refresh on the same day keeps cached data.
        deviceKey = TimeUtil.getToday();
        // Every observable is created before resetUi and taskVisibility.set write to them.
        stepsText = new ObservableField<>();
        streakText = new ObservableField<>();
        pointsText = new ObservableField<>();
        awardText = new ObservableField<>();
        goalOneText = new ObservableField<>();
        goalTwoText = new ObservableField<>();
        goalThreeText = new ObservableField<>();
        taskTitle = new ObservableField<>();
        rewardOneText = new ObservableField<>();
        rewardTwoText = new ObservableField<>();
        rewardThreeText = new ObservableField<>();
        awardIcon = new ObservableField<>();
        firstMilestoneIcon = new ObservableField<>();
        secondMilestoneIcon = new ObservableField<>();
        awardBadge = new ObservableField<>();
        taskVisibility = new ObservableField<>();
        binding.refreshLayout.setColorSchemeResources(R.color.app_main_color, R.color.color_11F, R.color.color_25C, R.color.color_28C);
        // A swipe calls refresh(true), which keeps the spinner shown until the loaders finish.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        // signedToday starts false, so refresh's first pass goes through handleUserLoaded(true) or
        // loadUser(true).
        signedToday = false;
        taskVisibility.set(View.GONE);
        resetUi();

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no panel
        // slide.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binding.scrollHorizontal.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        // The left margin of panelTwo follows the scroll position divided by
                        // scrollScale; any exception from the update is caught and dropped.
                        DeviceUtil.setViewMargins(binding.panelTwo, (int) (scrollX / scrollScale), 0, 0, 0);
                    } catch (Exception e) {

                    }

                }
            });
        }

    }

    /**
     * Requests the status with an empty signed map; none of its callbacks change fields of this
     * view model.
     */
    public void loadStatus() {
        TreeMap<String, String> postParams = new TreeMap<>();
        Observable<BaseEntity<StatusEntity>> statusCall = ApiClient
                .getWdService()
                .getStatus(RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(statusCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {

                    @Override
                    public void onSuccess(BaseEntity<StatusEntity> body) {
                        StatusEntity status = body.getData();
                    }

                    @Override
                    public void onError(String message, int code) {

                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }
                }));
    }

    /**
     * 视频任务完成后的领取
     */
    public void loadVideoAward() {
        // Reports a finished video. On success it copies the server count to the first "video"
        // target, re-renders, stores the current time under VIDEO_AWARD_TIME and shows the award
        // dialog for a positive award number.
        TreeMap<String, String> postParams = new TreeMap<>();
        Observable<BaseEntity<VideoEntity>> adAwardCall = ApiClient
                .getOrderService()
                .reportVideo(RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(adAwardCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<VideoEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<VideoEntity> body) {
                        VideoEntity video = body.getData();
                        if (targets != null) {
                            for (int i = 0; i < targets.size(); i++) {
                                TargetEntity target = targets.get(i);
                                if (target.getType().equals("video")) {
                                    targets.get(i).setCount(video.getCount());
                                    // Only an exact match clears pending: count 5 of total 5
                                    // clears it, 4 of 5 leaves it set.
                                    if (video.getCount() == video.getTotal()) {
                                        videoPending = false;
                                    }
                                    break;
                                }
                            }
                            renderTargets();
                        }
                        // Sits outside the targets check, so the time is saved even when no task
                        // list is loaded.
                        PrefHelper.setLongPref(context, PrefKeys.VIDEO_AWARD_TIME, System.currentTimeMillis());
                        AwardEntity award = video.getAward();
                        // A null award or an award number of zero or less shows no dialog.
                        if (award != null && award.getAward_num() > 0) {
                            navigator.showVideoAward(award.getAward_num(), award.getBalance(), false, false, award.getAward_id(), false);
                        }
                    }

                    @Override
                    public void onError(String message, int code) {

                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }
                }));
    }

    /**
     * Central reload. It shows the spinner when asked, drops day-bound data on a new day, then
     * takes one branch. With no device guid it registers the device. With a token it uses the user
     * and activity from cache or network and reloads tasks. Without a token it resets to guest
     * state. Then it rebinds a loaded calendar, refreshes the video state, tries to stop the
     * spinner and applies pending drink and stretch counts.
     */
    public void refresh(boolean showRefresh) {

        if (showRefresh) {
            binding.refreshLayout.setRefreshing(true);
        }

        //日期变化时清空缓存数据
        if (!deviceKey.equals(TimeUtil.getToday())) {
            // Reached when the day changed since the last refresh. The caches are cleared only if
            // no user load happened today, so a user loaded this morning stays cached even if this
            // view model last refreshed yesterday.
            if (!PrefHelper.getStringPref(context, PrefKeys.LOGIN_DATE, "")
                    .equals(TimeUtil.getToday())) {
                // 如果上次登录时间不在今天
                //重新加载用户信息
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
            }
            targets = null;
            user = null;
            signLogs = null;
            signedToday = false;
        }
        // Updated after the check, so the next call compares against today.
        deviceKey = TimeUtil.getToday();//最后刷新日期
        String deviceId = PrefHelper.getDeviceGuid(context);//首次标识
        if (deviceId != null && !"".equals(deviceId)) {
            String savedToken = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");

            // A non-empty token means logged in.
            if (savedToken != null && !"".equals(savedToken)) {
                //当前处于登录状态
                if (UserCache.getInstance(context.getApplicationContext()).getUser() == null) {
                    // No cached user: load it with sign-in allowed, plus the walk activity;
                    // signedToday is reset first so the result decides it.
                    signedToday = false;
                    loadUser(true);
                    loadWalkAct();
                } else {
                    // A cached user is reused without a request.
                    user = UserCache.getInstance(context.getApplicationContext()).getUser();
                    // Token differs from the last user load, or no load yet: the previous
                    // account's calendar and activity are dropped and the UI goes back to
                    // placeholders before the data is rebound.
                    if (lastUserId == null || !lastUserId.equals(savedToken)) {
                        //userId有变化，清空相关的用户数据
                        signedToday = false;
                        signLogs = null;
                        walkAct = null;
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        resetUi();
                    }
                    if (UserCache.getInstance(context.getApplicationContext()).getActivity() != null) {
                        walkAct = UserCache.getInstance(context.getApplicationContext()).getActivity();
                        bindWalkAct();
                    } else {
                        loadWalkAct();
                    }
                    if (signedToday) {
                        // Calls handleUserLoaded with the negation of signedToday: signed days
                        // only load a missing calendar, others let the cached user's signed status
                        // trigger signIn.
                        handleUserLoaded(false);
                    } else {
                        handleUserLoaded(true);
                    }
                }
                // Tasks reload on every logged-in refresh, cached user or not.
                loadTodo();
                // Recorded only when a user object is held; loadUser also sets it on success.
                if (user != null) {
                    lastUserId = savedToken;
                }
            } else {
                //当前处于游客模式
                signedToday = false;
                //走路化数据重置
                resetUi();
                // Guest mode fetches only tasks, and only if none are loaded; otherwise counts are
                // zeroed, the row re-rendered and the calendar dropped.
                if (targets == null) {
                    loadTodo();
                } else {
                    for (int i = 0; i < targets.size(); i++) {
                        targets.get(i).setCount(0);
                        renderTargets();
                    }
                    signLogs = null;
                }
            }
        } else {
            // No device guid yet: register the device first; when that returns a token, its
            // success path calls refresh(true) itself.
            uploadDeviceInfo();
        }
        // Rebinds from a calendar already in memory; loaders started above rebind on their own
        // when they finish.
        if (signLogs != null) {
            bindSignDayUi();
        }
        //刷新视频状态
        if (videoPending) {
            // Pending video state asks the navigator to refresh its UI.
            navigator.refreshUi();
        }
        // Stops the spinner now if no loader was started, for example when the user and activity
        // came from cache in guest mode.
        stopRefreshIfIdle();

        // -1 marks no pending value. The count is applied once and reset; updateTargetProgress
        // ignores it when targets is not loaded or when it exceeds the total, and it is reset
        // anyway.
        if (AppConfig.pendingDrink != -1) {
            updateTargetProgress(AppConfig.pendingDrink, "drink");
            AppConfig.pendingDrink = -1;
        }

        if (AppConfig.pendingStretch != -1) {
            updateTargetProgress(AppConfig.pendingStretch, "stretch");
            AppConfig.pendingStretch = -1;
        }


    }


    /**
     * 提交推送注册ID
     **/
    public final void removeItem(String id) {
        // Posts id as the form body and as the signed "id" parameter; results are ignored apart
        // from the double-login notice.
        RequestBody value_body = RequestBody.create(MediaType.parse("multipart/form-data"), id);

        TreeMap<String, String> postParams = new TreeMap<>();
        postParams.put("id", id);
        Observable<BaseEntity<StatusEntity>> cashAwardsCall = ApiClient
                .getRankService()
                .bindPushId(value_body, RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(cashAwardsCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                    }

                    @Override
                    public void onError(String message, int code) {
                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }
                }));
    }

    /**
     * Swaps in a new binding and attaches the refresh and scroll listeners that initViews set on
     * the old one. It does not call resetUi or rebind data; the new views get content on the next
     * render or refresh.
     */
    public void bindView(MainContentBinding myBinding) {
        binding = myBinding;

        binding.refreshLayout.setColorSchemeResources(R.color.app_main_color, R.color.color_11F, R.color.color_25C, R.color.color_28C);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        // Same API 23 limit as in initViews.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binding.scrollHorizontal.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        // myBinding is the same object now held in binding.
                        DeviceUtil.setViewMargins(myBinding.panelTwo, (int) (scrollX / scrollScale), 0, 0, 0);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Picks one calendar entry and sets the title, icons and award text from its award state. The
     * index is signDay - 1 when today is signed, since today is already counted, and signDay
     * otherwise, the next day to sign. Example: signDay 3 gives index 2 when signed and 3 when
     * not. signLogs must be loaded and long enough.
     */
    public final void bindSignDayUi() {
        // Reads signedToday and signDay together, so both must come from the same calendar load.
        int arr = signedToday ? signDay - 1 : signDay;
        // Received and times done: finished title, done icon, double badge and the doubled number.
        if (signLogs.get(arr).getAward().isIs_rcv() &&
                signLogs.get(arr).getAward().isTimes_done()) {
            //奖励已领取，今日奖励已完成
            taskTitle.set(context.getResources().getString(R.string.day_task_finished));
            awardIcon.set(context.getResources().getDrawable(R.drawable.paper_done));
            awardBadge.set(context.getResources().getDrawable(R.drawable.add_2bei));
            // Example: an award number of 50 shows 100.
            awardText.set((signLogs.get(arr).getAward().getAward_num() * 2) + "");
        } else if (signLogs.get(arr).getAward().isIs_rcv() &&
                !signLogs.get(arr).getAward().isTimes_done()) {
            //签到完成，但未领取倍数奖励
            taskTitle.set(context.getResources().getString(R.string.receive_sign_award));
            // Received but not multiplied: the plain number shows with the normal badge.
            awardIcon.set(context.getResources().getDrawable(R.drawable.paper_done));
            awardText.set((signLogs.get(arr).getAward().getAward_num()) + "");
            awardBadge.set(context.getResources().getDrawable(R.drawable.add_ci));
        } else {
            //签到奖励未领取
            taskTitle.set((arr + 1) + context.getResources().getString(R.string.points));
            awardIcon.set(context.getResources().getDrawable(R.drawable.paper_todo));
            awardBadge.set(context.getResources().getDrawable(R.drawable.add_ci));
            // Unclaimed: the text shows double the base award, so 30 shows 60, and the title above
            // uses arr + 1 as the day number.
            awardText.set((signLogs.get(arr).getAward().getAward_num()) * 2 + "");
        }
    }

    /**
     * 打开走路活动
     */
    public void onWalkActClick(View v) {
        // A logged-in user opens the activity's own page when walkAct, its entry act and a
        // non-empty URL all exist; otherwise the invite-friends page opens.
        String savedToken = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (savedToken == null || "".equals(savedToken)) {
            navigator.requireLogin(true);
        } else {
            if (walkAct != null && walkAct.getModuleMain().getEntryAct() != null
                    && walkAct.getModuleMain().getEntryAct().getActUrl() != null &&
                    !walkAct.getModuleMain().getEntryAct().getActUrl().equals("")) {
                navigator.openWebPage(walkAct.getModuleMain().getEntryAct().getActUrl(),
                        walkAct.getModuleMain().getEntryAct().getTitle(), true);
            } else {
                navigator.openWebPage(ApiClient.inviteFriendsUrl, context.getResources().getString(R.string.invite_friends_share_title), true);
            }
        }
    }

    /**
     * 点击了签到按钮
     */
    public void onSignClick(View view) {
        // Guests get an event tracked and the login prompt. A logged-in user who has not signed
        // calls signIn. Signed users open the award dialog or reload the calendar.
        String savedToken = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if (savedToken == null || "".equals(savedToken)) {
            /** 触发数据点时机 **/
            EventTracker.getInstance(context).track("1001", "bbw_hlz_qd", System.currentTimeMillis() + "", null, null, null, null, null);
            navigator.requireLogin(true);
        } else {
            if (!signedToday) {
                signIn();
            } else {
                // signDay - 1 is today's entry once signed: with signDay 3 and 5 logs, entry 2 is
                // checked. If its multiplied reward is not done, the award dialog opens for that
                // id; otherwise, or without a calendar, the calendar reloads.
                if (signedToday && signLogs != null &&
                        signLogs.size() >= signDay &&
                        !signLogs.get(signDay - 1).getAward().isTimes_done()) {
                    EventTracker.getInstance(context).track("1002", "bbw_hlz_qd", System.currentTimeMillis() + "", null, null, null, null, null);
                    navigator.openSignAwardDialog(signLogs.get(signDay - 1).getAward().getAward_id());
                } else {
                    loadSignIn();//加载签到日历数据
                }
            }
        }
    }

    /**
     * 个人签到
     */
    public final void signIn() {
        /** 触发数据点时机 **/
        EventTracker.getInstance(context).track("1001", "bbw_hlz_qd", System.currentTimeMillis() + "", null, null, null, null, null);
        // Sends t=daily and v=0 as form parts and signed params. Success marks today signed, shows
        // the award and reloads the calendar from scratch.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "daily");
        RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), 0 + "");
        TreeMap<String, String> postParams = new TreeMap<>();
        postParams.put("t", "daily");
        postParams.put("v", 0 + "");
        Observable<BaseEntity<GetAwardEntity>> getSignCall = ApiClient
                .getOrderService()
                .signIn(type, value,
                        RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(getSignCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> entity) {

                        GetAwardEntity award = entity.getData();
                        signedToday = true;
                        navigator.showSignAward(award.getAward().getAward_num(),
                                award.getAward().getBalance(),
                                award.getAward().getAward_id(),
                                true,
                                award.getAward().getTimes_num() + "");
                        //清空近期签到数据
                        signLogs = null;
                        //加载签到日历数据
                        loadSignIn();
                    }

                    @Override
                    public void onError(String message, int code) {
                        // Code 4022 takes the signed path without the award dialog: flag set,
                        // calendar dropped and reloaded. Other codes change nothing.
                        if (code == 4022) {
                            signedToday = true;
                            signLogs = null;
                            //加载签到日历数据
                            loadSignIn();
                        }
                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {

                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }
                }));
    }

    /**
     * 检查所有请求是否执行完毕
     */
    public final void stopRefreshIfIdle() {
        if (!loadingUser && !loadingSignIn && !loadingTodo && !loadingAct) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 领取奖励
     */
    public void receiveAward(String awardId, boolean doble) {
        // Claims an award by id; doble is only passed through to the dialog. Success shows the
        // award, calls refresh(false), then drops and reloads the calendar. Every failure path
        // also calls refresh(false).
        RequestBody award_id = RequestBody.create(MediaType.parse("multipart/form-data"), awardId);
        TreeMap<String, String> postParams = new TreeMap<>();
        postParams.put("id", awardId);
        Observable<BaseEntity<GetAwardEntity>> cashAwardCall = ApiClient
                .getCommonService()
                .getAward(award_id,
                        RequestSigner.sign(postParams));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(cashAwardCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> entity) {
                        GetAwardEntity award = entity.getData();
                        navigator.showVideoAward(award.getAward().getAward_num(), award.getAward().getBalance(), false, doble, award.getAward().getAward_id(), true);
                        // refresh(false) runs before signLogs is cleared, so it rebinds the old
                        // calendar once before loadSignIn brings the new one.
                        refresh(false);
                        //清空近期签到数据
                        signLogs = null;
                        //加载签到日历数据
                        loadSignIn();
                    }

                    @Override
                    public void onError(String message, int code) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        refresh(false);
                    }

                    @Override
                    public void onErrorToken() {
                        refresh(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        refresh(false);
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        refresh(false);
                    }

                    @Override
                    public void onDelUser() {
                        refresh(false);
                    }
                }));
    }

    /**
     * Observer for the third-party login request. It keeps the view model and the code so the
     * old-user and deleted-user dialogs can resend the code with REG_GUEST or CLOSE_REG through
     * submitWeixinLogin.
     */
    public static class LoginCallback extends ResultObserver<TokenEntity> {

        public final HomeViewModel homeViewModel;
        public final String code;

        public LoginCallback(HomeViewModel homeViewModel, String code) {
            this.homeViewModel = homeViewModel;
            this.code = code;
        }


        @Override
        public void onSuccess(BaseEntity<TokenEntity> entity) {
            // On success the token is saved as logged in and the push id is sent.
            TokenEntity token = entity.getData();
            PrefHelper.saveLoginState(homeViewModel.context, token.getToken(), false, true);
            //获取推送ID
            homeViewModel.fetchPushRegistrationId();
            // Dropping the cached user and activity makes refresh(false) reload both from the
            // server for the new account.
            UserCache.getInstance(homeViewModel.context.getApplicationContext()).setUser(null);
            UserCache.getInstance(homeViewModel.context.getApplicationContext()).setActivity(null);
            homeViewModel.refresh(false);
        }

        @Override
        public void onError(String message, int code) {
            // Only a plain error shows a message; the token, double-login callbacks below do
            // nothing.
            Toast.makeText(homeViewModel.context, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onErrorToken() {

        }

        @Override
        public void onDoubleLogin() {

        }

        @Override
        public void onOldUser() {
            // Builds a non-cancelable two-button dialog and stores it in homeViewModel.dialog,
            // where the listeners find it to dismiss; cancel only closes it, confirm resends with
            // REG_GUEST.
            homeViewModel.dialog = new AlertDialog.Builder(homeViewModel.context, R.style.AlertDialogStyle).create();
            LayoutInflater li = LayoutInflater.from(homeViewModel.context);
            View layout = li.inflate(R.layout.dialog_double_button_layout, null);
            TextView dialogText = (TextView)layout.findViewById(R.id.textDialogInput);
            dialogText.setText(R.string.reg_old_user_confirm);
            Button cancelBtn = (Button)layout.findViewById(R.id.btnCancel);
            Button confirmBtn = (Button)layout.findViewById(R.id.btnOk);
            // setContentView follows show because an AlertDialog installs its own content when
            // first shown, which would replace a layout set earlier.
            homeViewModel.dialog.show();
            homeViewModel.dialog.setCancelable(false);
            homeViewModel.dialog.setContentView(layout);
            cancelBtn.setOnClickListener(new OldUserCancelListener(this));
            confirmBtn.setOnClickListener(new OldUserConfirmListener(this));
            // Width fixed at 320 dp with wrapping height, applied after the content is in place.
            homeViewModel.dialog.getWindow().setLayout(DeviceUtil.dpToPx(homeViewModel.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onDelUser() {
            // Same dialog as onOldUser with the deleted-user text; confirm resends with CLOSE_REG
            // instead of REG_GUEST.
            homeViewModel.dialog = new AlertDialog.Builder(homeViewModel.context, R.style.AlertDialogStyle).create();
            LayoutInflater li = LayoutInflater.from(homeViewModel.context);
            View layout = li.inflate(R.layout.dialog_double_button_layout, null);
            TextView dialogText = (TextView)layout.findViewById(R.id.textDialogInput);
            dialogText.setText(R.string.reg_del_user_confirm);
            Button cancelBtn = (Button)layout.findViewById(R.id.btnCancel);
            Button confirmBtn = (Button)layout.findViewById(R.id.btnOk);
            homeViewModel.dialog.show();
            homeViewModel.dialog.setCancelable(false);
            homeViewModel.dialog.setContentView(layout);
            cancelBtn.setOnClickListener(new DelUserCancelListener(this));
            confirmBtn.setOnClickListener(new DelUserConfirmListener(this));
            homeViewModel.dialog.getWindow().setLayout(DeviceUtil.dpToPx(homeViewModel.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
