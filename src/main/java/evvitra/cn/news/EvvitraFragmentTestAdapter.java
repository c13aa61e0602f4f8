/*
 * Feeds a RecyclerView with a news list laid out as an optional header row, one row per
 * EvvitraNewsList item, and one footer row whose look follows the adapter's load-state flags. The
 * host adds data with addData, addDatafromDetail or isRefresh, and moves the footer through
 * isLoading, isLoadError, isLoadAllData and isServiceError. getItemViewType reads those flags,
 * plus each item's ad flag and image count; onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes item rows to showNewsItem or showAd. Ad rows get their view from a
 * NativeManager request or from a loader registered on EvvitraNewsManager, and the resulting
 * NativeFeedsData is stored on the item for later binds. Tracking URLs are posted through
 * submitBehaviors, guarded by per-item flags that are set after the first submission.
 */
package evvitra.cn.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * Row layout when the list is not empty: an optional header at 0, the items, then exactly one
 * footer at getItemCount() - 1. Item rows read list.get(position - 1).
 */
public class EvvitraFragmentTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned for a footer with no state flag set, or for a null item; onCreateViewHolder has no
     * case for it and falls to its default branch.
     */
    public final static int TYPE_UNKNOWN = -1;//异常状态
    public final static int TYPE_FOOTER = 1;// 底部 类型 - 加载中
    public final static int TYPE_FOOTER_ERROR = 2;// 底部 类型 -加载失败
    public final static int TYPE_FOOTER_ALL = 3;// 底部 类型 - 全部加载
    public final static int TYPE_TEXT_NEWS = 4;//无图显示
    public final static int TYPE_NEWS = 5;// 左图 右文 - 单张图片
    public final static int TYPE_IMAGE = 6;//三张图片
    public final static int TYPE_BIG = 7;//大图
    public final static int TYPE_AD = 9;//广告
    public final static int TYPE_FOOTER_SERVICE_ERROR = 8;// 底部 类型 -服务加载失败
    public final static int TYPE_HEADER = 1001;// 头部布局
    /**
     * The constructor and isRefresh store the caller's list object without copying it, so
     * additions made here are visible to the caller and the reverse; recycle clears this same
     * object.
     */
    public List<EvvitraNewsList> list;//数据源
    public Activity activity;//上下文
    /**
     * When non-null it takes position 0 and adds one to getItemCount.
     */
    public View headView;//头布局
    /**
     * getItemViewType checks these flags in the order isLoading, isError, isNoData,
     * isServiceError, so the first true one decides the footer type.
     */
    public boolean isLoading = false;// 状态 - 是否正在加载
    public boolean isError = false;// 状态 - 加载是否失败
    public boolean isNoData = false;// 状态 - 是否存在数据，没有数据时有一个 没有更多数据的提示
    /**
     * Cleared only by a click on the service-error footer; the other state setters leave it alone,
     * but because it is checked last, any other true flag still wins.
     */
    public boolean isServiceError = false;
    public boolean isCollectedSucceed = false;//是否收藏成功
    /**
     * Set only by isLoading() and cleared by every data and terminal-state method; the host reads
     * it through isRequestNet.
     */
    public boolean isLoadNet = false;//是否需要请求网络
    public OnListener onListener;// 滑动到底部后加载更多的监听器
    public LayoutInflater inflater;
    public String mediaString;
    /**
     * Starts at construction time, so a click within the first second after the adapter is created
     * counts as a repeat.
     */
    public long lastClickTime = System.currentTimeMillis();//最后点击时间
    public Context mAppContext;
    public static final String TAG = EvvitraFragmentTestAdapter.class.getName();//TAG

    /**
     * Holds only the manager from the most recent SDK ad request; each new request replaces the
     * reference, and recycle destroys the one held.
     */
    public NativeManager nativeManager;

    // 适配器构造方法
    public EvvitraFragmentTestAdapter(Activity activity, List<EvvitraNewsList> list, String mediaString) {
        // Starting in the loading state makes the footer show the loading view as soon as the list
        // has items.
        isLoading = true;
        this.list = list;
        this.activity = activity;
        this.mediaString = mediaString;
        // Colour lookups use the application context; the activity itself is kept for inflating,
        // starting screens and Glide requests.
        mAppContext = activity.getApplicationContext();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 重复点击
     */
    private boolean isFastDoubleClick() {
        // Counts as a repeat when less than or equal to 1000 ms have passed since the last
        // accepted click. Example: a click accepted at t=5000 blocks a tap at 5800, and a tap at
        // 6100 is accepted because 1100 > 1000.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 1000) {
            return true;
        } else {
            // The timestamp moves only on an accepted click, so rapid taps do not extend the
            // blocked window. A negative difference, such as after the clock is set back, is also
            // accepted here.
            lastClickTime = time;
            return false;
        }
    }

    // 设置标题和描述的点击颜色
    private void setClick(boolean clicked, TextView titleView, TextView descriptionView) {
        // Switches the title and description between the clicked colour and their default colours.
        if (clicked) {
            titleView.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_click_color));
            descriptionView.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_click_color));
        } else {
            titleView.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_item_title_color));
            descriptionView.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_item_description_color));
        }
    }

    // 设置标题的点击颜色
    private void setClick(boolean clicked, TextView titleView) {
        // Single-view variant of the method above, for rows that have only a title.
        if (clicked) {
            titleView.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_click_color));
        } else {
            titleView.setTextColor(mAppContext.getResources().getColor(R.color.evvitra_news_item_title_color));
        }
    }

    // 添加顶部View
    public void addHeardView(View headView) {
        this.headView = headView;
    }

    // 设置适配器的滚动加载监听器
    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }

    // 添加列表数据
    public void addData(List<EvvitraNewsList> list) {
        // The parameter shadows the field, so list.size() further down is the size of the new
        // batch, not the whole data set.
        this.list.addAll(list);
        isLoadNet = false;
        isLoading = true;
        isNoData = false;
        isError = false;
        // The start index is the first new row. Example with a header: 10 items plus 5 new gives
        // count 17, and 17 - 1 - 5 = 11. Rows 11 to 15 are new and the footer stays at 16.
        notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());
    }

    // 添加列表数据
    public void addDatafromDetail(List<EvvitraNewsList> list) {
        // Same steps and notification as addData.
        this.list.addAll(list);
        isLoadNet = false;
        isLoading = true;
        isNoData = false;
        isError = false;
        notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());
    }

    //更新列表集合
    public void isRefresh(List<EvvitraNewsList> list) {
        // Prepends: the new items come first, then the old ones. The caller's list object then
        // becomes the adapter's data source.
        list.addAll(this.list);
        this.list = list;
        isLoadNet = false;
        isLoading = true;
        isNoData = false;
        isError = false;
        // A full refresh is needed because every existing row moves down by the number of new
        // items.
        notifyDataSetChanged();
    }

    //是否请求了网络
    public boolean isRequestNet() {
        return isLoadNet;
    }

    // 正在加载
    public void isLoading() {
        // Once isLoadAllData has set isNoData, calls here change nothing until a data method
        // resets it.
        if (!isNoData) {
            isLoadNet = true;
            isLoading = true;
            isError = false;
            // Only the footer row is re-bound, so getItemViewType switches it to the loading type.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // 加载失败
    public void isLoadError() {
        // Puts the footer in the error state; its bind attaches a retry click that calls
        // loadingMore.
        isLoadNet = false;
        isLoading = false;
        isNoData = false;
        isError = true;
        notifyItemChanged(getItemCount() - 1);
    }

    // 没有更多数据
    public void isLoadAllData() {
        // Puts the footer in the no-more-data state, which also makes later isLoading() calls do
        // nothing.
        isLoadNet = false;
        isLoading = false;
        isNoData = true;
        isError = false;
        notifyItemChanged(getItemCount() - 1);
    }

    // 服务异常
    public void isServiceError() {
        // All other flags are cleared so getItemViewType reaches the TYPE_FOOTER_SERVICE_ERROR
        // branch.
        isLoadNet = false;
        isLoading = false;
        isNoData = false;
        isError = false;
        isServiceError = true;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        if (headView != null) {
            // An empty list shows no rows at all, not even the header or footer. Example: 10 items
            // with a header give 12 rows, with the footer at 11.
            return list.size() == 0 ? 0 : list.size() + 2;
        } else {
            return list.size() == 0 ? 0 : list.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headView != null) {
            // The header check comes first so position 0 is never read as an item.
            if (position == 0) {
                return TYPE_HEADER;
            }
        }

        // The footer check runs before any list access, so the extra last row never indexes past
        // the data.
        if (position == getItemCount() - 1) {//底部状态
            if (isLoading) {
                return TYPE_FOOTER;
            } else if (isError) {
                return TYPE_FOOTER_ERROR;
            } else if (isNoData) {
                return TYPE_FOOTER_ALL;
            } else if (isServiceError) {
                return TYPE_FOOTER_SERVICE_ERROR;
            } else {
                return TYPE_UNKNOWN;
            }
        } else {//正常数据
            // Subtracts one for the header row at position 0.
            EvvitraNewsList EvvitraNewsList = list.get(position - 1);
            if (EvvitraNewsList == null) {
                return TYPE_UNKNOWN;
            } else {
                //广告
                if (EvvitraNewsList.isIs_ad()) {
                    return TYPE_AD;
                } else {
                    List<EvvitraNewsList.ImagesBean> imageInfos = EvvitraNewsList.getImages();
                    // Example: one or two images give TYPE_NEWS; three or more give TYPE_IMAGE,
                    // which shows only the first three; a null or empty list gives TYPE_TEXT_NEWS.
                    if (imageInfos != null && imageInfos.size() > 0) {
                        if (imageInfos.size() < 3) {
                            return TYPE_NEWS;
                        } else {
                            return TYPE_IMAGE;
                        }
                    } else {
                        return TYPE_TEXT_NEWS;
                    }
                }
            }
        }
    }

    // 适配器绑定数据和View
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header view is supplied ready-made, so there is nothing to bind.
        if (position == 0 && headView != null) {
            return;
        }
        if (position == getItemCount() - 1) {//底部
            // The holder class shows which footer state was created; the loading view is hidden
            // when the flags have moved on but the holder is still a LoadingHolder.
            if (holder instanceof LoadingHolder) {
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                if (isLoading) {
                    loadingHolder.loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingHolder.loadingView.setVisibility(View.GONE);
                }
            } else if (holder instanceof ErrorHolder) {
                ErrorHolder errorHolder = (ErrorHolder) holder;
                String errorString = activity.getResources().getString(R.string.evvitra_loading_error);
                errorHolder.errorView.setText(errorString);
                // The retry listener is attached on every bind and does nothing while no
                // OnListener is set.
                errorHolder.errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onListener != null) {
                            onListener.loadingMore();
                        }
                    }
                });
            } else if (holder instanceof NoMoreDataHolder) {
                NoMoreDataHolder addAllHolder = (NoMoreDataHolder) holder;
                addAllHolder.addAllView.setText(R.string.evvitra_no_more_data);
            } else if (holder instanceof ServiceErrorHolder) {
                ServiceErrorHolder serviceErrorHolder = (ServiceErrorHolder) holder;
                String service_loading_isdown_error = activity.getResources().getString(R.string.evvitra_service_loading_isdown_error);
                serviceErrorHolder.serviceErrorView.setText(service_loading_isdown_error);
                serviceErrorHolder.serviceErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onListener != null) {
                            onListener.loadingMore();
                            // The flag is cleared only when a listener exists. The footer is not
                            // re-bound here; the next state method's notify redraws it.
                            isServiceError = false;
                        }
                    }
                });
            }
        } else {//正常显示item
            Log.e("devlog", "onBindViewHolder: " + position);
            // News holders go to showNewsItem, which decides from the view type how to fill them;
            // ad holders go to showAd.
            if (holder instanceof NewsItemHolder || holder instanceof MultiImageHolder || holder instanceof BigImageHolder) {
                showNewsItem(holder, position);
            }
            if (holder instanceof ItemViewAD) {
                showAd((ItemViewAD) holder, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppUtil.log(TAG, "onCreateViewHolder:viewType：  " + viewType);
        switch (viewType) {
            case TYPE_FOOTER:// 底部 类型 - 加载中
                View footView = inflater.inflate(R.layout.evvitra_loading_view, parent, false);
                return new LoadingHolder(footView);
            case TYPE_FOOTER_ERROR:// 底部 类型 -加载失败
                View footErrorView = inflater.inflate(R.layout.evvitra_error_view, parent, false);
                return new ErrorHolder(footErrorView);
            case TYPE_FOOTER_ALL:// 底部 类型 - 全部加载
                View footAllView = inflater.inflate(R.layout.evvitra_load_all_data_view, parent, false);
                return new NoMoreDataHolder(footAllView);
            case TYPE_FOOTER_SERVICE_ERROR://底部 服务错误
                View footServiceErrorView = inflater.inflate(R.layout.evvitra_service_error_view, parent, false);
                return new ServiceErrorHolder(footServiceErrorView);
            case TYPE_HEADER: // 头部布局
                // The header holder wraps the single headView instance passed to addHeardView.
                return new MyHolder(headView);
            // Text-only and single-image items share one layout; showNewsItem hides the image view
            // for text-only rows.
            case TYPE_TEXT_NEWS:// 无图 新闻列表
            case TYPE_NEWS:// 左图右文 新闻列表
                View newsItemView = inflater.inflate(R.layout.evvitra_item_news_title_left, parent, false);
                return new NewsItemHolder(newsItemView);
            case TYPE_IMAGE:// 三图 新闻列表
                View multiImageView = inflater.inflate(R.layout.evvitra_item_multi_image, parent, false);
                return new MultiImageHolder(multiImageView);
            case TYPE_BIG:// 大图 新闻列表
                View bigImageView = inflater.inflate(R.layout.evvitra_item_big_image_news, parent, false);
                return new BigImageHolder(bigImageView);
            case TYPE_AD://广告数据
                View topItemView = inflater.inflate(R.layout.evvitra_native_ad_item, parent, false);
                return new ItemViewAD(topItemView);
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Null holders are skipped before the base class runs.
        if (holder == null) {
            return;
        }
        super.onViewRecycled(holder);
    }

    /**
     * 加载底部的错误的ViewHolder
     */
    public class ErrorHolder extends RecyclerView.ViewHolder {
        public TextView errorView;

        public ErrorHolder(View itemView) {
            super(itemView);
            errorView = (TextView) itemView.findViewById(R.id.tv_add_error);
        }
    }

    /**
     * loading正在加载的ViewHolder
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {
        public EvvitraLoadingView loadingView;

        public LoadingHolder(View itemView) {
            super(itemView);
            loadingView = (EvvitraLoadingView) itemView.findViewById(R.id.point_loading);
        }
    }

    /**
     * 没有更多数据的ViewHolder
     */
    public class NoMoreDataHolder extends RecyclerView.ViewHolder {
        public TextView addAllView;

        public NoMoreDataHolder(View itemView) {
            super(itemView);
            addAllView = (TextView) itemView.findViewById(R.id.tv_add_all);
        }
    }

    /**
     * 服务异常的ViewHolder
     */
    public class ServiceErrorHolder extends RecyclerView.ViewHolder {
        public TextView serviceErrorView;

        public ServiceErrorHolder(View itemView) {
            super(itemView);
            serviceErrorView = (TextView) itemView.findViewById(R.id.tv_service_error);
        }
    }

    /**
     * 头部布局的ViewHolder
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 显示广告数据
     */
    public class ItemViewAD extends RecyclerView.ViewHolder {
        /**
         * Container that receives the ad's native view; showAd also reads its width for the SDK
         * image size.
         */
        public LinearLayout nativeLayout_other;//广告

        public ItemViewAD(View itemView) {
            super(itemView);
            nativeLayout_other = (LinearLayout) itemView.findViewById(R.id.nativeLayout_other);
        }

        /**
         * 添加广告
         */
        private void addAdData(NativeFeedsData data) {
            // With no data the holder keeps whatever it currently shows.
            if (data == null) {
                return;
            }
            nativeLayout_other.setVisibility(View.VISIBLE);
            View nativeView = data.getNativeView();
            if (nativeView != null) {
                // Android lets a View have only one parent, and addView fails when the child is
                // still attached elsewhere. So a stored ad view is first detached from the holder
                // that showed it before.
                if (null != nativeView.getParent()) {
                    ViewGroup groupParent = (ViewGroup) nativeView.getParent();
                    if (groupParent != null) {
                        groupParent.removeView(nativeView);
                    }
                }
                nativeLayout_other.removeAllViews();
                nativeLayout_other.addView(nativeView);
                // The exposure hook runs each time the view is attached, including rebinds of the
                // same item.
                data.onExposured();
            }
        }

        /**
         * 清理数据
         */
        public void clear() {
            // Called before a new ad request so a recycled holder does not keep showing a previous
            // row's ad while the request runs.
            if (nativeLayout_other == null) {
                return;
            }
            nativeLayout_other.removeAllViews();
        }
    }

    /**
     * 无图新闻和只有一张图的新闻使用的ViewHolder
     */
    public class NewsItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout containerLayout;
        public TextView titleView;
        public TextView publishTimeView;
        public TextView sourceView;
        public ImageView imageView;

        public NewsItemHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.ll_news_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_news_image);
            publishTimeView = (TextView) itemView.findViewById(R.id.tv_news_publisher_time);
            sourceView = (TextView) itemView.findViewById(R.id.tv_news_publisher_source);
        }
    }

    /**
     * 有3张图片展示的ViewHolder
     */
    public class MultiImageHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerLayout;
        public TextView titleView;
        public TextView publishTimeView;
        public TextView sourceView;
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;

        public MultiImageHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.ll_news_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_imagenews_title);
            imageOne = (ImageView) itemView.findViewById(R.id.iv_imagenews_one);
            imageTwo = (ImageView) itemView.findViewById(R.id.iv_imagenews_two);
            imageThree = (ImageView) itemView.findViewById(R.id.iv_imagenews_three);
            publishTimeView = (TextView) itemView.findViewById(R.id.tv_news_publisher_time);
            sourceView = (TextView) itemView.findViewById(R.id.tv_news_publisher_source);
        }
    }

    /**
     * 大图显示的新闻数据
     */
    public class BigImageHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerLayout;
        public TextView titleView;
        public ImageView imageView;

        public BigImageHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.ll_news_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_big_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_big_image);
        }
    }

    /**
     * 显示新闻数据item
     */
    private void showNewsItem(final RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the position to choose which holder fields to
        // fill.
        int type = this.getItemViewType(position);

        // Same position - 1 header offset as getItemViewType.
        final EvvitraNewsList newsList = list.get(position - 1);
        if (newsList == null) {
            return;
        }
        List<EvvitraNewsList.ImagesBean> imageInfos = newsList.getImages();
        String title = newsList.getTitle();
        String update_time = newsList.getUpdate_time();
        String source = newsList.getSource();
        String clk_url = newsList.getClk_url();

        // Images load fit-centred, show the default image while loading and on failure, and use
        // every disk cache level.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.error(R.drawable.evvitra_default_image);
        requestOptions.placeholder(R.drawable.evvitra_default_image);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions requestOptionsCircle = RequestOptions.circleCropTransform();

        RequestOptions transform = requestOptions.transforms(new RoundedCorners(10)); //圆角设置

        if (type == TYPE_TEXT_NEWS || type == TYPE_NEWS) {// 无图和左图右文 新闻列表
            NewsItemHolder viewHolder = (NewsItemHolder) holder;
            TextView tv_news_title = viewHolder.titleView;
            TextView tv_news_publisher_time = viewHolder.publishTimeView;
            TextView tv_news_publisher_source = viewHolder.sourceView;
            ImageView iv_news_image = viewHolder.imageView;
            //图片显示设置
            if (type == TYPE_NEWS) {// 左图右文 新闻列表
                iv_news_image.setVisibility(View.VISIBLE);
                if (imageInfos != null && imageInfos.size() > 0) {
                    // A single-image row shows only the first image's URL.
                    Glide.with(activity).load(imageInfos.get(0).getUrl()).
                            apply(requestOptions).
                            into(iv_news_image);
                }
            } else {
                iv_news_image.setVisibility(View.GONE);
            }

            if (title == null) {
                title = "";
            }
            tv_news_title.setText(title);
            // The random label is worked out once and stored on the item, so rebinding the row
            // shows the same text.
            if (newsList.getSource_time() == null) {
                newsList.setSource_time(getPublishTime(position, update_time));
            }
            tv_news_publisher_time.setText(newsList.getSource_time());
            if (source == null) {
                source = "";
            }
            tv_news_publisher_source.setText(source);

            // Impression URLs are posted the first time the item binds; the flag stops repeats on
            // later binds.
            if (!newsList.isAlreadyImp_tracking()) {//曝光监控
                submitBehaviors(newsList.getImp_tracking());
                newsList.setAlreadyImp_tracking(true);
            }
        } else if (type == TYPE_IMAGE) {// 三图 新闻列表
            MultiImageHolder viewHolder = (MultiImageHolder) holder;
            TextView tv_imagenews_title = viewHolder.titleView;
            TextView tv_news_publisher_time = viewHolder.publishTimeView;
            TextView tv_news_publisher_source = viewHolder.sourceView;
            ImageView iv_imagenews_one = viewHolder.imageOne;
            ImageView iv_imagenews_two = viewHolder.imageTwo;
            ImageView iv_imagenews_three = viewHolder.imageThree;

            //图片显示设置
            if (imageInfos != null && imageInfos.size() >= 3) {
                Glide.with(activity).load(imageInfos.get(0).getUrl()).
                        apply(requestOptions).
                        into(iv_imagenews_one);
                Glide.with(activity).load(imageInfos.get(1).getUrl()).
                        apply(requestOptions).
                        into(iv_imagenews_two);
                Glide.with(activity).load(imageInfos.get(2).getUrl()).
                        apply(requestOptions).
                        into(iv_imagenews_three);
            }
            if (title == null) {
                title = "";
            }
            tv_imagenews_title.setText(title);
            // Same one-time caching of the time label as in the single-image branch.
            if (newsList.getSource_time() == null) {
                newsList.setSource_time(getPublishTime(position, update_time));
            }
            tv_news_publisher_time.setText(newsList.getSource_time());
            if (source == null) {
                source = "";
            }
            tv_news_publisher_source.setText(source);

            if (!newsList.isAlreadyImp_tracking()) {//曝光监控
                submitBehaviors(newsList.getImp_tracking());
                newsList.setAlreadyImp_tracking(true);
            }
        } else {
            // Any other view type returns before a click listener is attached.
            return;
        }

        /**
         * 条目点击监听
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.log(TAG, "mediaString:setOnClickListener " + mediaString + "sid=" + newsList.getSource_id() + "newid=" + newsList.getId());

                if (isFastDoubleClick()) return;//快速点击
                // The detail mode comes from EvvitraNewsManager; when it or its data is null, the
                // click does nothing.
                LoadMethodBean data = EvvitraNewsManager.getInstance().getData();
                if (data != null && data.getData() != null) {
                    // The "native" mode opens the in-app detail screen with mediaString, sid and
                    // newid extras.
                    if ("native".equals(data.getData().getDetail())) {
                        activity.startActivity(new Intent(activity, EvvitraNewsDetailTestActivity.class).putExtra("mediaString", mediaString).putExtra("sid", newsList.getSource_id()).
                                putExtra("newid", newsList.getId()));
                        // When the list is hosted inside a detail screen, that screen finishes, so
                        // the new one replaces it instead of stacking.
                        if (activity instanceof EvvitraNewsDetailTestActivity) {
                            activity.finish();
                        }
                    } else {
                        //跳转到web界面详情
                        Intent intent = new Intent(activity, WebNativeActivity.class);
                        intent.putExtra("url", newsList.getClk_url());
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 获取新闻发布时间
     */
    public String getPublishTime(int position, String updateTime) {
        // The label comes from Math.random(). Below position 20 the minute count is in 0..29,
        // otherwise in 0..58. Counts of 2 or less give 刚刚; for example v=0.5 at position 5 gives
        // 15分钟前.
        double v = Math.random();
        if (position < 20) {
            String minStr = "";
            int min = (int) (v * 30);
            if (min > 2) {//大于2分钟前的
                minStr = min + "分钟前";
            } else {//不超过2分钟的
                minStr = "刚刚";
            }
            return minStr;
        } else {
            String minStr = "";
            int min = (int) (v * 59);
            if (min > 2) {//大于2分钟前的
                minStr = min + "分钟前";
            } else {//不超过2分钟的
                minStr = "刚刚";
            }
            return minStr;
        }
    }

    /**
     * 显示新闻广告
     */
    private void showAd(final ItemViewAD newsItemViewAD, int position) {
        // Same header offset as the item rows.
        final EvvitraNewsList evvitraNewsList = list.get(position - 1);
        // Once an item holds NativeFeedsData, every later bind reuses it and no new request is
        // made.
        if (evvitraNewsList.getData() != null) {//数据重复利用
            newsItemViewAD.addAdData(evvitraNewsList.getData());
        } else {
            // Clears the recycled holder before requesting, then logs the item's tag id.
            newsItemViewAD.clear();
            AppUtil.log(TAG, "evvitraNewsList.getAd().getMap().getTagid():" + evvitraNewsList.getAd().getMap().getTagid());
            // With no host callback registered on EvvitraNewsManager, the SDK NativeManager path
            // is used; otherwise the host's own loader is used.
            if (EvvitraNewsManager.getInstance().getEvvitraAdNativeListCallBack() == null) {//sdk广告
                NativeManager nativeManager = NativeManager.initNative();
                // Requests images as wide as the container's current width and 257 tall. The
                // manager is kept in the field so recycle can destroy it.
                this.nativeManager = nativeManager.setImageAcceptedSize(newsItemViewAD.nativeLayout_other.getWidth(), 257).showNativeView(activity, evvitraNewsList.getAd().getMap().getTagid(), new EvvitraNativeViewListener() {

                    @Override
                    public void onNativeExposure(String mSlotId) {
                        AppUtil.log(TAG, "onNativeExposure" + mSlotId);
                    }

                    @Override
                    public void onNativeShowSuccess(String mSlotId) {
                        AppUtil.log(TAG, "onNativeShowSuccess" + mSlotId);
                        // Impression URLs for the ad item are posted once, on the first successful
                        // show.
                        if (!evvitraNewsList.isAlreadyImp_tracking()) {//曝光监控
                            submitBehaviors(evvitraNewsList.getImp_tracking());
                            evvitraNewsList.setAlreadyImp_tracking(true);
                        }
                    }

                    @Override
                    public void onNativeShowFailed(String mSlotId, int reason, String msg) {
                        AppUtil.log(TAG, "onNativeShowFailed" + mSlotId);
                    }

                    @Override
                    public void onNativeRequestSuccess(String mSlotId, Object data1) {
                        AppUtil.log(TAG, "onNativeRequestSuccess" + mSlotId);
                        // The result is stored on the item before it is shown, so later binds take
                        // the reuse path above. A holder recycled for another row is left as it is.
                        evvitraNewsList.setData((NativeFeedsData) data1);
                        if (newsItemViewAD.getAdapterPosition() == position) newsItemViewAD.addAdData((NativeFeedsData) data1);
                    }

                    @Override
                    public void onNativeRequestFailed(String mSlotId, int errorcode, String msg) {
                        AppUtil.log(TAG, "数据加载失败 : code = " + errorcode + " , message = " + msg + ",adId:" + mSlotId);
                    }

                    @Override
                    public void onNativeClicked(String mSlotId) {
                        // The item's click URL is posted once; later clicks on the same item post
                        // nothing.
                        if (!evvitraNewsList.isAlreadyClk_url()) {//点击监控
                            List<String> list = new ArrayList<>();
                            list.add(evvitraNewsList.getClk_url());
                            submitBehaviors(list);
                            evvitraNewsList.setAlreadyClk_url(true);
                            AppUtil.log(TAG, "onNativeClicked" + mSlotId);
                        }
                    }
                });
            } else {//用户自己广告实现
                // A fresh NativeFeedsData is stored on the item right away, so later binds take
                // the reuse path even before the host fills in a view.
                final NativeFeedsData data = new NativeFeedsData();
                evvitraNewsList.setData(data);
                data.setNativeExposuredCallback(new NativeExposuredCallback() {
                    @Override
                    public void onNativeExposured() {
                        View nativeView = data.getNativeView();
                        AppUtil.log(TAG, "onNativeExposured: " + nativeView);
                        // Adds the view only when it is not already the container's first child,
                        // and the holder still shows this item. This avoids re-adding the same
                        // view on repeated exposure calls.
                        if (nativeView != null && nativeView != newsItemViewAD.nativeLayout_other.getChildAt(0) && newsItemViewAD.getAdapterPosition() == position) {
                            newsItemViewAD.addAdData(data);
                        }
                    }
                });
                // The host loader receives the shared data object and the item's tag id; its
                // callbacks post impression and click tracking once each, as in the SDK path.
                EvvitraNewsManager.getInstance().
                        loadAdNativeList(data, evvitraNewsList.getAd().getMap().getTagid(),
                                new EvvitraNativeAdCallBack() {
                                    @Override
                                    public void onNativeShowSuccess() {
                                        if (!evvitraNewsList.isAlreadyImp_tracking()) {//曝光监控
                                            submitBehaviors(evvitraNewsList.getImp_tracking());
                                            evvitraNewsList.setAlreadyImp_tracking(true);
                                        }
                                    }

                                    @Override
                                    public void onNativeClicked() {
                                        if (!evvitraNewsList.isAlreadyClk_url()) {//点击监控
                                            List<String> list = new ArrayList<>();
                                            list.add(evvitraNewsList.getClk_url());
                                            submitBehaviors(list);
                                            evvitraNewsList.setAlreadyClk_url(true);
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * 监控加载
     */
    private void submitBehaviors(List<String> list) {
        // Each URL is posted separately through EvvitraHttpUtil; a null or empty list posts
        // nothing.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                EvvitraHttpUtil.submitNewsBehavior(list.get(i));
            }
        }
    }

    /**
     * 回收
     */
    public void recycle() {
        // Clearing also empties the caller's list when it is the same object given to the
        // constructor or isRefresh.
        if (list != null) {
            list.clear();
            list = null;
        }
        // Only the manager from the latest SDK request is destroyed here.
        if (nativeManager != null) {
            nativeManager.onDestroy();
        }
    }

    /**
     * loadingMore is called from the retry clicks on the error and service-error footers.
     */
    public interface OnListener {
        void loadingMore();
    }

    /**
     * Returns the live data list, not a copy.
     */
    public List<EvvitraNewsList> getList() {
        return list;
    }

}
