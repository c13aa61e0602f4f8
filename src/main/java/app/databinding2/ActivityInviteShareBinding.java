/*
 * Wires the five buttons of an invite and share screen to an InviteShareViewModel held in
 * mProfile: close, share to timeline, share to favorites, share to a session, and show. The other
 * thirteen views are mapped by id and passed to ProfileBinding but get no data here. No observable
 * is registered, so only setProfile and invalidateAll trigger a rebind. executeBindings only swaps
 * click listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.InviteShareViewModel;
import com.teldero.wisewalk.view.components.CircleImageView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the activity_invite_share layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityInviteShareBinding extends ProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 are the parent's views and 14 to 18 the buttons held below. mapBindings is
        // asked for 19 slots so that index 18 fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_back, 1);
        sViewsWithIds.put(R.id.image_avatar, 2);
        sViewsWithIds.put(R.id.image_cover, 3);
        sViewsWithIds.put(R.id.circle_avatar, 4);
        sViewsWithIds.put(R.id.image_head, 5);
        sViewsWithIds.put(R.id.image_one, 6);
        sViewsWithIds.put(R.id.image_three, 7);
        sViewsWithIds.put(R.id.icon_two, 8);
        sViewsWithIds.put(R.id.row_one, 9);
        sViewsWithIds.put(R.id.rl_group_three, 10);
        sViewsWithIds.put(R.id.row_two, 11);
        sViewsWithIds.put(R.id.tv_description, 12);
        sViewsWithIds.put(R.id.tv_profile, 13);
        sViewsWithIds.put(R.id.on_close_click, 14);
        sViewsWithIds.put(R.id.on_share_timeline, 15);
        sViewsWithIds.put(R.id.on_share_favorite, 16);
        sViewsWithIds.put(R.id.on_share_session, 17);
        sViewsWithIds.put(R.id.on_show_click, 18);
    }
    @NonNull
    public final Button mboundView14;
    @NonNull
    public final Button mboundView15;
    @NonNull
    public final Button mboundView16;
    @NonNull
    public final Button mboundView17;
    @NonNull
    public final Button mboundView18;
    /**
     * Only bit 0x1 is ever set here, by invalidateAll or setProfile. A value of zero means the
     * listeners already reflect mProfile.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInviteShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ActivityInviteShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because this binding observes nothing.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (CustomImageView) bindings[2]
            , (CustomImageView) bindings[3]
            , (CircleImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (CustomImageView) bindings[6]
            , (CustomImageView) bindings[7]
            , (CustomImageView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView14 = (Button) bindings[14];
        this.mboundView15 = (Button) bindings[15];
        this.mboundView16 = (Button) bindings[16];
        this.mboundView17 = (Button) bindings[17];
        this.mboundView18 = (Button) bindings[18];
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
     * With no registered fields there is nothing to react to, so every change is reported as not
     * handled.
     */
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
        // With a null profile each button's listener is set to null, so the buttons ignore taps
        // until a profile is set again.
        if (dirtyFlags != 0) {
            final InviteShareViewModel mProfile = this.mProfile;
            this.mboundView14.setOnClickListener(mProfile == null ? null : mProfile::onCloseClick);
            this.mboundView15.setOnClickListener(mProfile == null ? null : mProfile::onShareTimeline);
            this.mboundView16.setOnClickListener(mProfile == null ? null : mProfile::onShareFavorite);
            this.mboundView17.setOnClickListener(mProfile == null ? null : mProfile::onShareSession);
            this.mboundView18.setOnClickListener(mProfile == null ? null : mProfile::onShowClick);
        }
    }

    /**
     * Stores the model, marks the binding dirty and asks for a rebind. The listeners change only
     * when that rebind runs, not during this call.
     */
    @Override
    public void setProfile(@Nullable InviteShareViewModel Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so mProfile can be set only through setProfile.
        return false;
    }
}
