/*
 * Binds one banner item: the image view is loaded through ActBannerViewModel.loadBannerImage with
 * the view model's title string, and a click on the item layout passes that view model to the
 * ItemListener. The view model can be set through setViewModel or through setVariable with
 * BR.viewModel; the listener can only be set through setListener. Each setter sets the one dirty
 * bit and requests a rebind. executeBindings then redraws everything once it sees the bit.
 */
package app.main.core.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.ItemListener;
import app.databinding2.BR;
import app.viewmodel.ActBannerViewModel;
import com.teldero.wisewalk.R;
import me.panpf.sketch.SketchImageView;

/**
 * Binding of the three_mao layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ThreeMaoBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1 of the bindings; slot 0 is the root layout.
        sViewsWithIds.put(R.id.image, 1);
    }
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final SketchImageView mboundView1;
    @Nullable
    public ItemListener mListener;
    @Nullable
    public ActBannerViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ThreeMaoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ThreeMaoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[0];
        this.mboundView1 = (SketchImageView) bindings[1];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final ActBannerViewModel mViewModel = this.mViewModel;
            // With a null view model no load is made, so the image view keeps whatever it showed
            // before.
            if (mViewModel != null) ActBannerViewModel.loadBannerImage(this.mboundView1, mViewModel.getTitle());
            final ItemListener mListener = this.mListener;
            // A click handler is set only when both the listener and the view model are present;
            // otherwise any earlier handler is removed.
            this.itemLayout.setOnClickListener(mListener == null || mViewModel == null ? null : v -> mListener.onItemClick(v, mViewModel));
        }
    }

    public void setListener(@Nullable ItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable ActBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model id is accepted; any other id, including the listener's, returns
        // false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ActBannerViewModel) variable);
            return true;
        }
        return false;
    }
}
