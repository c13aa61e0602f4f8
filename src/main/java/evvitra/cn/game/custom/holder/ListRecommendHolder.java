/*
 * Binds a recommendation section shown as a vertical list of game rows. Each row has an icon, a
 * name, a play count and an action button styled from the section's in-button setting. bind sets
 * the header and the optional "more" link as the grid section does, then gives the inner
 * RecyclerView a vertical LinearLayoutManager and a ListGameAdapter built from the section
 * settings. Tapping a row fills the game id into the section's click URL template, reports the
 * click and opens EvvitraGameActivity. Unlike the grid section, this one sends no list-page
 * report.
 */
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.custom.fragment.EvvitraCustomListActivity;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.game.EvvitraRoundRectImageView;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;
import evvitra.cn.game.utils.EvvitraGameUtil;

/***
 * 推荐
 */
public class ListRecommendHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView moreView;

    public ListRecommendHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_custom_recommend);
        titleView = itemView.findViewById(R.id.tv_custom_recommend);
        moreView = itemView.findViewById(R.id.tv_more);
    }

    /***
     * 绑定数据
     * @param columnBean 列表数据
     */
    public void bind(Context context, RewardCustomBean.ListBean columnBean) {

        // Shows the more link with its configured text only when the more-button says so; GONE
        // removes it from layout rather than leaving a gap.
        if (columnBean.getSetting().getMore_button().isShow()) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(columnBean.getSetting().getMore_button().getText());
        } else {
            moreView.setVisibility(View.GONE);
        }

        // Vertical is already the LinearLayoutManager default; the explicit call only makes it
        // visible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        titleView.setText(columnBean.getSetting().getTitle().getText());
        if (!TextUtils.isEmpty(columnBean.getSetting().getTitle().getColor())) {
            // Uses the same hex-without-"#" color as the grid section, so "3399FF" parses as
            // "#3399FF". It is likewise applied to the more link.
            int titleColor = Color.parseColor("#" + columnBean.getSetting().getTitle().getColor());
            moreView.setTextColor(titleColor);
        }
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes the whole setting so it can read both the game list and the in-button
        // style.
        recyclerView.setAdapter(new ListGameAdapter(context, columnBean.getSetting(), true, columnBean.getClk_url()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //每个item内容固定
        recyclerView.setHasFixedSize(true);
        // Rows move with the outer feed, and the inner list does not scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Opens the full list only when more_game_list is non-empty, sending the section bean as
        // the GameBean extra.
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
    private static class ListGameAdapter extends RecyclerView.Adapter {
        List<RewardCustomBean.ListBean.SettingBean.GameListBean> games;
        private RewardCustomBean.ListBean.SettingBean.InButtonBean inButton;
        private Context context;
        private String url;

        /**
         * The list reference and the button style are read once here, so later replacing the
         * setting's list or button is not seen by this adapter.
         */
        public ListGameAdapter(Context context, RewardCustomBean.ListBean.SettingBean settingBean, boolean reportPending, String url) {
            this.games = settingBean.getGame_list();
            this.inButton = settingBean.getIn_button();
            this.context = context;
            this.url = url;
        }

        @Override
        public int getItemCount() {
            // A null game list shows no rows.
            if (games == null) {
                return 0;
            } else {
                return games.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            RoundRectItemHolder item = (RoundRectItemHolder) holder;
            item.titleView.setText("" + games.get(position).getName());
            item.numView.setText(games.get(position).getClk_num() + "人玩");
            // Without an in-button, the action view's text and background are left as they were.
            if (inButton != null) {
                item.actionView.setText(inButton.getText());
                String bgColor = inButton.getBg_color();
                if (!TextUtils.isEmpty(bgColor)) {
                    // The color is given without "#", so "FF3300" becomes "#FF3300"; text that
                    // does not parse makes Color.parseColor throw.
                    int colorInt = Color.parseColor("#" + bgColor);
                    // The rounded button background from resources is recolored and set on the
                    // action view. The cast requires that drawable to be a GradientDrawable.
                    GradientDrawable gradientDrawable1 = (GradientDrawable) context.getResources().getDrawable(R.drawable.evvitra_game_open_back);
                    gradientDrawable1.setColor(colorInt);
                    item.actionView.setBackground(gradientDrawable1);
                }
            }
            // Uses the square icon rather than the grid's long icon, and hands the bitmap to the
            // round-rect view once it has loaded.
            Glide.with(context).asBitmap().load(games.get(position).getIcon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    item.imageView.setBitmap(resource, false);
                }
            });
            item.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same "__vgid__" substitution as the grid section: template
                    // "p?id=__vgid__" with id "7" gives "p?id=7". An empty template leaves the URL
                    // null.
                    String clickurl = null;
                    if (!TextUtils.isEmpty(url)) {
                        clickurl = url.replace("__vgid__",
                                games.get(position).getId());
                    }
                    //游戏点击上报
                    EvvitraGameRewardListBean.ListBean.GameBean stringGame = games.get(position);
                    // Overwrites the click URL on the shared game bean before the click report
                    // reads it.
                    stringGame.setClk_url(clickurl);
                    EvvitraGameUtil.reportGameClick(context.getApplicationContext(), stringGame);
                    // The activity receives the resolved URL, the game id and the game's
                    // orientation as extras.
                    context.startActivity(new Intent(context, EvvitraGameActivity.class).putExtra("urlString", clickurl).putExtra("gameId", games.get(position).getId())
                            .putExtra("orientation", games.get(position).getOrientation()));
                }
            });

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.evvitra_reward_item_ad_list, parent, false);
            return new RoundRectItemHolder(view);
        }
    }

    /**
     * Caches the row's subviews once per inflated row, so binding needs no view lookups.
     */
    private static class RoundRectItemHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public EvvitraRoundRectImageView imageView;
        public LinearLayout backLayout;
        public TextView titleView;
        public TextView detailView;
        public TextView numView;
        public TextView actionView;

        public RoundRectItemHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(R.id.iv_show);
            backLayout = view.findViewById(R.id.ll_back);
            titleView = view.findViewById(R.id.tv_title);
            detailView = view.findViewById(R.id.tv_detail);
            numView = view.findViewById(R.id.tv_num);
            actionView = view.findViewById(R.id.tv_action);
        }
    }
}
