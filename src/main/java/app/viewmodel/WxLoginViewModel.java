/*
 * Runs the WeChat sign-in screen. onWechatLoginClick sends a WeChat authorization request, and
 * login(code) accepts an authorization code. If no device guid is stored, login first posts a
 * Base64 JSON of device and app details to register the device, saves the returned guid and any
 * token, and only then calls loginWithWxCode. loginWithWxCode picks one of three bind requests
 * from its two flags and hands the reply to WxLoginCallback, which can call back here with a retry
 * or with initPushRegistration. progressVisibility, loggingIn and dialog are shared with that
 * callback, and every request joins one lazily created CompositeDisposable.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import app.config.AppConfig;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.ads.nav.TaskView;
import app.sleep.observer.ResultObserver;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WxLoginViewModel {

    public TaskView navigator;

    public ObservableField<Integer> progressVisibility;

    public Context context;

    public IWXAPI wxApi;
    /**
     * Registered at most once per instance: the null check in onWechatLoginClick keeps repeated
     * taps from adding more receivers.
     */
    private BroadcastReceiver wxReceiver;

    public CompositeDisposable disposables;

    /**
     * Cleared whenever a request ends without moving on to another login step, both here and in
     * WxLoginCallback.
     */
    public boolean loggingIn;
    /**
     * Holds the current old-user or deleted-user dialog so its button listeners can dismiss it;
     * each new dialog replaces the reference.
     */
    public AlertDialog dialog;

    public WxLoginViewModel(TaskView navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
        initFields();
    }

    public void onBackClick(View view){
        navigator.back();
    }

    /**
     * A null or empty stored guid means the device is not registered yet, so registration runs
     * first and then chains into the code login; otherwise the code login runs directly in its
     * plain mode.
     */
    public void login(String code){

        String userid = PrefHelper.getDeviceGuid(context);

        if(userid==null||"".equals(userid))
            loginWithDeviceInfo(code);
        else
            loginWithWxCode(code,false,false);
    }

    public void loginWithDeviceInfo(final String code){
        progressVisibility.set(View.VISIBLE);

        JSONObject obj = new JSONObject();
        // If any put throws, filling stops at that point, and the object built so far is still
        // encoded and sent.
        try {
            obj.put("uuid",DeviceInfo.getDeviceUuid(context));

            obj.put("imei",DeviceInfo.getImei(context));
            obj.put("mac",DeviceInfo.getMacAddress(context));
            obj.put("android_id",DeviceInfo.getAndroidId(context));
            obj.put("device_name",DeviceInfo.getDevice());
            obj.put("serial",DeviceInfo.getSerial());
            obj.put("factory",DeviceInfo.getBrand());
            obj.put("model",DeviceInfo.getModel());
            obj.put("device_cookie",DeviceInfo.getWebCookie());
            obj.put("is_notify",DeviceInfo.getNotificationStatus(context));
            obj.put("is_vpn",DeviceInfo.getNetworkStatus(context));
            obj.put("is_jailbreak",DeviceInfo.getRootStatus());
            obj.put("language",DeviceInfo.getLanguage());
            obj.put("net_carrier",DeviceInfo.getCarrierName(context));
            obj.put("net_type",NetworkUtils.getNetworkType(context));
            obj.put("os",DeviceInfo.getAndroidVersion());
            obj.put("package_name",DeviceInfo.getProcessName(context));
            obj.put("phone_number",DeviceInfo.getPhoneNumber(context));
            obj.put("resolution",DeviceInfo.getScreenResolution(context));
            obj.put("battery_remain",DeviceInfo.getBatteryLevel(context));
            obj.put("available_disk_size",DeviceInfo.getAvailableStorageSize());
            obj.put("available_mem_size",DeviceInfo.getFreeMemory(context));
            obj.put("total_disk_size",DeviceInfo.getTotalStorageSize());
            obj.put("total_mem_size",DeviceInfo.getTotalMemory(context));
            obj.put("version", DeviceInfo.getAppVersionName(context));
            obj.put("channel", AppConfig.channel);
            obj.put("location_city",AppConfig.locationCity);
            obj.put("activity_id",AppConfig.activityId);
            obj.put("oaid", WisewalkApplication.getOaid());


        } catch (Exception e) {
        }


        // The JSON text is Base64-encoded without line breaks; for example, {"a":1} becomes
        // eyJhIjoxfQ==. NO_WRAP keeps the default newline every 76 characters out of the value.
        String data = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);

        // The same encoded text is sent as the form body, and data carries it into the signed
        // parameter map.
        RequestBody req=RequestBody.create(MediaType.parse("multipart/form-data"), Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP) );



        TreeMap<String, String> params = new TreeMap<String, String>();

        params.put("data",data);

        Observable<BaseEntity<ClientEntity>> devInfo = ApiClient.getAccountService().registerDevice(req,RequestSigner.sign(params));

        if(disposables==null)   disposables=new CompositeDisposable();

        disposables.add(devInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClientEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ClientEntity> entity) {


                        ClientEntity gr = entity.getData();
                        // The guid is saved before the code login, so a later login call skips
                        // registration.
                        PrefHelper.saveGuid(context,gr.getGuid());

                        // The token is stored only when it is non-null and non-empty, with flags
                        // true,false, whereas a successful code login stores its token with
                        // false,false.
                        if (gr.getToken() != null && !gr.getToken().equals("")) {
                            PrefHelper.saveLoginState(context,gr.getToken(),true,false);
                        }

                        // Continues with the same WeChat code in plain mode; WxLoginCallback
                        // handles that reply.
                        loginWithWxCode(code,false,false);

                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
                        loggingIn=false;
                        progressVisibility.set(View.GONE);
                    }

                    @Override
                    public void onErrorToken() {
                        loggingIn=false;
                        progressVisibility.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        loggingIn=false;
                        progressVisibility.set(View.GONE);
                    }

                    @Override
                    public void onOldUser() {
                        loggingIn=false;
                        progressVisibility.set(View.GONE);
                    }

                    @Override
                    public void onDelUser() {
                        loggingIn=false;
                        progressVisibility.set(View.GONE);
                    }
                }));

    }

    /**
     * reg_guest is checked first, so if both flags are true, the REG_GUEST confirm is sent and
     * close_reg is ignored. Each branch fills a TreeMap for signing with the same tp, code and
     * confirm values that go out as multipart parts.
     */
    public final void loginWithWxCode(String code,boolean reg_guest,boolean close_reg){

        progressVisibility.set(View.VISIBLE);
        // The provider type is always weixin.
        RequestBody tp=RequestBody.create(MediaType.parse("multipart/form-data"), "weixin" );
        RequestBody codeBody=RequestBody.create(MediaType.parse("multipart/form-data"), code );

        Observable<BaseEntity<TokenEntity>> login;

        if(reg_guest){
            RequestBody confirmBody=RequestBody.create(MediaType.parse("multipart/form-data"), "REG_GUEST" );

            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("tp","weixin");
            params.put("code",code);
            params.put("confirm","REG_GUEST");

            login = ApiClient.getUserService().bindThirdParty(tp,codeBody,confirmBody,RequestSigner.sign(params));
        }
        else  if(close_reg){
            RequestBody confirmBody=RequestBody.create(MediaType.parse("multipart/form-data"), "CLOSE_REG" );

            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("tp","weixin");
            params.put("code",code);
            params.put("confirm","CLOSE_REG");

            login = ApiClient.getUserService().bindThirdParty(tp,codeBody,confirmBody,RequestSigner.sign(params));
        }
        else {
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("tp","weixin");
            params.put("code",code);
            login = ApiClient.getUserService().bindThirdPartyCode(tp,codeBody,RequestSigner.sign(params));
        }


        if(disposables==null)   disposables=new CompositeDisposable();

        // WxLoginCallback receives the code so its dialogs can retry with it.
        disposables.add(login.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WxLoginCallback(this,code)));

    }

    public final void initFields(){

        progressVisibility = new ObservableField<>();
        progressVisibility.set(View.GONE);
    }

    /**
     * Called by WxLoginCallback after a successful login. MobPush returns the registration id
     * asynchronously, and a null id means nothing is uploaded.
     */
    public final void initPushRegistration(){
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s){
                if (s != null) {
                    registerPushId(s);
                }
            }
        });

    }

    /**
     * Uploads the push id once; every reply is ignored, so a failure has no effect on the screen.
     */
    public final void registerPushId(String pushId){

        RequestBody did=RequestBody.create(MediaType.parse("multipart/form-data"),pushId);
        TreeMap<String, String> ms = new TreeMap<String, String>();
        ms.put("id",pushId);

        Observable<BaseEntity<StatusEntity>> upload = ApiClient.getRankService().bindPushId(did,RequestSigner.sign(ms));

        if(disposables==null)   disposables=new CompositeDisposable();

        disposables.add(upload.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity){}

                    @Override
                    public void onError(String errorMessage, int errorCode) {}

                    @Override
                    public void onErrorToken() {}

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

    public void onAgreementClick(View view){
        navigator.openAgreement();
    }

    public void onHelpClick(View view){
        navigator.openHelp();
    }

    public void onContactClick(View view){
        navigator.openContact();
    }

    public void onWechatLoginClick(View view){
        // A new IWXAPI is created and stored on each tap, so the receiver below uses the newest
        // one.
        wxApi = WXAPIFactory.createWXAPI(context,"WECHAT_APP_ID",true);

        if (DeviceUtil.isWeChatInstalled(context, wxApi)) {

            wxApi.registerApp("WECHAT_APP_ID");

            // The receiver registers the app id again whenever WeChat sends its refresh broadcast.
            if (wxReceiver == null) {
                wxReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        wxApi.registerApp("WECHAT_APP_ID");
                    }
                };
                context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }

            SendAuth.Req req = new SendAuth.Req();
            // Requests the snsapi_userinfo scope; state is the fixed string none, which WeChat
            // returns unchanged with its response.
            req.scope = "snsapi_userinfo";
            req.state = "none";

            wxApi.sendReq(req);
        } else {
            // When WeChat is not installed, only a toast appears and no request is sent.
            Toast.makeText(context, R.string.please_install_wechat, Toast.LENGTH_SHORT).show();

        }

    }

}
