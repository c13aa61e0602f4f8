/*
 * Binds the settings layout to a SettingsController. The constructor resolves nineteen views (the
 * root plus eighteen ids), passes eight to the base class, keeps ten here and marks everything
 * dirty. setViewModel, setVariable with BR.viewModel, or a change in one of five observed fields
 * sets the single dirty bit and requests a rebind. executeBindings then clears the bits under the
 * lock, points eight buttons at controller methods, re-registers the five observables and copies
 * the cache size, version name, progress visibility and logout button state onto the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.SettingsController;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the setting_item layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivitySettingBinding extends SettingsItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these eighteen ids fill slots 1 to 18 and mapBindings is asked
        // for 19 entries. The slot numbers must match the casts in the constructor below.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.share_image, 4);
        sViewsWithIds.put(R.id.edit_image, 5);
        sViewsWithIds.put(R.id.more_image, 6);
        sViewsWithIds.put(R.id.notify_switch, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.on_logout_clicked, 9);
        sViewsWithIds.put(R.id.on_back_clicked, 10);
        sViewsWithIds.put(R.id.on_clear_cache_clicked, 11);
        sViewsWithIds.put(R.id.on_account_item_clicked, 12);
        sViewsWithIds.put(R.id.on_profile_clicked, 13);
        sViewsWithIds.put(R.id.on_about_clicked, 14);
        sViewsWithIds.put(R.id.cache_size_text, 15);
        sViewsWithIds.put(R.id.check_version_update, 16);
        sViewsWithIds.put(R.id.version_text, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
    }
    @NonNull
    public final Button mboundView9;
    @NonNull
    public final Button mboundView10;
    @NonNull
    public final Button mboundView11;
    @NonNull
    public final Button mboundView12;
    @NonNull
    public final Button mboundView13;
    @NonNull
    public final Button mboundView14;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final Button mboundView16;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final ProgressBar progressBar;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching registration ids 0 to 4 in
        // executeBindings. Slots 1 to 8 become base-class fields.
        super(bindingComponent, root, 5
            , (ImageButton) bindings[1]
            , (CustomImageView) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (CustomImageView) bindings[6]
            , (Switch) bindings[7]
            , (TextView) bindings[8]
            );
        // Slots 9 to 18 are kept by this class. The buttons receive click handlers, and the two
        // text views and the progress bar show observed values.
        this.mboundView9 = (Button) bindings[9];
        this.mboundView10 = (Button) bindings[10];
        this.mboundView11 = (Button) bindings[11];
        this.mboundView12 = (Button) bindings[12];
        this.mboundView13 = (Button) bindings[13];
        this.mboundView14 = (Button) bindings[14];
        this.cacheSizeText = (TextView) bindings[15];
        this.mboundView16 = (Button) bindings[16];
        this.versionText = (TextView) bindings[17];
        this.progressBar = (ProgressBar) bindings[18];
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
            // Any of the five observed fields sets the same bit, so one change, such as a new
            // cache size, rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so a field change during the view
            // updates sets the bit again and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final SettingsController viewModel = this.viewModel;
            // The back button and the slot-10 button both call onBackClicked.
            this.backButton.setOnClickListener(viewModel == null ? null : viewModel::onBackClicked);
            this.mboundView9.setOnClickListener(viewModel == null ? null : viewModel::onLogoutClicked);
            this.mboundView10.setOnClickListener(viewModel == null ? null : viewModel::onBackClicked);
            this.mboundView11.setOnClickListener(viewModel == null ? null : viewModel::onClearCacheClicked);
            this.mboundView12.setOnClickListener(viewModel == null ? null : viewModel::onAccountItemClicked);
            this.mboundView13.setOnClickListener(viewModel == null ? null : viewModel::onProfileClicked);
            this.mboundView14.setOnClickListener(viewModel == null ? null : viewModel::onAboutClicked);
            this.mboundView16.setOnClickListener(viewModel == null ? null : viewModel::checkVersionUpdate);
            // Ids 0 to 4 stay below the slot count of 5 given to the base class. Passing null
            // releases the previous observable when the controller is cleared or replaced.
            updateRegistration(0, viewModel == null ? null : viewModel.cacheSize);
            updateRegistration(1, viewModel == null ? null : viewModel.versionName);
            updateRegistration(2, viewModel == null ? null : viewModel.progressVisible);
            updateRegistration(3, viewModel == null ? null : viewModel.logoutVisible);
            updateRegistration(4, viewModel == null ? null : viewModel.logoutTextColor);
            // With a null controller the listeners are cleared, but text, visibility and color
            // keep their last bound values.
            if (viewModel != null) {
                this.cacheSizeText.setText(viewModel.cacheSize.get());
                this.versionText.setText(viewModel.versionName.get());
                this.progressBar.setVisibility(safeUnbox(viewModel.progressVisible.get()));
                this.mboundView9.setVisibility(safeUnbox(viewModel.logoutVisible.get()));
                // The logout button's visibility and text color both come from observed Integers.
                // safeUnbox turns a null into 0, so a missing visibility gives View.VISIBLE.
                this.mboundView9.setTextColor(safeUnbox(viewModel.logoutTextColor.get()));
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SettingsController ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled. A variable of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsController) variable);
            return true;
        }
        return false;
    }
}
