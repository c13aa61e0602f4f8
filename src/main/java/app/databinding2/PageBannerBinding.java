/*
 * Abstract base for a product detail page binding. It holds a streamer view, a banner, back and
 * action buttons, a content frame, a footer row, a scroll view and two text views, together with a
 * bindable ProductDetailViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProductDetailViewModel;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.youth.banner.Banner;

public abstract class PageBannerBinding extends ViewDataBinding {

    // Widgets
    @NonNull
    public final FoxStreamerView streamerView;

    @NonNull
    public final Banner bannerView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout footerLayout;

    // variables
    @Bindable
    public ProductDetailViewModel page;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are stored by parameter position: content1 becomes scrollView, title becomes
     * titleText, and content3 becomes subtitleText. Subclasses must therefore pass the views in
     * exactly this order.
     */
    public PageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, FoxStreamerView streamerView, Banner bannerView, ImageButton backButton, Button actionButton,
            FrameLayout contentFrame, LinearLayout footerLayout,
            ScrollView content1,
            TextView title,
            TextView content3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.streamerView = streamerView;
        this.bannerView = bannerView;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.footerLayout = footerLayout;
        this.scrollView = content1;
        this.titleText = title;
        this.subtitleText = content3;
    }

    /**
     * Left abstract so each layout-specific subclass decides how the page model reaches its views.
     */
    public abstract void setPage(@Nullable ProductDetailViewModel page);
}
