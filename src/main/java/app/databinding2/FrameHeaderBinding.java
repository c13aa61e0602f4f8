/*
 * Abstract base for a layout binding that exposes a back button, a content frame and a title text
 * view. A subclass locates those views and passes them to this constructor, together with its
 * count of observed local fields, and the constructor stores them unchanged.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleText;

    public FrameHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, FrameLayout contentFrame, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }
}
