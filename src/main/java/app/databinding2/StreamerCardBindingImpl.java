/*
 * Binds a banner item model to a card layout and wires three clickable views to the model's
 * primary and secondary handlers. setItem stores the model and sets bit 0x1. executeBindings runs
 * on bit 0x1 or the full-refresh bit 0x2 and points two reused listeners at the model. The primary
 * listener goes on both the play button and the play area, and the secondary listener goes on the
 * share button. The model is not observed, so nothing else triggers a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The parent type holds the views and the item field, and this class fills them from the mapped
 * bindings array.
 */
public class StreamerCardBindingImpl extends AdContainer  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five views are found by id and placed in slots 4 to 8; slots 0 to 3 are the root and
        // three tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297169, 4);
        sViewsWithIds.put(2131297816, 5);
        sViewsWithIds.put(2131296511, 6);
        sViewsWithIds.put(2131296276, 7);
        sViewsWithIds.put(2131296634, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public StreamerCardBindingImpl.ShareClickListener mItemOnSecondaryClickCallbackAndroidViewViewOnClickListener;
    /**
     * Created on the first pass that has a non-null model and reused after that, like the share
     * listener above.
     */
    public StreamerCardBindingImpl.PlayClickListener mItemOnPrimaryClickCallbackAndroidViewViewOnClickListener;

    public StreamerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public StreamerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, and the casts follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
            , (com.lechuan.midunovel.view.FoxStreamerView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // These three views are the click targets bound below; their mapping tags are cleared
        // here.
        this.playButton.setTag(null);
        this.shareButton.setTag(null);
        this.playArea.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit is inside the 0x3 mask, so invalidation attaches all three listeners
                // again.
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
        // Only id 2, the item, is accepted.
        if (2 == variableId) {
            setItem((app.viewmodel.BannerAdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.viewmodel.BannerAdViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.BannerAdViewModel Item = mItem;
        StreamerCardBindingImpl.ShareClickListener itemOnSecondaryClickCallbackAndroidViewViewOnClickListener = null;
        StreamerCardBindingImpl.PlayClickListener itemOnPrimaryClickCallbackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both listeners stay null and all three views lose their click
                // handling. Example: the 0x2 flags set by the constructor, with no model yet, run
                // this block and attach null listeners.
                if (Item != null) {
                    // read Item::onSecondaryClick
                    itemOnSecondaryClickCallbackAndroidViewViewOnClickListener = (((mItemOnSecondaryClickCallbackAndroidViewViewOnClickListener == null) ? (mItemOnSecondaryClickCallbackAndroidViewViewOnClickListener = new ShareClickListener()) : mItemOnSecondaryClickCallbackAndroidViewViewOnClickListener).setItem(Item));
                    // read Item::onPrimaryClick
                    itemOnPrimaryClickCallbackAndroidViewViewOnClickListener = (((mItemOnPrimaryClickCallbackAndroidViewViewOnClickListener == null) ? (mItemOnPrimaryClickCallbackAndroidViewViewOnClickListener = new PlayClickListener()) : mItemOnPrimaryClickCallbackAndroidViewViewOnClickListener).setItem(Item));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same primary listener instance serves both the button and the area, so a tap on
            // either calls onPrimaryClick.
            this.playButton.setOnClickListener(itemOnPrimaryClickCallbackAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(itemOnSecondaryClickCallbackAndroidViewViewOnClickListener);
            this.playArea.setOnClickListener(itemOnPrimaryClickCallbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public app.viewmodel.BannerAdViewModel value;
        public ShareClickListener setItem(app.viewmodel.BannerAdViewModel value) {
            this.value = value;
            // A null model returns null, so the share button is left without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Share button taps go to the model's secondary handler, together with the tapped
            // view.
            this.value.onSecondaryClick(arg0); 
        }
    }
    public static class PlayClickListener implements android.view.View.OnClickListener{
        public app.viewmodel.BannerAdViewModel value;
        public PlayClickListener setItem(app.viewmodel.BannerAdViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Taps on both the play button and the play area reach the model's primary handler.
            this.value.onPrimaryClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
