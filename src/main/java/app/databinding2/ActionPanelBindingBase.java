/*
 * Keeps the seventeen views of an action panel layout in public final fields that are each
 * assigned once, in the constructor. A concrete binding finds the views, casts them to these types
 * and passes them in. This class declares no binding variables and no executeBindings, so all
 * updating of the views is left to subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the ActionPanelBindingBase binding: its views and variables.
 */
public abstract class ActionPanelBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnActionAuth;
    @NonNull
    public final Button txtPanelType;
    @NonNull
    public final CustomImageView panelDivider;
    @NonNull
    public final CustomImageView btnMapZoomin;
    @NonNull
    public final CustomImageView btnMapMyloc;
    @NonNull
    public final CustomImageView btnMapZoomout;
    @NonNull
    public final LinearLayout lblSecondaryAction;
    @NonNull
    public final LinearLayout txtPanelPercentage;
    @NonNull
    public final LinearLayout panelItemSpeed;
    @NonNull
    public final RelativeLayout panelCenter;
    @NonNull
    public final RelativeLayout panelDividerSpeed;
    @NonNull
    public final RelativeLayout groupMapZoomRight;
    @NonNull
    public final TextView lblStepDescription;
    @NonNull
    public final TextView lblStepSpeed;
    @NonNull
    public final TextView txtPanelScenario;
    @NonNull
    public final TextView txtPanelStep;
    @NonNull
    public final TextView txtPanelAcc;

    /**
     * Views of one type are told apart only by position. The five TextViews, for example, arrive
     * in the order lblStepDescription, lblStepSpeed, txtPanelScenario, txtPanelStep, txtPanelAcc,
     * and a caller that swaps two of them swaps the fields with no error.
     */
    public ActionPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnActionAuth,
            Button txtPanelType,
            CustomImageView panelDivider,
            CustomImageView btnMapZoomin,
            CustomImageView btnMapMyloc,
            CustomImageView btnMapZoomout,
            LinearLayout lblSecondaryAction,
            LinearLayout txtPanelPercentage,
            LinearLayout panelItemSpeed,
            RelativeLayout panelCenter,
            RelativeLayout panelDividerSpeed,
            RelativeLayout groupMapZoomRight,
            TextView lblStepDescription,
            TextView lblStepSpeed,
            TextView txtPanelScenario,
            TextView txtPanelStep,
            TextView txtPanelAcc) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields, so every id a
        // subclass later hands to updateRegistration must be below it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActionAuth = btnActionAuth;
        this.txtPanelType = txtPanelType;
        this.panelDivider = panelDivider;
        this.btnMapZoomin = btnMapZoomin;
        this.btnMapMyloc = btnMapMyloc;
        this.btnMapZoomout = btnMapZoomout;
        this.lblSecondaryAction = lblSecondaryAction;
        this.txtPanelPercentage = txtPanelPercentage;
        this.panelItemSpeed = panelItemSpeed;
        this.panelCenter = panelCenter;
        this.panelDividerSpeed = panelDividerSpeed;
        this.groupMapZoomRight = groupMapZoomRight;
        this.lblStepDescription = lblStepDescription;
        this.lblStepSpeed = lblStepSpeed;
        this.txtPanelScenario = txtPanelScenario;
        this.txtPanelStep = txtPanelStep;
        this.txtPanelAcc = txtPanelAcc;
    }
}
