/*
 * Shows one news article with a paged list of hot news below it, and fills ad slots along the way.
 * onCreate and onNewIntent pass the launch intent to intView, which reads the mediaString, sid and
 * newid extras and requests the article detail. showView renders the title, date, source and body
 * into an unattached header view, showAD loads the ad slots, and showDetailSettting starts
 * hot-news paging by category. intiLoadData builds the adapter on the first non-empty page,
 * attaching the header to it, and appends later pages. The paging counter, the adapter and the
 * tracking lists are fields shared by these callbacks, and onNewIntent resets them before another
 * article loads. Each ad type uses an app-registered EvvitraNewsManager callback when one is set,
 * and submits the response's tracking URLs itself; otherwise it uses the SDK managers.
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
import com.bumptech.glide.load.Transformation;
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

public class EvvitraNewsDetailTestActivity extends Activity {
    public static final String TAG = EvvitraNewsDetailTestActivity.class.getName();
    /**
     * Request identifiers read from the launch intent in intView and passed unchanged to both the
     * detail request and every hot-news request.
     */
    public String sid, newid, mediaString;
    /**
     * Set from the article detail in showDetailSettting; every hot-news page, including a retry,
     * is requested for this value.
     */
    public String category;

    /**
     * Starts at 1 and goes up by one only after a non-empty hot-news page arrives. onNewIntent
     * sets it back to 1, so a failed page is requested again with the same number.
     */
    public int loadMorePage = 1;//自动加载自然加载时候翻页用到的参数
    /**
     * Replaced by a new instance on every intView call; onScrolled reads the last visible position
     * from it.
     */
    public LinearLayoutManager mLayoutManager;

    /**
     * matches() requires the whole string to fit the pattern, so this is true only for ASCII
     * letters a-z and A-Z or for the empty string; digits, punctuation and CJK characters give
     * false.
     */
    public static boolean isEnglish(String str) {
        return str.matches("^[a-zA-Z]*");
    }

    /**
     * Rebuilds the text with a non-breaking space between each pair of neighbouring characters,
     * except when both are ASCII letters, so Latin words stay whole. Example: "ab中1" becomes
     * "ab·中·1", where · marks an inserted space, because b-中 and 中-1 each include a non-letter. A
     * null view or null or empty text leaves the view untouched.
     */
    private void applySpacing(TextView textView, String string) {
        if (textView == null) {
            return;
        }
        if (string == null) {
            return;
        }

        if (TextUtils.isEmpty(string)) {
            return;
        }
        StringBuilder spacesTextBuilder = new StringBuilder();

        for (int i = 0; i < string.length(); i++) {
            spacesTextBuilder.append(string.charAt(i));
            // The bound check keeps charAt(i + 1) inside the string, so no space is added after
            // the last character.
            if (i + 1 < string.length()) {
                if (!isEnglish("" + string.charAt(i)) || !isEnglish("" + string.charAt(i + 1))) {
                    spacesTextBuilder.append("\u00A0"); //TTF_CHINESE_SPACE\u3000\u00A0
                }
            }
        }

        final SpannableString spannableString = new SpannableString(spacesTextBuilder.toString());
        if (spacesTextBuilder.toString().length() > 1) {
            for (int i = 1; i < spacesTextBuilder.toString().length(); i += 2) {

            }
        }
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evvitra_activity_news_test_details);
        // The header is inflated without being attached. It reaches the screen only when
        // intiLoadData hands it to the adapter as a header view.
        headView = LayoutInflater.from(this).inflate(R.layout.evvitra_detail_head_layout, recyclerView, false);
        options = new RequestOptions();
        RequestOptions.circleCropTransform();
        // Corner radius is 10 px.
        options.transforms(new Transformation[]{new RoundedCorners(10)});
        // These header views are looked up before intView runs because showView writes the title,
        // date, source and body into them.
        tv_title = headView.findViewById(R.id.tv_title);
        ll_content = headView.findViewById(R.id.ll_content);
        load_data_hint = findViewById(R.id.load_data_hint);
        tv_hot_title = headView.findViewById(R.id.tv_hot_title);
        evvitra_container_anim = findViewById(R.id.evvitra_container_anim);
        tv_news_time = headView.findViewById(R.id.tv_news_time);
        tv_news_publisher_source = headView.findViewById(R.id.tv_news_publisher_source);

        // Animated loading hint; getTitleDetail hides it on both success and failure of the detail
        // request.
        Glide.with(this).asGif().load(R.drawable.see_today).into(load_data_hint);
        AppUtil.log(TAG, "mediaString："+"=onCreate");
        intView(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {//先释放广告
            adapter.recycle();
            adapter = null;
        }
    }

    /**
     * Reuses this activity for another article. The adapter is dropped so that the next first page
     * builds a fresh one with the header, paging restarts at page 1, and the old body is cleared
     * before intView requests the new detail.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (adapter != null) {//先释放广告
            adapter.recycle();
            adapter = null;
        }

        loadMorePage = 1;
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
        AppUtil.log(TAG, "mediaString："+"=onNewIntent");
        // showView only adds views, so without this the new article's paragraphs would be appended
        // below the old ones.
        ll_content.removeAllViews();
        intView(intent);
    }

    /**
     * String flag copied from detail_setting; only the exact value "true" turns on the item cap in
     * the scroll listener.
     */
    public String fixed_hotnews = "false";
    /**
     * Cap on the adapter's item count while fixed_hotnews is "true"; it stays 10 until a detail
     * response supplies another value.
     */
    public int fixed_hotnews_num = 10;

    /**
     * 展示view
     *
     * @param evvitraNewsDetail
     */
    private void showView(EvvitraNewsDetail evvitraNewsDetail) {

        // With no detail body nothing is rendered, and no ads or hot-news list follow either,
        // because those calls come later in this method.
        EvvitraNewsDetail.NewsDetailBean news_detail = evvitraNewsDetail.getNews_detail();
        if (news_detail == null) {
            return;
        }

        if (ll_content == null) {
            return;
        }

        EvvitraNewsDetail.DetailAdsBean detail_ads = evvitraNewsDetail.getDetail_ads();
        if (!TextUtils.isEmpty(news_detail.getTitle())) {
            AppUtil.log(TAG, "mediaString："+"=title=" + evvitraNewsDetail.getNews_detail().getTitle());
            tv_title.setText(evvitraNewsDetail.getNews_detail().getTitle());//标题
        }

        // Date and source are set together, and only when both are non-empty; otherwise both views
        // keep their layout defaults.
        if (!TextUtils.isEmpty(news_detail.getUpdate_time()) && !TextUtils.isEmpty(news_detail.getSource())) {
            tv_news_time.setText(
                    news_detail.getUpdate_time()
            );//日期
            tv_news_publisher_source.setText(news_detail.getSource());//来源
        }

        List<EvvitraNewsDetail.NewsDetailBean.ContentBean> contentList = news_detail.getContent();
        boolean isExit = false;
        // With a null or empty content list the method ends here, so showAD and showDetailSettting
        // run only for articles that have a body.
        if (contentList != null && contentList.size() > 0) {
            //正文的广告位
            EvvitraNewsDetail.DetailAdsBean.InContentJsBean in_content_js = detail_ads == null ? null : detail_ads.getIn_content_js();
            EvvitraNewsDetail.NewsDetailBean.ContentBean contentBean;
            LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtLp.setMargins(0, 2, 0, 2);
            for (int i = 0; i < contentList.size(); i++) {

                contentBean = contentList.get(i);
                // A new params object is made for each item; its 60 px bottom margin spaces the
                // images apart.
                LinearLayout.LayoutParams apdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                apdParams.setMargins(0, 0, 0, 60);
                // Only "img" and "text" items add a view. Other types add nothing, but the
                // container is still measured below. For images, the item value is given to Glide
                // as the image source.
                if (contentBean.getType().equals("img")) {
                    AppUtil.log(TAG, "news：" + "img i=" + i);
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(apdParams);
                    Glide.with(this).load(contentBean.getValue()).into(imageView);
                    ll_content.addView(imageView);
                } else if (contentBean.getType().equals("text")) {
                    AppUtil.log(TAG, "news：" + "text i=" + i + "contentBean.getValue():" + contentBean.getValue());
                    TextView textView = new TextView(this);
                    textView.setPadding(30, 0, 30, 60);
                    // applySpacing sets the text itself; the size, line spacing and colour below
                    // then style it.
                    applySpacing(textView, contentBean.getValue());
                    textView.setTextSize(18);
                    textView.setLineSpacing(0, 1.3f);
                    textView.setTextColor(getResources().getColor(R.color.evvitra_news_detial_title_color));
                    ll_content.addView(textView);
                }
                // The container is measured here, so children added earlier in this loop count.
                // The in-content ad goes in after the first item that makes it taller than 500 px,
                // and at most once per call because isExit is then set.
                ll_content.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Example: if the container measures 320 px after item 0 and 540 px after item 1,
                // the ad container is added right after item 1 and later items follow it.
                if (ll_content.getMeasuredHeight() > 500) {
                    if (!isExit) {//广告
                        // A plain centred container that loadNative fills asynchronously; it is
                        // added only when a tag id exists.
                        LinearLayout adView = new LinearLayout(this);
                        LinearLayout.LayoutParams lpContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        adView.setLayoutParams(lpContainerParams);
                        adView.setGravity(Gravity.CENTER);

                        // While the tag id is missing isExit stays false, so each later item
                        // repeats this check and skips again.
                        if (in_content_js == null || in_content_js.getAd() == null
                                || in_content_js.getAd().getMap() == null
                                || TextUtils.isEmpty(in_content_js.getAd().getMap().getTagid())) {
                            // This skips only the in-content ad step, so showAD and
                            // showDetailSettting still run for this detail.
                            continue;
                        }
                        ll_content.addView(adView);
                        loadNative(adView, in_content_js.getAd().getMap().getTagid(), in_content_js.getClk_tracking(), in_content_js.getImp_tracking());
                        isExit = true;
                    }
                }
            }

            // Both run once, after the whole body is built.
            showAD(detail_ads);

            showDetailSettting(evvitraNewsDetail);
        }


    }


    /**
     * Copies the hot-news settings from the detail, registers the load-more scroll listener and
     * requests the first page.
     */
    private void showDetailSettting(EvvitraNewsDetail evvitraNewsDetail) {
        // Hot-news paging needs a category; without one no listener is added and no list is
        // requested.
        if (evvitraNewsDetail != null && evvitraNewsDetail.getNews_detail() != null) {

            EvvitraNewsDetail.NewsDetailBean news_detail = evvitraNewsDetail.getNews_detail();
            if (news_detail.getCategory() == null) {
                return;
            }
            EvvitraNewsDetail.DetailSettingBean detail_setting = evvitraNewsDetail.getDetail_setting();
            if (detail_setting != null) {
                // fixed_hotnews takes whatever the setting holds, including null, which the
                // "true".equals checks treat as no cap.
                fixed_hotnews = detail_setting.getFixed_hotnews();
                if ("true".equals(fixed_hotnews)) {
                    String fixed_hotnews_numss = detail_setting.getFixed_hotnews_num();
                    // When the cap is on, the setting must be a decimal integer string; otherwise
                    // Integer.parseInt throws NumberFormatException.
                    fixed_hotnews_num = Integer.parseInt(fixed_hotnews_numss);
                }
            }
            category = news_detail.getCategory();

            // The listener reads fields rather than captured values, so it sees the adapter and
            // lastVisibleItem as they are when each scroll event happens.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (adapter == null) {
                        return;
                    }
                    AppUtil.log(TAG, "lastVisibleItem + 1=" + (lastVisibleItem + 1) + "adapter.getItemCount()=" + adapter.getItemCount());
                    //如果状态为:静止(SCROLL_STATE_IDLE)且已滑到最后一项
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {

                        if ("true".equals(fixed_hotnews)) { //是否限制热点新闻条数
                            // Example: with a cap of 10, a count of 8 still allows a load, and at
                            // 10 items loading stops.
                            if (fixed_hotnews_num > adapter.getItemCount()) {//未达到限制条数
                                if (!adapter.isRequestNet()) {//判断上次请求是否结束
                                    //在loading 在未结束前 不允许 下一次加载
                                    adapter.isLoading();//设置状态正在加载
                                    intiLoadData(category);
                                }
                            }
                        } else {
                            if (!adapter.isRequestNet()) {//判断上次请求是否结束
                                //在loading 在未结束前 不允许 下一次加载
                                adapter.isLoading();//设置状态正在加载
                                intiLoadData(category);
                            }
                        }


                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Updated on every scroll step so that the idle check uses the latest
                    // position.
                    lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    AppUtil.log(TAG, "lastVisibleItem =" + lastVisibleItem);
                }
            });
            //初始化加载
            intiLoadData(category);
        }
    }

    /**
     * Each slot loads only when its ad, map and tag id are all present; any other slot is skipped
     * and its container stays as laid out. The banner container is found in the activity layout,
     * while the native slots are found in headView.
     */
    private void showAD(EvvitraNewsDetail.DetailAdsBean detail_ads) {
        if (detail_ads == null) {
            return;
        }
        EvvitraNewsDetail.DetailAdsBean.InfoPopUpJsBean info_pop_up_js = detail_ads.getInfo_pop_up_js();
        if (info_pop_up_js != null && info_pop_up_js.getAd() != null) {
            if (info_pop_up_js.getAd().getMap() != null && !TextUtils.isEmpty(info_pop_up_js.getAd().getMap().getTagid())) {
                // The whole pop-up bean is passed along so that the callbacks can submit its click
                // and impression URLs.
                loadSpot(info_pop_up_js.getAd().getMap().getTagid(), info_pop_up_js);
            }
        }


        EvvitraNewsDetail.DetailAdsBean.TopJsBean top_js = detail_ads.getTop_js();
        if (top_js != null && top_js.getAd() != null) {
            if (top_js.getAd().getMap() != null && !TextUtils.isEmpty(top_js.getAd().getMap().getTagid())) {
                loadNative((LinearLayout) headView.findViewById(R.id.ll_top_js), top_js.getAd().getMap().getTagid(), top_js.getClk_tracking(), top_js.getImp_tracking());
            }
        }


        EvvitraNewsDetail.DetailAdsBean.TitleBottomJsBean title_bottom_js = detail_ads.getTitle_bottom_js();
        if (title_bottom_js != null && title_bottom_js.getAd() != null) {
            if (title_bottom_js.getAd().getMap() != null && !TextUtils.isEmpty(title_bottom_js.getAd().getMap().getTagid())) {
                loadNative((LinearLayout) headView.findViewById(R.id.ll_bottom_js), title_bottom_js.getAd().getMap().getTagid(), title_bottom_js.getClk_tracking(), title_bottom_js.getImp_tracking());
            }
        }


        EvvitraNewsDetail.DetailAdsBean.BannerJsBean banner_js = detail_ads.getBanner_js();
        if (banner_js != null && banner_js.getAd() != null) {
            if (banner_js.getAd().getMap() != null && !TextUtils.isEmpty(banner_js.getAd().getMap().getTagid())) {
                loadBanner((LinearLayout) findViewById(R.id.ll_banner_js), banner_js.getAd().getMap().getTagid(), banner_js);
            }
        }

        EvvitraNewsDetail.DetailAdsBean.Like1JsBean like_1_js = detail_ads.getLike_1_js();
        if (like_1_js != null && like_1_js.getAd() != null) {
            if (like_1_js.getAd().getMap() != null && !TextUtils.isEmpty(like_1_js.getAd().getMap().getTagid())) {
                loadNative((LinearLayout) headView.findViewById(R.id.ll_like_one), like_1_js.getAd().getMap().getTagid(), like_1_js.getClk_tracking(), like_1_js.getImp_tracking());
            }
        }


        EvvitraNewsDetail.DetailAdsBean.Like2JsBean like_2_js = detail_ads.getLike_2_js();
        if (like_2_js != null && like_2_js.getAd() != null) {
            if (like_2_js.getAd().getMap() != null && !TextUtils.isEmpty(like_2_js.getAd().getMap().getTagid())) {
                loadNative((LinearLayout) headView.findViewById(R.id.ll_like_two), like_2_js.getAd().getMap().getTagid(), like_2_js.getClk_tracking(), like_2_js.getImp_tracking());
            }
        }


        EvvitraNewsDetail.DetailAdsBean.PageUpJsBean page_up_js = detail_ads.getPage_up_js();
        if (page_up_js != null && page_up_js.getAd() != null) {
            if (page_up_js.getAd().getMap() != null && !TextUtils.isEmpty(page_up_js.getAd().getMap().getTagid())) {
                loadNative((LinearLayout) headView.findViewById(R.id.ll_page_up),
                        page_up_js.getAd().getMap().getTagid(),
                        page_up_js.getClk_tracking(), page_up_js.getImp_tracking());
            }
        }


        EvvitraNewsDetail.DetailAdsBean.PageDownJsBean page_down_js = detail_ads.getPage_down_js();
        if (page_down_js != null && page_down_js.getAd() != null) {
            if (page_down_js.getAd().getMap() != null && !TextUtils.isEmpty(page_down_js.getAd().getMap().getTagid())) {
                loadNative((LinearLayout) headView.findViewById(R.id.ll_page_down),
                        page_down_js.getAd().getMap().getTagid(),
                        page_down_js.getClk_tracking(), page_down_js.getImp_tracking());
            }
        }


    }

    /**
     * Created by intiLoadData on the first non-empty hot-news page and set to null by onDestroy
     * and onNewIntent; the scroll listener and the failure callback check it for null.
     */
    public EvvitraFragmentTestAdapter adapter;
    /**
     * Reused list for banner click URLs, cleared before each submission so that only the latest
     * URL is sent.
     */
    public List<String> stringList = new ArrayList<>();
    /**
     * Reused list for pop-up click URLs, cleared on each click before the single URL is added.
     */
    public List<String> spotclickTrckList = new ArrayList<>();

    /**
     * Holds the click URL of the latest loadNative call; each call clears it first.
     */
    public List<String> nativeClktrackingList = new ArrayList<>();

    private void loadSpot(String tagId, final EvvitraNewsDetail.DetailAdsBean.InfoPopUpJsBean infoPopUpJsb) {
        if (EvvitraNewsManager.getInstance().getEvvitraAdCallBack() == null) {
            // When no app-level spot callback is registered, the SDK SpotManager shows the ad and
            // the events are only logged. Otherwise EvvitraNewsManager shows it, and the tracking
            // URLs from the detail response are submitted here.
            SpotManager.initSpot().setImageAcceptedSize(600, 600).setAdScalingModel(4097).showSpotView(this, tagId, new EvvitraSpotViewListener() {
                @Override
                public void onSpotClicked(String s) {
                    Log.e(TAG, "onSpotClicked: adId:" + s);
                }

                @Override
                public void onSpotClosed(String s) {
                    Log.e(TAG, "onSpotClosed: adId:" + s);
                }

                @Override
                public void onSpotRequestFailed(String s, int i, String s1) {
                    Log.e(TAG, "onSpotRequestFailed: adId:" + s + "," + i + "," + s1);
                }

                @Override
                public void onSpotRequestSuccess(String s, int i, int i1, int i2) {
                    Log.e(TAG, "onSpotRequestSuccess: adId:" + s + "," + i + "," + i1);
                }

                @Override
                public void onSpotShowFailed(String s, int i, String s1) {
                    Log.e(TAG, "onSpotShowFailed: adId:" + s + "," + i + "," + s1);
                }

                @Override
                public void onSpotShowSuccess(String s) {

                    Log.e(TAG, "onSpotShowSuccess: adId:" + s);
                }
            });
        } else {
            EvvitraNewsManager.getInstance().loadAdSpot(this, tagId, new EvvitraSpotAdCallBack() {
                @Override
                public void onSpotClicked() {
                    spotclickTrckList.clear();
                    // The single click URL goes into the shared list because submitMulADBehavior
                    // is given a list; clearing it first stops earlier clicks from being sent
                    // again.
                    spotclickTrckList.add(infoPopUpJsb.getClk_tracking());
                    EvvitraMultUtils.submitMulADBehavior(null, spotclickTrckList);

                }

                @Override
                public void onSpotShowSuccess() {
                    // Impression URLs already come as a list and are submitted as they are.
                    EvvitraMultUtils.submitMulADBehavior(null, infoPopUpJsb.getImp_tracking());
                }
            });

        }
    }

    /**
     * Same split as loadSpot: the BannerManager path only logs events, while the
     * EvvitraNewsManager path submits the banner's click and impression URLs. In both paths the
     * banner goes into the given container.
     */
    private void loadBanner(ViewGroup linearLayout, String tagId, final EvvitraNewsDetail.DetailAdsBean.BannerJsBean bannerJsb) {
        if (EvvitraNewsManager.getInstance().getEvvitraAdBannerCallBack() == null) {
            // Accepted image size is 600 by 150, a wider shape than the 600 by 600 spot.
            BannerManager.initBanner().setImageAcceptedSize(600, 150).setAdScalingModel(4097).setBannerContainer(linearLayout).showBannerView(this, tagId, new EvvitraBannerViewListener() {
                @Override
                public void onBannerClicked(String adId) {
                    Log.e(TAG, "onBannerClicked: adId:" + adId);
                }

                @Override
                public void onBannerClose(String adId) {
                }

                @Override
                public void onBannerRequestFailed(String adId, int i, String s) {
                    Log.e(TAG, "onBannerRequestFailed: adId:" + adId + "," + i + " : " + s);
                }

                @Override
                public void onBannerRequestSuccess(String adId, int dp_width, int dp_height) {
                    Log.e(TAG, "onBannerRequestSuccess: adId:" + adId + "," + dp_width + "," + dp_height);
                }

                @Override
                public void onBannerShowFailed(String adId, int i, String s) {
                    Log.e(TAG, "onBannerShowFailed: adId:" + adId + "," + i + "," + s);
                }

                @Override
                public void onBannerShowSuccess(String s) {
                    Log.e(TAG, "onBannerShowSuccess: adId:" + s);
                }
            });
        } else {
            EvvitraNewsManager.getInstance().loadAdBanner(this, linearLayout, tagId, new EvvitraBannerAdCallBack() {


                @Override
                public void onBannerClicked() {

                    if (bannerJsb != null) {
                        stringList.clear();
                    }
                    stringList.add(bannerJsb.getClk_tracking());
                    EvvitraMultUtils.submitMulADBehavior(null, stringList);


                }


                @Override
                public void onBannerShowSuccess() {
                    if (bannerJsb != null) {
                        EvvitraMultUtils.submitMulADBehavior(null, bannerJsb.getImp_tracking());
                    }
                }
            });
        }
    }

    /**
     * Clears the slot first so that a reload, such as for a new article, does not stack ads in one
     * container. In the SDK path the ad view arrives in onNativeRequestSuccess; in the
     * EvvitraNewsManager path the container is handed over and the callbacks submit the tracking
     * URLs.
     */
    private void loadNative(final ViewGroup linearLayout, final String tagId, final String click_tracking, final List<String> tracking) {
        //先移除父view 在addview
        linearLayout.removeAllViews();
        nativeClktrackingList.clear();
        nativeClktrackingList.add(click_tracking);

        if (EvvitraNewsManager.getInstance().getEvvitraAdNativeDetailCallBack() == null) {


            NativeManager.initNative().showNativeView(this, tagId, new EvvitraNativeViewListener() {
                @Override
                public void onNativeRequestSuccess(String adId, Object o) {
                    // The payload is cast to NativeFeedsData; any other type throws
                    // ClassCastException here.
                    showNativeData(adId, (NativeFeedsData) o);
                }

                private void showNativeData(String adId, final NativeFeedsData vlionis) {
                    AppUtil.log(TAG, "onNativeRequestSuccess 数据获取成功 adId:" + adId);

                    if (vlionis == null) {
                        return;
                    }

                    View view = vlionis.getNativeView();

                    if (view != null) {

                        // An Android view can have only one parent and addView throws if it
                        // already has one, so the ad view is detached from any previous container
                        // first.
                        if (view.getParent() != null) {
                            ViewGroup parent = (ViewGroup) view.getParent();
                            if (parent != null) {
                                parent.removeView(view);
                            }
                        }

                        linearLayout.removeAllViews();
                        linearLayout.addView(view);
                        // Exposure is reported only after the view is in the container.
                        vlionis.onExposured();

                    }

                }

                @Override
                public void onNativeClicked(String adId) {
                    AppUtil.log(TAG, "onNativeClicked" + adId);
                }

                @Override
                public void onNativeExposure(String adId) {
                    AppUtil.log(TAG, "onNativeExposure" + adId);
                }

                @Override
                public void onNativeRequestFailed(String adId, int code, String msg) {
                    AppUtil.log(TAG, "onNativeRequestFailed数据加载失败 : code = " + code + " , message = " + msg + ",adId:" + adId);
                }

                @Override
                public void onNativeShowFailed(String adId, int code, String msg) {
                    AppUtil.log(TAG, "Native  onNativeShowFailed" + adId + "++code=" + code + "++msg=" + msg);
                }

                @Override
                public void onNativeShowSuccess(String adId) {
                    AppUtil.log(TAG, "Native onNativeShowSuccess" + adId);
                }
            });
        } else {
            EvvitraNewsManager.getInstance().loadAdNativeDetail(linearLayout, tagId, new EvvitraNativeAdCallBack() {


                @Override
                public void onNativeClicked() {

                    // A new list is made for each click, so this path does not share a list with
                    // other slots loading at the same time.
                    List<String> clkList = new ArrayList<>();
                    clkList.add(click_tracking);
                    EvvitraMultUtils.submitMulADBehavior(null, clkList);

                }


                @Override
                public void onNativeShowSuccess() {
                    // The impression list captured from the slot's bean is submitted as given.
                    EvvitraMultUtils.submitMulADBehavior(null, tracking);
                }
            });
        }


    }

    public RequestOptions options;//圆角


    public TextView tv_hot_title;
    public LinearLayout ll_content;
    public TextView tv_title;
    public ImageView load_data_hint;

    public RecyclerView recyclerView;
    /**
     * Header holding the title, date, source, body and native ad slots. The same instance is kept
     * across onNewIntent and given to each new adapter.
     */
    public View headView;
    /**
     * Last visible adapter position, written by onScrolled and compared with the item count when
     * scrolling stops.
     */
    public int lastVisibleItem;
    public TextView tv_news_time;
    public TextView tv_news_publisher_source;

    public RelativeLayout evvitra_container_anim;

    /**
     * Called from onCreate and onNewIntent. It looks up and configures the list again, installs a
     * new LinearLayoutManager, reads the request ids from the intent and starts the detail
     * request.
     */
    private void intView(Intent intent) {
        recyclerView = findViewById(R.id.rv_hot_news);
        recyclerView.setFocusable(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (intent != null) {
            mediaString = intent.getStringExtra("mediaString");
            sid = intent.getStringExtra("sid");
            newid = intent.getStringExtra("newid");
            AppUtil.log(TAG, "mediaString："+"=" + mediaString + "sid=" + sid + "newid=" + newid);
        } else {
            finish();
        }

        tv_title.setFocusable(false);
        ll_content.setFocusable(false);
        tv_hot_title.setFocusable(false);
        getTitleDetail();
    }

    /**
     * Requests the article detail. On success the response goes through showDetail to showView; on
     * failure only the loading hint is hidden and the header stays unfilled.
     */
    private void getTitleDetail() {
        EvvitraNewsHttpUtil.getNewsDetail(this, mediaString, sid, newid, EvvitraNewsDetail.class, new EvvitraNetCallBack<EvvitraNewsDetail>() {
            @Override
            public void onSuccess(EvvitraNewsDetail data) {
                showDetail(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                load_data_hint.setVisibility(View.GONE);
            }

            private void showDetail(EvvitraNewsDetail evvitraNewsDetail) {
                // Hidden before the null check, so the hint also goes away on a null response.
                load_data_hint.setVisibility(View.GONE);
                if (evvitraNewsDetail == null) {
                    return;
                }
                showView(evvitraNewsDetail);
            }
        });
    }

    /**
     * Fetches hot-news page loadMorePage for the category. The scroll and retry callers set the
     * adapter to loading first, so its isRequestNet check holds back a second request until this
     * one ends.
     */
    private void intiLoadData(String category) {
        AppUtil.log(TAG, "mediaString:" + "intiLoadData" + "     category():" + category + "+++newid=" + newid + "++++refreshPage+" + loadMorePage);
        EvvitraNewsHttpUtil.getNewsHot(this, mediaString, category, newid, sid, loadMorePage, new EvvitraNetCallBack<List<EvvitraNewsList>>() {
            @Override
            public void onSuccess(List<EvvitraNewsList> data) {
                addNewsList(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (adapter != null) {
                    adapter.isLoadError();//加载错误，
                }
            }

            private void addNewsList(List<EvvitraNewsList> data) {


                // A null list returns without touching the adapter or the page counter.
                if (data == null) {
                    return;
                }

                // An empty page marks the end of the list and does not advance loadMorePage.
                if (data.size() <= 0) {
                    if (adapter != null) {
                        adapter.isLoadAllData();  //加载全部额数据
                    }
                    return;
                }


                // The counter advances only here, so a failed or empty page is requested again
                // with the same number. Example: when page 1 arrives the counter becomes 2, and if
                // page 2 then fails, the retry asks for page 2 again.
                loadMorePage++;//翻页数+1

                // The first non-empty page builds the adapter and attaches headView as its header,
                // so the article enters the list only at this point.
                if (adapter == null) {
                    adapter = new EvvitraFragmentTestAdapter(EvvitraNewsDetailTestActivity.this, data, mediaString);

                    adapter.addHeardView(headView);
                    // A tap on the error footer asks for the same page again.
                    adapter.setListener(() -> { adapter.isLoading(); intiLoadData(category); });

                    recyclerView.setAdapter(adapter);
                } else {
                    // Later pages are appended to the existing adapter.
                    adapter.addDatafromDetail(data);

                }
            }
        });
    }

}
