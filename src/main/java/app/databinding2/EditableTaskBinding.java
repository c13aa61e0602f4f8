/*
 * Binds the editable_task layout to a RejectedTaskViewModel held as mState. The constructor finds
 * the refresh layout, list, back button and empty text by id. setState, or a change in
 * emptyVisibility, sets the single dirty bit and requests a rebind. executeBindings then sets the
 * back click and the empty text's visibility from the model.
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
import app.viewmodel.RejectedTaskViewModel;

/**
 * Binding of the editable_task layout: finds its views by id and keeps the variables that its screen sets.
 */
public class EditableTaskBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 to 4 of the array built by mapBindings; slot 0 is the root, which is
        // why 5 is passed below.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
    }
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView emptyText;
    @Nullable
    public RejectedTaskViewModel mState;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public EditableTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public EditableTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.listView = (RecyclerView) bindings[2];
        this.backButton = (ImageButton) bindings[3];
        this.emptyText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static EditableTaskBinding bind(@NonNull View view) {
        // Looks up the binding for an already-inflated editable_task view through the default
        // DataBindingComponent.
        return (EditableTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.editable_task);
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
            // Any change in the watched field sets the same bit, so the whole binding reruns.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change during binding
            // re-marks the flag and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final RejectedTaskViewModel mState = this.mState;
            this.backButton.setOnClickListener(mState == null ? null : mState::onBackClick);
            // Slot 0 watches emptyVisibility. Passing null when mState is null removes the old
            // observer, though the empty text keeps its last visibility.
            updateRegistration(0, mState == null ? null : mState.emptyVisibility);
            if (mState != null) {
                // safeUnbox maps a null value to 0, which is View.VISIBLE, so an unset field shows
                // the empty text.
                this.emptyText.setVisibility(safeUnbox(mState.emptyVisibility.get()));
            }
        }
    }

    public void setState(@Nullable RejectedTaskViewModel State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted here, so the model can only be set by calling setState directly.
        return false;
    }
}
