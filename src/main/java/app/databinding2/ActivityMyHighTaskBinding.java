/*
 * Holds the views of a tabbed screen: a back button, the root layout, a frame named tooRight, the
 * tab content frame, a FragmentTabHost with its TabWidget, and a title. It declares no variables
 * and no bindings. A subclass maps the views and passes them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTabHost;

/**
 * Generated-style base of the ActivityMyHighTaskBinding binding: its views and variables.
 */
public abstract class ActivityMyHighTaskBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout tooRight;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final FragmentTabHost tabHost;
    @NonNull
    public final TabWidget tabs;
    @NonNull
    public final TextView titleText;

    /**
     * Passes the local field count on to ViewDataBinding and stores each view once. The fields are
     * final, so the set of views is fixed for the life of the binding.
     */
    public ActivityMyHighTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton,
            RelativeLayout rootLayout,
            FrameLayout tooRight,
            FrameLayout tabcontent,
            FragmentTabHost tabHost,
            TabWidget tabs,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.tooRight = tooRight;
        this.tabcontent = tabcontent;
        this.tabHost = tabHost;
        this.tabs = tabs;
        this.titleText = titleText;
    }
}
