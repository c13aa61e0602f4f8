/*
 * Binds a home screen layout to a HomePresenter. The constructor casts the views found by
 * mapBindings into fields, and executeBindings copies the presenter's observable fields into text,
 * visibility and click listeners. Pending work is kept as bits in mDirtyFlags: setViewModel marks
 * a new presenter, invalidateAll marks everything, and onFieldChange marks one ObservableField;
 * each then asks for a rebind. executeBindings takes and clears the bits under the object lock,
 * reads only the fields whose masks match, re-registers them with updateRegistration and then
 * writes the views. Eight small listener classes hold the current presenter and forward each click
 * to one of its handler methods.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.HalfRoundProgress;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

import app.viewmodel.HomePresenter;

/**
 * The view fields such as firstButton and progressText, and the mViewModel field, come from
 * HomeBinding; this class adds the remaining bound views, the dirty-bit bookkeeping and the logic
 * that moves presenter values into views.
 */
public class PageBinding extends HomeBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 21..35 of the bindings array, so views that have an id but no bound
     * expression can still be found. Slots 0..20 are the views that carry bound expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Built once in the static block; mapBindings looks up each view id here to pick the slot
        // of the bindings array that receives that view, e.g. the view with R.id.coins_text lands
        // in bindings[35], which the constructor then stores in mboundView35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 21);
        sViewsWithIds.put(R.id.list_one, 22);
        sViewsWithIds.put(R.id.nest_view, 23);
        sViewsWithIds.put(R.id.halfLayout, 24);
        sViewsWithIds.put(R.id.halfRoundProgress, 25);
        sViewsWithIds.put(R.id.item_four_container, 26);
        sViewsWithIds.put(R.id.slot_icon_wrapper, 27);
        sViewsWithIds.put(R.id.icon_stack, 28);
        sViewsWithIds.put(R.id.step_timer_lottie, 29);
        sViewsWithIds.put(R.id.todo_count_lottie, 30);
        sViewsWithIds.put(R.id.invite_button, 31);
        sViewsWithIds.put(R.id.list_finished, 32);
        sViewsWithIds.put(R.id.progress_0_text, 33);
        sViewsWithIds.put(R.id.recycler_view, 34);
        sViewsWithIds.put(R.id.coins_text, 35);
    }
    /**
     * Click adapters are created lazily in executeBindings and kept for the life of the binding; a
     * new presenter is stored into the same instance rather than allocating another one.
     */
    public Slot2ClickListener mSlot2ClickListener;
    public Slot1ClickListener mSlot1ClickListener;
    public WithdrawClickListener mWithdrawClickListener;
    public DetailClickListener mDetailClickListener;
    public Slot3ClickListener mSlot3ClickListener;
    public NoticeClickListener mNoticeClickListener;
    public InviteClickListener mInviteClickListener;
    public ExchangeClickListener mExchangeClickListener;
    /**
     * One bit per pending change. Bits 0x1..0x4000 are observable slots 0..14, 0x8000 is a new
     * view model, and 0x10000 is a full rebind; 0x20000 and 0x40000 are slots 15 and 16. Starting at -1 marks everything dirty before the
     * constructor's invalidateAll narrows it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Bound views that have no field in HomeBinding; mboundViewN always holds bindings[N], e.g.
     * mboundView20 is bindings[20].
     */
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView20;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView35;

    /**
     * Inflation path: mapBindings walks the view tree under root once and fills the array that the
     * three-argument constructor then unpacks.
     */
    public PageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array (indices 0..35), one past the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Takes an already filled bindings array, in which index i must hold the view the layout
     * assigned to slot i.
     */
    public PageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots, matching localFieldId 0..16 in onFieldChange and
        // updateRegistration. Each cast must match the view type at that index in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 17
            , (Banner) bindings[33]
            , (Button) bindings[5]
            , (Button) bindings[8]
            , (View) bindings[21]
            , (CustomImageView) bindings[31]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[15]
            , (ConstraintLayout) bindings[18]
            , (RelativeLayout) bindings[28]
            , (CardView) bindings[17]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[34]
            , (RecyclerView) bindings[32]
            , (VerticalSwipeRefreshLayout) bindings[22]
            , (ScrollView) bindings[23]
            , (HalfRoundProgress) bindings[26]
            , (CustomFontTextView) bindings[12]
            , (CustomFontTextView) bindings[14]
            , (CustomFontTextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[30]
            , (TextView) bindings[29]
            , (TextView) bindings[27]
            );
        // Once the fields hold the bound views, their layout tags are no longer needed to locate
        // them, so each is reset to null.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.contentContainer.setTag(null);
        this.cardView.setTag(null);
        this.cashLayout.setTag(null);
        this.stepLayout.setTag(null);
        // Slot 0 is the root RelativeLayout of the layout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // This view is reached through the id map (coins_text) rather than through a
        // bound-expression slot.
        this.mboundView35 = (TextView) bindings[35];
        this.exchangeText.setTag(null);
        this.slot2Icon.setTag(null);
        this.slot3Icon.setTag(null);
        this.slot1Icon.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // Marks a full rebind and schedules it; if no view model has been set by then, the pass
        // writes null texts, 0 visibilities and null click listeners.
        invalidateAll();
    }

    /**
     * Requests a complete refresh of every bound view on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits, which loses nothing
                // because 0x10000 is part of every mask tested in executeBindings, so the next
                // pass refreshes all views anyway.
                mDirtyFlags = 0x10000L;
        }
        // Only schedules the pass; the views change later in executeBindings, not inside this
        // call.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including a pending full rebind or a new presenter.
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that onFieldChange, setViewModel and executeBindings use when
        // they change the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id; only id 2 is handled, and any other id returns false
     * and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id this binding uses for its view model, the same id setViewModel passes to
        // notifyPropertyChanged; an object that is not a HomePresenter under this id throws
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((HomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, marks bit 0x8000 so every block in executeBindings re-reads from it,
     * and schedules a pass; null is accepted, and the next pass then unregisters all fields and
     * clears texts and listeners.
     */
    @Override
    public void setViewModel(@Nullable HomePresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost between executeBindings reading the
            // flags and clearing them.
            mDirtyFlags |= 0x8000L;
        }
        // Observers of property 2 on this binding learn that the view model changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change; returning true makes
     * the base class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. An id outside 0..16 returns false,
        // which means no rebind.
        switch (localFieldId) {
            // Slots 0..14 each set bit 1 shifted left by the slot number, e.g. slot 6
            // (stepCountText) sets 0x40 and slot 14 (slot2Text) sets 0x4000.
            case 0 :
                return onChangeViewModelPrimaryText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTertiaryText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFooterText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilityA((ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelVisibilityB((ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLabel((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelVisibilityC((ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelVisibilityD((ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelVisibilityE((ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelSummary((ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelDescription((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelTitleText((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelHeader((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
            case 16 :
                // Slots 15 and 16 share one branch that shifts 0x20000 by the slot offset: slot 15
                // gives 0x20000 and slot 16 gives 0x40000, the bits checked by the masks 0x38000
                // and 0x58000 in executeBindings.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20000L << (localFieldId - 15);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Bit 0x1 marks progressQuarterText for mboundView2; ObservableField reports a replaced value
     * with field id 0, so only that id sets the bit and returns true, and every other id is
     * ignored.
     */
    public final boolean onChangeViewModelPrimaryText(ObservableField<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks progressHalfText, which is shown in mboundView3.
     */
    public final boolean onChangeViewModelSecondaryText(ObservableField<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks progressThreeQuarterText, which is shown in mboundView4.
     */
    public final boolean onChangeViewModelTertiaryText(ObservableField<java.lang.String> ViewModelTertiaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks progressTotalText, which is shown in mboundView10.
     */
    public final boolean onChangeViewModelFooterText(ObservableField<java.lang.String> ViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 marks slot3Visibility, which drives the visibility of emptyLayout.
     */
    public final boolean onChangeViewModelVisibilityA(ObservableField<java.lang.Integer> ViewModelVisibilityA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 marks slot1Visibility, which drives the visibility of headerLayout.
     */
    public final boolean onChangeViewModelVisibilityB(ObservableField<java.lang.Integer> ViewModelVisibilityB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 marks stepCountText, which is shown in exchangeText.
     */
    public final boolean onChangeViewModelLabel(ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 marks slot3Text, which is shown on slot3Icon.
     */
    public final boolean onChangeViewModelSubtitle(ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisibilityC(ObservableField<java.lang.Integer> ViewModelVisibilityC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 marks exchangeButtonText, whose integer value is passed to secondButton.setText.
     */
    public final boolean onChangeViewModelVisibilityD(ObservableField<java.lang.Integer> ViewModelVisibilityD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 marks slot2Visibility, which drives the visibility of footerLayout.
     */
    public final boolean onChangeViewModelVisibilityE(ObservableField<java.lang.Integer> ViewModelVisibilityE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 marks slot1Text, which is shown on slot1Icon.
     */
    public final boolean onChangeViewModelSummary(ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 marks tipText, which is shown in mboundView7.
     */
    public final boolean onChangeViewModelDescription(ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 marks cashText, which is shown on firstButton.
     */
    public final boolean onChangeViewModelTitleText(ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 marks slot2Text, which is shown on slot2Icon.
     */
    public final boolean onChangeViewModelHeader(ObservableField<java.lang.String> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first all dirty presenter fields are read and re-registered into locals,
     * then each view is written under the same mask as the read that produced its value.
     */
    @Override
    public void executeBindings() {
        // Snapshot and clear in one locked step: a change that arrives after the clear sets its
        // bit again and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass works with the same presenter even if
        // setViewModel runs meanwhile.
        HomePresenter viewModel = mViewModel;
        // Defaults for a null presenter or null field: text becomes null and unboxed integers
        // become 0, which as a visibility value is View.VISIBLE.
        java.lang.String viewModelPrimaryTextGet = null;
        java.lang.String viewModelSecondaryTextGet = null;
        java.lang.String viewModelTertiaryTextGet = null;
        java.lang.String viewModelFooterTextGet = null;
        java.lang.String viewModelLabelGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelSummaryGet = null;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelTitleTextGet = null;
        java.lang.String viewModelHeaderGet = null;
        int safeUnboxViewModelVisibilityA = 0;
        int safeUnboxViewModelVisibilityB = 0;
        int safeUnboxViewModelVisibilityC = 0;
        int safeUnboxViewModelVisibilityD = 0;
        int safeUnboxViewModelVisibilityE = 0;
        Slot2ClickListener viewModelSlot2Click = null;
        Slot1ClickListener viewModelSlot1Click = null;
        WithdrawClickListener viewModelWithdrawClick = null;
        DetailClickListener viewModelDetailClick = null;
        Slot3ClickListener viewModelSlot3Click = null;
        NoticeClickListener viewModelNoticeClick = null;
        InviteClickListener viewModelInviteClick = null;
        ExchangeClickListener viewModelExchangeClick = null;

        // 0x1ffff covers bits 0..16, that is slots 0..14, the new-presenter bit and the
        // full-rebind bit; slots 15 and 16 are handled after the view writes.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each mask is the field's own bit plus 0x18000, so the field is re-read on its own
            // change, on a new presenter or on a full rebind; e.g. if only progressQuarterText
            // changed, dirtyFlags is 0x1, 0x1 & 0x18001 is non-zero and 0x1 & 0x18002 is zero, so
            // only mboundView2 is refreshed.
            if ((dirtyFlags & 0x18001L) != 0) {
                    ObservableField<java.lang.String> viewModelPrimaryText = null;
                    if (viewModel != null) {
                        // read viewModel.progressQuarterText
                        viewModelPrimaryText = viewModel.progressQuarterText;
                    }
                    // Registering even a null field drops the registration held for this slot, so
                    // a field of an earlier presenter can no longer trigger rebinds through slot
                    // 0.
                    updateRegistration(0, viewModelPrimaryText);

                    if (viewModelPrimaryText != null) {
                        // read viewModel.progressQuarterText.get()
                        viewModelPrimaryTextGet = viewModelPrimaryText.get();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                    ObservableField<java.lang.String> viewModelSecondaryText = null;
                    if (viewModel != null) {
                        // read viewModel.progressHalfText
                        viewModelSecondaryText = viewModel.progressHalfText;
                    }
                    updateRegistration(1, viewModelSecondaryText);

                    if (viewModelSecondaryText != null) {
                        // read viewModel.progressHalfText.get()
                        viewModelSecondaryTextGet = viewModelSecondaryText.get();
                    }
            }
            // Listeners depend only on the presenter object, so they are refreshed only on a new
            // presenter or a full rebind; with a null presenter the locals stay null and the
            // writes below clear every click handler.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                    // the click listeners are reused and only rebound to the current view model
                    if (mSlot2ClickListener == null) {
                        mSlot2ClickListener = new Slot2ClickListener();
                    }
                    // setValue returns the same instance for a non-null presenter, so the view
                    // keeps its listener object and only the presenter inside it changes.
                    viewModelSlot2Click = mSlot2ClickListener.setValue(viewModel);
                    if (mSlot1ClickListener == null) {
                        mSlot1ClickListener = new Slot1ClickListener();
                    }
                    viewModelSlot1Click = mSlot1ClickListener.setValue(viewModel);
                    if (mWithdrawClickListener == null) {
                        mWithdrawClickListener = new WithdrawClickListener();
                    }
                    viewModelWithdrawClick = mWithdrawClickListener.setValue(viewModel);
                    if (mDetailClickListener == null) {
                        mDetailClickListener = new DetailClickListener();
                    }
                    viewModelDetailClick = mDetailClickListener.setValue(viewModel);
                    if (mSlot3ClickListener == null) {
                        mSlot3ClickListener = new Slot3ClickListener();
                    }
                    viewModelSlot3Click = mSlot3ClickListener.setValue(viewModel);
                    if (mNoticeClickListener == null) {
                        mNoticeClickListener = new NoticeClickListener();
                    }
                    viewModelNoticeClick = mNoticeClickListener.setValue(viewModel);
                    if (mInviteClickListener == null) {
                        mInviteClickListener = new InviteClickListener();
                    }
                    viewModelInviteClick = mInviteClickListener.setValue(viewModel);
                    if (mExchangeClickListener == null) {
                        mExchangeClickListener = new ExchangeClickListener();
                    }
                    viewModelExchangeClick = mExchangeClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                    ObservableField<java.lang.String> viewModelTertiaryText = null;
                    if (viewModel != null) {
                        // read viewModel.progressThreeQuarterText
                        viewModelTertiaryText = viewModel.progressThreeQuarterText;
                    }
                    updateRegistration(2, viewModelTertiaryText);

                    if (viewModelTertiaryText != null) {
                        // read viewModel.progressThreeQuarterText.get()
                        viewModelTertiaryTextGet = viewModelTertiaryText.get();
                    }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                    ObservableField<java.lang.String> viewModelFooterText = null;
                    if (viewModel != null) {
                        // read viewModel.progressTotalText
                        viewModelFooterText = viewModel.progressTotalText;
                    }
                    updateRegistration(3, viewModelFooterText);

                    if (viewModelFooterText != null) {
                        // read viewModel.progressTotalText.get()
                        viewModelFooterTextGet = viewModelFooterText.get();
                    }
            }
            // Integer fields go through safeUnbox, which turns a null field or a null value into
            // 0.
            if ((dirtyFlags & 0x18010L) != 0) {
                    ObservableField<java.lang.Integer> viewModelVisibilityA = null;
                    if (viewModel != null) {
                        // read viewModel.slot3Visibility
                        viewModelVisibilityA = viewModel.slot3Visibility;
                    }
                    updateRegistration(4, viewModelVisibilityA);

                // read ViewDataBinding.safeUnbox(viewModel.slot3Visibility.get())
                safeUnboxViewModelVisibilityA = ViewDataBinding.safeUnbox(viewModelVisibilityA != null ? viewModelVisibilityA.get() : null);
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                    ObservableField<java.lang.Integer> viewModelVisibilityB = null;
                    if (viewModel != null) {
                        // read viewModel.slot1Visibility
                        viewModelVisibilityB = viewModel.slot1Visibility;
                    }
                    updateRegistration(5, viewModelVisibilityB);

                // read ViewDataBinding.safeUnbox(viewModel.slot1Visibility.get())
                safeUnboxViewModelVisibilityB = ViewDataBinding.safeUnbox(viewModelVisibilityB != null ? viewModelVisibilityB.get() : null);
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                    ObservableField<java.lang.String> viewModelLabel = null;
                    if (viewModel != null) {
                        // read viewModel.stepCountText
                        viewModelLabel = viewModel.stepCountText;
                    }
                    updateRegistration(6, viewModelLabel);

                    if (viewModelLabel != null) {
                        // read viewModel.stepCountText.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                    ObservableField<java.lang.String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.slot3Text
                        viewModelSubtitle = viewModel.slot3Text;
                    }
                    updateRegistration(7, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.slot3Text.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                    ObservableField<java.lang.Integer> viewModelVisibilityC = null;
                    if (viewModel != null) {
                        // read viewModel.todoVisibility
                        viewModelVisibilityC = viewModel.todoVisibility;
                    }
                    updateRegistration(8, viewModelVisibilityC);

                // read ViewDataBinding.safeUnbox(viewModel.todoVisibility.get())
                safeUnboxViewModelVisibilityC = ViewDataBinding.safeUnbox(viewModelVisibilityC != null ? viewModelVisibilityC.get() : null);
            }
            // exchangeButtonText is an Integer field; its unboxed value later reaches secondButton
            // through the setText(int) overload, which treats it as a string resource id rather
            // than displaying the number.
            if ((dirtyFlags & 0x18200L) != 0) {
                    ObservableField<java.lang.Integer> viewModelVisibilityD = null;
                    if (viewModel != null) {
                        // read viewModel.exchangeButtonText
                        viewModelVisibilityD = viewModel.exchangeButtonText;
                    }
                    updateRegistration(9, viewModelVisibilityD);

                // read ViewDataBinding.safeUnbox(viewModel.exchangeButtonText.get())
                safeUnboxViewModelVisibilityD = ViewDataBinding.safeUnbox(viewModelVisibilityD != null ? viewModelVisibilityD.get() : null);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                    ObservableField<java.lang.Integer> viewModelVisibilityE = null;
                    if (viewModel != null) {
                        // read viewModel.slot2Visibility
                        viewModelVisibilityE = viewModel.slot2Visibility;
                    }
                    updateRegistration(10, viewModelVisibilityE);

                // read ViewDataBinding.safeUnbox(viewModel.slot2Visibility.get())
                safeUnboxViewModelVisibilityE = ViewDataBinding.safeUnbox(viewModelVisibilityE != null ? viewModelVisibilityE.get() : null);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                    ObservableField<java.lang.String> viewModelSummary = null;
                    if (viewModel != null) {
                        // read viewModel.slot1Text
                        viewModelSummary = viewModel.slot1Text;
                    }
                    updateRegistration(11, viewModelSummary);

                    if (viewModelSummary != null) {
                        // read viewModel.slot1Text.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }
            // From here the masks carry a larger own bit: 0x19000 is 0x1000 plus 0x18000, 0x1a000
            // is 0x2000 plus 0x18000 and 0x1c000 is 0x4000 plus 0x18000.
            if ((dirtyFlags & 0x19000L) != 0) {
                    ObservableField<java.lang.String> viewModelDescription = null;
                    if (viewModel != null) {
                        // read viewModel.tipText
                        viewModelDescription = viewModel.tipText;
                    }
                    updateRegistration(12, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.tipText.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                    ObservableField<java.lang.String> viewModelTitleText = null;
                    if (viewModel != null) {
                        // read viewModel.cashText
                        viewModelTitleText = viewModel.cashText;
                    }
                    updateRegistration(13, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // read viewModel.cashText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                    ObservableField<java.lang.String> viewModelHeader = null;
                    if (viewModel != null) {
                        // read viewModel.slot2Text
                        viewModelHeader = viewModel.slot2Text;
                    }
                    updateRegistration(14, viewModelHeader);

                    if (viewModelHeader != null) {
                        // read viewModel.slot2Text.get()
                        viewModelHeaderGet = viewModelHeader.get();
                    }
            }
        }
        // Attaches the adapters: invite to firstButton, exchange to secondButton, the three slot
        // adapters to slot1Icon..slot3Icon, withdraw to cashLayout, detail to mboundView1 and
        // notice to mboundView20.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.firstButton.setOnClickListener(viewModelInviteClick);
            this.secondButton.setOnClickListener(viewModelExchangeClick);
            this.slot1Icon.setOnClickListener(viewModelSlot1Click);
            this.slot2Icon.setOnClickListener(viewModelSlot2Click);
            this.slot3Icon.setOnClickListener(viewModelSlot3Click);
            this.cashLayout.setOnClickListener(viewModelWithdrawClick);
            this.mboundView1.setOnClickListener(viewModelDetailClick);
            this.mboundView20.setOnClickListener(viewModelNoticeClick);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the shown text already matches,
            // so re-running a block with an unchanged value leaves the view alone.
            TextViewBindingAdapter.setText(this.firstButton, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // Uses the int overload of setText, so the value must be a valid string resource id.
            this.secondButton.setText(safeUnboxViewModelVisibilityD);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.headerLayout.setVisibility(safeUnboxViewModelVisibilityB);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.footerLayout.setVisibility(safeUnboxViewModelVisibilityE);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.emptyLayout.setVisibility(safeUnboxViewModelVisibilityA);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            this.contentContainer.setVisibility(safeUnboxViewModelVisibilityC);
            this.cardView.setVisibility(safeUnboxViewModelVisibilityC);
            this.stepLayout.setVisibility(safeUnboxViewModelVisibilityC);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelFooterTextGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPrimaryTextGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTertiaryTextGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextViewBindingAdapter.setText(this.exchangeText, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            TextViewBindingAdapter.setText(this.slot2Icon, viewModelHeaderGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(this.slot3Icon, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            TextViewBindingAdapter.setText(this.slot1Icon, viewModelSummaryGet);
        }
        // coinsText is read, registered and written in one step outside the 0x1ffff block; 0x38000
        // is 0x20000 plus 0x18000, so it refreshes on its own change, a new presenter or a full
        // rebind.
        if ((dirtyFlags & 0x38000L) != 0) {
            ObservableField<java.lang.String> viewModelCoinsText = viewModel != null ? viewModel.coinsText : null;
            updateRegistration(15, viewModelCoinsText);
            TextViewBindingAdapter.setText(this.mboundView35, viewModelCoinsText != null ? viewModelCoinsText.get() : null);
        }
        // Same pattern for cashProgressText with bit 0x40000 from slot 16; 0x58000 is 0x40000 plus
        // 0x18000, and the text goes to progressText.
        if ((dirtyFlags & 0x58000L) != 0) {
            ObservableField<java.lang.String> viewModelCashProgressText = viewModel != null ? viewModel.cashProgressText : null;
            updateRegistration(16, viewModelCashProgressText);
            TextViewBindingAdapter.setText(this.progressText, viewModelCashProgressText != null ? viewModelCashProgressText.get() : null);
        }
    }
    // Listener Stub Implementations
    public static class ExchangeClickListener implements View.OnClickListener{
        /**
         * Presenter that receives the clicks; executeBindings replaces it whenever a new presenter
         * is bound.
         */
        public HomePresenter value;
        /**
         * Returns null for a null presenter, so setOnClickListener(null) removes the handler
         * instead of installing one whose onClick would call through a null presenter.
         */
        public ExchangeClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onExchangeClick; executeBindings only calls setValue
            // with a non-null presenter, so an adapter it attached always has a presenter to call.
            this.value.onExchangeClick(arg0);
        }
    }
    public static class InviteClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on firstButton.
         */
        public HomePresenter value;
        public InviteClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onInviteClick.
            this.value.onInviteClick(arg0);
        }
    }
    public static class NoticeClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on mboundView20.
         */
        public HomePresenter value;
        public NoticeClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onNoticeClick.
            this.value.onNoticeClick(arg0);
        }
    }
    public static class Slot3ClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on slot3Icon.
         */
        public HomePresenter value;
        public Slot3ClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onSlot3Click.
            this.value.onSlot3Click(arg0);
        }
    }
    public static class DetailClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on mboundView1.
         */
        public HomePresenter value;
        public DetailClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onDetailClick.
            this.value.onDetailClick(arg0);
        }
    }
    public static class WithdrawClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on cashLayout.
         */
        public HomePresenter value;
        public WithdrawClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onWithdrawClick.
            this.value.onWithdrawClick(arg0);
        }
    }
    public static class Slot1ClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on slot1Icon.
         */
        public HomePresenter value;
        public Slot1ClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onSlot1Click.
            this.value.onSlot1Click(arg0);
        }
    }
    public static class Slot2ClickListener implements View.OnClickListener{
        /**
         * Presenter for clicks on slot2Icon.
         */
        public HomePresenter value;
        public Slot2ClickListener setValue(HomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onSlot2Click.
            this.value.onSlot2Click(arg0);
        }
    }

}
