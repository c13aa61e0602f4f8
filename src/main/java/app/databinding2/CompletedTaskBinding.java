/*
 * Binds the completed_task layout to a CompletedTaskViewModel. The constructor finds the refresh
 * layout, list, back button and empty text by id. setViewModel, or a change in the model's
 * emptyVisibility field, sets the single dirty bit and asks for a rebind. executeBindings then
 * attaches the back click and shows or hides the empty text; the refresh layout and list are
 * exposed but get no bound values here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.viewmodel.CompletedTaskViewModel;

/**
 * Binding of the completed_task layout: finds its views by id and keeps the variables that its screen sets.
 */
public class CompletedTaskBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 4 of the array that mapBindings fills; slot 0 is the root,
        // hence the size of 5 below.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
    }
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView emptyText;
    @Nullable
    public CompletedTaskViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CompletedTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CompletedTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, used for emptyVisibility in executeBindings.
        super(bindingComponent, root, 1);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recycler = (RecyclerView) bindings[2];
        this.backButton = (ImageButton) bindings[3];
        this.emptyText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CompletedTaskBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent and the completed_task layout id to look up the
        // binding for an already-inflated view.
        return (CompletedTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.completed_task);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Whatever field changed, the same bit is set and the whole binding reruns; returning
            // true signals the base class to rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clearing the flags under the lock before binding lets a change that lands mid-pass set
        // the bit again and cause one more pass.
        if (dirtyFlags != 0) {
            final CompletedTaskViewModel mViewModel = this.mViewModel;
            this.backButton.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClick);
            // Registering null drops any previous observer, so after setViewModel(null) the old
            // model's emptyVisibility no longer triggers rebinds, while the empty text keeps its
            // last visibility.
            updateRegistration(0, mViewModel == null ? null : mViewModel.emptyVisibility);
            if (mViewModel != null) {
                this.emptyText.setVisibility(safeUnbox(mViewModel.emptyVisibility.get()));
            }
        }
    }

    public void setViewModel(@Nullable CompletedTaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CompletedTaskViewModel) variable);
            return true;
        }
        return false;
    }
}
