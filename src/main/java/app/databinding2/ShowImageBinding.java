/*
 * Holds the image pager and the dots row of show_image_layout for the screen to drive directly. No
 * variables or observables are bound, so executeBindings only clears the dirty flags. The
 * constructor finds the two views by id and tags the root. invalidateAll then schedules one empty
 * pass, and hasPendingBindings reports true until it runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of the show_image_layout layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ShowImageBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the pager and the dots row take 1 and 2 of the three-slot array.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.dots_container, 2);
    }
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout dotsContainer;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ShowImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ShowImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        this.dotsContainer = (LinearLayout) bindings[2];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
