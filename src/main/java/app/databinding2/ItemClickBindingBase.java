/*
 * Abstract holder for a layout with one CustomImageView, actionImage, and a bindable
 * RewardPresenter, whose subclass implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.RewardPresenter;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the ItemClickBindingBase binding: its views and variables.
 */
public abstract class ItemClickBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomImageView actionImage;
    @Bindable
    public RewardPresenter viewModel;

    /**
     * Stores the image view the subclass looked up; the other arguments go straight to
     * ViewDataBinding.
     */
    public ItemClickBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CustomImageView actionImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionImage = actionImage;
    }

    public abstract void setViewModel(@Nullable RewardPresenter ViewModel);
}
