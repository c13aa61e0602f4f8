/*
 * Binds a news feed list to a RecyclerView. The rows are an optional header view at position 0,
 * one row per list entry, and a single status footer as the last row. Each entry's row type
 * depends on whether it is an ad and how many images it has. News rows load images with Glide,
 * fill in title, source and a cached relative time, and on tap open either an in-app detail screen
 * or a web screen. Ad rows reuse ad data already stored on the entry, or request it through one of
 * two loaders and then attach the ad view. The owning screen drives the footer by calling
 * isLoading before a page request and addData, isRefresh, isLoadError, isServiceError or
 * isLoadAllData afterwards, while impression and click URLs are reported at most once per entry
 * through flags kept on the entry itself.
 */
package evvitra.cn.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.inter.javabean.NativeFeedsData;
import evvitra.cn.inter.vlionnative.NativeExposuredCallback;
import evvitra.cn.inter.vlionnative.EvvitraNativeViewListener;
import evvitra.cn.manager.natives.NativeManager;
import evvitra.cn.news.core.EvvitraNewsManager;
import evvitra.cn.news.interfaces.EvvitraNativeAdCallBack;
import evvitra.cn.news.javabean.LoadMethodBean;
import evvitra.cn.news.javabean.EvvitraNewsList;

/***
 * 新闻页面适配器
 */

public class EvvitraFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static String TAG = EvvitraFragmentAdapter.class.getName();
    /**
     * Footer types (1, 2, 3, 8) are only ever chosen for the last row, by the status flags.
     * TYPE_UNKNOWN is returned when no flag is set or an entry is null, and onCreateViewHolder
     * handles it in its default branch.
     */
    public final static int TYPE_UNKNOWN = -1;
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_FOOTER_ERROR = 2;
    public final static int TYPE_FOOTER_ALL = 3;
    public final static int TYPE_FOOTER_SERVICE_ERROR = 8;
    public final static int TYPE_TEXT_NEWS = 4;            //纯文本
    public final static int TYPE_NEWS = 5;                 //不足三张图，一个小图
    public final static int TYPE_IMAGE = 6;                //三张及以上的图，三个小图
    public final static int TYPE_BIG = 7;                  //大图样式
    public final static int TYPE_AD = 9;                   //广告
    /**
     * The header value sits far from the content types, and getItemViewType returns it only for
     * position 0 while headView is set.
     */
    public final static int TYPE_HEADER = 1001;              //头布局
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Backing entries for every row between header and footer. When headView is set, adapter
     * positions map to index position - 1. isRefresh replaces this reference with the caller's
     * list.
     */
    public List<EvvitraNewsList> list;
    public Context mAppContext;
    /**
     * getItemViewType reads these footer flags in the order loading, error, no data, service
     * error, and the first true one wins. So the service error footer shows only when the other
     * three are false.
     */
    public boolean isLoading = false;               //是否正在加载Footer--Loading
    public boolean isError = false;                 //是否加载失败Footer--Error
    public boolean isNoData = false;                //是否没有更多数据Footer
    public boolean isServiceError = false;          //服务器crash Footer
    public boolean isCollectedSucceed = false;
    /**
     * Passed as an extra to the detail screen on tap and written to the click log.
     */
    public String mediaString;

    public OnListener onListener;
    /**
     * Set by isLoading() and cleared by each completion method. isRequestNet exposes it so a
     * caller can skip a second request while one is running.
     */
    public boolean isLoadNet = false;                //防止多次加载
    /**
     * Starts at construction time, so isFastDoubleClick also ignores taps within the first second
     * after the adapter is built.
     */
    public long lastClickTime = System.currentTimeMillis();//防止快速点击

    /**
     * When non-null, it occupies position 0, adds one row to getItemCount and shifts every list
     * lookup by minus one.
     */
    public View headView;
    /**
     * Each ad loaded through the NativeManager path replaces this reference, and recycle calls
     * onDestroy on the one it holds at that moment.
     */
    public NativeManager nativeManager;


    /**
     * Starts with isLoading true, so the first footer shown is the loading spinner. Colors and
     * strings come through the application context; inflation, Glide and navigation use the
     * activity.
     */
    public EvvitraFragmentAdapter(Activity activity, List<EvvitraNewsList> list, String mediaString) {
        this.isLoading = true;
        this.list = list;
        this.activity = activity;
        this.mediaString = mediaString;
        this.mAppContext = activity.getApplicationContext();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Setting the header shifts every entry's position by one and adds one row to getItemCount; no
     * change notification is sent here.
     */
    public void addHeardView(View headView) {
        this.headView = headView;
    }

    /**
     * Only an accepted tap moves lastClickTime forward. Example: last accepted tap at 5000 ms, tap
     * at 5800 gives 800 and is rejected, with lastClickTime still 5000; a tap at 6100 gives 1100,
     * is accepted and becomes the new base. A negative interval counts as accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (0 <= interval && interval <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void setClick(boolean isClick, TextView tv_title, TextView tv_description) {
        if (isClick) {
            tv_title.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_click_color));
            tv_description.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_click_color));
        } else {
            tv_title.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_item_title_color));
            tv_description.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_item_description_color));
        }
    }

    private void setClick(boolean isClick, TextView tv_title) {
        if (isClick) {
            tv_title.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_click_color));
        } else {
            tv_title.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_item_title_color));
        }
    }


    /******列表加载中*/
    public void isLoading() {
        // Once no more data is flagged, the loading footer is not shown again until isRefresh or
        // addData clears the flag. The footer is the last row.
        if (isNoData) return;
        isLoadNet = true;
        isLoading = true;
        isError = false;
        // getItemCount() - 1 is the footer row, so only the footer rebinds and switches to the
        // spinner.
        notifyItemChanged(getItemCount() - 1);
    }

    /*****下拉刷新，新数据放在前面
     * @param list*/
    @SuppressLint("NotifyDataSetChanged")
    public void isRefresh(List<EvvitraNewsList> list) {
        // Mutates the caller's list: the old entries are appended after the fresh ones and that
        // list becomes the backing list. Example: 3 fresh plus 10 old gives 13 entries with the
        // fresh three on top.
        list.addAll(this.list);
        this.list = list;
        isLoadNet = false;
        isLoading = true;
        isNoData = false;
        isError = false;
        // Every existing row moves down, so a full refresh is used rather than a ranged
        // notification.
        notifyDataSetChanged();
    }

    /******上拉记载添加新的数据*/
    public void addData(List<EvvitraNewsList> list) {
        this.list.addAll(list);
        isLoadNet = false;
        // Putting isLoading back to true returns the footer to the spinner, ready for the next
        // page.
        isLoading = true;
        isNoData = false;
        isError = false;
        // The new rows are inserted just above the footer. Example: 10 old and 5 new entries with
        // a header insert positions 11 to 15.
        notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());
    }

    /*****是否正在请求网络，排除重复请求*/
    public boolean isRequestNet() {
        // True from isLoading() until addData, isRefresh, addDatafromDetail, isLoadError,
        // isServiceError or isLoadAllData runs.
        return isLoadNet;
    }

    /******详情页加载更多数据*/
    @SuppressLint("NotifyDataSetChanged")
    public void addDatafromDetail(List<EvvitraNewsList> list) {
        // Same state change as addData, but it rebinds every row instead of notifying only the
        // inserted range.
        this.list.addAll(list);
        isLoadNet = false;
        isLoading = true;
        isNoData = false;
        isError = false;
        notifyDataSetChanged();
    }

    /*****网络请求error*/
    public void isLoadError() {
        isLoadNet = false;
        isLoading = false;
        isNoData = false;
        // The error footer shows a retry text whose tap calls onListener.loadingMore.
        isError = true;
        notifyItemChanged(getItemCount() - 1);
    }

    /*****服务器报错*/
    public void isServiceError() {
        isLoadNet = false;
        isLoading = false;
        isNoData = false;
        isError = false;
        // This flag stays true until the user taps the service error footer. isLoading, isError
        // and isNoData are all cleared so it is the one that decides the footer.
        isServiceError = true;
        notifyItemChanged(getItemCount() - 1);
    }

    /******列表加载完毕没有更多数据*/
    public void isLoadAllData() {
        isLoadNet = false;
        isLoading = false;
        // While isNoData is true, isLoading() returns early, so the "no more data" footer stays
        // until new data arrives.
        isNoData = true;
        isError = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /*****TextNewsHolder  MultiImageHolder*/
    private void showNewsItem(RecyclerView.ViewHolder holder, int position) {
        // The row type is worked out again from the position, and the entry index drops by one
        // when a header occupies position 0.
        int type = getItemViewType(position);
        EvvitraNewsList evvitraNewsList;
        if (this.headView == null) {
            evvitraNewsList = list.get(position);
        } else {
            evvitraNewsList = list.get(position - 1);
        }

        // A null entry is left unbound and gets no click listener.
        if (evvitraNewsList == null) return;
        final List<EvvitraNewsList.ImagesBean> pictures = evvitraNewsList.getImages();
        final String title = evvitraNewsList.getTitle();
        final String update_time = evvitraNewsList.getUpdate_time();
        final String source = evvitraNewsList.getSource();

        final String clk_url = evvitraNewsList.getClk_url();

        // One option set is shared by every image in this row: the default image as placeholder
        // and on error, caching of all variants on disk, and corners rounded with a 10 pixel
        // radius.
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.error(R.drawable.evvitra_default_image);
        options.placeholder(R.drawable.evvitra_default_image);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        //圆形裁剪
        RequestOptions.circleCropTransform();
        //原形裁剪需要单独new
        options.transforms(new RoundedCorners(10));

        switch (type) {
            case TYPE_IMAGE:
                MultiImageHolder imageHolder = (MultiImageHolder) holder;
                TextView tv_title4 = imageHolder.titleView;
                TextView tv_time4 = imageHolder.timeView;
                TextView tv_source4 = imageHolder.sourceView;
                ImageView iv_isVideo4 = imageHolder.imageOne;
                ImageView iv_image4_2 = imageHolder.imageTwo;
                ImageView iv_image4_3 = imageHolder.imageThree;

                // Only the first three pictures are used, even when the entry has more.
                if (pictures != null && pictures.size() >= 3) {
                    Glide.with(activity).load(pictures.get(0).getUrl()).apply(options).into(iv_isVideo4);
                    Glide.with(activity).load(pictures.get(1).getUrl()).apply(options).into(iv_image4_2);
                    Glide.with(activity).load(pictures.get(2).getUrl()).apply(options).into(iv_image4_3);
                }
                tv_title4.setText(title == null ? "" : title);
                // The random publish time is generated once and stored on the entry, so scrolling
                // away and back shows the same text instead of a new random value.
                if (evvitraNewsList.getSource_time() == null) {
                    evvitraNewsList.setSource_time(getPublishTime(position, update_time));
                }
                tv_time4.setText(evvitraNewsList.getSource_time());
                tv_source4.setText(source == null ? "" : source);

                //展示只上报一次
                if (!evvitraNewsList.isAlreadyImp_tracking()){
                    submitBehaviors(evvitraNewsList.getImp_tracking());
                    // The flag lives on the entry, not the holder, so rebinding the same entry in
                    // any holder does not report the impression again.
                    evvitraNewsList.setAlreadyImp_tracking(true);
                }

                break;
            case TYPE_TEXT_NEWS:
            case TYPE_NEWS:
                TextNewsHolder newsHolder = (TextNewsHolder) holder;
                TextView tv_title = newsHolder.titleView;
                TextView tv_time = newsHolder.timeView;
                TextView tv_source = newsHolder.sourceView;
                ImageView iv_image = newsHolder.imageView;
                // Plain text and one-image rows share a layout. TYPE_NEWS shows the image view and
                // loads the first picture into it; plain text rows remove it from the layout.
                if (type == TYPE_NEWS) {
                    iv_image.setVisibility(View.VISIBLE);
                    if (pictures != null && pictures.size() > 0) {
                        Glide.with(activity).load(pictures.get(0).getUrl()).apply(options).into(iv_image);
                    }

                } else {
                    iv_image.setVisibility(View.GONE);
                }
                tv_title.setText(title == null ? "" : title);

                if (evvitraNewsList.getSource_time() == null) {
                    evvitraNewsList.setSource_time(getPublishTime(position, update_time));
                }
                tv_time.setText(evvitraNewsList.getSource_time());
                tv_source.setText(source == null ? "" : source);
                //展示只上报一次
                if (!evvitraNewsList.isAlreadyImp_tracking()){
                    submitBehaviors(evvitraNewsList.getImp_tracking());
                    evvitraNewsList.setAlreadyImp_tracking(true);
                }
                break;
            default:
                // Leaves before the click listener is attached, so no other type gets one here.
                return;
        }

        /*****item 点击*/
        EvvitraNewsList finalEvvitraNewsList = evvitraNewsList;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.log(TAG, "mediaString:setOnClickListener " + mediaString + "sid=" + finalEvvitraNewsList.getSource_id() + "newid=" + finalEvvitraNewsList.getId());
                // Checked first, so a quick second tap neither logs navigation nor opens a second
                // screen.
                if (isFastDoubleClick())
                    return;
                // The detail mode comes from the manager's loaded configuration at tap time.
                // Without it the tap does nothing.
                LoadMethodBean loadMethodBean = EvvitraNewsManager.getInstance().getData();
                if (loadMethodBean == null || loadMethodBean.getData() == null) return;
                // "native" opens the in-app detail screen with the source id and news id. Any
                // other value opens the web screen on the entry's click URL.
                if ("native".equals(loadMethodBean.getData().getDetail())) {
                    activity.startActivity(new Intent(activity, EvvitraNewsDetailActivity.class).putExtra("mediaString", mediaString).putExtra("sid", finalEvvitraNewsList.getSource_id()).putExtra("newid", finalEvvitraNewsList.getId()));
                    // When this list lives inside a detail page, that page closes after starting
                    // the next one, so detail pages replace each other instead of stacking.
                    if (activity instanceof EvvitraNewsDetailActivity) {
                        activity.finish();
                    }
                    // News clicks report the click URL on every accepted tap, whereas the ad paths
                    // report it once per entry.
                    EvvitraHttpUtil.submitNewsBehavior(finalEvvitraNewsList.getClk_url());
                } else {
                    Intent intent = new Intent(activity, WebNativeActivity.class);
                    intent.putExtra("url", finalEvvitraNewsList.getClk_url());
                    activity.startActivity(intent);
                    EvvitraHttpUtil.submitNewsBehavior(finalEvvitraNewsList.getClk_url());
                }
            }
        });
    }

    /******展示广告
     * evvitraNewsList.getData() ！=null 时直接显示广告，否则加载广告
     */
    private void showAd(ItemViewAD holder, int position) {
        //获取当前对象
        EvvitraNewsList evvitraNewsList;
        if (this.headView == null) {
            evvitraNewsList = list.get(position);
        } else {
            evvitraNewsList = list.get(position - 1);
        }

        // An entry that already carries ad data was requested before, so its view is reattached
        // without a new request.
        if (evvitraNewsList.getData() != null) {
            holder.addAdData(evvitraNewsList.getData());
        } else {
            // Emptying the container first stops an ad view from an earlier row showing in this
            // holder while the request runs.
            holder.clear();
            AppUtil.log(TAG, "evvitraNewsList.getAd().getMap().getTagid():" + evvitraNewsList.getAd().getMap().getTagid());
            //1、获取广告对象 不使用全局实例走旧的加载方式
            if (EvvitraNewsManager.getInstance().getEvvitraAdNativeListCallBack() == null) {

                EvvitraNewsList finalEvvitraNewsList = evvitraNewsList;
                // The requested image size uses the container's current width and a fixed height
                // of 257. Of the callbacks, only show success, click and request success change
                // state; the rest only log.
                nativeManager = NativeManager.initNative().setImageAcceptedSize(holder.nativeLayout_other.getWidth(), 257).showNativeView(activity, evvitraNewsList.getAd().getMap().getTagid(), new EvvitraNativeViewListener() {
                    @Override
                    public void onNativeRequestFailed(String s, int i, String s1) {
                        AppUtil.log(TAG, "数据加载失败 : code = " + i + " , message = " + s1+",adId:"+s);
                    }

                    @Override
                    public void onNativeShowSuccess(String s) {
                        AppUtil.log(TAG, "onNativeShowSuccess" + s);
                        // The impression URLs go out only on the first successful show of this
                        // entry, whatever holder shows it.
                        if (!finalEvvitraNewsList.isAlreadyImp_tracking()) {
                            submitBehaviors(finalEvvitraNewsList.getImp_tracking());
                            finalEvvitraNewsList.setAlreadyImp_tracking(true);
                        }

                    }

                    @Override
                    public void onNativeShowFailed(String s, int i, String s1) {
                        AppUtil.log(TAG, "onNativeShowFailed" + s);
                    }

                    @Override
                    public void onNativeClicked(String s) {
                        // The entry's click URL is reported once per entry, however many times the
                        // ad is tapped.
                        if (!finalEvvitraNewsList.isAlreadyClk_url()) {
                            List<String> list = new ArrayList<>();
                            list.add(finalEvvitraNewsList.getClk_url());
                            submitBehaviors(list);
                            finalEvvitraNewsList.setAlreadyClk_url(true);
                            AppUtil.log(TAG, "onNativeClicked" + s);
                        }
                    }

                    @Override
                    public void onNativeExposure(String s) {
                        AppUtil.log(TAG, "onNativeExposure" + s);
                    }

                    @Override
                    public void onNativeRequestSuccess(String s, Object feedsData) {
                        renderFeed(s, (NativeFeedsData) feedsData);
                    }

                    private void renderFeed(String s, NativeFeedsData mFeedsData) {
                        AppUtil.log(TAG, "onNativeRequestSuccess" + s);
                        // Storing the data on the entry sends later binds down the reuse branch.
                        // A holder recycled for another row meanwhile is left as it is.
                        finalEvvitraNewsList.setData(mFeedsData);
                        if (holder.getAdapterPosition() == position) holder.addAdData(mFeedsData);
                    }
                });
            } else {//新的全局实例加载和初始化
                //1.1、创建空广告对象，广告对象默认不存在
                NativeFeedsData nativeFeedsData = new NativeFeedsData();
                // Storing the empty data object at once sends any later bind of this entry down
                // the reuse branch, so no second request starts while the first is pending. If
                // getNativeView is still null, that bind only makes the container visible.
                evvitraNewsList.setData(nativeFeedsData);

                //1.2、请求广告配置
                EvvitraNewsList finalEvvitraNewsList1 = evvitraNewsList;
                // The exposure callback fills the container once the ad view exists, because the
                // bind that started the request may have finished before the view was ready.
                nativeFeedsData.setNativeExposuredCallback(new NativeExposuredCallback() {
                    @Override
                    public void onNativeExposured() {
                        //曝光时广告view还不在当前容器中则加入
                        View adView = nativeFeedsData.getNativeView();
                        AppUtil.log(TAG, "onNativeExposured: " + adView);
                        // Re-adding is skipped when the view is already the container's first
                        // child, which avoids a second onExposured call, and when the holder now
                        // shows another row.
                        if (adView != null && adView != holder.nativeLayout_other.getChildAt(0) && holder.getAdapterPosition() == position) {
                            holder.addAdData(nativeFeedsData);
                        }
                    }
                });

                // The manager loads into nativeFeedsData for the entry's tag id, and the callback
                // here only reports click and show, each once per entry.
                EvvitraNewsManager.
                        getInstance()
                        .loadAdNativeList(nativeFeedsData, evvitraNewsList.getAd().getMap().getTagid(), new EvvitraNativeAdCallBack() {
                            @Override
                            public void onNativeClicked() {
                                if (!finalEvvitraNewsList1.isAlreadyClk_url()) {
                                    List<String> list = new ArrayList<>();
                                    list.add(finalEvvitraNewsList1.getClk_url());
                                    submitBehaviors(list);
                                    finalEvvitraNewsList1.setAlreadyClk_url(true);
                                }
                            }

                            @Override
                            public void onNativeShowSuccess() {
                                if (!finalEvvitraNewsList1.isAlreadyImp_tracking()) {
                                    submitBehaviors(finalEvvitraNewsList1.getImp_tracking());
                                    finalEvvitraNewsList1.setAlreadyImp_tracking(true);
                                }
                            }
                        });


            }
        }
    }

    /******
     * 随机生成发布时间：前20条在半小时内，其余在一小时内
     */
    public String getPublishTime(int position, String type) {
        // The position is the adapter position, header included. Example: Math.random() 0.5 at
        // position 5 gives 15, so "15分钟前"; at position 30 it gives 29. Results of 0, 1 or 2 give
        // "刚刚".
        double min_ = Math.random();
        //直接本地处理发布时间
        if (position < 20) {
            int min = (int) (min_ * 30);
            if (min > 2) {
                return min + "分钟前";
            } else {
                return "刚刚";
            }
        } else {
            int min = (int) (min_ * 59);
            if (min > 2) {
                return min + "分钟前";
            } else {
                return "刚刚";
            }
        }
    }

    /**
     * Empties and drops the entry list, then destroys the NativeManager in nativeManager. Row
     * count and binding both read the list, so this belongs at the end of the screen's life.
     */
    public void recycle() {
        if (list != null) {
            list.clear();
            list = null;
        }
        if (nativeManager != null) {
            nativeManager.onDestroy();
        }

    }

    /*****加载更多*/
    public interface OnListener {
        void loadingMore();
    }

    public void setListener(OnListener listener) {
        onListener = listener;
    }

    /*****批量提交行为监测需要*/
    private void submitBehaviors(List<String> mList) {
        // Each URL is sent through its own call; a null or empty list sends nothing.
        if (mList == null)
            return;
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                EvvitraHttpUtil.submitNewsBehavior(mList.get(i));

            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, then the footer, so with an empty list (count 0) neither
        // branch can match a real position.
        if (headView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Example: 10 entries with a header give a count of 12, so position 11 is the footer and
        // its type follows the flags.
        if (position + 1 == getItemCount()) {
            if (isLoading) {
                return TYPE_FOOTER;
            } else if (isError) {
                return TYPE_FOOTER_ERROR;
            } else if (isNoData) {
                return TYPE_FOOTER_ALL;
            } else if (isServiceError) {
                return TYPE_FOOTER_SERVICE_ERROR;
            }
            return TYPE_UNKNOWN;
        }
        EvvitraNewsList evvitraNewsList = null;
        if (this.headView == null) {
            evvitraNewsList = list.get(position);
        } else {
            evvitraNewsList = list.get(position - 1);
        }
        if (evvitraNewsList == null)
            return TYPE_UNKNOWN;
        // The ad flag is checked before the images, so an ad entry becomes an ad row even if it
        // has pictures.
        if (evvitraNewsList.isIs_ad()) {
            return TYPE_AD;
        }
        List<EvvitraNewsList.ImagesBean> pictures = evvitraNewsList.getImages();
        // Example: 1 or 2 pictures give TYPE_NEWS, 3 or more give TYPE_IMAGE, and a null or empty
        // list gives TYPE_TEXT_NEWS.
        if (pictures != null && pictures.size() > 0) {
            if (pictures.size() < 3) {
                //不足三张图的图文
                return TYPE_NEWS;
            }
            return TYPE_IMAGE;
        } else {
            //纯文本
            return TYPE_TEXT_NEWS;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppUtil.log(TAG, "onCreateViewHolder:viewType：  " + viewType);
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // The header holder wraps the supplied headView itself; it is never inflated.
                return new HeadView(headView);
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.evvitra_loading_view, parent, false);
                holder = new LoadingHolder(view);
                break;

            case TYPE_FOOTER_ERROR:
                view = inflater.inflate(R.layout.evvitra_error_view, parent, false);
                holder = new ErrorHolder(view);
                break;
            case TYPE_FOOTER_SERVICE_ERROR:
                view = inflater.inflate(R.layout.evvitra_service_error_view, parent, false);
                holder = new ServiceErrorHolder(view);
                break;
            case TYPE_FOOTER_ALL:
                view = inflater.inflate(R.layout.evvitra_load_all_data_view, parent, false);
                holder = new LoadAllHolder(view);
                break;

            case TYPE_TEXT_NEWS:
            case TYPE_NEWS:
                // Plain text and one-image rows inflate the same layout; showNewsItem hides or
                // shows its image per type.
                view = inflater.inflate(R.layout.evvitra_item_news_title_left, parent, false);
                holder = new TextNewsHolder(view);
                break;
            case TYPE_IMAGE:
                view = inflater.inflate(R.layout.evvitra_item_multi_image, parent, false);
                holder = new MultiImageHolder(view);
                break;
            case TYPE_BIG:
                view = inflater.inflate(R.layout.evvitra_item_big_image_news, parent, false);
                holder = new BigImageHolder(view);
                break;
            case TYPE_AD:
                view = inflater.inflate(R.layout.evvitra_native_ad_item, parent, false);
                holder = new ItemViewAD(view);
                break;
            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is supplied ready-made, so it has nothing to bind.
        if (position == 0 && headView != null) {
            return;
        }
        //处理加载中，加载失败，没有更多数据
        if (position == getItemCount() - 1) {
            if (holder instanceof LoadingHolder) {
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                // The spinner's visibility follows isLoading on every bind.
                if (isLoading) {
                    loadingHolder.loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingHolder.loadingView.setVisibility(View.GONE);
                }
            } else if (holder instanceof ErrorHolder) {
                ErrorHolder errorHolder = (ErrorHolder) holder;
                errorHolder.errorView.setText(activity.getResources().getString(R.string.evvitra_loading_error));
                // The retry listener is attached on every bind of the error footer and asks the
                // owner for the next page.
                errorHolder.errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onListener.loadingMore();
                    }
                });

            } else if (holder instanceof ServiceErrorHolder) {
                ServiceErrorHolder serviceErrorHolder = (ServiceErrorHolder) holder;
                serviceErrorHolder.serviceErrorView.setText(activity.getResources().getString(R.string.evvitra_service_loading_isdown_error));
                serviceErrorHolder.serviceErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onListener.loadingMore();
                        // Clearing the flag after asking for more leaves the footer choice to the
                        // next status call.
                        isServiceError = false;
                    }
                });
            } else if (holder instanceof LoadAllHolder) {
                LoadAllHolder loadAllHolder = (LoadAllHolder) holder;
                loadAllHolder.addAllView.setText(R.string.evvitra_no_more_data);
            }
            return;
        }
        // News holders go through one binder, and ad holders through showAd below.
        if (holder instanceof TextNewsHolder || holder instanceof MultiImageHolder || holder instanceof BigImageHolder) {
            showNewsItem(holder, position);
        }

        //判断是否广告
        if (holder instanceof ItemViewAD) {
            showAd((ItemViewAD) holder, position);
        }

    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows, which hides the header and footer too. Otherwise there is
        // one extra row for the footer and one more for the header. Example: 10 entries with a
        // header give 12.
        if (this.headView == null) {
            return list.size() != 0 ? list.size() + 1 : 0;
        } else {
            return list.size() != 0 ? list.size() + 2 : 0;
        }
    }

    /*****加载页*/
    public class LoadingHolder extends RecyclerView.ViewHolder {
        /**
         * Shown or hidden by onBindViewHolder according to isLoading.
         */
        public EvvitraLoadingView loadingView;

        public LoadingHolder(@NonNull View itemView) {
            super(itemView);
            loadingView = (EvvitraLoadingView) itemView.findViewById(R.id.point_loading);
        }
    }

    /*****加载失败页*/
    public class ErrorHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the retry text; tapping it calls loadingMore.
         */
        public TextView errorView;

        public ErrorHolder(@NonNull View itemView) {
            super(itemView);
            errorView = (TextView) itemView.findViewById(R.id.tv_add_error);
        }
    }

    /*****无更多数据页*/
    public class LoadAllHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the "no more data" text.
         */
        public TextView addAllView;

        public LoadAllHolder(@NonNull View itemView) {
            super(itemView);
            addAllView = (TextView) itemView.findViewById(R.id.tv_add_all);
        }
    }

    /*****服务器错误页*/
    public class ServiceErrorHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the service error text; tapping it calls loadingMore and clears isServiceError.
         */
        public TextView serviceErrorView;

        public ServiceErrorHolder(@NonNull View itemView) {
            super(itemView);
            serviceErrorView = (TextView) itemView.findViewById(R.id.tv_service_error);
        }
    }

    /*****纯文本或一个小图*/
    public class TextNewsHolder extends RecyclerView.ViewHolder {
        /**
         * Used by both plain text and one-image rows; imageView is removed from layout for plain
         * text.
         */
        public TextView titleView, timeView, sourceView;
        public ImageView imageView;
        public LinearLayout itemLayout;

        public TextNewsHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_news_image);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_publisher_time);
            sourceView = (TextView) itemView.findViewById(R.id.tv_news_publisher_source);

        }
    }

    /*****三张小图*/
    public class MultiImageHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from the first three pictures of an entry that has three or more.
         */
        public TextView titleView, timeView, sourceView;
        public ImageView imageOne, imageTwo, imageThree;
        public LinearLayout itemLayout;

        public MultiImageHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_imagenews_title);
            imageOne = (ImageView) itemView.findViewById(R.id.iv_imagenews_one);
            imageTwo = (ImageView) itemView.findViewById(R.id.iv_imagenews_two);
            imageThree = (ImageView) itemView.findViewById(R.id.iv_imagenews_three);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_publisher_time);
            sourceView = (TextView) itemView.findViewById(R.id.tv_news_publisher_source);
        }
    }

    /********大图体验*/
    public class BigImageHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView bigImage;
        public LinearLayout itemLayout;

        public BigImageHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_big_title);
            bigImage = (ImageView) itemView.findViewById(R.id.iv_big_image);
        }
    }

    public class ItemViewAD extends RecyclerView.ViewHolder {
        /**
         * Receives the ad view. showAd empties it before a new request and addAdData fills it.
         */
        public LinearLayout nativeLayout_other;

        public ItemViewAD(View itemView) {
            super(itemView);
            nativeLayout_other = (LinearLayout) itemView.findViewById(R.id.nativeLayout_other);
        }

        /**
         * A null data object changes nothing. Otherwise the container is made visible even when
         * the ad view is not ready yet.
         */
        private void addAdData(NativeFeedsData mNativeFeedsData) {
            if (mNativeFeedsData == null) return;
            nativeLayout_other.setVisibility(View.VISIBLE);
            View adView = mNativeFeedsData.getNativeView();
            if (adView != null) {
                // A view can have only one parent, and adding one that still has a parent throws.
                // So the ad view is detached from any earlier row's container first.
                if (adView.getParent() != null) {
                    ViewGroup vpParent = (ViewGroup) adView.getParent();
                    if (vpParent != null)
                        vpParent.removeView(adView);// 因为先前的布局设置不为空，所以先移除
                } // 获取广告数据父布局，加载到自己的父布局
                // Emptying the container keeps exactly one ad view in it.
                nativeLayout_other.removeAllViews();//防止之前的广告view还存在
                nativeLayout_other.addView(adView);
                // Exposure is signalled every time the view is attached here, which is why the
                // exposure callback in showAd skips a view that is already the container's first
                // child.
                mNativeFeedsData.onExposured();
            }
        }

        /**
         * Removes the ad view so a reused holder shows nothing until new ad data arrives.
         */
        public void clear() {
            if (nativeLayout_other == null) return;
            nativeLayout_other.removeAllViews();
        }
    }

    /**
     * Wraps the header view; onBindViewHolder never binds it.
     */
    public static class HeadView extends RecyclerView.ViewHolder {

        public HeadView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live backing list, not a copy, so the caller's changes reach the adapter without
     * any notification.
     */
    public List<EvvitraNewsList> getList() {
        return list;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder == null) return;
        super.onViewRecycled(holder);
    }
}
