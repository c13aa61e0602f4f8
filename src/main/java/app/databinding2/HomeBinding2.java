/*
 * Binds the profile home screen to a ProfileViewModel held in mPresenter. Thirteen buttons get
 * click handlers, and text, colour, icon and visibility values are copied from nine observable
 * fields. mapBindings locates the views once and they are kept as final fields. setPresenter and a
 * change in any observed field both set the single dirty bit 0x1, so executeBindings always redoes
 * every listener and value in one pass. bind is the entry point for a view that is already
 * inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.viewmodel.ProfileViewModel;
import com.lechuan.midunovel.view.FoxStreamerView;

/**
 * Binding of the home layout: finds its views by id and keeps the variables that its screen sets.
 */
public class HomeBinding2 extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slot numbers must match the casts in
     * the constructor, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.tuia_streamer_view, 5);
        sViewsWithIds.put(R.id.header_view, 6);
        sViewsWithIds.put(R.id.margin_view, 7);
        sViewsWithIds.put(R.id.on_withdraw_click, 8);
        sViewsWithIds.put(R.id.on_login_click, 9);
        sViewsWithIds.put(R.id.on_message_click, 10);
        sViewsWithIds.put(R.id.on_transfer_click, 11);
        sViewsWithIds.put(R.id.on_coupon_click, 12);
        sViewsWithIds.put(R.id.on_bank_card_click, 13);
        sViewsWithIds.put(R.id.on_copy_id_click, 14);
        sViewsWithIds.put(R.id.on_invite_click, 15);
        sViewsWithIds.put(R.id.on_notice_click, 16);
        sViewsWithIds.put(R.id.on_task_click, 17);
        sViewsWithIds.put(R.id.on_recharge_click, 18);
        sViewsWithIds.put(R.id.on_order_click, 19);
        sViewsWithIds.put(R.id.on_about_click, 20);
        sViewsWithIds.put(R.id.nickname_text, 21);
        sViewsWithIds.put(R.id.coin_text, 22);
        sViewsWithIds.put(R.id.money_text, 23);
        sViewsWithIds.put(R.id.status_image, 24);
        sViewsWithIds.put(R.id.mobile_text, 25);
    }
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final FoxStreamerView tuiaStreamerView;
    @NonNull
    public final View headerView;
    @NonNull
    public final View marginView;
    @NonNull
    public final Button mboundView8;
    @NonNull
    public final Button mboundView9;
    @NonNull
    public final Button mboundView10;
    @NonNull
    public final Button mboundView11;
    @NonNull
    public final Button mboundView12;
    @NonNull
    public final Button mboundView13;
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
    @NonNull
    public final Button mboundView19;
    @NonNull
    public final Button mboundView20;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView mobileText;
    /**
     * Null until setPresenter is called. While it is null, the buttons have no listeners and the
     * text views keep whatever the layout gave them.
     */
    @Nullable
    public ProfileViewModel mPresenter;
    /**
     * The constructor's invalidateAll replaces the all-ones start value with 0x1, the only bit
     * used.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public HomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the 25 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, matching updateRegistration ids 0 to 8 in executeBindings.
        // Registering a higher slot would fall outside this count.
        super(bindingComponent, root, 9);
        this.adContainer = (FrameLayout) bindings[1];
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.avatarImage = (ImageView) bindings[3];
        this.iconView = (ImageView) bindings[4];
        this.tuiaStreamerView = (FoxStreamerView) bindings[5];
        this.headerView = (View) bindings[6];
        this.marginView = (View) bindings[7];
        this.mboundView8 = (Button) bindings[8];
        this.mboundView9 = (Button) bindings[9];
        this.mboundView10 = (Button) bindings[10];
        this.mboundView11 = (Button) bindings[11];
        this.mboundView12 = (Button) bindings[12];
        this.mboundView13 = (Button) bindings[13];
        this.mboundView14 = (Button) bindings[14];
        this.mboundView15 = (Button) bindings[15];
        this.mboundView16 = (Button) bindings[16];
        this.mboundView17 = (Button) bindings[17];
        this.mboundView18 = (Button) bindings[18];
        this.mboundView19 = (Button) bindings[19];
        this.mboundView20 = (Button) bindings[20];
        this.nicknameText = (TextView) bindings[21];
        this.coinText = (TextView) bindings[22];
        this.moneyText = (TextView) bindings[23];
        this.statusImage = (ImageView) bindings[24];
        this.mobileText = (TextView) bindings[25];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first binding pass so that the views pick up the presenter once it is set.
        invalidateAll();
    }

    @NonNull
    public static HomeBinding2 bind(@NonNull View view) {
        // Resolves the binding for an inflated view through the default component and the home
        // layout id, then casts the result to this class.
        return (HomeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home);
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
        // Every field of the presenter rebinds the whole screen.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under one lock, so an observable change during the pass
        // sets the bit again and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor, setPresenter and onFieldChange only ever set 0x1, so any nonzero value
        // means a full rebind.
        if (dirtyFlags != 0) {
            final ProfileViewModel mPresenter = this.mPresenter;
            // Method references are bound to the current presenter instance, so replacing the
            // presenter needs this pass to swap every handler.
            this.mboundView8.setOnClickListener(mPresenter == null ? null : mPresenter::onWithdrawClick);
            this.mboundView9.setOnClickListener(mPresenter == null ? null : mPresenter::onLoginClick);
            this.mboundView10.setOnClickListener(mPresenter == null ? null : mPresenter::onMessageClick);
            this.mboundView11.setOnClickListener(mPresenter == null ? null : mPresenter::onTransferClick);
            this.mboundView12.setOnClickListener(mPresenter == null ? null : mPresenter::onCouponClick);
            this.mboundView13.setOnClickListener(mPresenter == null ? null : mPresenter::onBankCardClick);
            this.mboundView14.setOnClickListener(mPresenter == null ? null : mPresenter::onCopyIdClick);
            this.mboundView15.setOnClickListener(mPresenter == null ? null : mPresenter::onInviteClick);
            this.mboundView16.setOnClickListener(mPresenter == null ? null : mPresenter::onNoticeClick);
            this.mboundView17.setOnClickListener(mPresenter == null ? null : mPresenter::onTaskClick);
            this.mboundView18.setOnClickListener(mPresenter == null ? null : mPresenter::onRechargeClick);
            this.mboundView19.setOnClickListener(mPresenter == null ? null : mPresenter::onOrderClick);
            this.mboundView20.setOnClickListener(mPresenter == null ? null : mPresenter::onAboutClick);
            // Each call replaces whatever was registered in its slot. With a new presenter or
            // none, the old fields stop triggering onFieldChange.
            updateRegistration(0, mPresenter == null ? null : mPresenter.nickname);
            updateRegistration(1, mPresenter == null ? null : mPresenter.balance);
            updateRegistration(2, mPresenter == null ? null : mPresenter.balanceText);
            updateRegistration(3, mPresenter == null ? null : mPresenter.balanceColor);
            updateRegistration(4, mPresenter == null ? null : mPresenter.statusIcon);
            updateRegistration(5, mPresenter == null ? null : mPresenter.mobile);
            updateRegistration(6, mPresenter == null ? null : mPresenter.accountVisibility);
            updateRegistration(7, mPresenter == null ? null : mPresenter.bankVisibility);
            updateRegistration(8, mPresenter == null ? null : mPresenter.helpVisibility);
            // With no presenter, the registrations are cleared but the views keep their last
            // values.
            if (mPresenter != null) {
                this.nicknameText.setText(mPresenter.nickname.get());
                this.coinText.setText(mPresenter.balance.get());
                this.coinText.setTextColor(mPresenter.balanceColor.get());
                this.moneyText.setText(mPresenter.balanceText.get());
                this.statusImage.setImageDrawable(mPresenter.statusIcon.get());
                this.mobileText.setText(mPresenter.mobile.get());
                // safeUnbox maps a null Integer to 0, View.VISIBLE, so unset visibility fields
                // leave the copy-id, bank-card and about buttons shown.
                this.mboundView14.setVisibility(safeUnbox(mPresenter.accountVisibility.get()));
                this.mboundView13.setVisibility(safeUnbox(mPresenter.bankVisibility.get()));
                this.mboundView20.setVisibility(safeUnbox(mPresenter.helpVisibility.get()));
            }
        }
    }

    /**
     * setVariable rejects every id, so this is the only way to supply the presenter. Each call
     * forces a full rebind, even with the same instance.
     */
    public void setPresenter(@Nullable ProfileViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic variable setting never reaches mPresenter.
        return false;
    }
}
