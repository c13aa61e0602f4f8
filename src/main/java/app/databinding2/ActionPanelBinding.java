/*
 * Binds an action panel layout whose root is a LinearLayout, resolving seventeen id-bearing child
 * views into the typed fields of ActionPanelBindingBase once, at construction. The static
 * id-to-slot table drives mapBindings, and the three-argument constructor casts each slot to its
 * widget type and passes them in the superclass's parameter order. The layout binds no
 * expressions, so the dirty flags are the only state: invalidateAll sets them, hasPendingBindings
 * reads them and executeBindings clears them, each under the binding's own lock.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldero.wisewalk.R;

public class ActionPanelBinding extends ActionPanelBindingBase {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * the constructor then narrows it to the single bit 0x1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        // map arrays
        sIncludes = null;
        // Each entry maps a view id to its slot in the array mapBindings returns. Slot 0 is left
        // for the root, so the indices run 1 to 17. For example, the view with id txt_panel_step
        // lands in bindings[2] and reaches the superclass as a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_panel_scenario, 1);
        sViewsWithIds.put(R.id.txt_panel_step, 2);
        sViewsWithIds.put(R.id.txt_panel_acc, 3);
        sViewsWithIds.put(R.id.btn_action_auth, 4);
        sViewsWithIds.put(R.id.panel_item_speed, 5);
        sViewsWithIds.put(R.id.panel_divider_speed, 6);
        sViewsWithIds.put(R.id.lbl_step_speed, 7);
        sViewsWithIds.put(R.id.btn_map_zoomin, 8);
        sViewsWithIds.put(R.id.group_map_zoom_right, 9);
        sViewsWithIds.put(R.id.lbl_step_description, 10);
        sViewsWithIds.put(R.id.btn_map_zoomout, 11);
        sViewsWithIds.put(R.id.btn_map_myloc, 12);
        sViewsWithIds.put(R.id.panel_divider, 13);
        sViewsWithIds.put(R.id.panel_center, 14);
        sViewsWithIds.put(R.id.lbl_secondary_action, 15);
        sViewsWithIds.put(R.id.txt_panel_type, 16);
        sViewsWithIds.put(R.id.txt_panel_percentage, 17);
    }
    public ActionPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 18 must stay one above the largest index in sViewsWithIds (17)
        // whenever a view id is added to the table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ActionPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the view's real class in the layout, or a ClassCastException is
        // thrown here. The 0 means no observable fields are tracked. Arguments follow the
        // superclass constructor's order, not slot order: bindings[4] (btn_action_auth) comes
        // first, and bindings[16] (txt_panel_type) is cast to a Button.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[16]
                , (com.teldero.wisewalk.view.components.CustomImageView) bindings[13]
                , (com.teldero.wisewalk.view.components.CustomImageView) bindings[8]
                , (com.teldero.wisewalk.view.components.CustomImageView) bindings[12]
                , (com.teldero.wisewalk.view.components.CustomImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root view itself; its layout tag is cleared now that mapping is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root, so later lookups from that view return this instance;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so scheduling the pass does not hold
        // the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The constructor registered no observable fields, so there is never a change to report.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no variables or expressions, so the pass writes nothing to the views and only
     * marks the binding clean. hasPendingBindings then returns false until invalidateAll runs
     * again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
