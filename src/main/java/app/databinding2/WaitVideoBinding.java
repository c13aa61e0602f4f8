/*
 * Exposes the ad container and close button of activity_wait_video for the screen to fill and wire
 * itself. Nothing is bound from variables or observables. The constructor finds both views through
 * mapBindings, tags the root and schedules one pass that only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_wait_video layout: finds its views by id and keeps the variables that its screen sets.
 */
public class WaitVideoBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 1);
        // Root at 0, ad container at 1, close button at 2 of the three-slot array.
        sViewsWithIds.put(R.id.close_button, 2);
    }
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View closeButton;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public WaitVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WaitVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.adContainer = (FrameLayout) bindings[1];
        // Kept as a plain View, so the cast succeeds whatever view type carries the close_button
        // id.
        this.closeButton = (View) bindings[2];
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
        // No observables are registered, so there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
