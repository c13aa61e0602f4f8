/*
 * Binding for a tab screen with a draggable action button, two icons, three relative layouts, two
 * frames, a FragmentTabHost and a TabWidget. Ten views are mapped from the tagged root plus nine
 * ids and passed to TabBarBinding. The layout accepts one variable, a RewardPresenter2 under id 2,
 * but the setter keeps nothing, so the value never reaches a view. A full rebind sets 0x2, and
 * executeBindings only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabLayoutBinding extends TabBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view id -> index in the bindings array
        sViewsWithIds.put(2131297498, 1);
        sViewsWithIds.put(2131297369, 2);
        // Framework ids that TabHost-based containers use to find their tab strip and content
        // frame.
        sViewsWithIds.put(android.R.id.tabs, 3);
        sViewsWithIds.put(android.R.id.tabcontent, 4);
        sViewsWithIds.put(2131297178, 5);
        sViewsWithIds.put(2131296530, 6);
        sViewsWithIds.put(2131297211, 7);
        sViewsWithIds.put(2131296675, 8);
        sViewsWithIds.put(2131296674, 9);
    }

    public TabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the tagged root at index 0, and indices 1 to 9 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable object is registered.
        super(bindingComponent, root, 0
            , (com.teldero.wisewalk.view.components.DragFloatActionButton) bindings[6]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[9]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.fragment.app.FragmentTabHost) bindings[1]
            , (android.widget.TabWidget) bindings[3]
            );
        // Clears the one tag mapBindings used to find a view.
        this.leftPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here, and executeBindings clears it.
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
        boolean variableSet = true;
        // Id 2 is the only variable accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((app.viewmodel.RewardPresenter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Empty body: the presenter is neither stored nor observed, and no rebind is requested.
     */
    public void setViewModel(@Nullable app.viewmodel.RewardPresenter2 ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // No view values to apply; resetting the flags ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
