/*
 * Abstract binding base for a screen with a back button, a RecyclerView and a title, plus a
 * bindable MessageListViewModel. Subclasses map their inflated views into this constructor and
 * implement setViewModel.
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

import app.viewmodel.MessageListViewModel;

public abstract class ListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleView;
    @Bindable
    public MessageListViewModel mViewModel;

    public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , RecyclerView list
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.backButton = backButton;
        this.list = list;
        this.titleView = titleView;
    }

    /**
     * Implementations decide which of the three views react to the model.
     */
    public abstract void setViewModel(@Nullable MessageListViewModel ViewModel);

}
