/*
 * Shows a text form model's title, subtitle and content in three text views, and sends back-button
 * clicks to the model. setItem stores the model and sets bit 0x8. executeBindings reads the
 * model's three observable string fields, registers each one in its own slot (subtitle 0, title 1,
 * content 2) and writes only the views whose bits are set. A later change to one field comes in
 * through onFieldChange, which sets just that field's bit, so only one text view is refreshed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.TextFormViewModel;

public class ProfileInfoBindingImpl extends ProfileInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is the only view found by id; the tagged views fill slots 0 to 4.
        sViewsWithIds.put(2131297163, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public ProfileInfoBindingImpl.ProfileClickListener mItemOnBackClickCallbackAndroidViewViewOnClickListener;

    public ProfileInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots, one for each string field that the model exposes.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask in executeBindings includes it, so
                // invalidation rewrites all four views.
                mDirtyFlags = 0x10L;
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
        if (2 == variableId) {
            setItem((app.viewmodel.TextFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TextFormViewModel Item) {
        // The model itself is not registered; only its observable fields are watched, and they are
        // registered in executeBindings.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model rebinds all the views and registers all
            // three slots again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot: slot 0 sets bit 0x1, slot 1 sets bit 0x2 and slot 2 sets bit 0x4,
        // matching the registrations made in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onCaptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Item__title, int fieldId) {
        // Field id 0 is the all-properties notice that an observable field sends on set; any other
        // id returns false.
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
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> Item__subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCaptionChanged(androidx.databinding.ObservableField<java.lang.String> Item__content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
        java.lang.String itemTitleGet = null;
        java.lang.String itemContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemSubtitle = null;
        java.lang.String itemSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemContent = null;
        app.viewmodel.TextFormViewModel Item = mItem;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        ProfileInfoBindingImpl.ProfileClickListener itemOnBackClickCallbackAndroidViewViewOnClickListener = null;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is full refresh, a new item or a subtitle change. Example: setting only the
            // subtitle leaves the flags at 0x1, so only this block and the subtitle write run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Item != null) {
                        // read Item.subtitle
                        itemSubtitle = Item.subtitle;
                    }
                    // This registers even a null field, so slot 0 always follows whichever
                    // subtitle field the current model has.
                    updateRegistration(0, itemSubtitle);


                    if (itemSubtitle != null) {
                        // read Item.subtitle.get()
                        itemSubtitleGet = itemSubtitle.get();
                    }
            }
            // 0x1c is full refresh, a new item or a content change; the content field goes into
            // slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Item != null) {
                        // read Item.content
                        itemContent = Item.content;
                    }
                    updateRegistration(2, itemContent);


                    if (itemContent != null) {
                        // read Item.content.get()
                        itemContentGet = itemContent.get();
                    }
            }
            // 0x1a is full refresh, a new item or a title change; the title field goes into slot
            // 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Item != null) {
                        // read Item.title
                        itemTitle = Item.title;
                    }
                    updateRegistration(1, itemTitle);


                    if (itemTitle != null) {
                        // read Item.title.get()
                        itemTitleGet = itemTitle.get();
                    }
            }

            // The listener depends only on the model, so only bit 0x10 or 0x8 rebuilds it. With a
            // null model it stays null, and the back button ends up with no listener.
            if ((dirtyFlags & 0x18L) != 0) {



                    // The listener object is created on first use and then reused; each pass only
                    // points it at the current model.
                    if (Item != null) {
                        // read Item::onBackClick
                        itemOnBackClickCallbackAndroidViewViewOnClickListener = (((mItemOnBackClickCallbackAndroidViewViewOnClickListener == null) ? (mItemOnBackClickCallbackAndroidViewViewOnClickListener = new ProfileClickListener()) : mItemOnBackClickCallbackAndroidViewViewOnClickListener).setItem(Item));
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.backButton.setOnClickListener(itemOnBackClickCallbackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.captionView, itemContentGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class ProfileClickListener implements android.view.View.OnClickListener{
        public app.viewmodel.TextFormViewModel value;
        public ProfileClickListener setItem(app.viewmodel.TextFormViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the button's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's back handler; value is always set before this
            // listener is attached.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item.subtitle
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.content
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag mapping end*/
}
