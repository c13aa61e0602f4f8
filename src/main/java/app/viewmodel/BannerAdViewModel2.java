/*
 * Fills a banner-style layout with reward figures and text, then fetches one native ad from a
 * remote ad service and places it into that layout. The constructor picks one of two arrangements
 * from isBottomBanner. The bottomBanner field it stores later decides which frame loadBanner
 * fills, so the two agree. loadBanner builds a request carrying device and app details, runs it on
 * an I/O thread and handles the reply on the main thread. It logs load, receive, show and click
 * events through EventTracker, and replies without an ad raise a failure counter shared through
 * AppConfig.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.StreamerLayoutBinding;
import app.net.ApiClient;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.TargetView;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.SSPEntity;


import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class BannerAdViewModel2 {

    /**
     * Receives the close, back and home clicks; the view model only forwards them.
     */
    public TargetView navigator;
    /**
     * Layout whose panels and frames the constructor shows or hides; loadBanner later puts the ad
     * view into its leftFrame or rightFrame.
     */
    public StreamerLayoutBinding binding;
    /**
     * Created on the first loadBanner call; every later call adds one more request subscription to
     * it.
     */
    public CompositeDisposable disposables;
    /**
     * Created by initObservables and filled by the constructor: bottom mode sets only pointsText
     * and approxMoneyText, and the other mode sets all the rest except those two.
     */
    public ObservableField<String> titleText;
    public ObservableField<String> priceText;
    public ObservableField<String> pointsText;
    public ObservableField<String> approxMoneyText;
    public ObservableField<String> totalText;
    public ObservableField<String> descriptionText;
    public ObservableField<Integer> badgeVisibility;
    public ObservableField<Integer> arrowVisibility;
    public Context context;
    /**
     * Passed unchanged as the source argument of the load, receive, show and click events; the
     * no-ad event sends null there instead.
     */
    public String source;
    /**
     * Kept so that loadBanner puts the ad into rightFrame when true and into leftFrame otherwise,
     * matching the frame the constructor left visible.
     */
    public boolean bottomBanner;

    /**
     * adReward and adSurcharge are divided by 10000 to give a two-decimal figure shown next to the
     * yuan string; the boolean flags only matter in the non-bottom mode.
     */
    public BannerAdViewModel2(TargetView navigator, StreamerLayoutBinding binding, Context context,
             int adReward, int adSurcharge, String adTitle, boolean isBadgeVisible, boolean isHighlighted,
                       boolean isArrowVisible, String adDesc, boolean isBottomBanner, String actualSource) {

        this.context = context;
        source = actualSource;
        this.navigator = navigator;
        this.binding = binding;

        bottomBanner = isBottomBanner;

        // Must run before the branches below, which call set on these fields and would throw
        // NullPointerException if the fields were still null.
        initObservables();

        // Bottom mode shows rightPanel and rightFrame and hides footerPanel and leftFrame; the
        // other mode does the reverse and also fills the title, badge, arrow and description
        // fields.
        if (isBottomBanner) {

            binding.footerPanel.setVisibility(View.GONE);
            binding.rightPanel.setVisibility(View.VISIBLE);
            binding.leftFrame.setVisibility(View.GONE);
            binding.rightFrame.setVisibility(View.VISIBLE);
            pointsText.set("" + adReward);
            DecimalFormat df = new DecimalFormat("0.00");
            // For adReward 2500, 2500 / 10000 gives 0.25, which is formatted as "0.25"; the float
            // cast keeps the fraction that integer division would drop to 0.
            String price = df.format(((float) adReward) / 10000f);
            // This local variable shadows the priceText field, so the field stays unset in bottom
            // mode; the built text ends with a closing parenthesis after the yuan string.
            String priceText = "≈" + price + context.getResources().getString(R.string.yuan) + ")";
            approxMoneyText.set(priceText);

        } else {

            // Setting a LinearInterpolator overrides any easing in the animation resource, so the
            // logo turns at a constant rate.
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_ad_logo_anim);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            binding.logoImage.startAnimation(rotate);

            binding.footerPanel.setVisibility(View.VISIBLE);
            binding.rightPanel.setVisibility(View.GONE);
            binding.leftFrame.setVisibility(View.VISIBLE);
            binding.rightFrame.setVisibility(View.GONE);

            priceText.set("" + adReward + context.getResources().getString(R.string.pins));
            // For adSurcharge 12345, 1.2345 formats as "1.23", so the total reads "12345≈1.23"
            // followed by the yuan string.
            String price = new DecimalFormat("0.00").format(((float) adSurcharge) / 10000f);
            totalText.set("" + adSurcharge + "≈" + price + context.getResources().getString(R.string.yuan));

            binding.avatarImage.setVisibility(View.VISIBLE);
            // The snow avatar is the default; the badge branches below may replace it with the
            // dark or light head image.
            binding.avatarImage.setImageResource(R.mipmap.avatar_snow);
            if (adTitle != null)
                titleText.set(adTitle);

            // A true isBadgeVisible sets the badge to GONE and shows the dark head; isHighlighted
            // is checked only when isBadgeVisible is false.
            if (isBadgeVisible) {

                badgeVisibility.set(View.GONE);
                binding.avatarImage.setImageResource(R.mipmap.avatar_head_dark);

            } else if (isHighlighted) {
                binding.avatarImage.setImageResource(R.mipmap.avatar_head_light);

                // The badge is shown and its left panel is scaled only for a non-null, non-empty
                // title; otherwise the badge is GONE.
                if (adTitle != null && !adTitle.equals("")) {
                    badgeVisibility.set(View.VISIBLE);

                    // Apply the scale animation to the badge when it's displayed
                    ScaleAnimation rightPanelScaleAnim = (ScaleAnimation) AnimationUtils
                            .loadAnimation(context, R.anim.right_panel_scale_anim);
                    binding.leftPanel.startAnimation(rightPanelScaleAnim);

                } else
                    badgeVisibility.set(View.GONE);
            } else {

                // Same badge rule as the highlighted branch, but the snow avatar set above is
                // kept.
                if (adTitle != null && !adTitle.equals("")) {
                    badgeVisibility.set(View.VISIBLE);

                    // Apply the scale animation to the badge when it's displayed
                    ScaleAnimation rightPanelScaleAnim = (ScaleAnimation) AnimationUtils
                            .loadAnimation(context, R.anim.right_panel_scale_anim);
                    binding.leftPanel.startAnimation(rightPanelScaleAnim);

                } else
                    badgeVisibility.set(View.GONE);
            }

            // Because equals is called on the resource string, a null adTitle gives INVISIBLE
            // instead of throwing; INVISIBLE keeps the arrow's layout space.
            if (context.getResources().getString(R.string.rate_online).equals(adTitle))
                arrowVisibility.set(View.VISIBLE);
            else
                arrowVisibility.set(View.INVISIBLE);

            // Applied after the avatar choices above, so a true isArrowVisible overrides them by
            // hiding the avatar; arrowVisibility itself depends only on the title check.
            if (isArrowVisible) {

                // Show the background image instead of the avatar image
                binding.backgroundImage.setVisibility(View.VISIBLE);
                binding.avatarImage.setVisibility(View.GONE);
            }

            // Add a pre-text and a post-text to the ad description
            String descriptionTextMod = context.getResources().getString(R.string.to_click_on) + adDesc +
                    context.getResources().getString(R.string.to_get_pins);
            // A null adDesc is concatenated as the text "null" between the two resource strings.
            descriptionText.set(descriptionTextMod);
        }

        // Hide the close button for two seconds
        binding.closeButton.setVisibility(View.INVISIBLE);
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, such as the main thread; after 2000 ms the close button
        // becomes visible.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                binding.closeButton.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }


    /**
     * The click handlers only forward to the navigator and change no state here.
     */
    public void onCloseClick(View view) {

        navigator.close();
    }

    public void onBackClick(View view) {

        navigator.back();
    }

    public void onHomeClick(View view) {

        navigator.goHome();
    }

    /**
     * Each call sends a new request and adds its subscription to disposables; replies are handled
     * on the main thread because the handlers touch views.
     */
    public void loadBanner() {


        // Send an event to track ad loading
        EventTracker.getInstance(this.context).logEvent(
                "1007",
                "bbw_ad_tp",
                "" + System.currentTimeMillis(),
                "xs",
                "banner",
                null,
                null,
                source,
                "" +  AppConfig.adSlotId,
                "load");

        Observable<SSPEntity> observable;
        // An IMEI of "_" selects the request variant without IMEI fields; any other value is sent
        // as it is, together with its MD5 hash from RequestSigner.
        String imei = DeviceInfo.getImei(context);
        if(imei.equals("_")) {
            // Both variants send the same slot, "native" format, "640x320" size, device, screen,
            // paging, nonce and client key values; they differ only in the IMEI pair.
            observable = ApiClient.getConfigService().requestAd(
                    AppConfig.adSlotId,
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
                    "" + AppConfig.screenWidth,
                    "" + AppConfig.screenHeight,
                    DeviceInfo.getMacAddress(context),
                    DeviceInfo.getAndroidId(context),
                    WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context),
                    "1",
                    "" + AppConfig.pageNo,
                    "" + AppConfig.pageSize,
                    DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(),
                    AppConfig.cliKey,
                    System.getProperty("http.agent"));
        }else {
            observable = ApiClient.getConfigService().requestAdWithImei(
                    AppConfig.adSlotId,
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
                    "" + AppConfig.screenWidth,
                    "" + AppConfig.screenHeight,
                    DeviceInfo.getMacAddress(context),
                    DeviceInfo.getImei(context),
                    RequestSigner.md5(DeviceInfo.getImei(context)),
                    DeviceInfo.getAndroidId(context),
                    WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context),
                    "1",
                    "" + AppConfig.pageNo,
                    "" + AppConfig.pageSize,
                    DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(),
                    AppConfig.cliKey,
                    System.getProperty("http.agent"));
        }

        // Lazy creation lets loadBanner be called without separate setup; the same container then
        // holds every later subscription.
        if (disposables == null) disposables = new CompositeDisposable();
        // Network work runs on the I/O scheduler, and onNext runs on the main thread, which view
        // inflation, Glide and the frame updates need.
        disposables.add(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<SSPEntity>() {

                            @Override
                            public void onNext(final SSPEntity result) {
                                // A reply counts as an ad only when its adurl list exists, is
                                // non-empty and has a non-empty first entry; only that first image
                                // is used.
                                if (result.getAdurl() != null && result.getAdurl().size() != 0 &&
                                        !TextUtils.isEmpty(result.getAdurl().get(0))) {

                                    // Send an event to track ad receiving
                                    EventTracker.getInstance(BannerAdViewModel2.this.context).logEvent(
                                            "1007",
                                            "bbw_ad_tp",
                                            "" + System.currentTimeMillis(),
                                            "xs",
                                            "banner",
                                            null,
                                            null,
                                            source,
                                            "" + AppConfig.adSlotId,
                                            "receive");

                                    // Inflating with a null parent gives a detached view whose
                                    // root layout params are ignored; addView below attaches it.
                                    View view = LayoutInflater.from(context).inflate(R.layout.streamer_bar_layout, null);

                                    Glide.with(context).load(result.getAdurl().get(0)).into((ImageView) view.findViewById(R.id.streamer_bar_layout_image));
                                    ((TextView) view.findViewById(R.id.streamer_bar_layout_title)).setText(result.getTitle());

                                    // Calling removeAllViews first means repeated loadBanner calls
                                    // replace the previous ad instead of stacking views.
                                    if (bottomBanner) {
                                        binding.rightFrame.removeAllViews();
                                        binding.rightFrame.addView(view);
                                    } else {
                                        binding.leftFrame.removeAllViews();
                                        binding.leftFrame.addView(view);
                                    }

                                    // Send an event to track ad showing
                                    EventTracker.getInstance(BannerAdViewModel2.this.context).logEvent(
                                            "1007",
                                            "bbw_ad_tp",
                                            "" + System.currentTimeMillis(),
                                            "xs",
                                            "banner",
                                            null,
                                            null,
                                            source,
                                            "" +  AppConfig.adSlotId,
                                            "show");

                                    // Call all impression tracking URLs
                                    for (String url : result.getPm()) {
                                        // Impression URLs are reported after the view is attached
                                        // and the show event is logged; replies and failures are
                                        // ignored, so a failed report is neither retried nor
                                        // logged.
                                        ApiClient.getConfigService().reportUrl(url)
                                                .enqueue(new Callback<String>() {

                                                    @Override
                                                    public void onFailure(Call<String> call, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onResponse(Call<String> call, Response<String> response) {
                                                    }
                                                });
                                    }

                                    // Clicking on the ad opens its link
                                    view.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            // Call all click tracking URLs
                                            for (String url : result.getCm()) {
                                                // Click URLs are reported before any link opens, and
                                                // their outcome is ignored just like the
                                                // impressions.
                                                ApiClient.getConfigService().reportUrl(url)
                                                        .enqueue(new Callback<String>() {

                                                            @Override
                                                            public void onFailure(Call<String> call, Throwable t) {
                                                            }

                                                            @Override
                                                            public void onResponse(Call<String> call, Response<String> response) {
                                                            }
                                                        });
                                            }

                                            // If deep link is available, open it
                                            if (result.getDeeplink() != null && !TextUtils.isEmpty(result.getDeeplink())) {
                                                // Links are tried in this order: deep link, then app
                                                // download URL, then landing page, and only the
                                                // first non-empty one opens. If no app handles the
                                                // deep link, the ActivityNotFoundException is
                                                // swallowed and the click event below is still
                                                // logged.
                                                Uri uri = Uri.parse(result.getDeeplink());
                                                Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                                                try {
                                                    context.startActivity(launchIntent);
                                                } catch (ActivityNotFoundException e) {
                                                }
                                            }
                                            // Otherwise if click URL is available, open it.
                                            else if (result.getAppDownloadUrl() != null && !TextUtils.isEmpty(result.getAppDownloadUrl())) {
                                                Uri uri = Uri.parse(result.getAppDownloadUrl());
                                                Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                                                context.startActivity(launchIntent);
                                            }
                                            // Otherwise if landing URL is available, open it.
                                            else if (result.getLandingpageUrl() != null && !TextUtils.isEmpty(result.getLandingpageUrl())) {
                                                Uri uri = Uri.parse(result.getLandingpageUrl());
                                                Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                                                context.startActivity(launchIntent);
                                            }

                                            // Send an event to track ad clicking
                                            EventTracker.getInstance(BannerAdViewModel2.this.context).logEvent(
                                                    "1007",
                                                    "bbw_ad_tp",
                                                    "" + System.currentTimeMillis(),
                                                    "xs",
                                                    "banner",
                                                    null,
                                                    null,
                                                    source,
                                                    "" + AppConfig.adSlotId,
                                                    "click");
                                                }
                                    });
                                } else {

                                    // Send an event to track that no ad was returned
                                    EventTracker.getInstance(BannerAdViewModel2.this.context).logEvent(
                                            "1116",
                                            "noad",
                                            "" + System.currentTimeMillis(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            AppConfig.adSlotId,
                                            result.getError());
                                    // failCount is static in AppConfig, so every banner instance
                                    // adds to the same count; onError does not increment it, so
                                    // only replies without a usable ad count.
                                    AppConfig.failCount ++;

                                    // Once the count reaches 3, every later empty reply repeats
                                    // these writes: index 5 of both rate tables becomes -0.001,
                                    // and today's date from TimeUtil is saved under adFailDate.
                                    if(AppConfig.failCount >= 3){
                                        AppConfig.rateTableA.set(5, -0.001);
                                        AppConfig.rateTableB.set(5, -0.001);
                                        PrefHelper.setStringPref(BannerAdViewModel2.this.context, PrefKeys.adFailDate, TimeUtil.getToday());
                                    }
                                }
                            }

                            // Request errors end the subscription silently, with no event logged
                            // and no change to failCount.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }


    /**
     * The constructor calls this before any set. Calling it again would replace every field with a
     * fresh empty ObservableField, so values set earlier would no longer be reachable through
     * these fields.
     */
    public final void initObservables() {

        titleText = new ObservableField<>();
        priceText = new ObservableField<>();
        pointsText = new ObservableField<>();
        approxMoneyText = new ObservableField<>();
        totalText = new ObservableField<>();
        badgeVisibility = new ObservableField<>();
        arrowVisibility = new ObservableField<>();
        descriptionText = new ObservableField<>();
    }

}
