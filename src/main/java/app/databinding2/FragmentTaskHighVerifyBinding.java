/*
 * Connects a list screen with a back button and an empty-state label to an AuditingTaskViewModel.
 * mapBindings finds the views in the layout, and the list and the refresh layout are passed up to
 * RefreshListBinding. Both setViewState and a change in the model's emptyVisibility set bit 0x1 in
 * mDirtyFlags and ask for a rebind. executeBindings then reads and clears the flags under the lock
 * and reapplies the click listener and the label's visibility.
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
import app.viewmodel.AuditingTaskViewModel;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

/**
 * Binding of the auditing_task layout: finds its views by id and keeps the variables that its screen sets.
 */
public class FragmentTaskHighVerifyBinding extends RefreshListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
    }
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView emptyText;
    /**
     * Only bit 0x1 is used. The all-ones start value is replaced by 0x1 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTaskHighVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array slots follow sViewsWithIds: slot 0 is the root and slots 1 to 4 are the mapped
        // views, so the count is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentTaskHighVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is filled with emptyVisibility in
        // executeBindings.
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
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during binding sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final AuditingTaskViewModel mViewState = this.mViewState;
            this.backButton.setOnClickListener(mViewState == null ? null : mViewState::onBackClick);
            // Registering null when there is no model drops the listener on the previous model's
            // emptyVisibility, so a replaced model no longer triggers rebinds.
            updateRegistration(0, mViewState == null ? null : mViewState.emptyVisibility);
            if (mViewState != null) {
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE. With no model, the
                // label keeps its last visibility.
                this.emptyText.setVisibility(safeUnbox(mViewState.emptyVisibility.get()));
            }
        }
    }

    @Override
    public void setViewState(@Nullable AuditingTaskViewModel ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the model has to be supplied through setViewState, not
        // through setVariable.
        return false;
    }
}
