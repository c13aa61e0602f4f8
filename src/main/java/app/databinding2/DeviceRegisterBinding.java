/*
 * Abstract holder for a tab screen's root layout, its FragmentTabHost with the tab widget and
 * content frames, and a DeviceRegisterPresenter; binding is left to the subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTabHost;
import app.home.DeviceRegisterPresenter;

/**
 * Generated-style base of the DeviceRegisterBinding binding: its views and variables.
 */
public abstract class DeviceRegisterBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout tabEmpty;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final FragmentTabHost tabHost;
    @NonNull
    public final TabWidget tabs;
    /**
     * Not passed in: the constructor sets it to the same RelativeLayout as rootLayout, so the two
     * fields are one view under two names.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * This class never assigns it; the abstract setViewModel is declared for that.
     */
    @Bindable
    public DeviceRegisterPresenter mViewModel;

    public DeviceRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout,
            FrameLayout tabEmpty,
            FrameLayout tabcontent,
            FragmentTabHost tabHost,
            TabWidget tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rootView = rootLayout;
        this.tabEmpty = tabEmpty;
        this.tabcontent = tabcontent;
        this.tabHost = tabHost;
        this.tabs = tabs;
    }

    public abstract void setViewModel(@Nullable DeviceRegisterPresenter ViewModel);
}
