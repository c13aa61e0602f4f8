/*
 * Binds an already-inflated view that holds a list and a vertical swipe-refresh layout, and
 * declares a controller model variable. bind uses the default component, and bindWithComponent
 * asks the library for the binding of a fixed layout resource and casts the result.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout refreshLayout;


    public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listView
        , com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setModel(@Nullable app.viewmodel.HomeController Model);

    /**
     * Unlike an inflate factory, this expects the view tree to exist already, so the caller has to
     * inflate it first.
     */
    public static RefreshListBinding2 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshListBinding2 bindWithComponent(@NonNull View view,
          @Nullable Object component) {
        // The cast relies on the view having been inflated from that layout resource.
        return (RefreshListBinding2)bind(component, view, 2131493013);
    }
}
