/*
 * Builds the recently played games row. bind reads the row's settings for the more button and the
 * number of items per screen, fetches the stored recent games from EvvitraGameUtil, and hands them
 * to a RecentGameAdapter on a horizontal list. An empty recent list collapses the row to zero
 * height, and the hosting CustomListFragment can later fire the registered BooleanCallback to
 * expand it and refresh the adapter. Tapping the more button passes the whole list to
 * EvvitraGameRecentListActivity. Tapping an item launches EvvitraGameActivity and saves that game
 * again.
 */
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.Serializable;
import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.custom.callback.BooleanCallback;
import evvitra.cn.game.custom.fragment.CustomListFragment;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.game.EvvitraRoundRectImageView;
import evvitra.cn.game.reward.EvvitraGameRecentListActivity;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;
import evvitra.cn.game.utils.EvvitraGameUtil;

/**
 * Row for the recent-games section. It shows a horizontal list of the games returned by
 * EvvitraGameUtil.getRecentGames, plus an optional "more" button.
 */
public class RecentGameHolder extends RecyclerView.ViewHolder {
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Copied from the row setting on each bind and passed to the adapter to size items; fractional
     * values are allowed.
     */
    public float visibleCount;
    public CustomListFragment fragment;
    public TextView moreButton;
    /**
     * Only set when the row collapses; it replaces the item view's params with a zero height.
     */
    public LinearLayout.LayoutParams layoutParams;

    public RecentGameHolder(@NonNull View itemView, Context context, CustomListFragment fragment) {
        super(itemView);

        this.context = context;
        this.fragment = fragment;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView = itemView.findViewById(R.id.rv_recent);
        moreButton = itemView.findViewById(R.id.tv_recent_more);
    }

    public void bind(RewardCustomBean.ListBean listBean) {
        if (listBean == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // The more button's visibility and text are reset on each bind, so recycled rows do not
        // keep a stale state.
        if (listBean.getSetting().getMore_button().isShow()) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(listBean.getSetting().getMore_button().getText());
        } else {
            moreButton.setVisibility(View.GONE);
        }

        List<EvvitraGameRewardListBean.ListBean.GameBean> games = EvvitraGameUtil.getRecentGames(context);
        // Collapse the section while there are no recently played games
        if (games != null && games.size() == 0) {
            // Zero height keeps the row in the list but takes no space. Nothing in bind sets it
            // back; only the fragment callback below does.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            itemView.setLayoutParams(layoutParams);
        }

        visibleCount = listBean.getSetting().getVisible_count();
        RecentGameAdapter adapter = new RecentGameAdapter(context, games, visibleCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own size, so
        // updates skip a full relayout of it.
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the horizontal list does not dispatch nested scroll events
        // to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // This looks up the same view as moreButton. The click does nothing when the recent list
        // is null or empty.
        itemView.findViewById(R.id.tv_recent_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (games != null && games.size() > 0) {
                    Intent intent = new Intent(context, EvvitraGameRecentListActivity.class);
                    // The cast to Serializable requires the list returned by getRecentGames to be
                    // a serializable list implementation.
                    intent.putExtra("NewGameBean", (Serializable) games);
                    context.startActivity(intent);
                }
            }
        });

        if (fragment != null) {
            // Each bind replaces the fragment's callback with one for this holder. On true it
            // restores wrap-content height and redraws from the list fetched at this bind. It does
            // not call getRecentGames again, so games saved since then appear only after the next
            // bind.
            fragment.setCallback(new BooleanCallback() {
                @Override
                public void onResult(boolean show) {
                    if (show) {
                        ViewGroup.LayoutParams params = itemView.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        itemView.setLayoutParams(params);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Static so the static adapter can call it without a holder instance. Returns the default
     * display's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static class RecentItemHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public EvvitraRoundRectImageView cover;
        public LinearLayout background;
        public TextView title;
        public TextView detail;

        public RecentItemHolder(View itemView) {
            super(itemView);

            itemRoot = itemView;
            cover = itemView.findViewById(R.id.iv_show);
            background = itemView.findViewById(R.id.ll_back);
            title = itemView.findViewById(R.id.tv_title);
            detail = itemView.findViewById(R.id.tv_detail);
        }
    }

    /**
     * Static nested class, so it holds no reference to a RecentGameHolder; everything it needs
     * comes through the constructor.
     */
    public static class RecentGameAdapter extends RecyclerView.Adapter {
        public List<EvvitraGameRewardListBean.ListBean.GameBean> games;
        public Context context;
        public float visibleCount;

        public RecentGameAdapter(Context context, List<EvvitraGameRewardListBean.ListBean.GameBean> games, float visibleCount) {
            this.games = games;
            this.context = context;
            this.visibleCount = visibleCount;

        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            RecentItemHolder itemHolder = (RecentItemHolder) holder;
            ViewGroup.LayoutParams params = itemHolder.itemRoot.getLayoutParams();
            // Item width follows the configured number of visible items, 7 by default
            if (visibleCount != 0) {
                // For 1080 pixels and a visible count of 4.5, each item is 240 pixels. With the
                // default, 1080 / 7 truncates to 154.
                params.width = (int) (getScreenWidth(context) / visibleCount);
            } else {
                params.width = getScreenWidth(context) / 7;
            }
            itemHolder.itemRoot.setLayoutParams(params);
            itemHolder.title.setText(games.get(i).getName() + "");
            // The single-argument setTextSize uses scaled pixels, so titles are 11 sp whatever the
            // layout sets.
            itemHolder.title.setTextSize(11);

            // This row loads the small icon, while the rank row loads getIcon.
            Glide.with(context).asBitmap().load(games.get(i).getS_icon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    itemHolder.cover.setBitmap(resource, false);
                }
            });

            itemHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL stored with the recent game is passed unchanged; no placeholder
                    // replacement happens here.
                    context.startActivity(new Intent(context, EvvitraGameActivity.class).putExtra("urlString", games.get(i).getClk_url())
                            .putExtra("gameId", games.get(i).getId()).putExtra("orientation", games.get(i).getOrientation()));

                    // The game is saved again after the launch is requested, using the context
                    // passed in rather than the application context.
                    EvvitraGameUtil.saveRecentGame(context, games.get(i));
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.evvitra_reward_item_ad, viewGroup, false);
            return new RecentItemHolder(itemView);
        }
    }
}
