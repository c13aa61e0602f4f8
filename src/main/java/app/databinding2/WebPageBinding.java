/*
 * Holds the views of a web page screen: back button, divider, share, refresh, close and menu
 * icons, a top panel and bottom bar, side panels, a swipe-refresh container around a scroll view,
 * a progress icon and half-round progress ring, two texts and a web view. One bindable
 * HomePresenter2 goes with them. The static bind methods attach the binding to an inflated view; a
 * subclass implements setPageInfo.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomePresenter2;

import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.CustomWebScrollView;
import com.teldero.wisewalk.view.components.CustomWebView;
import com.teldero.wisewalk.view.components.HalfRoundProgress;

public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomImageView shareIcon;
    @NonNull
    public final CustomImageView refreshIcon;
    @NonNull
    public final CustomImageView closeIcon;
    @NonNull
    public final CustomImageView menuIcon;
    @NonNull
    public final RelativeLayout topPanel;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    /**
     * The refresh container and the scroll view are separate fields, so each can be driven
     * directly.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final CustomWebScrollView scrollView;
    @NonNull
    public final CustomImageView progressIcon;
    @NonNull
    public final HalfRoundProgress progressRing;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final CustomFontTextView subtitleText;
    @NonNull
    public final CustomWebView webView;
    @Bindable
    public HomePresenter2 pageInfo;
    
    /**
     * Uses the default DataBindingComponent and defers to the two-argument bind.
     */
    public static WebPageBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static WebPageBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The fixed layout id selects the binding that ViewDataBinding builds for the view, and
        // the result is cast to this class.
        return (WebPageBinding)ViewDataBinding.bind(component, view, 2131493024);
    }
    
    /**
     * The abstract class only declares this; a subclass stores the presenter and applies it to the
     * views.
     */
    public abstract void setPageInfo(@Nullable final HomePresenter2 p0);
    
    /**
     * The 17 views are positional, and several share a type (five CustomImageViews, two
     * RelativeLayouts, two CustomFontTextViews), so a subclass must keep this exact order or
     * fields will hold the wrong views.
     */
    public WebPageBinding(final Object o, final View view, final int n, final Button backButton, final View divider, final CustomImageView shareIcon, final CustomImageView refreshIcon, final CustomImageView closeIcon, final CustomImageView menuIcon, final RelativeLayout topPanel, final LinearLayout bottomBar, final RelativeLayout leftPanel, final RelativeLayout rightPanel, final SwipeRefreshLayout swipeRefresh, final CustomWebScrollView scrollView, final CustomImageView progressIcon, final HalfRoundProgress progressRing, final CustomFontTextView titleText, final CustomFontTextView subtitleText, final CustomWebView webView) {
        super(o, view, n);
        this.backButton = backButton;
        this.divider = divider;
        this.shareIcon = shareIcon;
        this.refreshIcon = refreshIcon;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.topPanel = topPanel;
        this.bottomBar = bottomBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.progressIcon = progressIcon;
        this.progressRing = progressRing;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.webView = webView;
    }
}
