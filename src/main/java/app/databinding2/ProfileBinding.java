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

/**
 * Abstract holder of the profile layout's views. A subclass provides setProfile and the binding
 * work. Each view is assigned once, in the constructor.
 */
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
  public final CircleImageView imageFixHead;
  @NonNull
  public final CustomImageView imageHead;
  @NonNull
  public final CustomImageView imageOne;
  @NonNull
  public final CustomImageView imageThree;
  @NonNull
  public final CustomImageView imageTwo;
  @NonNull
  public final RelativeLayout rlGroupOne;
  @NonNull
  public final RelativeLayout rlGroupThree;
  @NonNull
  public final RelativeLayout rlGroupTwo;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvProfile;

  /**
   * Arguments must follow this parameter order, which is not alphabetical for the three groups.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, CustomImageView imageAvatar, CustomImageView imageCover,
      CircleImageView imageFixHead, CustomImageView imageHead, CustomImageView imageOne,
      CustomImageView imageThree, CustomImageView imageTwo,
      RelativeLayout rlGroupOne, RelativeLayout rlGroupThree, RelativeLayout rlGroupTwo,
      TextView tvDescription, TextView tvProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.imageAvatar = imageAvatar;
    this.imageCover = imageCover;
    this.imageFixHead = imageFixHead;
    this.imageHead = imageHead;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.rlGroupOne = rlGroupOne;
    this.rlGroupThree = rlGroupThree;
    this.rlGroupTwo = rlGroupTwo;
    this.tvDescription = tvDescription;
    this.tvProfile = tvProfile;
  }
  /**
   * Accepts null, as the annotation states.
   */
  public abstract void setProfile(@Nullable InviteShareViewModel Profile);
}
