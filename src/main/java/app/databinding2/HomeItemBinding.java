/*
 * Binds a HomeViewModel to a home screen layout. Sixteen observable fields on the view model feed
 * text, images, a background and one visibility on fixed views, and four click listeners send taps
 * back to view model methods. Changes come in through setViewModel or onFieldChange, and each of
 * them only ORs a bit into dirtyFlags under the object lock. The views are updated later in
 * executeBindings, which takes and clears the bits and re-reads only the fields whose own bit, or
 * one of the two whole-model bits, is set. It then re-registers observation on those fields and
 * writes only the affected views. The constructor has to end with invalidateAll so that the first
 * pass reads every field.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel.HomeViewModel;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.CustomScrollView;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

/**
 * The views this class uses through this but does not declare (cardOne, panelThree, panelFour,
 * imageOne to imageFour, titleText, textOne to textFive), and the viewModel reference, are
 * inherited from MainContentBinding.
 */
public class HomeItemBinding extends MainContentBinding {

    /**
     * Null means mapBindings is given no table of included sub-layouts for this layout.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view resource ids to slots 22 to 35 of the bindings array, and the constructor reads
     * those slots by the same numbers. For example, R.id.main lands in slot 35, which the
     * constructor casts to FrameLayout. An entry changed here must be changed in the constructor's
     * indices too, or a cast there fails.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Each listener is created on the first pass that has a non-null view model and the bit 16 or
     * 17 set. After that it is reused, and later passes only re-point it at the current model
     * through setValue.
     */
    @Nullable
    public FourthClickListener fourthClickListener;
    public ThirdClickListener thirdClickListener;
    public SecondClickListener secondClickListener;
    public ItemClickListener itemClickListener;
    // dirty flag: bits 0-15 track the observable fields, bit 16 the view model, bit 17 everything
    public long dirtyFlags = -1;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CustomFontTextView titleText3;
    @NonNull
    public final RelativeLayout ctaLayout;
    @NonNull
    public final CustomFontTextView subtitleText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CustomFontTextView valueText;
    @NonNull
    public final CustomFontTextView detailText;

    static {
        // Filled once when the class loads, so the map is complete before any constructor passes
        // it to mapBindings.
        viewIdMap.put(R.id.card_one, 22);
        viewIdMap.put(R.id.panel_two, 23);
        viewIdMap.put(R.id.panel_three, 24);
        viewIdMap.put(R.id.img_banner, 25);
        viewIdMap.put(R.id.panel_four, 26);
        viewIdMap.put(R.id.line1, 27);
        viewIdMap.put(R.id.line2, 28);
        viewIdMap.put(R.id.img_footer, 29);
        viewIdMap.put(R.id.frame_layout, 30);
        viewIdMap.put(R.id.text_two, 31);
        viewIdMap.put(R.id.img_two, 32);
        viewIdMap.put(R.id.img_three, 33);
        viewIdMap.put(R.id.img_four, 34);
        viewIdMap.put(R.id.main, 35);
    }

    /**
     * Used with a freshly inflated root. mapBindings walks the view tree and returns an array of
     * 36 slots, which the other constructor unpacks by index.
     */
    public HomeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, includedLayouts, viewIdMap));
    }
    /**
     * The 16 passed to the parent is the number of observed field slots. It matches local field
     * ids 0 to 15 used by onFieldChange and by updateRegistration in executeBindings, so adding an
     * observed field means raising it.
     */
    public HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (CardView) bindings[21]
            , (CardView) bindings[26]
            , (View) bindings[22]
            , (FrameLayout) bindings[35]
            , (HorizontalScrollView) bindings[31]
            , (CustomImageView) bindings[25]
            , (LinearLayout) bindings[32]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[11]
            , (View) bindings[27]
            , (View) bindings[28]
            , (VerticalSwipeRefreshLayout) bindings[23]
            , (CustomScrollView) bindings[24]
            , (CustomImageView) bindings[20]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[8]
            , (CustomImageView) bindings[12]
            , (CustomImageView) bindings[29]
            , (CustomFontTextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[30]
            );
        // Bound views get their tag reset to null once their slot has been read. panelThree,
        // panelFour and ctaLayout instead receive fixed string tags, which code reading those
        // views' tags will see.
        this.cardOne.setTag(null);
        this.panelThree.setTag("2");
        this.panelFour.setTag("3");
        // Views kept only by this class are taken from their slots into final fields. A slot
        // holding a view of a different type throws ClassCastException here, so the casts must
        // match the layout.
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.titleText3 = (CustomFontTextView) bindings[13];
        this.titleText3.setTag(null);
        this.ctaLayout = (RelativeLayout) bindings[15];
        this.ctaLayout.setTag("4");
        this.subtitleText = (CustomFontTextView) bindings[16];
        this.subtitleText.setTag(null);
        this.summaryText = (TextView) bindings[18];
        this.summaryText.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.valueText = (CustomFontTextView) bindings[5];
        this.valueText.setTag(null);
        this.detailText = (CustomFontTextView) bindings[9];
        this.detailText.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.titleText.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run last, after every view field above is assigned. It replaces the field's
        // starting value of -1 with the invalidate-all bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any pending field bits are dropped. Nothing is lost, because
     * 0x20000 is part of every mask tested in executeBindings, so the next pass redoes every read
     * and every view write. requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, from the starting -1 and the constructor's 0x20000
     * onward, until executeBindings takes and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it goes to setViewModel. Null passes the cast and clears
     * the model, while any non-HomeViewModel object throws ClassCastException. Every other id
     * returns false, which tells the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before marking bit 0x10000 under the lock. Every mask in
     * executeBindings includes that bit, so the next pass re-reads all sixteen fields and rebuilds
     * the click listeners from the new model. notifyPropertyChanged uses id 2, the same id
     * setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed field fires. localFieldId is the slot that executeBindings gave to
     * updateRegistration, so case n ends by setting bit 1<<n. For example, slot 8 is
     * taskVisibility, so a change there sets 0x100 and the next pass touches only cardOne's
     * visibility. Ids outside 0 to 15 return false, so nothing is rebound.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPrimaryIconChanged((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onCaptionChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onSecondaryIconChanged((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onHeadlineChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSummaryChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onValueChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onVisibilityChanged((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onBadgeIconChanged((ObservableField<Drawable>) object, fieldId);
            case 10 :
                return onFooterTextChanged((ObservableField<String>) object, fieldId);
            case 11 :
                return onNoteChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onBackgroundChanged((ObservableField<Drawable>) object, fieldId);
            case 14 :
                return onSubheadingChanged((ObservableField<String>) object, fieldId);
            case 15 :
                return onDetailTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered for firstMilestoneIcon, and its bit 0x1 leads to imageThree. Only
     * fieldId 0, the whole-value change of an ObservableField, marks it dirty; any other property
     * id returns false without a rebind.
     */
    public final boolean onPrimaryIconChanged(ObservableField<Drawable> viewModelPrimaryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered for rewardThreeText, and its bit 0x2 leads to new text on textFour.
     */
    public final boolean onLabelChanged(ObservableField<String> viewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered for rewardOneText, and its bit 0x4 leads to new text on textTwo.
     */
    public final boolean onSubtitleChanged(ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered for stepsText, and its bit 0x8 leads to new text on titleText.
     */
    public final boolean onCaptionChanged(ObservableField<String> viewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered for secondMilestoneIcon, and its bit 0x10 leads to a new drawable on
     * imageFour.
     */
    public final boolean onSecondaryIconChanged(ObservableField<Drawable> viewModelSecondaryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered for goalTwoText, and its bit 0x20 leads to new text on titleText3.
     */
    public final boolean onHeadlineChanged(ObservableField<String> viewModelHeadline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered for streakText, and its bit 0x40 leads to new text on summaryText.
     */
    public final boolean onSummaryChanged(ObservableField<String> viewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered for awardText, and its bit 0x80 leads to new text on valueText.
     */
    public final boolean onValueChanged(ObservableField<String> viewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is registered for taskVisibility, and its bit 0x100 leads to a new visibility on
     * cardOne.
     */
    public final boolean onVisibilityChanged(ObservableField<Integer> viewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is registered for awardIcon, and its bit 0x200 leads to a new drawable on imageTwo.
     */
    public final boolean onBadgeIconChanged(ObservableField<Drawable> viewModelBadgeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is registered for rewardTwoText, and its bit 0x400 leads to new text on textThree.
     */
    public final boolean onFooterTextChanged(ObservableField<String> viewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is registered for taskTitle, and its bit 0x800 leads to new text on textOne.
     */
    public final boolean onNoteChanged(ObservableField<String> viewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is registered for pointsText, and its bit 0x1000 leads to new text on textFive.
     */
    public final boolean onDescriptionChanged(ObservableField<String> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is registered for awardBadge, and its bit 0x2000 leads to a new background on
     * textOne.
     */
    public final boolean onBackgroundChanged(ObservableField<Drawable> viewModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is registered for goalThreeText, and its bit 0x4000 leads to new text on
     * subtitleText.
     */
    public final boolean onSubheadingChanged(ObservableField<String> viewModelSubheading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is registered for goalOneText, and its bit 0x8000 leads to new text on detailText,
     * the highest of the sixteen field bits.
     */
    public final boolean onDetailTextChanged(ObservableField<String> viewModelDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads every field whose mask matches the taken bits, then
     * writes the views, so each view is written at most once per property per pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A field that changes while the views are
        // being written sets its bit again in the cleared field, so it is handled by the next pass
        // instead of lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model even if setViewModel swaps the reference
        // in the middle.
        HomeViewModel viewModel = this.viewModel;
        // Each value starts as null, or 0 for the visibility. When the model or one of its fields
        // is null, a block that runs therefore writes null or 0 into its view.
        Drawable viewModelFirstMilestoneIconGet = null;
        java.lang.String viewModelRewardThreeTextGet = null;
        java.lang.String viewModelRewardOneTextGet = null;
        FourthClickListener fourthClickListenerViewModel = null;
        ThirdClickListener thirdClickListenerViewModel = null;
        SecondClickListener secondClickListenerViewModel = null;
        ItemClickListener itemClickListenerViewModel = null;
        java.lang.String viewModelStepsTextGet = null;
        Drawable viewModelSecondMilestoneIconGet = null;
        java.lang.String viewModelGoalTwoTextGet = null;
        java.lang.String viewModelStreakTextGet = null;
        java.lang.String viewModelAwardTextGet = null;
        int viewModelTaskVisibilityInt = 0;
        Drawable viewModelAwardIconGet = null;
        java.lang.String viewModelRewardTwoTextGet = null;
        java.lang.String viewModelTaskTitleGet = null;
        java.lang.String viewModelPointsTextGet = null;
        Drawable viewModelAwardBadgeGet = null;
        java.lang.String viewModelGoalThreeTextGet = null;
        java.lang.String viewModelGoalOneTextGet = null;

        // 0x3ffff covers all eighteen bits in use. When none are set, no field is read, and since
        // every write mask below is a subset of it, no view is written either.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each read block tests its own bit together with 0x30000, the model-replaced and
            // invalidate-all bits. After setViewModel, dirtyFlags is 0x10000, and 0x30001 &
            // 0x10000 is nonzero, so this block runs. After only slot 4 fires, dirtyFlags is 0x10,
            // 0x30001 & 0x10 is 0, and the icon is not re-read.
            if ((dirtyFlags & 0x30001L) != 0) {
                        ObservableField<Drawable> viewModelFirstMilestoneIcon = null;
                        if (viewModel != null) {
                            // read viewModel.firstMilestoneIcon
                            viewModelFirstMilestoneIcon = viewModel.firstMilestoneIcon;
                        }
                        // Ties slot 0 to the field just read, so a later set on it reaches
                        // onFieldChange with localFieldId 0. With a null model, null is
                        // registered, so the previous model's field is no longer watched through
                        // this slot.
                        updateRegistration(0, viewModelFirstMilestoneIcon);
                        if (viewModelFirstMilestoneIcon != null) {
                            // read viewModel.firstMilestoneIcon.get()
                            viewModelFirstMilestoneIconGet = viewModelFirstMilestoneIcon.get();
                        }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                        ObservableField<String> viewModelRewardThreeText = null;
                        if (viewModel != null) {
                            // read viewModel.rewardThreeText
                            viewModelRewardThreeText = viewModel.rewardThreeText;
                        }
                        updateRegistration(1, viewModelRewardThreeText);
                        if (viewModelRewardThreeText != null) {
                            // read viewModel.rewardThreeText.get()
                            viewModelRewardThreeTextGet = viewModelRewardThreeText.get();
                        }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                        ObservableField<String> viewModelRewardOneText = null;
                        if (viewModel != null) {
                            // read viewModel.rewardOneText
                            viewModelRewardOneText = viewModel.rewardOneText;
                        }
                        updateRegistration(2, viewModelRewardOneText);
                        if (viewModelRewardOneText != null) {
                            // read viewModel.rewardOneText.get()
                            viewModelRewardOneTextGet = viewModelRewardOneText.get();
                        }
            }
            // Listeners depend only on the model, so they are rebuilt only when bit 16 or 17 is
            // set and the model is non-null. In any other case all four locals stay null, and the
            // write phase below, which does not check the model, clears the click listeners on the
            // views.
            if ((dirtyFlags & 0x30000L) != 0 && viewModel != null) {
                        if (fourthClickListener == null) {
                            fourthClickListener = new FourthClickListener();
                        }
                        // setValue hands back the listener itself here, because this branch runs
                        // only with a non-null model.
                        fourthClickListenerViewModel = fourthClickListener.setValue(viewModel);
                        if (thirdClickListener == null) {
                            thirdClickListener = new ThirdClickListener();
                        }
                        thirdClickListenerViewModel = thirdClickListener.setValue(viewModel);
                        if (secondClickListener == null) {
                            secondClickListener = new SecondClickListener();
                        }
                        secondClickListenerViewModel = secondClickListener.setValue(viewModel);
                        if (itemClickListener == null) {
                            itemClickListener = new ItemClickListener();
                        }
                        itemClickListenerViewModel = itemClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                        ObservableField<String> viewModelStepsText = null;
                        if (viewModel != null) {
                            // read viewModel.stepsText
                            viewModelStepsText = viewModel.stepsText;
                        }
                        updateRegistration(3, viewModelStepsText);
                        if (viewModelStepsText != null) {
                            // read viewModel.stepsText.get()
                            viewModelStepsTextGet = viewModelStepsText.get();
                        }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                        ObservableField<Drawable> viewModelSecondMilestoneIcon = null;
                        if (viewModel != null) {
                            // read viewModel.secondMilestoneIcon
                            viewModelSecondMilestoneIcon = viewModel.secondMilestoneIcon;
                        }
                        updateRegistration(4, viewModelSecondMilestoneIcon);
                        if (viewModelSecondMilestoneIcon != null) {
                            // read viewModel.secondMilestoneIcon.get()
                            viewModelSecondMilestoneIconGet = viewModelSecondMilestoneIcon.get();
                        }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                        ObservableField<String> viewModelGoalTwoText = null;
                        if (viewModel != null) {
                            // read viewModel.goalTwoText
                            viewModelGoalTwoText = viewModel.goalTwoText;
                        }
                        updateRegistration(5, viewModelGoalTwoText);
                        if (viewModelGoalTwoText != null) {
                            // read viewModel.goalTwoText.get()
                            viewModelGoalTwoTextGet = viewModelGoalTwoText.get();
                        }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                        ObservableField<String> viewModelStreakText = null;
                        if (viewModel != null) {
                            // read viewModel.streakText
                            viewModelStreakText = viewModel.streakText;
                        }
                        updateRegistration(6, viewModelStreakText);
                        if (viewModelStreakText != null) {
                            // read viewModel.streakText.get()
                            viewModelStreakTextGet = viewModelStreakText.get();
                        }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                        ObservableField<String> viewModelAwardText = null;
                        if (viewModel != null) {
                            // read viewModel.awardText
                            viewModelAwardText = viewModel.awardText;
                        }
                        updateRegistration(7, viewModelAwardText);
                        if (viewModelAwardText != null) {
                            // read viewModel.awardText.get()
                            viewModelAwardTextGet = viewModelAwardText.get();
                        }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                        ObservableField<Integer> viewModelTaskVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.taskVisibility
                            viewModelTaskVisibility = viewModel.taskVisibility;
                        }
                        updateRegistration(8, viewModelTaskVisibility);
                        // read viewModel.taskVisibility.get()
                        viewModelTaskVisibilityInt = ViewDataBinding.safeUnbox(viewModelTaskVisibility != null ? viewModelTaskVisibility.get() : null);
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                        ObservableField<Drawable> viewModelAwardIcon = null;
                        if (viewModel != null) {
                            // read viewModel.awardIcon
                            viewModelAwardIcon = viewModel.awardIcon;
                        }
                        updateRegistration(9, viewModelAwardIcon);
                        if (viewModelAwardIcon != null) {
                            // read viewModel.awardIcon.get()
                            viewModelAwardIconGet = viewModelAwardIcon.get();
                        }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                        ObservableField<String> viewModelRewardTwoText = null;
                        if (viewModel != null) {
                            // read viewModel.rewardTwoText
                            viewModelRewardTwoText = viewModel.rewardTwoText;
                        }
                        updateRegistration(10, viewModelRewardTwoText);
                        if (viewModelRewardTwoText != null) {
                            // read viewModel.rewardTwoText.get()
                            viewModelRewardTwoTextGet = viewModelRewardTwoText.get();
                        }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                        ObservableField<String> viewModelTaskTitle = null;
                        if (viewModel != null) {
                            // read viewModel.taskTitle
                            viewModelTaskTitle = viewModel.taskTitle;
                        }
                        updateRegistration(11, viewModelTaskTitle);
                        if (viewModelTaskTitle != null) {
                            // read viewModel.taskTitle.get()
                            viewModelTaskTitleGet = viewModelTaskTitle.get();
                        }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                        ObservableField<String> viewModelPointsText = null;
                        if (viewModel != null) {
                            // read viewModel.pointsText
                            viewModelPointsText = viewModel.pointsText;
                        }
                        updateRegistration(12, viewModelPointsText);
                        if (viewModelPointsText != null) {
                            // read viewModel.pointsText.get()
                            viewModelPointsTextGet = viewModelPointsText.get();
                        }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                        ObservableField<Drawable> viewModelAwardBadge = null;
                        if (viewModel != null) {
                            // read viewModel.awardBadge
                            viewModelAwardBadge = viewModel.awardBadge;
                        }
                        updateRegistration(13, viewModelAwardBadge);
                        if (viewModelAwardBadge != null) {
                            // read viewModel.awardBadge.get()
                            viewModelAwardBadgeGet = viewModelAwardBadge.get();
                        }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                        ObservableField<String> viewModelGoalThreeText = null;
                        if (viewModel != null) {
                            // read viewModel.goalThreeText
                            viewModelGoalThreeText = viewModel.goalThreeText;
                        }
                        updateRegistration(14, viewModelGoalThreeText);
                        if (viewModelGoalThreeText != null) {
                            // read viewModel.goalThreeText.get()
                            viewModelGoalThreeTextGet = viewModelGoalThreeText.get();
                        }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                        ObservableField<String> viewModelGoalOneText = null;
                        if (viewModel != null) {
                            // read viewModel.goalOneText
                            viewModelGoalOneText = viewModel.goalOneText;
                        }
                        updateRegistration(15, viewModelGoalOneText);
                        if (viewModelGoalOneText != null) {
                            // read viewModel.goalOneText.get()
                            viewModelGoalOneTextGet = viewModelGoalOneText.get();
                        }
            }
        }

        // Each view is written under the same mask that caused its value to be read. That way a
        // local still at its starting null is only written when its read block ran in this pass.
        if ((dirtyFlags & 0x30100L) != 0) {
            this.cardOne.setVisibility(viewModelTaskVisibilityInt);
        }
        // One ItemClickListener serves panelThree, panelFour and ctaLayout, so taps on any of them
        // reach onProfileClick. actionButton goes to onWithdrawClick, footerLayout to onSignClick
        // and imageOne to onWalkActClick.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.panelThree.setOnClickListener(itemClickListenerViewModel);
            this.panelFour.setOnClickListener(itemClickListenerViewModel);
            this.actionButton.setOnClickListener(secondClickListenerViewModel);
            this.ctaLayout.setOnClickListener(itemClickListenerViewModel);
            this.footerLayout.setOnClickListener(thirdClickListenerViewModel);
            this.imageOne.setOnClickListener(fourthClickListenerViewModel);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so a full rebind with unchanged strings does not reset the views.
            TextViewBindingAdapter.setText(this.titleText3, viewModelGoalTwoTextGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelGoalThreeTextGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelStreakTextGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelAwardTextGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelGoalOneTextGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // ImageViewBindingAdapter.setImageDrawable passes the value to the image view, so a
            // null drawable from a null model or field clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.imageTwo, viewModelAwardIconGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageThree, viewModelFirstMilestoneIconGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageFour, viewModelSecondMilestoneIconGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelStepsTextGet);
        }
        // textOne gets both a background, from slot 13, and its text, from slot 11. The two masks
        // are independent, so either one can change without redoing the other.
        if ((dirtyFlags & 0x32000L) != 0) {
            ViewBindingAdapter.setBackground(this.textOne, viewModelAwardBadgeGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, viewModelTaskTitleGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, viewModelRewardOneTextGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, viewModelRewardTwoTextGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, viewModelRewardThreeTextGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            TextViewBindingAdapter.setText(this.textFive, viewModelPointsTextGet);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setValue on each pass that has a non-null model; onClick calls through this
         * reference.
         */
        public HomeViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on unchanged. The same instance serves panelThree, panelFour
            // and ctaLayout, so arg0 is the only argument that differs between them.
            viewModel.onProfileClick(arg0);
        }

        /**
         * Stores the model either way, but returns null for a null model, so the caller would
         * install no listener instead of this instance.
         */
        public ItemClickListener setValue(HomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setValue during executeBindings; used only when actionButton is tapped.
         */
        public HomeViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped actionButton to the model's onWithdrawClick.
            viewModel.onWithdrawClick(arg0);
        }

        /**
         * Returns this for a non-null model, which is the only case executeBindings calls it with,
         * so actionButton gets this instance.
         */
        public SecondClickListener setValue(HomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setValue during executeBindings; used only when footerLayout is tapped.
         */
        public HomeViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped footerLayout to the model's onSignClick.
            viewModel.onSignClick(arg0);
        }

        /**
         * Stores the model and returns this for a non-null one, or null otherwise, the same rule
         * as the other three listeners.
         */
        public ThirdClickListener setValue(HomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    public static class FourthClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setValue during executeBindings; used only when imageOne is tapped.
         */
        public HomeViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped imageOne to the model's onWalkActClick.
            viewModel.onWalkActClick(arg0);
        }

        /**
         * Stores the model and returns this for a non-null one, or null otherwise; the one
         * instance is kept in fourthClickListener and reused across passes.
         */
        public FourthClickListener setValue(HomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
}
