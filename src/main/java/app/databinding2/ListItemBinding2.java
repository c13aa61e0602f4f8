/*
 * Binds a list row to a GoodItemViewModel "user" (id 2) and a ViewClickListener "presenter" (id
 * 1). The user's image URL loads into avatarView, and its link, points, sales and price texts fill
 * four text views. The user is observed in slot 0, so a whole-object change notification rereads
 * all five values. Row clicks go through a PositionClickListener into onItemClick, which reads the
 * presenter and user only at click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.PositionClickListener;
import app.viewmodel.GoodItemViewModel;
import app.ads.nav.ViewClickListener;
import com.teldero.wisewalk.view.components.CustomRoundAngleImageView;

public class ListItemBinding2 extends ProfileItemBinding implements PositionClickListener.PositionCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view in this row is found by its binding tag, not by id.
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView captionView;
    /**
     * Created once in the constructor and attached to containerView on a full rebind. The binding
     * itself receives its callbacks.
     */
    @Nullable
    public final android.view.View.OnClickListener mboundView0;

    /**
     * Bits: 0x1 is user changed, 0x2 is presenter changed and 0x4 is rebind everything.
     */
    public long mDirtyFlags = -1;


    public ListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 6 slots, indices 0 to 5.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
}
    public ListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves observable slot 0 for the user. As their use below
        // shows, slots 1, 0 and 4 become the parent's avatarView, containerView and nameView.
        super(bindingComponent, root, 1
            , (CustomRoundAngleImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            );
        this.avatarView.setTag(null);
        this.containerView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.captionView = (TextView) bindings[5];
        this.captionView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Must exist before the first binding pass, which sets it on containerView. The 1 comes
        // back as callbackArg in onItemClick.
        mboundView0 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings (0x5 and 0x4), so every view
                // and the click listener are set on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are handled. Any other id returns false.
        if (1 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (2 == variableId) {
            setUser((GoodItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ViewClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, because the presenter is read only when a
            // click happens. Setting it still requests a pass, which binds nothing new.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable GoodItemViewModel User) {
        // Registering before storing moves observation slot 0 from the old user to the new one. A
        // null user releases the slot.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable, the user registered in setUser.
                return onFieldUser((GoodItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onFieldUser(GoodItemViewModel UserObj, int fieldId) {

        switch (fieldId) {
            // Only field id 0, a change to the whole object, marks the user dirty. Notifications
            // for a single property return false and cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userSalesText = null;
        String userImageUrl = null;
        String userPointsText = null;
        String userLink = null;
        GoodItemViewModel user = this.mUser;
        String userPriceText = null;

        // 0x5 is 0x1 | 0x4: user changed or full rebind. With a null user, all five values stay
        // null, so the texts are cleared and loadImage receives a null URL.
        if ((dirtyFlags & 0x5L) != 0) {


                if (user != null) {
                    // read user.salesText
                    userSalesText = user.getSalesText();
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.pointsText
                    userPointsText = user.getPointsText();
                    // read user.link
                    userLink = user.getLink();
                    // read user.priceText
                    userPriceText = user.getPriceText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The text views receive link, pointsText, salesText and priceText in that order,
            // matching titleView, subtitleView, captionView and nameView.
            GoodItemViewModel.loadImage(this.avatarView, userImageUrl);
            TextViewBindingAdapter.setText(this.titleView, userLink);
            TextViewBindingAdapter.setText(this.subtitleView, userPointsText);
            TextViewBindingAdapter.setText(this.captionView, userSalesText);
            TextViewBindingAdapter.setText(this.nameView, userPriceText);
        }
        // Only a full rebind sets the listener, because mboundView0 never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.containerView.setOnClickListener(mboundView0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg, android.view.View callbackArg_0) {

        // The presenter is read here rather than captured at bind time, so a presenter set after
        // binding still takes effect. While it is null, clicks are ignored.
        ViewClickListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            GoodItemViewModel user = this.mUser;
            // callbackArg, the id given to PositionClickListener, is not used. The clicked view
            // and the current user are passed on instead.
            presenter.onViewClick(callbackArg_0, user);
        }
    }
}
