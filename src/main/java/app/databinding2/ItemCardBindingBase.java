/*
 * Abstract holder for an order card layout: it keeps final references to the card's button, image,
 * text views and layouts, plus two bindable variables, an OrderDetailViewModel and an ItemView. A
 * concrete subclass supplies setCallback and setItem, which do the real work. setListener and
 * setViewModel only forward to those two, so code written against either pair of names sets the
 * same variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.ItemView;
import app.viewmodel.OrderDetailViewModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the ItemCardBindingBase binding: its views and variables.
 */
public abstract class ItemCardBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnTransaction;
    @NonNull
    public final CustomImageView imageView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvOrderTitle;
    @NonNull
    public final TextView tvPickupTimer;
    @NonNull
    public final TextView tvPickupTitle;
    @NonNull
    public final View imgView;
    @NonNull
    public final RelativeLayout actionView;
    @Bindable
    public OrderDetailViewModel item;
    @Bindable
    public ItemView itemView;

    /**
     * Takes the views the subclass has already looked up, in the listed order, and stores each in
     * its final field so callers reach them without searching the view tree.
     */
    public ItemCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnTransaction,
            CustomImageView imageView,
            RelativeLayout itemLayout,
            TextView tvOrderPrice,
            TextView tvOrderStatus,
            TextView tvOrderTitle,
            TextView tvPickupTimer,
            TextView tvPickupTitle,
            View imgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTransaction = btnTransaction;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.actionView = itemLayout;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTitle = tvOrderTitle;
        this.tvPickupTimer = tvPickupTimer;
        this.tvPickupTitle = tvPickupTitle;
        this.imgView = imgView;
    }

    public abstract void setCallback(@Nullable ItemView Callback);

    public abstract void setItem(@Nullable OrderDetailViewModel Item);

    /**
     * Alias of setCallback: a caller that calls this variable "listener" lands on the same
     * abstract setter as one that calls it "callback".
     */
    public void setListener(@Nullable ItemView Listener) {
        setCallback(Listener);
    }

    /**
     * Alias of setItem, so "viewModel" and "item" name one variable; nothing else happens here.
     */
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        setItem(ViewModel);
    }
}
