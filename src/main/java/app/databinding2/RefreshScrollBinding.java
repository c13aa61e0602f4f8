/*
 * Declares the views of a refresh-and-scroll layout, holding an AndroidX SwipeRefreshLayout, a
 * plain ScrollView, four custom images and two RelativeLayouts, plus a bindable HomePresenter. The
 * constructor initialises ViewDataBinding and then stores each view. bind and bindWithComponent
 * return the binding for a view already inflated from the refresh_scroll layout, with bind
 * supplying the default component.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomePresenter;

public abstract class RefreshScrollBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View rootView;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageOne;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageTwo;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageThree;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageFour;
    @NonNull
    public final android.widget.RelativeLayout layoutOne;
    @NonNull
    public final android.widget.RelativeLayout layoutTwo;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    // variables
    @Bindable
    public HomePresenter viewModel;

    /**
     * Keep this argument order when calling: the four CustomImageViews and the two RelativeLayouts
     * share types, so a swap would compile but mix up the fields.
     */
    public RefreshScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View rootView
        , com.teldero.wisewalk.view.components.CustomImageView imageOne
        , com.teldero.wisewalk.view.components.CustomImageView imageTwo
        , com.teldero.wisewalk.view.components.CustomImageView imageThree
        , com.teldero.wisewalk.view.components.CustomImageView imageFour
        , android.widget.RelativeLayout layoutOne
        , android.widget.RelativeLayout layoutTwo
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }
    /**
     * Abstract, so the implementing subclass decides how a new HomePresenter, or null, reaches the
     * views.
     */
    public abstract void setViewModel(@Nullable HomePresenter viewModel);

    /**
     * Supplies DataBindingUtil's default component, so callers without a custom component need
     * only the view.
     */
    public static RefreshScrollBinding bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RefreshScrollBinding bindWithComponent(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must come from refresh_scroll. The cast throws ClassCastException
        // if the resulting binding is another class.
        return (RefreshScrollBinding)bind(bindingComponent, view, com.teldero.wisewalk.R.layout.refresh_scroll);
    }
}
