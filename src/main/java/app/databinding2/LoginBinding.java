package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_edit, 1);
        sViewsWithIds.put(R.id.on_submit_click, 2);
        sViewsWithIds.put(R.id.on_clear_code, 3);
        sViewsWithIds.put(R.id.on_clear_phone, 4);
        sViewsWithIds.put(R.id.on_send_code_click, 5);
    }
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final Button mboundView5;
    @Nullable
    public LoginViewModel mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.codeEdit = (EditText) bindings[1];
        this.mboundView2 = (Button) bindings[2];
        this.mboundView3 = (Button) bindings[3];
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (Button) bindings[5];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final LoginViewModel mPresenter = this.mPresenter;
            this.mboundView2.setOnClickListener(mPresenter == null ? null : mPresenter::onSubmitClick);
            this.mboundView3.setOnClickListener(mPresenter == null ? null : mPresenter::onClearCode);
            this.mboundView4.setOnClickListener(mPresenter == null ? null : mPresenter::onClearPhone);
            this.mboundView5.setOnClickListener(mPresenter == null ? null : mPresenter::onSendCodeClick);
        }
    }

    public void setPresenter(@Nullable LoginViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
