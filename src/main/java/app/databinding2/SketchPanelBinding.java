/*
 * Abstract base for a card binding with a SketchImageView inside a RelativeLayout. It also has two
 * bindable variables: an ActivityItemViewModel in header and a CardClickListener in footer.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActivityItemViewModel;
import app.ads.nav.CardClickListener;

import me.panpf.sketch.SketchImageView;

public abstract class SketchPanelBinding extends ViewDataBinding {

    // variables
    @Bindable
    public ActivityItemViewModel header;

    @NonNull
    public final SketchImageView sketchImage;

    @Bindable
    public CardClickListener footer;

    @NonNull
    public final RelativeLayout container;

    /**
     * Only the two views are taken here. header and footer stay null until their setters assign
     * them.
     */
    public SketchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 SketchImageView sketchImage, RelativeLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sketchImage = sketchImage;
        this.container = container;
    }

    public abstract void setFooter(@Nullable CardClickListener footer);

    public abstract void setHeader(@Nullable ActivityItemViewModel header);
}
