/*
 * Abstract base for a tabbed task list binding. It holds a horizontal tab strip, four icons, three
 * rows, a RecyclerView, a VerticalSwipeRefreshLayout, five labels and a bindable
 * TaskListController. The subclass passes all fifteen views to the constructor, which assigns each
 * final field once. bindView and bindViewWithComponent attach a binding to an already inflated
 * root.
 */
package app.databinding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TaskListController;

import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.VerticalSwipeRefreshLayout;

public abstract class TabStateBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView tabScroll;

    // Views
    @NonNull
    public final CustomImageView firstIcon;

    @NonNull
    public final CustomImageView secondIcon;

    @NonNull
    public final VerticalSwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView labelOne;

    @Bindable
    public TaskListController state;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    /**
     * Parameter order, not field order, decides which view lands in which field. After the tab
     * strip come the four icons, then the three rows, the list, the refresh layout and the five
     * labels.
     */
    public TabStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              HorizontalScrollView tabScroll,
                              CustomImageView firstIcon,
                              CustomImageView secondIcon,
                              CustomImageView thirdIcon,
                              CustomImageView fourthIcon,
                              LinearLayout firstRow,
                              LinearLayout secondRow,
                              LinearLayout thirdRow,
                              RecyclerView listView,
                              VerticalSwipeRefreshLayout refreshLayout,
                              TextView labelOne,
                              TextView labelTwo,
                              TextView labelThree,
                              TextView labelFour,
                              TextView labelFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabScroll = tabScroll;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * Left abstract so the layout-specific subclass decides how a new controller reaches its
     * views.
     */
    public abstract void setState(@Nullable TaskListController state);

    /**
     * This field is declared after the constructor but is still assigned there, as Java allows for
     * any final field of the class.
     */
    @NonNull
    public final CustomImageView thirdIcon;

    /**
     * Binds with the default component that DataBindingUtil holds.
     */
    public static TabStateBinding bindView(@NonNull View root) {
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final CustomImageView fourthIcon;

    @Deprecated
    public static TabStateBinding bindViewWithComponent(@NonNull View root,
                                                        @Nullable Object bindingComponent) {
        // Binds the root against a fixed layout resource id and then casts the result, so the root
        // must come from that layout.
        return (TabStateBinding)bind(bindingComponent, root, 2131493007);
    }
}
