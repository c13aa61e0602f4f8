/*
 * Declares the abstract binding object for an info panel: two images, two layouts and four text
 * views, each stored once by the constructor. Two bindable variables can be set on their own:
 * config, a PopupClickListener, and profile, a TaskItemModel. A concrete subclass implements both
 * setters and maps them onto the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ads.nav.PopupClickListener;
import app.viewmodel.TaskItemModel;

import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * 信息面板的数据绑定基类
 */
public abstract class InfoPanelBinding extends ViewDataBinding {
    // 头像、封面图
    @NonNull
    public final CustomImageView avatarImage;
    @NonNull
    public final CustomImageView coverImage;
    // 头部布局、内容布局
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    // 标题、副标题、时间、计数文本
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;
    // 配置、任务项数据
    @Bindable
    public PopupClickListener config;
    /**
     * Either variable may be null or set in any order, since each one has its own setter and
     * neither depends on the other.
     */
    @Bindable
    public TaskItemModel profile;

    /**
     * 构造函数：初始化所有视图绑定
     */
    public InfoPanelBinding(Object bindingComponent, View root, int localFieldCount,
                               CustomImageView avatarImage, CustomImageView coverImage, 
                               RelativeLayout headerLayout, LinearLayout contentLayout,
                               TextView titleText, TextView subtitleText, TextView timeText, TextView countText) {
        // The base class records the root and the count of observable slots before any view field
        // is assigned. The eight views then follow in the order the caller passes them.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
    }

    // 设置配置
    public abstract void setConfig(@Nullable PopupClickListener config);

    // 设置任务项数据
    public abstract void setProfile(@Nullable TaskItemModel profile);
}
