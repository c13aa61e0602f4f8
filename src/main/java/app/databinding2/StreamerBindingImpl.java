/*
 * Binds a presenter item to a scrolling layout whose only data-driven behaviour is the cover
 * image's click listener. setItem stores the item and sets bit 0x1. executeBindings runs its work
 * when bit 0x1 or the full-refresh bit 0x2 is set: it points a reused listener at the item and
 * attaches it to the cover, so a tap calls the item's close handler. The item is not observed, so
 * only setItem or invalidateAll causes a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AdPresenter;

public class StreamerBindingImpl extends StreamerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four views are found by id and placed in slots 2 to 5; the cover in slot 1 and the root
        // scroll view in slot 0 come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297203, 2);
        sViewsWithIds.put(2131296626, 3);
        sViewsWithIds.put(2131296511, 4);
        sViewsWithIds.put(2131296276, 5);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // listeners
    public StreamerBindingImpl.StreamerClickListener mItemOnItemClickCallbackAndroidViewViewOnClickListener;

    public StreamerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public StreamerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, and the casts follow the parent's parameter order: slot 5
        // is the video view, 1 the cover, 4 the container, 3 the avatar and 2 the root layout.
        super(bindingComponent, root, 0
            , (com.lechuan.midunovel.view.FoxStreamerView) bindings[5]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Only the views taken from tags, the cover and the root, have their tags cleared here.
        this.coverView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 2 selects the item; any other id returns false.
        if (2 == variableId) {
            setItem((app.viewmodel.AdPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AdPresenter Item) {
        // The item is not registered for observation, so later changes inside it do not trigger a
        // rebind.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StreamerBindingImpl.StreamerClickListener itemOnItemClickCallbackAndroidViewViewOnClickListener = null;
        app.viewmodel.AdPresenter Item = mItem;

        // Example: after setItem(null) the flags are 0x1, so the block runs, the listener stays
        // null and the cover's click listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener is created on first use and then reused; only its target item
                // changes between passes.
                if (Item != null) {
                    // read Item::onItemClick
                    itemOnItemClickCallbackAndroidViewViewOnClickListener = (((mItemOnItemClickCallbackAndroidViewViewOnClickListener == null) ? (mItemOnItemClickCallbackAndroidViewViewOnClickListener = new StreamerClickListener()) : mItemOnItemClickCallbackAndroidViewViewOnClickListener).setItem(Item));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.coverView.setOnClickListener(itemOnItemClickCallbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class StreamerClickListener implements android.view.View.OnClickListener{
        public app.viewmodel.AdPresenter value;
        public StreamerClickListener setItem(app.viewmodel.AdPresenter value) {
            this.value = value;
            // A null item yields null, so the cover is left without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A tap on the cover goes to the item's close handler, together with the tapped view.
            this.value.onCloseClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
