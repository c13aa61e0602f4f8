/*
 * Binds a banner-ad layout to a BannerAdPresenter by recording what changed as bits in mDirtyFlags
 * and redrawing only the affected views. setViewModel sets 0x2, a change on the observed title
 * field sets 0x1 through onFieldChange, and invalidateAll sets 0x4. Each of these calls
 * requestRebind, which schedules executeBindings. That pass takes and clears the bits under the
 * object lock, then re-reads the title or re-binds the close listener depending on which masks
 * match.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodel.BannerAdPresenter;

import com.teldero.wisewalk.R;

/**
 * Shows viewModel.title in titleText and routes closeButton clicks to the presenter.
 */
@SuppressWarnings("unchecked")
public class AdBinding extends BannerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 3 to 8. Slots 0 to 2 are the tagged
        // views scrollView, titleText and closeButton, which is why mapBindings is asked for 9
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 3);
        sViewsWithIds.put(R.id.main_layout, 4);
        sViewsWithIds.put(R.id.ad_image, 5);
        sViewsWithIds.put(R.id.loading_layout, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.video_view, 8);
    }
    public OnClickListenerImpl mViewModelClickClosePageAndroidViewViewOnClickListener;

    public AdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which is used for viewModel.title.
        super(bindingComponent, root, 1
            , (com.lechuan.midunovel.view.FoxStreamerView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (com.teldero.wisewalk.view.components.CustomImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks that executeBindings tests (0x7 and 0x6), so the
                // next pass refreshes both the title text and the click listener.
                mDirtyFlags = 0x4L;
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
        // Only variable id 2 is accepted, as the presenter. Any other id returns false so the
        // caller knows this binding did not take it.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((app.viewmodel.BannerAdPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.BannerAdPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the presenter itself as replaced, so the next pass re-reads its title
            // and re-points the close listener at it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Other ids leave the flags alone and report
        // that nothing needs rebinding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelGetNameAndroidX = null;
        app.viewmodel.BannerAdPresenter viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.view.View.OnClickListener viewModelClickClosePageAndroidViewViewOnClickListener = null;

        synchronized(this) {
            // Copying and zeroing in one locked step means a change arriving while views are being
            // set raises fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a title change alone gives dirtyFlags 0x1. Since 0x1 & 0x7 is non-zero, the
        // title is re-read and set; since 0x1 & 0x6 is zero, the close button listener is left
        // untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelName = viewModel.title;
                }
                // Moves the slot-0 observer to the current title field. With no presenter this
                // passes null, so nothing stays observed and titleText is set to null.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.title.get()
                    viewModelGetNameAndroidX = viewModelName.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                if (mViewModelClickClosePageAndroidViewViewOnClickListener == null) {
                    mViewModelClickClosePageAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null presenter, so with no presenter the close
                // button is left without a listener.
                viewModelClickClosePageAndroidViewViewOnClickListener = mViewModelClickClosePageAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.closeButton.setOnClickListener(viewModelClickClosePageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetNameAndroidX);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public BannerAdPresenter value;
        public OnClickListenerImpl setValue(BannerAdPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the presenter's onBackClick with the clicked view.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
