/*
 * Abstract base for a list-screen binding that exposes a back button, a RecyclerView and a title,
 * plus a bindable OrderListViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.OrderListViewModel;

public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public OrderListViewModel model;

    @NonNull
    public final TextView titleText;

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Declared abstract so the layout-specific subclass decides how a new model reaches its views.
     */
    public abstract void setModel(@Nullable OrderListViewModel model);
}
