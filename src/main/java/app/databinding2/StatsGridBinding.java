/*
 * Base binding for a stats screen. It holds a close button, twelve image views and one text view
 * as final fields set once by the constructor, plus a UserInfoEditor variable. No logic lives
 * here; a subclass implements setStats to store the model and refresh the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomImageView;

import app.viewmodel.UserInfoEditor;

public abstract class StatsGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;
  @NonNull
  public final CustomImageView icon10;
  @NonNull
  public final CustomImageView icon2;
  @NonNull
  public final CustomImageView icon3;
  @NonNull
  public final CustomImageView icon5;
  @NonNull
  public final CustomImageView icon6;
  @NonNull
  public final CustomImageView icon8;
  @NonNull
  public final CustomImageView icon9;
  @NonNull
  public final CustomImageView ivSection1;
  @NonNull
  public final CustomImageView ivSection1a;
  @NonNull
  public final CustomImageView ivSection2;
  @NonNull
  public final CustomImageView ivSection3;
  @NonNull
  public final CustomImageView ivSection3a;
  @NonNull
  public final TextView label2;
  @Bindable
  public UserInfoEditor mStats;

  public StatsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, CustomImageView icon10, CustomImageView icon2, CustomImageView icon3,
      CustomImageView icon5, CustomImageView icon6, CustomImageView icon8, CustomImageView icon9,
      CustomImageView ivSection1, CustomImageView ivSection1a, CustomImageView ivSection2,
      CustomImageView ivSection3, CustomImageView ivSection3a, TextView label2) {
    // Views arrive in the order the fields are declared and are stored unchanged; only
    // _bindingComponent, _root and _localFieldCount go to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.icon10 = icon10;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.ivSection1 = ivSection1;
    this.ivSection1a = ivSection1a;
    this.ivSection2 = ivSection2;
    this.ivSection3 = ivSection3;
    this.ivSection3a = ivSection3a;
    this.label2 = label2;
  }
  /**
   * Abstract, so the subclass decides how a new or null model is stored and when the views
   * refresh.
   */
  public abstract void setStats(@Nullable UserInfoEditor Stats);
}
