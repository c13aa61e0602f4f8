/*
 * Binds the challenge detail layout to a CollegeViewModel. Of the 23 views found by id, slots 1 to
 * 13 go to the base class and 14 to 22 to the fields here. executeBindings sets click listeners on
 * the close button and four more, copies ten string fields into ten text views, and registers five
 * more observables as ids 10 to 14 for visibility, the status drawable and the check-in button's
 * enabled state. setViewModel sets bit 0x1 and a field change sets 0x2, and either leads to the
 * same full pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.CollegeViewModel;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the activity_bonus_detail layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityChallengeBinding extends DetailHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 22 ids fill slots 1 to 22 after the root in slot 0, which is why 23 slots are requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.poster_image, 3);
        sViewsWithIds.put(R.id.thumb_image, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.subtitle_text, 8);
        sViewsWithIds.put(R.id.date_text, 9);
        sViewsWithIds.put(R.id.price_text, 10);
        sViewsWithIds.put(R.id.rating_text, 11);
        sViewsWithIds.put(R.id.tag_text, 12);
        sViewsWithIds.put(R.id.count_text, 13);
        sViewsWithIds.put(R.id.on_share_click, 14);
        sViewsWithIds.put(R.id.on_retry_click, 15);
        sViewsWithIds.put(R.id.on_contact_click, 16);
        sViewsWithIds.put(R.id.on_login_check, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
        sViewsWithIds.put(R.id.empty_text, 19);
        sViewsWithIds.put(R.id.calories_text, 20);
        sViewsWithIds.put(R.id.duration_text, 21);
        sViewsWithIds.put(R.id.energy_text, 22);
    }
    @NonNull
    public final Button mboundView14;
    @NonNull
    public final Button mboundView15;
    @NonNull
    public final Button mboundView16;
    @NonNull
    public final Button mboundView17;
    @NonNull
    public final ProgressBar mboundView18;
    @NonNull
    public final TextView mboundView19;
    @NonNull
    public final TextView mboundView20;
    @NonNull
    public final TextView mboundView21;
    @NonNull
    public final TextView mboundView22;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a changed field. executeBindings tests only for
     * non-zero, so both lead to a full rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChallengeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ActivityChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 observer slots: ids 0 to 9 are for the ten texts and 10 to 14 for the state fields.
        super(bindingComponent, root, 15
            , (ImageButton) bindings[1]
            , (Button) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (CustomFontTextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (CustomFontTextView) bindings[10]
            , (CustomFontTextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView14 = (Button) bindings[14];
        this.mboundView15 = (Button) bindings[15];
        this.mboundView16 = (Button) bindings[16];
        this.mboundView17 = (Button) bindings[17];
        this.mboundView18 = (ProgressBar) bindings[18];
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView22 = (TextView) bindings[22];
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
            // Returns true for every field id, so ViewDataBinding requests a rebind on any change.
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
            // Read once into a local so the whole pass binds one model, even if setViewModel runs
            // meanwhile.
            final CollegeViewModel viewModel = this.viewModel;
            this.closeButton.setOnClickListener(viewModel == null ? null : viewModel::onBackClick);
            this.mboundView14.setOnClickListener(viewModel == null ? null : viewModel::onShareClick);
            this.mboundView15.setOnClickListener(viewModel == null ? null : viewModel::onRetryClick);
            this.mboundView16.setOnClickListener(viewModel == null ? null : viewModel::onContactClick);
            this.mboundView17.setOnClickListener(viewModel == null ? null : viewModel::onLoginCheck);
            // the challenge's figures: whose steps, rank, steps, time left, status, check-in, distance, calories, duration, energy
            androidx.databinding.ObservableField<?>[] fields = viewModel == null ? new androidx.databinding.ObservableField<?>[10]
                    : new androidx.databinding.ObservableField<?>[] {viewModel.nickname, viewModel.rank, viewModel.steps,
                    viewModel.countdownText, viewModel.statusText, viewModel.hintText, viewModel.distance,
                    viewModel.calories, viewModel.duration, viewModel.energy};
            // Paired by index with the fields above: nickname goes to titleText, rank to
            // ratingText, steps to priceText, countdownText to dateText, statusText to
            // subtitleText, hintText to tagText and distance to countText. Calories, duration and
            // energy go to mboundView20 to 22. Both arrays must stay ten long and in step.
            TextView[] views = {this.titleText, this.ratingText, this.priceText, this.dateText, this.subtitleText, this.tagText, this.countText,
                    this.mboundView20, this.mboundView21, this.mboundView22};
            // With no view model the ten fields are null, so ids 0 to 9 are unregistered and every
            // text is cleared. Each field must hold a String or null, because its value is cast.
            for (int i = 0; i < fields.length; i++) {
                updateRegistration(i, fields[i]);
                views[i].setText(fields[i] == null ? null : (String) fields[i].get());
            }
            // the load's state: progress, the error text (empty), the figures (content); the status icon; the check-in button while not yet checked in
            updateRegistration(10, viewModel == null ? null : viewModel.progressVisible);
            updateRegistration(11, viewModel == null ? null : viewModel.emptyVisible);
            updateRegistration(12, viewModel == null ? null : viewModel.contentVisible);
            updateRegistration(13, viewModel == null ? null : viewModel.statusIcon);
            updateRegistration(14, viewModel == null ? null : viewModel.signedIn);
            // These five views are updated only while a model is present; setting a null model
            // leaves their last visibility, image and enabled state in place.
            if (viewModel != null) {
                // safeUnbox gives 0 for a null Integer, so an unset visibility field shows its
                // view, since 0 is View.VISIBLE.
                this.mboundView18.setVisibility(safeUnbox(viewModel.progressVisible.get()));
                this.mboundView19.setVisibility(safeUnbox(viewModel.emptyVisible.get()));
                this.infoLayout.setVisibility(safeUnbox(viewModel.contentVisible.get()));
                // A null drawable in statusIcon clears the image.
                this.thumbImage.setImageDrawable(viewModel.statusIcon.get());
                // A null signedIn unboxes to false and disables the button.
                this.mboundView17.setEnabled(safeUnbox(viewModel.signedIn.get()));
            }
        }
    }

    @Override
    public void setViewModel(@Nullable CollegeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((CollegeViewModel) variable);
            return true;
        }
        return false;
    }
}
