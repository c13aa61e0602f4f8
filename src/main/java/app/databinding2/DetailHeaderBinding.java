/*
 * Declares the abstract binding object for a detail header layout. The constructor hands the
 * binding component, root view and local field count to ViewDataBinding, then stores each child
 * view it is given in a final field. The viewModel field holds the bound CollegeViewModel. Only a
 * concrete subclass fills it, through setViewModel, and that subclass also decides how the model's
 * values reach these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CollegeViewModel;

import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * 详情头部视图的数据绑定基类
 */
public abstract class DetailHeaderBinding extends ViewDataBinding {
    // 关闭按钮
    @NonNull
    public final ImageButton closeButton;
    // 操作按钮
    @NonNull
    public final Button actionButton;
    // 海报图像
    @NonNull
    public final CustomImageView posterImage;
    // 缩略图
    @NonNull
    public final CustomImageView thumbImage;
    // 信息区域布局
    @NonNull
    public final LinearLayout infoLayout;
    // 按钮区域布局
    @NonNull
    public final LinearLayout buttonLayout;
    // 标题、副标题、日期文本
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    // 价格、评分文本
    @NonNull
    public final CustomFontTextView priceText;
    @NonNull
    public final CustomFontTextView ratingText;
    // 标签、数量文本
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView countText;
    // 详情视图模型
    @Bindable
    public CollegeViewModel viewModel;

    /**
     * 构造函数：初始化所有视图绑定
     */
    public DetailHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageButton closeButton, Button actionButton, 
                                    CustomImageView posterImage, CustomImageView thumbImage,
                                    LinearLayout infoLayout, LinearLayout buttonLayout,
                                    CustomFontTextView titleText, TextView subtitleText, 
                                    TextView dateText, CustomFontTextView priceText,
                                    CustomFontTextView ratingText, TextView tagText, 
                                    TextView countText) {
        // Java requires the super call to run first. It registers the root view with the data
        // binding base and sizes its table of observable fields, so localFieldCount must cover
        // every slot the subclass later passes to updateRegistration.
        super(bindingComponent, root, localFieldCount);
        // The views are handed in rather than looked up here, so the caller decides which child
        // fills each slot. Because the fields are final, a binding keeps the same views for its
        // whole life.
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.posterImage = posterImage;
        this.thumbImage = thumbImage;
        this.infoLayout = infoLayout;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.tagText = tagText;
        this.countText = countText;
    }

    // 设置视图模型
    public abstract void setViewModel(@Nullable CollegeViewModel viewModel);
}
