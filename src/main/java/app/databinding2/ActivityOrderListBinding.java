/*
 * Binds the order list layout to an OrderListViewModel. The constructors resolve seven views (the
 * root plus six ids), pass three of them to the base class, keep three here and mark everything
 * dirty so the first rebind runs. setModel, or a change in any of four observed visibility fields,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * lock, rewires the click listeners, re-registers the observables and copies their values onto the
 * views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.OrderListViewModel;

/**
 * Binding of the list layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityOrderListBinding extends ListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so these six ids
        // take slots 1 to 6 and mapBindings is asked for 7 entries.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.on_reload_click, 4);
        sViewsWithIds.put(R.id.loading_bar, 5);
        sViewsWithIds.put(R.id.empty_text, 6);
    }
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final ProgressBar mboundView5;
    @NonNull
    public final TextView mboundView6;
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x1. Any nonzero
     * value means a full rebind is pending, because executeBindings never tests single bits.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOrderListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityOrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, which matches registration ids 0 to 3 in
        // executeBindings. Slots 1 to 3 become the base class's back button, list and title.
        super(bindingComponent, root, 4
            , (ImageButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marking the binding dirty here makes the first executeBindings run before any model is
        // set, so the listeners start out null.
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
            // A change in any of the four registered fields sets the same bit, so the whole screen
            // is rebound. Returning true tells the base class that a rebind is needed.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared in one locked step. A change that lands while views
            // are being updated then sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final OrderListViewModel model = this.model;
            this.backButton.setOnClickListener(model == null ? null : model::onBackClick);
            this.mboundView4.setOnClickListener(model == null ? null : model::onReloadClick);
            // Registering null for a slot drops the previous observable, so a replaced or cleared
            // model no longer triggers rebinds.
            updateRegistration(0, model == null ? null : model.loadingVisibility);
            updateRegistration(1, model == null ? null : model.emptyVisibility);
            updateRegistration(2, model == null ? null : model.footerVisibility);
            updateRegistration(3, model == null ? null : model.contentVisibility);
            // With a null model the listeners are cleared, but the views keep the visibility from
            // the last bind. safeUnbox turns a null Integer into 0, which is View.VISIBLE.
            if (model != null) {
                this.mboundView5.setVisibility(safeUnbox(model.loadingVisibility.get()));
                this.mboundView6.setVisibility(safeUnbox(model.emptyVisibility.get()));
                // the footer is the failed-load state, where reload is offered
                this.mboundView4.setVisibility(safeUnbox(model.footerVisibility.get()));
                this.recyclerView.setVisibility(safeUnbox(model.contentVisibility.get()));
            }
        }
    }

    @Override
    public void setModel(@Nullable OrderListViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, so setModel is the only shown way to supply the model.
        return false;
    }
}
