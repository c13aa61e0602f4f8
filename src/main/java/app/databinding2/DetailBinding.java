/*
 * Keeps the views of a detail screen in step with a ThreeMaoViewModel's observable fields. Each
 * field change or viewModel replacement ORs a bit into mDirtyFlags under the object lock and asks
 * for a rebind. executeBindings later takes and clears those bits in one step, re-reads only the
 * fields whose bits are set, re-registers their slots and writes the values into the matching
 * views. The constructor takes the views out of the array built by mapBindings and ends with
 * invalidateAll, so the first pass binds everything. Five nested listener classes forward clicks
 * to viewModel methods and are attached only while a viewModel is set.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ThreeMaoViewModel;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binds a ThreeMaoViewModel to the detail screen. Bits 0x1 through 0x1000 stand for observable
 * slots 0 to 12, 0x2000 for a replaced viewModel and 0x4000 for a full rebind; 0x7FFF covers all
 * fifteen. Slot 13 (retryVisibility) has 0x8000.
 */
public class DetailBinding extends DetailBindingBase {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. mapBindings stores each view with one of these ids at
        // the listed index, and all of these indexes (20 to 40) lie inside the 41-entry array that
        // the constructor reads back by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_button, 20);
        sViewsWithIds.put(R.id.header_top_start, 21);
        sViewsWithIds.put(R.id.header_top_end, 22);
        sViewsWithIds.put(R.id.header_bottom, 23);
        sViewsWithIds.put(R.id.header_spacer, 24);
        sViewsWithIds.put(R.id.header_score_status, 25);
        sViewsWithIds.put(R.id.header_score_bottom, 26);
        sViewsWithIds.put(R.id.header_score_title, 27);
        sViewsWithIds.put(R.id.header_offers_status, 28);
        sViewsWithIds.put(R.id.header_offers_bottom, 29);
        sViewsWithIds.put(R.id.header_offers_title, 30);
        sViewsWithIds.put(R.id.header_info_status, 31);
        sViewsWithIds.put(R.id.header_info_bottom, 32);
        sViewsWithIds.put(R.id.header_info_title, 33);
        sViewsWithIds.put(R.id.retry_panel, 34);
        sViewsWithIds.put(R.id.retry_top, 35);
        sViewsWithIds.put(R.id.retry_image, 36);
        sViewsWithIds.put(R.id.content_scroll, 37);
        sViewsWithIds.put(R.id.content_list, 38);
        sViewsWithIds.put(R.id.footer_top, 39);
        sViewsWithIds.put(R.id.footer_bottom, 40);
    }
    // views
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CustomImageView iconImage;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final CustomImageView badgeImage;
    @NonNull
    public final TextView labelPrimary;
    @NonNull
    public final TextView labelSecondary;
    @NonNull
    public final TextView labelTertiary;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView rowLayout;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    /**
     * Each listener below is created on the first bind that has a viewModel and is then reused;
     * later binds only point it at the current viewModel.
     */
    public EditClickListener employeeListener;
    public ActionClickListener actionListener;
    public BackClickListener backListener;
    public ShareClickListener shareListener;
    public DeleteClickListener deleteListener;

    /**
     * Builds the 41-entry view array from the inflated root and hands it to the main constructor;
     * 41 covers indexes 0 to 40, the highest being 40 in sViewsWithIds.
     */
    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed to the base class is the number of observable slots, matching cases 0 to
        // 13 in onFieldChange. The remaining arguments are views taken from fixed array indexes
        // and kept by the base class.
        super(bindingComponent, root, 14
            , (ImageButton) bindings[1]
            , (CustomImageView) bindings[25]
            , (CustomImageView) bindings[29]
            , (CustomImageView) bindings[33]
            , (CustomImageView) bindings[21]
            , (CustomImageView) bindings[40]
            , (CustomImageView) bindings[39]
            , (CustomImageView) bindings[26]
            , (CustomImageView) bindings[30]
            , (CustomImageView) bindings[34]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[32]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[22]
            , (RecyclerView) bindings[37]
            , (RecyclerView) bindings[38]
            , (TextView) bindings[27]
            , (TextView) bindings[31]
            , (TextView) bindings[35]
            , (TextView) bindings[20]
            );
        // Each view's tag is cleared once the view has been taken from the array. The casts below
        // depend on the indexes that mapBindings produced for this layout.
        this.shareButton.setTag(null);
        this.retryPanel.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[13];
        this.headerLayout.setTag(null);
        this.iconImage = (CustomImageView) bindings[14];
        this.iconImage.setTag(null);
        this.leftPanel = (LinearLayout) bindings[17];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayout) bindings[18];
        this.rightPanel.setTag(null);
        this.actionButton = (Button) bindings[19];
        this.actionButton.setTag(null);
        this.footerPanel = (LinearLayout) bindings[7];
        this.footerPanel.setTag(null);
        this.badgeImage = (CustomImageView) bindings[8];
        this.badgeImage.setTag(null);
        this.labelPrimary = (TextView) bindings[10];
        this.labelPrimary.setTag(null);
        this.labelSecondary = (TextView) bindings[11];
        this.labelSecondary.setTag(null);
        this.labelTertiary = (TextView) bindings[12];
        this.labelTertiary.setTag(null);
        this.valueText = (TextView) bindings[15];
        this.valueText.setTag(null);
        this.rowLayout = (TextView) bindings[16];
        this.rowLayout.setTag(null);
        this.contentScroll = (ScrollView) bindings[2];
        this.contentScroll.setTag(null);
        this.captionText = (TextView) bindings[4];
        this.captionText.setTag(null);
        this.titleText = (CustomFontTextView) bindings[5];
        this.titleText.setTag(null);
        this.footerText = (TextView) bindings[6];
        this.footerText.setTag(null);
        this.hintText = (TextView) bindings[9];
        this.hintText.setTag(null);
        // setRootTag ties root back to this binding. invalidateAll comes last so that the first
        // pass runs with every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4000 instead of ORing into them. Every apply mask in
     * executeBindings includes 0x4000, and so does the retry mask 0xE000, so no earlier bit needs
     * to survive.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. This includes the 0x8000 retry bit, which lies outside the 0x7FFF
     * read check but still triggers the retry block.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id, so the caller can tell that this layout has no such
     * variable. A non-null value of the wrong type for id 2 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ThreeMaoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new viewModel before marking 0x2000. The next executeBindings therefore reads
     * every field from it and re-points all fourteen slots at the new fields. A null viewModel is
     * accepted and leads to null values in every view and no click listeners.
     */
    @Override
    public void setViewModel(@Nullable ThreeMaoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called with the slot that changed. Slots 0 to 12 delegate to one handler each, while slot 13
     * (retryVisibility) sets its 0x8000 bit inline. Returning false leaves the flags untouched and
     * reports that nothing was marked.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondValue((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCaption((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstLabel((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelVisibility((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSummary((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelValue((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelFirstValue((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelStatusIcon((ObservableField<Drawable>) object, fieldId);
            case 10 :
                return onChangeViewModelBackground((ObservableField<Drawable>) object, fieldId);
            case 11 :
                return onChangeViewModelBadge((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelActionText((ObservableField<String>) object, fieldId);
            case 13 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    // in the change handlers, field id 0 means the whole field changed
    public final boolean onChangeViewModelFirstValue(ObservableField<String> ViewModelFirstValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 7, contentVisibility: 1 << 7 = 0x80.
     */
    public final boolean onChangeViewModelValue(ObservableField<Integer> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 9, statusIcon.
     */
    public final boolean onChangeViewModelStatusIcon(ObservableField<Drawable> ViewModelStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 0, secondValueText.
     */
    public final boolean onChangeViewModelSecondValue(ObservableField<String> ViewModelSecondValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 10, which executeBindings registers with actionIcon.
     */
    public final boolean onChangeViewModelBackground(ObservableField<Drawable> ViewModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 11, which executeBindings registers with secondLabelText.
     */
    public final boolean onChangeViewModelBadge(ObservableField<String> ViewModelBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 1, scoreText.
     */
    public final boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 3, primaryText.
     */
    public final boolean onChangeViewModelCaption(ObservableField<String> ViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 2, loadingVisibility.
     */
    public final boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 12, actionText: 1 << 12 = 0x1000.
     */
    public final boolean onChangeViewModelActionText(ObservableField<String> ViewModelActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 4, firstLabelText.
     */
    public final boolean onChangeViewModelFirstLabel(ObservableField<String> ViewModelFirstLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 6, summaryText.
     */
    public final boolean onChangeViewModelSummary(ObservableField<String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 5, emptyVisibility.
     */
    public final boolean onChangeViewModelVisibility(ObservableField<Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock before touching any view. A change that arrives
     * while views are being written then sets new bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value stays null unless its read block runs. Each apply block uses the same mask as
        // its read block, so null is written only when the viewModel or its field is null.
        String viewModelFirstValueGet = null;
        String viewModelSecondValueGet = null;
        Integer viewModelValueGet = null;
        Integer viewModelVisibilityGet = null;
        Drawable viewModelStatusIconGet = null;
        String viewModelFirstLabelGet = null;
        String viewModelSubtitleGet = null;
        Integer viewModelCountGet = null;
        String viewModelSummaryGet = null;
        String viewModelCaptionGet = null;
        Drawable viewModelActionIconGet = null;
        String viewModelActionTextGet = null;
        String viewModelSecondLabelGet = null;
        // Read once into a local, so the whole pass uses one viewModel even if setViewModel runs
        // meanwhile.
        ThreeMaoViewModel viewModel = this.viewModel;

        // Every inner mask is 0x6000 plus one slot bit. A new viewModel (0x2000) or a full rebind
        // (0x4000) therefore re-reads all thirteen fields, while one field change re-reads only
        // its own. Example: slot 7 fires, mDirtyFlags becomes 0x80, and of the read blocks only
        // 0x6080 matches. The apply step then sets contentScroll from value and leaves every other
        // view alone.
        if ((dirtyFlags & 0x7FFFL) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {

                    // read viewModel.secondValueText
                    ObservableField<String> viewModelSecondValue = null;
                    if (viewModel != null) {
                        viewModelSecondValue = viewModel.secondValueText;
                    }

                    // updateRegistration runs before get(), so the slot listens to the field that
                    // was just read. With a null viewModel the slot is pointed at null.
                    updateRegistration(0, viewModelSecondValue);


                    if (viewModelSecondValue != null) {
                        // read viewModel.secondValueText.get()
                        viewModelSecondValueGet = viewModelSecondValue.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    // read viewModel.scoreText
                    ObservableField<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.scoreText;
                    }

                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.scoreText.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    // read viewModel.loadingVisibility
                    ObservableField<Integer> viewModelCount = null;
                    if (viewModel != null) {
                        viewModelCount = viewModel.loadingVisibility;
                    }

                    updateRegistration(2, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.loadingVisibility.get()
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    // read viewModel.primaryText
                    ObservableField<String> viewModelCaption = null;
                    if (viewModel != null) {
                        viewModelCaption = viewModel.primaryText;
                    }

                    updateRegistration(3, viewModelCaption);


                    if (viewModelCaption != null) {
                        // read viewModel.primaryText.get()
                        viewModelCaptionGet = viewModelCaption.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    // read viewModel.firstLabelText
                    ObservableField<String> viewModelFirstLabel = null;
                    if (viewModel != null) {
                        viewModelFirstLabel = viewModel.firstLabelText;
                    }

                    updateRegistration(4, viewModelFirstLabel);


                    if (viewModelFirstLabel != null) {
                        // read viewModel.firstLabelText.get()
                        viewModelFirstLabelGet = viewModelFirstLabel.get();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    // read viewModel.emptyVisibility
                    ObservableField<Integer> viewModelVisibility = null;
                    if (viewModel != null) {
                        viewModelVisibility = viewModel.emptyVisibility;
                    }

                    updateRegistration(5, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.emptyVisibility.get()
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    // read viewModel.summaryText
                    ObservableField<String> viewModelSummary = null;
                    if (viewModel != null) {
                        viewModelSummary = viewModel.summaryText;
                    }

                    updateRegistration(6, viewModelSummary);


                    if (viewModelSummary != null) {
                        // read viewModel.summaryText.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    // read viewModel.contentVisibility
                    ObservableField<Integer> viewModelValue = null;
                    if (viewModel != null) {
                        viewModelValue = viewModel.contentVisibility;
                    }

                    updateRegistration(7, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.contentVisibility.get()
                        viewModelValueGet = viewModelValue.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    // read viewModel.firstValueText
                    ObservableField<String> viewModelFirstValue = null;
                    if (viewModel != null) {
                        viewModelFirstValue = viewModel.firstValueText;
                    }

                    updateRegistration(8, viewModelFirstValue);


                    if (viewModelFirstValue != null) {
                        // read viewModel.firstValueText.get()
                        viewModelFirstValueGet = viewModelFirstValue.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    // read viewModel.statusIcon
                    ObservableField<Drawable> viewModelStatusIcon = null;
                    if (viewModel != null) {
                        viewModelStatusIcon = viewModel.statusIcon;
                    }

                    updateRegistration(9, viewModelStatusIcon);


                    if (viewModelStatusIcon != null) {
                        // read viewModel.statusIcon.get()
                        viewModelStatusIconGet = viewModelStatusIcon.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    // read viewModel.actionIcon
                    ObservableField<Drawable> viewModelActionIcon = null;
                    if (viewModel != null) {
                        viewModelActionIcon = viewModel.actionIcon;
                    }

                    updateRegistration(10, viewModelActionIcon);


                    if (viewModelActionIcon != null) {
                        // read viewModel.actionIcon.get()
                        viewModelActionIconGet = viewModelActionIcon.get();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    // read viewModel.secondLabelText
                    ObservableField<String> viewModelSecondLabel = null;
                    if (viewModel != null) {
                        viewModelSecondLabel = viewModel.secondLabelText;
                    }

                    updateRegistration(11, viewModelSecondLabel);


                    if (viewModelSecondLabel != null) {
                        // read viewModel.secondLabelText.get()
                        viewModelSecondLabelGet = viewModelSecondLabel.get();
                    }
            }
            // Follows the same pattern as the blocks above: 0x7000 is 0x6000 plus slot 12's bit,
            // 0x1000.
            if ((dirtyFlags & 0x7000L) != 0) {

                    // read viewModel.actionText
                    ObservableField<String> viewModelActionText = null;
                    if (viewModel != null) {
                        viewModelActionText = viewModel.actionText;
                    }

                    updateRegistration(12, viewModelActionText);


                    if (viewModelActionText != null) {
                        // read viewModel.actionText.get()
                        viewModelActionTextGet = viewModelActionText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6000L) != 0) {

            // The listeners depend only on viewModel, so they are reset on 0x2000 or 0x4000 and
            // never on a field change. With a null viewModel each view gets a null listener. The
            // mapping is: shareButton to onBackClick, headerLayout to onRewardClick, rowLayout to
            // onRefreshClick, actionButton to onRetryClick, footerPanel to onInviteClick.
            this.shareButton.setOnClickListener(((viewModel) != (null)) ? ((this.shareListener == null) ? (this.shareListener = new ShareClickListener()) : this.shareListener).withViewModel(viewModel) : null);
            this.headerLayout.setOnClickListener(((viewModel) != (null)) ? ((this.employeeListener == null) ? (this.employeeListener = new EditClickListener()) : this.employeeListener).withViewModel(viewModel) : null);
            this.rowLayout.setOnClickListener(((viewModel) != (null)) ? ((this.backListener == null) ? (this.backListener = new BackClickListener()) : this.backListener).withViewModel(viewModel) : null);
            this.actionButton.setOnClickListener(((viewModel) != (null)) ? ((this.actionListener == null) ? (this.actionListener = new ActionClickListener()) : this.actionListener).withViewModel(viewModel) : null);
            this.footerPanel.setOnClickListener(((viewModel) != (null)) ? ((this.deleteListener == null) ? (this.deleteListener = new DeleteClickListener()) : this.deleteListener).withViewModel(viewModel) : null);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // safeUnbox maps a null Integer to 0, which setVisibility takes as VISIBLE, so a
            // missing viewModel or field leaves the view shown.
            this.contentScroll.setVisibility(ViewDataBinding.safeUnbox(viewModelValueGet));
        }
        // Slot 13 has no read block above, because 0x8000 lies outside 0x7FFF, so this block
        // reads, registers and applies it in one place. 0xE000 covers a retry change, a new
        // viewModel or a full rebind. For example, flags of 0x8000 alone skip every other block
        // and update only retryPanel.
        if ((dirtyFlags & 0xE000L) != 0) {
            ObservableField<Integer> viewModelRetryVisibility = viewModel != null ? viewModel.retryVisibility : null;
            updateRegistration(13, viewModelRetryVisibility);
            this.retryPanel.setVisibility(ViewDataBinding.safeUnbox(viewModelRetryVisibility != null ? viewModelRetryVisibility.get() : null));
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // labelPrimary shows firstLabelText from slot 4.
            TextViewBindingAdapter.setText(this.labelPrimary, viewModelFirstLabelGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // labelSecondary shows secondValueText from slot 0.
            TextViewBindingAdapter.setText(this.labelSecondary, viewModelSecondValueGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // labelTertiary shows secondLabelText from slot 11.
            TextViewBindingAdapter.setText(this.labelTertiary, viewModelSecondLabelGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // iconImage takes actionIcon from slot 10; when the field or viewModel is missing, a
            // null Drawable is passed on and clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelActionIconGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // valueText shows actionText from slot 12.
            TextViewBindingAdapter.setText(this.valueText, viewModelActionTextGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // leftPanel follows loadingVisibility, and rightPanel below follows emptyVisibility.
            // Both use the same null-to-0 unboxing as contentScroll, so they stay visible when
            // there is no value.
            this.leftPanel.setVisibility(ViewDataBinding.safeUnbox(viewModelCountGet));
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.rightPanel.setVisibility(ViewDataBinding.safeUnbox(viewModelVisibilityGet));
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // captionText shows summaryText, titleText shows primaryText and footerText shows
            // scoreText.
            TextViewBindingAdapter.setText(this.captionText, viewModelSummaryGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelCaptionGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // badgeImage takes statusIcon from slot 9.
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, viewModelStatusIconGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // hintText shows firstValueText from slot 8. Each apply block writes a different view,
            // so the order of the blocks does not change the result.
            TextViewBindingAdapter.setText(this.hintText, viewModelFirstValueGet);
        }
    }
    // Listener Stub Implementations
    public static class EditClickListener implements View.OnClickListener{
        public ThreeMaoViewModel viewModel;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * detach the listener; the field is overwritten either way.
         */
        public EditClickListener withViewModel(ThreeMaoViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Needs a non-null viewModel. That holds while the listener is attached, because
            // executeBindings attaches it to headerLayout only for a non-null viewModel.
            this.viewModel.onRewardClick(arg0); 
        }
    }
    public static class ActionClickListener implements View.OnClickListener{
        public ThreeMaoViewModel viewModel;
        public ActionClickListener withViewModel(ThreeMaoViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Attached to actionButton; forwards to onRetryClick.
            this.viewModel.onRetryClick(arg0); 
        }
    }
    public static class BackClickListener implements View.OnClickListener{
        public ThreeMaoViewModel viewModel;
        public BackClickListener withViewModel(ThreeMaoViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Attached to rowLayout; forwards to onRefreshClick.
            this.viewModel.onRefreshClick(arg0); 
        }
    }
    public static class ShareClickListener implements View.OnClickListener{
        public ThreeMaoViewModel viewModel;
        public ShareClickListener withViewModel(ThreeMaoViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Attached to shareButton; forwards to onBackClick.
            this.viewModel.onBackClick(arg0); 
        }
    }
    public static class DeleteClickListener implements View.OnClickListener{
        public ThreeMaoViewModel viewModel;
        public DeleteClickListener withViewModel(ThreeMaoViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Attached to footerPanel; forwards to onInviteClick.
            this.viewModel.onInviteClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
