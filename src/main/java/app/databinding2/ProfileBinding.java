/*
 * Base for a profile screen binding. It holds thirteen views as final fields set once by the
 * constructor: a back button, seven image views including avatar and cover, three rows and two
 * text views. It also holds an InviteShareViewModel variable. Storing the model and refreshing
 * views is left to a subclass through setProfile.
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

import com.teldero.wisewalk.view.components.CircleImageView;
import com.teldero.wisewalk.view.components.CustomImageView;

import app.viewmodel.InviteShareViewModel;

public abstract class ProfileBinding extends ViewDataBinding {
  @Bindable
  public InviteShareViewModel mProfile;
  @NonNull
  public final ImageButton buttonBack;
  @NonNull
  public final CustomImageView imageAvatar;
  @NonNull
  public final CustomImageView imageCover;
  @NonNull
  public final CircleImageView circleAvatar;
  @NonNull
  public final CustomImageView imageHead;
  @NonNull
  public final CustomImageView imageOne;
  @NonNull
  public final CustomImageView imageThree;
  @NonNull
  public final CustomImageView iconTwo;
  @NonNull
  public final RelativeLayout rowOne;
  @NonNull
  public final RelativeLayout rlGroupThree;
  @NonNull
  public final RelativeLayout rowTwo;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvProfile;

  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, CustomImageView imageAvatar, CustomImageView imageCover,
      CircleImageView circleAvatar, CustomImageView imageHead, CustomImageView imageOne,
      CustomImageView imageThree, CustomImageView iconTwo,
      RelativeLayout rowOne, RelativeLayout rlGroupThree, RelativeLayout rowTwo,
      TextView tvDescription, TextView tvProfile) {
    // Arguments follow the field order and are stored unchanged; _localFieldCount tells the base
    // class how many observable slots to keep.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.imageAvatar = imageAvatar;
    this.imageCover = imageCover;
    this.circleAvatar = circleAvatar;
    this.imageHead = imageHead;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.iconTwo = iconTwo;
    this.rowOne = rowOne;
    this.rlGroupThree = rlGroupThree;
    this.rowTwo = rowTwo;
    this.tvDescription = tvDescription;
    this.tvProfile = tvProfile;
  }
  /**
   * Abstract, so the concrete binding decides how a new or null model is stored and when the views
   * refresh.
   */
  public abstract void setProfile(@Nullable InviteShareViewModel Profile);
}
