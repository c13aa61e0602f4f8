/*
 * Binds a layout that holds a custom image view and a title text, and offers static factories that
 * inflate that layout and return the typed binding. The three-argument inflate passes the
 * library's default binding component to the four-argument one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {

    @NonNull
    public final com.teldero.wisewalk.view.components.CustomImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;


    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teldero.wisewalk.view.components.CustomImageView imageView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers need not supply a component, because the app-wide default is used; the result is
        // the binding for the fixed layout resource used below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding, and the cast assumes that
        // this resource is the layout of this class. When attachToRoot is true the new view is
        // added to root.
        return (ImageItemBinding)inflateInternal(inflater, 2131493276, root, attachToRoot, component);
    }
}
