/*
 * Binds a seven-view panel to a LogoffViewModel. An observed drawable sets the image on
 * iconButton, an observed Boolean enables actionButton, an observed Integer sets progressBar
 * visibility, and four click listeners forward taps to the model. Field callbacks set bits 1, 2
 * and 4 through onFieldChange, setViewModel sets 8, and invalidateAll sets 16. executeBindings
 * takes and clears the bits under a lock and updates only the views whose masks match; the
 * constructor ends with invalidateAll, so the first pass fills every view.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.viewmodel.LogoffViewModel;

import com.teldero.wisewalk.R;

/**
 * Each mask in executeBindings combines one field bit with 24 (a new model or a full refresh): 25
 * for checkIcon, 26 for agreed and 28 for loadingVisibility. 31 covers all five bits.
 */
public class StatusPanelBinding extends TextButtonBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // content_layout has no binding tag, so mapBindings finds it by id and places it at index
        // 6, which the superclass receives as its TextView.
        sViewsWithIds.put(R.id.content_layout, 6);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ProgressBar progressBar;
    public StatusPanelBinding.PrimaryClickListener primaryListener;
    public StatusPanelBinding.SecondaryClickListener secondaryListener;
    public StatusPanelBinding.TertiaryClickListener tertiaryListener;
    public StatusPanelBinding.QuaternaryClickListener quaternaryListener;
    // Bit set of bindings that still have to be re-evaluated
    public long dirtyFlags = -1L;

    public StatusPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public StatusPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable-field slots, matching registrations 0 to 2 in
        // executeBindings.
        super(bindingComponent, root, 3, (ImageButton) bindings[1], (TextView) bindings[6]);
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconButton = (ImageButton) bindings[2];
        this.iconButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 lies inside every mask, so one full pass re-reads all fields and re-attaches
            // all listeners.
            this.dirtyFlags = 16L;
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
        // Only id 2 maps to the view model; other ids return false and change nothing.
        if (2 == variableId) {
            this.setViewModel((LogoffViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogoffViewModel ViewModel) {
        // Null is accepted: the next pass clears the drawable, disables actionButton, sets
        // progressBar visibility to 0 and removes all four click listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is checkIcon, slot 1 is agreed and slot 2 is loadingVisibility, matching the
        // updateRegistration calls in executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onIconChanged((ObservableField)object, fieldId);
            case 1:
                return this.onEnabledChanged((ObservableField)object, fieldId);
            case 2:
                return this.onProgressVisibilityChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onIconChanged(ObservableField<Drawable> fieldObject, int fieldId) {
        // Only field id 0, sent when the ObservableField's value is set, counts as a change that
        // needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onEnabledChanged(ObservableField<Boolean> fieldObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onProgressVisibilityChanged(ObservableField<Integer> fieldObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so bits set during this pass survive
            // to the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StatusPanelBinding.TertiaryClickListener viewModelOnAgreeToggleAndroidViewViewAnd = null;
        StatusPanelBinding.QuaternaryClickListener viewModelOnLogoffClickAndroidViewViewAnd = null;
        StatusPanelBinding.SecondaryClickListener viewModelOnPolicyClickAndroidViewViewAnd = null;
        LogoffViewModel viewModel = this.viewModel;
        int viewModelLoadingVisibilityGet = 0;
        Drawable viewModelCheckIconGet = null;
        // These are the defaults when the model or a field is null: no drawable, false for agreed
        // (actionButton disabled) and 0 for visibility.
        boolean viewModelAgreedGet = false;
        StatusPanelBinding.PrimaryClickListener viewModelOnBackClickAndroidViewViewAnd = null;
        ObservableField<Drawable> viewModelCheckIcon = null;
        ObservableField<Boolean> viewModelAgreed;
        if ((dirtyFlags & 31L) != 0L) {
            // Example: agreed being set gives onFieldChange(1), which sets bit 2. On the next pass
            // 2 & 26 is non-zero, so agreed is re-read and actionButton updated, while 2 & 25 and
            // 2 & 28 are 0 and the icon and progress bar are left alone.
            if ((dirtyFlags & 25L) != 0L) {
                viewModelCheckIcon = viewModel != null ? viewModel.checkIcon : null;
                // Moves slot 0's observer onto the current checkIcon field, or drops it when the
                // model is null.
                this.updateRegistration(0, viewModelCheckIcon);
                viewModelCheckIconGet = viewModelCheckIcon != null ? viewModelCheckIcon.get() : null;
            }

            // Listeners are built once and re-aimed at the current model. With a null model the
            // locals stay null, and the views lose their listeners.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                if (this.primaryListener == null) {
                    this.primaryListener = new StatusPanelBinding.PrimaryClickListener();
                }

                viewModelOnBackClickAndroidViewViewAnd = this.primaryListener.setValue(viewModel);
                if (this.quaternaryListener == null) {
                    this.quaternaryListener = new StatusPanelBinding.QuaternaryClickListener();
                }

                viewModelOnLogoffClickAndroidViewViewAnd = this.quaternaryListener.setValue(viewModel);
                if (this.tertiaryListener == null) {
                    this.tertiaryListener = new StatusPanelBinding.TertiaryClickListener();
                }

                viewModelOnAgreeToggleAndroidViewViewAnd = this.tertiaryListener.setValue(viewModel);
                if (this.secondaryListener == null) {
                    this.secondaryListener = new StatusPanelBinding.SecondaryClickListener();
                }

                viewModelOnPolicyClickAndroidViewViewAnd = this.secondaryListener.setValue(viewModel);
            }

            if ((dirtyFlags & 26L) != 0L) {
                viewModelAgreed = viewModel != null ? viewModel.agreed : null;
                this.updateRegistration(1, viewModelAgreed);
                // safeUnbox turns a null Boolean into false.
                viewModelAgreedGet = ViewDataBinding.safeUnbox(viewModelAgreed != null ? viewModelAgreed.get() : null);
            }

            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<Integer> viewModelLoadingVisibility = viewModel != null ? viewModel.loadingVisibility : null;
                this.updateRegistration(2, viewModelLoadingVisibility);
                // A null Integer becomes 0 here.
                viewModelLoadingVisibilityGet = ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.get() : null);
            }
        }

        // button goes to onBackClick, iconButton to onAgreeToggle, titleText to onPolicyClick, and
        // actionButton to onLogoffClick.
        if ((dirtyFlags & 24L) != 0L) {
            this.button.setOnClickListener(viewModelOnBackClickAndroidViewViewAnd);
            this.iconButton.setOnClickListener(viewModelOnAgreeToggleAndroidViewViewAnd);
            this.titleText.setOnClickListener(viewModelOnPolicyClickAndroidViewViewAnd);
            this.actionButton.setOnClickListener(viewModelOnLogoffClickAndroidViewViewAnd);
        }

        if ((dirtyFlags & 25L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconButton, viewModelCheckIconGet);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.actionButton.setEnabled(viewModelAgreedGet);
        }

        if ((dirtyFlags & 28L) != 0L) {
            this.progressBar.setVisibility(viewModelLoadingVisibilityGet);
        }

    }

    /**
     * Each listener class holds the model given to setValue and returns null for a null model, so
     * executeBindings attaches nothing in that case. This one forwards button taps to onBackClick.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        public LogoffViewModel value;

        public StatusPanelBinding.PrimaryClickListener setValue(LogoffViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBackClick(arg0);
        }
    }

    /**
     * Forwards actionButton taps to onLogoffClick.
     */
    public static class QuaternaryClickListener implements View.OnClickListener {
        public LogoffViewModel value;

        public StatusPanelBinding.QuaternaryClickListener setValue(LogoffViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLogoffClick(arg0);
        }
    }

    /**
     * Forwards titleText taps to onPolicyClick.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        public LogoffViewModel value;

        public StatusPanelBinding.SecondaryClickListener setValue(LogoffViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onPolicyClick(arg0);
        }
    }

    /**
     * Forwards iconButton taps to onAgreeToggle.
     */
    public static class TertiaryClickListener implements View.OnClickListener {
        public LogoffViewModel value;

        public StatusPanelBinding.TertiaryClickListener setValue(LogoffViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAgreeToggle(arg0);
        }
    }
}
