/*
 * Binds one task row from a TaskItemViewModel. The constructor finds nine views, the root plus
 * eight by id, gives the root, icon and two text views to ItemBinding and keeps the rest.
 * setViewModel and setItemViewModel store their variable, raise the single dirty bit and request a
 * rebind. executeBindings then writes the title, subtitle, image, amount, label, description and
 * status, with their visibilities, and sets the row click. setVariable accepts only BR.viewModel,
 * so the click listener has to be set through its own setter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.TabClickListener;
import app.viewmodel.TaskItemViewModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the item layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ItemHighTaskBinding extends ItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 8, with slot 0 the root, which is why mapBindings is told 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.amount_text, 4);
        sViewsWithIds.put(R.id.status_image, 5);
        sViewsWithIds.put(R.id.label_text, 6);
        sViewsWithIds.put(R.id.description_text, 7);
        sViewsWithIds.put(R.id.status_text, 8);
    }
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final ImageView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView8;
    /**
     * A single bit covers both variables. It starts all-ones so the row is pending until
     * invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHighTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemHighTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the icon, bindings[0] the root LinearLayout, and 2 and 3 the title and
        // subtitle texts, as the id table orders them.
        super(bindingComponent, root, 0
            , (CustomImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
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
            // The flags are copied and cleared under the lock, so a setter running at the same
            // time leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set bit means a full rebind, since there is only one bit to test.
        if (dirtyFlags != 0) {
            final TaskItemViewModel mViewModel = this.mViewModel;
            // With no model, the title and subtitle are set to null, but the views in the block
            // below keep their previous content.
            this.titleText.setText(mViewModel == null ? null : mViewModel.getTitle());
            this.subtitleText.setText(mViewModel == null ? null : mViewModel.getSubtitle());
            if (mViewModel != null) {
                // Image loading is left to the static helper, which gets the icon view and the
                // task's icon URL.
                TaskItemViewModel.loadTaskImage(this.iconImage, mViewModel.task.getIconUrl());
                this.mboundView4.setText(mViewModel.getAmountText());
                this.mboundView4.setVisibility(mViewModel.getAmountVisibility());
                this.mboundView5.setImageDrawable(mViewModel.getIcon());
                this.mboundView6.setText(mViewModel.getLabelText());
                this.mboundView7.setText(mViewModel.getDescription());
                // Description and status take separate visibility getters, one for the
                // non-editable case and one for the editable case, so the model decides which of
                // the two texts shows.
                this.mboundView7.setVisibility(mViewModel.getNonEditableVisibility());
                this.mboundView8.setText(mViewModel.getStatusText());
                this.mboundView8.setVisibility(mViewModel.getEditableVisibility());
            }
            final TabClickListener mItemViewModel = this.mItemViewModel;
            // The row is clickable only when both the model and the listener are set. The lambda
            // captures the model read in this pass, so a tap reports that model.
            this.itemRoot.setOnClickListener(mViewModel == null || mItemViewModel == null ? null : v -> mItemViewModel.onItemClick(v, mViewModel));
        }
    }

    @Override
    public void setViewModel(@Nullable TaskItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable TabClickListener ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model can be set by id; any other id, including one for the listener,
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TaskItemViewModel) variable);
            return true;
        }
        return false;
    }
}
