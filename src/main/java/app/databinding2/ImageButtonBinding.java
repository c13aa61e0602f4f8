/*
 * Declares the two views of an image-button layout, an ImageButton and a CustomImageView, as final
 * fields, plus a bindable AwardPresenter view model. The view model is the only non-final member,
 * and subclasses decide how it reaches the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AwardPresenter;

public abstract class ImageButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView image;
    // variables
    @Bindable
    public AwardPresenter viewModel;

    public ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , com.teldero.wisewalk.view.components.CustomImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
    }
    /**
     * Left abstract so each subclass controls how a new presenter is applied; null is allowed by
     * the annotation.
     */
    public abstract void setViewModel(@Nullable AwardPresenter viewModel);

}
