/*
 * Holds the views of a lucky-wheel screen, including a NineLuckPan with its pointer, frame and
 * glow images, plus a bindable LuckPanPresenter that a subclass sets through setViewModel. The
 * views are fixed at construction. This class reads nothing from the presenter, so updating views
 * from it is the subclass's job.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.LuckPanPresenter;

import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.NineLuckPan;

@SuppressWarnings("unchecked")
public abstract class LuckWheelBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CustomImageView pointerImage;

  @NonNull
  public final CustomImageView frameImage;

  @NonNull
  public final CustomImageView glowImage;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final RelativeLayout mask;

  @NonNull
  public final RelativeLayout readyLayout;

  @NonNull
  public final NineLuckPan luckPan;

  @NonNull
  public final TextView remainingText;

  @Bindable
  public LuckPanPresenter mViewModel;

  /**
   * Views are positional. The two ImageButtons share a type, as do the three CustomImageViews and
   * the two RelativeLayouts, so arguments given out of order still compile but end up in the wrong
   * fields.
   */
  public LuckWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton closeButton, CustomImageView pointerImage,
      CustomImageView frameImage, CustomImageView glowImage, LinearLayout bottomPanel,
      RelativeLayout mask, RelativeLayout readyLayout, NineLuckPan luckPan,
      TextView remainingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.pointerImage = pointerImage;
    this.frameImage = frameImage;
    this.glowImage = glowImage;
    this.bottomPanel = bottomPanel;
    this.mask = mask;
    this.readyLayout = readyLayout;
    this.luckPan = luckPan;
    this.remainingText = remainingText;
  }

  public abstract void setViewModel(@Nullable LuckPanPresenter viewModel);
}
