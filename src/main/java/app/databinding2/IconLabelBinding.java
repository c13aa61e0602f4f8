/*
 * Binds a layout of an image and a text label with no variables or expressions. Both views are
 * located by id, and the root layout is kept as a field. A binding pass does nothing but clear the
 * pending flag, so the image and text keep whatever code sets on them directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomImageView;

public class IconLabelBinding extends ImageItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from these ids. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.label_image, 1);
        sViewsWithIds.put(R.id.label_text, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a pass as pending. The -1 start value is overwritten when the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1;


    public IconLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 3 slots, indices 0 to 2.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
}
    public IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered by this binding.
        super(bindingComponent, root, 0
            , (CustomImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, and the value is not kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view is driven by data.
            mDirtyFlags = 0;
        }
    }
}
