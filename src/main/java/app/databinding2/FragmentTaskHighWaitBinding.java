/*
 * Connects a list screen with a back button and an empty-state label to a TaskListViewModel.
 * mapBindings finds the views, and the list and the refresh layout are passed up to
 * VerticalRefreshListBinding. setViewModel, setVariable with BR.viewModel, and a change in the
 * model's emptyVisibility all set bit 0x1 and request a rebind. executeBindings then takes and
 * clears the flags under the lock and reapplies the back-button listener and the label's
 * visibility in one pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.TaskListViewModel;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

/**
 * Binding of the high_task_list layout: finds its views by id and keeps the variables that its screen sets.
 */
public class FragmentTaskHighWaitBinding extends VerticalRefreshListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
    }
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView emptyText;
    /**
     * Bit 0x1 is the only dirty bit. The all-ones start value is overwritten with 0x1 by the
     * invalidateAll call at the end of the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTaskHighWaitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 4 come from sViewsWithIds, giving 5 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentTaskHighWaitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved. executeBindings registers emptyVisibility in slot 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (VerticalSwipeRefreshLayout) bindings[2]
            );
        this.backButton = (ImageButton) bindings[3];
        this.emptyText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset in one locked step, so a change landing mid-pass sets the
        // bit again and queues another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final TaskListViewModel viewModel = this.viewModel;
            this.backButton.setOnClickListener(viewModel == null ? null : viewModel::onBackClick);
            // Passing null clears the slot, so an old model's emptyVisibility stops marking this
            // binding dirty after the model is replaced or removed.
            updateRegistration(0, viewModel == null ? null : viewModel.emptyVisibility);
            if (viewModel != null) {
                // A null visibility unboxes to 0, which is View.VISIBLE. Without a model, the
                // label is left as it was.
                this.emptyText.setVisibility(safeUnbox(viewModel.emptyVisibility.get()));
            }
        }
    }

    @Override
    public void setViewModel(@Nullable TaskListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. A value of another type under that id makes the cast
        // throw ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TaskListViewModel) variable);
            return true;
        }
        return false;
    }
}
