/*
 * Binds a SleepPresenter, set under variable id 2, to a panel layout. The title text follows the
 * presenter's currentTime observable, the progress bar's visibility follows its progressVisible
 * observable, and four buttons forward clicks to presenter methods. Setting the presenter, or a
 * change to either observable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the views whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.SleepPresenter;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

public class ButtonPanelBinding extends DialogActionBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id. These two go to slots 7 and 8 of the
        // bindings array, next to the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.left_button, 8);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final ProgressBar progressBar;
    // click handlers, created lazily and reused between bindings
    public FirstClickHandler firstHandler;
    public SecondClickHandler secondHandler;
    public ThirdClickHandler thirdHandler;
    public FourthClickHandler fourthHandler;

    /**
     * Bit layout: 0x1 is currentTime changed, 0x2 is progressVisible changed, 0x4 is item replaced
     * and 0x8 is rebind everything. The -1 start value is replaced by 0x8 when the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1;


    public ButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 9 is the number of view slots, indices 0 to 8, that mapBindings fills from the inflated
    // view.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
}
    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 reserves observable slots 0 (currentTime) and 1
        // (progressVisible). As their use below shows, slots 1 and 3 become the parent's
        // closeButton and confirmButton.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[1]
            , (Button) bindings[3]
            , (CustomImageView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clearing the tag drops the layout marker that mapBindings used to locate each bound
        // view.
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomFontTextView) bindings[2];
        this.titleText.setTag(null);
        this.leftButton = (Button) bindings[4];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[5];
        this.rightButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Needed so that the first binding pass fills every view, not just those touched by later
        // setters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside all three masks tested in executeBindings (0xd, 0xe, 0xc), so
                // the next pass rereads every value and resets every listener.
                mDirtyFlags = 0x8L;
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
        // Only id 2 is known here. Any other id returns false, so the caller learns this layout
        // has no such variable.
        if (2 == variableId) {
            setItem((SleepPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SleepPresenter item) {
        this.mItem = item;
        synchronized(this) {
            // 0x4 lies inside all three masks. Replacing the item therefore rereads both
            // observables and points all four listeners at the new presenter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots passed to updateRegistration in executeBindings: 0 for
        // currentTime and 1 for progressVisible.
        switch (localFieldId) {
            case 0 :
                return onStringFieldChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onIntegerFieldChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onIntegerFieldChanged(ObservableField<Integer> item, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's whole value changed. Returning true tells the
            // library to schedule a rebind. Other ids are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onStringFieldChanged(ObservableField<String> item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Example: only currentTime changes, so the flags become 0x1. In
                    // executeBindings, 0x1 & 0xd is nonzero, while 0x1 & 0xe and 0x1 & 0xc are
                    // zero, so only the title text is reset.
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
        // The flags are read and cleared in one locked step. A change that arrives during the pass
        // sets fresh bits and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> progressVisible = null;
        int item0ProgressVisible = 0;
        ThirdClickHandler itemThirdClickAndroidViewViewOnClickListenerNullItemPresenterNull = null;
        ObservableField<String> currentTime = null;
        FourthClickHandler itemFourthClickAndroidViewViewOnClickListenerNullItemPresenterNull = null;
        FirstClickHandler itemFirstClickAndroidViewViewOnClickListenerNullItemPresenterNull = null;
        String itemCurrentTime = null;
        SleepPresenter item = this.mItem;
        SecondClickHandler itemSecondClickAndroidViewViewOnClickListenerNullItemPresenterNull = null;

        // 0xd is 0x1 | 0x4 | 0x8: currentTime changed, item replaced, or full rebind.
        if ((dirtyFlags & 0xdL) != 0) {



                if (item != null) {
                    // read item::currentTime
                    currentTime = item.currentTime;
                }
                // This runs even when currentTime is null. Passing null releases slot 0, so a
                // discarded item's field stops driving this binding.
                updateRegistration(0, currentTime);


                if (currentTime != null) {
                    // read item.currentTime.get()
                    itemCurrentTime = currentTime.get();
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8: progressVisible changed, item replaced, or full rebind.
        if ((dirtyFlags & 0xeL) != 0) {



                if (item != null) {
                    // read item::progressVisible
                    progressVisible = item.progressVisible;
                }
                updateRegistration(1, progressVisible);


                if (progressVisible != null) {
                    // read item.progressVisible.get()
                    item0ProgressVisible = ViewDataBinding.safeUnbox(progressVisible.get());
                }
        }
        // 0xc is 0x4 | 0x8. The listeners depend only on which presenter is set, so observable
        // changes skip this block.
        if ((dirtyFlags & 0xcL) != 0) {


                // Each handler is created once and then retargeted with setValue. With a null item
                // this block is skipped, all four locals stay null, and the buttons lose their
                // listeners below.
                if (item != null) {
                    // read item::onListClick
                    itemSecondClickAndroidViewViewOnClickListenerNullItemPresenterNull = (((secondHandler == null) ? (secondHandler = new SecondClickHandler()) : secondHandler).setValue(item));
                    // read item::onBackClick
                    itemFirstClickAndroidViewViewOnClickListenerNullItemPresenterNull = (((firstHandler == null) ? (firstHandler = new FirstClickHandler()) : firstHandler).setValue(item));
                    // read item::onRecordClick
                    itemThirdClickAndroidViewViewOnClickListenerNullItemPresenterNull = (((thirdHandler == null) ? (thirdHandler = new ThirdClickHandler()) : thirdHandler).setValue(item));
                    // read item::onSleepClick
                    itemFourthClickAndroidViewViewOnClickListenerNullItemPresenterNull = (((fourthHandler == null) ? (fourthHandler = new FourthClickHandler()) : fourthHandler).setValue(item));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mapping: closeButton goes to onBackClick, confirmButton to onSleepClick, leftButton
            // to onRecordClick and rightButton to onListClick.
            this.closeButton.setOnClickListener(itemFirstClickAndroidViewViewOnClickListenerNullItemPresenterNull);
            this.confirmButton.setOnClickListener(itemFourthClickAndroidViewViewOnClickListenerNullItemPresenterNull);
            this.leftButton.setOnClickListener(itemThirdClickAndroidViewViewOnClickListenerNullItemPresenterNull);
            this.rightButton.setOnClickListener(itemSecondClickAndroidViewViewOnClickListenerNullItemPresenterNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // itemCurrentTime is null when the item or its field is null, which leaves the title
            // empty.
            TextViewBindingAdapter.setText(this.titleText, itemCurrentTime);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(item0ProgressVisible);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickHandler implements android.view.View.OnClickListener{
        /**
         * This is the presenter that clicks are forwarded to. It is replaced on every binding pass
         * that includes bit 0x4 or 0x8.
         */
        public SleepPresenter value;
        /**
         * Returning null for a null presenter lets the result be passed directly to
         * setOnClickListener, which then clears the listener.
         */
        public FirstClickHandler setValue(SleepPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onBackClick(arg0);
        }
    }
    public static class ThirdClickHandler implements android.view.View.OnClickListener{
        public SleepPresenter value;
        /**
         * Same contract as FirstClickHandler.setValue, but it backs leftButton.
         */
        public ThirdClickHandler setValue(SleepPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRecordClick(arg0);
        }
    }
    public static class SecondClickHandler implements android.view.View.OnClickListener{
        public SleepPresenter value;
        /**
         * Same contract as FirstClickHandler.setValue, but it backs rightButton.
         */
        public SecondClickHandler setValue(SleepPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onListClick(arg0);
        }
    }
    public static class FourthClickHandler implements android.view.View.OnClickListener{
        public SleepPresenter value;
        /**
         * Same contract as FirstClickHandler.setValue, but it backs confirmButton.
         */
        public FourthClickHandler setValue(SleepPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSleepClick(arg0);
        }
    }
}
