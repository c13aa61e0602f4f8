/*
 * Holds the views of a tabbed screen with a back button, divider, two icons, a header panel, two
 * frames, a FragmentTabHost with its TabWidget, and a TextSwitcher for the title. It has no
 * bindable variable. The static bind methods attach this binding to an already inflated view.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTabHost;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class TextSwitcherTabBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomImageView iconOne;
    @NonNull
    public final CustomImageView iconTwo;
    @NonNull
    public final RelativeLayout headerPanel;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final FragmentTabHost tabHost;
    @NonNull
    public final TabWidget tabWidget;
    @NonNull
    public final TextSwitcher titleSwitcher;
    
    /**
     * The views are stored exactly as passed, so a subclass must keep this argument order.
     */
    public TextSwitcherTabBinding(final Object o, final View view, final int n, final Button backButton, final View divider, final CustomImageView iconOne, final CustomImageView iconTwo, final RelativeLayout headerPanel, final FrameLayout leftFrame, final FrameLayout rightFrame, final FragmentTabHost tabHost, final TabWidget tabWidget, final TextSwitcher titleSwitcher) {
        super(o, view, n);
        this.backButton = backButton;
        this.divider = divider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.headerPanel = headerPanel;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.tabHost = tabHost;
        this.tabWidget = tabWidget;
        this.titleSwitcher = titleSwitcher;
    }
    
    /**
     * Uses the app-wide default DataBindingComponent, then delegates to the two-argument bind.
     */
    public static TextSwitcherTabBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Kept only so a caller can supply its own component; the one-argument form is the usual
     * route.
     */
    @Deprecated
    public static TextSwitcherTabBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The fixed layout id tells ViewDataBinding which binding to build for the view, and the
        // result is cast to this class.
        return (TextSwitcherTabBinding)ViewDataBinding.bind(component, view, 2131493005);
    }
}
