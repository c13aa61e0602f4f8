/*
 * Binding for a tab screen whose layout declares no variables and no observed fields. It maps ten
 * views: the tagged root at index 0 and nine views found by id. It passes them to
 * TextSwitcherTabBinding, and a tab host, a tab widget and a text switcher are among them. Dirty
 * tracking exists only so the framework can ask whether a bind is pending; executeBindings simply
 * clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabBarBinding2 extends TextSwitcherTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view id -> index in the bindings array
        sViewsWithIds.put(2131296513, 1);
        sViewsWithIds.put(2131296654, 2);
        sViewsWithIds.put(2131297786, 3);
        sViewsWithIds.put(2131297498, 4);
        // TabHost-based containers look up their tab strip and content frame by the framework ids
        // android.R.id.tabs and android.R.id.tabcontent.
        sViewsWithIds.put(android.R.id.tabs, 5);
        sViewsWithIds.put(2131297369, 6);
        sViewsWithIds.put(android.R.id.tabcontent, 7);
        sViewsWithIds.put(2131296398, 8);
        sViewsWithIds.put(2131296643, 9);
    }

    public TabBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the tagged root, plus indices 1 to 9 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TabBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[1]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[9]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.fragment.app.FragmentTabHost) bindings[4]
            , (android.widget.TabWidget) bindings[5]
            , (android.widget.TextSwitcher) bindings[3]
            );
        // The root panel is the only tagged view, so it is the only tag to clear.
        this.headerPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit ever set. It is cleared by the next executeBindings.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change can mark anything dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        // Nothing is written to the views; clearing the flags is enough to make hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
