/*
 * Exposes a dialog layout's close, confirm, icon and title views and declares a bindable presenter
 * item that a concrete subclass pushes into those views. The views are fixed at construction,
 * while the item can be replaced later through setItem.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
        @Bindable
    public app.viewmodel.SleepPresenter mItem;


    public DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.Button confirmButton
        , com.teldero.wisewalk.view.components.CustomImageView iconView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * Implemented by the concrete subclass; the parameter is nullable, so a null item must be
     * accepted.
     */
    public abstract void setItem(@Nullable app.viewmodel.SleepPresenter Item);

}
