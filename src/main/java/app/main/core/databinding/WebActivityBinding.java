/*
 * Binds the web view screen to a WxLoginPage presenter: the back button calls its onBackClick, and
 * the title text follows its pageTitle observable. The web view itself is passed to the
 * WebLayoutBinding superclass, while the back button and title are kept here. pageTitle is
 * registered under local id 0 on each pass. A change to it comes back through onFieldChange, sets
 * the single dirty bit and triggers a full rebind.
 */
package app.main.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobile.core.databinding.WebLayoutBinding;
import app.viewmodel.WxLoginPage;

import com.teldero.wisewalk.R;

/**
 * Binding of the activity_webview layout: its web view and the login page presenter.
 */
public class WebActivityBinding extends WebLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four slots: root 0, web view 1, back button 2, title 3.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView titleText;
    @Nullable
    public WxLoginPage mPresenter;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public WebActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WebActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of one observable field (pageTitle) and the web view from slot 1 go to the
        // superclass.
        super(bindingComponent, root, 1, (WebView) bindings[1]);
        this.backButton = (ImageButton) bindings[2];
        this.titleText = (TextView) bindings[3];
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
        // Any change, whatever its id, marks all bindings dirty; returning true makes the base
        // class schedule the pass.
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
            final WxLoginPage mPresenter = this.mPresenter;
            this.backButton.setOnClickListener(mPresenter == null ? null : mPresenter::onBackClick);
            // A null presenter registers null under id 0, which drops the earlier presenter's
            // pageTitle listener.
            updateRegistration(0, mPresenter == null ? null : mPresenter.pageTitle);
            if (mPresenter != null) {
                // The title is written only when a presenter exists, so removing the presenter
                // leaves the last title shown.
                this.titleText.setText(mPresenter.pageTitle.get());
            }
        }
    }

    public void setPresenter(@Nullable WxLoginPage Presenter) {
        // The presenter is stored before the bit is set, so the scheduled pass binds this one.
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
