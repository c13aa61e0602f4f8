/*
 * Shows one news article with a paginated hot-news list and several ad slots. onCreate inflates a
 * detached header view, and intView reads mediaString, sid and newid from the intent and requests
 * the article. On success, showView fills the header with the title, time, source and a column of
 * image and text views, and inserts one in-content native ad once that column passes 500 px. It
 * then calls showAD to fill the remaining slots and showDetailSettting to request hot news into an
 * EvvitraFragmentAdapter whose header is that view, with more pages loaded as the list reaches its
 * end. onNewIntent clears the adapter, page number and content so the same instance can show
 * another article. Each ad is rendered by the SDK managers unless the host has registered a
 * callback on EvvitraNewsManager; in that case the host loads it and this class only submits its
 * tracking URLs.
 */
package evvitra.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.base.utils.EvvitraMultUtils;
import evvitra.cn.inter.banner.EvvitraBannerViewListener;
import evvitra.cn.inter.javabean.NativeFeedsData;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.inter.vlionnative.EvvitraNativeViewListener;
import evvitra.cn.manager.banner.BannerManager;
import evvitra.cn.manager.natives.NativeManager;
import evvitra.cn.manager.spot.SpotManager;
import evvitra.cn.news.core.EvvitraNewsManager;
import evvitra.cn.news.interfaces.EvvitraBannerAdCallBack;
import evvitra.cn.news.interfaces.EvvitraNativeAdCallBack;
import evvitra.cn.news.interfaces.EvvitraSpotAdCallBack;
import evvitra.cn.news.javabean.EvvitraNewsDetail;
import evvitra.cn.news.javabean.EvvitraNewsList;

/**
 * Public fields hold the state that the anonymous network, scroll and ad callbacks below read and
 * write after the request that created them returns.
 */
public class EvvitraNewsDetailActivity extends Activity {
    public static final String TAG = EvvitraNewsDetailActivity.class.getName();
    /**
     * 基本内容
     */
    public String mediaString;
    /**
     * Page number sent with the next hot-news request. It starts at 1, rises only after a
     * non-empty page arrives and goes back to 1 in onNewIntent, so a failed or empty request
     * leaves the next request on the same page.
     */
    public int loadMorePage = 1;
    /**
     * sid and newid come from intent extras in intView and are passed unchanged to both the detail
     * request and every hot-news request.
     */
    public String sid;
    public String newid;
    public RelativeLayout evvitra_back_container, evvitra_container_anim;
    //头部
    public View headView;
    /**
     * These views are looked up inside headView, not the activity layout, so they scroll with the
     * hot-news list as its header row.
     */
    public TextView tv_title, tv_hot_title/*最新热点*/;
    public TextView tv_news_time, tv_news_publisher_source;
    /**
     * Column that receives one view per article content block. It belongs to the reused headView,
     * so it must be emptied before another article is drawn.
     */
    public LinearLayout ll_content;
    /**
     * Shows an animated GIF from onCreate until the first hot-news response of any kind arrives.
     */
    public ImageView load_data_hint;
    public RequestOptions options;
    public LinearLayoutManager mLayoutManager;
    //热点新闻
    public RecyclerView recyclerView;
    /**
     * Created on the first non-empty hot-news page and set to null after recycle() in onDestroy
     * and onNewIntent. A null adapter means the next successful page builds a new one with the
     * header attached.
     */
    public EvvitraFragmentAdapter adapter;
    //广告适配
    public List<String> stringList = new ArrayList<>();
    public List<String> spotclickTrckList = new ArrayList<>();
    public List<String> nativeClktrackingList = new ArrayList<>();
    //获取分类
    public String category;
    //是否配置固定分页加载
    public String fixed_hotnews = "false";
    //加载分页
    public int fixed_hotnews_num = 10;

    /**
     * Besides building the screen, onCreate flags EvvitraNewsManager that a detail page was
     * entered and starts the loading GIF before any data is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evvitra_activity_news_details);

        // Inflated with a null parent because the adapter, not this activity's layout, attaches
        // it, and only once the first hot-news page arrives.
        headView = LayoutInflater.from(EvvitraNewsDetailActivity.this).inflate(R.layout.evvitra_detail_head_layout, null);
        //头部
        EvvitraNewsManager.getInstance().setEvvitraInComeDetail(true);
        options = new RequestOptions();
        options.circleCropTransform();
        options.transforms(new RoundedCorners(10));

        tv_title = headView.findViewById(R.id.tv_title);
        ll_content = headView.findViewById(R.id.ll_content);
        load_data_hint = findViewById(R.id.load_data_hint);
        tv_hot_title = headView.findViewById(R.id.tv_hot_title);
        evvitra_container_anim = findViewById(R.id.evvitra_container_anim);
        tv_news_time = headView.findViewById(R.id.tv_news_time);
        tv_news_publisher_source = headView.findViewById(R.id.tv_news_publisher_source);

        evvitra_back_container = findViewById(R.id.evvitra_back_container);
        EvvitraNewsManager.getInstance().setEvvitraTitleBar(evvitra_back_container);
        //加载中
        Glide.with(EvvitraNewsDetailActivity.this).asGif().load(R.drawable.see_today).into(load_data_hint);

        AppUtil.log(TAG, "mediaString：=" + "onCreate");
        // View setup and the detail request live in intView, so onNewIntent can run them again
        // with the new intent's extras.
        intView(getIntent());
    }

    @Override
    public void onDestroy() {
        // recycle() lets the adapter release what it holds, and nulling the field makes the later
        // adapter != null checks in the callbacks skip it.
        super.onDestroy();
        if (adapter != null) {
            adapter.recycle();
            adapter = null;
        }
    }

    /**
     * Resets everything tied to the previous article. The next hot-news success then builds a
     * fresh adapter at page 1 with the header, instead of appending to the old list.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (adapter != null) {
            adapter.recycle();
            adapter = null;
        }
        loadMorePage = 1;
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
        AppUtil.log(TAG, "mediaString：=" + "onNewIntent");
        // Without this step the new article's blocks would be added below the old ones, because
        // ll_content belongs to the headView that is reused across intents.
        ll_content.removeAllViews();
        intView(intent);
    }

    private void intView(Intent intent) {
        //返回
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A new LinearLayoutManager is set on each call. mLayoutManager must stay the one
        // attached, because the scroll listener reads the last visible position from it.
        recyclerView = findViewById(R.id.rv_hot_news);
        recyclerView.setFocusable(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (intent != null) {
            // A missing extra yields null, and that value is still passed to the network calls.
            mediaString = intent.getStringExtra("mediaString");
            sid = intent.getStringExtra("sid");
            newid = intent.getStringExtra("newid");
            AppUtil.log(TAG, "mediaString：=" + mediaString + "sid=" + sid + "newid=" + newid);
        } else {
            finish();
        }
        tv_title.setFocusable(false);
        ll_content.setFocusable(false);
        tv_hot_title.setFocusable(false);
        getTitleDetail();
    }

    /**
     * Fetches the article as an EvvitraNewsDetail. Failures are ignored, so the hot-news request,
     * which runs only after a successful detail, never starts, and the loading GIF stays visible.
     */
    private void getTitleDetail() {
        EvvitraNewsHttpUtil.getNewsDetail(this, mediaString, sid, newid, EvvitraNewsDetail.class, new EvvitraNetCallBack() {
            @Override
            public void onFail(int code, String message) {
            }

            @Override
            public void onSuccess(Object model) {
                onDetailLoaded((EvvitraNewsDetail) model);
            }

            public void onDetailLoaded(EvvitraNewsDetail evvitraNewsDetail) {
                if (evvitraNewsDetail == null) {
                    return;
                }
                showView(evvitraNewsDetail);
                // The manager's into-detail flag is cleared only after a non-null detail has been
                // drawn.
                EvvitraNewsManager.getInstance().setIntoNewDetail(false);
            }
        });
    }


    private void showView(EvvitraNewsDetail evvitraNewsDetail) {
        EvvitraNewsDetail.NewsDetailBean news_detail = evvitraNewsDetail.getNews_detail();
        // A missing news_detail stops here, before any ads or hot news are requested.
        if (news_detail == null || ll_content == null) {
            return;
        }
        EvvitraNewsDetail.DetailAdsBean detail_ads = evvitraNewsDetail.getDetail_ads();
        if (!TextUtils.isEmpty(news_detail.getTitle())) {
            AppUtil.log(TAG, "mediaString：=" + "title=" + evvitraNewsDetail.getNews_detail().getTitle());
            tv_title.setText(evvitraNewsDetail.getNews_detail().getTitle());
        }
        // Time and source are set only as a pair. If either is empty, both views keep whatever
        // text the layout gave them.
        if (!TextUtils.isEmpty(news_detail.getUpdate_time())
                && !TextUtils.isEmpty(news_detail.getSource())) {
            tv_news_time.setText(news_detail.getUpdate_time());
            tv_news_publisher_source.setText(news_detail.getSource());
        }

        List<EvvitraNewsDetail.NewsDetailBean.ContentBean> content = news_detail.getContent();
        int i = 0;
        // An article with no content blocks shows only its header text. It returns before showAD
        // and showDetailSettting, so no ad slot and no hot-news list is loaded for it.
        if (content == null || content.size() <= 0) {
            return;
        }
        EvvitraNewsDetail.DetailAdsBean.InContentJsBean in_content_js = detail_ads != null ? detail_ads.getIn_content_js() : null;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 2, 0, 2);
        int j = 0;
        for (i = 0; i < content.size(); i++) {
            EvvitraNewsDetail.NewsDetailBean.ContentBean contentBean = content.get(i);
            // Image blocks use these params for a 60 px bottom gap. Text views are added without
            // them and get the same 60 px from bottom padding instead.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 60);
            // A block whose type is neither "img" nor "text" adds no view but still goes through
            // the height check below.
            if (contentBean.getType().equals("img")) {
                AppUtil.log(TAG, "news：img" + "i=" + i);
                ImageView imageView = new ImageView(EvvitraNewsDetailActivity.this);
                imageView.setLayoutParams(layoutParams);
                // The block's value is used as the image source, and Glide fills the view
                // asynchronously after it is added.
                Glide.with(EvvitraNewsDetailActivity.this).load(contentBean.getValue()).into(imageView);
                ll_content.addView(imageView);
            } else if (contentBean.getType().equals("text")) {
                AppUtil.log(TAG, "news：text" + "i=" + i + "contentBean.getValue():" + contentBean.getValue());
                TextView textView = new TextView(this);
                textView.setPadding(30, 0, 30, 60);
                // applySpacing sets the text itself, with no-break spaces inserted, instead of a
                // plain setText.
                applySpacing(textView, contentBean.getValue());
                textView.setTextSize(18);
                textView.setLineSpacing(0f, 1.3f);
                textView.setTextColor(getResources().getColor(R.color.evvitra_news_detial_title_color));
                ll_content.addView(textView);
            }
            //loading in_content_js
            ll_content.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // After each block, ll_content is measured at full screen width with unbounded height.
            // The first time it is taller than 500 px, the in-content ad slot goes after that
            // block. j becomes 1 before the tagid check, so even an unusable ad config ends the
            // search and the slot is tried at most once per showView.
            if (ll_content.getMeasuredHeight() > 500 && j == 0) {
                LinearLayout linearLayout = new LinearLayout(EvvitraNewsDetailActivity.this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setGravity(Gravity.CENTER);
                j = 1;
                if (in_content_js == null
                        || in_content_js.getAd() == null
                        || in_content_js.getAd().getMap() == null
                        || TextUtils.isEmpty(in_content_js.getAd().getMap().getTagid())) {
                    continue;
                }
                ll_content.addView(linearLayout);
                // The new container is already in ll_content, so the native ad appears in its
                // place between content blocks.
                loadNative(linearLayout, in_content_js.getAd().getMap().getTagid(), in_content_js.getClk_tracking(), in_content_js.getImp_tracking());
                continue;
            }
        }

        // Ads are requested only after the content views exist, because several slots are
        // containers inside the same headView.
        showAD(detail_ads);
        showDetailSettting(evvitraNewsDetail);

    }

    /**
     * @param evvitraNewsDetail
     */
    private void showDetailSettting(EvvitraNewsDetail evvitraNewsDetail) {

        // Without a category, the hot-news list is never requested and no scroll listener is
        // added.
        if (evvitraNewsDetail == null
                || evvitraNewsDetail.getNews_detail() == null
                || evvitraNewsDetail.getNews_detail().getCategory() == null) {
            return;
        }
        EvvitraNewsDetail.NewsDetailBean news_detail = evvitraNewsDetail.getNews_detail();
        EvvitraNewsDetail.DetailSettingBean detail_setting = evvitraNewsDetail.getDetail_setting();
        // With fixed_hotnews "true", fixed_hotnews_num becomes the item count at which paging
        // stops. Otherwise the count keeps its earlier value and the list pages until a page comes
        // back empty.
        if (detail_setting != null) {
            fixed_hotnews = detail_setting.getFixed_hotnews();
            if ("true".equals(fixed_hotnews)) {
                // The setting must be a decimal integer string, for example "20" sets the cap to
                // 20 items.
                fixed_hotnews_num = Integer.parseInt(detail_setting.getFixed_hotnews_num());
            }
        }
        category = news_detail.getCategory();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Saved on every scroll so the idle check below can compare it with the item
                // count.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                AppUtil.log(TAG, "lastVisibleItem =" + lastVisibleItem);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter == null) {
                    return;
                }
                AppUtil.log(TAG, "lastVisibleItem + 1=" + (lastVisibleItem + 1) + "adapter.getItemCount()=" + adapter.getItemCount());
                //当state空闲时，并且最后一个可见的item的position等于adapter中item的数量则开始加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    if ("true".equals(fixed_hotnews)) {
                        //本地内容展示
                        if (fixed_hotnews_num <= adapter.getItemCount()) {
                            //不需要认加载更多
                            if (adapter != null) {
                                adapter.isLoadAllData();
                            }
                            return;
                        }
                        //需要加载更多
                        if (adapter.isRequestNet()) {
                            return;
                        }
                        adapter.isLoading();
                        intiLoadData(category);
                        return;
                    }

                    if (adapter.isRequestNet()) {
                        return;
                    }
                    adapter.isLoading();
                    intiLoadData(category);
                }
            }
        });

        // The first page is requested right away; the scroll listener only handles the pages after
        // it.
        intiLoadData(category);

    }

    /**
     * 初始化数据
     *
     * @param category
     */
    private void intiLoadData(String category) {
        //网络请求 热点新闻
        AppUtil.log(TAG, "mediaString:intiLoadData     category():" + category + "+++newid=" + newid + "++++refreshPage+" + loadMorePage);

        // Sends loadMorePage as the page number. The callback decides whether that number
        // advances.
        EvvitraNewsHttpUtil.getNewsHot(EvvitraNewsDetailActivity.this, mediaString, category, newid, sid, loadMorePage, new EvvitraNetCallBack() {
            @Override
            public void onFail(int code, String message) {
                // loadMorePage is left unchanged here, so a retry asks for the same page again.
                if (adapter != null) {
                    adapter.isLoadError();
                }
            }

            @Override
            public void onSuccess(Object model) {
                onHotNewsLoaded((List<EvvitraNewsList>) model);
            }

            public void onHotNewsLoaded(List<EvvitraNewsList> evvitraNewsLists) {
                // The loading GIF is hidden on any successful response, even a null or empty one.
                load_data_hint.setVisibility(View.GONE);
                if (evvitraNewsLists == null) {
                    return;
                }
                // An empty page marks the end of the list on an existing adapter, and the page
                // number does not advance.
                if (evvitraNewsLists.size() <= 0) {
                    if (adapter != null) {
                        adapter.isLoadAllData();
                    }
                    return;
                }
                // The page advances only after a non-empty page. For example, the first success
                // moves it from 1 to 2, so the next scroll load asks for page 2.
                loadMorePage++;
                if (adapter == null) {
                    // The first page creates the adapter with the header so the article scrolls
                    // above the list. Later pages go through addData.
                    adapter = new EvvitraFragmentAdapter(EvvitraNewsDetailActivity.this, evvitraNewsLists, mediaString);
                    adapter.addHeardView(headView);
                    // A tap on the error footer asks for the same page again.
                    adapter.setListener(() -> { adapter.isLoading(); intiLoadData(category); });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.addData(evvitraNewsLists);
                }
            }
        });
    }


    /**
     * Inserts a no-break space after every character unless both it and the next one are ASCII
     * letters, which keeps Latin words joined and spaces out everything else. For example, "ab中c"
     * becomes "ab", NBSP, "中", NBSP, "c". A null or empty string leaves the view's text untouched.
     */
    private void applySpacing(TextView textView, String str) {
        // 原始字符串,需要输出的结果
        if (textView == null || TextUtils.isEmpty(str)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            sb.append(str.charAt(i));
            if (i + 1 < str.length()) {
                String a = "" + str.charAt(i);
                String b = "" + str.charAt(i + 1);
                if (!isEnglish(a) || !isEnglish(b)) {
                    sb.append("\u00A0");
                }
            }
            i++;
        }
        SpannableString msp = new SpannableString(sb.toString());
        int length = sb.toString().length();
        if (length > 1) {
            for (int j = 1; j < sb.toString().length(); j += 2) {
            }
        }
        textView.setText(msp, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns true only when the whole string consists of ASCII letters. The * also lets an empty
     * string match, and digits, spaces or accented letters give false.
     */
    public static boolean isEnglish(String charaString) {
        return charaString.matches("^[a-zA-Z]*");
    }

    /**
     * Written in onScrolled and read in onScrollStateChanged. It stays 0 until the first scroll.
     */
    public int lastVisibleItem;

    /**
     * 显示广告
     */
    private void showAD(EvvitraNewsDetail.DetailAdsBean detail_ads) {
        // Each of the eight slots below loads only when its bean, ad, map and a non-empty tagid
        // are all present. A slot missing any of these leaves its container as laid out.
        if (detail_ads == null) {
            return;
        }

        EvvitraNewsDetail.DetailAdsBean.InfoPopUpJsBean info_pop_up_js = detail_ads.getInfo_pop_up_js();

        if (info_pop_up_js != null
                && info_pop_up_js.getAd() != null
                && info_pop_up_js.getAd().getMap() != null
                && !TextUtils.isEmpty(info_pop_up_js.getAd().getMap().getTagid())) {
            // The pop-up slot is an interstitial and needs no container from this layout.
            loadSpot(info_pop_up_js.getAd().getMap().getTagid(), info_pop_up_js);
        }


        //加载顶部js
        EvvitraNewsDetail.DetailAdsBean.TopJsBean top_js = detail_ads.getTop_js();

        if (top_js != null
                && top_js.getAd() != null
                && top_js.getAd().getMap() != null
                && !TextUtils.isEmpty(top_js.getAd().getMap().getTagid())) {
            // This and the other slots, except the banner, are containers inside headView, so
            // those ads scroll with the article.
            LinearLayout ll_top_js = headView.findViewById(R.id.ll_top_js);
            loadNative(ll_top_js, top_js.getAd().getMap().getTagid(), top_js.getClk_tracking(), top_js.getImp_tracking());
        }


        EvvitraNewsDetail.DetailAdsBean.TitleBottomJsBean title_bottom_js = detail_ads.getTitle_bottom_js();

        if (title_bottom_js != null
                && title_bottom_js.getAd() != null
                && title_bottom_js.getAd().getMap() != null
                && !TextUtils.isEmpty(title_bottom_js.getAd().getMap().getTagid())) {
            LinearLayout ll_bottom_js = headView.findViewById(R.id.ll_bottom_js);
            loadNative(ll_bottom_js, title_bottom_js.getAd().getMap().getTagid(), title_bottom_js.getClk_tracking(), title_bottom_js.getImp_tracking());
        }


        EvvitraNewsDetail.DetailAdsBean.BannerJsBean banner_js = detail_ads.getBanner_js();

        if (banner_js != null
                && banner_js.getAd() != null
                && banner_js.getAd().getMap() != null
                && !TextUtils.isEmpty(banner_js.getAd().getMap().getTagid())) {
            // The banner container is looked up in the activity layout rather than headView, so it
            // does not move with the list.
            LinearLayout ll_banner_js = findViewById(R.id.ll_banner_js);
            loadBanner(ll_banner_js, banner_js.getAd().getMap().getTagid(), banner_js);
        }


        EvvitraNewsDetail.DetailAdsBean.Like1JsBean like_1_js = detail_ads.getLike_1_js();

        if (like_1_js != null
                && like_1_js.getAd() != null
                && like_1_js.getAd().getMap() != null
                && !TextUtils.isEmpty(like_1_js.getAd().getMap().getTagid())) {
            LinearLayout ll_like_one = headView.findViewById(R.id.ll_like_one);
            loadNative(ll_like_one, like_1_js.getAd().getMap().getTagid(), like_1_js.getClk_tracking(), like_1_js.getImp_tracking());
        }


        EvvitraNewsDetail.DetailAdsBean.Like2JsBean like_2_js = detail_ads.getLike_2_js();

        if (like_2_js != null
                && like_2_js.getAd() != null
                && like_2_js.getAd().getMap() != null
                && !TextUtils.isEmpty(like_2_js.getAd().getMap().getTagid())) {
            LinearLayout ll_like_two = headView.findViewById(R.id.ll_like_two);
            loadNative(ll_like_two, like_2_js.getAd().getMap().getTagid(), like_2_js.getClk_tracking(), like_2_js.getImp_tracking());
        }


        EvvitraNewsDetail.DetailAdsBean.PageUpJsBean page_up_js = detail_ads.getPage_up_js();
        if (page_up_js != null
                && page_up_js.getAd() != null
                && page_up_js.getAd().getMap() != null
                && !TextUtils.isEmpty(page_up_js.getAd().getMap().getTagid())) {
            LinearLayout ll_page_up = headView.findViewById(R.id.ll_page_up);
            loadNative(ll_page_up, page_up_js.getAd().getMap().getTagid(), page_up_js.getClk_tracking(), page_up_js.getImp_tracking());
        }
        EvvitraNewsDetail.DetailAdsBean.PageDownJsBean page_down_js = detail_ads.getPage_down_js();
        if (page_down_js != null
                && page_down_js.getAd() != null
                && page_down_js.getAd().getMap() != null
                && !TextUtils.isEmpty(page_down_js.getAd().getMap().getTagid())) {
            LinearLayout ll_page_down = headView.findViewById(R.id.ll_page_down);
            loadNative(ll_page_down, page_down_js.getAd().getMap().getTagid(), page_down_js.getClk_tracking(), page_down_js.getImp_tracking());
        }
    }

    /**
     * 加载插屏广告
     *
     * @param adId
     * @param spotBean
     */
    private void loadSpot(final String adId, final EvvitraNewsDetail.DetailAdsBean.InfoPopUpJsBean spotBean) {
        // With no host spot callback, the SDK's SpotManager shows the interstitial, and its events
        // are only logged. No tracking URLs are submitted on this path.
        if (EvvitraNewsManager.getInstance().getEvvitraAdCallBack() == null) {
            SpotManager.initSpot()              //插屏初始化
                    .setImageAcceptedSize(600, 600)     //设置插屏的宽高，可不设置，如果不设置，插屏会按其自己的宽高的来展示
                    .setAdScalingModel(4097)   //设置插屏广告的缩放模式
                    .showSpotView(EvvitraNewsDetailActivity.this, adId, new EvvitraSpotViewListener() {
                        @Override
                        public void onSpotClicked(String adId) {
                            Log.e(TAG, "onSpotClicked: adId:" + adId);
                        }

                        @Override
                        public void onSpotClosed(String adId) {
                            Log.e(TAG, "onSpotClosed: adId:" + adId);
                        }

                        @Override
                        public void onSpotRequestFailed(String adId, int erroCode, String message) {
                            Log.e(TAG, "onSpotRequestFailed: adId:" + adId + "," + erroCode + "," + message);
                        }

                        @Override
                        public void onSpotRequestSuccess(String adId, int orientation, int width, int height) {
                            Log.e(TAG, "onSpotRequestSuccess: adId:" + adId + "," + orientation + "," + width);
                        }

                        @Override
                        public void onSpotShowFailed(String adId, int erroCode, String message) {
                            Log.e(TAG, "onSpotShowFailed: adId:" + adId + "," + erroCode + "," + message);
                        }

                        @Override
                        public void onSpotShowSuccess(String adId) {
                            Log.e(TAG, "onSpotShowSuccess: adId:" + adId);
                        }
                    });
        } else {
            // With a host callback, the host loads the interstitial, and this activity reports the
            // config's click and impression URLs when the host signals those events.
            EvvitraNewsManager.getInstance().loadAdSpot(EvvitraNewsDetailActivity.this, adId, new EvvitraSpotAdCallBack() {
                @Override
                public void onSpotClicked() {
                    // The shared list is cleared so that each click report carries just this
                    // slot's single click URL.
                    spotclickTrckList.clear();
                    spotclickTrckList.add(spotBean.getClk_tracking());
                    EvvitraMultUtils.submitMulADBehavior(null, spotclickTrckList);
                }

                @Override
                public void onSpotShowSuccess() {
                    EvvitraMultUtils.submitMulADBehavior(null, spotBean.getImp_tracking());
                }
            });
        }
    }


    /**
     * 加载信息流广告
     *
     * @param adContainerView
     * @param adId
     * @param clk_tracking
     * @param imp_tracking
     */
    private void loadNative(final ViewGroup adContainerView, final String adId, final String clk_tracking, final List<String> imp_tracking) {
        // Clearing the container first means loading again into the same slot replaces the ad
        // instead of stacking a second one.
        adContainerView.removeAllViews();
        // This list is shared by every slot, so after several loadNative calls it holds only the
        // last slot's click URL. The host path below builds its own list per click instead.
        nativeClktrackingList.clear();
        nativeClktrackingList.add(clk_tracking);
        // When the host has not registered a native callback on EvvitraNewsManager, the SDK's
        // NativeManager renders the ad itself. Otherwise the host loads it, and this activity only
        // submits the click and impression tracking URLs.
        if (EvvitraNewsManager.getInstance().getEvvitraAdNativeDetailCallBack() == null) {
            NativeManager.initNative()
                    // 初始化信息流模板广告
                    .showNativeView(EvvitraNewsDetailActivity.this, adId, new EvvitraNativeViewListener() {

                        @Override
                        public void onNativeClicked(String adId) {
                            AppUtil.log(TAG, "onNativeClicked" + adId);
                        }

                        @Override
                        public void onNativeExposure(String adId) {
                            AppUtil.log(TAG, "onNativeExposure" + adId);
                        }

                        @Override
                        public void onNativeRequestFailed(String adId, int errorCode, String message) {
                            AppUtil.log(TAG, "onNativeRequestFailed" + "数据加载失败" + " : code = " + errorCode + " , message = " + message + ",adId:" + adId);
                        }

                        @Override
                        public void onNativeRequestSuccess(String adId, Object view) {
                            renderNativeView(adId, (NativeFeedsData) view);
                        }

                        /**
                         * 渲染模板
                         * @param adId
                         * @param data
                         */
                        public void renderNativeView(String adId, NativeFeedsData data) {
                            AppUtil.log(TAG, "onNativeRequestSuccess " + "数据获取成功" + " adId:" + adId);
                            if (data == null) {
                                return;
                            }
                            // A View can have only one parent, and Android throws when adding a
                            // view that is still attached elsewhere, so it is detached from any
                            // previous container first.
                            final View nativeView = data.getNativeView();
                            if (nativeView != null) {
                                if (nativeView.getParent() != null) {
                                    ViewGroup parent = (ViewGroup) nativeView.getParent();
                                    if (parent != null) {
                                        parent.removeView(nativeView);
                                    }
                                }
                                adContainerView.removeAllViews();
                                adContainerView.addView(nativeView);
                                // The exposure is reported only after the view has been added to
                                // the container.
                                data.onExposured();
                            }
                        }

                        @Override
                        public void onNativeShowSuccess(String adId) {
                            AppUtil.log(TAG, "Native onNativeShowSuccess" + adId);
                        }

                        @Override
                        public void onNativeShowFailed(String adId, int errorCode, String message) {
                            AppUtil.log(TAG, "Native  onNativeShowFailed" + adId + "++code=" + errorCode + "++msg=" + message);
                        }
                    });
        } else {
            EvvitraNewsManager.getInstance().loadAdNativeDetail(adContainerView, adId, new EvvitraNativeAdCallBack() {
                @Override
                public void onNativeClicked() {
                    // A fresh list per click keeps each slot reporting its own captured
                    // clk_tracking, not the value in the shared list.
                    List<String> clickList = new ArrayList<>();
                    clickList.add(clk_tracking);
                    EvvitraMultUtils.submitMulADBehavior(null, clickList);
                }

                @Override
                public void onNativeShowSuccess() {
                    EvvitraMultUtils.submitMulADBehavior(null, imp_tracking);
                }
            });
        }
    }


    /**
     * 加载Banner广告
     *
     * @param adContainerView
     * @param adId
     */
    private void loadBanner(final ViewGroup adContainerView, final String adId, final EvvitraNewsDetail.DetailAdsBean.BannerJsBean bannerJsBean) {
        // Clearing first keeps a repeated load from stacking banners in the same container.
        adContainerView.removeAllViews();
        if (EvvitraNewsManager.getInstance().getEvvitraAdBannerCallBack() == null) {
            // The requested size is the container's current width by a quarter of it. For example,
            // 1080 px gives 1080 × 270.
            BannerManager.initBanner()
                    //初始化banner
                    .setImageAcceptedSize(adContainerView.getWidth(), adContainerView.getWidth() / 4)
                    //控制要添加的banner view 不要设置到 int.xml 里宽高
                    // ，单位px （如果不需要自定义任何参数 请不要调用这个方法 ,不要设置width 为0 height 为0）
                    .setAdScalingModel(4097)  //自定义缩放方式，
                    .setBannerContainer(adContainerView)    //设置banner的容器
                    .showBannerView(EvvitraNewsDetailActivity.this, adId, new EvvitraBannerViewListener() {
                        @Override
                        public void onBannerClicked(String adId) {
                            Log.e(TAG, "onBannerClicked: adId:" + adId);
                        }

                        @Override
                        public void onBannerClose(String adId) {
                        }

                        @Override
                        public void onBannerRequestFailed(String adId, int erroCode, String message) {
                            Log.e(TAG, "onBannerRequestFailed: adId:" + adId + "," + erroCode + " : " + message);
                        }

                        @Override
                        public void onBannerRequestSuccess(String adId, int orientation, int width) {
                            Log.e(TAG, "onBannerRequestSuccess: adId:" + adId + "," + orientation + "," + width);
                        }

                        @Override
                        public void onBannerShowFailed(String adId, int erroCode, String message) {
                            Log.e(TAG, "onBannerShowFailed: adId:" + adId + "," + erroCode + "," + message);
                        }

                        @Override
                        public void onBannerShowSuccess(String adId) {
                            Log.e(TAG, "onBannerShowSuccess: adId:" + adId);
                        }
                    });
        } else {
            // With a host banner callback, the host fills the container, and this activity only
            // reports the config's tracking URLs.
            EvvitraNewsManager.getInstance().loadAdBanner(EvvitraNewsDetailActivity.this, adContainerView, adId, new EvvitraBannerAdCallBack() {
                @Override
                public void onBannerClicked() {
                    if (bannerJsBean != null) {
                        stringList.clear();
                    }
                    stringList.add(bannerJsBean.getClk_tracking());
                    EvvitraMultUtils.submitMulADBehavior(null, stringList);
                }

                @Override
                public void onBannerShowSuccess() {
                    // The impression list is submitted as the config provides it, and only when
                    // the banner config is present.
                    if (bannerJsBean != null) {
                        EvvitraMultUtils.submitMulADBehavior(null, bannerJsBean.getImp_tracking());
                    }
                }
            });
        }
    }

}
