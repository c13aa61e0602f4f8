/*
 * Binds the order_place layout to an OrderPlaceViewModel. setViewModel stores the model, sets
 * dirty bit 0x1 and asks for a rebind. executeBindings then wires six click handlers to the
 * model's methods, registers eighteen observables under local ids 0 to 17 and copies their current
 * values into text, visibility and drawable properties. A change to any of those observables
 * reaches onFieldChange, which sets the same single bit, so every change repeats the whole pass.
 * Dirty-flag reads and writes go through synchronized(this), so a flag set during a rebind is not
 * lost between read and reset.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.OrderPlaceViewModel;

/**
 * Binding of the order_place layout: finds its views by id and keeps the variables that its screen sets.
 */
public class OrderPlaceBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the index into the bindings array read in the constructor; for example
        // full_price_view sits at 1 and becomes fullPriceView.
        sViewsWithIds.put(R.id.full_price_view, 1);
        sViewsWithIds.put(R.id.original_price_view, 2);
        sViewsWithIds.put(R.id.product_image, 3);
        sViewsWithIds.put(R.id.on_submit_click, 4);
        sViewsWithIds.put(R.id.on_discount_toggle, 5);
        sViewsWithIds.put(R.id.on_balance_pay_click, 6);
        sViewsWithIds.put(R.id.on_wechat_pay_click, 7);
        sViewsWithIds.put(R.id.on_retry_click, 8);
        sViewsWithIds.put(R.id.back_button, 9);
        sViewsWithIds.put(R.id.loading_bar, 10);
        sViewsWithIds.put(R.id.amount_text, 11);
        sViewsWithIds.put(R.id.shipping_fee_text, 12);
        sViewsWithIds.put(R.id.discount_text, 13);
        sViewsWithIds.put(R.id.addr_hint_text, 14);
        sViewsWithIds.put(R.id.discount_tag, 15);
        sViewsWithIds.put(R.id.coupon_count_text, 16);
        sViewsWithIds.put(R.id.coupon_value_text, 17);
    }
    @NonNull
    public final TextView fullPriceView;
    @NonNull
    public final TextView originalPriceView;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final Button mboundView4;
    @NonNull
    public final Button mboundView5;
    @NonNull
    public final Button mboundView6;
    @NonNull
    public final Button mboundView7;
    @NonNull
    public final Button mboundView8;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar mboundView10;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView17;
    @Nullable
    public OrderPlaceViewModel mViewModel;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public OrderPlaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 plus the seventeen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public OrderPlaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 18 sizes the observer table, so it must stay above the highest
        // id passed to updateRegistration, which is 17.
        super(bindingComponent, root, 18);
        this.fullPriceView = (TextView) bindings[1];
        this.originalPriceView = (TextView) bindings[2];
        this.productImage = (ImageView) bindings[3];
        this.mboundView4 = (Button) bindings[4];
        this.mboundView5 = (Button) bindings[5];
        this.mboundView6 = (Button) bindings[6];
        this.mboundView7 = (Button) bindings[7];
        this.mboundView8 = (Button) bindings[8];
        this.backButton = (ImageButton) bindings[9];
        this.mboundView10 = (ProgressBar) bindings[10];
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView17 = (TextView) bindings[17];
        ((View) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view; the
        // root's own layout tag was cleared just before.
        setRootTag(root);
        // Leaves bit 0x1 set and schedules the first executeBindings, which runs with a null view
        // model until setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // One bit stands for everything, whichever of the eighteen observables changed;
            // returning true tells the base class that a rebind is needed.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting under the lock means a change reported after this point sets
            // the bit again and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final OrderPlaceViewModel mViewModel = this.mViewModel;
            // Listeners are replaced on every pass; a null model removes them, so the buttons do
            // nothing until a model is set.
            this.backButton.setOnClickListener(mViewModel == null ? null : mViewModel::onBackClick);
            this.mboundView4.setOnClickListener(mViewModel == null ? null : mViewModel::onSubmitClick);
            this.mboundView5.setOnClickListener(mViewModel == null ? null : mViewModel::onDiscountToggle);
            this.mboundView6.setOnClickListener(mViewModel == null ? null : mViewModel::onBalancePayClick);
            this.mboundView7.setOnClickListener(mViewModel == null ? null : mViewModel::onWechatPayClick);
            this.mboundView8.setOnClickListener(mViewModel == null ? null : mViewModel::onRetryClick);
            // Without a model the views keep whatever text and visibility they already had, and
            // earlier registrations are left in place; only the listeners are cleared.
            if (mViewModel == null) return;
            // The id given here is the localFieldId that onFieldChange later receives; ids are
            // positional, so adding or reordering one must keep the range within the 18 fields
            // given to the constructor.
            updateRegistration(0, mViewModel.payAmount);
            updateRegistration(1, mViewModel.orderId);
            updateRegistration(2, mViewModel.originalPriceText);
            updateRegistration(3, mViewModel.addrName);
            updateRegistration(4, mViewModel.addrDetail);
            updateRegistration(5, mViewModel.statusText);
            updateRegistration(6, mViewModel.addrVisible);
            updateRegistration(7, mViewModel.discountVisible);
            updateRegistration(8, mViewModel.loadingVisible);
            updateRegistration(9, mViewModel.errorVisible);
            updateRegistration(10, mViewModel.addrHintVisible);
            updateRegistration(11, mViewModel.amountText);
            updateRegistration(12, mViewModel.shippingFeeText);
            updateRegistration(13, mViewModel.discountText);
            updateRegistration(14, mViewModel.couponCountText);
            updateRegistration(15, mViewModel.couponValueText);
            updateRegistration(16, mViewModel.toggleIcon);
            updateRegistration(17, mViewModel.discountTagVisible);
            this.fullPriceView.setText(mViewModel.payAmount.get());
            // Null when orderId is null; otherwise orderId and originalPriceText joined by a
            // space, e.g. "A1" and "30.00" give "A1 30.00". A null originalPriceText is printed as
            // the word null.
            this.originalPriceView.setText(mViewModel.orderId.get() == null ? null : mViewModel.orderId.get() + " " + mViewModel.originalPriceText.get());
            // the address row shows the chosen address, or the hint when there is none
            Integer addrVisible = mViewModel.addrVisible.get();
            // A null addrVisible counts as not visible; when neither branch applies, the button
            // keeps its previous text. A null name or detail is concatenated as the word null.
            if (addrVisible != null && addrVisible == View.VISIBLE) {
                this.mboundView4.setText(mViewModel.addrName.get() + " " + mViewModel.addrDetail.get());
            } else if (mViewModel.statusText.get() != null) {
                this.mboundView4.setText(mViewModel.statusText.get());
            }
            Integer discountVisible = mViewModel.discountVisible.get();
            // A null value hides the toggle with GONE; otherwise the Integer is used as is, so it
            // must be one of the View visibility constants.
            this.mboundView5.setVisibility(discountVisible == null ? View.GONE : discountVisible);
            // The drawable goes on the left side; a null icon removes it.
            this.mboundView5.setCompoundDrawablesWithIntrinsicBounds(mViewModel.toggleIcon.get(), null, null, null);
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the loading bar
            // shows until loadingVisible holds a value.
            this.mboundView10.setVisibility(safeUnbox(mViewModel.loadingVisible.get()));
            // retry is offered when the order failed to load
            this.mboundView8.setVisibility(safeUnbox(mViewModel.errorVisible.get()));
            this.mboundView11.setText(mViewModel.amountText.get());
            this.mboundView12.setText(mViewModel.shippingFeeText.get());
            this.mboundView13.setText(mViewModel.discountText.get());
            // The same unboxing rule applies: a null addrHintVisible leaves the hint text visible.
            this.mboundView14.setVisibility(safeUnbox(mViewModel.addrHintVisible.get()));
            Integer discountTagVisible = mViewModel.discountTagVisible.get();
            // As with the discount toggle, a null value gives GONE rather than the 0 that
            // safeUnbox would produce.
            this.mboundView15.setVisibility(discountTagVisible == null ? View.GONE : discountTagVisible);
            this.mboundView16.setText(mViewModel.couponCountText.get());
            this.mboundView17.setText(mViewModel.couponValueText.get());
        }
    }

    public void setViewModel(@Nullable OrderPlaceViewModel ViewModel) {
        // The new model takes effect at the next executeBindings, which reads this field once into
        // a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; a value of another type under that id fails the
        // cast with ClassCastException, and every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((OrderPlaceViewModel) variable);
            return true;
        }
        return false;
    }
}
