/*
 * Binds a recommendation section shown as a grid of game cards. The section has a title, an
 * optional "more" link that opens the full list in EvvitraCustomListActivity, and one card per
 * game. bind sets up the header and builds a GridLayoutManager with the column count the feed
 * adapter passes in, then a GridGameAdapter that loads each card image through Glide. The first
 * image that finishes loading while a media id is set sends one list-page behaviour report.
 * Tapping a card reports the click and starts EvvitraGameActivity with the game's click URL.
 */
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.game.R;
import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.custom.fragment.EvvitraCustomListActivity;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;
import evvitra.cn.game.ui.EvvitraRoundAngleImageView;
import evvitra.cn.game.utils.EvvitraGameUtil;

/***
 * 推荐
 */
public class GridRecommendHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView moreView;

    public GridRecommendHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_custom_recommend);
        titleView = itemView.findViewById(R.id.tv_custom_recommend);
        moreView = itemView.findViewById(R.id.tv_more);
    }

    /***
     * 绑定数据
     * @param columnBean 列表数据
     * @param type 类型
     */
    public void bind(Context context, int columnNum, RewardCustomBean.ListBean columnBean, String type) {
        // Returns early on a null bean, leaving the views with whatever the previous binding set.
        if (columnBean == null) return;
        if (columnBean.getSetting().getMore_button().isShow()) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(columnBean.getSetting().getMore_button().getText());
        } else {
            moreView.setVisibility(View.GONE);
        }

        titleView.setText(columnBean.getSetting().getTitle().getText());
        // The color is stored without its "#", so "FF6600" becomes "#FF6600"; Color.parseColor
        // throws IllegalArgumentException on text it cannot parse. The parsed color is set on the
        // more link.
        if (!TextUtils.isEmpty(columnBean.getSetting().getTitle().getColor())) {
            int titleColor = Color.parseColor("#" + columnBean.getSetting().getTitle().getColor());
            moreView.setTextColor(titleColor);
        }
        List<RewardCustomBean.ListBean.SettingBean.GameListBean> games = columnBean.getSetting().getGame_list();
        // columnNum comes from the section's size width, so a width of 2 lays the cards out two
        // per row. GridLayoutManager rejects a span count below 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, columnNum);
        recyclerView.setLayoutManager(layoutManager);
        // Builds a fresh adapter on each bind with reporting enabled, so each bind can send its
        // own list-page report.
        recyclerView.setAdapter(new GridGameAdapter(context, games, true, columnBean.getClk_url()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //每个item内容固定
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the inner grid moves with the outer feed instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Looks up the same view as moreView again. A tap opens the full list only when the
        // section has a non-empty more_game_list, and passes the whole section bean as the
        // GameBean extra.
        itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (columnBean.getSetting().getMore_game_list() != null && columnBean.getSetting().getMore_game_list().size() > 0) {
                    Intent intent = new Intent(context, EvvitraCustomListActivity.class);
                    intent.putExtra("GameBean", columnBean);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * 卡片数据
     */
    private class GridGameAdapter extends RecyclerView.Adapter {
        List<RewardCustomBean.ListBean.SettingBean.GameListBean> games;
        private Context context;
        private String url;
        /**
         * Set from the constructor and cleared once the report goes out, so one adapter reports at
         * most once.
         */
        private boolean reportPending = false;
        private boolean reported = false;

        public GridGameAdapter(Context context, List<RewardCustomBean.ListBean.SettingBean.GameListBean> games, boolean reportPending, String url) {
            this.reportPending = reportPending;
            reported = false;
            this.games = games;
            this.context = context;
            this.url = url;
        }

        @Override
        public int getItemCount() {
            if (games == null) {
                return 0;
            } else {
                return games.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            GridItemHolder item = (GridItemHolder) holder;
            // Prefixing an empty string turns a null name into the text "null" instead of
            // throwing.
            item.titleView.setText("" + games.get(position).getName());
            item.numView.setText(games.get(position).getClk_num() + "人在玩");
            // Loads the long icon as a bitmap into a SimpleTarget, so the image is set by hand
            // when ready. The report rides on this callback, so it waits until some card image has
            // loaded.
            Glide.with(context).asBitmap().load(games.get(position).getLong_icon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    item.imageView.setImageBitmap(resource);
                    if (reportPending) {
                        String media_id = EvvitraGameManager.getInstance().getMediaID();
                        // Without a media id the flag stays set, so a later image load can still
                        // send the report.
                        if (!TextUtils.isEmpty(media_id)) {
                            // The report URL carries the manager's vdid, media id and vrnd as
                            // query parameters.
                            EvvitraHttpUtil.submitBehavior("http://test.gamesdk.example:8810/lm/listpage?vdid=" + EvvitraGameManager.getInstance().getVdid() + "&vmedia=" + media_id + "&vrnd=" + EvvitraGameManager.getInstance().getVrnd());
                            reportPending = false;
                        }
                    }
                }
            });
            item.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The section URL is a template in which "__vgid__" is replaced by the game
                    // id, so "x?g=__vgid__" with id "42" becomes "x?g=42". An empty template
                    // leaves clickurl null, and the game still opens with a null urlString.
                    String clickurl = null;
                    if (!TextUtils.isEmpty(url)) {
                        clickurl = url.replace("__vgid__",
                                games.get(position).getId());
                    }

                    //游戏点击上报
                    EvvitraGameRewardListBean.ListBean.GameBean stringGame = games.get(position);
                    // The list's game bean is used as the reward-list game type, and its click URL
                    // is overwritten in place. The section data therefore keeps the resolved URL
                    // after the click.
                    stringGame.setClk_url(clickurl);
                    EvvitraGameUtil.reportGameClick(context.getApplicationContext(), stringGame);
                    context.startActivity(new Intent(context, EvvitraGameActivity.class)
                            .putExtra("urlString", clickurl).putExtra("gameId", games.get(position).getId())
                            .putExtra("orientation", games.get(position).getOrientation()));
                }
            });

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.evvitra_reward_item_recommend_ad, parent, false);
            return new GridItemHolder(view);
        }
    }

    /**
     * Static, so it holds no reference to the outer holder. It caches the card's subviews, and the
     * whole card view serves as the click target.
     */
    private static class GridItemHolder extends RecyclerView.ViewHolder {
        public EvvitraRoundAngleImageView imageView;
        public LinearLayout backLayout;
        public TextView titleView;
        public TextView numView;
        public View rootView;

        public GridItemHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(R.id.iv_show);
            backLayout = view.findViewById(R.id.ll_back);
            titleView = view.findViewById(R.id.tv_title);
            numView = view.findViewById(R.id.evvitra_tv_num);
        }
    }
}
