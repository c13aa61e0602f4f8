/*
 * Runs the splash screen's audit check and splash ad load, reporting each outcome to the MenuView.
 * checkAudit skips the network when the CHECK_AUDIT preference is false. Otherwise it asks for the
 * status of this channel and app version and calls onAuditPassed or onAuditPending. loadSplashAd
 * requests a 640x960 native ad, shows its first image in binding.image, pings impression URLs, and
 * wires a click handler. It then calls onAdShown, or onAdFailed when the answer is empty or the
 * request fails. Both methods add their subscriptions to one lazily created CompositeDisposable.
 */
package app.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.PcEntity;
import com.teldero.wisewalk.model.entity.SSPEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.FrameBinding;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.ads.nav.MenuView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告页
 */

public class SplashAdPresenter {

    /**
     * Shared by checkAudit and loadSplashAd. It stays null until whichever of them runs first
     * creates it.
     */
    public CompositeDisposable disposables;
    public Context context;
    public MenuView splashView;
    public FrameBinding binding;

    public SplashAdPresenter(Context context, MenuView splashView, FrameBinding binding) {
        this.context = context;
        this.splashView = splashView;
        this.binding = binding;
    }

    public void checkAudit() {
        // Defaults to true, so a fresh install always asks the server. Once a check passes, the
        // stored false makes later launches pass immediately without a request.
        if(!PrefHelper.getBooleanPref(context, PrefKeys.CHECK_AUDIT, true)) {
            AppConfig.inReview = false;
            splashView.onAuditPassed();
            return;
        }
        // A TreeMap keeps the keys sorted, so the signer sees "channel" before "version". The
        // values are built by the same expressions as the arguments to getPcStat, which keeps the
        // signature consistent with what is sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", AppConfig.channel);
        params.put("version", "v" + DeviceInfo.getAppVersionName(context));
        Observable<BaseEntity<PcEntity>> observable = ApiClient.getRedeemService().getPcStat(AppConfig.channel, "v" + DeviceInfo.getAppVersionName(context), RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // subscribeWith returns the ResultObserver type, and CompositeDisposable.add accepts only
        // a Disposable, hence the cast.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<PcEntity>() {
                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        splashView.onAuditPending();
                    }

                    @Override
                    public void onSuccess(BaseEntity<PcEntity> data) {
                        // Only the exact string "AUDITED" counts as passed. Any other status sets
                        // inReview to true and reports pending.
                        if (data.getData().getStatus().equals("AUDITED")) {
                            AppConfig.inReview = false;
                            splashView.onAuditPassed();
                            // The pass is persisted only on success, so a pending or failed check
                            // runs again on the next launch.
                            PrefHelper.setBooleanPref(context, PrefKeys.CHECK_AUDIT, false);
                        } else {
                            AppConfig.inReview = true;
                            splashView.onAuditPending();
                        }
                    }

                    // The token, old-user, deleted-user and double-login callbacks are all treated
                    // the same as a failed check: the view is told the audit is pending.
                    @Override
                    public void onErrorToken() {
                        splashView.onAuditPending();
                    }

                    @Override
                    public void onOldUser() {
                        splashView.onAuditPending();
                    }

                    @Override
                    public void onDelUser() {
                        splashView.onAuditPending();
                    }

                    @Override
                    public void onDoubleLogin() {
                        splashView.onAuditPending();
                    }
                }));
    }


    public void loadSplashAd() {
        // The "load" event is logged before the request is built, so every attempt is counted.
        EventTracker.getInstance(context).track("1001", "bbw_ad_kp", System.currentTimeMillis() + "", "xs", "splash", null, null, null, AppConfig.splashAdSlotId, "load");
        Observable<SSPEntity> observable;
        // When the IMEI helper returns "_", the request goes out without IMEI fields. Otherwise
        // the raw IMEI and its md5 hash are added after the MAC address. All other arguments
        // match, so a parameter change has to be made in both calls.
        if (DeviceInfo.getImei(context).equals("_")) {
            observable = ApiClient.getConfigService().requestAd(AppConfig.splashAdSlotId
                    , "native"
                    , "640x960"                              //分辨率
                    , "0"
                    , DeviceInfo.getLanguage()             //系统语言
                    , "ANDROID"                             //手机系统
                    , DeviceInfo.getModel()                 //手机型号
                    , DeviceInfo.getAndroidVersion()        //手机系统版本
                    , DeviceInfo.getBrand()                 // 设备制造商
                    , context.getPackageName()              //包名
                    , DeviceInfo.getAppLabel(context)       //app名称
                    , DeviceInfo.getAppVersionName(context) //App版本名称
                    , "Y"
                    , AppConfig.longitude + ""              //经度
                    , AppConfig.latitude + ""               //纬度
                    , DeviceInfo.getMacAddress(context)     //Mac地址
                    , DeviceInfo.getAndroidId(context)      //Android id
                    , WisewalkApplication.getOaid()
                    , NetworkUtils.getNetworkType(context)   //上网方式
                    , "1"
                    , AppConfig.cpuModel + ""    //CPU型号
                    , AppConfig.cpuFrequency + ""  //CPU频率
                    , DeviceInfo.getCarrierCode(context)    //运营商
                    , RequestSigner.getNonce()  //请求信息签名
                    , AppConfig.uaModel                     //根据UserAgent获得型号
                    , System.getProperty("http.agent"));    //UserAgent
        } else {
            observable = ApiClient.getConfigService().requestAdWithImei(AppConfig.splashAdSlotId
                    , "native"
                    , "640x960"                             //分辨率
                    , "0"
                    , DeviceInfo.getLanguage()             //系统语言
                    , "ANDROID"                             //手机系统
                    , DeviceInfo.getModel()                 //手机型号
                    , DeviceInfo.getAndroidVersion()        //手机系统版本
                    , DeviceInfo.getBrand()                 // 设备制造商
                    , context.getPackageName()              //包名
                    , DeviceInfo.getAppLabel(context)       //app名称
                    , DeviceInfo.getAppVersionName(context) //App版本名称
                    , "Y"
                    , AppConfig.longitude + ""              //经度
                    , AppConfig.latitude + ""               //纬度
                    , DeviceInfo.getMacAddress(context)     //Mac地址
                    , DeviceInfo.getImei(context)           // IMEI
                    , RequestSigner.md5(DeviceInfo.getImei(context))
                    , DeviceInfo.getAndroidId(context)      //Android id
                    , WisewalkApplication.getOaid()
                    , NetworkUtils.getNetworkType(context)   //上网方式
                    , "1"
                    , AppConfig.cpuModel + ""    //CPU型号
                    , AppConfig.cpuFrequency + ""  //CPU频率
                    , DeviceInfo.getCarrierCode(context)    //运营商
                    , RequestSigner.getNonce()  //请求信息签名
                    , AppConfig.uaModel                     //根据UserAgent获得型号
                    , System.getProperty("http.agent"));    //UserAgent
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The network call runs on the IO scheduler. Results arrive on the main thread, where
        // binding.image and the splash view callbacks are touched.
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SSPEntity>() {
            @Override
            public void onNext(final SSPEntity entity) {
                // Only the first image URL is used. A null list, an empty list, or an empty first
                // entry counts as no ad.
                if (entity.getAdurl() != null && entity.getAdurl().size() > 0 && !TextUtils.isEmpty(entity.getAdurl().get(0))) {
                    EventTracker.getInstance(context).track("1001", "bbw_ad_kp", System.currentTimeMillis() + "", "xs", "splash", null, null, null, AppConfig.splashAdSlotId, "receive");
                    Glide.with(context).load(entity.getAdurl().get(0)).into(binding.image);
                    // "show" is logged right after Glide starts its asynchronous load, before the
                    // image has necessarily appeared.
                    EventTracker.getInstance(context).track("1001", "bbw_ad_kp", System.currentTimeMillis() + "", "xs", "splash", null, null, null, AppConfig.splashAdSlotId + "", "show");

                    // Each impression URL is requested once per received ad. Results and failures
                    // are ignored.
                    for (String s : entity.getPm()) {
                        ApiClient.getConfigService().reportUrl(s).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                            }
                        });
                    }

                    // Each click fires every click-tracking URL again. It then opens the first
                    // non-empty link that can be opened, trying the deep link, then the landing URL, then the
                    // fallback URL, with ACTION_VIEW. If all three are empty nothing opens, but
                    // the click is still tracked.
                    binding.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            for (String s : entity.getCm()) {
                                ApiClient.getConfigService().reportUrl(s).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                    }
                                });
                            }

                            boolean opened = false;
                            if (entity.getDeeplink() != null && !TextUtils.isEmpty(entity.getDeeplink())) {
                                Uri uri = Uri.parse(entity.getDeeplink());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    context.startActivity(intent);
                                    opened = true;
                                } catch (ActivityNotFoundException ignored) {
                                }
                            }
                            // The landing and download branches are chained by else-if, so the
                            // download URL is used only when the landing URL is empty. Only a
                            // failed deep link is caught; opened is set only after startActivity
                            // returns.
                            if (!opened && entity.getLandingpageUrl() != null && !TextUtils.isEmpty(entity.getLandingpageUrl())) {
                                Uri uri = Uri.parse(entity.getLandingpageUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else if (!opened && entity.getAppDownloadUrl() != null && !TextUtils.isEmpty(entity.getAppDownloadUrl())) {
                                Uri uri = Uri.parse(entity.getAppDownloadUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            }
                            // The "click" event is logged even when no link was opened.
                            EventTracker.getInstance(context).track("1001", "bbw_ad_kp", System.currentTimeMillis() + "", "xs", "splash", null, null, null, AppConfig.splashAdSlotId + "", "click");
                        }
                    });

                    // Called after the image load has been started, not after it finishes. The
                    // view is not told whether the picture actually loaded.
                    splashView.onAdShown();
                } else {
                    // An empty answer is reported as a failure. Unlike an error, it has already
                    // been logged as "load" without a "receive".
                    splashView.onAdFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing error gives the same onAdFailed as an empty answer, so the
                // view cannot tell the two apart.
                splashView.onAdFailed();
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
