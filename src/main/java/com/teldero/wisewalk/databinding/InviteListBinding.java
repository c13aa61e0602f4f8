/*
 * Wires the back and share views of the invite list page to an InviteListPresenter. setPresenter
 * stores it, sets the single dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and sets both click listeners from the presenter held at that
 * moment. setVariable accepts no ids, so setPresenter is the only way to supply the presenter.
 */
package com.teldero.wisewalk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.presenter.InviteListPresenter;

/**
 * Binding of the activity_invite_list layout: finds its views by id and keeps the variables that its screen sets.
 */
public class InviteListBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two ids fill slots 1 and 2, and mapBindings is asked for three slots, slot 0 being
        // the root view.
        sViewsWithIds.put(R.id.button_back, 1);
        sViewsWithIds.put(R.id.on_share_click, 2);
    }
    @NonNull
    public final View mboundView1;
    @NonNull
    public final View mboundView2;
    @Nullable
    public InviteListPresenter mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public InviteListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public InviteListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (View) bindings[1];
        this.mboundView2 = (View) bindings[2];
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
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final InviteListPresenter mPresenter = this.mPresenter;
            // With a null presenter both listeners are removed, so the views stop reacting to
            // clicks.
            this.mboundView1.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            // The listener is bound to the presenter read above; a later setPresenter changes it
            // only once the next rebind runs.
            this.mboundView2.setOnClickListener(mPresenter == null ? null : mPresenter::onShareClick);
        }
    }

    public void setPresenter(@Nullable InviteListPresenter Presenter) {
        this.mPresenter = Presenter;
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
