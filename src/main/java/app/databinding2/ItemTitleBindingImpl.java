/*
 * Shows a friend item's avatar string and name in two text views inside a linear layout. setItem
 * stores the item, registers it in observable slot 0 and sets dirty bit 0x1, and a field-0 change
 * reported by the item sets the same bit. executeBindings takes and clears the bits under the
 * lock. When bit 0x1 or the full-refresh bit 0x2 is set, it reads both strings and writes them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTitleBindingImpl extends ItemTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and its two text children into a three-slot array; with no include
        // table and no id table, the views are located by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        // The mapping tags are cleared from each bound view once it has been stored.
        this.boundView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer leaves every dirty bit set, and this call narrows that to 0x2, so
        // the first pass writes both texts even before an item exists (a null item gives null
        // text).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the item; any other id returns false, which tells the caller that this
        // binding ignores it.
        if (2 == variableId) {
            // A value of some other type throws ClassCastException here.
            setItem((app.viewmodel.FriendItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.viewmodel.FriendItemViewModel Item) {
        // Slot 0 now watches the new item, so its later field changes arrive at onFieldChange with
        // local id 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((app.viewmodel.FriendItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the item dirty; other ids return false and are ignored.
     */
    public final boolean onItemChanged(app.viewmodel.FriendItemViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatarGet = null;
        java.lang.String nameGet = null;
        app.viewmodel.FriendItemViewModel Item = mItem;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is non-zero, so both strings are
        // read. With a null item they stay null, and both views are set to null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.avatar
                    avatarGet = Item.getAvatar();
                    // read Item.name
                    nameGet = Item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, avatarGet);
            TextViewBindingAdapter.setText(this.mboundView2, nameGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
