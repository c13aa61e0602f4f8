/*
 * Binds the feedback layout's one button to a BackButtonHandler. setViewModel, or setVariable with
 * BR.viewModel, stores the handler, sets a dirty bit and requests a rebind. executeBindings then
 * clears the bits and sets or removes the button's click listener.
 */
package core.main.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.BR;
import app.viewmodel.BackButtonHandler;
import com.teldero.wisewalk.R;

/**
 * Binding of the activity_feedback layout: finds its views by id and keeps the variables that its screen sets.
 */
public class FeedBackBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the button's id to slot 1 of the bindings array; slot 0 holds the root.
        sViewsWithIds.put(R.id.on_back_click, 1);
    }
    @NonNull
    public final Button mboundView1;
    @Nullable
    public BackButtonHandler mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to the single bit
     * in use.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FeedBackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FeedBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (Button) bindings[1];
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
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the handler is read, so a setViewModel arriving during execution
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        final BackButtonHandler mViewModel = this.mViewModel;
        // A null handler removes the click listener instead of leaving an old one attached.
        this.mboundView1.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClick);
    }

    public void setViewModel(@Nullable BackButtonHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BackButtonHandler) variable);
            return true;
        }
        // Unknown variable ids return false, telling the caller this layout has no such variable.
        return false;
    }
}
