/*
 * Binds a RewardPresenter to a small item view: its amountText field fills title, and two click
 * listeners forward to onBackClick and onOpenClick. Bit 0x1 marks an amountText change, 0x2 a new
 * viewModel and 0x4 a full rebind. executeBindings takes and clears these bits under the lock and
 * rebinds only what they cover.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.RewardPresenter;

import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;

public class ItemClickBinding extends ItemClickBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, each of the array's four entries (root, actionImage, title, button) is a
     * view that the constructor takes by index.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CustomFontTextView title;
    @NonNull
    public final ImageButton button;
    public SecondClickListener secondListener;
    public FirstClickListener firstListener;

    public ItemClickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (CustomImageView) bindings[1]
            );
        this.actionImage.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (CustomFontTextView) bindings[2];
        this.title.setTag(null);
        this.button = (ImageButton) bindings[3];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4 instead of ORing into the flags. Both masks in executeBindings include 0x4, so this
     * bit alone rebinds the text and both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((RewardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, which matches both 0x7 and 0x6. The next pass re-reads amountText from the new
     * viewModel and resets both listeners; a null viewModel clears the text and detaches both.
     */
    @Override
    public void setViewModel(@Nullable RewardPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which falls inside 0x7 but outside 0x6, so the title is re-read while the
     * listeners are left as they are.
     */
    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // field id 0 means the whole field changed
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
        // The flags are copied and cleared under the lock, so a change made during the pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        RewardPresenter viewModel = this.viewModel;

        // 0x7 covers all three bits, so any change re-reads the text. For example, flags of 0x1
        // run this block and the setText below but skip the listener block.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.amountText
            ObservableField<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.amountText;
            }

            updateRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.amountText.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // actionImage forwards to onBackClick and button forwards to onOpenClick. Each
            // listener is created on the first bind that has a viewModel and is reused afterwards.
            this.actionImage.setOnClickListener(((viewModel) != (null)) ? ((this.secondListener == null) ? (this.secondListener = new SecondClickListener()) : this.secondListener).withViewModel(viewModel) : null);
            this.button.setOnClickListener(((viewModel) != (null)) ? ((this.firstListener == null) ? (this.firstListener = new FirstClickListener()) : this.firstListener).withViewModel(viewModel) : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class SecondClickListener implements View.OnClickListener{
        public RewardPresenter viewModel;
        public SecondClickListener withViewModel(RewardPresenter value) {
            this.viewModel = value;
            // Returns null for a null value, so the result can be handed to setOnClickListener as
            // is.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Needs a non-null viewModel. That holds while the listener is attached, because only
            // a non-null viewModel gets a listener.
            this.viewModel.onBackClick(arg0); 
        }
    }
    public static class FirstClickListener implements View.OnClickListener{
        public RewardPresenter viewModel;
        public FirstClickListener withViewModel(RewardPresenter value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Same rule as the other listener: onOpenClick is reached only while a non-null
            // viewModel is attached.
            this.viewModel.onOpenClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
