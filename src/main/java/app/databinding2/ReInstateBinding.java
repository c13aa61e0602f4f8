/*
 * Connects the reinstate screen's two buttons to a ClosePresenter. The constructor picks the views
 * out of the inflated tree, and setPresenter stores the presenter and marks the binding dirty.
 * executeBindings runs after requestRebind and attaches the presenter's back and next handlers. A
 * single dirty bit in mDirtyFlags stands for every binding, so any change redoes all of them. No
 * observable fields are watched, so only setPresenter or invalidateAll leads to a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.ClosePresenter;

/**
 * Binding of the activity_reinstate layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ReInstateBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores each view whose id is listed here at the given slot of its array.
        // With size 3, the root lands at 0, the next button at 1 and the back button at 2.
        sViewsWithIds.put(R.id.on_next_click, 1);
        sViewsWithIds.put(R.id.back_button, 2);
    }
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final ImageButton backButton;
    @Nullable
    public ClosePresenter mPresenter;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit 0x1
     * that all bindings share.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ReInstateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ReInstateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are registered, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mboundView1 = (Button) bindings[1];
        this.backButton = (ImageButton) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding. The constructor ends with invalidateAll, so the first
        // pass runs even before a presenter is set and leaves both buttons with no listener.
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
        // Copies and clears the flags under the lock. A setPresenter call that races with binding
        // then sets the bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final ClosePresenter mPresenter = this.mPresenter;
            // A null presenter removes both listeners rather than keeping ones bound to an earlier
            // presenter.
            this.backButton.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            this.mboundView1.setOnClickListener(mPresenter == null ? null : mPresenter::onNextClick);
        }
    }

    public void setPresenter(@Nullable ClosePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The field is set before the bit is marked, so the pass scheduled by requestRebind
            // reads the new presenter.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
