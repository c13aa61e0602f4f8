/*
 * Abstract holder for a list screen with a back button, a RecyclerView and a title text, plus a
 * bindable AddressListViewModel. A subclass implements setPresenter; setViewModel forwards to it,
 * so both names set the same variable.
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
import app.viewmodel.AddressListViewModel;

/**
 * Generated-style base of the ListPanelBindingBase binding: its views and variables.
 */
public abstract class ListPanelBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @Bindable
    public AddressListViewModel presenter;

    /**
     * Stores the three views found by the subclass in their final fields.
     */
    public ListPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton btnBack,
            RecyclerView recyclerView,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setPresenter(@Nullable AddressListViewModel Presenter);

    /**
     * Alias of setPresenter; nothing else happens here.
     */
    public void setViewModel(@Nullable AddressListViewModel ViewModel) {
        setPresenter(ViewModel);
    }
}
