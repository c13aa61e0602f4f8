/*
 * Backs a product detail page. The constructor prepares the bound fields and starts a signed
 * request for one product, and the result fills the name, price, sales, stock, a status dot and an
 * image banner. User state arrives through loadUserInfo or onUserChanged, and onBuyClick reads it
 * to choose between a restriction dialog, a login prompt, a coin-shortage dialog or
 * navigator.buyProduct. loadBannerAd separately requests a single ad, inflates it into
 * contentFrame and fires its impression and click report URLs. Every Rx subscription goes into one
 * lazily created CompositeDisposable, and results are delivered on the main thread, where the
 * fields and views are changed.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ProductDetailEntity;
import com.teldero.wisewalk.model.entity.ProductEntity;
import com.teldero.wisewalk.model.entity.SSPEntity;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.PageBannerBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.task.adapter.BannerImageAdapter;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.sleep.observer.ResultObserver;
import app.ads.nav.SearchView;

import java.util.ArrayList;
import java.util.TreeMap;

import evvitra.cn.game.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailViewModel {

    /**
     * Used as the path argument and as the signed "id" parameter of the detail request, and also
     * passed to tracking and to navigator.buyProduct.
     */
    public String productId;
    /**
     * Null until the first detail request succeeds. onBuyClick treats null as unknown and skips
     * both the coin comparison and the exchangeable check.
     */
    public ProductEntity product;
    public ObservableField<String> productName;
    public ObservableField<String> priceText;
    public ObservableField<String> salesText;
    public ObservableField<String> stockText;
    /**
     * Set to the green or gray dot drawable, depending on whether the loaded product is
     * exchangeable.
     */
    public ObservableField<Drawable> statusIcon;
    /**
     * Created by whichever request runs first. loadProduct, loadBannerAd and loadUserInfo each
     * repeat the null check, so they can be called in any order.
     */
    public CompositeDisposable disposables;
    public Context context;
    public PageBannerBinding binding;
    public SearchView navigator;
    /**
     * These four fields hold View visibility constants (VISIBLE, INVISIBLE, GONE) for the layout's
     * state panels.
     */
    public ObservableField<Integer> loadingVisibility;
    public ObservableField<Integer> contentVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> errorVisibility;
    /**
     * Only the coin-shortage dialog is kept here; the restricted-user dialog stays a local
     * variable.
     */
    public AlertDialog dialog;
    /**
     * Null until loadUserInfo succeeds or onUserChanged is called. Any failure callback of
     * loadUserInfo sets it back to null.
     */
    public UserEntity user;

    /**
     * initObservables must run before loadProduct, because loadProduct calls set on
     * loadingVisibility at once; in the other order that field would still be null. User info and
     * the banner ad are not requested here.
     */
    public ProductDetailViewModel(SearchView itemView, Context context, PageBannerBinding binding, String productId) {
        this.context = context;
        this.navigator = itemView;
        this.binding = binding;
        this.productId = productId;
        initObservables();
        loadProduct();
    }

    /**
     * Allocates every bound field. The starting state hides loading, content and error, and leaves
     * the empty panel INVISIBLE, so it still takes its layout space.
     */
    public final void initObservables() {
        loadingVisibility = new ObservableField<>();
        contentVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        errorVisibility = new ObservableField<>();
        productName = new ObservableField<>();
        priceText = new ObservableField<>();
        salesText = new ObservableField<>();
        stockText = new ObservableField<>();
        statusIcon = new ObservableField<>();
        loadingVisibility.set(View.GONE);
        contentVisibility.set(View.GONE);
        errorVisibility.set(View.GONE);
        emptyVisibility.set(View.INVISIBLE);
        // The strike-through flag is OR-ed into the existing paint flags, so flags already set on
        // titleText, such as anti-aliasing, are kept.
        binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    /**
     * Asks the navigator to refresh and then reissues the request. Each retry adds one more
     * disposable to the same composite.
     */
    public void onRetryClick(View view){
        navigator.refreshPage();
        loadProduct();
    }

    /**
     * Shows loading first. A TreeMap keeps its keys sorted, so the map handed to
     * RequestSigner.sign always has the same key order.
     */
    public final void loadProduct() {
        loadingVisibility.set(View.VISIBLE);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", productId);
        // The product id is sent twice: as a direct argument and inside the signed parameter map.
        Observable<BaseEntity<ProductDetailEntity>> objectObservable = ApiClient.getNoticeService().getProductDetail(productId, RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(objectObservable.subscribeOn(Schedulers.io())        // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())   // 回到主线程去处理请求结果
                .subscribeWith(new ResultObserver<ProductDetailEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<ProductDetailEntity> productDetailEntityBaseEntity) {
                        // Expects both the data and its product to be present; all the fields
                        // below are read from that one product.
                        ProductDetailEntity data = productDetailEntityBaseEntity.getData();
                        product = data.getProduct();
                        productName.set(data.getProduct().getTitle());
                        // Each text joins a number with a unit string read from the application
                        // context's resources. For example, a price of 12 becomes "12" followed by
                        // that unit text.
                        priceText.set(data.getProduct().getPrice() + WisewalkApplication.getAppContext().getResources().getString(R.string.yuan));
                        salesText.set(data.getProduct().getAmount() + WisewalkApplication.getAppContext().getResources().getString(R.string.coins));
                        stockText.set(data.getProduct().getStock() + WisewalkApplication.getAppContext().getResources().getString(R.string.jian));
                        // The exchangeable flag alone chooses the dot drawable.
                        if(data.getProduct().isExchangeable()){
                            statusIcon.set(context.getResources().getDrawable(R.drawable.green_dot));
                        }else{
                            statusIcon.set(context.getResources().getDrawable(R.drawable.gray_dot));
                        }
                        // The running banner is stopped before a new adapter is installed, so a
                        // reload does not leave the earlier loop going.
                        binding.bannerView.stop();
                        setupBanner(data.getProduct().getPics());
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.GONE);
                        errorVisibility.set(View.VISIBLE);
                    }

                    @Override
                    public void onError(String code, int message) {
                        // Every failure callback ends in the same state: loading hidden, so the
                        // spinner does not stay up, empty panel shown and error panel INVISIBLE.
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        errorVisibility.set(View.INVISIBLE);
                    }

                    @Override
                    public void onErrorToken() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        errorVisibility.set(View.INVISIBLE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        errorVisibility.set(View.INVISIBLE);
                        // Besides the shared failure state, a double login also asks the navigator
                        // to show its notice.
                        navigator.showDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        errorVisibility.set(View.INVISIBLE);
                    }

                    @Override
                    public void onOldUser() {
                        loadingVisibility.set(View.GONE);
                        contentVisibility.set(View.GONE);
                        emptyVisibility.set(View.VISIBLE);
                        errorVisibility.set(View.INVISIBLE);
                    }
                }));

    }

    /**
     * The tap is tracked before any check, so it is recorded whatever happens next. The checks run
     * in this order: restricted user, missing token, too few coins, product not exchangeable, and
     * then the purchase.
     */
    public void onBuyClick(View v){
        EventTracker.getInstance(context).track("1002", "bbw_fl", System.currentTimeMillis() + "", null, productId, null, null, null);
        // Applies only once a user has been loaded; with a null user the code goes straight to the
        // token check.
        if(user != null && user.isRestricted()){
            final AlertDialog builder = new AlertDialog.Builder(context, R.style.warnning_dialog).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_contact_layout, null);
            TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
            titleTv.setText(R.string.restricted_user);
            final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
            final Button okBtn = (Button) view.findViewById(R.id.btn_ok);
            // AlertDialog installs its own content when it is first shown, so the custom view is
            // set after show(); set before show() it would be replaced.
            builder.show();
            // Back presses and outside touches no longer close the dialog, so only the two buttons
            // dismiss it.
            builder.setCancelable(false);
            builder.setContentView(view);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigator is told first, and the dialog is dismissed afterwards.
                    navigator.confirmRestricted();
                    builder.dismiss();
                }
            });

            // The window exists once the dialog is shown. Its width is fixed at 320dp, converted
            // to pixels by DeviceUtil.dpToPx, and its height wraps the content.
            Window window = builder.getWindow();
            window.setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            // The token defaults to an empty string, and both null and empty count as logged out.
            String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
            if(token == null || "".equals(token)){
                navigator.showLoginPrompt();
            }else{
                // Runs only when both product and user are known. For example, an amount of 500
                // with 300 coins opens this dialog, while 300 against 300 is not greater and goes
                // on to the purchase path.
                if(product != null && user != null && product.getAmount() > user.getCoin()){
                    dialog = new AlertDialog.Builder(context)
                            .setIcon(R.drawable.warnning)
                            .setMessage(R.string.coins_not_enough)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener(){

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The dialog is dismissed before confirmPurchase runs, so it
                                    // is no longer on screen when the navigator takes over.
                                    navigator.confirmPurchase();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                    dialog.show();
                    dialog.setCancelable(false);
                    // getButton returns a button only after the dialog has been shown, which is
                    // why the colours are applied after show().
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.blue));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.grey));
                }else {
                    // A product that is known not to be exchangeable makes the tap do nothing. A
                    // product that has not loaded yet still reaches buyProduct.
                    if(product != null && !product.isExchangeable()){
                        return;
                    }
                    navigator.buyProduct(productId);
                }
            }
        }
    }

    /**
     * Installs the adapter, a 5000 ms (five-second) auto-scroll, a circle indicator, and then
     * starts the banner. The click listener captures the same list that was given to the adapter.
     */
    public final void setupBanner(final ArrayList<String> images) {
        binding.bannerView
                .setAdapter(new BannerImageAdapter(images))
                .setLoopTime(5000)
                .setIndicator(new CircleIndicator(context))
                .start();

        binding.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Forwards a click only when the position is inside the list. With three images,
                // position 3 is ignored, and a null list forwards nothing.
                if (images != null && images.size() > position) {
                    navigator.onBannerSelected(images, position);
                }
            }
        });
    }

    /**
     * Expects a non-null user, since isActive is called on it. The check-in prompt appears only
     * for an active user who has not checked in today according to PrefHelper.
     */
    public void onUserChanged(UserEntity user){
        this.user = user;
        if(user.isActive() && !PrefHelper.isCheckedInToday(context)) {
            navigator.showCheckIn();
        }
    }

    /**
     * Records the "load" stage first, then builds the ad request from device and app details plus
     * a fresh nonce from RequestSigner.getNonce.
     */
    public void loadBannerAd(){
        EventTracker.getInstance(context).trackEvent("1005", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null
                , AppConfig.adSlotId + "", "load");
        Observable<SSPEntity> sspEntityObservable = null;
        // When DeviceInfo.getImei returns "_", the request without IMEI is used. Otherwise
        // requestAdWithImei also sends the IMEI and its MD5 hash.
        if(DeviceInfo.getImei(context).equals("_")){
            sspEntityObservable = ApiClient.getConfigService()
                    .requestAd(AppConfig.adSlotId,"native", "640x320", "0", DeviceInfo.getLanguage(),"ANDROID", DeviceInfo.getModel(), DeviceInfo.getAndroidVersion()
                            ,DeviceInfo.getBrand(),context.getPackageName(),DeviceInfo.getAppLabel(context),DeviceInfo.getAppVersionName(context),"Y", AppConfig.adWidth + ""
                            , AppConfig.adHeight +""
                            , DeviceInfo.getMacAddress(context), DeviceInfo.getAndroidId(context), WisewalkApplication.getOaid(), NetworkUtils.getNetworkType(context), "1"
                            , AppConfig.latitude + "", AppConfig.longitude + "", DeviceInfo.getCarrierCode(context), RequestSigner.getNonce(), AppConfig.appKey, System.getProperty("http.agent"));
        }else{
            sspEntityObservable = ApiClient.getConfigService()
                    .requestAdWithImei(AppConfig.adSlotId,"native", "640x320", "0", DeviceInfo.getLanguage(),"ANDROID", DeviceInfo.getModel(), DeviceInfo.getAndroidVersion()
                            ,DeviceInfo.getBrand(),context.getPackageName(),DeviceInfo.getAppLabel(context),DeviceInfo.getAppVersionName(context),"Y", AppConfig.adWidth + ""
                            , AppConfig.adHeight +""
                            , DeviceInfo.getMacAddress(context), DeviceInfo.getImei(context), RequestSigner.md5(DeviceInfo.getImei(context)), DeviceInfo.getAndroidId(context), WisewalkApplication.getOaid()
                            , NetworkUtils.getNetworkType(context), "1", AppConfig.latitude + "", AppConfig.longitude + "", DeviceInfo.getCarrierCode(context), RequestSigner.getNonce(), AppConfig.appKey, System.getProperty("http.agent"));
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // One subscription handles the single SSPEntity response on the main thread, where the
        // views below are changed.
        disposables.add(sspEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SSPEntity>() {
            @Override
            public void onNext(final SSPEntity sspEntity) {
                // An ad is usable only if its URL list is non-null and non-empty and its first
                // entry is not empty; only that first URL is loaded into the image.
                if (sspEntity.getAdurl() != null && sspEntity.getAdurl().size() > 0 && !TextUtils.isEmpty(sspEntity.getAdurl().get(0))) {
                    // The receive, show and click stages are logged with the same event arguments
                    // and differ only in the last one.
                    EventTracker.getInstance(context).trackEvent("1005", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null
                            , AppConfig.adSlotId + "", "receive");
                    View bannerAdView = LayoutInflater.from(context).inflate(R.layout.hotel_banner_ad_layout, null);
                    ImageView adImageView = (ImageView)bannerAdView.findViewById(R.id.adImageView);
                    Glide.with(context).load(sspEntity.getAdurl().get(0)).into(adImageView);
                    TextView tagText = (TextView)bannerAdView.findViewById(R.id.tagText);
                    tagText.setText(sspEntity.getTitle());
                    // Clearing contentFrame first means repeated loads leave only one ad in the
                    // frame.
                    binding.contentFrame.removeAllViews();
                    binding.contentFrame.addView(bannerAdView);
                    EventTracker.getInstance(context).trackEvent("1005", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null
                            , AppConfig.adSlotId + "", "show");
                    // Each impression URL is requested asynchronously through Retrofit's enqueue,
                    // and both the responses and the failures are ignored.
                    for(String showUrl : sspEntity.getPm()){
                        ApiClient.getConfigService().reportUrl(showUrl).enqueue(new retrofit2.Callback<String>() {
                            @Override
                            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {

                            }

                            @Override
                            public void onFailure(retrofit2.Call<String> call, Throwable t) {

                            }
                        });
                    }
                    bannerAdView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Click-report URLs are fired first, then the ad target is opened,
                            // with the same ignored callbacks.
                            for(String url : sspEntity.getCm()){
                                ApiClient.getConfigService().reportUrl(url).enqueue(new retrofit2.Callback<String>() {
                                    @Override
                                    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                                    }

                                    @Override
                                    public void onFailure(retrofit2.Call<String> call, Throwable t) {

                                    }
                                });
                            }
                            try {
                            // Only the first non-empty target is opened, in this order: deeplink,
                            // then landing page, then download URL. If none is set, nothing opens,
                            // but the click is still tracked.
                            if (sspEntity.getDeeplink() != null && !TextUtils.isEmpty(sspEntity.getDeeplink())) {
                                Uri uri = Uri.parse(sspEntity.getDeeplink());
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                context.startActivity(intent);
                            } else if(sspEntity.getLandingpageUrl() != null && !TextUtils.isEmpty(sspEntity.getLandingpageUrl())) {
                                Uri uri = Uri.parse(sspEntity.getLandingpageUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                context.startActivity(intent);
                            }else if(sspEntity.getAppDownloadUrl() != null && !TextUtils.isEmpty(sspEntity.getAppDownloadUrl())){
                                Uri uri = Uri.parse(sspEntity.getAppDownloadUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                context.startActivity(intent);
                            }
                            } catch (ActivityNotFoundException e) {
                                // No installed app can open this target; nothing is opened.
                            }
                            // This call comes after the try/catch, so the click is logged even
                            // when no activity could handle the target.
                            EventTracker.getInstance(context).trackEvent("1005", "bbw_ad_tp", System.currentTimeMillis() + "", "xs", "banner", null, null, null
                                    , AppConfig.adSlotId + "", "click");
                        }
                    });

                }else{
                    // Without a usable ad, a separate no-ad event records the server's error
                    // value. The counter lives in AppConfig, so it is shared by all instances.
                    EventTracker.getInstance(context).trackEvent("1116", "noad", System.currentTimeMillis() + "", null, null, null,null,null,
                            AppConfig.adSlotId, sspEntity.getError());
                    // The counter is not reset here, so after the third empty response each later
                    // one rewrites the same values and the same date.
                    AppConfig.noAdCount++;
                    // 无广告累计 3 次后将该位置的 ecpm 置为负值并记录日期
                    if (AppConfig.noAdCount >= 3){
                        AppConfig.ecpmA.set(5, -0.001);
                        AppConfig.ecpmB.set(5, -0.001);
                        PrefHelper.setStringPref(context, PrefKeys.NO_AD_DATE, TimeUtil.getToday());
                    }
                }
            }

            // A failed ad request is dropped: contentFrame is left unchanged and nothing is
            // retried or logged.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Skips the request when no token is stored. The signed parameter map is empty, so only the
     * signature itself is sent.
     */
    public void loadUserInfo(){
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
        if(token != null && !"".equals(token)) {
            TreeMap<String, String> params = new TreeMap<>();
            Observable<BaseEntity<UserEntity>> objectObservable = ApiClient.getUserService().getUserInfo(RequestSigner.sign(params));
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(objectObservable.subscribeOn(Schedulers.io())        // 在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())   // 回到主线程去处理请求结果
                    .subscribeWith(new ResultObserver<UserEntity>() {
                        @Override
                        public void onSuccess(BaseEntity<UserEntity> userEntityBaseEntity) {
                            final UserEntity user = userEntityBaseEntity.getData();
                            // The response is saved in UserCache and the sync date is written
                            // before the field is updated.
                            UserCache.getInstance(context.getApplicationContext()).setUser(user);
                            PrefHelper.setStringPref(context, PrefKeys.USER_SYNC_DATE, TimeUtil.getToday());
                            // The field takes the object read back from UserCache rather than the
                            // raw response value, and then onUserChanged runs with it.
                            ProductDetailViewModel.this.user = UserCache.getInstance(context.getApplicationContext()).getUser();
                           onUserChanged(ProductDetailViewModel.this.user);
                        }

                        @Override
                        public void onError(String code, int message) {
                            // Clearing the user makes onBuyClick skip both the restriction check
                            // and the coin check on the next tap.
                            user = null;
                        }

                        @Override
                        public void onErrorToken() {
                            user = null;
                        }

                        @Override
                        public void onDoubleLogin() {
                            user = null;
                            // Besides clearing the user, a double login also asks the navigator to
                            // show its notice.
                            navigator.showDoubleLogin();
                        }

                        @Override
                        public void onDelUser() {
                            user = null;
                        }

                        @Override
                        public void onOldUser() {
                            user = null;
                        }
                    }));
        }
    }

}
