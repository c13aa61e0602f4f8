/*
 * Drives the home screen's task list and reward flows. Each request signs a sorted parameter map
 * with RequestSigner, runs on the io scheduler, delivers on the main thread, and adds its
 * subscription to one lazily created CompositeDisposable. Reward claims show a dialog through
 * router and then reload the task list. loadTodo pushes the new tasks into the adapter and clears
 * the pull-to-refresh spinner on every outcome. The constructor wires swipe-to-refresh to
 * refreshAll, and rebind repeats that wiring for a new binding and adapter. registerWx starts a
 * WeChat login request.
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
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TodoEntity;

import app.net.ApiClient;
import app.net.UserCache;
import app.databinding2.RefreshListBinding2;
import app.task.adapter.TargetAdapter;
import app.util.DeviceUtil;
import app.util.RequestSigner;
import app.ads.nav.UserInfoView;
import app.sleep.observer.ResultObserver;


import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HomeController {

    public Context context;
    public UserInfoView router;
    public RefreshListBinding2 binding;
    /**
     * Adapter that loadTodo fills with the "new" task items; rebind can replace it.
     */
    public TargetAdapter view;
    /**
     * Null until the first request; every request method creates it on demand before adding its
     * subscription.
     */
    public CompositeDisposable disposables;
    /**
     * Reassigned on each registerWx call, and the broadcast receiver reads this field, so it acts
     * on the most recent instance.
     */
    public IWXAPI wxApi;
    /**
     * Created once; the null check in registerWx keeps repeated calls from registering a second
     * receiver.
     */
    private BroadcastReceiver wxReceiver;

    public HomeController(UserInfoView router, Context context, RefreshListBinding2 binding, TargetAdapter view){
        this.context = context;
        this.router = router;
        this.binding = binding;
        this.view = view;
        // Runs inside the constructor, so binding must already be non-null here or the refresh
        // setup throws.
        setupRefresh();
    }

    public void registerWx(){
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // Without WeChat installed, only a toast is shown: no request is sent and no receiver is
        // registered.
        if(DeviceUtil.isWeChatInstalled(context, wxApi)) {
            wxApi.registerApp("YOUR_WX_APP_ID");
            if (wxReceiver == null) {
                wxReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        wxApi.registerApp("YOUR_WX_APP_ID");
                    }
                };
                // Registered on the constructor's context. When this broadcast arrives, the
                // receiver registers the app id again.
                context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            // Builds an auth request for the user-info scope. sendReq only dispatches it; this
            // class never reads the reply.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxApi.sendReq(req);
        } else {
            Toast.makeText(context, R.string.wx_alert, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Claims the new-user reward with an empty signed parameter map. On success it shows an award
     * dialog and then reloads the task list.
     */
    public void claimNewRedPacket(){
        Observable observable = ApiClient.getCommonService()
                .getNewUserReward(RequestSigner.sign(new TreeMap<String, String>()));

        // Lazy creation is repeated in each request method because any of them may be the first to
        // run.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // subscribeWith returns the observer passed in. The Disposable cast therefore depends on
        // ResultObserver being disposable, and it lets the shared CompositeDisposable track the
        // request.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {

            @Override
            public void onSuccess(BaseEntity data) {
                // The payload is cast to GetAwardNewRpEntity, so the endpoint must return that
                // type or the cast throws on the main thread.
                GetAwardNewRpEntity val = (GetAwardNewRpEntity) data.getData();

                router.showAwardDialog(val.getAward().getAward_num(), val.getAward().getBalance(),
                        false, val.getAward().getAward_id(), false);

                // Reloads the tasks so the list reflects the reward just claimed; loadTodo also
                // stops any refresh spinner.
                loadTodo();
            }

            @Override
            public void onErrorToken() {
                router.showTokenInvalid();
            }

            @Override
            public void onDoubleLogin() {
                router.showDoubleLogin();
            }

            @Override
            public void onError(String error, int errCode) {
                Toast.makeText(context,error, Toast.LENGTH_SHORT).show();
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
     * Claims the registration reward. The server's is_times flag decides which dialog is shown
     * before the task list is reloaded.
     */
    public void claimAward() {

        Observable observable = ApiClient.getCommonService()
                .getNewRegisterReward(RequestSigner.sign(new TreeMap<String, String>()));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {

            @Override
            public void onSuccess(BaseEntity data) {
                GetAwardEntity val = (GetAwardEntity) data.getData();

                // A times-based award opens the sign-in dialog, with times_num turned into text (3
                // becomes "3"). Any other award opens the red-packet dialog with all flags false.
                if (val.getAward().isIs_times()) {
                    router.showSignInDialog(val.getAward().getAward_num(), val.getAward().getBalance(),
                            val.getAward().getAward_id(), val.getAward().getTimes_num() + "");
                } else {
                    router.showRedPacketDialog(val.getAward().getAward_num(), val.getAward().getBalance(),
                            false, false, val.getAward().getAward_id(), false);
                }

                loadTodo();
            }

            @Override
            public void onErrorToken() {
                router.showTokenInvalid();
            }

            @Override
            public void onDoubleLogin() {
                router.showDoubleLogin();
            }

            @Override
            public void onError(String error, int errCode) {
                Toast.makeText(context,error, Toast.LENGTH_SHORT).show();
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
     * Sends the head image and nickname both as multipart parts and in the signed map, under "id"
     * and "name". isActive is passed through unchanged to the award dialog.
     */
    public void submitProfile(final String headImage, String nickName, final boolean isActive){
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), headImage);
        RequestBody nickname = RequestBody.create(MediaType.parse("multipart/form-data"), nickName);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", headImage);
        // RequestSigner.sign receives a TreeMap, so keys reach it in sorted order: id, then name.
        params.put("name", nickName);

        Observable observable = ApiClient.getCommonService()
                .receiveAward(id, nickname, RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {

            @Override
            public void onSuccess(BaseEntity data) {

                // Unlike claimNewRedPacket, this response is cast to GetAwardEntity.
                GetAwardEntity val = (GetAwardEntity) data.getData();
                router.showAwardDialog(val.getAward().getAward_num(), val.getAward().getBalance(),
                        isActive, val.getAward().getAward_id(), false);

                loadTodo();
            }

            @Override
            public void onErrorToken() {
                router.showTokenInvalid();
            }

            @Override
            public void onDoubleLogin() {
                router.showDoubleLogin();
            }

            @Override
            public void onError(String error, int errCode) {
                Toast.makeText(context,error, Toast.LENGTH_SHORT).show();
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
     * Fetches the task list of type "new". The same value goes both in the query argument and, as
     * "m", in the signed map.
     */
    public final void loadTodo() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("m", "new");

        Observable observable = ApiClient.getTaskService()
                .getTodoList("new", RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        TodoEntity val = (TodoEntity) data.getData();
                        // Only the new-task list from the payload goes to the adapter; other item
                        // groups are not shown here.
                        view.setItems(val.getItems().getNewTask());

                        // Every callback below clears the spinner, so a refresh started by a swipe
                        // or by refreshAll(true) never stays spinning whatever the outcome.
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onErrorToken() {
                        // A token error here only stops the spinner. The claim methods show the
                        // token-invalid screen instead.
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        router.showDoubleLogin();
                    }

                    @Override
                    public void onError(String error, int errCode) {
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
                }));
    }

    /**
     * Hooks pull-to-refresh to refreshAll(true), so a swipe re-reads the cached user and reloads
     * tasks.
     */
    public final void setupRefresh(){
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.orange, R.color.gray);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll(true);
            }
        });
    }

    public void loadStatus(){
        TreeMap<String, String> params = new TreeMap<>();
        Observable observable = ApiClient.getWdService()
                .getStatus(RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        StatusEntity val = (StatusEntity) data.getData();
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onDoubleLogin() {
                    }

                    @Override
                    public void onError(String error, int errCode) {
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
     * isLoading true turns the spinner on by code; loadTodo turns it off. submitCode passes false,
     * so a background refresh after a redeem shows no spinner.
     */
    public void refreshAll(boolean isLoading) {
        if(isLoading) {
            binding.refreshLayout.setRefreshing(true);
        }
        // The user header is updated only when a cached user exists; otherwise only the tasks
        // reload.
        if(UserCache.getInstance(context).getUser() != null) {
            router.setUser(UserCache.getInstance(context).getUser());
        }
        loadTodo();
    }

    /**
     * Points later callbacks at a new binding and adapter, for example after the view is
     * recreated. loadTodo then fills the new adapter and stops the new spinner.
     */
    public void rebind(RefreshListBinding2 binder, TargetAdapter adapter) {
        this.binding = binder;
        this.view = adapter;

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.orange, R.color.gray);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll(true);
            }
        });
    }

    /**
     * Redeems a code sent as a multipart part and as the signed "id" value. On success it shows an
     * award dialog with its last flag set to true, then refreshes quietly.
     */
    public void submitCode(String code) {
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", code);

        Observable observable = ApiClient.getCommonService()
                .getAward(id,RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {

            @Override
            public void onSuccess(BaseEntity data) {
                GetAwardEntity val = (GetAwardEntity) data.getData();

                router.showAwardDialog(val.getAward().getAward_num(), val.getAward().getBalance(),
                        false, val.getAward().getAward_id(),true);

                // refreshAll(false) updates the user header as well as the tasks, unlike the plain
                // loadTodo used by the other claim methods.
                refreshAll(false);
            }

            // A token error is ignored here, while the other reward calls show the token-invalid
            // screen.
            @Override
            public void onErrorToken() {
            }

            @Override
            public void onDoubleLogin() {
                 router.showDoubleLogin();
            }

            @Override
            public void onError(String error, int errCode) {
                Toast.makeText(context,error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOldUser() {

            }

            @Override
            public void onDelUser() {

            }
        }));
    }
}
