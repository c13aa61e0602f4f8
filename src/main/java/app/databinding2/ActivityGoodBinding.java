/*
 * Binds a product detail page to a ProductDetailViewModel held in page. It covers back, retry and
 * buy buttons, name and price texts, a loading bar, a stock text and a status icon. Views land in
 * a 15-slot array: 1 to 9 go to PageBannerBinding and 10 to 14 stay here. setPage and changes in
 * any of seven registered observables all set the same 0x1 bit. executeBindings then rewrites
 * every view, falling back to null text, no image and View.GONE when page is null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.ProductDetailViewModel;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.youth.banner.Banner;

/**
 * Binding of the page_banner layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityGoodBinding extends PageBannerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.streamer_view, 1);
        sViewsWithIds.put(R.id.banner_view, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.on_retry_click, 10);
        sViewsWithIds.put(R.id.on_buy_click, 11);
        sViewsWithIds.put(R.id.loading_bar, 12);
        sViewsWithIds.put(R.id.stock_text, 13);
        sViewsWithIds.put(R.id.status_icon, 14);
    }
    @NonNull
    public final Button mboundView10;
    @NonNull
    public final Button mboundView11;
    @NonNull
    public final ProgressBar mboundView12;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final ImageView mboundView14;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGoodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ActivityGoodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local observable slots, one for each registration id from 0 to 6 below.
        super(bindingComponent, root, 7
            , (FoxStreamerView) bindings[1]
            , (Banner) bindings[2]
            , (ImageButton) bindings[3]
            , (Button) bindings[4]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (ScrollView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView10 = (Button) bindings[10];
        this.mboundView11 = (Button) bindings[11];
        this.mboundView12 = (ProgressBar) bindings[12];
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView14 = (ImageView) bindings[14];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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

    /**
     * A change in any of the seven observed fields sets the same bit as setPage. Which field
     * changed is not kept, so the whole page is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final ProductDetailViewModel page = this.page;
            this.backButton.setOnClickListener(page == null ? null : page::onBackClick);
            this.mboundView10.setOnClickListener(page == null ? null : page::onRetryClick);
            this.mboundView11.setOnClickListener(page == null ? null : page::onBuyClick);
            // Ids 0 to 6 map in order to productName, priceText, salesText, loadingVisibility,
            // emptyVisibility, stockText and statusIcon. Re-registering on each pass moves the
            // listeners to whatever model page now holds.
            updateRegistration(0, page == null ? null : page.productName);
            updateRegistration(1, page == null ? null : page.priceText);
            updateRegistration(2, page == null ? null : page.salesText);
            updateRegistration(3, page == null ? null : page.loadingVisibility);
            updateRegistration(4, page == null ? null : page.emptyVisibility);
            updateRegistration(5, page == null ? null : page.stockText);
            updateRegistration(6, page == null ? null : page.statusIcon);
            this.titleText.setText(page == null ? null : page.productName.get());
            // Price and sales are joined with a slash: price 12.00 and sales 35 become "12.00 /
            // 35". A null page or a null price gives null text, whatever the sales value.
            this.subtitleText.setText(page == null || page.priceText.get() == null ? null : page.priceText.get() + " / " + page.salesText.get());
            // With no page the loading bar is hidden with GONE. With a page, a null visibility
            // unboxes to 0, View.VISIBLE, and the bar shows.
            this.mboundView12.setVisibility(page == null ? View.GONE : safeUnbox(page.loadingVisibility.get()));
            // the view model shows its empty view when the product failed to load, so that is when retry is offered
            this.mboundView10.setVisibility(page == null ? View.GONE : safeUnbox(page.emptyVisibility.get()));
            this.mboundView13.setText(page == null ? null : page.stockText.get());
            // A null page clears the icon by passing a null drawable.
            this.mboundView14.setImageDrawable(page == null ? null : page.statusIcon.get());
        }
    }

    @Override
    public void setPage(@Nullable ProductDetailViewModel Page) {
        this.page = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, so page can be set only through setPage.
        return false;
    }
}
