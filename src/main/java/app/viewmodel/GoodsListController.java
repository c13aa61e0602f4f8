/*
 * Drives a goods feed screen: it loads paged goods, a scrolling text ticker of order-log lines and
 * a sponsored banner, and keeps a set of observable visibility flags in step with the results.
 * refresh starts two independent requests, page 1 of the goods and the order log, which can finish
 * in either order. For that reason both success handlers check the other's state before starting
 * the ticker. Further pages load when the list scrolls to its last item. All requests share one
 * lazily created CompositeDisposable, and their results are handled on the main thread before they
 * touch the binding or the navigator.
 */
package app.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GoodEntity;
import com.teldero.wisewalk.model.entity.GoodListEntity;
import com.teldero.wisewalk.model.entity.OrderLogEntity;
import com.teldero.wisewalk.model.entity.SSPEntity;
import com.teldero.wisewalk.view.components.CustomImageView;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.StreamerFeedBinding;
import app.net.ApiClient;
import app.task.adapter.GoodAdapter;
import app.util.DeviceInfo;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.DialogView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evvitra.cn.game.R;

/**
 * Expects the constructor to run on a thread with a Looper, because the ticker's Handler binds to
 * the constructing thread and the ticker text is set there.
 */
public class GoodsListController {
    private DialogView navigator;
    /**
     * Last page number that loaded successfully; the scroll listener requests currentPage + 1.
     */
    private int currentPage = 0;
    private GoodAdapter adapter;
    /**
     * True when the last response reported more total pages than currentPage, which enables
     * loading the next page on scroll.
     */
    private boolean hasMore = false;
    /**
     * Set by the scroll listener before a next-page request and cleared in doFinally, so only one
     * next-page load runs at a time.
     */
    private boolean loadingMore = false;
    private CustomImageView bannerImage = null;
    /**
     * Created on the constructing thread; ticks from the Timer thread are posted through it so the
     * switcher is updated on that thread.
     */
    private Handler handler;
    //标题轮播
    private ArrayList<String> marqueeTexts;
    /**
     * The ticker task and timer are created together in startMarquee and cancelled and cleared
     * together in stopMarquee.
     */
    private TimerTask marqueeTask;
    private Timer marqueeTimer;
    /**
     * Running counter taken modulo the text count, so the ticker cycles through the texts in
     * order.
     */
    private int marqueeIndex;
    private Context context;
    //显示loading界面，即进度条效果
    public ObservableField<Integer> loadingVisibility;
    //显示暂无商品界面
    public ObservableField<Integer> emptyVisibility;
    /**
     * Success sets this GONE and errorVisibility VISIBLE, while the failure paths with no loaded
     * goods set the opposite pair.
     */
    public ObservableField<Integer> contentVisibility;
    public ObservableField<Integer> errorVisibility;
    private GoodListEntity lastResponse;
    /**
     * Created on first use by whichever loader runs first and shared by all three requests.
     */
    private CompositeDisposable disposables;
    private StreamerFeedBinding binding;
    /**
     * Null until the first page succeeds; the failure handlers use null as the sign that nothing
     * was ever shown.
     */
    private ArrayList<GoodEntity> goods;

    /**
     * 初始化
     */
    public GoodsListController(DialogView ds, Context context, StreamerFeedBinding binding, GoodAdapter headerBinder) {
        this.context = context;
        navigator = ds;
        this.binding = binding;

        // Each view the switcher creates is a single-line, ellipsized 12sp blue text filling its
        // parent, so long order-log lines are cut at the end rather than wrapping.
        binding.tipSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(context);
                t.setTextSize(12);
                t.setSingleLine();
                t.setLines(1);
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setTextColor(context.getResources().getColor(R.color.blue));
                t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                t.setLayoutParams(layoutParams);
                return t;
            }
        });

        // The adapter must be assigned before initViews, which gives it the banner header.
        this.adapter = headerBinder;

        handler = new Handler();
        // Creates the visibility fields, so they are null until this call returns and the
        // constructor must finish before refresh is used.
        initViews();
    }

    /**
     * 停止标题轮播
     */
    public void stopMarquee(){
        // Both references are cleared because a cancelled Timer or TimerTask cannot be scheduled
        // again; startMarquee then builds fresh ones.
        if(marqueeTimer != null){
            marqueeTimer.cancel();
            marqueeTimer = null;
        }

        if(marqueeTask != null){
            marqueeTask.cancel();
            marqueeTask = null;
        }
    }

    //开始轮播
    public void startMarquee(){

        // An existing task is reused as it is, so callers that want new texts and a restart from
        // the first line call stopMarquee first.
        if(marqueeTask == null) {

            // With no texts or no binding nothing is created, so a later call once texts exist can
            // still start the ticker.
            if (marqueeTexts == null || marqueeTexts.size() <= 0) {
                return;
            }

            if (binding == null) {
                return;
            }

            marqueeIndex = 0;

            marqueeTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> {
                        // The list and index are read on every tick. For example, with 3 texts the
                        // counter runs 0, 1, 2, 3 and shows texts 0, 1, 2, 0, and a newly assigned
                        // list shows up on the next tick.
                        binding.tipSwitcher.setText(marqueeTexts.get(marqueeIndex++ % marqueeTexts.size()));
                    });
                }
            };
        }

        if(marqueeTask != null && marqueeTimer == null){
            marqueeTimer = new Timer();
            // The first text appears at once and the next one every 3000 ms until stopMarquee
            // cancels the timer.
            marqueeTimer.schedule(marqueeTask, 0, 3000);
        }
    }

    /**
     * 返回去键
     */
    public void onBackClick(View view){
        navigator.back();
    }

    /**
     * Returns the largest last-visible position over all spans, for example 9 for [7, 9]; the
     * array must hold at least one span.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 刷新商品
     */
    public void onRefreshClick(View view){
        // Always shows the pull-to-refresh spinner, the same as a swipe gesture.
        refresh(true);
    }

    public void loadBanner(){

        // Logs a load event, requests one native banner sized 640x320 and, when it returns an
        // image, replaces the content container with an inflated banner view.
        EventTracker.getInstance(context).logEvent("1006", "bbw_ad_tp", "" + System.currentTimeMillis(), "xs", "banner", null, null, null,
                "" + AppConfig.bannerAdSlotId, "load");

        Observable<SSPEntity> observable;
        // The literal "_" from getImei selects the request without IMEI fields; any other value
        // also sends the IMEI and its MD5 through the alternative endpoint.
        if(DeviceInfo.getImei(context).equals("_")) {
            observable = ApiClient.getConfigService().requestAd(AppConfig.bannerAdSlotId, "native", "640x320", "0", DeviceInfo.getLanguage(),
                    "ANDROID", DeviceInfo.getModel(), DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getBrand(), context.getPackageName(), DeviceInfo.getAppLabel(context),
                    DeviceInfo.getAppVersionName(context), "Y", "" + AppConfig.screenWidth, "" + AppConfig.screenHeight, DeviceInfo.getMacAddress(context),
                    DeviceInfo.getAndroidId(context), WisewalkApplication.getOaid(), NetworkUtils.getNetworkType(context),
                    "1", "" + AppConfig.latitude, "" + AppConfig.longitude, DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(), AppConfig.sspAppKey, System.getProperty("http.agent"));
        }else{
            observable = ApiClient.getConfigService().requestAdWithImei(AppConfig.bannerAdSlotId, "native", "640x320", "0", DeviceInfo.getLanguage(),
                    "ANDROID", DeviceInfo.getModel(), DeviceInfo.getAndroidVersion(),
                    DeviceInfo.getBrand(), context.getPackageName(), DeviceInfo.getAppLabel(context),
                    DeviceInfo.getAppVersionName(context), "Y", "" + AppConfig.screenWidth, "" + AppConfig.screenHeight, DeviceInfo.getMacAddress(context),
                    DeviceInfo.getImei(context), RequestSigner.md5(DeviceInfo.getImei(context)), DeviceInfo.getAndroidId(context), WisewalkApplication.getOaid(),
                    NetworkUtils.getNetworkType(context), "1", "" + AppConfig.latitude, "" + AppConfig.longitude, DeviceInfo.getCarrierCode(context),
                    RequestSigner.getNonce(), AppConfig.sspAppKey, System.getProperty("http.agent"));
        }

        if(disposables == null){
            disposables = new CompositeDisposable();
        }

        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SSPEntity>() {
                    @Override
                    public void onNext(SSPEntity ssp) {
                        // Only a non-empty first image URL counts as a filled ad; any other
                        // response takes the no-ad branch.
                        if(ssp.getAdurl() != null && ssp.getAdurl().size() > 0 && !TextUtils.isEmpty(ssp.getAdurl().get(0))){

                            EventTracker.getInstance(context).logEvent("1006", "bbw_ad_tp", "" + System.currentTimeMillis(), "xs", "banner", null, null, null,
                                    "" + AppConfig.bannerAdSlotId, "receive");

                            View view = LayoutInflater.from(context).inflate(R.layout.item_ssp_banner, null);

                            ImageView iv = view.findViewById(R.id.ad_image);
                            Glide.with(context).load(ssp.getAdurl().get(0)).into(iv);
                            TextView title = view.findViewById(R.id.ad_title);
                            title.setText(ssp.getTitle());
                            // Clears the container first so repeated loads never stack several
                            // banners.
                            binding.contentContainer.removeAllViews();
                            binding.contentContainer.addView(view);

                            EventTracker.getInstance(context).logEvent("1006", "bbw_ad_tp", "" + System.currentTimeMillis(), "xs", "banner", null, null, null,
                                    "" + AppConfig.bannerAdSlotId, "show");

                            //展示上报
                            List<String> showUrls = ssp.getPm();
                            // Each impression URL is requested once, without waiting for a reply;
                            // replies and failures are ignored.
                            for (String s : showUrls) {
                                ApiClient.getConfigService().reportUrl(s).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                    }
                                });
                            }

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击上报
                                    List<String> clickUrls = ssp.getCm();
                                    // Click-tracking URLs are sent on every tap, before
                                    // navigation, and without waiting for a reply.
                                    for (String s : clickUrls) {
                                        ApiClient.getConfigService().reportUrl(s).enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {
                                            }
                                        });
                                    }

                                    // Opens the first non-empty target in priority order:
                                    // deeplink, then app download URL, then landing page.
                                    if(ssp.getDeeplink() != null && !TextUtils.isEmpty(ssp.getDeeplink())){
                                        Uri uri = Uri.parse(ssp.getDeeplink());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        // A deeplink no installed app can handle is ignored, so
                                        // the tap still reaches the click event log below.
                                        try {
                                            context.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                    }else if(ssp.getAppDownloadUrl() != null && !TextUtils.isEmpty(ssp.getAppDownloadUrl())){
                                        Uri uri = Uri.parse(ssp.getAppDownloadUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }else if(ssp.getLandingpageUrl() != null && !TextUtils.isEmpty(ssp.getLandingpageUrl())) {
                                        Uri uri = Uri.parse(ssp.getLandingpageUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }

                                    EventTracker.getInstance(context).logEvent("1006", "bbw_ad_tp", "" + System.currentTimeMillis(), "xs", "banner", null, null, null,
                                            "" + AppConfig.bannerAdSlotId, "click");

                                }
                            });

                        }else{
                            // The no-ad counter below lives in AppConfig, so it keeps growing
                            // across controllers and across calls; nothing here resets it.
                            EventTracker.getInstance(context).logEvent("1116", "noad", ""
                                    + System.currentTimeMillis(), null, null, null, null, null, AppConfig.bannerAdSlotId, ssp.getError());
                            //广告没加载出来，只要失败就加1
                            AppConfig.noAdCount += 1;

                            //无广告3次的时候
                            if(AppConfig.noAdCount >= 3){
                                // From the third unfilled response onward, the same value is
                                // written at index 5 of both request-time lists on every unfilled
                                // response.
                                AppConfig.lastAdRequestTime.set(5, -0.001);

                                AppConfig.prevAdRequestTime.set(5, -0.001);

                                // Stores today's date under NO_AD_DATE each time the threshold
                                // branch runs.
                                PrefHelper.setStringPref(context, PrefKeys.NO_AD_DATE, TimeUtil.getToday());
                            }

                        }
                    }

                    // Request failures are dropped without UI changes or events, leaving any
                    // banner already shown in place.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                }));

    }

    /**
     * 刷新
     */
    public void refresh(boolean showRefreshIcon){
        // Notifies the navigator before any request so it can react to the refresh starting.
        navigator.onRefreshStart();

        if(showRefreshIcon){
            binding.refreshLayout.setRefreshing(true);
        }

        // The full loading state appears only before the first successful page; later refreshes
        // rely on the spinner.
        if(goods == null){
            loadingVisibility.set(View.VISIBLE);
        }

        // Hides the ticker while there are no goods, matching the rule that it only shows beside a
        // non-empty list.
        if(goods == null || goods.size() == 0){
            binding.tipSwitcher.setVisibility(View.INVISIBLE);
        }

        // Page 1 replaces the whole list; the order log request runs alongside it, not after it.
        loadGoodsPage(1);
        loadOrderLog();
    }

    /**
     * 初始化Views
     */
    private void initViews(){

        // Each flag gets an initial value here, so bindings never see null before the first
        // request.
        loadingVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        contentVisibility = new ObservableField<>();
        errorVisibility = new ObservableField<>();

        loadingVisibility.set(View.GONE);
        //隐藏暂无商品界面
        emptyVisibility.set(View.GONE);
        errorVisibility.set(View.INVISIBLE);
        contentVisibility.set(View.GONE);

        // The header holding the promo image is inflated once and handed to the adapter; it stays
        // hidden until a response carries a usable icon.
        View header = LayoutInflater.from(context).inflate(R.layout.header_goods_banner, null);

        bannerImage = header.findViewById(R.id.goods_banner);

        adapter.setHeaderView(header);
        bannerImage.setVisibility(View.GONE);

        // 最后一个位置判断
        binding.feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only when scrolling stops, so a fling triggers at most one check at its
                // end.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Stays -1 for a layout manager of any other type, so the bottom check fails
                    // unless the list holds no items.
                    int lastVisibleItemPosition = -1;
                    // Whichever of these three layout manager types is in use, the code ends up
                    // with the position of the last item visible on screen.
                    if(layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if(layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // A staggered grid reports one position per span; the largest one stands
                        // for the bottom of the list.
                        lastVisibleItemPosition = findMax(lastPositions);
                    }
                    // 判断是否滚动到底部
                    if(lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1){
                        //加载更多功能的代码
                        if(hasMore && !loadingMore){
                            // Set before the request is sent, so further idle events at the bottom
                            // are ignored until doFinally clears it.
                            loadingMore = true;
                            loadGoodsPage(currentPage + 1);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        //设置进度条颜色,四种颜色
        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.material_amber_500, R.color.material_cyan_a400);

        //设置手势下拉监听
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe goes through the same refresh path as the refresh button.
                refresh(true);
            }
        });

    }

    /**
     * 加载商品
     */
    private void loadGoodsPage(final int pageNo){

        // Each page holds 10 goods.
        final int pageSize = 10;

        // A TreeMap keeps the keys sorted (page_no before page_size), so the signature is computed
        // over a fixed parameter order.
        TreeMap<String, String> sortedParams = new TreeMap<>();
        sortedParams.put("page_no", "" + pageNo);
        sortedParams.put("page_size", "" + pageSize);
        final String _s = RequestSigner.sign(sortedParams);

        // The signature is passed as the third argument, next to the same page number and size it
        // was computed from.
        Observable<BaseEntity<GoodListEntity>> observable = ApiClient.getNoticeService().getProducts(pageNo, pageSize, _s);

        if(disposables == null){
            disposables = new CompositeDisposable();
        }
        // doFinally runs after success or any error, and clears loadingMore only for next-page
        // loads, the only ones that set it.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //数据更新与界面渲染放在主线程中执行
                .doFinally(() -> { if (pageNo != 1) loadingMore = false; })
                .subscribeWith(new ResultObserver(){

                    @Override
                    public void onSuccess(BaseEntity p) {
                        // The response is cast to GoodListEntity because this observer is not
                        // typed by payload.
                        final GoodListEntity data = (GoodListEntity) p.getData();
                        lastResponse = data;
                        // Page 1 swaps in the new list; later pages append to the list from
                        // earlier pages, so they depend on a page 1 load having succeeded first.
                        if(pageNo == 1){
                            goods = data.getItems();
                        }else{
                            goods.addAll(data.getItems());
                        }

                        //更新数据
                        adapter.setItems(goods);
                        // For example, with 3 total pages, loading page 2 leaves hasMore true and
                        // loading page 3 sets it false.
                        currentPage = pageNo;
                        if(data.getTotalPages() <= currentPage){
                            hasMore = false;
                        }else{
                            hasMore = true;
                        }

                        // Stops the spinner and the loading state for both first-page and
                        // next-page loads.
                        binding.refreshLayout.setRefreshing(false);
                        loadingVisibility.set(View.GONE);
                        // An empty result shows the empty state, tells the navigator and stops the
                        // ticker, even if order-log texts are already loaded.
                        if(goods.size() == 0){
                            emptyVisibility.set(View.VISIBLE);

                            navigator.onGoodsEmpty();

                            binding.tipSwitcher.setVisibility(View.INVISIBLE);
                            stopMarquee();

                        }else{
                            emptyVisibility.set(View.GONE);

                            if(marqueeTexts != null && marqueeTexts.size() > 0) {
                                binding.tipSwitcher.setVisibility(View.VISIBLE);
                                // Stop then start restarts the ticker with a fresh task, so it
                                // begins again at the first text.
                                stopMarquee();
                                startMarquee();

                                navigator.onMarqueeShown();
                            }
                        }
                        // Every successful load ends with contentVisibility GONE and
                        // errorVisibility VISIBLE.
                        contentVisibility.set(View.GONE);
                        errorVisibility.set(View.VISIBLE);

                        //加载页顶的广告
                        if(data.getExchangeRebateIconUrl() != null && data.isExchangeRebateStatus() && !data.getExchangeRebateIconUrl().equals("")){
                            // The header image appears only when the response gives a non-empty
                            // icon URL and its status flag is true; otherwise it is hidden again.
                            Glide.with(context).load(data.getExchangeRebateIconUrl()).into(bannerImage);
                            bannerImage.setVisibility(View.VISIBLE);
                            bannerImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the URL and title from the response that set this
                                    // listener; a later response replaces the listener.
                                    navigator.openBanner(data.getExchangeRebateUrl(), data.getExchangeRebateTitle());
                                }
                            });
                        }else{
                            bannerImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String errMsg, int errCode) {
                        binding.refreshLayout.setRefreshing(false);
                        //隐藏loadding界面
                        loadingVisibility.set(View.GONE);
                        // Goods already shown are kept on failure; only a screen that never loaded
                        // switches to the failure state and hides the header image.
                        if(goods == null){
                            emptyVisibility.set(View.GONE);
                            contentVisibility.set(View.VISIBLE);
                            errorVisibility.set(View.INVISIBLE);
                            bannerImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDelUser() {
                        //隐藏下拉刷新进度条
                        binding.refreshLayout.setRefreshing(false);
                        loadingVisibility.set(View.GONE);
                        if(goods == null){
                            //隐藏暂无商品界面
                            emptyVisibility.set(View.GONE);
                            contentVisibility.set(View.VISIBLE);
                            errorVisibility.set(View.INVISIBLE);
                            //隐藏广告页
                            bannerImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        //隐藏下拉刷新进度条
                        binding.refreshLayout.setRefreshing(false);
                        loadingVisibility.set(View.GONE);
                        if(goods == null){
                            //隐藏暂无商品界面
                            emptyVisibility.set(View.GONE);
                            contentVisibility.set(View.VISIBLE);
                            errorVisibility.set(View.INVISIBLE);
                            //隐藏广告页
                            bannerImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDoubleLogin() {
                        //隐藏下拉刷新进度条
                        binding.refreshLayout.setRefreshing(false);
                        loadingVisibility.set(View.GONE);
                        if(goods == null){
                            //隐藏暂无商品界面
                            emptyVisibility.set(View.GONE);
                            contentVisibility.set(View.VISIBLE);
                            errorVisibility.set(View.INVISIBLE);
                            //隐藏广告页
                            bannerImage.setVisibility(View.GONE);
                        }
                        // Beyond the shared failure handling, a double login is also passed to the
                        // navigator.
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        //隐藏下拉刷新进度条
                        binding.refreshLayout.setRefreshing(false);
                        loadingVisibility.set(View.GONE);
                        if(goods == null){
                            //隐藏暂无商品界面
                            emptyVisibility.set(View.GONE);
                            contentVisibility.set(View.VISIBLE);
                            errorVisibility.set(View.INVISIBLE);
                            //隐藏广告页
                            bannerImage.setVisibility(View.GONE);
                        }
                    }

                })
        );
    }

    private void loadOrderLog(){
        TreeMap<String, String> params = new TreeMap<>();
        // Signs an empty parameter map because the order log request takes no parameters.
        String _params = RequestSigner.sign(params);

        Observable<BaseEntity<OrderLogEntity>> observable = ApiClient.getNoticeService().getOrderLog(_params);

        if(disposables == null){
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //数据更新与界面渲染放在主线程中执行
                .subscribeWith(new ResultObserver(){

                    @Override
                    public void onSuccess(BaseEntity p) {
                        final OrderLogEntity data = (OrderLogEntity) p.getData();
                        // Replaces the ticker texts on each success; a running ticker picks up the
                        // new list on its next tick.
                        marqueeTexts = data.getItems();
                        // 商品列表可能尚未加载完成
                        if(goods == null || goods.size() == 0){
                            // The goods may not have arrived yet. In that case the ticker stays
                            // hidden, and the goods success handler starts it once items exist.
                            binding.tipSwitcher.setVisibility(android.view.View.INVISIBLE);
                            stopMarquee();

                        }else{
                            binding.tipSwitcher.setVisibility(android.view.View.VISIBLE);
                            stopMarquee();
                            startMarquee();

                        }
                    }

                    // Apart from a double login, failures keep the previous ticker texts and
                    // change nothing on screen.
                    @Override
                    public void onError(String errMsg, int errCode) {
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        // Passes a double login to the navigator, the same as the goods request
                        // does.
                        navigator.onDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                    }

                })
        );
    }

}
