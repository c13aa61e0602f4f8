/*
 * Base binding for a summary card. It keeps an icon, a header, content and pin layouts and the
 * pin's text view. It also holds two variables, a ClickListener and a CashItemViewModel, each with
 * its own abstract setter for a subclass to implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.view.components.CustomImageView;

import app.viewmodel.CashItemViewModel;
import app.ads.nav.ClickListener;

public abstract class SummaryBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView categoryIcon;
  @NonNull
  public final LinearLayout contentLayout;
  @Bindable
  public ClickListener mDetail;
  @Bindable
  public CashItemViewModel mSummary;
  @NonNull
  public final LinearLayout pinLayout;
  @NonNull
  public final RelativeLayout header;
  @NonNull
  public final TextView pinValue;

  /**
   * header comes second here, unlike in the field order, so callers must follow the parameter
   * order.
   */
  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView categoryIcon, RelativeLayout header, LinearLayout contentLayout,
      LinearLayout pinLayout, TextView pinValue) {
    // Stores each view unchanged; _localFieldCount tells the base class how many observable slots
    // to keep.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.header = header;
    this.contentLayout = contentLayout;
    this.pinLayout = pinLayout;
    this.pinValue = pinValue;
  }
  public abstract void setDetail(@Nullable ClickListener Detail);
  public abstract void setSummary(@Nullable CashItemViewModel Summary);
}
