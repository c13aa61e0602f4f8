/*
 * Binds a card that shows one ActivityItemViewModel: a title text, an icon loaded into a
 * SketchImageView, and a click on the container that goes to a CardClickListener. setHeader and
 * setFooter store into fields inherited from SketchPanelBinding, set the one dirty bit and ask for
 * a rebind. executeBindings then copies the title and icon and sets the click.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.CardClickListener;
import app.viewmodel.ActivityItemViewModel;
import me.panpf.sketch.SketchImageView;

/**
 * Binding of the sketch_panel layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ItemIconActNineBinding extends SketchPanelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the image has an id entry. Slot 0 is the root and slot 3 the title text, so the
        // array has 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sketch_image, 1);
    }
    /**
     * One bit for header and footer together; it starts all-ones until invalidateAll narrows it to
     * 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final TextView mboundView3;

    public ItemIconActNineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemIconActNineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SketchImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.mboundView3 = (TextView) bindings[3];
        // The title view's tag is cleared after lookup, as the root's is on the next line.
        this.mboundView3.setTag(null);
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
        // The check reads the inherited header field. With no header nothing is written, so the
        // title, icon and click keep their last values even though the flags were cleared.
        if (dirtyFlags != 0 && header != null) {
            final ActivityItemViewModel header = this.header;
            final CardClickListener footer = this.footer;
            this.mboundView3.setText(header.getTitle());
            // The static helper loads the icon from the activity's image URL into the sketch image
            // view.
            ActivityItemViewModel.loadIconImage(this.sketchImage, header.getActivity().getImgUrl());
            // A null footer leaves the container with no listener. Otherwise the lambda keeps the
            // header captured in this pass.
            this.container.setOnClickListener(footer == null ? null : v -> footer.onCardClick(v, header));
        }
    }

    @Override
    public void setFooter(@Nullable CardClickListener Footer) {
        this.footer = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHeader(@Nullable ActivityItemViewModel Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id: header and footer can be set only through their setters.
        return false;
    }
}
