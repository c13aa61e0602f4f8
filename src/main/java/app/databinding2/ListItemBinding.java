/*
 * Declares the abstract binding object for a list row that holds a divider view and a label. Its
 * static inflate methods build the row from one fixed layout and return it already cast to this
 * type. Callers that only need the default binding component use inflate; inflateWithComponent
 * lets them pass their own.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 列表项的数据绑定基类
 */
public abstract class ListItemBinding extends ViewDataBinding {
    // 分隔线视图
    @NonNull
    public final View divider;
    // 标签文本
    @NonNull
    public final TextView labelText;

    /**
     * 构造函数：初始化视图绑定
     */
    public ListItemBinding(Object bindingComponent, View root, int localFieldCount,
                               View divider, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.labelText = labelText;
    }

    // 填充列表项布局
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument-shorter form passes the default binding component, so both entry points
        // produce the same binding object.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, 
                                                         boolean attachToParent,
                                                         @Nullable Object bindingComponent) {
        // inflateInternal builds the layout named by the fixed number and returns its binding,
        // which is cast to this class. With a null parent there is nothing to attach to, whatever
        // attachToParent says.
        return (ListItemBinding) inflateInternal(inflater, 2131493247, 
                parent, attachToParent, bindingComponent);
    }
}
