/*
 * Binds a nine-cell luck pan screen to a LuckPanPresenter. Three observable fields drive the
 * remaining-count text, the mask's visibility and the title, and four views get click handlers.
 * mDirtyFlags uses bit 0x1 for a new presenter, and onFieldChange sets bits 0x2, 0x4 and 0x8 for
 * the three fields. executeBindings clears the flags under the lock and reruns only the blocks
 * whose own bit or the presenter bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import app.home.LuckPanPresenter;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.NineLuckPan;

/**
 * Binding of the luck_wheel layout: finds its views by id and keeps the variables that its screen sets.
 */
public class GreenActivityNinePanBinding extends LuckWheelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.pointer_image, 3);
        sViewsWithIds.put(R.id.frame_image, 4);
        sViewsWithIds.put(R.id.glow_image, 5);
        sViewsWithIds.put(R.id.bottom_panel, 6);
        sViewsWithIds.put(R.id.mask, 7);
        sViewsWithIds.put(R.id.ready_layout, 8);
        sViewsWithIds.put(R.id.luck_pan, 9);
        sViewsWithIds.put(R.id.remaining_text, 10);
        sViewsWithIds.put(R.id.title_text, 11);
    }
    @NonNull
    public final TextView mboundView11;
    /**
     * The all-ones start value never reaches executeBindings, because the constructor's
     * invalidateAll sets the flags to 0x1 first.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public GreenActivityNinePanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public GreenActivityNinePanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, 0 to 2, match the updateRegistration calls below. title_text at
        // slot 11 is kept in this class as mboundView11.
        super(bindingComponent, root, 3
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (NineLuckPan) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView11 = (TextView) bindings[11];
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
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // field 0 (remainingText) sets 0x2, field 1 (maskVisibility) sets 0x4, field 2 (title) sets 0x8
            mDirtyFlags |= 0x2L << localFieldId;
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
        LuckPanPresenter viewModel = mViewModel;
        // Mask 0x3 covers a new presenter or a remainingText change. For example, if remainingText
        // changes, onFieldChange sets 0x2. 0x2 & 0x3 is nonzero, but 0x2 & 0x5 and 0x2 & 0x9 are
        // zero, so only this text is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<String> text = viewModel != null ? viewModel.remainingText : null;
            // Re-points slot 0 at the current presenter's field, or clears it when there is no
            // presenter.
            updateRegistration(0, text);
            TextViewBindingAdapter.setText(remainingText, text != null ? text.get() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<Integer> visibility = viewModel != null ? viewModel.maskVisibility : null;
            updateRegistration(1, visibility);
            // A null visibility unboxes to 0, View.VISIBLE, so the mask is shown when there is no
            // presenter or no value.
            mask.setVisibility(safeUnbox(visibility != null ? visibility.get() : null));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.title : null;
            updateRegistration(2, title);
            TextViewBindingAdapter.setText(mboundView11, title != null ? title.get() : null);
        }
        // Listeners depend only on the presenter, so the field bits never reach this block.
        if ((dirtyFlags & 0x1L) != 0) {
            backButton.setOnClickListener(viewModel == null ? null : viewModel::onBackClick);
            // The lambda captures the local viewModel, so a tap goes to the presenter that was set
            // when this pass ran.
            pointerImage.setOnClickListener(viewModel == null ? null : v -> viewModel.onSpin());
            bottomPanel.setOnClickListener(viewModel == null ? null : viewModel::showMask);
            closeButton.setOnClickListener(viewModel == null ? null : viewModel::hideMask);
        }
    }

    @Override
    public void setViewModel(@Nullable LuckPanPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((LuckPanPresenter) variable);
            return true;
        }
        return false;
    }
}
