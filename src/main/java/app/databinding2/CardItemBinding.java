/*
 * Binds a reminder-settings card to a ReminderSettingsViewModel. Two text views show the
 * observable start and end time strings, a progress bar takes its visibility from an observable
 * integer, and three views forward clicks to the view model. Each input owns a dirty bit:
 * startTimeText 0x1, startHourField 0x2, endTimeText 0x4, the view model 0x8, and 0x10 for a full
 * refresh. These bits are set by onFieldChange, setViewModel or invalidateAll. executeBindings
 * snapshots and clears them under the lock, then updates each group of views only when its mask
 * matches. Every mask joins the group's own field bit with 0x8 and 0x10, so a single field change
 * touches only its own view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodel.ReminderSettingsViewModel;

import com.teldero.wisewalk.R;

@SuppressWarnings("unchecked")
public class CardItemBinding extends ActivitySleepRiseWarnBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 are views found only by id, and slots 0 to 4 are the tagged views, which
        // gives the 9 entries requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.icon_image, 6);
        sViewsWithIds.put(R.id.switch_btn_day, 7);
        sViewsWithIds.put(R.id.switch_btn_night, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ProgressBar mboundView4;
    // listeners
    public OnClickListenerImpl1 mViewModelEditEndTimeAndroidViewViewOnClickListener;
    /**
     * These three listener objects are created once, then re-pointed at each new view model on
     * later passes. Each one calls a different view-model method.
     */
    public OnClickListenerImpl mViewModelEditStartTimeAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewModelDeleteAlarmAndroidViewViewOnClickListener;

    public CardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2 for startTimeText, startHourField and
        // endTimeText, matching the cases handled in onFieldChange and the slots passed to
        // updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[1]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings has already located these views by their layout tags, so the tags are
        // cleared once the views are stored in fields.
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings (0x1f, 0x18, 0x19, 0x1c, 0x1a), so
                // this forces every text, visibility and listener update on the next pass.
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
        // Id 2 is the only variable this binding takes; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.viewmodel.ReminderSettingsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.ReminderSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every group mask, so a new view model causes all three fields to
            // be re-read and re-observed and all three listeners to be re-bound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Translates the observable slot that fired into its dirty bit. A slot number here must
        // match the one given to updateRegistration, or the change would mark the wrong view.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartHourField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEndTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelStartHourField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelStartHourField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartTimeText(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndTimeText(androidx.databinding.ObservableField<java.lang.String> ViewModelEndTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelStartTimeTextGet = null;
        java.lang.String viewModelEndTimeTextGet = null;
        app.viewmodel.ReminderSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelStartHourField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeText = null;
        android.view.View.OnClickListener viewModelEditStartTimeAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndTimeText = null;
        int viewModelStartHourFieldGet = 0;
        android.view.View.OnClickListener viewModelDeleteAlarmAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelEditEndTimeAndroidViewViewOnClickListener = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the same lock means a field change during the pass raises new bits
            // for a later pass rather than being lost.
            mDirtyFlags = 0;
        }
        // 0x1f covers all five bits, so a pass with no bits set skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Listeners depend only on the view model (0x8) or a full refresh (0x10). With no
                // view model the three listener locals stay null, which removes the click handlers
                // further down.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {

                        if (mViewModelEditEndTimeAndroidViewViewOnClickListener == null) {
                            mViewModelEditEndTimeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelEditEndTimeAndroidViewViewOnClickListener = mViewModelEditEndTimeAndroidViewViewOnClickListener.setValue(viewModel);

                        if (mViewModelEditStartTimeAndroidViewViewOnClickListener == null) {
                            mViewModelEditStartTimeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelEditStartTimeAndroidViewViewOnClickListener = mViewModelEditStartTimeAndroidViewViewOnClickListener.setValue(viewModel);

                        if (mViewModelDeleteAlarmAndroidViewViewOnClickListener == null) {
                            mViewModelDeleteAlarmAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        viewModelDeleteAlarmAndroidViewViewOnClickListener = mViewModelDeleteAlarmAndroidViewViewOnClickListener.setValue(viewModel);
                }
                // Re-registering slot 0 on each run keeps the observer on whichever startTimeText
                // the current view model holds. A null field unregisters it.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.startTimeText
                            viewModelStartTimeText = viewModel.startTimeText;
                        }
                        updateRegistration(0, viewModelStartTimeText);


                        if (viewModelStartTimeText != null) {
                            // read viewModel.startTimeText.get()
                            viewModelStartTimeTextGet = viewModelStartTimeText.get();
                        }
                }
                // Example: if only endTimeText changed, dirtyFlags is 0x4. Then 0x4 & 0x19 and 0x4
                // & 0x1a are zero while 0x4 & 0x1c is 0x4, so only the end time is re-read and set
                // on mboundView3.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.endTimeText
                            viewModelEndTimeText = viewModel.endTimeText;
                        }
                        updateRegistration(2, viewModelEndTimeText);


                        if (viewModelEndTimeText != null) {
                            // read viewModel.endTimeText.get()
                            viewModelEndTimeTextGet = viewModelEndTimeText.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.startHourField
                            viewModelStartHourField = viewModel.startHourField;
                        }
                        // safeUnbox turns a missing field or a null Integer into 0, so in those
                        // cases the progress bar is given 0, which is View.VISIBLE.
                        updateRegistration(1, viewModelStartHourField);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.startHourField.get())
                        viewModelStartHourFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStartHourField != null ? viewModelStartHourField.get() : null);
                }
        }
        // Uses the same mask as the listener block, so handlers change only with a new view model
        // or a full refresh. backButton calls onBackClick, mboundView2 calls onStartTimeClick, and
        // mboundView3 calls onEndTimeClick.
        if ((dirtyFlags & 0x18L) != 0) {

            this.backButton.setOnClickListener(viewModelDeleteAlarmAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelEditStartTimeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelEditEndTimeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStartTimeTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEndTimeTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The observed integer is passed straight through as the visibility value, so it is
            // meant to hold View.VISIBLE, INVISIBLE or GONE.
            this.mboundView4.setVisibility(viewModelStartHourFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public ReminderSettingsViewModel value;
        public OnClickListenerImpl2 setValue(ReminderSettingsViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener at all
            // rather than one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // onClick reads value without a check; the listener is only installed on a view when
            // setValue returned it for a non-null view model.
            this.value.onBackClick(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ReminderSettingsViewModel value;
        public OnClickListenerImpl setValue(ReminderSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onStartTimeClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ReminderSettingsViewModel value;
        public OnClickListenerImpl1 setValue(ReminderSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onEndTimeClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startTimeText
        flag 1 (0x2L): viewModel.startHourField
        flag 2 (0x4L): viewModel.endTimeText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
