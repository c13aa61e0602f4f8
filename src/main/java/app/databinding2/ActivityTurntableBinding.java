/*
 * Binds the turntable layout to a RouletteViewModel. The constructor resolves twelve views (the
 * root plus eleven ids), passes eight to the base class, keeps the spin button, refresh button and
 * progress bar, and marks everything dirty. setLuckPanModel, or a change in one of four observed
 * fields, sets a dirty bit and requests a rebind. executeBindings clears the bits under the lock,
 * sets three click listeners, re-registers the observables and copies the spins text and three
 * visibilities onto the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.RouletteViewModel;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.LuckPan;

/**
 * Binding of the luckpan layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityTurntableBinding extends LuckPanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so these eleven ids take slots 1 to 11 and mapBindings is asked for
        // 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_streamer_view, 1);
        sViewsWithIds.put(R.id.m_close_button, 2);
        sViewsWithIds.put(R.id.m_container, 3);
        sViewsWithIds.put(R.id.m_icon_left, 4);
        sViewsWithIds.put(R.id.m_icon_right, 5);
        sViewsWithIds.put(R.id.m_button_container, 6);
        sViewsWithIds.put(R.id.m_luck_pan, 7);
        sViewsWithIds.put(R.id.m_label, 8);
        sViewsWithIds.put(R.id.on_spin_click, 9);
        sViewsWithIds.put(R.id.on_refresh_click, 10);
        sViewsWithIds.put(R.id.loading_bar, 11);
    }
    @NonNull
    public final Button mboundView9;
    @NonNull
    public final Button mboundView10;
    @NonNull
    public final ProgressBar mboundView11;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTurntableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityTurntableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching registration ids 0 to 3 in
        // executeBindings. Slots 1 to 8 go to the base class, including the close button and the
        // label.
        super(bindingComponent, root, 4
            , (FoxStreamerView) bindings[1]
            , (ImageButton) bindings[2]
            , (FrameLayout) bindings[3]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LuckPan) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView9 = (Button) bindings[9];
        this.mboundView10 = (Button) bindings[10];
        this.mboundView11 = (ProgressBar) bindings[11];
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
            // This sets bit 0x2, not the 0x1 set elsewhere. Because executeBindings only tests for
            // nonzero, either bit triggers the same full rebind.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change that arrives while the
            // views update still leaves a bit set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final RouletteViewModel mViewModel = this.mViewModel;
            // A null model clears all three listeners, but the label text and the visibilities
            // keep their last bound values.
            this.mCloseButton.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClick);
            this.mboundView9.setOnClickListener(mViewModel == null ? null : mViewModel::onSpinClick);
            this.mboundView10.setOnClickListener(mViewModel == null ? null : mViewModel::onRefreshClick);
            // Registration ids 0 to 3 stay within the four slots passed to the base class. Passing
            // null drops the previous observable when the model goes away.
            updateRegistration(0, mViewModel == null ? null : mViewModel.spinsText);
            // loading shows the bar; a loaded wheel shows the spin button, a failed load the refresh button
            updateRegistration(1, mViewModel == null ? null : mViewModel.loadingVisibility);
            updateRegistration(2, mViewModel == null ? null : mViewModel.spinVisibility);
            updateRegistration(3, mViewModel == null ? null : mViewModel.contentVisibility);
            if (mViewModel != null) {
                this.mLabel.setText(mViewModel.spinsText.get());
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing value
                // shows the view.
                this.mboundView11.setVisibility(safeUnbox(mViewModel.loadingVisibility.get()));
                this.mboundView9.setVisibility(safeUnbox(mViewModel.spinVisibility.get()));
                // The refresh button's visibility is taken from contentVisibility.
                this.mboundView10.setVisibility(safeUnbox(mViewModel.contentVisibility.get()));
            }
        }
    }

    @Override
    public void setLuckPanModel(@Nullable RouletteViewModel LuckPanModel) {
        // The model is stored only here. setVariable rejects every id, so this setter is the only
        // shown way in.
        this.mViewModel = LuckPanModel;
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
