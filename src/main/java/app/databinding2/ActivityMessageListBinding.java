/*
 * Binds a message list screen to a MessageListViewModel. It sets listeners on a back button and a
 * retry button, and drives the visibility of a loading bar, an empty text and the retry button
 * from the model's observables. The list and title are only mapped and handed to
 * ListHeaderBinding. setViewModel and changes in the three registered observables set the same
 * bit. executeBindings then reapplies listeners and visibilities together.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.MessageListViewModel;

/**
 * Binding of the list_header layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityMessageListBinding extends ListHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 3 go to the parent, and 4 to 6 are the retry button, loading
        // bar and empty text held here, so 7 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.on_retry_click, 4);
        sViewsWithIds.put(R.id.loading_bar, 5);
        sViewsWithIds.put(R.id.empty_text, 6);
    }
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final ProgressBar mboundView5;
    @NonNull
    public final TextView mboundView6;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMessageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityMessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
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

    /**
     * A change in any of the three observed visibilities sets the same bit setViewModel uses, so
     * one rebind applies all three together.
     */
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final MessageListViewModel mViewModel = this.mViewModel;
            this.backButton.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClick);
            this.mboundView4.setOnClickListener(mViewModel == null ? null : mViewModel::onRetryClick);
            // Ids 0 to 2 must stay below the local field count of 3 given to the parent
            // constructor.
            updateRegistration(0, mViewModel == null ? null : mViewModel.loadingVisibility);
            updateRegistration(1, mViewModel == null ? null : mViewModel.emptyVisibility);
            updateRegistration(2, mViewModel == null ? null : mViewModel.placeholderVisibility);
            // With a null model the three views keep their last visibility; only the listeners are
            // cleared.
            if (mViewModel != null) {
                // A null Integer unboxes to 0, View.VISIBLE, so the loading bar shows until the
                // model holds a value.
                this.mboundView5.setVisibility(safeUnbox(mViewModel.loadingVisibility.get()));
                this.mboundView6.setVisibility(safeUnbox(mViewModel.emptyVisibility.get()));
                // the placeholder stands for a first load that failed, where retry is offered
                this.mboundView4.setVisibility(safeUnbox(mViewModel.placeholderVisibility.get()));
            }
        }
    }

    @Override
    public void setViewModel(@Nullable MessageListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts BR.viewModel and routes it through setViewModel, so the dirty bit and rebind
        // request happen too. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((MessageListViewModel) variable);
            return true;
        }
        return false;
    }
}
