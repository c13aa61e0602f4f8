/*
 * Holds the views of a tab screen built on a FragmentTabHost and its TabWidget, with a draggable
 * floating action button, two tab icons, three panels and two frames. It declares no bindable
 * variable, so it gives typed access to these views and nothing more.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTabHost;

import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.DragFloatActionButton;

/**
 * Has no setters: any data shown in these views must be set directly by the code that owns the
 * binding.
 */
public abstract class TabBarBinding extends ViewDataBinding {
    @NonNull
    public final DragFloatActionButton actionButton;
    @NonNull
    public final CustomImageView tabIconOne;
    @NonNull
    public final CustomImageView tabIconTwo;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout centerPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final FragmentTabHost tabHost;
    @NonNull
    public final TabWidget tabWidget;
    
    /**
     * n goes to ViewDataBinding unchanged; the three RelativeLayouts and the two FrameLayouts
     * share types, so their argument order decides which field holds which view.
     */
    public TabBarBinding(final Object o, final View view, final int n, final DragFloatActionButton actionButton, final CustomImageView tabIconOne, final CustomImageView tabIconTwo, final RelativeLayout leftPanel, final RelativeLayout centerPanel, final RelativeLayout rightPanel, final FrameLayout firstFrame, final FrameLayout secondFrame, final FragmentTabHost tabHost, final TabWidget tabWidget) {
        super(o, view, n);
        this.actionButton = actionButton;
        this.tabIconOne = tabIconOne;
        this.tabIconTwo = tabIconTwo;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.tabHost = tabHost;
        this.tabWidget = tabWidget;
    }
}
