/*
 * Binds a layout that declares no variables and no binding expressions. Every view is looked up by
 * id and handed to the parent, and a binding pass only clears the pending flag. Because nothing is
 * observed, the views change only through code that uses the fields directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.R;

public class DialogButtonsBinding extends ButtonBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids. Slot 0 holds the root layout.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout2;

    /**
     * Only bit 0x1 is used, as a "pass pending" marker set by invalidateAll. The -1 start value is
     * replaced in the constructor.
     */
    public long mDirtyFlags = -1;


    public DialogButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 5 is the slot count, indices 0 to 4.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
}
    public DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order: it receives slots 3, 1, 4 and
        // 2, in that sequence.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[1]
            , (Button) bindings[4]
            , (RelativeLayout) bindings[2]
            );
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, this bit only makes hasPendingBindings report true until the
                // next pass.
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
        // Every variable id is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, since the local field count passed to super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views depend on data, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
