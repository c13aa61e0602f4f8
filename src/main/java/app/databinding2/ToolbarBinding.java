/*
 * Base binding for a toolbar with left and right buttons and images. It is bound to an
 * AnimatedPagePresenter held in mItem and set through the abstract setItem.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomImageView;

import app.viewmodel.AnimatedPagePresenter;

public abstract class ToolbarBinding extends ViewDataBinding {
  @Bindable
  public AnimatedPagePresenter mItem;
  @NonNull
  public final ImageButton buttonLeft;
  @NonNull
  public final ImageButton rightButton;
  @NonNull
  public final CustomImageView imageLeft;
  @NonNull
  public final CustomImageView imageRight;

  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonLeft, ImageButton rightButton, CustomImageView imageLeft,
      CustomImageView imageRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLeft = buttonLeft;
    this.rightButton = rightButton;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }
  public abstract void setItem(@Nullable AnimatedPagePresenter Item);

  /**
   * Alias for setItem, so callers of either name update the same variable through the subclass's
   * implementation.
   */
  public void setPresenter(@Nullable AnimatedPagePresenter presenter) {
    setItem(presenter);
  }
}
