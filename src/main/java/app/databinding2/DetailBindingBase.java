/*
 * Abstract holder for the views of a detail screen built around a ThreeMaoViewModel. It has three
 * parallel groups named sign, first and second, each with an icon, a text, a status icon, and done
 * and undone layouts, plus two lists, a retry panel, footer icons and a title. The constructor
 * only stores what it is given. Binding is left to the subclass that implements setViewModel, and
 * setPresenter forwards to it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.ThreeMaoViewModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the DetailBindingBase binding: its views and variables.
 */
public abstract class DetailBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final CustomImageView actImage;
    @NonNull
    public final CustomImageView signIcon;
    @NonNull
    public final CustomImageView firstIcon;
    @NonNull
    public final CustomImageView secondIcon;
    @NonNull
    public final CustomImageView footerIcon;
    @NonNull
    public final CustomImageView footerTopIcon;
    @NonNull
    public final CustomImageView signStatusIcon;
    @NonNull
    public final CustomImageView firstStatusIcon;
    @NonNull
    public final CustomImageView secondStatusIcon;
    /**
     * Each of sign, first and second has a RelativeLayout for its done state and a LinearLayout
     * for its undone state; nothing here switches between them.
     */
    @NonNull
    public final RelativeLayout signDoneLayout;
    @NonNull
    public final RelativeLayout firstDoneLayout;
    @NonNull
    public final RelativeLayout secondDoneLayout;
    @NonNull
    public final LinearLayout signUndoneLayout;
    @NonNull
    public final LinearLayout retryPanel;
    @NonNull
    public final LinearLayout firstUndoneLayout;
    @NonNull
    public final LinearLayout secondUndoneLayout;
    @NonNull
    public final RecyclerView actList;
    @NonNull
    public final RecyclerView gridList;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView titleText;
    /**
     * Unlike the other bases, this field has no m prefix; this class never assigns it and leaves
     * that to setViewModel in a subclass.
     */
    @Bindable
    public ThreeMaoViewModel viewModel;

    /**
     * Parameters are taken in a fixed order and stored one to one. A subclass must pass views in
     * exactly this order, because several share a type and a swap would compile but bind the wrong
     * view.
     */
    public DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton shareButton,
            CustomImageView actImage,
            CustomImageView signIcon,
            CustomImageView firstIcon,
            CustomImageView secondIcon,
            CustomImageView footerIcon,
            CustomImageView footerTopIcon,
            CustomImageView signStatusIcon,
            CustomImageView firstStatusIcon,
            CustomImageView secondStatusIcon,
            RelativeLayout signDoneLayout,
            RelativeLayout firstDoneLayout,
            RelativeLayout secondDoneLayout,
            LinearLayout signUndoneLayout,
            LinearLayout retryPanel,
            LinearLayout firstUndoneLayout,
            LinearLayout secondUndoneLayout,
            RecyclerView actList,
            RecyclerView gridList,
            TextView signText,
            TextView firstText,
            TextView secondText,
            TextView titleText) {
        // _localFieldCount goes to ViewDataBinding unchanged and sets how many observables the
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.actImage = actImage;
        this.signIcon = signIcon;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.footerIcon = footerIcon;
        this.footerTopIcon = footerTopIcon;
        this.signStatusIcon = signStatusIcon;
        this.firstStatusIcon = firstStatusIcon;
        this.secondStatusIcon = secondStatusIcon;
        this.signDoneLayout = signDoneLayout;
        this.firstDoneLayout = firstDoneLayout;
        this.secondDoneLayout = secondDoneLayout;
        this.signUndoneLayout = signUndoneLayout;
        this.retryPanel = retryPanel;
        this.firstUndoneLayout = firstUndoneLayout;
        this.secondUndoneLayout = secondUndoneLayout;
        this.actList = actList;
        this.gridList = gridList;
        this.signText = signText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ThreeMaoViewModel ViewModel);

    /**
     * Alias for setViewModel, so code that calls the variable a presenter sets the same one.
     */
    public void setPresenter(@Nullable ThreeMaoViewModel Presenter) {
        setViewModel(Presenter);
    }
}
