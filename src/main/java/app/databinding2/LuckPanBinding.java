/*
 * Abstract data-binding base for a roulette-style layout: a streamer view, a close button, a frame
 * container, two icons, a button container, the LuckPan wheel and one label. A concrete subclass
 * supplies every view reference once through the constructor. A bindable RouletteViewModel is
 * stored, and subclasses decide how a model reaches the views by implementing setLuckPanModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RouletteViewModel;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.LuckPan;

public abstract class LuckPanBinding extends ViewDataBinding {
    @NonNull
    public final FoxStreamerView mStreamerView;
    @NonNull
    public final ImageButton mCloseButton;
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final CustomImageView mIconLeft;
    @NonNull
    public final CustomImageView mIconRight;
    @NonNull
    public final LinearLayout mButtonContainer;
    @NonNull
    public final LuckPan mLuckPan;
    @NonNull
    public final TextView mLabel;
    @Bindable
    public RouletteViewModel mViewModel;

    public LuckPanBinding(Object bindingComponent, View root, int localFieldCount
        , FoxStreamerView streamerView
        , ImageButton closeButton
        , FrameLayout container
        , CustomImageView iconLeft
        , CustomImageView iconRight
        , LinearLayout buttonContainer
        , LuckPan luckPan
        , TextView label
    ) {
        // ViewDataBinding sizes its observer table from localFieldCount. The final view fields can
        // only be assigned here.
        super(bindingComponent, root, localFieldCount);
        this.mStreamerView = streamerView;
        this.mCloseButton = closeButton;
        this.mContainer = container;
        this.mIconLeft = iconLeft;
        this.mIconRight = iconRight;
        this.mButtonContainer = buttonContainer;
        this.mLuckPan = luckPan;
        this.mLabel = label;
    }

    /**
     * Subclasses implement this to accept the model, null included.
     */
    public abstract void setLuckPanModel(@Nullable RouletteViewModel luckPanModel);

}
