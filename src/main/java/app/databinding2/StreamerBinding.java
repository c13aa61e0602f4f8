/*
 * Holds a layout's avatar, container, cover image, streamer view and root layout, together with a
 * bindable presenter item that a subclass applies to them. The constructor takes the views in an
 * order different from the field order, so subclasses must pass them in parameter order.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AdPresenter;

public abstract class StreamerBinding extends ViewDataBinding {

    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView avatarView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView coverView;
    @NonNull
    public final com.lechuan.midunovel.view.FoxStreamerView videoView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // variables
        @Bindable
    public AdPresenter mItem;


    /**
     * Parameter order is video view, cover, container, avatar and root; the assignments below
     * match by name, not by position.
     */
    public StreamerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lechuan.midunovel.view.FoxStreamerView videoView
        , com.teldero.wisewalk.view.components.CustomImageView coverView
        , android.widget.FrameLayout container
        , com.teldero.wisewalk.view.components.CustomImageView avatarView
        , android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.container = container;
        this.coverView = coverView;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
    }

    public abstract void setItem(@Nullable AdPresenter Item);

}
