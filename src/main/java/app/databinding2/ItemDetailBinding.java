/*
 * Abstract base for item-detail layouts. It holds six views handed in by a subclass and the
 * bindable TopBarViewModel that the subclass binds them to.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TopBarViewModel;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    // Views
    @NonNull
    public final CustomImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CustomImageView thumbImage;

    // variables
    @Bindable
    public TopBarViewModel item;

    @NonNull
    public final CustomImageView shareImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order: back
     * button, then the cover, thumb and share images, then the title and subtitle text.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton backButton, CustomImageView coverImage, CustomImageView thumbImage, CustomImageView shareImage,
                                TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.shareImage = shareImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations store the model in item and schedule a rebind. ActionItemBinding also sets
     * its dirty bit and reports the property change.
     */
    public abstract void setItem(@Nullable TopBarViewModel item);
}
