/*
 * Holds five views of a framed layout (two bars, a label, a frame and an image) as final fields
 * set once by the constructor; it declares no bound variables or setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomImageView;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBar;
  @NonNull
  public final TextView label;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final CustomImageView image;
  @NonNull
  public final RelativeLayout topBar;

  /**
   * Arguments come as bottomBar, topBar, label, frame, image, which is not the field order, so
   * callers must follow this list.
   */
  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBar, RelativeLayout topBar, TextView label, FrameLayout frame,
      CustomImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.label = label;
    this.frame = frame;
    this.image = image;
  }
}
