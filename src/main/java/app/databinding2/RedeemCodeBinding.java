/*
 * Ties the invite code screen to a RedeemCodeViewModel. Three buttons call its back, clear and
 * submit handlers, and the edit text reports typing to onCodeChanged. Two observables on the view
 * model, code and hintVisibility, drive the edit text's text and the clear button's visibility.
 * Each pass re-registers those observables under local ids 0 and 1; when either changes,
 * onFieldChange sets the one dirty bit and the whole screen is bound again. setPresenter,
 * invalidateAll and observable changes all reach executeBindings through that same bit.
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
import app.viewmodel.RedeemCodeViewModel;

/**
 * Binding of the activity_input_invite_code layout: finds its views by id and keeps the variables that its screen sets.
 */
public class RedeemCodeBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_text, 1);
        sViewsWithIds.put(R.id.on_clear_click, 2);
        sViewsWithIds.put(R.id.on_submit_click, 3);
        sViewsWithIds.put(R.id.invite_code_edit, 4);
        sViewsWithIds.put(R.id.back_button, 5);
    }
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;
    @NonNull
    public final EditText inviteCodeEdit;
    @NonNull
    public final ImageButton backButton;
    @Nullable
    public RedeemCodeViewModel mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RedeemCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RedeemCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field ids, 0 for code and 1 for hintVisibility, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        this.tipText = (TextView) bindings[1];
        this.inviteCodeEdit = (EditText) bindings[4];
        this.mboundView2 = (Button) bindings[2];
        this.mboundView3 = (Button) bindings[3];
        this.backButton = (ImageButton) bindings[5];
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
        // Ignores which field changed: either observable marks everything dirty, and returning
        // true makes the base class request a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        if (dirtyFlags != 0) {
            final RedeemCodeViewModel mPresenter = this.mPresenter;
            this.backButton.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            this.mboundView2.setOnClickListener(mPresenter == null ? null : mPresenter::onClearClick);
            this.mboundView3.setOnClickListener(mPresenter == null ? null : mPresenter::onSubmitClick);
            // Setting the watcher on every pass replaces the previous one. Typing then always
            // reaches the current presenter's onCodeChanged, or nothing when the presenter is
            // null.
            TextViewBindingAdapter.setTextWatcher(this.inviteCodeEdit, null, mPresenter == null ? null : mPresenter::onCodeChanged, null, null);
            // Registering null drops the old registration under that id, so a replaced or removed
            // presenter's observables stop causing rebinds.
            updateRegistration(0, mPresenter == null ? null : mPresenter.code);
            updateRegistration(1, mPresenter == null ? null : mPresenter.hintVisibility);
            if (mPresenter != null) {
                // TextViewBindingAdapter.setText leaves the text alone when it already matches. A
                // rebind caused while typing therefore does not reset the cursor.
                TextViewBindingAdapter.setText(this.inviteCodeEdit, mPresenter.code.get());
                // The clear button's visibility follows hintVisibility; no separate field controls
                // it.
                this.mboundView2.setVisibility(mPresenter.hintVisibility.get());
            }
        }
    }

    public void setPresenter(@Nullable RedeemCodeViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Every setter and every field change shares bit 0x1, so nothing tracks which variable
            // changed.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
