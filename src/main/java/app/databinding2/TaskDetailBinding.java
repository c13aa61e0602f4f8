/*
 * Connects the high task detail screen to a TaskDetailViewModel. Five buttons call the presenter's
 * back, next, retry, share and submit handlers, and seven observable text fields fill the texts
 * array. Three observable visibilities switch the progress bar, the retry button and the content
 * scroll view. Every pass re-registers these ten observables under local ids 0 to 9; a change to
 * any of them reaches onFieldChange, which sets the one dirty bit and asks for another full pass.
 * setPresenter and invalidateAll reach executeBindings through the same bit, so no single field is
 * updated on its own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.TaskDetailViewModel;

/**
 * Binding of the activity_high_task_detail layout: finds its views by id and keeps the variables that its screen sets.
 */
public class TaskDetailBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The listed ids fill slots 1 to 17 of an 18-slot array, with the root at 0. The seven
        // text views sit together at 8 to 14, so the constructor can read them with one loop.
        sViewsWithIds.put(R.id.view_focus_holder, 1);
        sViewsWithIds.put(R.id.layout_steps, 2);
        sViewsWithIds.put(R.id.img_task_icon, 3);
        sViewsWithIds.put(R.id.on_next_click, 4);
        sViewsWithIds.put(R.id.on_retry_click, 5);
        sViewsWithIds.put(R.id.on_share_click, 6);
        sViewsWithIds.put(R.id.on_submit_click, 7);
        sViewsWithIds.put(R.id.txt_task_title, 8);
        sViewsWithIds.put(R.id.txt_task_award, 9);
        sViewsWithIds.put(R.id.txt_task_quota, 10);
        sViewsWithIds.put(R.id.txt_task_content, 11);
        sViewsWithIds.put(R.id.txt_task_spec, 12);
        sViewsWithIds.put(R.id.txt_task_hint, 13);
        sViewsWithIds.put(R.id.txt_task_countdown, 14);
        sViewsWithIds.put(R.id.back_button, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
        sViewsWithIds.put(R.id.layout_content, 17);
    }
    @NonNull
    public final View viewFocusHolder;
    @NonNull
    public final LinearLayout layoutSteps;
    @NonNull
    public final ImageView imgTaskIcon;
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final Button mboundView6;
    @NonNull
    public final Button mboundView7;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView layoutContent;
    /** title, award, quota, content, spec, hint, countdown: the presenter's texts in this order */
    @NonNull
    public final TextView[] texts = new TextView[7];
    @Nullable
    public TaskDetailViewModel mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TaskDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local field ids: 0 to 6 for the text fields, 7 for progressVisibility, 8 for
        // emptyVisibility and 9 for contentVisibility.
        super(bindingComponent, root, 10);
        // texts[i] reads slot 8 + i, so i from 0 to 6 covers slot 8 (title) to slot 14
        // (countdown). Changing the id order above or the array length shifts which view gets
        // which text.
        for (int i = 0; i < texts.length; i++) {
            this.texts[i] = (TextView) bindings[8 + i];
        }
        this.viewFocusHolder = (View) bindings[1];
        this.layoutSteps = (LinearLayout) bindings[2];
        this.imgTaskIcon = (ImageView) bindings[3];
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.mboundView6 = (Button) bindings[6];
        this.mboundView7 = (Button) bindings[7];
        this.backButton = (ImageButton) bindings[15];
        this.progressBar = (ProgressBar) bindings[16];
        this.layoutContent = (ScrollView) bindings[17];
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
            mDirtyFlags |= 0x1L;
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
            final TaskDetailViewModel mPresenter = this.mPresenter;
            this.backButton.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            this.mboundView4.setOnClickListener(mPresenter == null ? null : mPresenter::onNextClick);
            this.mboundView5.setOnClickListener(mPresenter == null ? null : mPresenter::onRetryClick);
            this.mboundView6.setOnClickListener(mPresenter == null ? null : mPresenter::onShareClick);
            this.mboundView7.setOnClickListener(mPresenter == null ? null : mPresenter::onSubmitClick);
            // With a null presenter only the click listeners are cleared; texts and visibilities
            // keep what the last pass set.
            if (mPresenter != null) {
                // Index i is both the registration id and the texts slot, so this order must match
                // the texts array. For example, rewardText at index 2 goes to the quota view.
                ObservableField<?>[] fields = {mPresenter.taskTitle, mPresenter.awardText, mPresenter.rewardText,
                        mPresenter.taskDescription, mPresenter.subtitleText, mPresenter.extraText, mPresenter.countdownText};
                for (int i = 0; i < fields.length; i++) {
                    // updateRegistration replaces whatever was registered under id i, so a new
                    // presenter's fields take over from the previous one's.
                    updateRegistration(i, fields[i]);
                    // Each field's value must be a CharSequence or null, or the cast throws; a
                    // null value leaves the view with empty text.
                    this.texts[i].setText((CharSequence) fields[i].get());
                }
                updateRegistration(7, mPresenter.progressVisibility);
                updateRegistration(8, mPresenter.emptyVisibility);
                updateRegistration(9, mPresenter.contentVisibility);
                // safeUnbox maps a null visibility to 0, which is View.VISIBLE, so an unset
                // visibility shows its view.
                this.progressBar.setVisibility(safeUnbox(mPresenter.progressVisibility.get()));
                // emptyVisibility controls the retry button; no separate empty view exists in this
                // binding.
                this.mboundView5.setVisibility(safeUnbox(mPresenter.emptyVisibility.get()));
                this.layoutContent.setVisibility(safeUnbox(mPresenter.contentVisibility.get()));
            }
        }
    }

    public void setPresenter(@Nullable TaskDetailViewModel Presenter) {
        this.mPresenter = Presenter;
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
