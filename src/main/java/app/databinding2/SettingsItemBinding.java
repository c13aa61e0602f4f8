/*
 * Declares the abstract binding object for a settings screen item. It holds a back button, five
 * image views, a notification switch and a title, each stored once by the constructor. The
 * bindable viewModel holds a SettingsController, which a concrete subclass sets through
 * setViewModel and applies to these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsController;

import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * 设置列表项的数据绑定基类
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
    // 返回按钮
    @NonNull
    public final ImageButton backButton;
    // 用户头像、背景图
    @NonNull
    public final CustomImageView avatarImage;
    @NonNull
    public final CustomImageView bannerImage;
    // 分享、编辑、更多按钮
    @NonNull
    public final CustomImageView shareImage;
    @NonNull
    public final CustomImageView editImage;
    @NonNull
    public final CustomImageView moreImage;
    // 通知开关、标题文本
    @NonNull
    public final Switch notifySwitch;
    @NonNull
    public final TextView titleText;
    // 设置控制器
    @Bindable
    public SettingsController viewModel;

    /**
     * 构造函数：初始化所有视图绑定
     */
    public SettingsItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageButton backButton, CustomImageView avatarImage, 
                                  CustomImageView bannerImage, CustomImageView shareImage, 
                                  CustomImageView editImage, CustomImageView moreImage,
                                  Switch notifySwitch, TextView titleText) {
        // The base class must see the root and the observable-slot count before the subclass
        // registers any field in a slot.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.shareImage = shareImage;
        this.editImage = editImage;
        this.moreImage = moreImage;
        // The switch is stored like the other views. Any link between its checked state and the
        // controller is left to the concrete subclass.
        this.notifySwitch = notifySwitch;
        this.titleText = titleText;
    }

    // 设置视图模型
    public abstract void setViewModel(@Nullable SettingsController viewModel);
}
