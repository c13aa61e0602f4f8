/*
 * Abstract binding base that exposes a single TextView, which the subclass constructor supplies
 * from its mapped views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    public TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Assigned once, since the field is final.
        this.textView = textView;
    }

}
