/*
 * Binds a layout of 21 views to a CashWithdrawPage view model. Nine observable fields of the model
 * drive text and visibility, and five click listeners forward taps to the model's handlers. Each
 * change source sets bits in dirtyFlags and requests a rebind: a field callback routed through
 * onFieldChange, setViewModel, or invalidateAll. executeBindings later takes and clears those bits
 * in one locked step and updates only the views whose bits are set. The constructor ends with
 * invalidateAll, so the first pass refreshes every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CashWithdrawPage;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Bit layout of dirtyFlags: bits 0 to 8 (values 1 to 256) mark the observed fields in registration
 * slots 0 to 8, bit 9 (512) marks a new view model, and bit 10 (1024) forces a full refresh. A
 * mask such as 1537 = 1024 | 512 | 1 therefore means "this field, a new model, or a full refresh".
 */
public class ContentLayoutBinding extends RecyclerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views carry no binding tag, so mapBindings finds them by resource id and stores
        // them at indices 16 to 20 of the bindings array; tagged views fill indices 0 to 15.
        sViewsWithIds.put(R.id.content_layout, 16);
        sViewsWithIds.put(R.id.image_space, 17);
        sViewsWithIds.put(R.id.bottom_panel, 18);
        sViewsWithIds.put(R.id.recycler_view, 19);
        sViewsWithIds.put(R.id.footer_layout, 20);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomFontTextView messageText;
    @NonNull
    public final CustomImageView iconImage;
    @NonNull
    public final RelativeLayout bottomPanel;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout overlayLayout;
    /**
     * Each listener is created lazily in executeBindings and reused on later passes, pointed at
     * the current model through setValue.
     */
    public ContentLayoutBinding.PrimaryClickListener primaryListener;
    public ContentLayoutBinding.SecondaryClickListener secondaryListener;
    public ContentLayoutBinding.TertiaryClickListener tertiaryListener;
    public ContentLayoutBinding.QuaternaryClickListener quaternaryListener;
    public ContentLayoutBinding.QuinaryClickListener quinaryListener;
    // Bit set of bindings that still have to be re-evaluated
    public long dirtyFlags = -1L;

    public ContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and collects 21 views into the array layout that
        // the second constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observable-field slots, matching the registration
        // indices 0 to 8 used in executeBindings; the views at indices 1, 7 and 16 to 20 become
        // fields of RecyclerBinding.
        super(bindingComponent, root, 9, (ImageButton) bindings[1], (CustomImageView) bindings[7], (CustomImageView) bindings[17], (LinearLayout) bindings[18], (RecyclerView) bindings[19], (TextView) bindings[20], (TextView) bindings[16]);
        // Clearing a tag removes the marker mapBindings used to find the view; the id-located
        // views at 16 to 20 are not touched.
        this.button.setTag(null);
        this.imageOne.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomFontTextView) bindings[10];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[11];
        this.actionButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[12];
        this.progressBar.setTag(null);
        this.contentLayout = (LinearLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[14];
        this.footerLayout.setTag(null);
        this.retryButton = (Button) bindings[15];
        this.retryButton.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.messageText = (CustomFontTextView) bindings[3];
        this.messageText.setTag(null);
        this.iconImage = (CustomImageView) bindings[4];
        this.iconImage.setTag(null);
        this.bottomPanel = (RelativeLayout) bindings[5];
        this.bottomPanel.setTag(null);
        this.captionText = (TextView) bindings[6];
        this.captionText.setTag(null);
        this.labelText = (TextView) bindings[8];
        this.labelText.setTag(null);
        this.overlayLayout = (RelativeLayout) bindings[9];
        this.overlayLayout.setTag(null);
        // Stores this binding on the root view so the binding can be recovered from that view
        // later.
        this.setRootTag(root);
        // This leaves only bit 10 set, so the first executeBindings reads every field and sets
        // every listener even if no model is ever supplied; with no model, texts become null and
        // visibilities 0.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, because 1024 already falls inside every mask in
            // executeBindings and any other pending bit would add nothing. The lock keeps the
            // write atomic with the snapshot-and-clear in executeBindings.
            this.dirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings has consumed every bit; callbacks that arrive
            // during a pass set fresh bits and keep it true.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout. Any other id returns false and changes
        // nothing, and an object of another type fails the cast with ClassCastException.
        if (2 == variableId) {
            this.setViewModel((CashWithdrawPage)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CashWithdrawPage ViewModel) {
        // The model is stored before bit 512 is set, so the pass that bit triggers sees the new
        // model. Null is accepted: the next pass nulls every text, resets every visibility to 0
        // and removes every click listener.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 512L;
        }

        // Tells observers of this binding that variable 2 changed, then schedules executeBindings.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot n leads to dirty bit 2^n,
        // and unknown slots report no change. Handler names don't match the model fields they
        // serve: slot 0 holds bottomVisible and slot 1 holds messageText.
        switch(localFieldId) {
            case 0:
                return this.onScrollVisibilityChanged((ObservableField)object, fieldId);
            case 1:
                return this.onCaptionChanged((ObservableField)object, fieldId);
            case 2:
                return this.onTitleChanged((ObservableField)object, fieldId);
            case 3:
                return this.onContentVisibilityChanged((ObservableField)object, fieldId);
            case 4:
                return this.onMessageChanged((ObservableField)object, fieldId);
            case 5:
                return this.onProgressVisibilityChanged((ObservableField)object, fieldId);
            case 6:
                return this.onActionVisibilityChanged((ObservableField)object, fieldId);
            case 7:
                return this.onLabelChanged((ObservableField)object, fieldId);
            case 8:
                return this.onFooterVisibilityChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onScrollVisibilityChanged(ObservableField<Integer> fieldObject, int fieldId) {
        // Field id 0 is what an ObservableField sends when its value is set. Any other id returns
        // false, so no rebind is scheduled. Bit 1 makes the next pass re-read bottomVisible for
        // scrollView and overlayLayout.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onCaptionChanged(ObservableField<String> fieldObject, int fieldId) {
        // Bit 2 covers the model's messageText, shown in captionText.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onTitleChanged(ObservableField<String> fieldObject, int fieldId) {
        // Bit 4 covers selectedText, shown in titleText.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onFooterVisibilityChanged(ObservableField<Integer> fieldObject, int fieldId) {
        // Bit 256 covers contentVisible, which sets the visibility of footerLayout.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onMessageChanged(ObservableField<String> fieldObject, int fieldId) {
        // Bit 16 covers totalText, shown in the messageText view.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onProgressVisibilityChanged(ObservableField<Integer> fieldObject, int fieldId) {
        // Bit 32 covers loadingVisible, which sets the visibility of progressBar.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onActionVisibilityChanged(ObservableField<Integer> fieldObject, int fieldId) {
        // Bit 64 covers actionVisible, which sets the visibility of imageOne.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onLabelChanged(ObservableField<String> fieldObject, int fieldId) {
        // Bit 128 covers buttonText, shown in labelText.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onContentVisibilityChanged(ObservableField<Integer> fieldObject, int fieldId) {
        // Bit 8 covers blankVisible, which sets the visibility of contentLayout.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The bits are copied and cleared under the lock, so bits set by callbacks during this
        // pass are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ContentLayoutBinding.QuinaryClickListener viewModelOnBackClickAndroidViewViewAnd = null;
        ContentLayoutBinding.QuaternaryClickListener viewModelOnRecordClickAndroidViewViewAnd = null;
        ContentLayoutBinding.TertiaryClickListener viewModelOnAuthClickAndroidViewViewAnd = null;
        ContentLayoutBinding.SecondaryClickListener viewModelOnReloadClickAndroidViewViewAnd = null;
        ContentLayoutBinding.PrimaryClickListener viewModelOnSubmitClickAndroidViewViewAnd = null;
        // The model is read once into a local, so every step below works on the same model.
        CashWithdrawPage viewModel = this.viewModel;
        // These are the defaults used when a block is skipped or the model is null: 0
        // (View.VISIBLE) for visibilities and null for texts. Each value is written to its view
        // only under the same mask that computed it.
        int viewModelActionVisibleInt = 0;
        int viewModelContentVisibleInt = 0;
        String viewModelSelectedTextGet = null;
        int viewModelBlankVisibleInt = 0;
        int viewModelLoadingVisibleInt = 0;
        String viewModelButtonTextGet = null;
        int viewModelBottomVisibleInt = 0;
        String viewModelTotalTextGet = null;
        ObservableField<String> viewModelMessageText = null;
        ObservableField<Integer> viewModelScrollVisible = null;
        String viewModelMessageTextGet = null;
        // 2047 covers all eleven bits; when nothing is dirty, the reading phase is skipped
        // entirely.
        if ((dirtyFlags & 2047L) != 0L) {
            if ((dirtyFlags & 1537L) != 0L) {
                viewModelScrollVisible = viewModel != null ? viewModel.bottomVisible : null;
                // updateRegistration moves slot 0's observer onto the current field, or drops it
                // when the field is null. Later set() calls on this field then come back as
                // onFieldChange(0, …).
                this.updateRegistration(0, viewModelScrollVisible);
                // safeUnbox turns a missing Integer into 0. A null model therefore gives 0, which
                // leaves scrollView and overlayLayout visible.
                viewModelBottomVisibleInt = ViewDataBinding.safeUnbox(viewModelScrollVisible != null ? viewModelScrollVisible.get() : null);
            }

            if ((dirtyFlags & 1538L) != 0L) {
                viewModelMessageText = viewModel != null ? viewModel.messageText : null;
                this.updateRegistration(1, viewModelMessageText);
                viewModelMessageTextGet = viewModelMessageText != null ? viewModelMessageText.get() : null;
            }

            // This runs only for a new model or a full refresh, and only when the model is
            // non-null. Otherwise the five listener locals stay null, and the views below lose
            // their click listeners.
            if ((dirtyFlags & 1536L) != 0L && viewModel != null) {
                if (this.quinaryListener == null) {
                    this.quinaryListener = new ContentLayoutBinding.QuinaryClickListener();
                }

                // setValue returns the listener itself because the model is non-null here; the
                // same instance is re-aimed rather than reallocated.
                viewModelOnBackClickAndroidViewViewAnd = this.quinaryListener.setValue(viewModel);
                if (this.quaternaryListener == null) {
                    this.quaternaryListener = new ContentLayoutBinding.QuaternaryClickListener();
                }

                viewModelOnRecordClickAndroidViewViewAnd = this.quaternaryListener.setValue(viewModel);
                if (this.tertiaryListener == null) {
                    this.tertiaryListener = new ContentLayoutBinding.TertiaryClickListener();
                }

                viewModelOnAuthClickAndroidViewViewAnd = this.tertiaryListener.setValue(viewModel);
                if (this.secondaryListener == null) {
                    this.secondaryListener = new ContentLayoutBinding.SecondaryClickListener();
                }

                viewModelOnReloadClickAndroidViewViewAnd = this.secondaryListener.setValue(viewModel);
                if (this.primaryListener == null) {
                    this.primaryListener = new ContentLayoutBinding.PrimaryClickListener();
                }

                viewModelOnSubmitClickAndroidViewViewAnd = this.primaryListener.setValue(viewModel);
            }

            if ((dirtyFlags & 1540L) != 0L) {
                ObservableField<String> viewModelSelectedText = viewModel != null ? viewModel.selectedText : null;
                this.updateRegistration(2, viewModelSelectedText);
                viewModelSelectedTextGet = viewModelSelectedText != null ? viewModelSelectedText.get() : null;
            }

            if ((dirtyFlags & 1544L) != 0L) {
                ObservableField<Integer> viewModelBlankVisible = viewModel != null ? viewModel.blankVisible : null;
                this.updateRegistration(3, viewModelBlankVisible);
                viewModelBlankVisibleInt = ViewDataBinding.safeUnbox(viewModelBlankVisible != null ? viewModelBlankVisible.get() : null);
            }

            if ((dirtyFlags & 1552L) != 0L) {
                ObservableField<String> viewModelTotalText = viewModel != null ? viewModel.totalText : null;
                this.updateRegistration(4, viewModelTotalText);
                viewModelTotalTextGet = viewModelTotalText != null ? viewModelTotalText.get() : null;
            }

            if ((dirtyFlags & 1568L) != 0L) {
                ObservableField<Integer> viewModelLoadingVisible = viewModel != null ? viewModel.loadingVisible : null;
                this.updateRegistration(5, viewModelLoadingVisible);
                viewModelLoadingVisibleInt = ViewDataBinding.safeUnbox(viewModelLoadingVisible != null ? viewModelLoadingVisible.get() : null);
            }

            if ((dirtyFlags & 1600L) != 0L) {
                ObservableField<Integer> viewModelActionVisible = viewModel != null ? viewModel.actionVisible : null;
                this.updateRegistration(6, viewModelActionVisible);
                viewModelActionVisibleInt = ViewDataBinding.safeUnbox(viewModelActionVisible != null ? viewModelActionVisible.get() : null);
            }

            if ((dirtyFlags & 1664L) != 0L) {
                ObservableField<String> viewModelButtonText = viewModel != null ? viewModel.buttonText : null;
                this.updateRegistration(7, viewModelButtonText);
                viewModelButtonTextGet = viewModelButtonText != null ? viewModelButtonText.get() : null;
            }

            if ((dirtyFlags & 1792L) != 0L) {
                ObservableField<Integer> viewModelContentVisible = viewModel != null ? viewModel.contentVisible : null;
                this.updateRegistration(8, viewModelContentVisible);
                viewModelContentVisibleInt = ViewDataBinding.safeUnbox(viewModelContentVisible != null ? viewModelContentVisible.get() : null);
            }
        }

        // Taps are routed as follows: button to onBackClick, actionButton to onSubmitClick,
        // retryButton to onReloadClick, iconImage to onRecordClick, and bottomPanel to
        // onAuthClick.
        if ((dirtyFlags & 1536L) != 0L) {
            this.button.setOnClickListener(viewModelOnBackClickAndroidViewViewAnd);
            this.actionButton.setOnClickListener(viewModelOnSubmitClickAndroidViewViewAnd);
            this.retryButton.setOnClickListener(viewModelOnReloadClickAndroidViewViewAnd);
            this.iconImage.setOnClickListener(viewModelOnRecordClickAndroidViewViewAnd);
            this.bottomPanel.setOnClickListener(viewModelOnAuthClickAndroidViewViewAnd);
        }

        if ((dirtyFlags & 1600L) != 0L) {
            // imageOne follows the model's actionVisible field.
            this.imageOne.setVisibility(viewModelActionVisibleInt);
        }

        if ((dirtyFlags & 1540L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSelectedTextGet);
        }

        if ((dirtyFlags & 1568L) != 0L) {
            this.progressBar.setVisibility(viewModelLoadingVisibleInt);
        }

        if ((dirtyFlags & 1544L) != 0L) {
            this.contentLayout.setVisibility(viewModelBlankVisibleInt);
        }

        if ((dirtyFlags & 1792L) != 0L) {
            this.footerLayout.setVisibility(viewModelContentVisibleInt);
        }

        if ((dirtyFlags & 1537L) != 0L) {
            // Both views take the same bottomVisible value on each pass.
            this.scrollView.setVisibility(viewModelBottomVisibleInt);
            this.overlayLayout.setVisibility(viewModelBottomVisibleInt);
        }

        // Example: a new value set on totalText gives onFieldChange(4), which sets bit 16. On the
        // next pass 16 & 1552 is non-zero, so totalText is re-read and written here, while 16 &
        // 1537 is 0 and the scrollView step is skipped.
        if ((dirtyFlags & 1552L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, viewModelTotalTextGet);
        }

        if ((dirtyFlags & 1538L) != 0L) {
            TextViewBindingAdapter.setText(this.captionText, viewModelMessageTextGet);
        }

        if ((dirtyFlags & 1664L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, viewModelButtonTextGet);
        }

    }

    /**
     * Holds the model for actionButton and forwards taps to onSubmitClick. setValue returns null
     * for a null model, so executeBindings then attaches no listener.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        public CashWithdrawPage value;

        public ContentLayoutBinding.PrimaryClickListener setValue(CashWithdrawPage value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The listener is attached only after a setValue call with a non-null model.
            this.value.onSubmitClick(arg0);
        }
    }

    /**
     * Forwards iconImage taps to onRecordClick on the held model.
     */
    public static class QuaternaryClickListener implements View.OnClickListener {
        public CashWithdrawPage value;

        public ContentLayoutBinding.QuaternaryClickListener setValue(CashWithdrawPage value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRecordClick(arg0);
        }
    }

    /**
     * Forwards taps on the inherited button to onBackClick.
     */
    public static class QuinaryClickListener implements View.OnClickListener {
        public CashWithdrawPage value;

        public ContentLayoutBinding.QuinaryClickListener setValue(CashWithdrawPage value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBackClick(arg0);
        }
    }

    /**
     * Forwards retryButton taps to onReloadClick.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        public CashWithdrawPage value;

        public ContentLayoutBinding.SecondaryClickListener setValue(CashWithdrawPage value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onReloadClick(arg0);
        }
    }

    /**
     * Forwards bottomPanel taps to onAuthClick.
     */
    public static class TertiaryClickListener implements View.OnClickListener {
        public CashWithdrawPage value;

        public ContentLayoutBinding.TertiaryClickListener setValue(CashWithdrawPage value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAuthClick(arg0);
        }
    }
}
