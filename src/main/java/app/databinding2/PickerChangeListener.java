/*
 * Binds the add_address_activity layout, a form for editing an address, to an AddressViewModel.
 * Two dirty bits split the work. Bit 0x1, set by setViewModel and invalidateAll, rewires the click
 * handlers, refills the name, phone and detail fields and installs their text watchers. Bit 0x2,
 * set when the region text or delete visibility observables change, only refreshes those two
 * views. Keeping the edit fields out of the 0x2 path means an observable change never overwrites
 * what the user has typed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.AddressViewModel;

/**
 * Binding of the add_address_activity layout: finds its views by id and keeps the variables that its screen sets.
 */
public class PickerChangeListener extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.picker_view, 3);
        sViewsWithIds.put(R.id.on_save_click, 4);
        sViewsWithIds.put(R.id.on_address_click, 5);
        sViewsWithIds.put(R.id.name_edit, 6);
        sViewsWithIds.put(R.id.phone_edit, 7);
        sViewsWithIds.put(R.id.detail_edit, 8);
        sViewsWithIds.put(R.id.region_text, 9);
        sViewsWithIds.put(R.id.on_delete_click, 10);
        sViewsWithIds.put(R.id.back_button, 11);
    }
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View pickerView;
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText detailEdit;
    @NonNull
    public final TextView regionText;
    @NonNull
    public final Button mboundView10;
    @NonNull
    public final ImageButton backButton;
    @Nullable
    public AddressViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PickerChangeListener(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and ids 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public PickerChangeListener(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: regionText at id 0 and deleteVisibility at id 1.
        super(bindingComponent, root, 2);
        this.checkBox = (CheckBox) bindings[1];
        this.scrollView = (ScrollView) bindings[2];
        this.pickerView = (View) bindings[3];
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.nameEdit = (EditText) bindings[6];
        this.phoneEdit = (EditText) bindings[7];
        this.detailEdit = (EditText) bindings[8];
        this.regionText = (TextView) bindings[9];
        this.mboundView10 = (Button) bindings[10];
        this.backButton = (ImageButton) bindings[11];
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
        synchronized(this) {
            // Either observable sets only bit 0x2, which executeBindings treats as a refresh of
            // the region and delete views that leaves the edit fields alone.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both branches below see the same model.
        final AddressViewModel mViewModel = this.mViewModel;
        // Example: after setViewModel the flags are 0x1 and both branches run; after a regionText
        // change they are 0x2, so this branch is skipped and only the second one runs.
        if ((dirtyFlags & 0x1L) != 0) {
            this.backButton.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClick);
            this.mboundView4.setOnClickListener(mViewModel == null ? null : mViewModel::onSaveClick);
            this.mboundView5.setOnClickListener(mViewModel == null ? null : mViewModel::onAddressClick);
            this.mboundView10.setOnClickListener(mViewModel == null ? null : mViewModel::showDeleteDialog);
            if (mViewModel != null) {
                // the form opens with the address being edited; what is typed goes back to the view model
                this.nameEdit.setText(mViewModel.nameField.get());
                this.phoneEdit.setText(mViewModel.phoneField.get());
                this.detailEdit.setText(mViewModel.addressDetail.get());
                // The texts are set before the watchers are installed, so on the first pass
                // filling the fields does not call back into the model. setTextWatcher with only
                // the on-change callback replaces the watcher it installed earlier on the same
                // view, so repeated rebinds do not stack watchers.
                TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, mViewModel::onNameChanged, null, null);
                TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, mViewModel::onPhoneChanged, null, null);
                TextViewBindingAdapter.setTextWatcher(this.detailEdit, null, mViewModel::onDetailChanged, null, null);
            }
        }
        // Runs for either bit. With a null model the region and delete views keep their old state,
        // and earlier registrations stay in place.
        if (dirtyFlags != 0 && mViewModel != null) {
            updateRegistration(0, mViewModel.regionText);
            updateRegistration(1, mViewModel.deleteVisibility);
            this.regionText.setText(mViewModel.regionText.get());
            // deleteVisibility's value goes straight to setVisibility, so it must hold a View
            // visibility constant.
            this.mboundView10.setVisibility(mViewModel.deleteVisibility.get());
        }
    }

    public void setViewModel(@Nullable AddressViewModel ViewModel) {
        // Bit 0x1 makes the next pass refill the edit fields from the new model, replacing any
        // text typed so far.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; a value of another type fails the cast, and
        // other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((AddressViewModel) variable);
            return true;
        }
        return false;
    }
}
