/*
 * Stores every view of the home layout once, at construction, so the view fields never change for
 * the life of the binding. bind attaches to a view that is already inflated, using the app-wide
 * default binding component unless one is passed. It returns the concrete binding that the layout
 * id selects. Nothing here reads mViewModel; turning it into view state is left to the subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.HomePresenter;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.components.CustomFontTextView;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.HalfRoundProgress;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the views of R.layout.fragment_targets and the HomePresenter variable. A concrete subclass supplies
 * setViewModel and the binding logic.
 */
@SuppressWarnings("unchecked")
public abstract class HomeBinding extends ViewDataBinding {

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout cashLayout;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final RecyclerView targetList;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View divider;

  @NonNull
  public final HalfRoundProgress progressBar;

  @NonNull
  public final CustomFontTextView progressText;

  @NonNull
  public final CustomFontTextView stepCountText;

  @NonNull
  public final CustomFontTextView exchangeText;

  @NonNull
  public final TextView slot1Icon;

  @NonNull
  public final TextView slot2Icon;

  @NonNull
  public final TextView slot3Icon;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final CustomImageView avatarView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RelativeLayout coinIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @Bindable
  public HomePresenter mViewModel;

  /**
   * Arguments are positional, and their order differs from the field order: divider comes fourth,
   * right after the two buttons, and the text views come last. A subclass must pass views in this
   * parameter order, because many share a type and a swap would compile but fill the wrong fields.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, Button firstButton, Button secondButton, View divider,
      CustomImageView avatarView, RelativeLayout headerLayout, RelativeLayout footerLayout,
      RelativeLayout emptyLayout, ConstraintLayout contentContainer, RelativeLayout coinIcon,
      CardView cardView, RelativeLayout loadingLayout, RelativeLayout errorLayout,
      LinearLayout cashLayout, LinearLayout stepLayout, RecyclerView targetList,
      RecyclerView cardList, VerticalSwipeRefreshLayout refreshLayout, ScrollView scrollView,
      HalfRoundProgress progressBar, CustomFontTextView progressText,
      CustomFontTextView stepCountText, CustomFontTextView exchangeText, TextView slot1Icon,
      TextView slot2Icon, TextView slot3Icon, TextView noticeText) {
    // _localFieldCount is the number of observable fields the subclass may register through
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.cashLayout = cashLayout;
    this.stepLayout = stepLayout;
    this.targetList = targetList;
    this.cardList = cardList;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.divider = divider;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.stepCountText = stepCountText;
    this.exchangeText = exchangeText;
    this.slot1Icon = slot1Icon;
    this.slot2Icon = slot2Icon;
    this.slot3Icon = slot3Icon;
    this.noticeText = noticeText;
    this.avatarView = avatarView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.contentContainer = contentContainer;
    this.coinIcon = coinIcon;
    this.cardView = cardView;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
  }

  public abstract void setViewModel(@Nullable HomePresenter viewModel);

  /**
   * DataBindingUtil.getDefaultComponent() is whatever component the app set as default, and may be
   * null.
   */
  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, and the cast assumes the view was
    // inflated from R.layout.fragment_targets.
    return (HomeBinding)bind(component, view, R.layout.fragment_targets);
  }
}
