/*
 * Binds a phone-and-code login screen to a LoginViewModel. The constructor maps ten views, the
 * root plus nine by id, and reserves nine observable slots, while setPresenter stores the model
 * and requests a rebind. executeBindings wires clicks and text watchers to the model, registers
 * its nine observable fields in those slots and copies their values onto the views. After that, a
 * change to any registered field reaches onFieldChange, which marks the binding dirty so the
 * framework runs executeBindings again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.LoginViewModel;

/**
 * Binding of the activity_login_mobile layout: finds its views by id and keeps the variables that its screen sets.
 */
public class LoginBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9, with slot 0 the root, giving the 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_edit, 1);
        sViewsWithIds.put(R.id.on_submit_click, 2);
        sViewsWithIds.put(R.id.on_clear_code, 3);
        sViewsWithIds.put(R.id.on_clear_phone, 4);
        sViewsWithIds.put(R.id.on_send_code_click, 5);
        sViewsWithIds.put(R.id.phone_edit, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
    }
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Source of every listener and observed value. While it is null, the next pass clears all
     * listeners and leaves the view values untouched.
     */
    @Nullable
    public LoginViewModel mPresenter;
    /**
     * One bit covers both a presenter change and any observed field change.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 9 matches slots 0 to 8 used by updateRegistration in
        // executeBindings, so an extra observable would need a larger count.
        super(bindingComponent, root, 9);
        this.codeEdit = (EditText) bindings[1];
        this.phoneEdit = (EditText) bindings[6];
        this.mboundView2 = (Button) bindings[2];
        this.mboundView3 = (Button) bindings[3];
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.backButton = (ImageButton) bindings[7];
        this.titleText = (TextView) bindings[8];
        this.subtitleText = (TextView) bindings[9];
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
        // Every field of the presenter rebinds the whole screen.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding the change matters, so it schedules a rebind. The
        // ids are ignored because one bit covers all fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a field change arriving during this pass sets the
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final LoginViewModel mPresenter = this.mPresenter;
            // Each method reference becomes a View.OnClickListener. With no presenter, each
            // button's listener is set to null.
            this.backButton.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            this.mboundView2.setOnClickListener(mPresenter == null ? null : mPresenter::onSubmitClick);
            this.mboundView3.setOnClickListener(mPresenter == null ? null : mPresenter::onClearCode);
            this.mboundView4.setOnClickListener(mPresenter == null ? null : mPresenter::onClearPhone);
            this.mboundView5.setOnClickListener(mPresenter == null ? null : mPresenter::onSendCodeClick);
            // Only the on-text-changed slot is filled; before-change, after-change and the inverse
            // listener stay null. So there is no two-way binding, and edits reach the model only
            // through these callbacks.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, mPresenter == null ? null : mPresenter::onPhoneTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, mPresenter == null ? null : mPresenter::onCodeTextChanged, null, null);
            if (mPresenter != null) {
                // Each observable is tied to its own slot. Registering a different object in a
                // slot drops the previous one, so swapping the presenter moves the observation to
                // the new fields.
                updateRegistration(0, mPresenter.phone);
                updateRegistration(1, mPresenter.code);
                updateRegistration(2, mPresenter.codeButtonText);
                updateRegistration(3, mPresenter.sendCodeEnabled);
                updateRegistration(4, mPresenter.loginEnabled);
                updateRegistration(5, mPresenter.phoneClearVisible);
                updateRegistration(6, mPresenter.codeClearVisible);
                updateRegistration(7, mPresenter.titleText);
                updateRegistration(8, mPresenter.subtitleText);
                // The adapter's setText skips the update when the text already matches, so a
                // rebind while the user types does not reset the field or its cursor.
                TextViewBindingAdapter.setText(this.phoneEdit, mPresenter.phone.get());
                TextViewBindingAdapter.setText(this.codeEdit, mPresenter.code.get());
                this.mboundView5.setText(mPresenter.codeButtonText.get());
                // safeUnbox turns a null Boolean into false and a null Integer into 0. For
                // example, if loginEnabled holds null the submit button is disabled, and if
                // phoneClearVisible holds null the visibility becomes 0, which is View.VISIBLE.
                this.mboundView5.setEnabled(safeUnbox(mPresenter.sendCodeEnabled.get()));
                this.mboundView2.setEnabled(safeUnbox(mPresenter.loginEnabled.get()));
                this.mboundView4.setVisibility(safeUnbox(mPresenter.phoneClearVisible.get()));
                this.mboundView3.setVisibility(safeUnbox(mPresenter.codeClearVisible.get()));
                this.titleText.setText(mPresenter.titleText.get());
                this.subtitleText.setText(mPresenter.subtitleText.get());
            }
        }
    }

    /**
     * Storing the presenter and raising the bit is enough: the next pass registers the new
     * presenter's fields, so this setter observes nothing itself.
     */
    public void setPresenter(@Nullable LoginViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, so the presenter can be set only with setPresenter, not through generic
        // variable ids.
        return false;
    }
}
