/*
 * Declares an ImageButton and a TextView as final fields with a bindable LogoffViewModel, and
 * offers setPresenter as an alias that forwards to the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LogoffViewModel;

public abstract class TextButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Bindable
    public LogoffViewModel viewModel;

    public TextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.textView = textView;
    }
    public abstract void setViewModel(@Nullable LogoffViewModel viewModel);

    /**
     * Passes the argument through unchanged, including null, so only setViewModel needs overriding
     * for both names to behave alike.
     */
    public void setPresenter(@Nullable LogoffViewModel presenter) {
        setViewModel(presenter);
    }

}
