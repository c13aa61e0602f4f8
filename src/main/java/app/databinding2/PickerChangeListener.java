package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
    @Nullable
    public AddressViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PickerChangeListener(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PickerChangeListener(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.scrollView = (ScrollView) bindings[2];
        this.pickerView = (View) bindings[3];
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
            final AddressViewModel mViewModel = this.mViewModel;
            this.mboundView4.setOnClickListener(mViewModel == null ? null : mViewModel::onSaveClick);
            this.mboundView5.setOnClickListener(mViewModel == null ? null : mViewModel::onAddressClick);
        }
    }

    public void setViewModel(@Nullable AddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddressViewModel) variable);
            return true;
        }
        return false;
    }
}
