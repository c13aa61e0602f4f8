/*
 * Abstract holder for the eight views of an ad item and its BannerAdViewModel. The constructor
 * only stores the views it is given, and a subclass supplies setItem, which is where binding
 * happens.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.BannerAdViewModel;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the AdContainer binding: its views and variables.
 */
public abstract class AdContainer extends ViewDataBinding {

    @NonNull
    public final FoxStreamerView streamerView;
    @NonNull
    public final Button playButton;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageButton playArea;
    @NonNull
    public final CustomImageView coverImage;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleText;
    @Bindable
    public BannerAdViewModel mItem;

    public AdContainer(Object _bindingComponent, View _root, int _localFieldCount,
            FoxStreamerView streamerView,
            Button playButton,
            Button shareButton,
            FrameLayout container,
            ImageButton playArea,
            CustomImageView coverImage,
            LinearLayout root,
            TextView titleText) {
        // _localFieldCount goes straight to ViewDataBinding and sets how many observable fields
        // the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.streamerView = streamerView;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.container = container;
        this.playArea = playArea;
        this.coverImage = coverImage;
        this.root = root;
        this.titleText = titleText;
    }

    /**
     * Abstract, so each concrete binding decides how the item is stored and when a rebind is
     * requested.
     */
    public abstract void setItem(@Nullable BannerAdViewModel Item);
}
