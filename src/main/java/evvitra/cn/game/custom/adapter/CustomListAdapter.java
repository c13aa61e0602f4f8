/*
 * Turns a list of section beans into a stacked feed where each section's type string picks both
 * its row layout and its view holder. getItemViewType maps the type to a layout resource id.
 * onCreateViewHolder inflates that same id and builds the matching holder. onBindViewHolder then
 * dispatches on the holder class to feed it the parts of the bean it needs. Because the layout id
 * serves as the view type, the two methods must stay in step: a type added to one but not the
 * other falls through to the empty-message row.
 */
package evvitra.cn.game.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.custom.fragment.CustomItemType;
import evvitra.cn.game.custom.fragment.CustomListFragment;
import evvitra.cn.game.custom.holder.GameCategoryHolder;
import evvitra.cn.game.custom.holder.GridRecommendHolder;
import evvitra.cn.game.custom.holder.ListRecommendHolder;
import evvitra.cn.game.custom.holder.OneGameHolder;
import evvitra.cn.game.custom.holder.PopularityRankHolder;
import evvitra.cn.game.custom.holder.PureImageHolder;
import evvitra.cn.game.custom.holder.RecentGameHolder;
import evvitra.cn.game.custom.holder.UserBannerHolder;

public class CustomListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference as given. Every position in the three adapter methods
     * indexes into it, so changes to it must be followed by a notify call on this adapter.
     */
    private List<RewardCustomBean.ListBean> items;
    private Context context;
    /**
     * Passed only to UserBannerHolder and GameCategoryHolder.
     */
    private FragmentActivity activity;
    /**
     * Handed to UserBannerHolder and RecentGameHolder.
     */
    private CustomListFragment fragment;
    /**
     * Used only by GameCategoryHolder, which hosts its tab pages as fragments.
     */
    private FragmentManager fragmentManager;

    public CustomListAdapter(List<RewardCustomBean.ListBean> items, Context context, FragmentActivity activity, FragmentManager fragmentManager, CustomListFragment fragment) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return items.size();
    }

    /**
     * 类型对应的布局 id，其他类型返回位置
     *
     * @param position position
     * @return 布局 id
     */
    @Override
    public int getItemViewType(int position) {
        // Starts as the position, so placeholder, empty and unknown types return the plain index.
        // For example, a TYPE_EMPTY item at position 3 returns 3, which matches no layout id in
        // onCreateViewHolder and gets the empty-message row.
        int pos = position;
        // Each branch puts the constant on the left of equals, so a null type matches nothing and
        // keeps the position value.
        if (CustomItemType.TYPE_USER.equals(items.get(position).getType())) {
            pos = R.layout.user_layout;
        } else if (CustomItemType.TYPE_RECENT_LIST.equals(items.get(position).getType())) {
            pos = R.layout.recent_list_layout;
        } else if (CustomItemType.TYPE_ALL_CATEGORY.equals(items.get(position).getType())) {
            pos = R.layout.game_all_category_layout;
        } else if (CustomItemType.TYPE_COLUMN_HORIZONTAL.equals(items.get(position).getType())) {
            pos = R.layout.game_column_horizontal_layout;
        } else if (CustomItemType.TYPE_COLUMN_VERTICAL.equals(items.get(position).getType())) {
            pos = R.layout.game_column_vertical_layout;
        } else if (CustomItemType.TYPE_ONE_GAME.equals(items.get(position).getType())) {
            pos = R.layout.evvitra_one_game_layout;
        } else if (CustomItemType.TYPE_POPULARITY_RANKING.equals(items.get(position).getType())) {
            pos = R.layout.evvitra_popularity_ranking;
        } else if (CustomItemType.TYPE_PURE_IMAGE.equals(items.get(position).getType())) {
            pos = R.layout.pure_image_layout;
        } else if (CustomItemType.TYPE_PLACEHOLDER.equals(items.get(position).getType())) {
        } else if (CustomItemType.TYPE_EMPTY.equals(items.get(position).getType())) {
        }
        return pos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so each branch must match the
        // holder that onCreateViewHolder built for that layout. The fallback holder matches no
        // branch and gets no binding. The grid's column count comes from the section's size width.
        if (holder instanceof GridRecommendHolder) {
            ((GridRecommendHolder) holder).bind(context, items.get(position).getSetting().getSize().getW(), items.get(position), items.get(position).getType());
        } else if (holder instanceof ListRecommendHolder) {
            ((ListRecommendHolder) holder).bind(context, items.get(position));
        } else if (holder instanceof GameCategoryHolder) {
            ((GameCategoryHolder) holder).bind(items.get(position).getSetting().getGame_list(), items.get(position).getClk_url(), items.get(position).getSetting().getIn_button());
        } else if (holder instanceof RecentGameHolder) {
            ((RecentGameHolder) holder).bind(items.get(position));
        } else if (holder instanceof PureImageHolder) {
            ((PureImageHolder) holder).bind(items.get(position).getSetting(), items.get(position).getClk_url());
        } else if (holder instanceof UserBannerHolder) {
            ((UserBannerHolder) holder).bind(items.get(position).getSetting().getM_bg().getImg());
        } else if (holder instanceof PopularityRankHolder) {
            ((PopularityRankHolder) holder).bind(items.get(position));
        } else if (holder instanceof OneGameHolder) {
            ((OneGameHolder) holder).bind(items.get(position).getSetting(), items.get(position).getClk_url());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout id returned by getItemViewType is inflated as itself and paired with its
        // holder. Passing false keeps the row detached, since RecyclerView attaches it itself.
        if (viewType == R.layout.user_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new UserBannerHolder(view, context, activity, fragment);
        } else if (viewType == R.layout.game_column_horizontal_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new GridRecommendHolder(view);
        } else if (viewType == R.layout.game_column_vertical_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new ListRecommendHolder(view);
        } else if (viewType == R.layout.game_all_category_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new GameCategoryHolder(view, context, activity, fragmentManager);
        } else if (viewType == R.layout.recent_list_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new RecentGameHolder(view, context, fragment);
        } else if (viewType == R.layout.pure_image_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new PureImageHolder(view, context);
        } else if (viewType == R.layout.evvitra_popularity_ranking) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new PopularityRankHolder(view, context);
        } else if (viewType == R.layout.evvitra_one_game_layout) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            return new OneGameHolder(view, context);
        } else {
            // Any other view type, such as a position returned for placeholder or empty items,
            // gets a plain holder over the empty-message layout.
            View view = LayoutInflater.from(context).inflate(R.layout.no_message_layout, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // toString override adds nothing.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    }
}
