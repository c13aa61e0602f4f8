/*
 * Drives a WebView page that talks to the app through a JavaScript bridge and handles WeChat login
 * and account binding. The constructor builds the page URL from the AppConfig.inReview flag, app
 * version, stored device id and token, configures the WebView, registers the bridge and loads the
 * URL. Bridge calls either forward to the MainView callback or start WeChat authorization;
 * handleWxCode then receives an authorization code and uses the loggingIn flag to choose login or
 * binding. Network calls are signed with RequestSigner, run on the io scheduler, report on the
 * main thread and are collected in one CompositeDisposable; results reach the page through
 * JavaScript callbacks.
 */
package app.viewmodel;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import app.config.AppConfig;
import app.config.PrefKeys;

import app.mobile.core.databinding.WebLayoutBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.sleep.observer.ResultObserver;
import app.ads.nav.JsBridge;
import app.ads.nav.MainView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WxLoginPage {
    public WebLayoutBinding webBinding;
    public MainView callback;
    /**
     * Set true by the bridge's loginWx and false by bindWx; handleWxCode reads it to decide
     * whether a received code logs in or binds the account.
     */
    public boolean loggingIn;
    public String pageUrl;
    public Context context;
    public ObservableField<String> pageTitle;
    /**
     * Holds a View visibility constant for the loading indicator: VISIBLE from initWebView,
     * INVISIBLE once the page reaches 100 percent, GONE after request results.
     */
    public ObservableField<Integer> loadingVisible;
    public IWXAPI wxApi;
    /**
     * Created and registered on the first authorization attempt only, so later attempts reuse the
     * same receiver.
     */
    private WxRegisterReceiver wxReceiver;
    /**
     * LoginSubscriber sets this to false through setBindingMode after each login result.
     */
    public boolean bindingMode;
    /**
     * Created lazily by whichever request runs first; every request adds its observer here so all
     * of them can be disposed together.
     */
    public CompositeDisposable subscriptions;
    /**
     * Bound to the looper of the thread that runs the constructor and created only at its end, so
     * nothing may post to it during construction.
     */
    public Handler handler;
    public AlertDialog dialog;
    /**
     * Filled asynchronously by the bridge's shareImage; shareWeb copies whatever is there at that
     * moment, or passes null.
     */
    public Bitmap shareBitmap;
    /**
     * Static copies refreshed by readUserId and readToken, shared by every instance of the page.
     */
    public static String userId;
    public static String token;
    /**
     * Order matters here: the URL is finished before initWebView loads it, and the JavaScript
     * bridge is added before that load.
     */
    public WxLoginPage(final MainView callback, Context context, String pageTitle, String pageUrl, WebLayoutBinding webBinding) {
        this.context = context;
        this.callback = callback;
        this.webBinding = webBinding;
        this.pageUrl = pageUrl;
        // The page is told whether the app runs in review mode, plus version, user id and token
        if (AppConfig.inReview) {
            this.pageUrl = this.pageUrl + "?isOnCheack=1";
        } else {
            this.pageUrl = this.pageUrl + "?isOnCheack=0";
        }
        // The parameters start with "?", so pageUrl must not already carry a query string. With
        // the flag off, version 1.2 and a stored id and token, the URL ends
        // ?isOnCheack=0&v=1.2&id=...&token=...; id and token are skipped when null or empty.
        this.pageUrl = this.pageUrl + "&v=" + DeviceInfo.getAppVersionName(context);
        String id = readUserId();
        if(id != null && !id.equals("")) {
            this.pageUrl = this.pageUrl + "&id=" + id;
        }
        // readToken also updates the static token field as a side effect.
        String token = readToken();
        if(token != null && !token.equals("")) {
            this.pageUrl = this.pageUrl + "&token=" + token;
        }
        // Mixed content and third-party cookies are allowed on API 21 and later, where these
        // settings exist; older versions only enable cookies in general.
        if (Build.VERSION.SDK_INT >= 21) {
            webBinding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webBinding.webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        webBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webBinding.webView.getSettings().setJavaScriptEnabled(true);
        webBinding.webView.getSettings().setUseWideViewPort(true);

        // Bridge methods are invoked from page JavaScript on the WebView's bridge thread, not the
        // main thread, which is why triggerWxAuth posts its work to the handler.
        webBinding.webView.addJavascriptInterface(new JsBridge(new JsBridge.JsBridgeHost() {
            @Override
            public void bindPhone() {
                callback.bindPhone();
            }

            @Override
            public void bindWx() {
                // bindWx clears loggingIn before authorization, so the code that comes back binds
                // WeChat to the current account instead of logging in.
                loggingIn = false;
                triggerWxAuth();
            }

            @Override
            public void shareWeb(String url, final String title, final String content) {
                String link;
                // When a user is cached, the user's invite code is appended as ?invite_code=...;
                // otherwise the URL is shared unchanged.
                if (UserCache.getInstance(context.getApplicationContext()).getUser()!=null) {
                    link = url + "?invite_code="+UserCache.getInstance(context.getApplicationContext()).getUser().getInviteCode();
                } else {
                    link = url;
                }
                // The field is read once into a local and copied as a mutable ARGB_8888 bitmap, so
                // the callback gets its own bitmap even if shareImage replaces the field later.
                final Bitmap source = shareBitmap;
                final Bitmap bitmap = source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true);
                callback.shareWebPage(link, title, content,  bitmap);
            }

            @Override
            public void shareImage(final String imagePath) {
                // Glide's submit().get() blocks until the image is ready, so it runs on a new
                // thread; the image is loaded at 100 by 100 and copied into shareBitmap. Failures
                // are printed and leave the field unchanged.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap_temp = Glide.with(context)
                                    .asBitmap()
                                    .load(imagePath)
                                    .submit(100, 100)
                                    .get();
                            shareBitmap = Bitmap.createBitmap(bitmap_temp, 0, 0, bitmap_temp.getWidth(), bitmap_temp.getHeight());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void loginWx() {
                loggingIn = true;
                triggerWxAuth();
            }

            @Override
            public void showInviteFriends() {
                callback.showInviteFriends();
            }

            @Override
            public void showRecreation() {
                callback.showRecreation();
            }

            @Override
            public void showDoubleCard(final String orderNo) {
                callback.showDoubleCard(orderNo);
            }

            @Override
            public void openAct(ThreeMaoEntity.ActEntity entity) {
                callback.openAct(entity);
            }

            // Stores the activity id on the cached user and, when sum is positive, today's income
            // on the cached activity, then picks one dialog: the reward from showReviewModeReward
            // when AppConfig.inReview is set, the invite reward for sceneModel "invite", otherwise
            // the ad reward when showPopupAd is true or the plain award dialog with its last flag
            // false. sceneModel must not be null.
            @Override
            public void showCoinDialog(final int coinRewardNum, final String coinRewardId, boolean showPopupAd, final int activityId, String sceneModel, String orderNum, final int sum) {
                if(UserCache.getInstance(context.getApplicationContext()).getUser()!=null){
                    UserCache.getInstance(context.getApplicationContext()).getUser().setActivityId(activityId);
                }
                if(UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity()!= null && sum>0){
                    UserCache.getInstance(WisewalkApplication.getAppContext().getApplicationContext()).getActivity().setTodayIncome(sum);
                }
                if (AppConfig.inReview) {
                    callback.showReviewModeReward();
                } else {
                    if(sceneModel.equals("invite")){
                        callback.showInviteReward(coinRewardNum,activityId,coinRewardId);
                    }else{
                        if (showPopupAd){
                            callback.showRewardWithAd(coinRewardNum,activityId,coinRewardId,sceneModel,orderNum);
                        }else{
                            callback.showAwardDialog(coinRewardNum,activityId,coinRewardId,false);
                        }
                    }
                }
            }

            @Override
            public void showWelfare() {
                callback.showWelfare();
            }

            @Override
            public void showWithdrawalEvent() {
                callback.showWithdrawalEvent();
            }

            @Override
            public void showWithdrawal() {
                callback.showWithdrawal();
            }

            @Override
            public void showWinning() {
                callback.showWinning();
            }

            @Override
            public void setPageTitle(String title) {
                // Sets the outer pageTitle field, which initWebView creates.
                WxLoginPage.this.pageTitle.set(title);
            }

            @Override
            public void showRewardedVideo() {
                callback.showRewardedVideo();
            }

            @Override
            public void readRewardedVideo() {
                callback.readRewardedVideo();
            }

            @Override
            public void loadMore() {
                callback.loadMore();
            }
        }), "wisewalkAndroid");
        // initWebView creates pageTitle and loadingVisible, so the title can only be set after it
        // returns.
        initWebView();
        this.pageTitle.set(pageTitle);
        handler = new Handler();
    }

    // Static accessors used by the login result handlers
    public static void requestWxLogin(WxLoginPage page, String code, boolean isFirstWxLogin, boolean isFirstLogin) {
        // Called by the dialog buttons; in loginWithWxCode isFirstWxLogin is checked before
        // isFirstLogin.
        page.loginWithWxCode(code, isFirstWxLogin, isFirstLogin);
    }

    /**
     * Stores the value and returns it unchanged, so a caller can set and test it in one
     * expression.
     */
    public static boolean setBindingMode(WxLoginPage page, boolean bindingMode) {
        page.bindingMode = bindingMode;
        return bindingMode;
    }

    public static Context getContext(WxLoginPage page) {
        return page.context;
    }

    public static Handler getHandler(WxLoginPage page) {
        return page.handler;
    }

    public static WebLayoutBinding getWebBinding(WxLoginPage page) {
        return page.webBinding;
    }

    public static void triggerPushRegistration(WxLoginPage page) {
        page.registerPushId();
    }

    public static AlertDialog getDialog(WxLoginPage page) {
        return page.dialog;
    }

    public static AlertDialog setDialog(WxLoginPage page, AlertDialog dialog) {
        page.dialog = dialog;
        return dialog;
    }

    /**
     * Reads the device GUID from preferences on every call and stores it in the static userId
     * before returning it.
     */
    public static String readUserId(){
        WxLoginPage.userId = PrefHelper.getDeviceGuid(WisewalkApplication.getAppContext());
        return userId;
    }

    /**
     * Reads the stored token, an empty string when none is saved, and keeps it in the static token
     * field.
     */
    public static String readToken(){
        WxLoginPage.token = PrefHelper.getStringPref(WisewalkApplication.getAppContext(), PrefKeys.TOKEN,"");
        return token;
    }

    public void onBackClick(View view) {
        callback.back();
    }

    /**
     * Posted to the handler because the bridge calls this from its own thread. If
     * DeviceUtil.isWeChatInstalled reports false, a toast is shown and no request is sent.
     */
    public final void triggerWxAuth() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A new API object is created on every attempt and replaces the one in wxApi.
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                if (!DeviceUtil.isWeChatInstalled(context, wxApi)) {
                    Toast.makeText(context, R.string.mobpush_login_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                // The null check keeps the refresh receiver from being registered a second time on
                // later attempts.
                if (wxReceiver == null) {
                    wxReceiver = new WxRegisterReceiver(WxLoginPage.this);
                    context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
                }
                // Asks for the snsapi_userinfo scope with the fixed state none.
                SendAuth.Req request = new SendAuth.Req();
                request.scope = "snsapi_userinfo";
                request.state = "none";
                wxApi.sendReq(request);
            }
        });
    }

    /**
     * Creates the two observable fields and sets loading VISIBLE before the load starts, so it
     * must run before anything reads pageTitle or loadingVisible.
     */
    public final void initWebView() {
        pageTitle = new ObservableField<>();
        loadingVisible = new ObservableField<>();
        loadingVisible.set(View.VISIBLE);
        webBinding.webView.getSettings().setJavaScriptEnabled(true);
        // Both overloads return false, so every link and redirect loads inside this WebView
        // instead of being handed to another app.
        webBinding.webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading is hidden only at 100 percent; a page that stops earlier leaves it
                // visible.
                if (newProgress == 100) {
                    loadingVisible.set(View.INVISIBLE);
                }
            }
        });
        webBinding.webView.loadUrl(pageUrl);
    }

    /**
     * Asks MobPush for this device's registration id and, when it is not null, sends it to the
     * server through deleteUser; LoginSubscriber calls this after a successful login.
     */
    public final void registerPushId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {

            @Override
            public void onCallback(String s) {
                if (s != null) {
                    deleteUser(s);
                }
            }
        });
    }

    /**
     * Entry point for a received authorization code: loggingIn picks a plain login with both flags
     * false, otherwise binding to the current account.
     */
    public void handleWxCode(String code) {
        if (loggingIn) {
            loginWithWxCode(code, false, false);
        } else {
            bindWeixinAccount(code);
        }
    }

    /**
     * The code is sent both as a multipart body and in the map RequestSigner signs; a TreeMap
     * keeps keys sorted, so the same parameters always give the same signing input.
     */
    public void bindWeixinAccount(final String code) {
        RequestBody bodyCode = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("value", code);
        Observable<BaseEntity<StatusEntity>> bindWeixinOb = ApiClient.getSportService().bindValue(bodyCode, RequestSigner.sign(paramsMap));
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(bindWeixinOb.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<StatusEntity>() {

            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);
            }

            // A double login is the only binding outcome that also notifies MainView; the rest
            // just hide loading.
            @Override
            public void onDoubleLogin() {
                callback.showDoubleLogin();
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The cached user, when one exists, is marked as bound, and the page is told
                // through callback_bindWxSuccess posted to the handler.
                if (UserCache.getInstance(context.getApplicationContext()).getUser()!=null) {
                    UserCache.getInstance(context.getApplicationContext()).getUser().setIsBindWeixin(true);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webBinding.webView.loadUrl("javascript:callback_bindWxSuccess()");
                    }
                });
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onError(String errorMsg, int errorNum) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                loadingVisible.set(View.GONE);
            }

        }));
    }

    /**
     * Shows loading, then picks the endpoint: isFirstWxLogin sends confirm REG_GUEST, otherwise
     * isFirstLogin sends CLOSE_REG, both through bindThirdParty; with both false
     * bindThirdPartyCode gets only tp and code. For (false, true) the signed map is {code,
     * confirm=CLOSE_REG, tp=weixin} in that sorted order.
     */
    public final void loginWithWxCode(String code, boolean isFirstWxLogin, boolean isFirstLogin) {
        loadingVisible.set(View.VISIBLE);
        RequestBody bodyTp = RequestBody.create(MediaType.parse("multipart/form-data"), "weixin");
        RequestBody bodyCode = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        Observable<BaseEntity<TokenEntity>> loginObservable;
        if (isFirstWxLogin) {
            RequestBody bodyConfirm = RequestBody.create(MediaType.parse("multipart/form-data"), "REG_GUEST");
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("tp", "weixin");
            paramsMap.put("code", code);
            paramsMap.put("confirm", "REG_GUEST");
            loginObservable = ApiClient.getUserService().bindThirdParty(bodyTp, bodyCode, bodyConfirm, RequestSigner.sign(paramsMap));
        } else if (isFirstLogin) {
            RequestBody bodyConfirm = RequestBody.create(MediaType.parse("multipart/form-data"), "CLOSE_REG");
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("tp", "weixin");
            paramsMap.put("code", code);
            paramsMap.put("confirm", "CLOSE_REG");
            loginObservable = ApiClient.getUserService().bindThirdParty(bodyTp, bodyCode, bodyConfirm, RequestSigner.sign(paramsMap));
        } else {
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("tp", "weixin");
            paramsMap.put("code", code);
            loginObservable = ApiClient.getUserService().bindThirdPartyCode(bodyTp, bodyCode, RequestSigner.sign(paramsMap));
        }
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        // LoginSubscriber keeps this page and the code, so its dialog buttons can call
        // loginWithWxCode again with a confirmation flag.
        subscriptions.add(loginObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new LoginSubscriber(this, code)));
    }

    /**
     * Sends the push registration id to bindPushId as field id, signed like the other requests;
     * every outcome handler is empty, so nothing is shown to the user.
     */
    public final void deleteUser(String s){
        RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), s);
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("id", s);
        Observable<BaseEntity<StatusEntity>> delUserOb = ApiClient.getRankService().bindPushId(user_id, RequestSigner.sign(paramsMap));
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(delUserOb.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<StatusEntity>() {

            @Override
            public void onSuccess(BaseEntity baseEntity) {

            }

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
            public void onErrorToken() {

            }

            @Override
            public void onError(String errorMsg, int errorNum) {

            }
        }));
    }

    /**
     * Requests the award with the given id; on success showAwardDialog gets the award number,
     * balance and award id with its last flag true, unlike the bridge's showCoinDialog path, which
     * passes false. Errors show a toast.
     */
    public void fetchAward(String award_id) {
        // The id is turned into a string by concatenation, so a null id is sent as the text
        // "null".
        RequestBody bodyAwardId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + award_id);
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("id", "" + award_id);
        Observable<BaseEntity<GetAwardEntity>> obs = ApiClient.getCommonService().getAward(bodyAwardId, RequestSigner.sign(paramsMap));
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                GetAwardEntity getAwardEntity = (GetAwardEntity) baseEntity.getData();
                callback.showAwardDialog(getAwardEntity.getAward().getAward_num(), getAwardEntity.getAward().getBalance(), getAwardEntity.getAward().getAward_id(), true);
            }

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
            public void onErrorToken() {

            }

            @Override
            public void onError(String errorMsg, int errorNum) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Sends a signed status request with an empty parameter map through getWdService.
     */
    public void queryStatus() {
        TreeMap<String, String> params = new TreeMap<>();
        Observable<BaseEntity<StatusEntity>> obs = ApiClient.getWdService().getStatus(RequestSigner.sign(params));
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                StatusEntity statusEntity = (StatusEntity) baseEntity.getData();
            }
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
            public void onErrorToken() {
            }
            @Override
            public void onError(String errorMsg, int errorNum) {
            }
        }));
    }

}
