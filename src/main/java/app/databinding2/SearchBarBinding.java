/*
 * Binds a search bar layout holding a root LinearLayout and an EditText. It has no bound variables
 * or observed fields, so a bind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SearchBarBinding extends EditTextBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * One id is mapped to slot 1, which is the slot the constructor takes the EditText from.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131296503, 1);
    }
    
    public SearchBarBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // mapBindings fills a 2-entry array: slot 0 is the root layout, slot 1 the mapped view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, SearchBarBinding.sIncludes, SearchBarBinding.sViewsWithIds));
    }
    
    public SearchBarBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 0 observed fields are registered, and slot 1 is handed to the parent as its EditText.
        super(dataBindingComponent, view, 0, (EditText)array[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is no partial update to tell apart.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole bind; afterwards hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
