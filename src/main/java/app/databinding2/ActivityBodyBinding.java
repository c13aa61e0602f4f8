/*
 * Binds the form layout to a UserInfoEditor. Of the 29 views found by id, slots 1 to 14 go to the
 * base class and the rest to seven click buttons, six value texts and a progress bar. setStats
 * stores the editor and requests a rebind. executeBindings then points each button at one editor
 * method, registers six string fields and progressVisibility as observed ids 0 to 6, and copies
 * their current values into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.UserInfoEditor;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the stats_layout layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityBodyBinding extends StatsGridBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these 28 ids need the 29 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.icon10, 2);
        sViewsWithIds.put(R.id.icon2, 3);
        sViewsWithIds.put(R.id.icon3, 4);
        sViewsWithIds.put(R.id.icon5, 5);
        sViewsWithIds.put(R.id.icon6, 6);
        sViewsWithIds.put(R.id.icon8, 7);
        sViewsWithIds.put(R.id.icon9, 8);
        sViewsWithIds.put(R.id.iv_section1, 9);
        sViewsWithIds.put(R.id.iv_section1a, 10);
        sViewsWithIds.put(R.id.iv_section2, 11);
        sViewsWithIds.put(R.id.iv_section3, 12);
        sViewsWithIds.put(R.id.iv_section3a, 13);
        sViewsWithIds.put(R.id.label2, 14);
        sViewsWithIds.put(R.id.on_age_click, 15);
        sViewsWithIds.put(R.id.on_target_click, 16);
        sViewsWithIds.put(R.id.on_height_click, 17);
        sViewsWithIds.put(R.id.on_sex_click, 18);
        sViewsWithIds.put(R.id.on_zodiac_click, 19);
        sViewsWithIds.put(R.id.on_weight_click, 20);
        sViewsWithIds.put(R.id.on_submit_click, 21);
        sViewsWithIds.put(R.id.sex_text, 22);
        sViewsWithIds.put(R.id.age_text, 23);
        sViewsWithIds.put(R.id.zodiac_text, 24);
        sViewsWithIds.put(R.id.height_text, 25);
        sViewsWithIds.put(R.id.weight_text, 26);
        sViewsWithIds.put(R.id.target_text, 27);
        sViewsWithIds.put(R.id.progress_bar, 28);
    }
    @NonNull
    public final Button mboundView15;
    @NonNull
    public final Button mboundView16;
    @NonNull
    public final Button mboundView17;
    @NonNull
    public final Button mboundView18;
    @NonNull
    public final Button mboundView19;
    @NonNull
    public final Button mboundView20;
    @NonNull
    public final Button mboundView21;
    /**
     * Filled from slots 22 to 27, so index 0 is sex_text and index 5 is target_text.
     * executeBindings writes the editor's fields in the same order, so the two lists must change
     * together.
     */
    @NonNull
    public final TextView[] valueTexts = new TextView[6];
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Only bit 0x1 is ever set or tested; the constructor's call to invalidateAll replaces this
     * all-ones start with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBodyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    public ActivityBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observer slots: executeBindings registers the six text fields as ids
        // 0 to 5 and progressVisibility as id 6.
        super(bindingComponent, root, 7
            , (ImageButton) bindings[1]
            , (CustomImageView) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (CustomImageView) bindings[6]
            , (CustomImageView) bindings[7]
            , (CustomImageView) bindings[8]
            , (CustomImageView) bindings[9]
            , (CustomImageView) bindings[10]
            , (CustomImageView) bindings[11]
            , (CustomImageView) bindings[12]
            , (CustomImageView) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView15 = (Button) bindings[15];
        this.mboundView16 = (Button) bindings[16];
        this.mboundView17 = (Button) bindings[17];
        this.mboundView18 = (Button) bindings[18];
        this.mboundView19 = (Button) bindings[19];
        this.mboundView20 = (Button) bindings[20];
        this.mboundView21 = (Button) bindings[21];
        for (int i = 0; i < valueTexts.length; i++) {
            valueTexts[i] = (TextView) bindings[22 + i];
        }
        this.progressBar = (ProgressBar) bindings[28];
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
        // Read and clear under the lock: a change that arrives while the views are being set marks
        // the bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final UserInfoEditor mStats = this.mStats;
            this.buttonClose.setOnClickListener(mStats == null ? null : mStats::onBackClick);
            this.mboundView15.setOnClickListener(mStats == null ? null : mStats::onAgeClick);
            this.mboundView16.setOnClickListener(mStats == null ? null : mStats::onTargetClick);
            this.mboundView17.setOnClickListener(mStats == null ? null : mStats::onHeightClick);
            this.mboundView18.setOnClickListener(mStats == null ? null : mStats::onSexClick);
            this.mboundView19.setOnClickListener(mStats == null ? null : mStats::onZodiacClick);
            this.mboundView20.setOnClickListener(mStats == null ? null : mStats::onWeightClick);
            this.mboundView21.setOnClickListener(mStats == null ? null : mStats::onSubmitClick);
            // With no editor the array holds six nulls, so updateRegistration drops ids 0 to 5 and
            // every value text is cleared. Each field must hold a String or null, because its
            // value is cast.
            ObservableField<?>[] values = mStats == null ? new ObservableField<?>[6]
                    : new ObservableField<?>[] {mStats.sex, mStats.age, mStats.zodiac, mStats.height, mStats.weight, mStats.target};
            for (int i = 0; i < values.length; i++) {
                updateRegistration(i, values[i]);
                valueTexts[i].setText(values[i] == null ? null : (String) values[i].get());
            }
            updateRegistration(6, mStats == null ? null : mStats.progressVisibility);
            // The progress bar is set only while an editor is present. After setStats(null) it
            // keeps its last visibility, while the texts and click listeners are cleared.
            if (mStats != null) {
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset
                // progressVisibility shows the bar.
                this.progressBar.setVisibility(safeUnbox(mStats.progressVisibility.get()));
            }
        }
    }

    @Override
    public void setStats(@Nullable UserInfoEditor Stats) {
        this.mStats = Stats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules the pass, so the views change on a later frame, not inside
        // this call.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so an editor passed through the generic setter is never
        // stored; only setStats sets it.
        return false;
    }
}
