/*
 * Binds a tab-host layout to the view fields declared by DeviceRegisterBinding: a RelativeLayout
 * root, a FragmentTabHost, its TabWidget and two FrameLayouts, found through the static id table
 * and mapBindings. Two of the ids come from the platform's android.R, because a TabHost locates
 * its tab strip and content children by those ids. Dirty tracking uses bit 0x2, set by
 * invalidateAll and cleared by executeBindings under the binding's lock. setVariable accepts only
 * variable id 2 and routes it to setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldero.wisewalk.R;

import app.home.DeviceRegisterPresenter;

public class TabHostBinding2 extends DeviceRegisterBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so the binding reads as pending until invalidateAll replaces the
     * value with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // map arrays
        sIncludes = null;
        // Slots 1 to 4 come from this table and slot 0 is the root, so mapBindings is asked for 5
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_realtabcontent, 1);
        sViewsWithIds.put(R.id.tab_empty, 2);
        sViewsWithIds.put(android.R.id.tabs, 3);
        sViewsWithIds.put(android.R.id.tabcontent, 4);
    }
    public TabHostBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TabHostBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass order, not slot order: root bindings[0], then tab_empty
        // bindings[2], tabcontent bindings[4], the FragmentTabHost bindings[1] and the TabWidget
        // bindings[3].
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.fragment.app.FragmentTabHost) bindings[1]
                , (android.widget.TabWidget) bindings[3]
        );

        // rootLayout is inherited, and the superclass constructor has already run, so this clears
        // the tag on whatever view it assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true, so the specific bit
                // matters only to code that inspects mDirtyFlags directly.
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
        // A non-null variable of another type makes the cast throw ClassCastException, while null
        // passes through. Any other id returns false, which tells the caller that this layout does
        // not own that variable.
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setViewModel((DeviceRegisterPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeviceRegisterPresenter ViewModel) {
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so the pass only clears the flags, and hasPendingBindings returns
     * false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
