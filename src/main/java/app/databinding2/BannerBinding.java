/*
 * Abstract holder for the views of a banner ad screen and its BannerAdPresenter. The constructor
 * stores the views it is given, and setPresenter funnels into the abstract setViewModel, so both
 * names reach the same subclass logic.
 */
package app.databinding2;

import android.view.View;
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
import app.viewmodel.BannerAdPresenter;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the BannerBinding binding: its views and variables.
 */
public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final FoxStreamerView foxStreamerView;
    @NonNull
    public final FrameLayout llAdContainer;
    @NonNull
    public final CustomImageView bgIcon;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final CustomImageView butterfly;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final RelativeLayout ad;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ScrollView srlContainer;
    /**
     * This class never assigns it; setViewModel, called directly or through setPresenter, is
     * declared for that.
     */
    @Bindable
    public BannerAdPresenter mViewModel;

    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FoxStreamerView foxStreamerView,
            FrameLayout llAdContainer,
            CustomImageView bgIcon,
            ImageButton closeButton,
            CustomImageView butterfly,
            LinearLayout adContainer,
            RelativeLayout ad,
            ScrollView scrollView,
            TextView titleText) {
        // _localFieldCount is handed to ViewDataBinding unchanged and bounds how many observables
        // a subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.foxStreamerView = foxStreamerView;
        this.llAdContainer = llAdContainer;
        this.bgIcon = bgIcon;
        this.closeButton = closeButton;
        this.butterfly = butterfly;
        this.adContainer = adContainer;
        this.ad = ad;
        this.scrollView = scrollView;
        // srlContainer has no parameter of its own and shares the scrollView instance, so both
        // final fields always refer to the same view.
        this.srlContainer = scrollView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable BannerAdPresenter ViewModel);

    /**
     * Alias for setViewModel, so callers that use the presenter name bind the same variable.
     */
    public void setPresenter(@Nullable BannerAdPresenter Presenter) {
        setViewModel(Presenter);
    }
}
