/*
 * Holds the views of the pager_item_image layout: a RelativeLayout root, a PhotoView and a
 * ProgressBar, passed in by a concrete subclass and kept as final fields. inflate creates the
 * layout through the base class with no parent and casts the resulting binding to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Generated-style base of the PhotoItemBinding binding: its views and variables.
 */
public abstract class PhotoItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final RelativeLayout container;

    public PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout,
            PhotoView photoView,
            ProgressBar loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // container is the same RelativeLayout as rootLayout, so either name reaches the root.
        this.container = rootLayout;
        this.photoView = photoView;
        this.loadingView = loadingView;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is added nowhere and gets no layout
        // params from a parent; the caller must attach it.
        return (PhotoItemBinding) inflateInternal(inflater, R.layout.pager_item_image, null, false, DataBindingUtil.getDefaultComponent());
    }
}
