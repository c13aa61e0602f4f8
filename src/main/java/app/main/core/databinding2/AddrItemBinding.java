/*
 * Fills one address row from an AddressItemViewModel and routes taps to an ItemClickListener. The
 * row itself reports onItemClick and the edit button reports onEditClick, each with the row's view
 * model. The view model and listener are plain fields with no observables, so a rebind happens
 * only when a setter or invalidateAll sets the single dirty bit. Both setters must have run before
 * taps do anything, because a null in either leaves the row and the button without listeners.
 */
package app.main.core.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.ItemClickListener;
import app.databinding2.BR;
import app.viewmodel.AddressItemViewModel;
import com.teldero.wisewalk.R;

/**
 * Binding of the addr_item layout: finds its views by id and keeps the variables that its screen sets.
 */
public class AddrItemBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six ids fill slots 1 to 6 after the root at 0; the root is also kept as itemLayout.
        sViewsWithIds.put(R.id.full_address, 1);
        sViewsWithIds.put(R.id.initial, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.on_edit_click, 5);
        sViewsWithIds.put(R.id.default_mark, 6);
    }
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final TextView mboundView6;
    @Nullable
    public ItemClickListener mListener;
    @Nullable
    public AddressItemViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public AddrItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AddrItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root LinearLayout is the row's click target, so it is stored as a field as well as
        // tagged.
        this.itemLayout = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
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
            final AddressItemViewModel mViewModel = this.mViewModel;
            // With no view model, the four texts are cleared by setting null.
            this.mboundView1.setText(mViewModel == null ? null : mViewModel.getFullAddress());
            this.mboundView2.setText(mViewModel == null ? null : mViewModel.getInitial());
            this.mboundView3.setText(mViewModel == null ? null : mViewModel.getPhone());
            this.mboundView4.setText(mViewModel == null ? null : mViewModel.getName());
            // The default mark is hidden when there is no view model; otherwise the view model
            // decides its visibility.
            this.mboundView6.setVisibility(mViewModel == null ? View.GONE : mViewModel.getDefaultVisibility());
            final ItemClickListener mListener = this.mListener;
            // Each lambda captures the listener and view model of this pass, so a tap reports the
            // item bound at that time. A later setter replaces the lambda on the next pass.
            this.itemLayout.setOnClickListener(mListener == null || mViewModel == null ? null : v -> mListener.onItemClick(v, mViewModel));
            this.mboundView5.setOnClickListener(mListener == null || mViewModel == null ? null : v -> mListener.onEditClick(v, mViewModel));
        }
    }

    /**
     * Both setters share bit 0x1. Setting the listener and the view model together before the pass
     * runs therefore leads to one bind that sees both.
     */
    public void setListener(@Nullable ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable AddressItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model can be set by id. Any other id returns false, and a value of another
        // type throws on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AddressItemViewModel) variable);
            return true;
        }
        return false;
    }
}
