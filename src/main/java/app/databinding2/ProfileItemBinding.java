/*
 * Exposes a profile row's avatar, container and name views, plus two bindable variables: a
 * click-listener presenter and a user item model, which a concrete subclass applies to the views.
 * Both setters accept null.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ads.nav.ViewClickListener;

public abstract class ProfileItemBinding extends ViewDataBinding {

    @NonNull
    public final com.teldero.wisewalk.view.components.CustomRoundAngleImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout containerView;
    @NonNull
    public final android.widget.TextView nameView;
    // variables
        @Bindable
    public ViewClickListener mPresenter;
        /**
         * Last user model given to the subclass; the presenter field above is bindable in the same
         * way.
         */
        @Bindable
    public app.viewmodel.GoodItemViewModel mUser;


    public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teldero.wisewalk.view.components.CustomRoundAngleImageView avatarView
        , android.widget.LinearLayout containerView
        , android.widget.TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.containerView = containerView;
        this.nameView = nameView;
    }

    /**
     * Both setters are left to the subclass, which decides how each variable reaches the views.
     */
    public abstract void setPresenter(@Nullable ViewClickListener Presenter);
    public abstract void setUser(@Nullable app.viewmodel.GoodItemViewModel User);

}
