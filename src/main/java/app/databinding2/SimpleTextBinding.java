/*
 * Binds a layout of one RelativeLayout and one TextView that has no variables. Both static inflate
 * methods inflate R.layout.simple_text and return its binding, and the three-argument overload
 * supplies the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldero.wisewalk.R;

@SuppressWarnings("unchecked")
public abstract class SimpleTextBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  public SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null, LayoutInflater uses it for the root's layout params even when
    // attachToParent is false; when attachToParent is true, the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, R.layout.simple_text, parent, attachToParent, component);
  }
}
