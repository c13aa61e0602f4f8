/*
 * Binds one row from a CashItemViewModel. The constructor looks up the row's views by id into a
 * bindings array, passes the shared ones to SummaryBinding, keeps three more itself, and marks
 * everything dirty. setSummary and setDetail store their variable, set the single dirty bit and
 * request a rebind. executeBindings later copies every value from the model onto the views and
 * wires the header click to the ClickListener. All changes share one bit, so any change redraws
 * the whole row.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ads.nav.ClickListener;
import app.viewmodel.CashItemViewModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Binding of the summary layout: finds its views by id and keeps the variables that its screen sets.
 */
public class ItemCashBinding extends SummaryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_icon, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.pin_layout, 3);
        sViewsWithIds.put(R.id.pin_value, 4);
        sViewsWithIds.put(R.id.status_text, 5);
        sViewsWithIds.put(R.id.action_icon, 6);
        sViewsWithIds.put(R.id.amount_text, 7);
    }
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final ImageView mboundView6;
    @NonNull
    public final TextView mboundView7;
    /**
     * One bit, 0x1, stands for every variable. It starts all-ones so the binding counts as pending
     * until the constructor's invalidateAll narrows it to that bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the array from the inflated root and hands it to the array constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemCashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: 1 is the category icon, 0 the root layout, 2 and 3 the
        // content and pin layouts, and 4 the pin value text. The super constructor stores these,
        // and this class keeps slots 5 to 7.
        super(bindingComponent, root, 0
            , (CustomImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the variables are read, so a setter that runs during this
            // pass sets the bit again and gets another pass.
            mDirtyFlags = 0;
        }
        final CashItemViewModel summary = mSummary;
        final ClickListener detail = mDetail;
        // Without a summary nothing is written, so the views keep whatever they showed last and
        // the header's click listener is left as it was.
        if (summary == null) return;
        pinValue.setText(summary.getAmountText());
        pinValue.setTextColor(summary.getTextColor());
        categoryIcon.setImageDrawable(summary.getStatusIcon());
        contentLayout.setBackground(summary.getProgressBackground());
        contentLayout.setVisibility(summary.getLabelVisibility());
        mboundView5.setText(summary.getStatusText());
        mboundView5.setTextColor(summary.getProgressColor());
        pinLayout.setVisibility(summary.getButtonVisibility());
        mboundView6.setImageDrawable(summary.getActionIcon());
        mboundView7.setText(summary.getAmountString());
        mboundView7.setTextColor(summary.getActionColor());
        header.setBackground(summary.getBackgroundDrawable());
        // With no listener the header gets a null listener and stops reacting to taps. Otherwise
        // the lambda captures this pass's summary, so a tap reports the model that was bound when
        // the listener was set.
        header.setOnClickListener(detail == null ? null : v -> detail.onItemClick(v, summary));
    }

    @Override
    public void setDetail(@Nullable ClickListener Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSummary(@Nullable CashItemViewModel Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic variable calls set nothing; the two variables are
        // reachable only through setSummary and setDetail.
        return false;
    }
}
