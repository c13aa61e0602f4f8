/*
 * Binds a layout of a vertical swipe-refresh container and a RecyclerView. The layout accepts a
 * HomeController under variable id 2 but binds nothing to it. Views are found by id and passed to
 * the parent, the root is kept as a field, and a binding pass only clears the pending flag.
 * Refreshing and list contents are handled through the view fields, not through this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.HomeController;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

public class RefreshListBinding3 extends RefreshListBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from these ids. Slot 0 holds the root RelativeLayout.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.list_view, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Only bit 0x2 is ever set, by invalidateAll, to mark a pass as pending. The -1 start value is
     * replaced in the constructor.
     */
    public long mDirtyFlags = -1;


    public RefreshListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 3 slots, indices 0 to 2.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
}
    public RefreshListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the list (slot 2) before the refresh layout (slot 1), matching its
        // own parameter order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (VerticalSwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no data-driven views, this bit only keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 returns true even though setModel keeps nothing. Any other id returns false.
        if (2 == variableId) {
            setModel((HomeController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the model is not bound to any view in this layout
    @Override
    public void setModel(@Nullable HomeController model) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
}
