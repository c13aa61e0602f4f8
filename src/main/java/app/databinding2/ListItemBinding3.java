/*
 * Binds one list item made of an icon, a text and a clickable box to a TargetItemViewModel (config
 * model) and a BannerClickListener (layout model). State lives in mDirtyFlags: 0x1 means the
 * config model was replaced or changed, 0x2 means the layout model was replaced, and 0x4 forces a
 * full rebind. Setters and observer callbacks only set bits and request a rebind. executeBindings
 * then snapshots and clears the flags and pushes the name and image URL to the views. A click on
 * the box comes back through onItemClick, which reads both models at click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBinding3 extends ItemInfoBinding implements app.ui.listener.PositionClickListener.PositionCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final android.view.View.OnClickListener mCallback55;

    public ListItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the three tagged views at indices 0 to 2. Null includes and a null id
        // map mean no views are found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the observed config model. It must match
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.iconImage.setTag(null);
        this.infoBox.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // Created once per binding and attached to infoBox only on a full rebind. It is given this
        // binding as its PositionCallback and the id 1.
        mCallback55 = new app.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both branches in executeBindings test for it.
                mDirtyFlags = 0x4L;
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
        // Only ids 1 and 2 are handled; any other id returns false so the caller knows the
        // variable was not set.
        if (1 == variableId) {
            setLayoutModel((app.ads.nav.BannerClickListener) variable);
        }
        else if (2 == variableId) {
            setConfigModel((app.viewmodel.TargetItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutModel(@Nullable app.ads.nav.BannerClickListener LayoutModel) {
        this.layoutModel = LayoutModel;
        synchronized(this) {
            // executeBindings has no branch for 0x2 alone, because onItemClick reads layoutModel
            // when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setConfigModel(@Nullable app.viewmodel.TargetItemViewModel ConfigModel) {
        // Moves the observer from the old config model to the new one, or drops it when the new
        // one is null. Later changes then arrive through onFieldChange case 0.
        updateRegistration(0, ConfigModel);
        this.configModel = ConfigModel;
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
                return onChangeConfigModel((app.viewmodel.TargetItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeConfigModel(app.viewmodel.TargetItemViewModel ConfigModel, int fieldId) {
        // Only a whole-object notification (field id 0) marks the item dirty; notifications for
        // single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String configModelName = null;
        java.lang.String configModelImageUrl = null;

        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives while binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.TargetItemViewModel configModel = this.configModel;
        // 0x5 is config model (0x1) or full rebind (0x4). For example, flags 0x2 give 0x2 & 0x5 =
        // 0, so nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null config model both values stay null: the text is cleared and the
                // image loader receives a null URL.
                if (configModel != null) {
                    configModelImageUrl = configModel.getImageUrl();
                    configModelName = configModel.getName();
                }
        }
        // The click listener never changes, so it is attached only on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.infoBox.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.viewmodel.TargetItemViewModel.loadSmallImage(this.iconImage, configModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, configModelName);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        app.viewmodel.TargetItemViewModel configModel = this.configModel;
        boolean layoutModelJavaLangObjectNull = false;
        app.ads.nav.BannerClickListener layoutModel = this.layoutModel;

        // With no layout model the click is ignored. The config model is passed on even when it is
        // null.
        layoutModelJavaLangObjectNull = (layoutModel) != (null);
        if (layoutModelJavaLangObjectNull) {

            layoutModel.onBannerClick(callbackArg_1, configModel);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before the
     * first bind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
