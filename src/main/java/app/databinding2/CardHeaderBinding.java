/*
 * Abstract binding base for a header with a close button, an icon and two text views, plus a
 * bindable BackButtonHandler2 view model. Subclasses map the inflated views into this constructor
 * and implement setViewModel to store the model and refresh the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BackButtonHandler2;
import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class CardHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final CustomImageView iconView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public BackButtonHandler2 mViewModel;

    /**
     * title and subtitleView share a type, so passing them in swapped order still compiles and
     * puts each text in the other's place.
     */
    public CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , CustomImageView iconView
        , TextView title
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.title = title;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations decide which views react to the model, and whether a null model is accepted.
     */
    public abstract void setViewModel(@Nullable BackButtonHandler2 ViewModel);

}
