/*
 * Abstract holder for a layout with a share button, an icon, a loading layout and a container,
 * plus one bindable WxLoginViewModel. A subclass implements setItem; setPresenter only forwards to
 * it, so either name reaches the same variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.WxLoginViewModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the ItemLayoutBinding binding: its views and variables.
 */
public abstract class ItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final CustomImageView iconImage;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LinearLayout container;
    @Bindable
    public WxLoginViewModel item;

    /**
     * Stores the four views the subclass already found; the remaining arguments go to
     * ViewDataBinding unchanged.
     */
    public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton shareButton,
            CustomImageView iconImage,
            LinearLayout loadingLayout,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.iconImage = iconImage;
        this.loadingLayout = loadingLayout;
        this.container = container;
    }

    public abstract void setItem(@Nullable WxLoginViewModel Item);

    /**
     * Alias of setItem for callers that call this variable "presenter"; nothing else is done here.
     */
    public void setPresenter(@Nullable WxLoginViewModel Presenter) {
        setItem(Presenter);
    }
}
