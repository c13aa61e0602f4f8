/*
 * Declares the abstract binding object for a screen that combines a streamer view, a back button,
 * a content frame, an empty-state image, a scrolling list inside a swipe-refresh layout, a tip
 * text switcher and a title. The constructor stores each view it is given. The bindable viewModel
 * holds a GoodsListController that a concrete subclass sets and uses to drive these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.GoodsListController;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * 直播信息流容器的数据绑定基类
 */
public abstract class StreamerFeedBinding extends ViewDataBinding {
    // 直播播放器组件
    @NonNull
    public final FoxStreamerView streamerView;
    // 返回按钮
    @NonNull
    public final ImageButton backButton;
    // 内容容器
    @NonNull
    public final FrameLayout contentContainer;
    // 空数据提示图
    @NonNull
    public final CustomImageView emptyImage;
    // 信息流列表
    @NonNull
    public final RecyclerView feedList;
    // 刷新布局
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // 提示动画开关
    @NonNull
    public final TextSwitcher tipSwitcher;
    // 标题文本
    @NonNull
    public final TextView titleText;
    // 商品列表控制器
    @Bindable
    public GoodsListController viewModel;

    /**
     * 构造函数：初始化所有视图绑定
     */
    public StreamerFeedBinding(Object bindingComponent, View root, int localFieldCount,
                                   FoxStreamerView streamerView, ImageButton backButton, 
                                   FrameLayout contentContainer, CustomImageView emptyImage, 
                                   RecyclerView feedList, SwipeRefreshLayout refreshLayout,
                                   TextSwitcher tipSwitcher, TextView titleText) {
        // Registers the root and the number of observable slots with the base class, which Java
        // requires before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.streamerView = streamerView;
        this.backButton = backButton;
        this.contentContainer = contentContainer;
        this.emptyImage = emptyImage;
        this.feedList = feedList;
        this.refreshLayout = refreshLayout;
        // Only view references are stored here. Setting the feed list's adapter and the refresh
        // layout's callbacks is left to other code.
        this.tipSwitcher = tipSwitcher;
        this.titleText = titleText;
    }

    // 设置视图模型
    public abstract void setViewModel(@Nullable GoodsListController viewModel);
}
