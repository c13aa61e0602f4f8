/*
 * Drives a banner ad screen. The constructor starts a rotation on the background icon and a wave
 * animator on the butterfly, sets the title, and reveals the ad area two seconds later.
 * loadBannerAd requests one native 640x320 ad on an IO thread and handles the answer on the main
 * thread. An ad with a usable first image is inflated into the ad container, its impression URLs
 * are pinged, and a click handler is attached. An empty answer counts toward disabling index 5 of
 * the shared ad rate lists. Subscriptions collect in a CompositeDisposable that is created lazily
 * and is only ever added to in this code.
 */
package app.viewmodel;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.SSPEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.BannerBinding;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.ClosableView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告页
 */

public class BannerAdPresenter {

    public Context context;
    public ClosableView host;
    public BannerBinding binding;
    /**
     * Stays null until the first loadBannerAd call creates it; that call then reuses it for every
     * later subscription.
     */
    public CompositeDisposable disposables;
    /**
     * Bound to the layout's title text. It is null until initTitle assigns it.
     */
    public ObservableField<String> title;


    public BannerAdPresenter(ClosableView host, BannerBinding binding, Context context, String titleStr) {
        this.context = context;
        this.host = host;
        this.binding = binding;

        // Must run before title.set below, because title is null until initTitle assigns a fresh
        // ObservableField.
        initTitle();
        //旋转
        Animation rotation = AnimationUtils.loadAnimation(context, R.anim.tip_page_rotate);
        rotation.setInterpolator(new LinearInterpolator());
        binding.bgIcon.startAnimation(rotation);

        AnimatorSet butterflyWaver = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.butterfly_wave);
        butterflyWaver.setTarget(binding.butterfly);
        butterflyWaver.start();

        title.set(titleStr);
        // The ad area starts INVISIBLE and becomes VISIBLE 2000 ms later. new Handler() binds to
        // the calling thread's Looper, so the constructor must run on a thread that has one, such
        // as the main thread. The posted Runnable holds the binding and still runs if the screen
        // has already closed.
        binding.ad.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                binding.ad.setVisibility(View.VISIBLE);
            }
        },2000); //设置2秒后执行
    }

    /**
     * Replaces the field with a new, empty instance. Calling it again drops the current title, and
     * observers attached to the old instance are not moved to the new one.
     */
    public final void initTitle() {
        title = new ObservableField<String>();
    }
    public void onBackClick(View v) {
        // Back navigation is left entirely to the host.
        host.back();
    }

    public void loadBannerAd() {
        // The "load" event is logged before the request is built, so every attempt is counted even
        // if the request later fails.
        EventTracker.getInstance(context).track("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.bannerAdSlotId + "", "load");
        Observable<SSPEntity> observable;
        // When the IMEI helper returns "_", the request goes out without IMEI fields. Otherwise
        // requestAdWithImei inserts the raw IMEI and its md5 hash after the MAC address. All other
        // arguments are identical, so a parameter change has to be made in both calls.
        if (DeviceInfo.getImei(context).equals("_")) {
            observable = ApiClient.getConfigService().requestAd(AppConfig.bannerAdSlotId
                    , "native"
                    , "640x320"                              //分辨率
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
            observable = ApiClient.getConfigService().requestAdWithImei(AppConfig.bannerAdSlotId
                    , "native"
                    , "640x320"                             //分辨率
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

        // Created here rather than in the constructor, so repeated loads share one container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // subscribeOn moves the network call onto the IO scheduler. observeOn brings onNext back
        // to the main thread, which the view inflation and container changes below require.
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SSPEntity>() {
            @Override
            public void onNext(final SSPEntity entity) {
                // Only the first image URL is used. A null list, an empty list, or an empty first
                // entry all fall to the no-ad branch.
                if (entity.getAdurl() != null && entity.getAdurl().size() > 0 && !TextUtils.isEmpty(entity.getAdurl().get(0))) {
                    EventTracker.getInstance(context).track("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.bannerAdSlotId + "", "receive");

                    // Inflated with a null parent, so the root's layout_* attributes are not
                    // applied. addView gives it default layout parameters.
                    View v = LayoutInflater.from(context).inflate(R.layout.banner_head,null);
                    Glide.with(context).load(entity.getAdurl().get(0)).into((ImageView) v.findViewById(R.id.image));
                    ((TextView) v.findViewById(R.id.title)).setText(entity.getTitle());
                    // Clearing first makes a repeated load replace the previous card instead of
                    // stacking a second one.
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(v);
                    // "show" is logged as soon as the card is attached. Glide loads the image
                    // asynchronously, so the picture may not be on screen yet.
                    EventTracker.getInstance(context).track("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.bannerAdSlotId + "", "show");

                    // Each impression URL is requested once per received ad. Both callbacks are
                    // empty, so results and failures are ignored.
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

                    // The listener captures this entity. Every click fires all click-tracking URLs
                    // again before trying to open a link.
                    v.setOnClickListener(new View.OnClickListener() {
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

                            // The links are tried in order: deep link, then landing page, then
                            // download URL. If a deep link is present but no activity handles it,
                            // the exception is swallowed and the later URLs are not tried, so
                            // nothing opens.
                            if (entity.getDeeplink() != null && !TextUtils.isEmpty(entity.getDeeplink())) {
                                Uri uri = Uri.parse(entity.getDeeplink());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                            } else if (entity.getLandingpageUrl() != null && !TextUtils.isEmpty(entity.getLandingpageUrl())) {
                                Uri uri = Uri.parse(entity.getLandingpageUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else if (entity.getAppDownloadUrl() != null && !TextUtils.isEmpty(entity.getAppDownloadUrl())) {
                                Uri uri = Uri.parse(entity.getAppDownloadUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            }
                            // The "click" event is logged whether or not any link was opened.
                            EventTracker.getInstance(context).track("1004", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.bannerAdSlotId + "", "click");
                        }
                    });
                } else {
                    // Logs event "1116" with the server's error text instead of the "bbw_ad_tp"
                    // tracking sequence.
                    EventTracker.getInstance(context).track("1116", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.bannerAdSlotId, entity.getError());
                    // after three empty responses, slot 5 of both rate lists is disabled and the date is remembered
                    if((++AppConfig.noAdCount) >= 3) {
                        // noAdCount is a static in AppConfig, shared by every presenter instance
                        // and incremented before the comparison. Responses 1 and 2 change nothing,
                        // and the third and each later one rewrite -0.001. Both lists need at
                        // least six entries for set(5) to succeed.
                        AppConfig.adRates.set(5, -0.001);
                        AppConfig.backupAdRates.set(5, -0.001);
                        PrefHelper.setStringPref(context, PrefKeys.NO_AD_DATE, TimeUtil.getToday());
                    }
                }
            }

            // A network failure leaves the ad container as it was and does not add to noAdCount.
            @Override
            public void onError(Throwable e) {

            }

            // The request emits at most one result, so nothing is left to do on completion.
            @Override
            public void onComplete() {

            }
        }));
    }
}
