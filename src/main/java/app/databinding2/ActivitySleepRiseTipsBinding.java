/*
 * Binds the sleep tips layout to a BackButtonHandler2. The constructor resolves six views (the
 * root plus five ids), hands four to the base class, keeps one button and marks the binding dirty.
 * setViewModel, called directly or through setVariable with BR.viewModel, stores the handler and
 * requests a rebind. executeBindings then points both the close button and the slot-5 button at
 * onBackClicked. No fields are observed, so only a new handler or invalidateAll causes a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.BackButtonHandler2;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the activity_sleep_tips layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivitySleepRiseTipsBinding extends CardHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle_view, 4);
        sViewsWithIds.put(R.id.on_back_clicked, 5);
    }
    @NonNull
    public final Button mboundView5;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySleepRiseTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivitySleepRiseTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange is never needed and returns false.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (CustomImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Slot 5 is the button given by on_back_clicked in the id table. It shares onBackClicked
        // with the close button.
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
            // The flags are read and zeroed under the lock so that a setViewModel racing with
            // binding leaves a bit set for one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final BackButtonHandler2 mViewModel = this.mViewModel;
            // A null handler sets both listeners to null, so both buttons stop responding until a
            // handler is set.
            this.closeButton.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClicked);
            this.mboundView5.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClicked);
        }
    }

    @Override
    public void setViewModel(@Nullable BackButtonHandler2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false. A variable that is not a BackButtonHandler2 makes the cast
        // throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BackButtonHandler2) variable);
            return true;
        }
        return false;
    }
}
