/*
 * Ties the streamer_feed views to a GoodsListController. The constructor finds views by id, passes
 * eight of them to the parent type, keeps a button and a progress bar itself, and queues a first
 * bind. setViewModel, or a change in either watched visibility field, sets the one dirty bit.
 * executeBindings then wires the back and refresh clicks and copies both visibilities onto the
 * progress bar and the empty image.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.viewmodel.GoodsListController;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the streamer_feed layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityWelfareBinding extends StreamerFeedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * ten ids need 11 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.streamer_view, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.empty_image, 4);
        sViewsWithIds.put(R.id.feed_list, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.tip_switcher, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.on_refresh_click, 9);
        sViewsWithIds.put(R.id.loading_bar, 10);
    }
    @NonNull
    public final Button mboundView9;
    @NonNull
    public final ProgressBar mboundView10;
    /**
     * All bits are set, so the binding counts as pending until the constructor's invalidateAll
     * leaves just bit 0, the only bit used afterwards.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWelfareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityWelfareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch: slot 0 for
        // loadingVisibility and slot 1 for emptyVisibility, as registered in executeBindings.
        super(bindingComponent, root, 2
            , (FoxStreamerView) bindings[1]
            , (ImageButton) bindings[2]
            , (FrameLayout) bindings[3]
            , (CustomImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[6]
            , (TextSwitcher) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView9 = (Button) bindings[9];
        this.mboundView10 = (ProgressBar) bindings[10];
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // The same bit is set whichever field changed, so any change redoes the whole binding;
            // returning true asks the base class to rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under one lock means a change that arrives during binding
        // sets the bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final GoodsListController viewModel = this.viewModel;
            // With a null controller both click listeners are removed and both registrations
            // dropped, but the two views keep whatever visibility they last had.
            this.backButton.setOnClickListener(viewModel == null ? null : viewModel::onBackClick);
            this.mboundView9.setOnClickListener(viewModel == null ? null : viewModel::onRefreshClick);
            updateRegistration(0, viewModel == null ? null : viewModel.loadingVisibility);
            updateRegistration(1, viewModel == null ? null : viewModel.emptyVisibility);
            if (viewModel != null) {
                // safeUnbox turns a null value into 0, which is View.VISIBLE, so an unset field
                // shows the progress bar.
                this.mboundView10.setVisibility(safeUnbox(viewModel.loadingVisibility.get()));
                this.emptyImage.setVisibility(safeUnbox(viewModel.emptyVisibility.get()));
            }
        }
    }

    @Override
    public void setViewModel(@Nullable GoodsListController ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id (2 in BR) is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((GoodsListController) variable);
            return true;
        }
        return false;
    }
}
