/*
 * Binds the profile layout to a ProfileViewModel. executeBindings reads seven text observables in
 * a fixed order into valueTexts, registering each one under local ids 0 to 6. It also registers
 * the login tip visibility under id 7 and, on bit 0x1, rewires eight click handlers. setViewModel
 * and invalidateAll set bit 0x1; observable changes set bit 0x2, which refreshes the texts and
 * visibility but leaves the listeners alone. bind returns the binding for an already inflated
 * profile view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.home.ProfileViewModel;

/**
 * Binding of the profile layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ProfileBinding2 extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids 13 to 19 must stay consecutive and in valueTexts order, because the constructor
        // fills that array from slot 13 onward.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.root_view, 3);
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.on_submit_click, 5);
        sViewsWithIds.put(R.id.on_age_click, 6);
        sViewsWithIds.put(R.id.on_target_click, 7);
        sViewsWithIds.put(R.id.on_height_click, 8);
        sViewsWithIds.put(R.id.on_sex_click, 9);
        sViewsWithIds.put(R.id.on_zodiac_click, 10);
        sViewsWithIds.put(R.id.on_weight_click, 11);
        sViewsWithIds.put(R.id.on_edit_avatar_click, 12);
        sViewsWithIds.put(R.id.nickname_text, 13);
        sViewsWithIds.put(R.id.sex_text, 14);
        sViewsWithIds.put(R.id.age_text, 15);
        sViewsWithIds.put(R.id.zodiac_text, 16);
        sViewsWithIds.put(R.id.height_text, 17);
        sViewsWithIds.put(R.id.weight_text, 18);
        sViewsWithIds.put(R.id.target_text, 19);
        sViewsWithIds.put(R.id.login_tip_text, 20);
    }
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View rootView;
    @NonNull
    public final View contentView;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final Button mboundView6;
    @NonNull
    public final Button mboundView7;
    @NonNull
    public final Button mboundView8;
    @NonNull
    public final Button mboundView9;
    @NonNull
    public final Button mboundView10;
    @NonNull
    public final Button mboundView11;
    @NonNull
    public final Button mboundView12;
    /**
     * The view model's nickname, sex, age, zodiac, height, weight and target, in that order.
     */
    @NonNull
    public final TextView[] valueTexts = new TextView[7];
    @NonNull
    public final TextView loginTipText;
    @Nullable
    public ProfileViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root at 0 and ids 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields: ids 0 to 6 for the seven texts and 7 for loginTipVisibility.
        super(bindingComponent, root, 8);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.avatar = (ImageView) bindings[2];
        this.rootView = (View) bindings[3];
        this.contentView = (View) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.mboundView6 = (Button) bindings[6];
        this.mboundView7 = (Button) bindings[7];
        this.mboundView8 = (Button) bindings[8];
        this.mboundView9 = (Button) bindings[9];
        this.mboundView10 = (Button) bindings[10];
        this.mboundView11 = (Button) bindings[11];
        this.mboundView12 = (Button) bindings[12];
        // Worked mapping: i = 0 takes slot 13, nickname_text, and i = 6 takes slot 19,
        // target_text.
        for (int i = 0; i < valueTexts.length; i++) {
            valueTexts[i] = (TextView) bindings[13 + i];
        }
        this.loginTipText = (TextView) bindings[20];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ProfileBinding2 bind(@NonNull View view) {
        // Uses the default component and the profile layout id; the view must come from that
        // layout or the cast fails.
        return (ProfileBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.profile);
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
        // Only whole-value notifications count: setting an ObservableField notifies with field id
        // 0, and any other id is ignored with a false result.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 refreshes the texts and tip visibility below but not the click listeners,
            // which depend only on bit 0x1.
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
        final ProfileViewModel mViewModel = this.mViewModel;
        // With no model the array holds seven nulls, so the loop unregisters ids 0 to 6 and clears
        // every value text; the order must match valueTexts.
        ObservableField[] values = mViewModel == null ? new ObservableField[7] : new ObservableField[] {mViewModel.nickname,
                mViewModel.sex, mViewModel.age, mViewModel.zodiac, mViewModel.height, mViewModel.weight, mViewModel.target};
        for (int i = 0; dirtyFlags != 0 && i < values.length; i++) {
            updateRegistration(i, values[i]);
            // Each value is cast to CharSequence, so these fields must hold text; a value of
            // another type throws ClassCastException here.
            TextViewBindingAdapter.setText(valueTexts[i], values[i] == null ? null : (CharSequence) values[i].get());
        }
        if (dirtyFlags != 0) {
            // Passing null unregisters id 7 when there is no model; the tip's visibility is then
            // left as it was.
            updateRegistration(7, mViewModel == null ? null : mViewModel.loginTipVisibility);
            if (mViewModel != null) {
                // safeUnbox maps a null Integer to 0, which is View.VISIBLE, so the tip shows
                // until a value is set.
                this.loginTipText.setVisibility(safeUnbox(mViewModel.loginTipVisibility.get()));
            }
        }
        // Listeners are replaced only when the model itself changed, not on each text update.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView5.setOnClickListener(mViewModel == null ? null : mViewModel::onSubmitClick);
            this.mboundView6.setOnClickListener(mViewModel == null ? null : mViewModel::onAgeClick);
            this.mboundView7.setOnClickListener(mViewModel == null ? null : mViewModel::onTargetClick);
            this.mboundView8.setOnClickListener(mViewModel == null ? null : mViewModel::onHeightClick);
            this.mboundView9.setOnClickListener(mViewModel == null ? null : mViewModel::onSexClick);
            this.mboundView10.setOnClickListener(mViewModel == null ? null : mViewModel::onZodiacClick);
            this.mboundView11.setOnClickListener(mViewModel == null ? null : mViewModel::onWeightClick);
            this.mboundView12.setOnClickListener(mViewModel == null ? null : mViewModel::onEditAvatarClick);
        }
    }

    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        // Setting null here clears all value texts and click listeners on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; other ids return false, and a value of another
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }
}
