/*
 * Holds the views of a layout with a back button, a body RelativeLayout and caption, subtitle and
 * title texts, passed in by a concrete subclass and kept as final fields, plus one bindable
 * TextFormViewModel variable. Subclasses implement setItem, and setPresenter is a second name that
 * forwards to it, so both set the same variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.TextFormViewModel;

/**
 * Generated-style base of the ProfileInfoBinding binding: its views and variables.
 */
public abstract class ProfileInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * Nothing in this class assigns it; it is left for the subclass's setItem to fill.
     */
    @Bindable
    public TextFormViewModel mItem;

    public ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton,
            RelativeLayout bodyLayout,
            TextView captionView,
            TextView subtitleView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bodyLayout = bodyLayout;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable TextFormViewModel Item);

    /**
     * Forwards the value unchanged, including null.
     */
    public void setPresenter(@Nullable TextFormViewModel Presenter) {
        setItem(Presenter);
    }
}
