package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.TaskDetailViewModel;

/**
 * Binding of the activity_high_task_detail layout: finds its views by id and keeps the variables that its screen sets.
 */
public class TaskDetailBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_focus_holder, 1);
        sViewsWithIds.put(R.id.layout_steps, 2);
        sViewsWithIds.put(R.id.img_task_icon, 3);
        sViewsWithIds.put(R.id.on_next_click, 4);
        sViewsWithIds.put(R.id.on_retry_click, 5);
        sViewsWithIds.put(R.id.on_share_click, 6);
        sViewsWithIds.put(R.id.on_submit_click, 7);
    }
    @NonNull
    public final View viewFocusHolder;
    @NonNull
    public final LinearLayout layoutSteps;
    @NonNull
    public final ImageView imgTaskIcon;
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final Button mboundView6;
    @NonNull
    public final Button mboundView7;
    @Nullable
    public TaskDetailViewModel mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TaskDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewFocusHolder = (View) bindings[1];
        this.layoutSteps = (LinearLayout) bindings[2];
        this.imgTaskIcon = (ImageView) bindings[3];
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.mboundView6 = (Button) bindings[6];
        this.mboundView7 = (Button) bindings[7];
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
            final TaskDetailViewModel mPresenter = this.mPresenter;
            this.mboundView4.setOnClickListener(mPresenter == null ? null : mPresenter::onNextClick);
            this.mboundView5.setOnClickListener(mPresenter == null ? null : mPresenter::onRetryClick);
            this.mboundView6.setOnClickListener(mPresenter == null ? null : mPresenter::onShareClick);
            this.mboundView7.setOnClickListener(mPresenter == null ? null : mPresenter::onSubmitClick);
        }
    }

    public void setPresenter(@Nullable TaskDetailViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
