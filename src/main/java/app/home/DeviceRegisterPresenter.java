/*
 * Registers the device with the server and, if the reply carries a login token, binds the push id
 * to that account. uploadDeviceInfo collects device and app fields into JSON, Base64-encodes it,
 * signs it and posts it on an io thread. The reply is handled on the main thread, where the guid
 * and token are stored and the view is told that registration is over. A token starts
 * triggerPushId, whose async callback feeds uploadPushId. Both requests share one
 * CompositeDisposable, created lazily.
 */
package app.home;

import android.content.Context;
import android.util.Base64;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;

import app.config.AppConfig;
import app.databinding2.DeviceRegisterBinding;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.ui.nav.view.DeviceRegisterView;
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

public class DeviceRegisterPresenter {
    /**
     * Created by whichever request runs first and shared by both, so disposing it cancels any
     * registration or push-id upload still in flight.
     */
    public CompositeDisposable compositeDisposable; //订阅容器
    public Context context;
    /**
     * Gets onLogin only when a non-empty token comes back, and onRegisterFinished for every
     * outcome the observer reports.
     */
    public DeviceRegisterView view;

    public DeviceRegisterPresenter(Context context, DeviceRegisterView view, DeviceRegisterBinding binding) {
        this.context = context;
        this.view = view;
    }

    public void uploadDeviceInfo(){
        JSONObject obj = new JSONObject();
        // Any exception here, from a DeviceInfo call or from put, ends the filling early; the keys
        // already added are still encoded and sent.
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
            // These three are read from static AppConfig state, so they hold whatever was set
            // before this call.
            obj.put("channel",AppConfig.channel);
            obj.put("location_city", AppConfig.locationCity);
            obj.put("activity_id", AppConfig.activityId);
            obj.put("oaid",WisewalkApplication.getOaid());
        } catch (Exception e) {
        }
        // NO_WRAP keeps the Base64 text on one line, and the same string is both the request body
        // and the signed value, so the signature covers exactly the body text.
        String data = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        RequestBody dataBody = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        // TreeMap keeps its keys sorted, so the signer always sees them in the same order; here it
        // holds only the one key.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("data", data);
        String s = RequestSigner.sign(tree);
        Observable<BaseEntity<ClientEntity>> observable = ApiClient.getAccountService().registerDevice(dataBody, s);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so preferences and the view are touched from the UI thread.
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClientEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ClientEntity> model) {
                        // The guid is saved before the token check, so a reply without a token
                        // still leaves the guid stored.
                        ClientEntity clientEntity = model.getData();
                        PrefHelper.saveGuid(context,clientEntity.getGuid());
                        // The null test must come first so equals is never called on null; an
                        // empty token counts as none, e.g. "" skips login while "abc" logs in.
                        if(clientEntity.getToken()!=null&&!clientEntity.getToken().equals("")) {
                            PrefHelper.saveLoginState(context, clientEntity.getToken(), true, false);
                            triggerPushId();
                            view.onLogin();
                        }
                        // This runs after the optional login, so onLogin reaches the view before
                        // onRegisterFinished.
                        AppConfig.registerFinished = true;
                        view.onRegisterFinished();
                    }
                    // Each non-success outcome repeats the last two steps of onSuccess, so the
                    // flag is set and the view is released whatever the server answers.
                    @Override
                    public void onOldUser() {
                        AppConfig.registerFinished = true;
                        view.onRegisterFinished();
                    }
                    @Override
                    public void onDelUser() {
                        AppConfig.registerFinished = true;
                        view.onRegisterFinished();
                    }
                    @Override
                    public void onError(String code, int vertype) {
                        AppConfig.registerFinished = true;
                        view.onRegisterFinished();
                    }
                    @Override
                    public void onDoubleLogin() {
                        AppConfig.registerFinished = true;
                        view.onRegisterFinished();
                    }
                    @Override
                    public void onErrorToken() {
                        AppConfig.registerFinished = true;
                        view.onRegisterFinished();
                    }
                })
        );
    }

    /**
     * Asks the push SDK for this device's registration id; the answer comes later in a callback,
     * and a null id is dropped with no upload.
     */
    public final void triggerPushId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String pushId) {
                if (pushId != null) {
                    uploadPushId(pushId);
                }
            }
        });
    }

    /**
     * 上传推送ID
     */
    public final void uploadPushId(String pushId) {
        // The id is sent as the body and is also the only signed field, under the key id.
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), pushId);
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("id", pushId);
        String s = RequestSigner.sign(tree);

        // Every outcome below is ignored, so the binding is fire-and-forget.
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
                    }

                    @Override
                    public void onErrorToken() {

                    }
                })
        );
    }

}
