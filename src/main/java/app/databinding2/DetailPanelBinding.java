/*
 * Binds a detail panel layout to a HomePresenter. The presenter's two observable strings, points
 * and steps, fill the title and subtitle texts, and three clickable layouts forward taps to the
 * presenter. Setting the view model, or a change in either observed field, only sets bits in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock and touches only the views whose bits are set. The three listener objects are
 * created once and reused, and each is pointed at the current presenter on every rebind that
 * involves the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomePresenter;

import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Inherits the view model field, the two clickable layouts and the scroll and refresh views from
 * RefreshScrollBinding; this class hands it their instances and supplies the binding logic.
 */
public class DetailPanelBinding extends RefreshScrollBinding {
    /**
     * There are no included layouts, so null is what mapBindings receives here.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the 13-entry array filled by mapBindings; this map reaches
     * slots 6 to 12, while slots 0 to 5 are the views the constructor stores and clears the tags
     * on.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Cached click listeners, built lazily in executeBindings and kept for reuse; each is
     * re-pointed at the current presenter rather than replaced.
     */
    public OnBackClickListener backListener;
    public OnFooterClickListener footerListener;
    public OnHeaderClickListener headerListener;
    
    // bit 0: points, bit 1: steps, bit 2: view model, bit 3: invalidate all
    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final CustomFontTextView subtitleText;
    @NonNull
    public final RelativeLayout headerLayout;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131296513, 6);
        DetailPanelBinding.sViewsWithIds.put(2131297375, 7);
        DetailPanelBinding.sViewsWithIds.put(2131297406, 8);
        DetailPanelBinding.sViewsWithIds.put(2131296599, 9);
        DetailPanelBinding.sViewsWithIds.put(2131296688, 10);
        DetailPanelBinding.sViewsWithIds.put(2131296681, 11);
        DetailPanelBinding.sViewsWithIds.put(2131296679, 12);
    }
    
    /**
     * The inflation-path constructor: mapBindings scans the view tree into 13 slots, and the
     * array-based constructor picks the views out of them.
     */
    public DetailPanelBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, DetailPanelBinding.sIncludes, DetailPanelBinding.sViewsWithIds));
    }
    
    public DetailPanelBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 2 is the count of observed fields, matching the registrations in executeBindings
        // (slot 0 for points, slot 1 for steps); the other arguments hand the array's views to the
        // parent in the order it expects.
        super(dataBindingComponent, view, 2, (View)array[6], (CustomImageView)array[9], (CustomImageView)array[12], (CustomImageView)array[11], (CustomImageView)array[10], (RelativeLayout)array[3], (RelativeLayout)array[1], (SwipeRefreshLayout)array[7], (ScrollView)array[8]);
        // -1 marks every bit dirty until invalidateAll at the end narrows it to bit 8.
        this.dirtyFlags = -1L;
        // Each stored view has its binding tag cleared once it is held in a field.
        this.layoutOne.setTag((Object)null);
        this.layoutTwo.setTag((Object)null);
        (this.rootLayout = (RelativeLayout)array[0]).setTag((Object)null);
        (this.titleText = (CustomFontTextView)array[2]).setTag((Object)null);
        (this.subtitleText = (CustomFontTextView)array[4]).setTag((Object)null);
        (this.headerLayout = (RelativeLayout)array[5]).setTag((Object)null);
        // Links the binding to its root view so the binding can later be found from that view.
        this.setRootTag(view);
        // Schedules the first full bind, so the texts and click listeners are set even if no view
        // model is ever supplied; they then receive null.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings clears the flags, and
            // again after any change marks a bit.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in, because bit 8 alone satisfies every mask
            // tested in executeBindings (0xC, 0xD and 0xE), so it stands for all of them.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Variable id 2 is the view model, the same id passed to notifyPropertyChanged; any other
        // id returns false, which tells the caller it was not handled.
        if (2 == n) {
            this.setViewModel((HomePresenter)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public void setViewModel(@Nullable final HomePresenter viewModel) {
        // The presenter is stored before its bit is set, so a bind triggered by the flag reads the
        // new presenter.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next bind refresh the listeners, title and subtitle through masks
            // 0xC, 0xD and 0xE.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    public final boolean onChangeViewModelSteps(final ObservableField<String> field, final int fieldId) {
        // Only a change reported with field id 0 marks the steps bit; other ids are ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeViewModelPoints(final ObservableField<String> field, final int fieldId) {
        // Same rule as for steps, but this sets bit 1, the points bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // localFieldId is the slot used with updateRegistration: 0 for points, 1 for steps; any
        // other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return this.onChangeViewModelSteps((ObservableField) o, fieldId);
        }
        return this.onChangeViewModelPoints((ObservableField) o, fieldId);
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change that arrives while
            // the views are being updated sets new bits and leads to another pass instead of being
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HomePresenter viewModel = this.viewModel;
        OnBackClickListener withModel;
        OnFooterClickListener withModel2;
        OnHeaderClickListener withModel3;
        String value;
        String s;
        // Example: after only the points field changes, the snapshot is 1. 1 & 0xC is 0, so the
        // listeners are left alone; 1 & 0xD is 1, so the title is rebound; 1 & 0xE is 0, so the
        // subtitle is untouched.
        if ((0xFL & dirtyFlags) != 0x0L) {
            // Listeners are built only when a presenter exists; with the view-model bit set and no
            // presenter they stay null, and the clicks are removed further down.
            if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                OnBackClickListener backListener = this.backListener;
                if (backListener == null) {
                    backListener = new OnBackClickListener();
                    this.backListener = backListener;
                }
                // withModel stores the presenter and returns the same instance, so repeated binds
                // do not allocate new listeners.
                withModel = backListener.withModel(viewModel);
                OnFooterClickListener footerListener = this.footerListener;
                if (footerListener == null) {
                    footerListener = new OnFooterClickListener();
                    this.footerListener = footerListener;
                }
                withModel2 = footerListener.withModel(viewModel);
                OnHeaderClickListener headerListener = this.headerListener;
                if (headerListener == null) {
                    headerListener = new OnHeaderClickListener();
                    this.headerListener = headerListener;
                }
                withModel3 = headerListener.withModel(viewModel);
            }
            else {
                withModel = null;
                withModel2 = null;
                withModel3 = null;
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField<String> points = null;
                if (viewModel != null) {
                    points = viewModel.points;
                }
                // Watches slot 0 against the presenter's current points field, so a replaced field
                // is observed instead of the old one; a null field ends the observation.
                this.updateRegistration(0, points);
                if (points != null) {
                    value = points.get();
                }
                else {
                    value = null;
                }
            }
            else {
                value = null;
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableField<String> steps = null;
                if (viewModel != null) {
                    steps = viewModel.steps;
                }
                // Slot 1 is handled the same way for the steps field.
                this.updateRegistration(1, steps);
                if (steps != null) {
                    s = steps.get();
                }
                else {
                    s = null;
                }
            }
            else {
                s = null;
            }
        }
        else {
            // When no bit of 0xF is set, none of the checks below match, so these nulls are never
            // applied.
            withModel = null;
            withModel2 = null;
            withModel3 = null;
            value = null;
            s = null;
        }
        if ((0xCL & dirtyFlags) != 0x0L) {
            // As wired here, layoutOne taps go to onClickCash, layoutTwo taps to onClickCoupon and
            // header taps to onClickPoints.
            this.layoutOne.setOnClickListener(withModel2);
            this.layoutTwo.setOnClickListener(withModel);
            this.headerLayout.setOnClickListener(withModel3);
        }
        if ((0xDL & dirtyFlags) != 0x0L) {
            // A null value, from a missing presenter or field, is passed through as the title
            // text.
            TextViewBindingAdapter.setText(this.titleText, value);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, s);
        }
    }
    
    /**
     * Forwards a tap to onClickPoints on the presenter last given to withModel.
     */
    public static class OnHeaderClickListener implements View.OnClickListener {
        public HomePresenter value;
        
        public OnHeaderClickListener withModel(final HomePresenter model) {
            this.value = model;
            // Returning null for a null model lets the caller clear the view's click listener
            // instead of installing one with no target.
            return model == null ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onClickPoints(view);
        }
    }
    
    /**
     * Forwards a tap to onClickCash on the presenter last given to withModel; it follows the same
     * null rule as the header listener.
     */
    public static class OnFooterClickListener implements View.OnClickListener {
        public HomePresenter value;
        
        public OnFooterClickListener withModel(final HomePresenter model) {
            this.value = model;
            return model == null ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onClickCash(view);
        }
    }
    
    /**
     * Forwards a tap to onClickCoupon on the presenter last given to withModel; it follows the
     * same null rule as the header listener.
     */
    public static class OnBackClickListener implements View.OnClickListener {
        public HomePresenter value;
        
        public OnBackClickListener withModel(final HomePresenter model) {
            this.value = model;
            return model == null ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.value.onClickCoupon(view);
        }
    }
}
