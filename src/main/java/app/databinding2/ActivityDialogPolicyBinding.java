/*
 * Connects four buttons of the policy dialog layout to click methods of an AddressClickHandler.
 * Nothing is observed, so the views are set again only when setViewModel or invalidateAll marks
 * bit 0x1, and each pass replaces all four listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.AddressClickHandler;

/**
 * Binding of the activity_dialog_policy layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityDialogPolicyBinding extends ItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four ids fill slots 1 to 4 behind the root in slot 0, which matches the 5 slots
        // requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.on_confirm_click, 1);
        sViewsWithIds.put(R.id.on_call_click, 2);
        sViewsWithIds.put(R.id.on_edit_click, 3);
        sViewsWithIds.put(R.id.on_delete_click, 4);
    }
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;
    @NonNull
    public final Button mboundView4;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDialogPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityDialogPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local-field count of 0 and no views for the base, since this binding registers no
        // observables.
        super(bindingComponent, root, 0
            );
        this.mboundView1 = (Button) bindings[1];
        this.mboundView2 = (Button) bindings[2];
        this.mboundView3 = (Button) bindings[3];
        this.mboundView4 = (Button) bindings[4];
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
        // No observable is ever registered, so no field change reaches here, and returning false
        // would request no rebind anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null handler sets all four listeners to null, so the buttons stop reacting until a
        // handler is set.
        if (dirtyFlags != 0) {
            final AddressClickHandler mViewModel = this.mViewModel;
            this.mboundView1.setOnClickListener(mViewModel == null ? null : mViewModel::onConfirmClick);
            this.mboundView2.setOnClickListener(mViewModel == null ? null : mViewModel::onCallClick);
            this.mboundView3.setOnClickListener(mViewModel == null ? null : mViewModel::onEditClick);
            this.mboundView4.setOnClickListener(mViewModel == null ? null : mViewModel::onDeleteClick);
        }
    }

    @Override
    public void setViewModel(@Nullable AddressClickHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This only schedules the rebind: the listeners are replaced on a later frame, so a click
        // right after this call may still reach the previous handler.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.viewModel returns false and leaves the handler unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((AddressClickHandler) variable);
            return true;
        }
        return false;
    }
}
