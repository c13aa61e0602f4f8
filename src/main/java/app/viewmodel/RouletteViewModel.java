/*
 * Runs a prize-wheel screen. It loads the wheel's prizes and spin counts from the server, starts a
 * spin when one is available, and shows a native banner ad in a container. loadRouletteList runs
 * at construction: it fills the wheel and registers the listener that fires when the wheel stops.
 * onSpinClick then calls spin, whose server result chooses the segment to rotate to, and that
 * listener finishes the spin and passes the prize to the navigator. The flags spinReady, spinning
 * and loading and the two spin counters are shared between click handlers, the wheel listener and
 * network callbacks, which are observed on the main thread.
 */
package app.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.RouletteListEntity;
import com.teldero.wisewalk.model.entity.RouletteRtaEntity;
import com.teldero.wisewalk.model.entity.RouletteRtrEntity;
import com.teldero.wisewalk.model.entity.SSPEntity;
import com.teldero.wisewalk.view.components.LuckPan;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.LuckPanBinding;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.RewardView;
import app.sleep.observer.ResultObserver;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The caller supplies three things: the navigator that performs screen-level actions (reward ad,
 * result display, back, refresh, re-login); the Context used for strings, toasts and intents; and
 * the binding whose mLuckPan wheel and mContainer ad slot this class drives.
 */
public class RouletteViewModel {
    public Context context;
    public LuckPanBinding binding;

    /**
     * True when a new spin may start. It is set after the list loads, cleared in onSpinClick once
     * a spin is requested, and set again when the wheel stops or the spin request fails.
     */
    public boolean spinReady = false;
    /**
     * Set when spin() sends its request and cleared by the wheel stop listener or a spin failure
     * handler; onBackClick refuses to leave while it is set.
     */
    public boolean spinning = false;
    /**
     * True only while loadSpinTimes waits for its response, so onSpinClick does not open a second
     * reward ad during that time.
     */
    public boolean loading = false;

    public RewardView navigator;
    /**
     * Last spin result from the server. The wheel stop listener reads it, so spin() must assign it
     * before calling rotate.
     */
    public RouletteRtrEntity spinResult;
    public RouletteListEntity rouletteList;
    /**
     * Each visibility field holds View.VISIBLE or View.GONE for the bound layout; loadRouletteList
     * switches between the loading, spin and fallback content sections.
     */
    public ObservableField<Integer> loadingVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> contentVisibility;
    public ObservableField<Integer> spinVisibility;
    /**
     * Label built as the remaining_spins string, then a count, then the spin_unit string; for
     * example, a count of 3 gives the prefix, then "3", then the unit.
     */
    public ObservableField<String> spinsText;
    /**
     * Spins that need no ad, read from getLeftTimes; it drops by one each time the wheel stops.
     */
    public int remainingSpins;
    /**
     * Ad-earned spins, read from getAvailableTimes. When remainingSpins is used up but this is
     * positive, a click offers a reward ad instead of spinning.
     */
    public int bonusSpins;

    /**
     * SystemClock.uptimeMillis() of the last accepted click, compared by isClickAllowed for a
     * one-second throttle.
     */
    public long lastClickTime;
    /**
     * Created by whichever request method runs first, then shared by all four request methods.
     */
    public CompositeDisposable disposables;


    public RouletteViewModel(RewardView navigator, Context context, LuckPanBinding binding) {

        this.context = context;
        this.navigator = navigator;
        this.binding = binding;

        // initFields must run first, because loadRouletteList immediately sets loadingVisibility
        // and would find it null otherwise.
        initFields();
        loadRouletteList();
    }

    /**
     * Creates the bound fields and hides every section until a load decides which one to show. The
     * label shows a count of 0 until the server answers.
     */
    public final void initFields() {
        loadingVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        contentVisibility = new ObservableField<>();
        spinVisibility = new ObservableField<>();
        spinsText = new ObservableField<>();

        loadingVisibility.set(View.GONE);
        emptyVisibility.set(View.GONE);
        spinVisibility.set(View.GONE);
        contentVisibility.set(View.GONE);
        remainingSpins = 0;
        spinsText.set(context.getResources().getString(R.string.remaining_spins) + remainingSpins + context.getResources().getString(R.string.spin_unit));
    }


    /**
     * Picks one of three outcomes. It starts a spin when spinReady is set and free spins remain,
     * or else offers a reward ad when ad-earned spins remain, or else shows a no-spins toast
     * unless a spin is running.
     */
    public void onSpinClick(View view) {

        // A click within one second of the last accepted one is dropped before the event is
        // logged, so throttled clicks leave no trace.
        if(!isClickAllowed()) return;

        EventTracker.getInstance(context).logEvent("1001_1", "bbw_hlz_wwz", System.currentTimeMillis() + "", null, null, null, "roulette", null);

        if (spinReady && remainingSpins > 0) {
            // spin() only sends a request, and its callbacks are posted to the main thread, so
            // they run after this handler returns. Clearing spinReady next therefore cannot
            // overwrite the reset that a spin failure handler makes.
            spin();
            spinReady = false;
            return;
        }


        // Reached only when spinReady is set but remainingSpins is 0 or less. While loadSpinTimes
        // is in flight, a toast replaces the ad.
        if (spinReady && bonusSpins > 0) {
            if (loading) {
                Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show();
            } else {
                navigator.showRewardAd();
            }
            return;
        }


        // During a spin spinReady is false, so both checks above are skipped and the click does
        // nothing here.
        if (!spinning) {
            Toast.makeText(context, R.string.no_spins, Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Reloads the wheel and counts, then lets the navigator refresh its own part of the screen.
     */
    public void onRefreshClick(View view) {
        loadRouletteList();
        navigator.onRefresh();
    }

    /**
     * spinning covers both the pending spin request and the wheel animation, so leaving is blocked
     * for that whole span.
     */
    public void onBackClick(View view) {
        if(spinning){
            Toast.makeText(context, R.string.wait_spin, Toast.LENGTH_SHORT).show();
        }else{
            navigator.back();
        }
    }

    /**
     * Refreshes both counters from the server without rebuilding the wheel. loading stays true
     * until one of the six handlers runs, and each handler clears it.
     */
    public void loadSpinTimes() {

        loading = true;
        // The request carries no parameters of its own; an empty TreeMap is passed through
        // RequestSigner.sign.
        Observable<BaseEntity<RouletteRtaEntity>> observable = ApiClient.getOrderService().drawRoulette(RequestSigner.sign(new TreeMap<String, String>()));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<RouletteRtaEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<RouletteRtaEntity> baseEntity) {
                        RouletteRtaEntity data = baseEntity.getData();
                        // The counters change only when the returned status is true. Otherwise the
                        // old values stay and only loading is cleared.
                        if (data.getStatus()) {
                            remainingSpins = data.getLeftTimes();
                            bonusSpins = data.getAvailableTimes();
                            // The label shows bonusSpins, as do the labels set after loading and
                            // after each spin.
                            spinsText.set(context.getResources().getString(R.string.remaining_spins) + bonusSpins + context.getResources().getString(R.string.spin_unit));
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // Unlike the other failure handlers here, this one shows the server's
                        // message before clearing loading.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        loading = false;
                    }

                    @Override
                    public void onErrorToken() {
                        loading = false;
                    }

                    @Override
                    public void onOldUser() {
                        loading = false;
                    }

                    @Override
                    public void onDelUser() {
                        loading = false;
                    }

                    @Override
                    public void onDoubleLogin() {
                        // The navigator is told first, and loading is still cleared so a later
                        // click is not held back.
                        navigator.onDoubleLogin();
                        loading = false;
                    }

                }));
    }

    /**
     * Fetches the prizes and counts, builds one wheel label per item, registers the listener that
     * completes each spin, then shows the spin section. Any failure hides the loading view and
     * shows the content section instead.
     */
    public final void loadRouletteList() {

        loadingVisibility.set(View.VISIBLE);

        Observable<BaseEntity<RouletteListEntity>> observable = ApiClient.getOrderService().getRouletteList(RequestSigner.sign(new TreeMap<String, String>()));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<RouletteListEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<RouletteListEntity> baseEntity) {
                        rouletteList = baseEntity.getData();

                        // The array is sized by getTotalItems but filled only for the first
                        // getItems().size() entries, so any slot beyond those stays null.
                        String[] rotateItems = new String[rouletteList.getTotalItems()];
                        for (int i = 0; i < rouletteList.getItems().size(); i++) {
                            // The award number becomes text, and each character is followed by a
                            // space. For example, an award number of 25 gives "2 " after the first
                            // character and "2 5 " after the second.
                            char[] chars = (rouletteList.getItems().get(i).getAward().getAward_num() + "").toCharArray();
                            if (chars != null && chars.length > 0) {
                                for (char aChar : chars) {
                                    rotateItems[i] = rotateItems[i] == null ? aChar + " " : rotateItems[i] + aChar + " ";
                                }
                            }
                        }

                        binding.mLuckPan.setItems(rotateItems);
                        // Called when the wheel stops. It ends the spin, counts one free spin as
                        // used, and passes the prize held in spinResult to the navigator.
                        binding.mLuckPan.setListener(new LuckPan.RotateListener() {
                            @Override
                            public void value(String str) {

                                spinning = false;
                                spinReady = true;
                                // spin() only runs when remainingSpins is above 0, so after one
                                // decrement per spin the count is 0 or more.
                                remainingSpins--;

                                spinsText.set(context.getResources().getString(R.string.remaining_spins) + spinResult.getAvailableTimes() + context.getResources().getString(R.string.spin_unit));

                                navigator.showSpinResult(spinResult.getAward().getAward_num(), spinResult.getAward().getBalance(), spinResult.getAvailableTimes(), spinResult.getAward().getAward_id());

                                // bonusSpins is assigned after the navigator call, so during
                                // showSpinResult the field still holds the value from before this
                                // spin.
                                bonusSpins = spinResult.getAvailableTimes();
                            }
                        });

                        // 开始时的转盘可转次数。
                        remainingSpins = rouletteList.getLeftTimes();
                        // The server's available count replaces bonusSpins, and a positive value
                        // tells the navigator that ad-earned spins exist.
                        bonusSpins = rouletteList.getAvailableTimes();
                        if(bonusSpins > 0){
                            navigator.onAdSpinsAvailable();
                        }


                        spinsText.set(context.getResources().getString(R.string.remaining_spins) + rouletteList.getAvailableTimes() + context.getResources().getString(R.string.spin_unit));

                        // Only from here can onSpinClick start a spin. spin() looks up
                        // rouletteList items, so it needs this data to be loaded.
                        spinReady = true;
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        spinVisibility.set(View.VISIBLE);

                    }

                    // Every failure handler applies the same state: loading and spin sections
                    // hidden, content section shown. The message is not displayed, and only
                    // onDoubleLogin also calls the navigator.
                    @Override
                    public void onError(String msg, int code) {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        contentVisibility.set(View.VISIBLE);
                        spinVisibility.set(View.GONE);

                    }

                    @Override
                    public void onErrorToken() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        contentVisibility.set(View.VISIBLE);
                        spinVisibility.set(View.GONE);
                    }

                    @Override
                    public void onOldUser() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        contentVisibility.set(View.VISIBLE);
                        spinVisibility.set(View.GONE);

                    }

                    @Override
                    public void onDelUser() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        contentVisibility.set(View.VISIBLE);
                        spinVisibility.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        contentVisibility.set(View.VISIBLE);
                        spinVisibility.set(View.GONE);
                        navigator.onDoubleLogin();
                    }

                }));
    }

    /**
     * Asks the server for the result before animating. The returned idx is compared with each
     * item's idx, and the wheel rotates to the first position that matches.
     */
    public final void spin() {

        spinning = true;
        Observable<BaseEntity<RouletteRtrEntity>> observable = ApiClient.getOrderService().getRouletteRecord(RequestSigner.sign(new TreeMap<String, String>()));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<RouletteRtrEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<RouletteRtrEntity> baseEntity) {

                        spinResult = baseEntity.getData();
                        // If no item has a matching idx, rotate is never called, the stop listener
                        // never fires, and spinning stays true.
                        String result = spinResult.getIdx();

                        for (int i = 0; i < rouletteList.getItems().size(); i++) {
                            if (result.equals(rouletteList.getItems().get(i).getIdx())) {
                                binding.mLuckPan.rotate(i);
                                break;
                            }
                        }

                    }

                    // Each failure sets the flags back so the user can click again; only onError
                    // shows the server's message.
                    @Override
                    public void onError(String msg, int code) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        spinReady = true;
                        spinning = false;

                    }

                    @Override
                    public void onErrorToken() {
                        spinReady = true;
                        spinning = false;

                    }

                    @Override
                    public void onOldUser() {
                        spinReady = true;
                        spinning = false;

                    }

                    @Override
                    public void onDelUser() {
                        spinReady = true;
                        spinning = false;

                    }

                    @Override
                    public void onDoubleLogin() {
                        spinReady = true;
                        spinning = false;
                        navigator.onDoubleLogin();

                    }

                }));
    }

    /**
     * Accepts a click only if more than 1000 ms of uptime have passed since the last accepted one.
     * For example, with lastClickTime at 5000, a click at 5600 tests 5000 < 4600, which is false,
     * so it is dropped. A click at 6200 tests 5000 < 5200, which is true, so it is accepted and
     * about 6200 is stored.
     */
    public boolean isClickAllowed() {
        boolean flag = lastClickTime < SystemClock.uptimeMillis() - 1000;
        if (flag) lastClickTime = SystemClock.uptimeMillis();
        return flag;
    }


    /**
     * Requests one native 640x320 ad for the roulette slot, logs the load, receive, show and click
     * stages, and places the ad view in mContainer. onError and onComplete are empty, so a failed
     * request leaves the container as it was.
     */
    public void loadAd() {
        // Stats.
        EventTracker.getInstance(context).logAd("1002", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.rouletteAdId + "", "load");

        // The IMEI variant is used whenever DeviceInfo.getImei returns anything other than "_". It
        // adds the raw IMEI and its RequestSigner.md5 value to the fields both requests share.
        Observable<SSPEntity> observable = DeviceInfo.getImei(context).equals("_") ?
                ApiClient.getConfigService().requestAd(
                        AppConfig.rouletteAdId,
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
                        AppConfig.screenWidth + "",
                        AppConfig.screenHeight + "",
                        DeviceInfo.getMacAddress(context),
                        DeviceInfo.getAndroidId(context),
                        WisewalkApplication.getOaid(),
                        NetworkUtils.getNetworkType(context),
                        "1",
                        AppConfig.latitude + "",
                        AppConfig.longitude + "",
                        DeviceInfo.getCarrierCode(context),
                        RequestSigner.getNonce(),
                        AppConfig.sspToken,
                        System.getProperty("http.agent")
                )
                :
                ApiClient.getConfigService().requestAdWithImei(
                        AppConfig.rouletteAdId,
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
                        AppConfig.screenWidth + "",
                        AppConfig.screenHeight + "",
                        DeviceInfo.getMacAddress(context),
                        DeviceInfo.getImei(context),
                        RequestSigner.md5(DeviceInfo.getImei(context)),
                        DeviceInfo.getAndroidId(context),
                        WisewalkApplication.getOaid(),
                        NetworkUtils.getNetworkType(context),
                        "1",
                        AppConfig.latitude + "",
                        AppConfig.longitude + "",
                        DeviceInfo.getCarrierCode(context),
                        RequestSigner.getNonce(),
                        AppConfig.sspToken,
                        System.getProperty("http.agent")
                );

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }


        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SSPEntity>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(final SSPEntity sspEntity) {

                        // Null is tested first, so size() and get(0) are never reached on a null
                        // list. An empty list or a blank first URL also counts as no ad.
                        if (sspEntity.getAdurl() == null || sspEntity.getAdurl().size() <= 0 || TextUtils.isEmpty(sspEntity.getAdurl().get(0))) {
                            EventTracker.getInstance(context).logAd("1116", "noad", System.currentTimeMillis() + "", null, null, null, null, null, AppConfig.rouletteAdId, sspEntity.getError());


                            // AppConfig.noAdCount is static and counts empty responses across
                            // calls. From the third one on, index 5 of both weight lists is set to
                            // -0.001 and today's date is stored under NO_AD_DATE.
                            if ((++AppConfig.noAdCount) >= 3) {
                                AppConfig.adWeights.set(5, -0.001);
                                AppConfig.adBackupWeights.set(5, -0.001);
                                PrefHelper.setStringPref(context, PrefKeys.NO_AD_DATE, TimeUtil.getToday());
                            }

                            return;
                        }

                        EventTracker.getInstance(context).logAd("1002", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.rouletteAdId + "", "receive");


                        // Inflated without a parent, filled with the image via Glide and the
                        // title, then made the only child of mContainer, replacing any earlier ad.
                        View view = LayoutInflater.from(context).inflate(R.layout.view_roulette_ad, null);
                        Glide.with(context).load(sspEntity.getAdurl().get(0)).into((ImageView) view.findViewById(R.id.ad_image));
                        ((TextView) view.findViewById(R.id.ad_text)).setText(sspEntity.getTitle());
                        binding.mContainer.removeAllViews();
                        binding.mContainer.addView(view);
                        EventTracker.getInstance(context).logAd("1002", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.rouletteAdId + "", "show");


                        // Each impression URL from getPm is reported once after the show event.
                        // The calls are fire-and-forget, and both callbacks are empty.
                        for (String url : sspEntity.getPm()) {
                            ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                }
                            });
                        }

                        // A tap reports each click URL from getCm, then opens the first non-empty
                        // target in the order deep link, landing page, app download URL. The click
                        // is logged even when no target is set.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                for (String url : sspEntity.getCm()) {
                                    ApiClient.getConfigService().reportUrl(url).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {

                                        }
                                    });
                                }


                                // A deep link takes priority over the other two targets, even if
                                // they are also present.
                                if (sspEntity.getDeeplink() != null && !TextUtils.isEmpty(sspEntity.getDeeplink())) {
                                    Uri uri = Uri.parse(sspEntity.getDeeplink());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        // No app handles this deep link, so nothing opens.
                                    }
                                } else if (sspEntity.getLandingpageUrl() != null && !TextUtils.isEmpty(sspEntity.getLandingpageUrl())) {
                                    Uri uri = Uri.parse(sspEntity.getLandingpageUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } else if (sspEntity.getAppDownloadUrl() != null && !TextUtils.isEmpty(sspEntity.getAppDownloadUrl())) {
                                    Uri uri = Uri.parse(sspEntity.getAppDownloadUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                }

                                EventTracker.getInstance(context).logAd("1002", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null, AppConfig.rouletteAdId + "", "click");
                            }
                        });
                    }
                })

        );

    }


}
