/*
 * Binds the person_info layout to a WeChatLoginPresenter. setPresenter stores the presenter and
 * schedules a rebind. executeBindings then wires the back, phone-bind and WeChat-bind click
 * handlers, registers the three text observables under ids 0 to 2 and copies them into the two
 * buttons and the nickname view. setVariable accepts no id, so the presenter can only be supplied
 * through setPresenter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.WeChatLoginPresenter;

/**
 * Binding of the person_info layout: finds its views by id and keeps the variables that its screen sets.
 */
public class PersonDataBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.on_phone_bind_click, 2);
        sViewsWithIds.put(R.id.on_we_chat_bind_click, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.nickname_text, 5);
    }
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView nicknameText;
    @Nullable
    public WeChatLoginPresenter mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PersonDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PersonDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 3);
        this.ivAvatar = (ImageView) bindings[1];
        this.mboundView2 = (Button) bindings[2];
        this.mboundView3 = (Button) bindings[3];
        this.backButton = (ImageButton) bindings[4];
        this.nicknameText = (TextView) bindings[5];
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
        // Each text changes the view that shows it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset together under the lock, so a change reported during
            // the pass sets the bit again and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final WeChatLoginPresenter mPresenter = this.mPresenter;
            // A null presenter clears all three click listeners.
            this.backButton.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            this.mboundView2.setOnClickListener(mPresenter == null ? null : mPresenter::onPhoneBindClick);
            this.mboundView3.setOnClickListener(mPresenter == null ? null : mPresenter::onWeChatBindClick);
            // With no presenter the observables are neither registered nor read, so the texts stay
            // as they were.
            if (mPresenter != null) {
                updateRegistration(0, mPresenter.phoneBindText);
                updateRegistration(1, mPresenter.wechatBindText);
                updateRegistration(2, mPresenter.nickname);
                // Texts are read after registration, so a change arriving between the two still
                // marks the binding dirty and triggers another pass.
                this.mboundView2.setText(mPresenter.phoneBindText.get());
                this.mboundView3.setText(mPresenter.wechatBindText.get());
                this.nicknameText.setText(mPresenter.nickname.get());
            }
        }
    }

    /**
     * The dirty bit is shared with field changes, so setting the presenter redoes listeners,
     * registrations and texts together.
     */
    public void setPresenter(@Nullable WeChatLoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id, including the presenter's, returns false and changes nothing; callers must use
        // setPresenter.
        return false;
    }
}
