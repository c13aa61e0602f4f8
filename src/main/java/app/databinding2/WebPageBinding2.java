/*
 * Binds a HomePresenter2 (page info) to a web page screen. It shows eleven ObservableField values
 * as texts, a visibility and a button string, and wires four click listeners that call presenter
 * methods. setPageInfo marks 0x100; a change notification from an observed field reaches
 * onFieldChange and sets that field's own bit. Each of these requests a rebind. executeBindings
 * snapshots and clears mDirtyFlags, re-registers each needed observable under its local id and
 * reads its value, then writes only the views whose masks match. The listener objects are cached
 * in fields and re-pointed at the current presenter on every page-info rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomePresenter2;

import evvitra.cn.game.R;

public class WebPageBinding2 extends WebPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view id -> index in the bindings array
        sViewsWithIds.put(2131296513, 14);
        sViewsWithIds.put(2131297375, 15);
        sViewsWithIds.put(2131297406, 16);
        sViewsWithIds.put(2131297329, 17);
        sViewsWithIds.put(2131297204, 18);
        sViewsWithIds.put(2131297466, 19);
        sViewsWithIds.put(2131297219, 20);
        // The web view sits in the last id slot and is the last argument to the base constructor.
        sViewsWithIds.put(R.id.web_view, 21);
    }
    /**
     * Created lazily in executeBindings and reused across rebinds; only their value field changes.
     */
    public FirstActionListener mFirstActionListener;
    public FourthActionListener mFourthActionListener;
    public SecondActionListener mSecondActionListener;
    public ThirdActionListener mThirdActionListener;
    /**
     * Views with no base-class field. The number in each name is its index in the bindings array,
     * so mboundView22 is bindings[22].
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomFontTextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomFontTextView mboundView9;
    @NonNull
    public final android.widget.TextView mboundView22;
    @NonNull
    public final android.widget.TextView mboundView23;
    @NonNull
    public final android.widget.TextView mboundView24;

    public WebPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots in total: 0 to 13 from tagged views, the eight ids above, 22 for the steps text, 23 and 24 for the quarter and three-quarter goals.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public WebPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 local fields, one per observed ObservableField. Ids 0 to 10 must match the
        // updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[14]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[5]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[6]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[7]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (com.teldero.wisewalk.view.components.CustomWebScrollView) bindings[16]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[8]
            , (com.teldero.wisewalk.view.components.HalfRoundProgress) bindings[19]
            , (com.teldero.wisewalk.view.components.CustomFontTextView) bindings[10]
            , (com.teldero.wisewalk.view.components.CustomFontTextView) bindings[12]
            , (com.teldero.wisewalk.view.components.CustomWebView) bindings[21]
            );
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.closeIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.refreshIcon.setTag(null);
        this.leftPanel.setTag(null);
        // Subclass-only views are read from bindings by index and cast; the cast fails if the
        // layout puts a different view type in that slot.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.teldero.wisewalk.view.components.CustomFontTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (com.teldero.wisewalk.view.components.CustomFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.shareIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // invalidateAll runs last, after every view field is assigned, because the rebind it
        // schedules writes to those views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit; every mask in executeBindings includes it, so
                // every branch runs.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; other ids return false.
        if (2 == variableId) {
            setPageInfo((app.home.HomePresenter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageInfo(@Nullable app.home.HomePresenter2 PageInfo) {
        // 0x100 is also part of every mask, so replacing the presenter re-reads and re-registers
        // all eleven fields and rebuilds the listeners.
        this.pageInfo = PageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 7 set bit 1 << id, giving 0x1 up to 0x80. Ids 8 to 10 set 1 << (id + 2), which
        // skips 0x100 and 0x200 because those are reserved for the presenter and the full rebind.
        // Only whole-object notifications (field id 0) count.
        switch (localFieldId) {
            case 0 :
                return onChangePageInfoHalfGoal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePageInfoGoal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePageInfoHoursVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePageInfoButtonText((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePageInfoMinutes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePageInfoDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePageInfoCalories((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePageInfoHours((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 9 :
            // The shift turns local id 9 into 0x800 (quarter goal) and id 10 into 0x800 << 1 =
            // 0x1000 (three-quarter goal).
            case 10 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x800L << (localFieldId - 9);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Local id 0. Ids 0 to 7 each have a handler of this shape: field id 0 sets the field's bit
     * and returns true, and anything else returns false.
     */
    public final boolean onChangePageInfoHalfGoal(androidx.databinding.ObservableField<java.lang.String> PageInfoHalfGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageInfoGoal(androidx.databinding.ObservableField<java.lang.String> PageInfoGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageInfoHoursVisible(androidx.databinding.ObservableField<java.lang.Integer> PageInfoHoursVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3; its bit 0x8 gates both the read and the back button's text.
     */
    public final boolean onChangePageInfoButtonText(androidx.databinding.ObservableField<java.lang.Integer> PageInfoButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 sets 0x20, not 0x10; minutes, at local id 4, uses 0x10.
     */
    public final boolean onChangePageInfoDistance(androidx.databinding.ObservableField<java.lang.String> PageInfoDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageInfoCalories(androidx.databinding.ObservableField<java.lang.String> PageInfoCalories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageInfoHours(androidx.databinding.ObservableField<java.lang.String> PageInfoHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10; this value feeds the subtitle text.
     */
    public final boolean onChangePageInfoMinutes(androidx.databinding.ObservableField<java.lang.String> PageInfoMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String pageInfoHalfGoalGet = null;
        String pageInfoGoalGet = null;
        int pageInfoHoursVisibleGet = 0;
        int pageInfoButtonTextGet = 0;
        String pageInfoMinutesGet = null;
        String pageInfoDistanceGet = null;
        String pageInfoCaloriesGet = null;
        String pageInfoHoursGet = null;
        FirstActionListener pageInfoOnTipClick = null;
        SecondActionListener pageInfoOnProfileClick = null;
        ThirdActionListener pageInfoOnRefreshClick = null;
        FourthActionListener pageInfoOnRewardClick = null;

        synchronized(this) {
            // Snapshot and clear under the lock, so notifications that arrive during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePresenter2 pageInfo = this.pageInfo;
        // 0x3ff covers bits 0x1 to 0x80 plus 0x100 and 0x200. Steps, the quarter goal and the
        // three-quarter goal (0x400, 0x800, 0x1000) are handled after this block.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                    // With no presenter, updateRegistration(0, null) drops the old observer and
                    // the text is cleared to null.
                    ObservableField<String> pageInfoHalfGoal = pageInfo != null ? pageInfo.halfGoal : null;
                    updateRegistration(0, pageInfoHalfGoal);
                    pageInfoHalfGoalGet = pageInfoHalfGoal != null ? pageInfoHalfGoal.get() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableField<String> pageInfoGoal = pageInfo != null ? pageInfo.goal : null;
                    updateRegistration(1, pageInfoGoal);
                    pageInfoGoalGet = pageInfoGoal != null ? pageInfoGoal.get() : null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableField<Integer> pageInfoHoursVisible = pageInfo != null ? pageInfo.hoursVisible : null;
                    updateRegistration(2, pageInfoHoursVisible);
                    // safeUnbox turns a null Integer into 0, which as a visibility equals
                    // View.VISIBLE, so a missing value shows the view.
                    pageInfoHoursVisibleGet = ViewDataBinding.safeUnbox(pageInfoHoursVisible != null ? pageInfoHoursVisible.get() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableField<Integer> pageInfoButtonText = pageInfo != null ? pageInfo.buttonText : null;
                    updateRegistration(3, pageInfoButtonText);
                    // The unboxed number is later passed to setText(int), which treats it as a
                    // string resource id.
                    pageInfoButtonTextGet = ViewDataBinding.safeUnbox(pageInfoButtonText != null ? pageInfoButtonText.get() : null);
            }
            // Listeners depend only on the presenter, so they are rebuilt only for 0x100 or 0x200.
            // With a null presenter they stay null, and the setOnClickListener calls below then
            // clear the old listeners.
            if ((dirtyFlags & 0x300L) != 0 && pageInfo != null) {
                    FourthActionListener fourthActionListener = mFourthActionListener;
                    if (fourthActionListener == null) {
                        fourthActionListener = new FourthActionListener();
                        mFourthActionListener = fourthActionListener;
                    }
                    // setValue returns the listener itself, or null for a null presenter.
                    pageInfoOnRewardClick = fourthActionListener.setValue(pageInfo);
                    SecondActionListener secondActionListener = mSecondActionListener;
                    if (secondActionListener == null) {
                        secondActionListener = new SecondActionListener();
                        mSecondActionListener = secondActionListener;
                    }
                    pageInfoOnProfileClick = secondActionListener.setValue(pageInfo);
                    ThirdActionListener thirdActionListener = mThirdActionListener;
                    if (thirdActionListener == null) {
                        thirdActionListener = new ThirdActionListener();
                        mThirdActionListener = thirdActionListener;
                    }
                    pageInfoOnRefreshClick = thirdActionListener.setValue(pageInfo);
                    FirstActionListener firstActionListener = mFirstActionListener;
                    if (firstActionListener == null) {
                        firstActionListener = new FirstActionListener();
                        mFirstActionListener = firstActionListener;
                    }
                    pageInfoOnTipClick = firstActionListener.setValue(pageInfo);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<String> pageInfoMinutes = pageInfo != null ? pageInfo.minutes : null;
                    updateRegistration(4, pageInfoMinutes);
                    pageInfoMinutesGet = pageInfoMinutes != null ? pageInfoMinutes.get() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<String> pageInfoDistance = pageInfo != null ? pageInfo.distance : null;
                    updateRegistration(5, pageInfoDistance);
                    pageInfoDistanceGet = pageInfoDistance != null ? pageInfoDistance.get() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<String> pageInfoCalories = pageInfo != null ? pageInfo.calories : null;
                    updateRegistration(6, pageInfoCalories);
                    pageInfoCaloriesGet = pageInfoCalories != null ? pageInfoCalories.get() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableField<String> pageInfoHours = pageInfo != null ? pageInfo.hours : null;
                    updateRegistration(7, pageInfoHours);
                    pageInfoHoursGet = pageInfoHours != null ? pageInfoHours.get() : null;
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The back button, close icon and menu icon share one listener (onTipClick); the
            // refresh icon's listener calls onTaskClick.
            this.titleText.setOnClickListener(pageInfoOnRewardClick);
            this.backButton.setOnClickListener(pageInfoOnTipClick);
            this.closeIcon.setOnClickListener(pageInfoOnTipClick);
            this.menuIcon.setOnClickListener(pageInfoOnTipClick);
            this.refreshIcon.setOnClickListener(pageInfoOnRefreshClick);
            this.shareIcon.setOnClickListener(pageInfoOnProfileClick);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.backButton.setText(pageInfoButtonTextGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Read inline because the steps value feeds only this view; 0x700 is steps (0x400) or
            // presenter/full (0x300).
            ObservableField<String> pageInfoSteps = pageInfo != null ? pageInfo.steps : null;
            updateRegistration(8, pageInfoSteps);
            TextViewBindingAdapter.setText(this.mboundView22, pageInfoSteps != null ? pageInfoSteps.get() : null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, pageInfoHalfGoalGet);
        }
        // 0xb00 is quarter goal (0x800) or 0x300. For example, flags 0x1000 give 0x1000 & 0xb00 =
        // 0, so only the next branch runs.
        if ((dirtyFlags & 0xb00L) != 0) {
            ObservableField<String> pageInfoQuarterGoal = pageInfo != null ? pageInfo.quarterGoal : null;
            updateRegistration(9, pageInfoQuarterGoal);
            TextViewBindingAdapter.setText(this.mboundView23, pageInfoQuarterGoal != null ? pageInfoQuarterGoal.get() : null);
        }
        // 0x1300 is three-quarter goal (0x1000) or 0x300.
        if ((dirtyFlags & 0x1300L) != 0) {
            ObservableField<String> pageInfoThreeQuarterGoal = pageInfo != null ? pageInfo.threeQuarterGoal : null;
            updateRegistration(10, pageInfoThreeQuarterGoal);
            TextViewBindingAdapter.setText(this.mboundView24, pageInfoThreeQuarterGoal != null ? pageInfoThreeQuarterGoal.get() : null);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The value is used directly as a View visibility constant.
            this.mboundView11.setVisibility(pageInfoHoursVisibleGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, pageInfoCaloriesGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, pageInfoGoalGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, pageInfoDistanceGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The hours value is written to titleText; minutes go to subtitleText below.
            TextViewBindingAdapter.setText(this.titleText, pageInfoHoursGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, pageInfoMinutesGet);
        }
    }
    /**
     * Click adapter for onTipClick. Returning null from setValue for a null presenter lets the
     * binding clear the listener, so onClick only runs while a presenter is attached.
     */
    public static class FirstActionListener implements android.view.View.OnClickListener{
        public HomePresenter2 value;
        public FirstActionListener setValue(HomePresenter2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onTipClick(arg0);
        }
    }
    /**
     * Same pattern as FirstActionListener, forwarding to onTaskClick.
     */
    public static class ThirdActionListener implements android.view.View.OnClickListener{
        public HomePresenter2 value;
        public ThirdActionListener setValue(HomePresenter2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onTaskClick(arg0);
        }
    }
    /**
     * Same pattern as FirstActionListener, forwarding to onProfileClick; the binding attaches it
     * to the share icon.
     */
    public static class SecondActionListener implements android.view.View.OnClickListener{
        public HomePresenter2 value;
        public SecondActionListener setValue(HomePresenter2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onProfileClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onRewardClick; the binding attaches it to titleText.
     */
    public static class FourthActionListener implements android.view.View.OnClickListener{
        public HomePresenter2 value;
        public FourthActionListener setValue(HomePresenter2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRewardClick(arg0);
        }
    }
    // one bit per observed page-info field (0x1..0x80, steps 0x400, quarter goal 0x800, three-quarter goal 0x1000), 0x100 for the page info itself, 0x200 for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
