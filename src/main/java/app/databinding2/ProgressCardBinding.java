/*
 * Abstract binding base for a card made of two images, a container, a round progress view, a title
 * and a divider. A subclass maps its inflated views into the constructor, and the six public final
 * fields let code update the card directly. No variables or observables are declared at this
 * level.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.RoundProgress;

public abstract class ProgressCardBinding extends ViewDataBinding {

    @NonNull
    public final CustomImageView leftImage;
    @NonNull
    public final CustomImageView rightImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RoundProgress progressView;
    @NonNull
    public final CustomFontTextView titleView;
    /**
     * Typed as plain View, so any view class can fill the divider position.
     */
    @NonNull
    public final View divider;
    public ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomImageView leftImage
        , CustomImageView rightImage
        , LinearLayout container
        , RoundProgress progressView
        , CustomFontTextView titleView
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Each field is assigned once here and never changes afterwards, as all six fields are
        // final.
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.container = container;
        this.progressView = progressView;
        this.titleView = titleView;
        this.divider = divider;
    }

}
