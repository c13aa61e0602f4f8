/*
 * Backs a waiting screen shown during a video task: it shows the time elapsed since a stored start
 * time and reveals the close button two seconds after construction. loadBanner asks the ad service
 * for one native ad, using one of two request variants depending on whether an IMEI is available,
 * and places the result in the binding's container. Repeated empty responses are counted in shared
 * static config, and at three or more they change the ad weights and record the day. Impression
 * and click tracking URLs are sent with ignored results, and a click opens the first available
 * target.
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

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.SSPEntity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.WaitVideoBinding;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.Dismissable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class WaitVideoPresenter {

    /**
     * Elapsed time text followed by a fixed completion string; set once in the constructor and not
     * refreshed.
     */
    public ObservableField<String> timeText;

    public Dismissable navigator;
    public Context context;
    public WaitVideoBinding binding;
    /**
     * Created on the first loadBanner call and used only for ad requests.
     */
    public CompositeDisposable adDisposables;

    public WaitVideoPresenter(Dismissable navigator, final Context context, WaitVideoBinding binding) {
        this.context = context;
        this.navigator = navigator;

        initObservables();
        // With no stored value the start time is 0, so the elapsed time is measured from the
        // epoch.
        long startTime=PrefHelper.getLongPref(context, PrefKeys.waitVideoStartTime,0L);
        timeText.set(TimeUtil.formatMinutesSeconds(startTime, System.currentTimeMillis())
                +context.getResources().getString(R.string.task_tuijian_ad_complete));

        this.binding=binding;

        /*延时显示关闭按钮2s*/
        binding.closeButton.setVisibility(View.INVISIBLE);
        // A Handler built with no arguments uses the calling thread's Looper, so the constructor
        // must run on a Looper thread such as the main thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                binding.closeButton.setVisibility(View.VISIBLE);
            }
        }, 2000L);
    }

    public final void initObservables() {
        timeText = new ObservableField<>();
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    /**
     * Logs a load event, picks a request variant, then on a usable response logs receive and show,
     * renders the ad and wires its click.
     */
    public void loadBanner() {
        /*信息流*/
        EventTracker.getInstance(context).logEventWithExtras("1008", "bbw_ad_tp",
                System.currentTimeMillis() + "", "xs","banner", null,
                null,null,AppConfig.adSlotId+"","load");
        Observable observable;
        /*无IMEI*/
        if(DeviceInfo.getImei(context).equals("_")){
            observable = ApiClient.getConfigService()
                    .requestAd(AppConfig.adSlotId,
                            "native","640x320",
                            "0", DeviceInfo.getLanguage(),
                            "ANDROID", DeviceInfo.getModel(),
                            DeviceInfo.getAndroidVersion(),
                            DeviceInfo.getBrand(),
                            context.getPackageName(), DeviceInfo.getAppLabel(context),
                            DeviceInfo.getAppVersionName(context),"Y", ""+AppConfig.sdkMajorVersion,
                            ""+AppConfig.sdkMinorVersion,
                            DeviceInfo.getMacAddress(context), DeviceInfo.getAndroidId(context),
                            WisewalkApplication.getOaid(),NetworkUtils.getNetworkGeneration(context),
                            "1",
                            ""+AppConfig.adWidthPx,""+AppConfig.adHeightPx,
                            DeviceInfo.getCarrierCode(context),
                            RequestSigner.getNonce(), AppConfig.sdkKey,System.getProperty("http.agent")
                            );
        }else{
            observable = ApiClient.getConfigService()
                    .requestAdWithImei(AppConfig.adSlotId,
                            "native","640x320",
                            "0", DeviceInfo.getLanguage(),
                            "ANDROID", DeviceInfo.getModel(),
                            DeviceInfo.getAndroidVersion(),
                            DeviceInfo.getBrand(),
                            context.getPackageName(), DeviceInfo.getAppLabel(context),
                            DeviceInfo.getAppVersionName(context),"Y", ""+AppConfig.sdkMajorVersion,
                            ""+AppConfig.sdkMinorVersion,
                            DeviceInfo.getMacAddress(context), DeviceInfo.getImei(context),
                            RequestSigner.md5(DeviceInfo.getImei(context)),
                            DeviceInfo.getAndroidId(context),
                            WisewalkApplication.getOaid(),NetworkUtils.getNetworkGeneration(context),
                            "1",
                            ""+AppConfig.adWidthPx,""+AppConfig.adHeightPx,
                            DeviceInfo.getCarrierCode(context),
                            RequestSigner.getNonce(), AppConfig.sdkKey,System.getProperty("http.agent")
                    );
        }
        // Created lazily so loadBanner can be called without any setup.
        if(adDisposables==null){
            adDisposables=new CompositeDisposable();
        }
        adDisposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SSPEntity>() {
                    @Override
                    public void onNext(SSPEntity e) {
                        // A response counts as empty when the image list is null, has no entries,
                        // or its first entry is empty.
                        if(e.getAdurl()==null||e.getAdurl().size()<=0||TextUtils.isEmpty(e.getAdurl().get(0))){
                            EventTracker.getInstance(context).logEventWithExtras("1116", "noad",
                                    System.currentTimeMillis() + "", null,null, null,
                                    null, null,AppConfig.adSlotId,e.getError());
                            // A static counter shared across screens; example: the first two empty
                            // responses only log, the third and each one after it change the
                            // weights and store today's date.
                            AppConfig.failedAdCount++;
                            if(AppConfig.failedAdCount>=3){
                                // Index 5 of both weight lists is overwritten; the lists must
                                // already hold at least six entries.
                                AppConfig.adWeightsPrimary.set(5,-0.001);
                                AppConfig.adWeightsBackup.set(5,-0.001);
                                /*设置状态*/
                                PrefHelper.setStringPref(context,PrefKeys.lastNoAdDate,
                                        TimeUtil.getToday());
                            }
                            return;
                        }
                        EventTracker.getInstance(context).logEventWithExtras("1008", "bbw_ad_tp",
                                System.currentTimeMillis() + "", "xs","banner", null,
                                null,null,AppConfig.adSlotId+"","receive");
                        final View adView= LayoutInflater.from(context).inflate(R.layout.item_ad_left,null);
                        Glide.with(context).load(e.getAdurl().get(0)).into((ImageView) adView.findViewById(R.id.itemAdImg));
                        ((TextView)(adView.findViewById(R.id.itemAdTitleText))).setText(e.getTitle());
                        // Clearing first keeps repeated loads from stacking ad views in the
                        // container.
                        binding.adContainer.removeAllViews();
                        binding.adContainer.addView(adView);

                        EventTracker.getInstance(context).logEventWithExtras("1008", "bbw_ad_tp",
                                System.currentTimeMillis() + "", "xs","banner", null,
                                null,null,AppConfig.adSlotId+"","show");
                        // Each impression URL is requested in the background with responses and
                        // failures ignored.
                        for(String pm:e.getPm()){
                            ApiClient.getConfigService().reportUrl(pm).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                }
                            });
                        }
                        adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Click tracking URLs go out before the target opens, whatever the
                                // outcome of the open.
                                for(String cm:e.getCm()){
                                    ApiClient.getConfigService().reportUrl(cm).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {

                                        }
                                    });
                                }

                                // Targets are tried in a fixed order, deeplink, then app download,
                                // then landing page; only the first non-empty one opens, and with
                                // none nothing opens.
                                try {
                                if(e.getDeeplink()!=null&&!TextUtils.isEmpty(e.getDeeplink())){
                                    Uri uri = Uri.parse(e.getDeeplink());
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    context.startActivity(intent);
                                }else if(e.getAppDownloadUrl() != null && !TextUtils.isEmpty(e.getAppDownloadUrl())){
                                    Uri uri = Uri.parse(e.getAppDownloadUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    context.startActivity(intent);
                                }else if(e.getLandingpageUrl() != null && !TextUtils.isEmpty(e.getLandingpageUrl())){
                                    Uri uri = Uri.parse(e.getLandingpageUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    context.startActivity(intent);
                                }
                                } catch (ActivityNotFoundException ex) {
                                }

                                // Logged after the open attempt, so a click is recorded even if no
                                // activity could handle the target.
                                EventTracker.getInstance(context).logEventWithExtras("1008", "bbw_ad_tp",
                                        System.currentTimeMillis() + "", "xs","banner", null,
                                        null,null,AppConfig.adSlotId+"","click");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
