/*
 * Binding for an overlay layout that has a plain View and a FrameLayout. The static helpers attach
 * a binding to an already inflated root, using a fixed layout resource id.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout frame;

    public OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, View overlay, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.frame = frame;
    }

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    public static OverlayBinding bindView(@NonNull View root) {
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverlayBinding bindViewWithComponent(@NonNull View root,
                                                       @Nullable Object bindingComponent) {
        // The cast assumes the root was inflated from that layout.
        return (OverlayBinding)bind(bindingComponent, root, 2131493026);
    }
}
