/*
 * Holds the four views of a list-item layout plus two bindable variables, a TaskItemViewModel and
 * a TabClickListener. Each variable has its own abstract setter for a subclass to implement. The
 * constructor stores the views once and passes the observable-field count up to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TaskItemViewModel;
import app.ads.nav.TabClickListener;

import com.teldero.wisewalk.view.components.CustomImageView;

@SuppressWarnings("unchecked")
public abstract class ItemBinding extends ViewDataBinding {

  @NonNull
  public final CustomImageView iconImage;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public TaskItemViewModel mViewModel;

  @Bindable
  public TabClickListener mItemViewModel;

  /**
   * Views are taken in parameter order. titleText and subtitleText are both TextView, so swapping
   * those two arguments compiles but binds them to the wrong fields.
   */
  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView iconImage, LinearLayout itemRoot, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemRoot = itemRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable TaskItemViewModel viewModel);

  public abstract void setItemViewModel(@Nullable TabClickListener itemViewModel);
}
