/*
 * Abstract holder for a layout with one LinearLayout and a bindable FriendItemViewModel in mItem,
 * whose subclass implements setItem.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.FriendItemViewModel;

/**
 * Generated-style base of the ItemTitleBinding binding: its views and variables.
 */
public abstract class ItemTitleBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout boundView;
    @Bindable
    public FriendItemViewModel mItem;

    /**
     * Keeps the single layout view the subclass passes in.
     */
    public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout boundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boundView = boundView;
    }

    public abstract void setItem(@Nullable FriendItemViewModel Item);
}
