/*
 * Drives the profile screen's WeChat login and binding. It starts WeChat authorization, then
 * routes the returned code to a third-party login for guests or to a bind request for signed-in
 * users. Each network call is signed with RequestSigner, runs on an IO thread, is delivered on the
 * main thread and is kept in a lazily created CompositeDisposable. Results update the shared flags
 * phoneBound, wechatBound and guest and the ObservableFields bound to the layout, and reach the
 * screen through LoginView. A successful login continues in LoginCallback, which uploads the push
 * ID and reloads the user through fetchUserInfo.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.ApiClient;
import app.net.UserCache;
import app.databinding2.PersonDataBinding;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.sleep.observer.ResultObserver;
import app.ads.nav.LoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.Observable;

/*
 * 微信登录/绑定流程控制器，处理微信授权后的登录、账号绑定与用户信息同步
 * 通过 LoginView 接口通知界面，经 ResultObserver 处理网络响应
 */
public class WeChatLoginPresenter {
    // 加载视图的可见性
    public ObservableField<Integer> loadingVisibility;
    // 跳过按钮的可见性
    public ObservableField<Integer> skipVisibility;
    public Context context;
    public LoginView view; // 界面回调接口
    public PersonDataBinding binding; // 页面数据绑定对象
    public String avatarUrl; // 用户头像地址
    public ObservableField<String> nickname; // 昵称字段，绑定到 DataBinding
    public ObservableField<String> phone; // 手机号字段，绑定到 DataBinding
    public ObservableField<String> phoneBindText; // 手机绑定按钮文字
    public ObservableField<String> wechatBindText; // 微信绑定按钮文字
    public boolean phoneBound; // 手机号是否已绑定
    public boolean wechatBound; // 微信是否已绑定
    public boolean guest; // 是否为游客账号
    public CompositeDisposable disposables; // RxJava 订阅容器
    public AlertDialog dialog; // 弹出式对话框，用于旧用户/注销用户处理
    public IWXAPI wxApi; // 微信开放平台 API 接口实例
    /**
     * Listener for WeChat's refresh broadcast; it is created and registered at most once per
     * presenter, however often authorization starts.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * Fills the bound fields and flags from the caller's values; the avatarUrl argument goes only
     * to the Glide load below, so the avatarUrl field stays unset until fetchUserInfo succeeds.
     */
    public WeChatLoginPresenter(LoginView view, Context context, PersonDataBinding binding, String avatarUrl, String nickname, String phone, boolean phoneBound, boolean wechatBound, boolean guest) {
        this.context = context;
        this.view = view;
        this.binding = binding;
        // Must run before the set calls below, because it creates the ObservableField objects they
        // write to.
        initFields();
        this.nickname.set(nickname);
        this.phone.set(phone);
        if (phoneBound) {
            phoneBindText.set(context.getResources().getString(R.string.bound));
        } else {
            phoneBindText.set(context.getResources().getString(R.string.to_bind));
        }
        if (wechatBound) {
            wechatBindText.set(context.getResources().getString(R.string.bound));
        } else {
            wechatBindText.set(context.getResources().getString(R.string.to_bind));
        }
        this.phoneBound = phoneBound;
        this.wechatBound = wechatBound;
        this.guest = guest;
        Glide.with(context).load(avatarUrl).into(binding.ivAvatar);
        // 配置开启时隐藏跳过按钮
        if (AppConfig.hideSkip) {
            skipVisibility.set(View.GONE);
        } else {
            skipVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Creates fresh ObservableFields, so anything bound to earlier instances would no longer see
     * updates; loading starts hidden as View.GONE.
     */
    public final void initFields() {
        loadingVisibility = new ObservableField<>();
        skipVisibility = new ObservableField<>();
        nickname = new ObservableField<>();
        phone = new ObservableField<>();
        phoneBindText = new ObservableField<>();
        wechatBindText = new ObservableField<>();
        loadingVisibility.set(View.GONE);
    }

    // 标记手机号已绑定，并把最新状态交给界面
    public void onPhoneBindSkip() {
        // Clears the guest flag along with setting phoneBound, then passes the presenter's own
        // fields, not server data, to updateUserInfo.
        guest = false;
        phoneBound = true;
        phoneBindText.set(context.getResources().getString(R.string.bound));
        view.updateUserInfo(avatarUrl, nickname.get(), phone.get(), phoneBound, wechatBound, guest);
    }

    // 返回按钮，关闭当前页面
    public void onBackClick(View view) {
        this.view.back();
    }

    // 启动微信授权，拉起微信客户端进行 OAuth 授权
    public final void startWeChatAuth() {
        // A new API object is created on every call; the receiver below reads the wxApi field when
        // the broadcast arrives, so it uses the latest one.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        boolean weChatInstalled = DeviceUtil.isWeChatInstalled(context, wxApi);
        if (weChatInstalled) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // 收到微信刷新广播时重新注册应用
            if (wxReceiver == null) {
                // The null check keeps repeated authorization attempts from registering a second
                // receiver for the same broadcast.
                wxReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                };
                context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            final SendAuth.Req req = new SendAuth.Req();
            // 授权作用域：获取用户个人信息
            req.scope = "snsapi_userinfo";
            // state is a fixed value sent with the request and is not checked anywhere in this
            // class.
            req.state = "none";
            wxApi.sendReq(req);
        } else {
            // Without WeChat installed, no request is sent and no receiver is registered; only a
            // toast appears.
            Toast.makeText(context, R.string.please_install_wechat_first, Toast.LENGTH_SHORT).show();
        }
    }

    // 点击手机号绑定按钮，已绑定则不操作
    public void onPhoneBindClick(View view) {
        if (!phoneBound) {
            this.view.toBindPhone();
        }
    }

    // 点击微信绑定按钮，已绑定则不操作
    public void onWeChatBindClick(View view) {
        if (!wechatBound) {
            startWeChatAuth();
        }
    }

    // 将推送注册 ID 上报服务器
    public final void uploadPushId(String pushId) {
        // The ID is sent twice: as a multipart part and inside the TreeMap handed to
        // RequestSigner.sign, which keeps its keys in sorted order.
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), pushId);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", pushId);
        Observable<BaseEntity<StatusEntity>> subscribe = ApiClient.getRankService().bindPushId(id, RequestSigner.sign(map));
        // The container is created lazily here and in each request method, so whichever request
        // runs first creates it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Only a double login reaches the screen; success and every other result are ignored, so a
        // failed upload stays silent.
        disposables.add(subscribe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<StatusEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
            }

            @Override
            public void onDoubleLogin() {
                view.onDoubleLogin();
            }

            @Override
            public void onError(String message, int code) {
            }

            @Override
            public void onOldUser() {
            }

            @Override
            public void onDelUser() {
            }

            @Override
            public void onErrorToken() {
            }
        }));
    }

    // 从 MobPush 获取注册 ID，再上报服务器
    public final void fetchPushId() {
        // The ID arrives through an asynchronous callback, so the upload starts only after MobPush
        // answers.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String pushId) {
                // A null registration ID skips the upload, so the server is never called without
                // an ID.
                if (pushId != null) {
                    uploadPushId(pushId);
                }
            }
        });
    }

    // 获取用户信息（昵称、手机号、微信号等绑定情况），更新界面
    public void fetchUserInfo() {
        // The request carries no parameters, but the empty map is still signed.
        TreeMap<String, String> map = new TreeMap<>();
        Observable<BaseEntity<UserEntity>> subscribe = ApiClient.getUserService().getUserInfo(RequestSigner.sign(map));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscribe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<UserEntity>() {
            @Override
            public void onSuccess(BaseEntity<UserEntity> userEntityBaseEntity) {
                UserEntity userEntity = userEntityBaseEntity.getData();
                // Caches the user and stores today's date under USER_INFO_DAY.
                UserCache.getInstance(context.getApplicationContext()).setUser(userEntity);
                PrefHelper.setStringPref(context, PrefKeys.USER_INFO_DAY, TimeUtil.getToday());
                nickname.set(userEntity.getNickname());
                phone.set(userEntity.getPhone());
                avatarUrl = userEntity.getAvatarUrl();
                // default_head is shown until the avatar finishes loading.
                RequestOptions loadOption = new RequestOptions().placeholder(R.drawable.default_head);
                Glide.with(context)
                        .load(userEntity.getAvatarUrl())
                        .apply(loadOption)
                        .into(binding.ivAvatar);
                // Server values replace all three local flags in either branch, so any bound state
                // given to the constructor is overwritten here.
                guest = userEntity.getIsGuest();
                if (userEntity.getIsBindPhone()) {
                    phoneBindText.set(context.getResources().getString(R.string.bound));
                    phoneBound = true;
                } else {
                    phoneBindText.set(context.getResources().getString(R.string.to_bind));
                    phoneBound = false;
                }
                if (userEntity.getIsBindWeixin()) {
                    wechatBindText.set(context.getResources().getString(R.string.bound));
                    wechatBound = true;
                } else {
                    wechatBindText.set(context.getResources().getString(R.string.to_bind));
                    wechatBound = false;
                }
                // The screen receives the server's values directly rather than the fields just
                // set.
                view.updateUserInfo(avatarUrl, userEntity.getNickname(), userEntity.getPhone(), userEntity.getIsBindPhone(), userEntity.getIsBindWeixin(), userEntity.getIsGuest());

                // 用户需要提示且本地标记为 false 时通知界面
                if (userEntity.isShowCheckIn()) {
                    // The stored check-in boolean goes through a String and back to a Boolean with
                    // the same value, so only false leads to showCheckIn.
                    String state = String.valueOf(PrefHelper.isCheckedInToday(context));
                    Boolean flag = Boolean.valueOf(state);
                    if (!flag) {
                        view.showCheckIn();
                    }
                }
            }

            @Override
            public void onDoubleLogin() {
                view.onDoubleLogin();
            }

            // Errors are ignored here, so a failed profile fetch leaves the previous values on
            // screen.
            @Override
            public void onError(String message, int code) {
            }

            @Override
            public void onOldUser() {
            }

            @Override
            public void onDelUser() {
            }

            @Override
            public void onErrorToken() {
            }
        }));
    }

    // 将微信授权码绑定到已有手机号账号
    public void bindWeChatAccount(String code) {
        // The code is sent under the key value, both as a multipart part and in the signed map.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("value", code);
        Observable<BaseEntity<StatusEntity>> subscribe = ApiClient.getSportService().bindValue(body, RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscribe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<StatusEntity>() {
            @Override
            public void onSuccess(BaseEntity o) {
                // The cache may be empty, for example right after LoginCallback cleared it, so the
                // flag is only set on a cached user.
                if (UserCache.getInstance(context.getApplicationContext()).getUser() != null) {
                    UserCache.getInstance(context.getApplicationContext()).getUser().setIsBindWeixin(true);
                }
                wechatBindText.set(context.getResources().getString(R.string.bound));
                wechatBound = true;
                // Phone and guest state are passed as currently held, since binding changes only
                // WeChat.
                view.updateUserInfo(avatarUrl, nickname.get(), phone.get(), phoneBound, wechatBound, guest);
            }

            @Override
            public void onDoubleLogin() {
                view.onDoubleLogin();
            }

            @Override
            public void onError(String message, int code) {
                // Bind errors show the server message; the numeric code is not used.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOldUser() {
            }

            @Override
            public void onDelUser() {
            }

            @Override
            public void onErrorToken() {
            }
        }));
    }

    // 接收微信授权码，游客直接登录，普通用户则绑定账号
    public void onWeChatCodeReceived(String code) {
        // The guest flag decides the route: a guest's code goes to a third-party login that
        // returns a new token, while a signed-in user's code is bound to the current account.
        if (guest) {
            requestWeChatLogin(code, false, false);
        } else {
            bindWeChatAccount(code);
        }
    }

    // 发起微信三方登录请求，registerGuest/closeRegister 决定附带的 confirm 参数
    public final void requestWeChatLogin(String code, boolean registerGuest, boolean closeRegister) {
        // registerGuest is checked first, so if both flags are true REG_GUEST is sent. Example:
        // requestWeChatLogin("abc", false, true) signs tp=weixin, code=abc and confirm=CLOSE_REG
        // and calls bindThirdParty; with both flags false, only tp and code go to
        // bindThirdPartyCode.
        RequestBody channel = RequestBody.create(MediaType.parse("multipart/form-data"), "weixin");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        Observable<BaseEntity<TokenEntity>> subscribe;
        if (registerGuest) {
            String confirm = "REG_GUEST";
            RequestBody confirmBody = RequestBody.create(MediaType.parse("multipart/form-data"), confirm);
            TreeMap<String, String> params = new TreeMap<>();
            params.put("tp", "weixin");
            params.put("code", code);
            params.put("confirm", confirm);
            subscribe = ApiClient.getUserService().bindThirdParty(channel, body, confirmBody,
                    RequestSigner.sign(params));
        } else if (closeRegister) {
            String confirm = "CLOSE_REG";
            RequestBody confirmBody = RequestBody.create(MediaType.parse("multipart/form-data"), confirm);
            TreeMap<String, String> params = new TreeMap<>();
            params.put("tp", "weixin");
            params.put("code", code);
            params.put("confirm", confirm);
            subscribe = ApiClient.getUserService().bindThirdParty(channel, body, confirmBody,
                    RequestSigner.sign(params));
        } else {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("tp", "weixin");
            params.put("code", code);
            subscribe = ApiClient.getUserService().bindThirdPartyCode(channel, body, RequestSigner.sign(params));
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // LoginCallback receives the code so the old-user and deleted-user dialogs can resend this
        // same code with a confirmation flag.
        disposables.add(subscribe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new LoginCallback(this, code)));
    }
}
