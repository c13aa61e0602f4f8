/*
 * Fetches one native banner ad from an ad server and renders it into the bound container,
 * reporting the ad's lifecycle stages as tracking events. loadAd builds the request from device
 * and app data, runs it on the IO scheduler and handles the result on the main thread. A filled
 * response is shown, its impression URLs are hit, and a click handler is attached that hits click
 * URLs and opens the ad's target. An empty response bumps a shared counter that, once it reaches
 * three, changes global ad weights and records a date in preferences.
 */
package app.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.SSPEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.StreamerBinding;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.DismissListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view binding, context and dismiss callback needed to load, show and close a banner ad.
 */
public class AdPresenter {

    /**
     * Used for the request parameters, layout inflation, image loading, event logging and starting
     * activities from a click.
     */
    public Context context;
    /**
     * Receives the close action; this class only ever calls its onDismiss.
     */
    public DismissListener presenter;
    /**
     * Supplies the container view that a loaded ad replaces.
     */
    public StreamerBinding holder;
    /**
     * Created lazily by loadAd and collects one subscription per call; this class never clears or
     * disposes it.
     */
    public CompositeDisposable disposables;
    /**
     * Stores the collaborators and then runs init, whose body is empty, so construction does no
     * other work.
     */
    public AdPresenter(DismissListener presenter, StreamerBinding holder, Context context) {
        this.context = context;
        this.presenter = presenter;
        this.holder = holder;
        init();
    }

    /**
     * Final, so subclasses cannot change what the constructor runs.
     */
    public final void init() {

    }

    /**
     * Matches the click-handler signature for binding; the view argument is ignored and the close
     * is passed straight to the dismiss listener.
     */
    public void onCloseClicked(View view) {
        presenter.onDismiss();
    }

    /**
     * Each call issues a new request and adds another subscription, so calling it twice can
     * replace a shown ad with whichever response arrives last.
     */
    public void loadAd(){
        Disposable disposable;
        // The "load" stage is logged before the request is built, so it is recorded even when the
        // request later fails.
        EventTracker.getInstance(context).logEventWithExtras("1011","bbw_ad_tp",System.currentTimeMillis()+"","xs","banner",null
                ,null,null, AppConfig.adSlotId+"","load" );
        Observable<SSPEntity> sspEntityObservable;
        // "_" means no device id is available, so the request goes out without it
        if (DeviceInfo.getImei(context).equals("_")) {
            // Same parameters as the IMEI variant, minus the IMEI and its hash.
            sspEntityObservable = ApiClient.getConfigService().requestAd(
                    AppConfig.adSlotId,
                    "native",
                    "640x320",
                    "0",
                    DeviceInfo.getBrand(),
                    "ANDROID",
                    DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getModel(),
                    DeviceInfo.getBrand(),
                    context.getPackageName(),
                    DeviceInfo.getAppVersionName(context),
                    "" + DeviceInfo.getAppVersionCode(context),
                    "Y",
                    AppConfig.screenWidth+"",
                    AppConfig.screenHeight+"",
                    DeviceInfo.getAndroidId(context),
                    DeviceInfo.getMacAddress(context),
                    WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context),
                    "1",
                    AppConfig.latitude+"",
                    AppConfig.longitude+"",
                    DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(),
                    AppConfig.sspAppKey,
                    System.getProperty("http.agent"));
        }else{
            // Sends the raw IMEI and also its MD5 digest computed by RequestSigner; getImei is
            // called three times, once for the check and twice here.
            sspEntityObservable = ApiClient.getConfigService().requestAdWithImei(
                    AppConfig.adSlotId,
                    "native",
                    "640x320",
                    "0",
                    DeviceInfo.getBrand(),
                    "ANDROID",
                    DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getModel(),
                    DeviceInfo.getBrand(),
                    context.getPackageName(),
                    DeviceInfo.getAppVersionName(context),
                    "" + DeviceInfo.getAppVersionCode(context),
                    "Y",
                    AppConfig.screenWidth+"",
                    AppConfig.screenHeight+"",
                    DeviceInfo.getAndroidId(context),
                    DeviceInfo.getImei(context),
                    RequestSigner.md5(DeviceInfo.getImei(context)),
                    DeviceInfo.getMacAddress(context),
                    WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context),
                    "1",
                    AppConfig.latitude+"",
                    AppConfig.longitude+"",
                    DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(),
                    AppConfig.sspAppKey,
                    System.getProperty("http.agent"));
        }
        // The composite is built only on first use so it survives across repeated loadAd calls.
        if (disposables==null) {
            disposables = new CompositeDisposable();
        }
        // The network call runs on the IO scheduler and the callbacks on the main thread, which is
        // required because onNext touches views.
        disposable = sspEntityObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SSPEntity>() {
                    @Override
                    public void onNext(final SSPEntity entity) {
                        // An ad counts as filled only if the first image URL is non-empty; a
                        // response with titles or links but no image falls into the no-ad branch.
                        if (entity.getAdurl()!=null&&entity.getAdurl().size()>0&&!TextUtils.isEmpty(entity.getAdurl().get(0))){
                            EventTracker.getInstance(context).logEventWithExtras("1011","bbw_ad_tp",System.currentTimeMillis()+""
                                    ,"xs","banner",null,null,null,AppConfig.adSlotId+"","receive");
                            // Inflated without a parent, so the root's layout params are not
                            // applied until addView.
                            View view = LayoutInflater.from(context).inflate(R.layout.bigbang_web_ad,null);
                            Glide.with(context).load(entity.getAdurl().get(0)).into((ImageView) view.findViewById(R.id.img_web_ad));
                            ((TextView)view.findViewById(R.id.txt_brief)).setText(entity.getTitle());
                            // Clearing first keeps at most one ad view in the container.
                            holder.container.removeAllViews();
                            holder.container.addView(view);
                            EventTracker.getInstance(context).logEventWithExtras("1011","bbw_ad_tp",System.currentTimeMillis()+""
                                    ,"xs","banner",null,null,null,AppConfig.adSlotId+"","show");
                            // hit the impression tracking urls
                            for(String url: entity.getPm()){
                                // Fire-and-forget: both callbacks are empty, so a failed
                                // impression report is neither retried nor logged.
                                ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {

                                    }
                                });
                            }
                            // The entity is captured by the listener, so a click always acts on
                            // the response that produced this view.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // hit the click tracking urls
                                    for (String url : entity.getCm()){
                                        ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {

                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {

                                            }
                                        });
                                    }
                                    try {
                                        // The first non-empty target wins: deeplink, then download
                                        // URL, then landing page; if all are empty, only the click
                                        // URLs and the click event fire.
                                        if (entity.getDeeplink()!=null && !TextUtils.isEmpty(entity.getDeeplink())){
                                            Uri uri = Uri.parse(entity.getDeeplink());
                                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(it);
                                        }else if(entity.getAppDownloadUrl()!=null && !TextUtils.isEmpty(entity.getAppDownloadUrl())){
                                            Uri uri = Uri.parse(entity.getAppDownloadUrl());
                                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(it);
                                        }else if(entity.getLandingpageUrl()!=null && !TextUtils.isEmpty(entity.getLandingpageUrl())){
                                            Uri uri = Uri.parse(entity.getLandingpageUrl());
                                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(it);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        // no installed app can handle the target
                                    }
                                    // Logged after the navigation attempt, including when no
                                    // activity could be found.
                                    EventTracker.getInstance(context).logEventWithExtras("1011","bbw_ad_tp",System.currentTimeMillis()+""
                                            ,"xs","banner",null,null,null,AppConfig.adSlotId+"","click");
                                }
                            });
                        }else{
                            // The server's error text is passed as the last extra.
                            EventTracker.getInstance(context).logEventWithExtras("1116","noad",System.currentTimeMillis()+""
                                    ,null,null,null,null,null,AppConfig.adSlotId,entity.getError());
                            // A static counter shared by every presenter; this class never resets
                            // it.
                            AppConfig.noAdCount++;
                            // after three empty responses, lower this slot's weights and store today's date
                            if (AppConfig.noAdCount>=3){
                                // Index 5 of both weight lists is set to -0.001; for example, the
                                // third empty response takes the count from 2 to 3 and applies
                                // this, and every later empty response reapplies the same value
                                // and overwrites the stored date.
                                AppConfig.firstAdWeights.set(5,-0.001);
                                AppConfig.secondAdWeights.set(5,-0.001);
                                PrefHelper.setStringPref(context,PrefKeys.NO_AD_DATE, TimeUtil.getToday());
                            }
                        }

                    }

                    // Network or parse errors are ignored and do not increment the no-ad counter,
                    // so only empty responses move it toward the threshold.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // The request emits a single entity, so completion needs no handling.
                    @Override
                    public void onComplete() {

                    }
                });
        // Registering the subscription lets an owner of this presenter dispose pending requests
        // through the shared composite.
        disposables.add(disposable);
    }

}
