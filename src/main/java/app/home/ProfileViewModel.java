/*
 * Backs a profile screen. It holds the shown user, observable text and visibility fields for data
 * binding, and option lists for six single-column wheel pickers. refreshUserInfo, started by
 * pull-to-refresh or by a caller, uses stored prefs to pick a path: register the device
 * (uploadDeviceInfo), show a logged-out state, reuse the shared UserCache entry, or fetch from the
 * server (loadUser). Every successful load ends in fillUserFields. Picker choices change only the
 * local fields until saveProfile sends them. Every request runs on the io scheduler, reports on
 * the main thread and is added to the lazily created disposables.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.ApiClient;
import app.net.UserCache;
import app.databinding2.ProfileBinding2;
import app.main.core.ui.nav.listener.ProfileActionListener;
import app.sleep.observer.ResultObserver;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import evvitra.cn.game.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户资料视图模型，负责管理用户资料数据和相关操作
 */
public class ProfileViewModel {

    // 页面数据绑定对象
    public ProfileBinding2 binding;

    // 页面操作回调
    public ProfileActionListener callback;

    /**
     * Used for prefs, toasts, Glide, resources and pickers; its application context is the key
     * passed to UserCache.getInstance.
     */
    public Context context;

    // 用户实体对象
    public UserEntity user;

    // 昵称字段
    public ObservableField<String> nickname;

    // 登录提示信息可见性字段
    public ObservableField<Integer> loginTipVisibility;

    // 编辑按钮可见性字段
    public ObservableField<Integer> editVisibility;

    // 排名信息可见性字段
    public ObservableField<Integer> rankVisibility;

    // 绑定信息可见性字段
    public ObservableField<Integer> bindVisibility;

    // 性别字段
    public ObservableField<String> sex;

    // 年龄字段
    public ObservableField<String> age;

    // 星座字段
    public ObservableField<String> zodiac;

    // 身高字段
    public ObservableField<String> height;

    // 体重字段
    public ObservableField<String> weight;

    // 目标字段
    public ObservableField<String> target;

    // 性别选项列表
    public ArrayList<String> sexOptions;

    // 年龄选项列表
    public ArrayList<String> ageOptions;

    // 星座选项列表
    public ArrayList<String> zodiacOptions;

    // 身高选项列表
    public ArrayList<String> heightOptions;

    // 体重选项列表
    public ArrayList<String> weightOptions;

    // 目标选项列表
    public ArrayList<String> targetOptions;

    // 组合的RxJava订阅对象
    public CompositeDisposable disposables;

    // 打开资料页时传给回调的标志
    public Boolean isPublic;

    // 选择器视图
    public OptionsPickerView pickerView;

    // 上次点击时间
    public long lastClickTime;

    // 上次刷新时记录的日期
    public String lastUserId;

    /**
     * 构造函数
     * @param callback 操作回调
     * @param context 上下文
     * @param binding 数据绑定对象
     */
    public ProfileViewModel(ProfileActionListener callback, Context context, ProfileBinding2 binding) {
        // These must be set before initFields runs, because initFields reads binding to set up the
        // refresh control.
        this.context = context;
        this.callback = callback;
        this.binding = binding;
        initFields();
    }

    /**
     * 初始化字段和选项列表
     */
    public final void initFields() {
        // 初始化性别选项
        this.sexOptions = new ArrayList<String>(Arrays.asList("男", "女"));

        // 初始化年龄选项
        this.ageOptions = new ArrayList<>();
        // One counter is reused by all four numeric loops below.
        int i;
        // Ages 0 to 100 inclusive make 101 entries, so a picker index equals the age it shows:
        // index 25 is "25".
        for (i = 0; i <= 100; i++) {
            this.ageOptions.add("" + i);
        }

        // 初始化星座选项
        this.zodiacOptions = new ArrayList<String>(Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));

        // 初始化身高选项
        this.heightOptions = new ArrayList<>();
        // Heights 50 to 200 make 151 entries; index n shows 50 + n, so index 114 is "164".
        for (i = 50; i <= 200; i++) {
            this.heightOptions.add("" + i);
        }

        // 初始化体重选项
        this.weightOptions = new ArrayList<>();
        // Weights 30 to 160 make 131 entries; index n shows 30 + n, so index 20 is "50".
        for (i = 30; i <= 160; i++) {
            this.weightOptions.add("" + i);
        }

        // 初始化目标选项
        this.targetOptions = new ArrayList<>();
        // Targets step by 1000 from 2000 to 15000, giving 14 entries; index n shows 2000 + 1000·n,
        // so index 4 is "6000".
        for (i = 2000; i <= 15000; i += 1000) {
            this.targetOptions.add("" + i);
        }

        // 初始化各个字段的ObservableField
        this.sex = new ObservableField<String>();
        this.age = new ObservableField<String>();
        this.zodiac = new ObservableField<String>();
        this.height = new ObservableField<String>();
        this.weight = new ObservableField<String>();
        this.target = new ObservableField<String>();

        // 记录当前日期
        lastUserId = TimeUtil.getToday();

        // The visibility fields hold View constants (VISIBLE or INVISIBLE) that the layout binds
        // to; INVISIBLE keeps the space reserved.
        this.nickname = new ObservableField<String>();
        this.loginTipVisibility = new ObservableField<Integer>();
        this.editVisibility = new ObservableField<Integer>();
        this.rankVisibility = new ObservableField<Integer>();
        this.bindVisibility = new ObservableField<Integer>();

        // 设置下拉刷新控件颜色
        binding.swipeRefresh.setColorSchemeResources(R.color.progress_bar1, R.color.progress_bar2, R.color.progress_bar3, R.color.progress_bar4);

        // 设置下拉刷新监听器
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull always forces a server fetch and keeps the spinner running, which the pull
            // has already started.
            @Override
            public void onRefresh() {
                // forceRefresh true skips the cached user, so a pull reaches loadUser whenever a
                // token is stored.
                refreshUserInfo(true, true);
            }
        });

        // 设置初始可见性状态
        this.loginTipVisibility.set(View.VISIBLE);
        // The starting layout is the logged-out one; it is the same state the token-missing branch
        // and loadUser's failure handlers set.
        this.editVisibility.set(View.INVISIBLE);
        this.rankVisibility.set(View.INVISIBLE);
        this.bindVisibility.set(View.INVISIBLE);

        // isPublic is passed unchanged to submitProfile; only initFields and the logged-out branch
        // of refreshUserInfo set it, both to true.
        this.isPublic = true;
    }

    /**
     * 返回按钮点击事件
     * @param view 视图对象
     */
    public void onBackClick(View view) {
        // Navigation is left to the listener; the view model keeps no back stack of its own.
        this.callback.goBack();
    }

    /**
     * 刷新用户信息
     * @param forceRefresh 是否强制刷新
     * @param jumpTo 是否显示下拉刷新进度条
     */
    public void refreshUserInfo(boolean forceRefresh, boolean jumpTo) {
        // 如果记录的日期与今天的日期不匹配，则执行相关操作
        if (!lastUserId.equals(TimeUtil.getToday())) {
            // On a new day the shared cache is cleared only if the lastDate pref, which loadUser
            // writes on success, is also not today, so a user cached earlier the same day is kept.
            if (!PrefHelper.getStringPref(context, PrefKeys.lastDate, "").equals(TimeUtil.getToday())) {
                // 如果日期不匹配，设置用户数据为null
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                // The activity entry is cleared together with the user so both cache entries stay
                // tied to the same day.
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);
            }
            // The local user is dropped on any day change, so the branch below takes it again from
            // the cache or the server.
            user = null;
        }

        // 更新为今天的日期
        lastUserId = TimeUtil.getToday();

        // 需要时显示下拉刷新进度条
        if (jumpTo) {
            // Only the start of the spinner is optional; fillUserFields, the logged-out branch and
            // the error handlers below stop it.
            binding.swipeRefresh.setRefreshing(true);
        }

        // 检查设备GUID是否存在，如果不存在则上传设备信息
        String deviceId = PrefHelper.getDeviceGuid(context);
        // A device GUID is stored only by a successful uploadDeviceInfo. Without one, registration
        // runs first, and its success handler calls this method again.
        if (deviceId != null && !"".equals(deviceId)) {
            // 检查用户令牌是否存在，如果不存在则清除用户数据
            String targetDate = PrefHelper.getStringPref(context, PrefKeys.token, "");
            // targetDate holds the stored token pref; a null or empty value counts as logged out.
            if (targetDate != null && !"".equals(targetDate)) {
                // 如果用户缓存中存在用户数据且不需要强制刷新，则直接使用缓存数据
                if (UserCache.getInstance(context.getApplicationContext()).getUser() != null && !forceRefresh) {
                    // Cached path: no request is made, used only when the shared cache has a user
                    // and the caller did not force a refresh.
                    user = UserCache.getInstance(context.getApplicationContext()).getUser();
                    // fillUserFields stops the spinner, which matters when jumpTo started it.
                    this.fillUserFields();
                } else {
                    // 否则加载用户数据
                    loadUser();
                }
            } else {
                // 用户令牌不存在时，清除用户数据并设置默认显示状态
                user = null;
                // Logged-out reset: the login tip is shown, the edit, rank and bind groups are
                // hidden, all six fields are blanked and the default avatar is set.
                this.loginTipVisibility.set(View.VISIBLE);
                this.editVisibility.set(View.INVISIBLE);
                this.rankVisibility.set(View.INVISIBLE);
                this.bindVisibility.set(View.INVISIBLE);
                this.sex.set("");
                this.age.set("");
                this.zodiac.set("");
                this.height.set("");
                this.weight.set("");
                this.target.set("");
                binding.avatar.setImageResource(R.drawable.ic_launcher_background);
                // Only this reset puts isPublic back to true; loadUser's failure handlers leave it
                // as it is.
                this.isPublic = true;
                // No request follows in this branch, so the spinner is stopped here.
                binding.swipeRefresh.setRefreshing(false);
            }
        } else {
            // 如果设备GUID为空，则上传设备信息
            this.uploadDeviceInfo();
        }
    }

    /**
     * 上传推送ID到服务器
     * @param pushId 推送ID
     */
    public final void uploadPushId(String pushId) {
        // The id is sent as a form part, and the same key and value go into a key-sorted TreeMap
        // that RequestSigner.sign turns into the call's extra argument.
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), pushId);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", pushId);
        Observable localObservable = ApiClient.getRankService().bindPushId(idBody, RequestSigner.sign(treeMap));
        // Created on first use; every request in this class adds to the same container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The work runs on the io scheduler and the callbacks run on the main thread, so they can
        // touch views and observable fields.
        disposables.add(((Disposable) localObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver(){

            // Only the double-login outcome is acted on; success and every other failure of the
            // push-id upload are ignored.
            @Override
            public void onSuccess(BaseEntity basedata) {
            }

            @Override
            public void onError(String desc, int code) {
            }

            @Override
            public void onDelUser() {
            }

            @Override
            public void onErrorToken() {
            }

            @Override
            public void onOldUser() {
            }

            @Override
            public void onDoubleLogin() {
                // The listener decides how the login prompt is shown.
                ProfileViewModel.this.callback.showLogin();
            }
        })));
    }

    /**
     * 绑定视图
     * @param binding 数据绑定对象
     */
    public void bindView(ProfileBinding2 binding) {
        // The refresh colors and listener are applied again because they belong to the views of
        // the new binding, not the old one.
        this.binding = binding;
        binding.swipeRefresh.setColorSchemeResources(R.color.progress_bar1, R.color.progress_bar2, R.color.progress_bar3, R.color.progress_bar4);
        this.binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ProfileViewModel.this.refreshUserInfo(true, true);
            }
        });
        // Text fields live in observable fields, but the avatar is set directly on the ImageView,
        // so it must be reloaded onto the new binding; nothing is loaded if no user is known.
        if (user != null) {
            // The placeholder shows while Glide loads the URL.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_launcher_background);
            Glide.with(context).load(user.getAvatarUrl()).apply(options).into(binding.avatar);
        }
    }

    /**
     * 提交按钮点击事件
     * @param view 视图对象
     */
    public void onSubmitClick(View view) {
        // 埋点
        EventTracker.getInstance(context).track("1009", "bbw_wd", System.currentTimeMillis() + "",
                null, null, null, null, null);
        // 检查用户是否已登录
        String targetDate = PrefHelper.getStringPref(context, PrefKeys.token, "");
        // There are three outcomes: logged in with a loaded user passes the profile to the
        // listener; logged in without one shows a toast; logged out goes back.
        if (targetDate != null && !"".equals(targetDate)) {
            if (user != null) {
                // 将用户资料提交给回调处理
                callback.submitProfile(user.getAvatarUrl(), user.getNickname(),
                        user.getInviteCode(), user.getIsBindPhone(), user.getIsBindWeixin(),
                        user.getIsGuest(),isPublic);
            } else {
                // A token with no user means no load has succeeded yet in this view model.
                Toast.makeText(context, R.string.network_timeout, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a token there is nothing to submit, so the click simply leaves the screen.
            this.callback.goBack();
        }
    }

    /**
     * 保存用户资料
     */
    public void saveProfile() {
        // Each of the six fields becomes its own form part, in the order updateFitnessSetting
        // takes them.
        RequestBody sex = RequestBody.create(MediaType.parse("multipart/form-data"), this.sex.get());
        RequestBody age = RequestBody.create(MediaType.parse("multipart/form-data"), this.age.get());
        RequestBody zodiac = RequestBody.create(MediaType.parse("multipart/form-data"), this.zodiac.get());
        RequestBody height = RequestBody.create(MediaType.parse("multipart/form-data"), this.height.get());
        RequestBody weight = RequestBody.create(MediaType.parse("multipart/form-data"), this.weight.get());
        RequestBody target = RequestBody.create(MediaType.parse("multipart/form-data"), this.target.get());

        // The TreeMap orders keys alphabetically, so RequestSigner.sign receives age, height, sex,
        // target, weight, zodiac in that order whatever the put order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("sex", this.sex.get());
        treeMap.put("age", this.age.get());
        treeMap.put("zodiac", this.zodiac.get());
        treeMap.put("height", this.height.get());
        treeMap.put("weight", this.weight.get());
        treeMap.put("target", this.target.get());

        // The request carries the current picker values, not the loaded user's values, so unsaved
        // picks are what gets sent.
        Observable localObservable = ApiClient.getRankService().updateFitnessSetting(sex, age, zodiac, height, weight, target, RequestSigner.sign(treeMap));
        // Created on first use and shared with the other requests.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(((Disposable) localObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver(){

            // On success only a reload happens; the returned payload does not update any field.
            @Override
            public void onSuccess(BaseEntity basedata) {
                StatusEntity league = (StatusEntity)basedata.getData();
                // Reloading makes user, the shared cache and the lastDate pref match what the
                // server now stores, and fillUserFields redraws from it.
                ProfileViewModel.this.loadUser();

            }

            @Override
            public void onError(String desc, int code) {
                // A plain error discards the unsaved picks and shows a toast.
                ProfileViewModel.this.revertUnsavedPicks();
            }

            // The session outcomes below are ignored, so picks stay on screen unsaved and no toast
            // is shown.
            @Override
            public void onDelUser() {
            }

            @Override
            public void onErrorToken() {
            }

            @Override
            public void onOldUser() {
            }

            @Override
            public void onDoubleLogin() {
            }
        })));
    }

    /**
     * 保存失败时提示并恢复已保存的资料
     */
    private void revertUnsavedPicks() {
        // Picker choices are only local until saved. A failed save puts back the last loaded
        // values, and with no user loaded the unsaved picks stay.
        Toast.makeText(context, R.string.network_timeout, Toast.LENGTH_SHORT).show();
        if (user != null) {
            fillUserFields();
        }
    }

    /**
     * 填充用户字段数据
     */
    public final void fillUserFields() {
        // Precondition: user and binding are non-null; every caller checks or has just set user.
        this.nickname.set(user.getNickname());

        this.sex.set(user.getSex());
        // Numbers become strings through concatenation; age 25 becomes "25", which matches the
        // picker option strings.
        this.age.set("" + user.getAge());
        this.zodiac.set(user.getZodiac());
        this.height.set("" + user.getHeight());
        this.weight.set("" + user.getWeight());
        this.target.set("" + user.getTarget());

        // The avatar is loaded straight onto the ImageView with the same placeholder as bindView.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_launcher_background);
        Glide.with(context).load(user.getAvatarUrl()).apply(options).into(binding.avatar);

        // 根据用户状态设置各视图的可见性
        if (user.getIsGuest()) {
            // Guests see the rank and bind groups and not edit; registered users see edit only.
            // The login tip is hidden in both cases.
            this.loginTipVisibility.set(View.INVISIBLE);
            this.editVisibility.set(View.INVISIBLE);
            this.rankVisibility.set(View.VISIBLE);
            this.bindVisibility.set(View.VISIBLE);
        } else {
            // The non-guest branch shows only the edit group.
            this.loginTipVisibility.set(View.INVISIBLE);
            this.editVisibility.set(View.VISIBLE);
            this.rankVisibility.set(View.INVISIBLE);
            this.bindVisibility.set(View.INVISIBLE);
        }

        // This stops the spinner that refreshUserInfo or a pull started, on both the cached and
        // the server path.
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * 检查点击是否被节流
     * @return 如果点击未被节流则返回true
     */
    public boolean isClickThrottled() {
        // Returns true and restamps only when more than 1000 ms of uptime have passed. With a
        // stamp at 5000, a click at 5600 returns false and keeps the stamp, and a click at 6001
        // returns true. The stamp starts at 0, so the first click passes once uptime exceeds 1000
        // ms.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 年龄选择点击事件
     * @param view 视图对象
     */
    public void onAgeClick(View view) {
        // All six pickers share one stamp, so opening any picker blocks every picker for the next
        // second.
        if (isClickThrottled()){
            // options1 is the index into ageOptions; the other two positions are unused because
            // only one list is set.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProfileViewModel.this.age.set(ProfileViewModel.this.ageOptions.get(options1));
                }
            });
            // Button and title texts come from string resources, so they follow the app's locale.
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.age));
            builder.setSubCalSize(Gravity.CENTER);
            builder.setTitleSize(Gravity.CENTER);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            // -1 is the ARGB int for opaque white, the same value as Color.WHITE.
            builder.setTitleBgColor(-1);
            builder.setBgColor(-1);
            builder.setContentTextSize(Gravity.CENTER);
            builder.isCenterLabel(false);
            // The wheel does not wrap, so scrolling stops at 0 and 100.
            builder.setCyclic(false, false, false);
            // The wheel opens at index 25, which shows "25". The start is fixed and does not
            // follow the current age value.
            builder.setSelectOptions(25, 0, 0);
            // Taps outside the wheel do not dismiss it; only the confirm or cancel buttons close
            // it.
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(Color.BLACK);
            // The field holds only the most recently built picker; each click builds a new one.
            pickerView = builder.build();
            // A single list gives one wheel column, which is why the listener reads only options1.
            pickerView.setPicker(ageOptions);
            pickerView.show();
        }
    }

    /**
     * 目标选择点击事件
     * @param view 视图对象
     */
    public void onTargetClick(View view) {
        // Same throttle and builder setup as onAgeClick, over targetOptions.
        if (isClickThrottled()){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProfileViewModel.this.target.set(ProfileViewModel.this.targetOptions.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.target));
            builder.setSubCalSize(Gravity.CENTER);
            builder.setTitleSize(Gravity.CENTER);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(-1);
            builder.setBgColor(-1);
            builder.setContentTextSize(Gravity.CENTER);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // The wheel opens at index 4, which shows "6000".
            builder.setSelectOptions(4, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(Color.BLACK);
            pickerView = builder.build();
            pickerView.setPicker(targetOptions);
            pickerView.show();
        }
    }

    /**
     * 身高选择点击事件
     * @param view 视图对象
     */
    public void onHeightClick(View view) {
        // Same throttle and builder setup as onAgeClick, over heightOptions.
        if (isClickThrottled()){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProfileViewModel.this.height.set(ProfileViewModel.this.heightOptions.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.height));
            builder.setSubCalSize(Gravity.CENTER);
            builder.setTitleSize(Gravity.CENTER);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(-1);
            builder.setBgColor(-1);
            builder.setContentTextSize(Gravity.CENTER);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // The wheel opens at index 114, which shows "164".
            builder.setSelectOptions(114, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(Color.BLACK);
            pickerView = builder.build();
            pickerView.setPicker(heightOptions);
            pickerView.show();
        }
    }

    /**
     * 性别选择点击事件
     * @param view 视图对象
     */
    public void onSexClick(View view) {
        // Same throttle and builder setup as onAgeClick, over the two-entry sexOptions.
        if (isClickThrottled()){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProfileViewModel.this.sex.set(ProfileViewModel.this.sexOptions.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.sex));
            builder.setSubCalSize(Gravity.CENTER);
            builder.setTitleSize(Gravity.CENTER);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(-1);
            builder.setBgColor(-1);
            builder.setContentTextSize(Gravity.CENTER);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // The wheel opens at the first entry whatever the current value.
            builder.setSelectOptions(0, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(Color.BLACK);
            pickerView = builder.build();
            pickerView.setPicker(sexOptions);
            pickerView.show();
        }
    }

    /**
     * 星座选择点击事件
     * @param view 视图对象
     */
    public void onZodiacClick(View view) {
        // Same throttle and builder setup as onAgeClick, over the twelve entries of zodiacOptions.
        if (isClickThrottled()){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProfileViewModel.this.zodiac.set(ProfileViewModel.this.zodiacOptions.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.zodiac));
            builder.setSubCalSize(Gravity.CENTER);
            builder.setTitleSize(Gravity.CENTER);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(-1);
            builder.setBgColor(-1);
            builder.setContentTextSize(Gravity.CENTER);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // The wheel opens at the first of the twelve entries whatever the current value.
            builder.setSelectOptions(0, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(Color.BLACK);
            pickerView = builder.build();
            pickerView.setPicker(zodiacOptions);
            pickerView.show();
        }
    }

    /**
     * 体重选择点击事件
     * @param view 视图对象
     */
    public void onWeightClick(View view) {
        // Same throttle and builder setup as onAgeClick, over weightOptions.
        if (isClickThrottled()){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProfileViewModel.this.weight.set(ProfileViewModel.this.weightOptions.get(options1));
                }
            });
            builder.setSubmitText(context.getResources().getString(R.string.confirm));
            builder.setCancelText(context.getResources().getString(R.string.cancel));
            builder.setTitleText(context.getResources().getString(R.string.weight));
            builder.setSubCalSize(Gravity.CENTER);
            builder.setTitleSize(Gravity.CENTER);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(context.getResources().getColor(R.color.blue));
            builder.setCancelColor(context.getResources().getColor(R.color.grey));
            builder.setTitleBgColor(-1);
            builder.setBgColor(-1);
            builder.setContentTextSize(Gravity.CENTER);
            builder.isCenterLabel(false);
            builder.setCyclic(false, false, false);
            // The wheel opens at index 20, which shows "50".
            builder.setSelectOptions(20, 0, 0);
            builder.setOutSideCancelable(false);
            builder.isDialog(false);
            builder.isRestoreItem(false);
            builder.setItemVisibleCount(5);
            builder.setLineSpacingMultiplier(2.5f);
            builder.setTextColorCenter(Color.BLACK);
            pickerView = builder.build();
            pickerView.setPicker(weightOptions);
            pickerView.show();
        }
    }

    /**
     * 编辑头像点击事件
     * @param view 视图对象
     */
    public void onEditAvatarClick(View view) {
        // Editing is left to the listener; the avatar here changes only on the next fillUserFields
        // or bindView.
        this.callback.openAvatarEditor();
    }

    /**
     * 上传设备信息到服务器
     */
    public void uploadDeviceInfo() {
        // All values go into one JSON object. An exception from any getter or put ends collection
        // at that key, and the keys added before it are still sent.
        JSONObject deviceInfo = new JSONObject();
        try {
            // 收集设备信息并放入JSON对象
            deviceInfo.put("uuid", DeviceInfo.getDeviceUuid(context));
            deviceInfo.put("imei", DeviceInfo.getImei(context));
            deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
            deviceInfo.put("android_id", DeviceInfo.getAndroidId(context));
            deviceInfo.put("device_name", DeviceInfo.getDevice());
            deviceInfo.put("serial", DeviceInfo.getSerial());
            deviceInfo.put("factory", DeviceInfo.getBrand());
            deviceInfo.put("model", DeviceInfo.getModel());
            deviceInfo.put("device_cookie", DeviceInfo.getWebCookie());
            deviceInfo.put("is_notify", DeviceInfo.getNotificationStatus(context));
            deviceInfo.put("is_vpn", DeviceInfo.getNetworkStatus(context));
            deviceInfo.put("is_jailbreak", DeviceInfo.getRootStatus());
            deviceInfo.put("language", DeviceInfo.getLanguage());
            deviceInfo.put("net_carrier", DeviceInfo.getCarrierName(context));
            deviceInfo.put("net_type", NetworkUtils.getNetworkType(context));
            deviceInfo.put("os", DeviceInfo.getAndroidVersion());
            deviceInfo.put("package_name", DeviceInfo.getProcessName(context));
            deviceInfo.put("phone_number", DeviceInfo.getPhoneNumber(context));
            deviceInfo.put("resolution", DeviceInfo.getScreenResolution(context));
            deviceInfo.put("battery_remain", DeviceInfo.getBatteryLevel(context));
            deviceInfo.put("available_disk_size", DeviceInfo.getAvailableStorageSize());
            deviceInfo.put("available_mem_size", DeviceInfo.getFreeMemory(context));
            deviceInfo.put("total_disk_size", DeviceInfo.getTotalStorageSize());
            deviceInfo.put("total_mem_size", DeviceInfo.getTotalMemory(context));
            deviceInfo.put("version", DeviceInfo.getAppVersionName(context));
            // These three come from static AppConfig fields, not from the device.
            deviceInfo.put("channel", AppConfig.channel);
            deviceInfo.put("location_city", AppConfig.locationCity);
            deviceInfo.put("activity_id", AppConfig.activityId);
            deviceInfo.put("oaid", WisewalkApplication.getOaid());
        } catch (Exception e) {
        }

        // 将JSON对象转换为Base64编码的字符串
        String encodedInfo = Base64.encodeToString(deviceInfo.toString().getBytes(), Base64.NO_WRAP);
        // NO_WRAP keeps the Base64 text on one line. That single string is both the data part and
        // the only entry passed to RequestSigner.sign.
        RequestBody dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), encodedInfo);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("data", encodedInfo);
        // Registration uses the account service; the other requests here use the rank or user
        // services.
        Observable localObservable = ApiClient.getAccountService().registerDevice(dataBody, RequestSigner.sign(treeMap));
        // Created on first use and shared with the other requests.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(((Disposable) localObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver(){

            @Override
            public void onSuccess(BaseEntity basedata) {
                // The GUID is saved even when no token comes back, so the next refreshUserInfo
                // skips registration.
                ClientEntity client = (ClientEntity)basedata.getData();
                PrefHelper.saveGuid(context, client.getGuid());
                // Only a non-empty token logs the device in, registers for push, clears the shared
                // cache and refreshes. Without a token, only the spinner stops.
                if (client.getToken() != null && !client.getToken().equals("")) {
                    // The booleans passed alongside the token are saved by PrefHelper; this class
                    // never reads them back.
                    PrefHelper.saveLoginState(context, client.getToken(), true, false);
                    // Push registration starts only after the token is stored, so the push-id
                    // upload runs as the logged-in device.
                    ProfileViewModel.this.loadRegistrationId();
                    UserCache.getInstance(context.getApplicationContext()).setUser(null);
                    UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                    // forceRefresh is false, but the cache was just cleared, so this reaches
                    // loadUser. The GUID is now stored, so this call cannot loop back into
                    // registration.
                    ProfileViewModel.this.refreshUserInfo(false, true);
                } else {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(String desc, int code) {
                // Every failure outcome stops the spinner; none retries or clears stored prefs.
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onDelUser() {
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onErrorToken() {
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onOldUser() {
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onDoubleLogin() {
                // A double login also asks the listener to show the login prompt.
                binding.swipeRefresh.setRefreshing(false);
                ProfileViewModel.this.callback.showLogin();
            }
        })));
    }

    /**
     * 加载注册ID并上传到服务器
     */
    public final void loadRegistrationId() {
        // The id arrives asynchronously; a null id is skipped, so no push-id upload happens for
        // it.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String id) {
                if (id != null) {
                    ProfileViewModel.this.uploadPushId(id);
                }
            }
        });
    }

    /**
     * 从服务器加载用户信息
     */
    public final void loadUser() {
        // An empty TreeMap is signed because this call sends no parameters.
        Observable localObservable = ApiClient.getUserService().getUserInfo(RequestSigner.sign(new TreeMap<>()));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(((Disposable) localObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver(){

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The payload is stored in the shared cache before anything else, so other readers
                // of UserCache see it.
                UserEntity entity = (UserEntity)baseEntity.getData();
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setUser(entity);
                // Recording today here is what lets refreshUserInfo keep the cache on a new day
                // after a load has already succeeded that day.
                PrefHelper.setStringPref(ProfileViewModel.this.context, PrefKeys.lastDate, TimeUtil.getToday());
                // user is read back from the cache rather than taken from the payload directly.
                ProfileViewModel.this.user = UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).getUser();
                // The fields, avatar and visibility groups are redrawn, and the spinner stops.
                ProfileViewModel.this.fillUserFields();
            }

            @Override
            public void onError(String code, int tip) {
                // Each failure outcome applies the same logged-out reset; only onDoubleLogin adds
                // a login prompt. Unlike refreshUserInfo's logged-out branch, isPublic is left
                // unchanged.
                binding.swipeRefresh.setRefreshing(false);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setUser(null);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setActivity(null);
                // user is read back from the cache that was just cleared.
                user = UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).getUser();
                // The visibility groups return to the logged-out layout set in initFields.
                loginTipVisibility.set(View.VISIBLE);
                editVisibility.set(View.INVISIBLE);
                rankVisibility.set(View.INVISIBLE);
                bindVisibility.set(View.INVISIBLE);
                sex.set("");
                age.set("");
                zodiac.set("");
                height.set("");
                weight.set("");
                target.set("");
                // The default avatar replaces any image Glide loaded earlier.
                binding.avatar.setImageResource(R.drawable.ic_launcher_background);
            }

            @Override
            public void onDelUser() {
                // Same reset as onError.
                binding.swipeRefresh.setRefreshing(false);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setUser(null);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setActivity(null);
                user = UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).getUser();
                loginTipVisibility.set(View.VISIBLE);
                editVisibility.set(View.INVISIBLE);
                rankVisibility.set(View.INVISIBLE);
                bindVisibility.set(View.INVISIBLE);
                sex.set("");
                age.set("");
                zodiac.set("");
                height.set("");
                weight.set("");
                target.set("");
                binding.avatar.setImageResource(R.drawable.ic_launcher_background);
            }

            @Override
            public void onErrorToken() {
                // Same reset as onError.
                binding.swipeRefresh.setRefreshing(false);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setUser(null);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setActivity(null);
                user = UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).getUser();
                loginTipVisibility.set(View.VISIBLE);
                editVisibility.set(View.INVISIBLE);
                rankVisibility.set(View.INVISIBLE);
                bindVisibility.set(View.INVISIBLE);
                sex.set("");
                age.set("");
                zodiac.set("");
                height.set("");
                weight.set("");
                target.set("");
                binding.avatar.setImageResource(R.drawable.ic_launcher_background);
            }

            @Override
            public void onOldUser() {
                // Same reset as onError.
                binding.swipeRefresh.setRefreshing(false);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setUser(null);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setActivity(null);
                user = UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).getUser();
                loginTipVisibility.set(View.VISIBLE);
                editVisibility.set(View.INVISIBLE);
                rankVisibility.set(View.INVISIBLE);
                bindVisibility.set(View.INVISIBLE);
                sex.set("");
                age.set("");
                zodiac.set("");
                height.set("");
                weight.set("");
                target.set("");
                binding.avatar.setImageResource(R.drawable.ic_launcher_background);
            }

            @Override
            public void onDoubleLogin() {
                // Same reset as onError, then a login prompt.
                binding.swipeRefresh.setRefreshing(false);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setUser(null);
                UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).setActivity(null);
                user = UserCache.getInstance(ProfileViewModel.this.context.getApplicationContext()).getUser();
                loginTipVisibility.set(View.VISIBLE);
                editVisibility.set(View.INVISIBLE);
                rankVisibility.set(View.INVISIBLE);
                bindVisibility.set(View.INVISIBLE);
                sex.set("");
                age.set("");
                zodiac.set("");
                height.set("");
                weight.set("");
                target.set("");
                binding.avatar.setImageResource(R.drawable.ic_launcher_background);
                // The prompt comes last, after the screen already shows the logged-out state.
                ProfileViewModel.this.callback.showLogin();
            }
        })));
    }
}
