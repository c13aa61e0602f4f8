/*
 * Binds one layout's views to a WxLoginViewModel item. Setting the item marks the binding dirty,
 * and executeBindings later copies the item's progressVisibility value into the progress bar's
 * visibility and routes clicks on five views to the item's handler methods. A long of dirty bits
 * records what changed: 0x1 for a field change, 0x2 for a new item and 0x4 for a full invalidate.
 * setItem, onFieldChange and executeBindings guard it with synchronized(this). The
 * progressVisibility field is observed through local slot 0, so its changes trigger a rebind
 * without setting the item again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.WxLoginViewModel;

import com.teldero.wisewalk.view.components.CustomImageView;

import evvitra.cn.game.R;

/**
 * 加载项数据绑定实现类
 * 处理加载项的数据绑定和事件监听
 */
public class LoadingItemBinding extends ItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. mapBindings therefore puts img_icon
        // at index 7 and loading_layout at index 8, the two slots the constructor casts to
        // CustomImageView and LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 7);
        sViewsWithIds.put(R.id.loading_layout, 8);
    }
    
    // 根布局
    @NonNull
    public final RelativeLayout rootLayout;
    // 举报区域布局
    @NonNull
    public final LinearLayout reportLayout;
    // 标题文本
    @NonNull
    public final TextView titleText;
    // 值文本
    @NonNull
    public final TextView valueText;
    // 进度条
    @NonNull
    public final ProgressBar progressBar;
    // 标记绑定时数据是否已更改，以便在数据更改时触发重新绑定
    public long dirtyFlags = -1L;

    public LoadingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-element array, indices 0 to 8. The order of
        // that array decides which cast below each view receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LoadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, slot 0, which executeBindings uses for
        // progressVisibility.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[1]
            , (CustomImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to find each view, now that the view sits in its
        // field.
        this.shareButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportLayout = (LinearLayout) bindings[3];
        this.reportLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // 标记全部失效并请求重新绑定
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 4 instead of OR-ing it in. Bit 0x4 alone passes both masks in
                // executeBindings, because 4 & 0x7 = 4 and 4 & 0x6 = 4, so every view is
                // refreshed.
                dirtyFlags = 4L;
        }
        // Runs after the lock is released and schedules a later executeBindings pass rather than
        // binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a field change that has not been bound yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout. Any other id returns false so the caller
        // knows it was not applied. A value for id 2 that is not a WxLoginViewModel fails the
        // cast.
        if (2 == variableId) {
            setItem((WxLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WxLoginViewModel Item) {
        // The item is stored before bit 0x2 is set, so the next pass reads the new item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 2 changed, then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one that exists, because the local field count is 1. It is the slot
        // that executeBindings registers for progressVisibility.
        switch (localFieldId) {
            case 0 :
                return onCountChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onCountChange(ObservableField<Integer> Count, int fieldId) {
        // ObservableField.set reports fieldId 0. Returning true after setting bit 0x1 makes the
        // base class request a rebind; false means the change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and resets them under the lock. A change that arrives while this pass
        // runs sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults matter. With no item, every listener stays null and the visibility value
        // becomes 0.
        java.lang.Integer countInteger = null;
        CloseClickListener closeClickListenerOnClickViewModelCloseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener shareClickListenerOnClickViewModelShareAndroidViewViewOnClickListener = null;
        WxLoginViewModel itemPtr = this.item;
        LikeClickListener likeClickListenerOnClickViewModelLikeAndroidViewViewOnClickListener = null;
        int countInteger0 = 0;
        RetryClickListener retryClickListenerOnClickViewModelRetryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener reportClickListenerOnClickViewModelReportAndroidViewViewOnClickListener = null;
        ObservableField<Integer> countField = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (itemPtr != null) {
                    // read item.progressVisibility
                    countField = itemPtr.progressVisibility;
                }
            // Moves the slot 0 observer onto the current item's field. With a null field it drops
            // the old registration, so a previous item's field no longer triggers rebinds here.
            updateRegistration(0, countField);


            // The listeners depend only on the item, so they are rebuilt only for bit 0x2 or 0x4.
            // A field-only change of 0x1 gives 0x1 & 0x6 = 0 and skips this block.
            if ((dirtyFlags & 0x6L) != 0) {
                if(itemPtr != null) {
                    // read item::like
                    if (this.likeListener == null) {
                        // Each listener is created once and kept in its field. Later passes only
                        // point it at the current item.
                        this.likeListener = new LikeClickListener();
                    }
                    likeClickListenerOnClickViewModelLikeAndroidViewViewOnClickListener = this.likeListener.setItem(itemPtr);
                    // read item::retry
                    if (this.retryListener == null) {
                        this.retryListener = new RetryClickListener();
                    }
                    retryClickListenerOnClickViewModelRetryAndroidViewViewOnClickListener = this.retryListener.setItem(itemPtr);
                    // read item::share
                    if (this.shareListener == null) {
                        this.shareListener = new ShareClickListener();
                    }
                    shareClickListenerOnClickViewModelShareAndroidViewViewOnClickListener = this.shareListener.setItem(itemPtr);
                    // read item::report
                    if (this.reportListener == null) {
                        this.reportListener = new ReportClickListener();
                    }
                    reportClickListenerOnClickViewModelReportAndroidViewViewOnClickListener = this.reportListener.setItem(itemPtr);
                    // read item::close
                    if (this.closeListener == null) {
                        this.closeListener = new CloseClickListener();
                    }
                    closeClickListenerOnClickViewModelCloseAndroidViewViewOnClickListener = this.closeListener.setItem(itemPtr);
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (countField != null) {
                        // read item.progressVisibility.get()
                        countInteger = countField.get();
                    }

                // safeUnbox turns null into 0. For example, a null item leaves countField null,
                // countInteger becomes null, then 0, and the bar is set to View.VISIBLE.
                countInteger0 = androidx.databinding.ViewDataBinding.safeUnbox(countInteger);
            }
        }
        // With a null item, every listener is null, so setOnClickListener(null) clears clicks on
        // all five views.
        if ((dirtyFlags & 0x6L) != 0) {

            // shareButton calls onBackClick, container calls onWechatLoginClick, reportLayout
            // calls onHelpClick, titleText calls onAgreementClick and valueText calls
            // onContactClick.
            this.shareButton.setOnClickListener(shareClickListenerOnClickViewModelShareAndroidViewViewOnClickListener);
            this.container.setOnClickListener(closeClickListenerOnClickViewModelCloseAndroidViewViewOnClickListener);
            this.reportLayout.setOnClickListener(reportClickListenerOnClickViewModelReportAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(likeClickListenerOnClickViewModelLikeAndroidViewViewOnClickListener);
            this.valueText.setOnClickListener(retryClickListenerOnClickViewModelRetryAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The integer goes straight through as a visibility constant, so progressVisibility is
            // expected to hold View.VISIBLE, INVISIBLE or GONE.
            this.progressBar.setVisibility(countInteger0);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class LikeClickListener implements android.view.View.OnClickListener{
        /**
         * Reassigned on every rebind, so the listener always calls the item it was last given.
         */
        public WxLoginViewModel value;
        /**
         * Returning null for a null value means executeBindings installs no listener, so onClick
         * is never reached with a null value.
         */
        public LikeClickListener setItem(WxLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgreementClick(arg0); 
        }
    }
    /**
     * RetryClickListener, ShareClickListener, ReportClickListener and CloseClickListener follow
     * the same pattern and differ only in the item method they call.
     */
    public static class RetryClickListener implements android.view.View.OnClickListener{
        public WxLoginViewModel value;
        public RetryClickListener setItem(WxLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactClick(arg0); 
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public WxLoginViewModel value;
        public ShareClickListener setItem(WxLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    public static class ReportClickListener implements android.view.View.OnClickListener{
        public WxLoginViewModel value;
        public ReportClickListener setItem(WxLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHelpClick(arg0); 
        }
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        public WxLoginViewModel value;
        public CloseClickListener setItem(WxLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWechatLoginClick(arg0); 
        }
    }
    /**
     * These stay null until the first rebind with a non-null item creates them.
     */
    public RetryClickListener retryListener;
    public ShareClickListener shareListener;
    public LikeClickListener likeListener;
    public ReportClickListener reportListener;
    public CloseClickListener closeListener;
}
