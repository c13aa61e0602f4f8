/*
 * Declares the abstract binding object for a vertical refreshable list: a RecyclerView and a
 * VerticalSwipeRefreshLayout, plus a bindable TaskListViewModel set through setViewModel. Its
 * static bind methods wrap a view tree that is already inflated instead of inflating a new one.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TaskListViewModel;

import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

/**
 * 垂直刷新列表的数据绑定基类
 */
public abstract class VerticalRefreshListBinding extends ViewDataBinding {
    // 列表视图
    @NonNull
    public final RecyclerView listView;
    // 刷新布局
    @NonNull
    public final VerticalSwipeRefreshLayout refreshLayout;
    // 任务列表视图模型
    @Bindable
    public TaskListViewModel viewModel;

    /**
     * 构造函数：初始化视图绑定
     */
    public VerticalRefreshListBinding(Object bindingComponent, View root, int localFieldCount,
                                          RecyclerView listView, VerticalSwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    // 设置视图模型
    public abstract void setViewModel(@Nullable TaskListViewModel viewModel);

    // 绑定视图到数据绑定对象
    public static VerticalRefreshListBinding bind(@NonNull View root) {
        // Uses the default binding component, so it gives the same result as calling
        // bindWithComponent with that component.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerticalRefreshListBinding bindWithComponent(@NonNull View root,
                                                          @Nullable Object bindingComponent) {
        // Looks up the binding for the root under the fixed number and casts it to this class, so
        // the root must come from the matching layout.
        return (VerticalRefreshListBinding) bind(bindingComponent, root, 2131493011);
    }
}
