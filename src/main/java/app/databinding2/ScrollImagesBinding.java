/*
 * Abstract binding base for a scroll view holding a top and a bottom image. A subclass passes its
 * inflated views to the constructor, and the three public final fields give code direct access to
 * them. No variables or observables are declared at this level.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class ScrollImagesBinding extends ViewDataBinding {

    @NonNull
    public final CustomImageView topImage;
    @NonNull
    public final CustomImageView bottomImage;
    @NonNull
    public final ScrollView scrollView;
    public ScrollImagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomImageView topImage
        , CustomImageView bottomImage
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // These are assigned once and stay fixed for the binding's lifetime, as the fields are
        // final.
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.scrollView = scrollView;
    }

}
