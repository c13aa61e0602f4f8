/*
 * Loads one native banner ad and shows it inside an AdContainer. The constructor hides the
 * container root and makes it visible again two seconds later. loadBanner then sends a
 * device-described ad request on an IO thread and handles the reply on the main thread. An empty
 * reply is counted toward a shared no-ad limit. A filled reply inflates an image-and-title view,
 * fires the impression URLs, and sets a tap handler that fires the click URLs and opens the ad's
 * link. Tracking events mark the load, receive, show and click stages under one slot id.
 */
package app.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.AdContainer;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.ClickHandler;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.SSPEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerAdViewModel {
    public Context context;
    public ClickHandler navigator;
    public AdContainer adContainer;

    public CompositeDisposable disposables;

    /**
     * The Handler is created without a Looper argument, so it binds to the constructing thread's
     * looper; that thread must have one, normally the main thread. initViews runs before
     * adContainer is assigned, so it must not touch the container.
     */
    public BannerAdViewModel(ClickHandler navigator, Context context, AdContainer container){
        this.context = context;
        this.navigator = navigator;
        initViews();
        adContainer = container;
        // The root stays INVISIBLE rather than GONE, so it keeps its layout space during the 2000
        // ms delay; the delayed runnable then shows the same container object.
        adContainer.root.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                container.root.setVisibility(View.VISIBLE);
            }
        }, 2000L);
    }

    public final void initViews() {

    }

    public void onPrimaryClick(View view){
        navigator.openPrimary();
    }

    public void onSecondaryClick(View view){
        navigator.openSecondary();
    }

    public void loadBanner(){
        EventTracker.with(context).trackEvent("1008",
                "bbw_ad_tp", System.currentTimeMillis()+"", "xs","banner", null, null, null,""+ AppConfig.bannerAdSlotId,
                "load");

        // The flag is true when DeviceInfo.getImei returns "_". Then the request goes through
        // requestAd, which carries the OAID and Android id but no IMEI. Otherwise
        // requestAdWithImei also sends the IMEI and its MD5 hash.
        boolean hasOaid = DeviceInfo.getImei(context).equals("_");
        Observable<SSPEntity> observable = null;

        if(hasOaid){
            observable = ApiClient.getConfigService().requestAd(
                    AppConfig.bannerAdSlotId,
                    "native",
                    "640x320",
                    "0",
                    DeviceInfo.getLanguage(),
                    "ANDROID",
                    DeviceInfo.getModel(),
                    DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getBrand(),
                    context.getPackageName(),
                    DeviceInfo.getAppLabel(context),
                    DeviceInfo.getAppVersionName(context),
                    "Y",
                    AppConfig.screenWidth+"",
                    AppConfig.screenHeight+"",
                    DeviceInfo.getMacAddress(context),
                    DeviceInfo.getAndroidId(context),
                    WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context),
                    "1",
                    AppConfig.latitude+"",
                    AppConfig.longitude+"",
                    DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(),
                    AppConfig.sspAppId,
                    System.getProperty("http.agent"));
        }else{
            observable = ApiClient.getConfigService().requestAdWithImei(
                    AppConfig.bannerAdSlotId,
                    "native",
                    "640x320",
                    "0",
                    DeviceInfo.getLanguage(),
                    "ANDROID",
                    DeviceInfo.getModel(),
                    DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getBrand(),
                    context.getPackageName(),
                    DeviceInfo.getAppLabel(context),
                    DeviceInfo.getAppVersionName(context),
                    "Y",
                    AppConfig.screenWidth+"",
                    AppConfig.screenHeight+"",
                    DeviceInfo.getMacAddress(context),
                    DeviceInfo.getImei(context),
                    RequestSigner.md5(DeviceInfo.getImei(context)),
                    DeviceInfo.getAndroidId(context),
                    WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context),
                    "1",
                    AppConfig.latitude+"",
                    AppConfig.longitude+"",
                    DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(),
                    AppConfig.sspAppId,
                    System.getProperty("http.agent"));
        }
        // The composite is created lazily and kept, so each later loadBanner call adds its
        // subscription to the same set.
        if(disposables==null){
            this.disposables = new CompositeDisposable();
        }
        // The request runs on the IO scheduler and results are delivered on the main thread, which
        // the view inflation and addView calls below require.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SSPEntity>() {
                    @Override
                    public void onNext(SSPEntity entity) {
                        // The reply counts as no ad when the image URL list is null or empty, or
                        // its first entry is empty. In that case only a "noad" event is tracked
                        // and nothing is shown.
                        if(entity.getAdurl()==null || entity.getAdurl().size()<=0 || TextUtils.isEmpty(entity.getAdurl().get(0))){//无广告

                            EventTracker.with(context).trackEvent("1116",
                                    "noad", System.currentTimeMillis()+"", null,null, null, null, null,
                                    AppConfig.bannerAdSlotId,
                                    entity.getError());

                            // noAdCount is a static counter in AppConfig, so empty replies from
                            // every load add up. For example, on the third empty reply it reaches
                            // 3, index 5 of both ratio lists becomes -0.001, and today's date is
                            // stored under NO_AD_DATE. Each later empty reply repeats these
                            // writes.
                            if(++ AppConfig.noAdCount>=3){
                                AppConfig.primaryAdRatios.set(5, -0.001);
                                AppConfig.secondaryAdRatios.set(5, -0.001);
                                PrefHelper.setStringPref(context, PrefKeys.NO_AD_DATE,  TimeUtil.getToday());
                            }
                            return;
                        }

                        EventTracker.with(context).trackEvent("1008",
                                "bbw_ad_tp", System.currentTimeMillis()+"", "xs","banner", null, null, null,""+ AppConfig.bannerAdSlotId,
                                "receive");

                        // The view is inflated with no parent; addView below attaches it. Only the
                        // first image URL and the title are used.
                        View view = LayoutInflater.from(context).inflate(R.layout.ad_native, null);
                        Glide.with(context)
                                .load(entity.getAdurl().get(0))
                                .into((ImageView) view.findViewById(R.id.img_native_icon));
                        ((TextView)view.findViewById(R.id.tv_native_title)).setText(entity.getTitle());
                        // Clearing the container first makes a repeated load replace the earlier
                        // banner instead of stacking a second one.
                        adContainer.container.removeAllViews();
                        adContainer.container.addView(view);

                        EventTracker.with(context).trackEvent("1008",
                                "bbw_ad_tp", System.currentTimeMillis()+"", "xs","banner", null, null, null,""+ AppConfig.bannerAdSlotId,
                                "show");

                        // Each impression URL is reported once the view is shown. The callbacks
                        // are empty, so the send is fire-and-forget and its result is ignored.
                        for(String url : entity.getPm()){
                            ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                }
                            });
                        }

                        // On tap, the click URLs are reported first. Then the first non-empty link
                        // among deep link, landing URL and download URL is opened, and a deep link
                        // that no app can handle falls back to the landing URL. If none is set,
                        // only the reports and tracking happen.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for(String url : entity.getCm()){
                                    ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {

                                        }
                                    });
                                }

                                // A deep link is tried first. If no activity can handle it,
                                // ActivityNotFoundException is caught and the landing URL is
                                // opened instead, provided it is non-empty.
                                if(entity.getDeeplink()!=null && !TextUtils.isEmpty(entity.getDeeplink())){
                                    Uri uri = Uri.parse(entity.getDeeplink());
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        context.startActivity(it);
                                    } catch (ActivityNotFoundException e) {
                                        if(!TextUtils.isEmpty(entity.getLandingpageUrl())){
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getLandingpageUrl())));
                                        }
                                    }
                                }else if(entity.getLandingpageUrl()!=null && !TextUtils.isEmpty(entity.getLandingpageUrl())){
                                    Uri uri = Uri.parse(entity.getLandingpageUrl());
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(it);
                                }else if(entity.getAppDownloadUrl()!=null && !TextUtils.isEmpty(entity.getAppDownloadUrl())){
                                    Uri uri = Uri.parse(entity.getAppDownloadUrl());
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(it);
                                }

                                // The click event is tracked after the open attempt, whichever
                                // branch ran.
                                EventTracker.with(context).trackEvent("1008",
                                        "bbw_ad_tp", System.currentTimeMillis()+"", "xs","banner", null, null, null,""+ AppConfig.bannerAdSlotId,
                                        "click");
                            }
                        });
                    }

                    // A failed request is dropped silently. No event is tracked and the container
                    // keeps whatever it already showed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
