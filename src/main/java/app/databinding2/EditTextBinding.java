/*
 * Holds a layout's single EditText as a non-null final field for an implementing subclass to
 * supply, passing the component, root and observable-field count straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText editText;

    public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
}
