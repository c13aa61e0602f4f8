/*
 * Binds a three-view layout to an AwardPresenter, forwarding taps on button to onBackClick and
 * taps on image to onClaimClick. It observes no fields, so only setViewModel (bit 1) and
 * invalidateAll (bit 2) mark it dirty. executeBindings rewires both click listeners whenever
 * either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AwardPresenter;

import com.teldero.wisewalk.view.components.CustomImageView;

public class ImageButtonBinding2 extends ImageButtonBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout rootLayout;
    public ImageButtonBinding2.ItemPrimaryClickListener primaryListener;
    public ImageButtonBinding2.ItemSecondaryClickListener secondaryListener;
    // Bit set of bindings that still have to be re-evaluated
    public long dirtyFlags = -1L;

    public ImageButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null because every view here is located through its binding tag, at
        // indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ImageButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable-field slots; button sits at index 2 and image at index 1 of the
        // mapped array.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (CustomImageView) bindings[1]);
        this.button.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 falls inside mask 3, so the first pass sets the listeners; with no model, both
            // views get a null listener.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false and change nothing.
        if (2 == variableId) {
            this.setViewModel((AwardPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AwardPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field callback can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setViewModel call during the
            // pass keeps its bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageButtonBinding2.ItemSecondaryClickListener viewModelOnClaimClickAndroidViewViewAnd = null;
        ImageButtonBinding2.ItemPrimaryClickListener viewModelOnBackClickAndroidViewViewAnd = null;
        AwardPresenter viewModel = this.viewModel;
        // Listeners are created once and re-aimed at the current model. With a null model the
        // locals stay null, and the next block removes both listeners.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            if (this.secondaryListener == null) {
                this.secondaryListener = new ImageButtonBinding2.ItemSecondaryClickListener();
            }

            viewModelOnClaimClickAndroidViewViewAnd = this.secondaryListener.setValue(viewModel);
            if (this.primaryListener == null) {
                this.primaryListener = new ImageButtonBinding2.ItemPrimaryClickListener();
            }

            viewModelOnBackClickAndroidViewViewAnd = this.primaryListener.setValue(viewModel);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.button.setOnClickListener(viewModelOnBackClickAndroidViewViewAnd);
            this.image.setOnClickListener(viewModelOnClaimClickAndroidViewViewAnd);
        }

    }

    public static class ItemPrimaryClickListener implements View.OnClickListener {
        public AwardPresenter value;

        /**
         * Returns null for a null model, so the view is left without a listener.
         */
        public ImageButtonBinding2.ItemPrimaryClickListener setValue(AwardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBackClick(arg0);
        }
    }

    public static class ItemSecondaryClickListener implements View.OnClickListener {
        public AwardPresenter value;

        public ImageButtonBinding2.ItemSecondaryClickListener setValue(AwardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClaimClick(arg0);
        }
    }
}
