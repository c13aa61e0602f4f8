/*
 * Holds the views of a layout built around two streamer views and two ad containers, with prev and
 * next buttons, close and menu buttons, three images, header, content and footer panels, side
 * frames and panels, a scroll view and three texts. One bindable BannerAdViewModel2 goes with
 * them. The class only stores the references it is given; a subclass implements setViewModel and
 * connects the model to these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BannerAdViewModel2;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class StreamerLayoutBinding extends ViewDataBinding {
    @Bindable
    public BannerAdViewModel2 viewModel;
    /**
     * Both streamer views are held directly, so callers can drive each one without a view lookup.
     */
    @NonNull
    public final FoxStreamerView streamerView;
    @NonNull
    public final FoxStreamerView fudaiStreamerView;
    @NonNull
    public final Button prevButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final CustomImageView avatarImage;
    @NonNull
    public final CustomImageView backgroundImage;
    @NonNull
    public final CustomImageView logoImage;
    /**
     * Separate LinearLayouts hold ads, one named fudaiAdContainer and one adContainer.
     */
    @NonNull
    public final LinearLayout fudaiAdContainer;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final RelativeLayout contentPanel;
    @NonNull
    public final RelativeLayout footerPanel;
    @NonNull
    public final RelativeLayout headerPanel;
    @NonNull
    public final LinearLayout toolBar;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    
    /**
     * The only entry point for the model; this abstract class stores nothing itself and leaves
     * that to the subclass.
     */
    public abstract void setViewModel(@Nullable final BannerAdViewModel2 p0);
    
    /**
     * All 23 views are positional arguments, so a subclass must pass them in exactly this order;
     * several share a type (five RelativeLayouts, three CustomImageViews, three TextViews), so a
     * wrong order would still compile.
     */
    public StreamerLayoutBinding(final Object o, final View view, final int n, final FoxStreamerView streamerView, final FoxStreamerView fudaiStreamerView, final Button prevButton, final Button nextButton, final FrameLayout leftFrame, final FrameLayout rightFrame, final ImageButton closeButton, final ImageButton menuButton, final CustomImageView avatarImage, final CustomImageView backgroundImage, final CustomImageView logoImage, final LinearLayout fudaiAdContainer, final LinearLayout adContainer, final RelativeLayout contentPanel, final RelativeLayout footerPanel, final RelativeLayout headerPanel, final LinearLayout toolBar, final RelativeLayout leftPanel, final RelativeLayout rightPanel, final ScrollView scrollView, final TextView titleText, final TextView subtitleText, final TextView captionText) {
        super(o, view, n);
        this.streamerView = streamerView;
        this.fudaiStreamerView = fudaiStreamerView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.logoImage = logoImage;
        this.fudaiAdContainer = fudaiAdContainer;
        this.adContainer = adContainer;
        this.contentPanel = contentPanel;
        this.footerPanel = footerPanel;
        this.headerPanel = headerPanel;
        this.toolBar = toolBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
}
