/*
 * Holds final references to a bar layout's message text, its two buttons and its root layout, so
 * callers reach these views directly instead of looking them up by id.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button leftButton;
    @NonNull
    public final android.widget.TextView messageView;
    @NonNull
    public final android.widget.Button rightButton;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;


    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button leftButton
        , android.widget.TextView messageView
        , android.widget.Button rightButton
        , android.widget.RelativeLayout rootLayout
    ) {
        // The parent must be built first; it takes the binding component, the root view and the
        // number of observable slots a subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.messageView = messageView;
        this.rightButton = rightButton;
        this.rootLayout = rootLayout;
    }

}
