/*
 * Base binding for a swipe-to-refresh list. It keeps the RecyclerView, its refresh layout and an
 * AuditingTaskViewModel view state. Its static bind helpers attach a binding to a view that
 * already exists.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

import app.viewmodel.AuditingTaskViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {
  @Bindable
  public AuditingTaskViewModel mViewState;
  @NonNull
  public final RecyclerView recycler;
  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, VerticalSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }
  public abstract void setViewState(@Nullable AuditingTaskViewModel ViewState);
  public static RefreshListBinding bind(@NonNull View root) {
    // Delegates with DataBindingUtil's default component.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RefreshListBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // Passes a fixed layout id; the cast throws ClassCastException if the binding returned for
    // that view is of another type.
    return (RefreshListBinding)bind(bindingComponent, root, 2131493010);
  }
}
