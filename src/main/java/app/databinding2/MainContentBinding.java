/*
 * Declares the typed view fields of a content layout and a bindable HomeViewModel. The views are
 * two cards, four panels, a vertical swipe-refresh layout, a custom scroll view, a horizontal
 * scroll view, six images, seven text views and three dividers. The constructor passes the
 * component, root and field count to ViewDataBinding, then copies each view into its final field.
 * The static bind methods turn an already-inflated view into a binding through the library's bind
 * call and downcast the result. setViewModel is abstract, so applying the view model is left to
 * the implementing subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HomeViewModel;

public abstract class MainContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardOne;
    @NonNull
    public final androidx.cardview.widget.CardView cardTwo;
    /**
     * A plain View, like dividerTop and dividerBottom, so only generic View properties are
     * available through it.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.HorizontalScrollView scrollHorizontal;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageTop;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final android.widget.RelativeLayout panelOne;
    @NonNull
    public final android.widget.RelativeLayout panelTwo;
    @NonNull
    public final android.widget.RelativeLayout panelThree;
    @NonNull
    public final android.widget.RelativeLayout panelFour;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final android.view.View dividerBottom;
    /**
     * Uses the app's VerticalSwipeRefreshLayout rather than the AndroidX SwipeRefreshLayout that
     * RefreshScrollBinding holds.
     */
    @NonNull
    public final com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomScrollView scrollView;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageOne;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageTwo;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageThree;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageFour;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageFive;
    /**
     * Typed as CustomFontTextView, unlike the six plain TextViews that follow.
     */
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomFontTextView titleText;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.TextView textTwo;
    @NonNull
    public final android.widget.TextView textThree;
    @NonNull
    public final android.widget.TextView textFour;
    @NonNull
    public final android.widget.TextView textFive;
    @NonNull
    public final android.widget.TextView textSix;
    // variables
    @Bindable
    public HomeViewModel viewModel;

    /**
     * The arguments arrive in field-declaration order. Callers must keep that order: several share
     * a type (four RelativeLayouts, six TextViews, five CustomImageViews after imageTop), so a
     * swap would still compile but store the wrong view in a field.
     */
    public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardOne
        , androidx.cardview.widget.CardView cardTwo
        , android.view.View divider
        , android.widget.FrameLayout frame
        , android.widget.HorizontalScrollView scrollHorizontal
        , com.teldero.wisewalk.view.components.CustomImageView imageTop
        , android.widget.LinearLayout linearContainer
        , android.widget.RelativeLayout panelOne
        , android.widget.RelativeLayout panelTwo
        , android.widget.RelativeLayout panelThree
        , android.widget.RelativeLayout panelFour
        , android.view.View dividerTop
        , android.view.View dividerBottom
        , com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout refreshLayout
        , com.teldero.wisewalk.view.components.CustomScrollView scrollView
        , com.teldero.wisewalk.view.components.CustomImageView imageOne
        , com.teldero.wisewalk.view.components.CustomImageView imageTwo
        , com.teldero.wisewalk.view.components.CustomImageView imageThree
        , com.teldero.wisewalk.view.components.CustomImageView imageFour
        , com.teldero.wisewalk.view.components.CustomImageView imageFive
        , com.teldero.wisewalk.view.components.CustomFontTextView titleText
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        , android.widget.TextView textFive
        , android.widget.TextView textSix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.divider = divider;
        this.frame = frame;
        this.scrollHorizontal = scrollHorizontal;
        this.imageTop = imageTop;
        this.linearContainer = linearContainer;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.titleText = titleText;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    /**
     * Passes the default DataBindingComponent registered with DataBindingUtil, which is null
     * unless the app has set one.
     */
    public static MainContentBinding bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated, so callers are steered to bind(view), which supplies the default
     * component.
     */
    @Deprecated
    public static MainContentBinding bindWithComponent(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The integer literal is passed to the library's bind as the layout id. The view must come
        // from that layout, and the cast throws ClassCastException if the library returns a
        // binding of another class.
        return (MainContentBinding)bind(bindingComponent, view, 2131493004);
    }

    /**
     * Abstract, so the implementing subclass decides how a new HomeViewModel, or null, reaches the
     * views.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
