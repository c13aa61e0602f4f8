/*
 * Binds one order card. setItem and setCallback store an OrderDetailViewModel and an ItemView, set
 * a bit in mDirtyFlags and request a rebind. executeBindings later copies the item's texts,
 * colour, background, image and visibility onto the card views. The item is also registered as an
 * observable at slot 0, so a whole-object notification comes back through onFieldChange. Clicks on
 * mboundView3 reach onItemClick, which hands the view and the current item to the callback.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.teldero.wisewalk.view.components.CustomImageView;

import app.ui.listener.PositionClickListener;
import app.ui.listener.PositionClickListener.PositionCallback;
import app.viewmodel.OrderDetailViewModel;
import app.ads.nav.ItemView;

public class ItemCardBinding extends ItemCardBindingBase implements PositionCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final Button mboundView3;
  @Nullable
  public final View.OnClickListener mCallback6;
  /**
   * Bits: 0x1 item changed, 0x2 callback changed, 0x4 full rebind. Starting at -1 (all bits set)
   * keeps hasPendingBindings true until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.separator, 9);
  }

  public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 is the single observable slot, used by the item. Slot 3 of the mapped
    // array is kept here as mboundView3 instead of being passed up.
    super(bindingComponent, root, 1
        , (Button) bindings[8]
        , (CustomImageView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[9]
    );
    this.btnTransaction.setTag(null);
    this.imageView.setTag(null);
    this.imgView.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    this.tvOrderPrice.setTag(null);
    this.tvOrderStatus.setTag(null);
    this.tvOrderTitle.setTag(null);
    this.tvPickupTimer.setTag(null);
    this.tvPickupTitle.setTag(null);
    setRootTag(root);
    // Built once and attached to mboundView3 only on a full rebind (bit 0x4); its clicks arrive at
    // onItemClick.
    this.mCallback6 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClick(int position, View view) {
    ItemView itemView = this.itemView;
    OrderDetailViewModel item = this.item;
    if (itemView != null) itemView.onItemClick(view, item);
  }

  @Override
  public void setCallback(@Nullable ItemView callback) {
    this.itemView = callback;
    synchronized(this) {
      // No branch of executeBindings tests 0x2 (its masks are 0x5 and 0x4), so this rebind redraws
      // no view; onItemClick reads the field directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable OrderDetailViewModel item) {
    // Registers the new item at slot 0 and drops the old one, so only the current item's
    // notifications reach onItemChanged.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags: 0x4 passes both the 0x5 and 0x4 tests, so every view
      // and the click listener are set again.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setCallback((ItemView) variable);
    } else if (2 == variableId) {
      setItem((OrderDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public final boolean onItemChanged(OrderDetailViewModel Item, int fieldId) {
    // Only the whole-object id marks the item dirty; other field ids return false and cause no
    // rebind, so single-property notifications do not refresh the card.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((OrderDetailViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; a setter called during the pass sets fresh bits and
    // schedules another rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemAddressPhone = null;
    String itemPriceText = null;
    String itemSummary = null;
    int itemStatusColor = 0;
    String itemPayText = null;
    int itemPaidVisibility = 0;
    Drawable itemStatusIcon = null;
    String itemExpressText = null;
    String itemAddressName = null;
    String itemDeliveryLabel = null;
    OrderDetailViewModel item = this.item;

    if ((dirtyFlags & 0x5L) != 0) {
      // With a null item every local keeps its default: texts are cleared, the image loader gets
      // null, and visibility 0 (View.VISIBLE) shows the three views that use it.
      if (item != null) {
        // read item.addressPhone
        itemAddressPhone = item.getAddressPhone();
        // read item.getPriceText()
        itemPriceText = item.getPriceText();
        // read item.summary
        itemSummary = item.getSummary();
        // read item.statusColor
        itemStatusColor = item.getStatusColor();
        // read item.getPayText()
        itemPayText = item.getPayText();
        // read item.paidVisibility
        itemPaidVisibility = item.getPaidVisibility();
        // read item.statusIcon
        itemStatusIcon = item.getStatusIcon();
        // read item.getExpressText()
        itemExpressText = item.getExpressText();
        // read item.addressName
        itemAddressName = item.getAddressName();
        // read item.getDeliveryLabel()
        itemDeliveryLabel = item.getDeliveryLabel();
      }
    }
    // Example: setItem alone leaves 0x1; 0x1 & 0x5 is nonzero, so the views update, while 0x1 &
    // 0x4 is zero, so the listener is not re-attached.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setBackground(this.btnTransaction, itemStatusIcon);
      TextViewBindingAdapter.setText(this.btnTransaction, itemSummary);
      this.btnTransaction.setTextColor(itemStatusColor);
      OrderDetailViewModel.loadOrderImage(this.imageView, itemAddressPhone);
      this.mboundView3.setVisibility(itemPaidVisibility);
      TextViewBindingAdapter.setText(this.tvOrderPrice, itemPriceText);
      TextViewBindingAdapter.setText(this.tvOrderStatus, itemAddressName);
      TextViewBindingAdapter.setText(this.tvOrderTitle, itemPayText);
      TextViewBindingAdapter.setText(this.tvPickupTimer, itemExpressText);
      this.tvPickupTimer.setVisibility(itemPaidVisibility);
      TextViewBindingAdapter.setText(this.tvPickupTitle, itemDeliveryLabel);
      this.tvPickupTitle.setVisibility(itemPaidVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView3.setOnClickListener(mCallback6);
    }
  }
}
