/*
 * Binds a reward panel to an AwardDialog model held in mControlModel. It covers a close button, an
 * award button, three labels and a progress bar whose visibility comes from the model. Views land
 * in a 14-slot array: 1 to 11 go to ControlBaseBinding, and 12 and 13 stay here. setControlModel,
 * or a change in any of four registered observables, marks the binding dirty. executeBindings then
 * rewrites every bound view in one pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.AwardDialog;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the activity_get_coin_first layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityGetCoinFirstBinding extends ControlBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_primary_button, 1);
        sViewsWithIds.put(R.id.m_close_button, 2);
        sViewsWithIds.put(R.id.m_icon_left, 3);
        sViewsWithIds.put(R.id.m_icon_right, 4);
        sViewsWithIds.put(R.id.m_container_left, 5);
        sViewsWithIds.put(R.id.m_container_right, 6);
        sViewsWithIds.put(R.id.m_panel_left, 7);
        sViewsWithIds.put(R.id.m_panel_right, 8);
        sViewsWithIds.put(R.id.m_label_top, 9);
        sViewsWithIds.put(R.id.m_label_middle, 10);
        sViewsWithIds.put(R.id.m_label_bottom, 11);
        sViewsWithIds.put(R.id.on_award_click, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }
    @NonNull
    public final Button mboundView12;
    @NonNull
    public final ProgressBar mboundView13;
    /**
     * 0x1 marks a new model or a full invalidation, and 0x2 a field change. Both lead to the same
     * full pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGetCoinFirstBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ActivityGetCoinFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observable slots, one for each updateRegistration id from 0 to 3.
        super(bindingComponent, root, 4
            , (Button) bindings[1]
            , (ImageButton) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView12 = (Button) bindings[12];
        this.mboundView13 = (ProgressBar) bindings[13];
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
            mDirtyFlags |= 0x2L;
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
            final app.viewmodel.AwardDialog mControlModel = this.mControlModel;
            // The close button is wired to showRewardDialog. A null model clears both button
            // listeners.
            this.mCloseButton.setOnClickListener(mControlModel == null ? null : mControlModel::showRewardDialog);
            this.mboundView12.setOnClickListener(mControlModel == null ? null : mControlModel::onAwardClick);
            // Each registration id pairs with one observable: 0 title, 1 subtitle, 2 balance, 3
            // visibility. A change to any of them calls onFieldChange and so triggers a full
            // rebind.
            updateRegistration(0, mControlModel == null ? null : mControlModel.titleText);
            updateRegistration(1, mControlModel == null ? null : mControlModel.subtitleText);
            updateRegistration(2, mControlModel == null ? null : mControlModel.balanceText);
            updateRegistration(3, mControlModel == null ? null : mControlModel.visibility);
            // With a null model the labels and progress bar keep whatever they last showed.
            if (mControlModel != null) {
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE. A model whose
                // visibility holds null therefore shows the progress bar.
                this.mboundView13.setVisibility(ViewDataBinding.safeUnbox(mControlModel.visibility.get()));
                this.mLabelTop.setText(mControlModel.titleText.get());
                this.mLabelMiddle.setText(mControlModel.subtitleText.get());
                this.mLabelBottom.setText(mControlModel.balanceText.get());
            }
        }
    }

    @Override
    public void setControlModel(@Nullable app.viewmodel.AwardDialog ControlModel) {
        this.mControlModel = ControlModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the model can be set only by calling setControlModel
        // directly.
        return false;
    }
}
