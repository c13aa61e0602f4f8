/*
 * Abstract binding base with no view fields and a bindable AddressClickHandler view model.
 * Subclasses supply setViewModel to store the model and refresh their own views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AddressClickHandler;

public abstract class ItemBindingBase extends ViewDataBinding {

    @Bindable
    public AddressClickHandler mViewModel;

    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    /**
     * Implementations decide how a null handler is treated.
     */
    public abstract void setViewModel(@Nullable AddressClickHandler ViewModel);

}
