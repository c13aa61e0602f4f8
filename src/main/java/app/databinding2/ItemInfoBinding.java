/*
 * Holds the views of an item layout (an icon, a box and a text) plus two bindable variables, a
 * banner click listener and a target item view model; a concrete subclass implements both setters
 * and decides how they reach the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ads.nav.BannerClickListener;
import app.viewmodel.TargetItemViewModel;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class ItemInfoBinding extends ViewDataBinding {
    @Bindable
    public BannerClickListener layoutModel;
    @Bindable
    public TargetItemViewModel configModel;
    @NonNull
    public final CustomImageView iconImage;
    @NonNull
    public final LinearLayout infoBox;
    @NonNull
    public final TextView infoText;
    
    public abstract void setLayoutModel(@Nullable final BannerClickListener p0);
    
    public abstract void setConfigModel(@Nullable final TargetItemViewModel p0);
    
    /**
     * n is passed to ViewDataBinding unchanged as its count of observed fields, and the three
     * views are stored as given.
     */
    public ItemInfoBinding(final Object o, final View view, final int n, final CustomImageView iconImage, final LinearLayout infoBox, final TextView infoText) {
        super(o, view, n);
        this.iconImage = iconImage;
        this.infoBox = infoBox;
        this.infoText = infoText;
    }
}
