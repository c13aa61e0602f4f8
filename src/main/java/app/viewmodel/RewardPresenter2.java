/*
 * Seeds the AppConfig ad-weight lists with defaults, fetches package stats for the channel, offers
 * an upgrade dialog when the server's version code is newer, and then overwrites the weights
 * through applyAdSlots before telling the view to choose an ad platform. It also checks whether
 * the award button may show, gates and sends award claims, registers the device with a Base64 JSON
 * profile, and binds the push registration id once a login token arrives. Every request is built
 * from a signed TreeMap, subscribed on the io scheduler and observed on the main thread, and added
 * to one lazily created CompositeDisposable shared by all methods.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.StatEntity;
import com.teldero.wisewalk.model.entity.StatPkgEntity;

import app.ads.nav.ActivityView;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.TabBarBinding;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;


import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RewardPresenter2 {
    /**
     * Used for prefs, resources, dialogs and toasts; request callbacks read it on the main thread.
     */
    public Context context;
    /**
     * Receives every UI outcome. The upgrade dialog's local View variable shadows this field, so
     * the download click reaches it through RewardPresenter2.this.view.
     */
    public ActivityView view;
    /**
     * Binding whose actionButton gets its ad cleared, and is hidden, after award claims.
     */
    public TabBarBinding adHolder;
    /**
     * Created on first use by whichever request method runs first, then shared by all later
     * requests.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Guard for requestAward: set before the claim request and cleared in every callback, so a
     * second tap during a claim is dropped.
     */
    public boolean isRequesting=false;


    /**
     * The fields are assigned before loadAdConfig runs because its asynchronous callbacks read
     * context and view.
     */
    public RewardPresenter2(Context context, ActivityView view, TabBarBinding adHolder) {
        this.context=context;
        this.view=view;
        this.adHolder=adHolder;
        //加载广告配置信息
        loadAdConfig();
    }
    //确认用户状态
    public void loadUserStatus(){
        // No parameters are sent, but the empty map is still passed through RequestSigner.sign so
        // the call carries the same signed-argument shape as the other requests.
        TreeMap<String,String> paramMap=new TreeMap<>();
        Observable<BaseEntity<StatEntity>> observable=ApiClient.getRedeemService().getStat(RequestSigner.sign(paramMap));
        if(compositeDisposable==null) compositeDisposable=new CompositeDisposable();
        // Observing on the main thread lets the callbacks touch the view and the action button
        // directly.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatEntity> entity) {
                        StatEntity item=entity.getData();
                        // Only a true getOpAwardEnableStatus() triggers view.showActionButton(). Every other outcome of this check is
                        // ignored.
                        if(item.getOpAwardEnableStatus()) {
                            view.showActionButton();
                        }
                    }
                    @Override
                    public void onError(String code, int errorType) {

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
                    @Override
                    public void onDelUser() {

                    }
                }));
    }
    //拉取广告配置信息
    public void loadAdConfig(){
        // Each list starts with -0.001 in every entry and 0.1 at the default slot. For six entries
        // this gives [-0.001, -0.001, -0.001, 0.1, -0.001, -0.001]. These defaults stay in force
        // if the stats request fails, because the failure callbacks skip applyAdSlots.
        AppConfig.slotsPrimary = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            AppConfig.slotsPrimary.add(-0.001d);
        }
        AppConfig.slotsPrimary.set(3, 0.1d);  //默认展示推啊广告
        AppConfig.slotsSecondary = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            AppConfig.slotsSecondary.add(-0.001d);
        }
        AppConfig.slotsSecondary.set(3, 0.1d);  //默认展示推啊广告
        // Only four entries here, matching the splash order in applyAdSlots (tencent, csj, tuia,
        // ifly), so index 2 is the slot given 0.1.
        AppConfig.slotsQuaternary = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            AppConfig.slotsQuaternary.add(-0.001d);
        }
        AppConfig.slotsQuaternary.set(2, 0.1d);  //默认展示推啊广告
        AppConfig.slotsTertiary = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            AppConfig.slotsTertiary.add(-0.001d);
        }
        AppConfig.slotsTertiary.set(3, 0.1d);  //默认展示推啊广告
        // Four entries in the banner order used by applyAdSlots (tencent, csj, baidu, tuia), so
        // index 3 is the slot given 0.1.
        AppConfig.slotsQuinary = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            AppConfig.slotsQuinary.add(-0.001d);
        }
        AppConfig.slotsQuinary.set(3, 0.1d);  //默认展示推啊广告

        TreeMap<String,String> paramMap=new TreeMap<>();
        // The channel goes both into the signed map and as the first argument of getPkgStat.
        paramMap.put("channel", AppConfig.channel);
        Observable<BaseEntity<StatPkgEntity>> observable=ApiClient.getRedeemService().getPkgStat(AppConfig.channel,RequestSigner.sign(paramMap));
        if(compositeDisposable==null) compositeDisposable=new CompositeDisposable();
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatPkgEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatPkgEntity> entity) {
                        StatPkgEntity pkgEntity=entity.getData();
                        // The offer appears only when the server version code is strictly greater.
                        // For example, 12 against an installed 12 shows nothing, while 13 against
                        // 12 builds the dialog.
                        if(pkgEntity.getVersionCode()>DeviceInfo.getAppVersionCode(context)){
                            //可以升级
                            final AlertDialog alertDialog=new AlertDialog.Builder(context,R.style.Dialog).create();
                            LayoutInflater inflater=LayoutInflater.from(context);
                            // Inflated without a parent; the dialog's window layout is set at the
                            // end to give it a width.
                            View view=inflater.inflate(R.layout.dialog_upgrade,null);
                            TextView content=view.findViewById(R.id.content1);
                            // The title is the localized update string followed directly by the
                            // server's version name.
                            content.setText(context.getResources().getString(R.string.title_update_android)+pkgEntity.getVersion());
                            TextView notice=view.findViewById(R.id.content);
                            notice.setText(pkgEntity.getUpdateInfo());
                            Button cancel=view.findViewById(R.id.cancel);
                            cancel.setText(R.string.cancel_download1);
                            Button ensure=view.findViewById(R.id.ensure);
                            ensure.setText(R.string.update_btn);
                            // The dialog is shown first, then made non-cancelable so back and
                            // outside taps do not close it, leaving only the two buttons. The
                            // inflated view is installed as its content after show().
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            alertDialog.setContentView(view);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancel only closes the dialog; the slot weights are applied
                                    // below either way.
                                    alertDialog.dismiss();
                                }
                            });
                            ensure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    // The update call receives getUpdateUrl() and getVersion(), and getVersion() is the same
                                    // value appended to the dialog title.
                                    RewardPresenter2.this.view.onDownloadRequested(pkgEntity.getUpdateUrl(),pkgEntity.getVersion());
                                }
                            });
                            // Runs after show(), so the window exists; it fixes the width at 320dp
                            // converted to pixels and lets the height wrap the content.
                            alertDialog.getWindow().setLayout(DeviceUtil.dpToPx(context,320), ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                       // Reached whether or not an upgrade was offered, so the weights are applied
                       // on every successful response.
                       applyAdSlots(pkgEntity.getGlobalSlots(),pkgEntity.getSlotIflyTest());
                    }
                    @Override
                    public void onError(String code, int errorType) {
                        // Every failure path goes straight to platform selection with the default
                        // weights seeded at the top of loadAdConfig.
                        view.chooseAdPlatform();
                    }
                    @Override
                    public void onErrorToken() {
                        view.chooseAdPlatform();
                    }
                    @Override
                    public void onOldUser() {
                        view.chooseAdPlatform();
                    }
                    @Override
                    public void onDoubleLogin() {
                        view.chooseAdPlatform();
                    }
                    @Override
                    public void onDelUser() {
                        view.chooseAdPlatform();
                    }
                }));
    }
    //领取奖励
    public void requestAward(){
        // Returns early while a claim is in flight. Every callback below resets the flag, so a
        // failed claim does not block later taps.
        if (isRequesting) return;
        isRequesting = true;
        TreeMap<String,String> params=new TreeMap<>();
        Observable<BaseEntity<GetAwardEntity>> observable=ApiClient.getTaskService().receiveAward(RequestSigner.sign(params));
        if(compositeDisposable==null) compositeDisposable=new CompositeDisposable();
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> entity) {
                        GetAwardEntity item=entity.getData();
                        // Passes the award amount, the new balance and the award id to the view
                        // for the coin screen.
                        view.openCoinActivity(item.getAward().getAward_num(),item.getAward().getBalance(),item.getAward().getAward_id());
                        // The current ad is cleared on every successful claim before the button is
                        // shown again or hidden.
                        adHolder.actionButton.setAdv(null);
                        if(item.isOpAwardEnableStatus()){
                            view.showActionButton();
                        }else {
                            // Hiding the button and nulling roundProgress makes claimReward's
                            // first check fail until something sets AppConfig.roundProgress again.
                            adHolder.actionButton.setVisibility(View.INVISIBLE);
                            AppConfig.roundProgress = null;
                        }
                        isRequesting = false;
                    }
                    @Override
                    public void onError(String code, int errorType) {
                        // The server's code string is shown to the user as the toast text.
                        Toast.makeText(context,code,Toast.LENGTH_SHORT).show();
                        // Error type 4022 clears the ad and calls view.showActionButton(), the same as a
                        // successful claim with isOpAwardEnableStatus() true. Every other error only shows the toast.
                        if(errorType==4022){
                            adHolder.actionButton.setAdv(null);
                            view.showActionButton();
                        }
                        isRequesting = false;
                    }
                    @Override
                    public void onErrorToken() {
                        isRequesting = false;
                    }
                    @Override
                    public void onOldUser() {
                        isRequesting = false;
                    }
                    @Override
                    public void onDoubleLogin() {
                        isRequesting = false;
                    }
                    @Override
                    public void onDelUser() {
                        isRequesting = false;
                    }
                }));
    }
    /**
     * Collects device, network, storage, app and campaign fields into one JSON object, sends it
     * Base64-encoded, and stores the guid and login state from the reply.
     */
    public void uploadDeviceInfo(){
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the catch skips the remaining keys and the request still goes out
        // with whatever was added before the exception.
        try {
            jsonObject.put("uuid", DeviceInfo.getDeviceUuid(context));
            jsonObject.put("imei",  DeviceInfo.getImei(context));
            jsonObject.put("mac",   DeviceInfo.getMacAddress(context));
            jsonObject.put("android_id",  DeviceInfo.getAndroidId(context));
            jsonObject.put("device_name", DeviceInfo.getDevice());
            jsonObject.put("serial",  DeviceInfo.getSerial());
            jsonObject.put("factory",  DeviceInfo.getBrand());
            jsonObject.put("model",  DeviceInfo.getModel());
            jsonObject.put("device_cookie",  DeviceInfo.getWebCookie());
            jsonObject.put("is_notify",  DeviceInfo.getNotificationStatus(context));
            jsonObject.put("is_vpn",  DeviceInfo.getNetworkStatus(context));
            jsonObject.put("is_jailbreak",  DeviceInfo.getRootStatus());
            jsonObject.put("language",  DeviceInfo.getLanguage());
            jsonObject.put("net_carrier",  DeviceInfo.getCarrierName(context));
            jsonObject.put("net_type",  NetworkUtils.getNetworkType(context));
            jsonObject.put("os",  DeviceInfo.getAndroidVersion());
            jsonObject.put("package_name", DeviceInfo.getProcessName(context));
            jsonObject.put("phone_number",  DeviceInfo.getPhoneNumber(context));
            jsonObject.put("resolution",  DeviceInfo.getScreenResolution(context));
            jsonObject.put("battery_remain",  DeviceInfo.getBatteryLevel(context));
            jsonObject.put("available_disk_size",  DeviceInfo.getAvailableStorageSize());
            jsonObject.put("available_mem_size",  DeviceInfo.getFreeMemory(context));
            jsonObject.put("total_disk_size",  DeviceInfo.getTotalStorageSize());
            jsonObject.put("total_mem_size",  DeviceInfo.getTotalMemory(context));
            jsonObject.put("version",  DeviceInfo.getAppVersionName(context));
            jsonObject.put("channel", AppConfig.channel);
            jsonObject.put("location_city",AppConfig.locationCity);
            jsonObject.put("activity_id",AppConfig.activityId);
            jsonObject.put("oaid", WisewalkApplication.getOaid());
        }catch (Exception e){
        }

        // The JSON text is Base64-encoded on one line with NO_WRAP. For example, an empty object
        // "{}" encodes to "e30=".
        String encoded = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
        // The same encoded string is sent as the multipart body and signed under the "data" key,
        // so the signature covers the exact payload.
        RequestBody requestBody=RequestBody.create(MediaType.parse("multipart/form-data"),encoded);
        TreeMap<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("data", encoded);
        Observable<BaseEntity<ClientEntity>> observable=ApiClient.getAccountService().registerDevice(requestBody,RequestSigner.sign(paramsMap));
        if(compositeDisposable==null) compositeDisposable=new CompositeDisposable();
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClientEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ClientEntity> entity) {
                        ClientEntity pkgEntity=entity.getData();
                        // The guid is saved on every success. Login state is stored and the push
                        // id fetched only when getToken() is non-null and non-empty.
                        PrefHelper.saveGuid(context,pkgEntity.getGuid());
                        // Both null and "" count as no token; in that case only the guid is kept
                        // and the user stays logged out.
                        if(pkgEntity.getToken()!=null&&!pkgEntity.getToken().equals("")){
                            PrefHelper.saveLoginState(context,pkgEntity.getToken(),true,false);
                            // Runs after the login state is saved, so the push id is bound only
                            // for a device that has just received a token.
                            fetchPushRegistrationId();
                            view.refreshUserStatus();
                            view.loadInviteCode();
                        }
                        // uploadDone is set and view.refreshHomeTab() called on every outcome, including all
                        // failures, so callers waiting on the upload are always released.
                        AppConfig.uploadDone=true;
                        view.refreshHomeTab();
                    }
                    @Override
                    public void onError(String code, int errorType) {
                        AppConfig.uploadDone=true;
                        view.refreshHomeTab();
                    }
                    @Override
                    public void onErrorToken() {
                        AppConfig.uploadDone=true;
                        view.refreshHomeTab();
                    }
                    @Override
                    public void onOldUser() {
                        AppConfig.uploadDone=true;
                        view.refreshHomeTab();
                    }
                    @Override
                    public void onDoubleLogin() {
                        AppConfig.uploadDone=true;
                        view.refreshHomeTab();
                    }
                    @Override
                    public void onDelUser() {
                        AppConfig.uploadDone=true;
                        view.refreshHomeTab();
                    }
                }));
    }
    /**
     * Acts only when a round progress exists, has reached at least 100 and is not animating. For
     * example, progress 99 does nothing, while 100 with no animation logs the event and then
     * either plays a reward ad or claims at once.
     */
    public void claimReward(String action) {
        if (AppConfig.roundProgress != null && AppConfig.roundProgress.getNowProgress() >= 100 && !AppConfig.roundProgress.isNowAnimation())
        {
            // Logs a tracking event with the current time in milliseconds as a string; the
            // remaining arguments are passed as null.
            EventTracker.getInstance(context).track("1001", "bbw_zzz_jbhb", System.currentTimeMillis() + "",null,null,null,null,null);
            // action must not be null. Any value other than "video" grants the award directly
            // without going through view.playRewardAd().
            if (action.equals("video")) {
                view.playRewardAd();
            } else { //直接奖励发放
                requestAward();
            }
        }
    }
    /**
     * Asks MobPush for its registration id asynchronously; the callback reports it to the server.
     */
    public final void fetchPushRegistrationId(){
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String data) {
                // A null id is skipped, so no bind request is sent until a later call yields an
                // id.
                if(data!=null){
                    reportPushId(data);
                }
            }
        });
    }
    public final void reportPushId(String registrationId){
        // The registration id is sent as the body and signed under "id". Every callback is empty,
        // so the outcome changes no state.
        RequestBody requestBody=RequestBody.create(MediaType.parse("multipart/form-data"),registrationId);
        TreeMap<String,String> params=new TreeMap<>();
        params.put("id", registrationId);
        Observable<BaseEntity<StatusEntity>> observable=ApiClient.getRankService().bindPushId(requestBody,RequestSigner.sign(params));
        if(compositeDisposable==null) compositeDisposable=new CompositeDisposable();
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {

                    }
                    @Override
                    public void onError(String code, int errorType) {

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
                    @Override
                    public void onDelUser() {

                    }
                }));
    }
    /**
     * Overwrites per-platform weights in the five AppConfig slot lists from the server response.
     * For every list except the banner-award list, a platform is updated only when its stored date
     * pref does not equal today. It then picks and stores a slot index and copies the ifly test
     * settings.
     */
    public final void applyAdSlots(StatPkgEntity.SlotsListEnity list, StatPkgEntity.SlotsIflyTestEnity iflyTest) {
        //只有当天未记录过的广告平台才更新权重
        String tencentDate= PrefHelper.getStringPref(context, PrefKeys.tencentDate,"");
        String csjDate= PrefHelper.getStringPref(context, PrefKeys.csjDate,"");
        String csjDate2= PrefHelper.getStringPref(context, PrefKeys.csjDate2,"");
        String baiduDate= PrefHelper.getStringPref(context, PrefKeys.baiduDate,"");
        String tuiaDate= PrefHelper.getStringPref(context, PrefKeys.tuiaDate,"");
        String tuiaDate2= PrefHelper.getStringPref(context, PrefKeys.tuiaDate2,"");
        String iflyDate= PrefHelper.getStringPref(context, PrefKeys.iflyDate,"");
        String iflyDate2= PrefHelper.getStringPref(context, PrefKeys.iflyDate2,"");
        String iflyDate3= PrefHelper.getStringPref(context, PrefKeys.iflyDate3,"");
        String xsDate= PrefHelper.getStringPref(context, PrefKeys.xsDate,"");
        // list.getInter() feeds slotsPrimary, using indices 0 to 5 in the same name order as
        // slotsSecondary and slotsTertiary.
        for (StatPkgEntity.SlotEnity item : list.getInter()) {
            // Names are matched exactly; a name outside the listed platforms is ignored. If a name
            // appears twice, the later entry's ratio wins.
            if(item.getName().equals("tencent")){
                // An empty stored date, or any date other than today, lets the server ratio
                // through; only a date equal to today keeps the current weight.
                if(tencentDate.equals("")||!tencentDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsPrimary.set(0, item.getRatio());  //腾讯广告
                }
            }else if(item.getName().equals("csj")) {
                // csj has two date keys and is updated if either one is not today. It keeps its
                // weight only when both are today. For example, csjDate = today and csjDate2 =
                // yesterday still updates index 1.
                if(csjDate.equals("")||!csjDate.equals(TimeUtil.getToday())||
                        csjDate2.equals("")||!csjDate2.equals(TimeUtil.getToday())) {
                    AppConfig.slotsPrimary.set(1, item.getRatio());  //穿山甲广告
                }
            }else if(item.getName().equals("baidu")){
                if(baiduDate.equals("")||!baiduDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsPrimary.set(2, item.getRatio());  //百度广告
                }
            }else if(item.getName().equals("tuia")){
                // tuia likewise checks two date keys and keeps its weight only when both tuiaDate
                // and tuiaDate2 equal today.
                if(tuiaDate2.equals("")||!tuiaDate2.equals(TimeUtil.getToday())||
                        tuiaDate.equals("")||!tuiaDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsPrimary.set(3, item.getRatio());  //推啊广告
                }
            }else if(item.getName().equals("ifly")){
                // ifly checks three date keys and is skipped only when all three equal today.
                if(iflyDate3.equals("")||!iflyDate3.equals(TimeUtil.getToday())||
                        iflyDate.equals("")||!iflyDate.equals(TimeUtil.getToday())||
                        iflyDate2.equals("")||!iflyDate2.equals(TimeUtil.getToday())){
                    AppConfig.slotsPrimary.set(4, item.getRatio());  //讯飞广告
                }
            }else if(item.getName().equals("xs")) {
                if(xsDate.equals("")||!xsDate.equals(TimeUtil.getToday())){
                    // xs fills the sixth entry, index 5, with the same single-date rule as
                    // tencent.
                    AppConfig.slotsPrimary.set(5, item.getRatio());
                }
            }
        }
        // list.getAward() feeds slotsSecondary with the same date rules as the loop above.
        for (StatPkgEntity.SlotEnity item : list.getAward()) {
            if(item.getName().equals("tencent")){
                if(tencentDate.equals("")||!tencentDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsSecondary.set(0, item.getRatio());  //腾讯广告
                }
            }else if(item.getName().equals("csj")) {
                if(csjDate.equals("")||!csjDate.equals(TimeUtil.getToday())||
                        csjDate2.equals("")||!csjDate2.equals(TimeUtil.getToday())) {
                    AppConfig.slotsSecondary.set(1, item.getRatio());  //穿山甲广告
                }
            }else if(item.getName().equals("baidu")){
                if(baiduDate.equals("")||!baiduDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsSecondary.set(2, item.getRatio());  //百度广告
                }
            }else if(item.getName().equals("tuia")){
                if(tuiaDate2.equals("")||!tuiaDate2.equals(TimeUtil.getToday())||
                        tuiaDate.equals("")||!tuiaDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsSecondary.set(3, item.getRatio());  //推啊广告
                }
            }else if(item.getName().equals("ifly")){
                if(iflyDate3.equals("")||!iflyDate3.equals(TimeUtil.getToday())||
                        iflyDate.equals("")||!iflyDate.equals(TimeUtil.getToday())||
                        iflyDate2.equals("")||!iflyDate2.equals(TimeUtil.getToday())){
                    AppConfig.slotsSecondary.set(4, item.getRatio());  //讯飞广告
                }
            }else if(item.getName().equals("xs")) {
                if(xsDate.equals("")||!xsDate.equals(TimeUtil.getToday())){
                    AppConfig.slotsSecondary.set(5, item.getRatio());
                }
            }
        }
        // list.getBannerAward() feeds slotsTertiary with no date check, so these weights are always taken from
        // the server.
        for (StatPkgEntity.SlotEnity item : list.getBannerAward()) {
            // Same name-to-index mapping as the two lists above, but with no date check.
            if(item.getName().equals("tencent")){
                AppConfig.slotsTertiary.set(0, item.getRatio()); //腾讯广告
            }else if(item.getName().equals("csj")) {
                AppConfig.slotsTertiary.set(1, item.getRatio());  //穿山甲广告
            }else if(item.getName().equals("baidu")){
                AppConfig.slotsTertiary.set(2, item.getRatio()); //百度广告
            }else if(item.getName().equals("tuia")){
                AppConfig.slotsTertiary.set(3, item.getRatio());  //推啊广告
            }else if(item.getName().equals("ifly")){
                AppConfig.slotsTertiary.set(4, item.getRatio()); //讯飞广告
            }else if(item.getName().equals("xs")) {
                AppConfig.slotsTertiary.set(5, item.getRatio());
            }
        }
        //更新广告轮询位置
        int prevCount = DeviceUtil.pickWeightedRandomIndex(AppConfig.slotsTertiary,0);
        PrefHelper.setIntPref(context,PrefKeys.slotCount,prevCount);
        // The splash list uses its own B-suffixed date keys, so a date recorded for the other
        // lists does not block splash weights.
        String tencentDateB= PrefHelper.getStringPref(context, PrefKeys.tencentDateB,"");
        String csjDateB= PrefHelper.getStringPref(context, PrefKeys.csjDateB,"");
        String tuiaDateB= PrefHelper.getStringPref(context, PrefKeys.tuiaDateB,"");
        String iflyDateB= PrefHelper.getStringPref(context, PrefKeys.iflyDateB,"");
        // list.getSplash() feeds the four-entry slotsQuaternary in the order "tencent", "csj", "tuia",
        // "ifly", each with its own B-suffixed date key.
        for (StatPkgEntity.SlotEnity item : list.getSplash()) {
            // Each splash platform has a single date key, unlike the two- or three-key checks used
            // for csj, tuia and ifly in slotsPrimary.
            if (item.getName().equals("tencent")) {
                if (tencentDateB.equals("") || !tencentDateB.equals(TimeUtil.getToday())) {
                    AppConfig.slotsQuaternary.set(0, item.getRatio());  //腾讯广告
                }
            } else if (item.getName().equals("csj")) {
                if (csjDateB.equals("") || !csjDateB.equals(TimeUtil.getToday())) {
                    AppConfig.slotsQuaternary.set(1, item.getRatio());  //穿山甲广告
                }
            } else if (item.getName().equals("tuia")) {
                if (tuiaDateB.equals("") || !tuiaDateB.equals(TimeUtil.getToday())) {
                    AppConfig.slotsQuaternary.set(2, item.getRatio());  //推啊广告
                }

            }else if(item.getName().equals("ifly")){
                if(iflyDateB.equals("")||!iflyDateB.equals(TimeUtil.getToday())){
                    AppConfig.slotsQuaternary.set(3, item.getRatio());  //讯飞广告
                }
            }
        }
        // The banner list has separate C-suffixed date keys, so its weights are gated
        // independently of the other lists.
        String tencentDateC= PrefHelper.getStringPref(context, PrefKeys.tencentDateC,"");
        String csjDateC= PrefHelper.getStringPref(context, PrefKeys.csjDateC,"");
        String baiduDateC= PrefHelper.getStringPref(context, PrefKeys.baiduDateC,"");
        String tuiaDateC= PrefHelper.getStringPref(context, PrefKeys.tuiaDateC,"");
        // list.getBanner() feeds the four-entry slotsQuinary in the order "tencent", "csj", "baidu",
        // "tuia", using C-suffixed date keys.
        for (StatPkgEntity.SlotEnity item : list.getBanner()) {
            if (item.getName().equals("tencent")) {
                if (tencentDateC.equals("") || !tencentDateC.equals(TimeUtil.getToday())) {
                    AppConfig.slotsQuinary.set(0, item.getRatio());  //腾讯广告
                }
            } else if (item.getName().equals("csj")) {
                if (csjDateC.equals("") || !csjDateC.equals(TimeUtil.getToday())) {
                    AppConfig.slotsQuinary.set(1, item.getRatio());  //穿山甲广告
                }
            } else if (item.getName().equals("baidu")) {
                if (baiduDateC.equals("") || !baiduDateC.equals(TimeUtil.getToday())) {
                    AppConfig.slotsQuinary.set(2, item.getRatio());  //百度广告
                }

            }else if(item.getName().equals("tuia")){
                // tuia goes to index 3 here, the slot that loadAdConfig seeds with 0.1 for this
                // list.
                if(tuiaDateC.equals("")||!tuiaDateC.equals(TimeUtil.getToday())){
                    AppConfig.slotsQuinary.set(3, item.getRatio());  //推啊广告
                }
            }
        }
        //ifly广告位置申明
        AppConfig.iflyTestOne=iflyTest.getInter();
        AppConfig.iflyTestTwo=iflyTest.getLiu();
        AppConfig.iflyTestThree=iflyTest.getSplash();
        AppConfig.iflyTestFour=iflyTest.getBanner();
        PrefHelper.setBooleanPref(context,PrefKeys.iflyTestFlag,iflyTest.getLiuVideo());
        // On the success path, the view is notified only after every slot list and pref has been
        // written. Every failure callback of loadAdConfig calls the same method, so view.chooseAdPlatform() fires
        // once per outcome.
        view.chooseAdPlatform();
    }
}
