/*
 * Binds a streamer ad layout to a BannerAdViewModel2. It sets click listeners for close, home and
 * back, three header texts, and a bottom banner with coins and their money value. Views are mapped
 * by id into a 28-slot array: slots 1 to 23 go to StreamerLayoutBinding and 24 to 27 are kept
 * here. setViewModel, or a change in either registered observable, sets a dirty bit and asks for a
 * rebind. executeBindings then rewrites every bound view at once, whichever bit was set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.BannerAdViewModel2;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the streamer_layout layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ActivityGetCoinBinding extends StreamerLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the bindings array. The constructor casts each slot to the
        // type its view has in the layout, so a view of another type under one of these ids fails
        // with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.streamer_view, 1);
        sViewsWithIds.put(R.id.fudai_streamer_view, 2);
        sViewsWithIds.put(R.id.prev_button, 3);
        sViewsWithIds.put(R.id.next_button, 4);
        sViewsWithIds.put(R.id.left_frame, 5);
        sViewsWithIds.put(R.id.right_frame, 6);
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.menu_button, 8);
        sViewsWithIds.put(R.id.avatar_image, 9);
        sViewsWithIds.put(R.id.background_image, 10);
        sViewsWithIds.put(R.id.logo_image, 11);
        sViewsWithIds.put(R.id.fudai_ad_container, 12);
        sViewsWithIds.put(R.id.ad_container, 13);
        sViewsWithIds.put(R.id.content_panel, 14);
        sViewsWithIds.put(R.id.footer_panel, 15);
        sViewsWithIds.put(R.id.header_panel, 16);
        sViewsWithIds.put(R.id.tool_bar, 17);
        sViewsWithIds.put(R.id.left_panel, 18);
        sViewsWithIds.put(R.id.right_panel, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.title_text, 21);
        sViewsWithIds.put(R.id.subtitle_text, 22);
        sViewsWithIds.put(R.id.caption_text, 23);
        sViewsWithIds.put(R.id.on_close_click, 24);
        sViewsWithIds.put(R.id.on_home_click, 25);
        sViewsWithIds.put(R.id.points_text, 26);
        sViewsWithIds.put(R.id.approx_money_text, 27);
    }
    @NonNull
    public final Button mboundView24;
    @NonNull
    public final Button mboundView25;
    @NonNull
    public final TextView mboundView26;
    @NonNull
    public final TextView mboundView27;
    /**
     * Bit 0x1 marks a new view model or a full invalidation, and bit 0x2 a change in an observed
     * field. executeBindings treats any non-zero value the same way. The field starts with all
     * bits set, and the constructor narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGetCoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    public ActivityGetCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, matching ids 0 and 1 used by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
            , (FoxStreamerView) bindings[1]
            , (FoxStreamerView) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (CustomImageView) bindings[9]
            , (CustomImageView) bindings[10]
            , (CustomImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[19]
            , (ScrollView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            );
        this.mboundView24 = (Button) bindings[24];
        this.mboundView25 = (Button) bindings[25];
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView27 = (TextView) bindings[27];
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
     * Called when pointsText or approxMoneyText changes. Returning true marks the change as taken,
     * and the 0x2 bit keeps hasPendingBindings true until the next executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under one lock. A change that arrives while views are
        // being written therefore sets a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final BannerAdViewModel2 viewModel = this.viewModel;
            // With a null view model these listeners are removed, so taps do nothing.
            this.mboundView24.setOnClickListener(viewModel == null ? null : viewModel::onCloseClick);
            this.mboundView25.setOnClickListener(viewModel == null ? null : viewModel::onHomeClick);
            this.closeButton.setOnClickListener(viewModel == null ? null : viewModel::onBackClick);
            // Price, total and description are read but not registered. They update only on a
            // rebind set off by setViewModel, invalidateAll or one of the two registered fields.
            // With a null model the texts keep their last value.
            if (viewModel != null) {
                this.titleText.setText(viewModel.priceText.get());
                this.subtitleText.setText(viewModel.totalText.get());
                this.captionText.setText(viewModel.descriptionText.get());
            }
            // the bottom banner's coins and their money
            updateRegistration(0, viewModel == null ? null : viewModel.pointsText);
            // Registering under ids 0 and 1 moves the listeners onto the current model's fields.
            // Passing null drops them, so a replaced model's changes stop reaching this binding.
            updateRegistration(1, viewModel == null ? null : viewModel.approxMoneyText);
            if (viewModel != null) {
                this.mboundView26.setText(viewModel.pointsText.get());
                this.mboundView27.setText(viewModel.approxMoneyText.get());
            }
        }
    }

    @Override
    public void setViewModel(@Nullable BannerAdViewModel2 ViewModel) {
        // The model is stored before the dirty bit is set, so the scheduled rebind reads the new
        // one.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((BannerAdViewModel2) variable);
            return true;
        }
        return false;
    }
}
