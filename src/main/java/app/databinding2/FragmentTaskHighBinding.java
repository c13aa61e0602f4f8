/*
 * Binds the fragment_high_task layout to a TaskListController held in the parent's state field.
 * The constructor maps 21 view ids to slots, hands the first fifteen to the parent type, and keeps
 * five buttons and the empty text itself. setState, or a change in emptyViewVisibility, sets the
 * single dirty bit and requests a rebind. executeBindings then routes the five buttons' clicks to
 * the controller and sets the empty text's visibility.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.TaskListController;
import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

/**
 * Binding of the fragment_high_task layout: finds its views by id and keeps the variables that its screen sets.
 */
public class FragmentTaskHighBinding extends TabStateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 21 in this order. The parent constructor call and the casts below
        // index the same slots, so reordering one without the other binds the wrong views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_scroll, 1);
        sViewsWithIds.put(R.id.first_icon, 2);
        sViewsWithIds.put(R.id.second_icon, 3);
        sViewsWithIds.put(R.id.third_icon, 4);
        sViewsWithIds.put(R.id.fourth_icon, 5);
        sViewsWithIds.put(R.id.first_row, 6);
        sViewsWithIds.put(R.id.second_row, 7);
        sViewsWithIds.put(R.id.third_row, 8);
        sViewsWithIds.put(R.id.list_view, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.label_one, 11);
        sViewsWithIds.put(R.id.label_two, 12);
        sViewsWithIds.put(R.id.label_three, 13);
        sViewsWithIds.put(R.id.label_four, 14);
        sViewsWithIds.put(R.id.label_five, 15);
        sViewsWithIds.put(R.id.on_default_tab_click, 16);
        sViewsWithIds.put(R.id.on_award_sort_click, 17);
        sViewsWithIds.put(R.id.on_default_sort_click, 18);
        sViewsWithIds.put(R.id.on_left_sort_click, 19);
        sViewsWithIds.put(R.id.on_category_sort_click, 20);
        sViewsWithIds.put(R.id.empty_text, 21);
    }
    @NonNull
    public final Button mboundView16;
    @NonNull
    public final Button mboundView17;
    @NonNull
    public final Button mboundView18;
    @NonNull
    public final Button mboundView19;
    @NonNull
    public final Button mboundView20;
    @NonNull
    public final TextView emptyText;
    /**
     * All bits are set until the constructor's invalidateAll; after that only bit 0 is used.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTaskHighBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0 plus the 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public FragmentTaskHighBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for emptyViewVisibility in
        // executeBindings.
        super(bindingComponent, root, 1
            , (HorizontalScrollView) bindings[1]
            , (CustomImageView) bindings[2]
            , (CustomImageView) bindings[3]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (VerticalSwipeRefreshLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // Slots 16 to 20 are the buttons with ids on_default_tab_click through
        // on_category_sort_click; executeBindings ties each one to the matching controller method.
        this.mboundView16 = (Button) bindings[16];
        this.mboundView17 = (Button) bindings[17];
        this.mboundView18 = (Button) bindings[18];
        this.mboundView19 = (Button) bindings[19];
        this.mboundView20 = (Button) bindings[20];
        this.emptyText = (TextView) bindings[21];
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
        synchronized(this) {
            // Only one field is watched, so setting bit 0 and returning true rebinds everything on
            // any change reported for it.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a change that arrives during
            // binding from being lost: it re-marks the bit and another pass follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final TaskListController state = this.state;
            // With a null controller all five listeners are cleared and the registration is
            // dropped; the empty text keeps its last visibility.
            this.mboundView16.setOnClickListener(state == null ? null : state::onDefaultTabClick);
            this.mboundView17.setOnClickListener(state == null ? null : state::onAwardSortClick);
            this.mboundView18.setOnClickListener(state == null ? null : state::onDefaultSortClick);
            this.mboundView19.setOnClickListener(state == null ? null : state::onLeftSortClick);
            this.mboundView20.setOnClickListener(state == null ? null : state::onCategorySortClick);
            updateRegistration(0, state == null ? null : state.emptyViewVisibility);
            if (state != null) {
                // safeUnbox gives 0 (View.VISIBLE) for a null value, so a null field shows the
                // empty text.
                this.emptyText.setVisibility(safeUnbox(state.emptyViewVisibility.get()));
            }
        }
    }

    @Override
    public void setState(@Nullable TaskListController State) {
        // Assigns the parent's state field before marking the binding dirty, so the queued
        // executeBindings reads the new controller.
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is routed here; setState is the way to supply the controller.
        return false;
    }
}
