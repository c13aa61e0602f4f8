/*
 * Drives a task dashboard screen by sending signed network requests for the daily to-do list,
 * several reward claims and a status record, then routing each reply to the navigator's dialogs, a
 * toast or the list adapter. Every request builds a sorted parameter map, passes it through
 * RequestSigner.sign, subscribes on the IO scheduler, delivers on the main thread and adds its
 * subscription to one lazily created CompositeDisposable. After a successful claim,
 * claimNewUserAward, claimTimesAward and submitAward reload the list through loadTodo, while
 * claimBonus calls refreshData(false) instead. The swipe gesture is wired by initRefresh in the
 * constructor, or again by bindView, and leads into refreshData, which also pushes the cached user
 * to the navigator.
 */
package app.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TodoEntity;

import app.ads.nav.UserInfoView;
import app.databinding2.FragmentTaskBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.sleep.observer.ResultObserver;
import app.task.adapter.TargetAdapter;
import app.util.DeviceUtil;
import app.util.RequestSigner;


import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import evvitra.cn.game.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DashboardPresenter {

    /**
     * Adapter that receives the daily to-do items on each successful loadTodo. bindView replaces
     * it, and the observers read this field when a reply arrives, so later replies reach the new
     * adapter.
     */
    public TargetAdapter resultCallback;

    /**
     * Holds the subscription of every request made here. It is null until the first request, and
     * each request method creates it before adding to it.
     */
    public CompositeDisposable disposables;

    /**
     * Binding whose refreshLayout spinner is driven here. It must be non-null when the constructor
     * runs, because initRefresh dereferences it at once.
     */
    public FragmentTaskBinding binding;

    public Context context;

    /**
     * Receives the reward, sign-in and session-state dialogs as well as the cached user.
     */
    public UserInfoView navigator;

    // 微信客户端
    public IWXAPI wxApi;
    /**
     * Created on the first loginWechat call when the client is installed and kept afterwards, so
     * repeated logins register only one receiver.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * Fields are assigned before initRefresh because that method reads binding. No request starts
     * here, so the first list load must come from a caller or from the refresh gesture.
     */
    public DashboardPresenter(UserInfoView navigator, Context context, FragmentTaskBinding binding, TargetAdapter resultCallback) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        this.resultCallback = resultCallback;
        initRefresh();
    }

    // 微信登陆
    public void loginWechat() {
        // A new IWXAPI is created on every call and replaces the old one. The receiver below reads
        // this field when it fires, so it always acts on the latest instance.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        // The auth request is sent only when DeviceUtil reports the client as installed; otherwise
        // the user sees just a toast.
        if (DeviceUtil.isWeChatInstalled(context, wxApi)) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (wxReceiver == null) {
                wxReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                };
                // For as long as it stays registered, the receiver registers the app again each
                // time this action is broadcast.
                context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }

            // Authorization request with the user-info scope and a fixed state value. Nothing in
            // this class handles the reply.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxApi.sendReq(req);
        } else {
            // 提示用户还未安装微信
            Toast.makeText(context, R.string.toast_wx_notinstall, Toast.LENGTH_SHORT).show();
        }

    }

    // 领取新用户任务奖励
    public void claimNewUserAward() {
        // The map is empty, so the signature is computed over no fields.
        TreeMap<String, String> params = new TreeMap<>();
        Observable observable = ApiClient.getCommonService().getNewUserReward(RequestSigner.sign(params));
        // Each request method repeats this lazy creation, so any of them can safely be the first
        // call.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // The reply's data for this call must be a GetAwardNewRpEntity; any other
                        // type makes this cast throw on the main thread.
                        GetAwardNewRpEntity entity1 = (GetAwardNewRpEntity) entity.getData();
                        // 显示领取红包窗口
                        navigator.showAwardDialog(entity1.getAward().getAward_num(), entity1.getAward().getBalance(), false, entity1.getAward().getAward_id(), false);
                        // Reloads the list so it reflects the claimed reward.
                        loadTodo();
                    }

                    @Override
                    public void onErrorToken() {
                        navigator.showTokenInvalid();
                    }
                }));
    }

    // 领取 每日签到任务
    public void claimTimesAward() {
        TreeMap<String, String> params = new TreeMap<>();
        Observable observable = ApiClient.getCommonService().getNewRegisterReward(RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        GetAwardEntity entity1 = (GetAwardEntity) entity.getData();
                        // The is_times flag picks the dialog. When true, the sign-in panel opens
                        // with times_num turned into text (3 becomes "3"). When false, a plain
                        // red-packet dialog opens.
                        if (entity1.getAward().isIs_times()) {
                            // 展示签到面板
                            navigator.showSignInDialog(entity1.getAward().getAward_num(), entity1.getAward().getBalance(), entity1.getAward().getAward_id(), entity1.getAward().getTimes_num() + "");
                        } else {
                            // 普通红包
                            navigator.showRedPacketDialog(entity1.getAward().getAward_num(), entity1.getAward().getBalance(), false, false, entity1.getAward().getAward_id(), false);
                        }
                        loadTodo();
                    }

                    @Override
                    public void onErrorToken() {
                        navigator.showTokenInvalid();
                    }
                }));
    }


    // 提交任务奖励领取
    public void submitAward(String uuid, String taskType, final boolean guide) {
        // The same two arguments also go into the signed map, under "id" and "name", so the
        // multipart parts and the signature come from identical values.
        RequestBody target = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), taskType);


        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", uuid);
        params.put("name", taskType);

        Observable observable = ApiClient.getCommonService().receiveAward(target, type, RequestSigner.sign(params));        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        GetAwardEntity entity1 = (GetAwardEntity) entity.getData();
                        // The guide flag is passed through unchanged from the caller. It is final
                        // so that the anonymous observer can capture it.
                        navigator.showAwardDialog(entity1.getAward().getAward_num(), entity1.getAward().getBalance(), guide, entity1.getAward().getAward_id(), false);
                        loadTodo();

                    }

                    @Override
                    public void onErrorToken() {
                        navigator.showTokenInvalid();
                    }
                }));
    }


    // 获取 首页todo数据 列表
    public final void loadTodo() {
        // The list type "daily" is passed both as the request argument and as the "m" entry of the
        // signed map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("m", "daily");
        Observable observable = ApiClient.getTaskService().getTodoList("daily", RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Every outcome, success or failure, turns the refresh spinner off, so a pull-to-refresh
        // stops spinning once any reply arrives.
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        TodoEntity todoList = (TodoEntity) entity.getData();
                        // Only the daily group of the reply's items reaches the adapter.
                        resultCallback.setItems(todoList.getItems().getDaily());
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }));
    }

    // 初始化刷新视图
    public final void initRefresh() {
        // The spinner cycles through four colors. bindView repeats this exact setup when a new
        // binding is supplied.
        binding.refreshLayout.setColorSchemeResources(
                R.color.blue,
                R.color.green,
                R.color.purple,
                R.color.md_orange_500);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user swipe refreshes with the spinner shown.
                refreshData(true);
            }
        });
    }


    // 加载状态数据
    public void loadStatus() {
        TreeMap<String, String> params = new TreeMap<>();


        // This request goes through getWdService, whereas the other requests here use the common
        // or task service.
        Observable observable = ApiClient.getWdService().getStatus(RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        StatusEntity entity1 = (StatusEntity) entity.getData();

                    }

                    @Override
                    public void onErrorToken() {

                    }
                })
        );
    }


    // 刷新任务列表
    public void refreshData(final boolean showProgress) {
        // When showProgress is false, as in claimBonus, the spinner is not started, but loadTodo
        // still sets it off when its reply arrives.
        if (showProgress) {
            binding.refreshLayout.setRefreshing(showProgress);
        }
        // The navigator gets the user only when UserCache holds one; a null user leaves it
        // untouched.
        if (UserCache.getInstance(context).getUser() != null) {
            navigator.setUser(UserCache.getInstance(context).getUser());
        }

        loadTodo();
    }

    /**
     * Swaps in a new binding and adapter and reinstalls the refresh colors and listener on the new
     * layout. Replies that arrive later use these objects because the observers read the fields at
     * callback time.
     */
    public void bindView(FragmentTaskBinding binding, TargetAdapter resultCallback) {
        this.binding = binding;
        this.resultCallback = resultCallback;
        binding.refreshLayout.setColorSchemeResources(
                R.color.blue,
                R.color.green,
                R.color.purple,
                R.color.md_orange_500);
        this.binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData(true);
            }
        });
    }


    // 领取奖励
    public void claimBonus(String mColumnId) {
        // The column id is sent as a multipart part and also as "id" in the signed map.
        RequestBody target = RequestBody.create(MediaType.parse("multipart/form-data"), mColumnId);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", mColumnId);

        Observable observable = ApiClient.getCommonService().getAward(target, RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        GetAwardEntity entity1 = (GetAwardEntity) entity.getData();
                        // The last dialog argument is true here, while the other award paths pass
                        // false. The follow-up refresh does not show the spinner.
                        navigator.showAwardDialog(entity1.getAward().getAward_num(), entity1.getAward().getBalance(), false, entity1.getAward().getAward_id(), true);
                        refreshData(false);
                    }

                    @Override
                    public void onErrorToken() {

                    }
                }));
    }


}
