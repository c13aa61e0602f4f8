/*
 * Declares the views of a list screen as final fields: an ImageButton, two images, a LinearLayout
 * container, a RecyclerView, and title and subtitle TextViews. Its bindable view model is a
 * CashWithdrawPage. setPresenter is a second name for the view-model setter and forwards straight
 * to the abstract setViewModel, so both routes end in the subclass implementation.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CashWithdrawPage;

public abstract class RecyclerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageOne;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageTwo;
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Only the RecyclerView reference is held here; no adapter or layout manager is attached by
     * this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    // variables
    @Bindable
    public CashWithdrawPage viewModel;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , com.teldero.wisewalk.view.components.CustomImageView imageOne
        , com.teldero.wisewalk.view.components.CustomImageView imageTwo
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(@Nullable CashWithdrawPage viewModel);

    /**
     * Forwards the argument unchanged, including null, so callers get the same behaviour under
     * either name and subclasses override setViewModel alone.
     */
    public void setPresenter(@Nullable CashWithdrawPage presenter) {
        setViewModel(presenter);
    }

}
