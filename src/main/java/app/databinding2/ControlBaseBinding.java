/*
 * Abstract data-binding base for a dialog-style layout with one primary button, a close button,
 * two icons, two containers, two panels and three labels. It also holds a bindable AwardDialog
 * model. A concrete subclass passes in every view reference once through the constructor, and the
 * references stay final from then on. Subclasses decide how the model reaches the views by
 * implementing setControlModel, and setPresenter is a second entry point that ends in that same
 * method.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AwardDialog;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class ControlBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button mPrimaryButton;
    @NonNull
    public final ImageButton mCloseButton;
    @NonNull
    public final CustomImageView mIconLeft;
    @NonNull
    public final CustomImageView mIconRight;
    @NonNull
    public final LinearLayout mContainerLeft;
    @NonNull
    public final LinearLayout mContainerRight;
    @NonNull
    public final RelativeLayout mPanelLeft;
    @NonNull
    public final RelativeLayout mPanelRight;
    @NonNull
    public final TextView mLabelTop;
    @NonNull
    public final TextView mLabelMiddle;
    @NonNull
    public final TextView mLabelBottom;
    @Bindable
    public AwardDialog mControlModel;

    public ControlBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button primaryButton
        , ImageButton closeButton
        , CustomImageView iconLeft
        , CustomImageView iconRight
        , LinearLayout containerLeft
        , LinearLayout containerRight
        , RelativeLayout panelLeft
        , RelativeLayout panelRight
        , TextView labelTop
        , TextView labelMiddle
        , TextView labelBottom
    ) {
        // ViewDataBinding sizes its table of observed objects from localFieldCount. The view
        // fields below are final, so the constructor is the only place they can be set.
        super(bindingComponent, root, localFieldCount);
        this.mPrimaryButton = primaryButton;
        this.mCloseButton = closeButton;
        this.mIconLeft = iconLeft;
        this.mIconRight = iconRight;
        this.mContainerLeft = containerLeft;
        this.mContainerRight = containerRight;
        this.mPanelLeft = panelLeft;
        this.mPanelRight = panelRight;
        this.mLabelTop = labelTop;
        this.mLabelMiddle = labelMiddle;
        this.mLabelBottom = labelBottom;
    }

    /**
     * Subclasses implement this to store the model and schedule a rebind. A null model is allowed.
     */
    public abstract void setControlModel(@Nullable app.viewmodel.AwardDialog ControlModel);

    /**
     * Passes the argument unchanged, null included, to setControlModel, so both setters end in the
     * subclass's single implementation.
     */
    public void setPresenter(@Nullable app.viewmodel.AwardDialog presenter) {
        setControlModel(presenter);
    }

}
