/*
 * Binds one message row: the title, content and time text views show the strings of the ListCell
 * set through setCell, and a click on the row layout calls the ViewListener with that cell. Each
 * setter stores its value, sets the single dirty bit and asks for a rebind. executeBindings then
 * clears the bits under the object's lock and rewrites every view from the current cell and
 * listener. Either value may be null; the texts are then cleared and the row takes no clicks.
 */
package app.main.core.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.ViewListener;
import app.databinding2.BR;
import app.viewmodel.ListCell;
import com.teldero.wisewalk.R;

/**
 * Binding of the msg_item layout: finds its views by id and keeps the variables that its screen sets.
 */
public class MsgItemBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.time, 3);
    }
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @Nullable
    public ListCell mCell;
    @Nullable
    public ViewListener mListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x1 before
     * construction ends; any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MsgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns four slots: the root and the three views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MsgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and resets the flags in one locked step, so a setter that runs during this
            // pass sets the bit again and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final ListCell mCell = this.mCell;
            this.mboundView1.setText(mCell == null ? null : mCell.getTitle());
            this.mboundView2.setText(mCell == null ? null : mCell.getContent());
            this.mboundView3.setText(mCell == null ? null : mCell.getTime());
            final ViewListener mListener = this.mListener;
            // The lambda captures the local cell and listener, so a click reports the cell of the
            // last rebind even if setCell has been called since.
            this.itemLayout.setOnClickListener(mCell == null || mListener == null ? null : v -> mListener.onItemClick(v, mCell));
        }
    }

    public void setCell(@Nullable ListCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setListener(@Nullable ViewListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
