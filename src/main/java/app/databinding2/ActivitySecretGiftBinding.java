/*
 * Binds the draft layout's back and next buttons to an AnimatedPagePresenter. The constructor
 * resolves six views (the root plus five ids), hands four to the base class, keeps the next button
 * and marks the binding dirty. setItem stores the presenter and requests a rebind, and
 * executeBindings points both click listeners at it. No fields are observed, so nothing else
 * triggers a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.AnimatedPagePresenter;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the draft layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivitySecretGiftBinding extends ToolbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_left, 1);
        sViewsWithIds.put(R.id.right_button, 2);
        sViewsWithIds.put(R.id.image_left, 3);
        sViewsWithIds.put(R.id.image_right, 4);
        sViewsWithIds.put(R.id.on_next_click, 5);
    }
    @NonNull
    public final Button mboundView5;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySecretGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivitySecretGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            );
        this.mboundView5 = (Button) bindings[5];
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
            // The bits are read and cleared together under the lock, so a setItem that arrives
            // during binding leaves a bit set and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final AnimatedPagePresenter mItem = this.mItem;
            // A null presenter clears both listeners, so the buttons do nothing until setItem
            // supplies a value. Each pass builds new listener objects from the method references.
            this.buttonLeft.setOnClickListener(mItem == null ? null : mItem::onBackClick);
            this.mboundView5.setOnClickListener(mItem == null ? null : mItem::onNextClick);
        }
    }

    @Override
    public void setItem(@Nullable AnimatedPagePresenter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, so setItem is the only shown way to set the presenter.
        return false;
    }
}
