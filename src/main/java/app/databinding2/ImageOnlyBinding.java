/*
 * Abstract binding base that exposes a single CustomImageView, supplied by the subclass
 * constructor from its mapped views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    @NonNull
    public final CustomImageView imageView;
    public ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // The library base stores the binding component, root and field count before this
        // assignment.
        this.imageView = imageView;
    }

}
