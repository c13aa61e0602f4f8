/*
 * Renders a titled, horizontally scrolling rank row of games inside a RecyclerView list. bind
 * takes the title and game list from the row's setting, then builds a fresh PopularityRankAdapter
 * with the row's click URL template. The adapter sizes each item to a quarter of the screen width
 * and loads icons through Glide. On click it fills the game id into the template, records the game
 * as recent and opens EvvitraGameActivity. The holder's games field and the adapter share the same
 * list object.
 */
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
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

import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.game.EvvitraRoundRectImageView;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;
import evvitra.cn.game.utils.EvvitraGameUtil;

public class PopularityRankHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView title;
    public RecyclerView rankList;
    public List<RewardCustomBean.ListBean.SettingBean.GameListBean> games;

    public PopularityRankHolder(@NonNull View itemView, Context context) {
        super(itemView);

        this.context = context;
        title = itemView.findViewById(R.id.title);
        rankList = itemView.findViewById(R.id.rv_popularity_rank);
    }

    public void bind(RewardCustomBean.ListBean rewardCustomBean) {
        // A null bean or a null game list leaves the row as it was, including any title and
        // adapter from an earlier bind.
        if (rewardCustomBean == null || rewardCustomBean.getSetting().getGame_list() == null) {
            return;
        }

        title.setText(rewardCustomBean.getSetting().getTitle().getText());

        games = rewardCustomBean.getSetting().getGame_list();

        // A new horizontal layout manager and adapter are set on every completed bind, so a
        // recycled holder does not keep the previous row's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rankList.setLayoutManager(layoutManager);
        PopularityRankAdapter adapter = new PopularityRankAdapter(context, games, true, rewardCustomBean.getClk_url());
        rankList.setAdapter(adapter);
        rankList.setItemAnimator(new DefaultItemAnimator());
    }

    public class PopularityRankAdapter extends RecyclerView.Adapter {
        public List<RewardCustomBean.ListBean.SettingBean.GameListBean> games;
        public Context context;
        public String clickUrl;

        public PopularityRankAdapter(Context context, List<RewardCustomBean.ListBean.SettingBean.GameListBean> games, boolean horizon, String clickUrl) {
            this.games = games;
            this.context = context;
            this.clickUrl = clickUrl;
        }

        public class PopularityItemHolder extends RecyclerView.ViewHolder {
            public View itemRoot;
            public EvvitraRoundRectImageView cover;
            public LinearLayout background;
            public TextView title;
            public TextView detail;

            public PopularityItemHolder(View itemView) {
                super(itemView);
                itemRoot = itemView;
                cover = itemView.findViewById(R.id.iv_show);
                background = itemView.findViewById(R.id.ll_back);
                title = itemView.findViewById(R.id.tv_title);
                detail = itemView.findViewById(R.id.tv_detail);
            }
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // Every view here comes from onCreateViewHolder below, so the cast to
            // PopularityItemHolder holds.
            PopularityItemHolder itemHolder = (PopularityItemHolder) holder;
            ViewGroup.LayoutParams params = itemHolder.itemRoot.getLayoutParams();
            // Integer division of the screen width: on a 1080-pixel-wide display each item is 270
            // pixels, so four items fill the row.
            params.width = getScreenWidth(context) / 4;
            itemHolder.itemRoot.setLayoutParams(params);
            // Appending an empty string turns the name into text, so a null name shows as null.
            itemHolder.title.setText(games.get(i).getName() + "");

            // The icon loads asynchronously as a Bitmap and is handed to the round-rect view only
            // once Glide delivers it.
            Glide.with(context).asBitmap().load(games.get(i).getIcon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    itemHolder.cover.setBitmap(resource, false);
                }
            });

            // Position i is captured when the item is bound. For a template a/__vgid__/b and game
            // id 42, the click builds a/42/b, or null when no template was given.
            itemHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click URL template carries a game id placeholder
                    String clkUrl = !TextUtils.isEmpty(clickUrl) ? clickUrl.replace("__vgid__", games.get(i).getId()) : null;

                    // The cast needs each list entry to be a GameBean at runtime. The built URL is
                    // written onto that entry before saveRecentGame stores it with the application
                    // context, so the saved recent game carries its per-game link.
                    EvvitraGameRewardListBean.ListBean.GameBean gameBean = (EvvitraGameRewardListBean.ListBean.GameBean) games.get(i);
                    gameBean.setClk_url(clkUrl);
                    EvvitraGameUtil.saveRecentGame(context.getApplicationContext(), gameBean);

                    // The activity receives the built URL, the game id and its orientation as
                    // extras.
                    context.startActivity(new Intent(context, EvvitraGameActivity.class).putExtra("urlString", clkUrl)
                            .putExtra("gameId", games.get(i).getId()).putExtra("orientation", games.get(i).getOrientation()));
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Items use the same layout as the recent-games row in RecentGameHolder.
            View itemView = LayoutInflater.from(context).inflate(R.layout.evvitra_reward_item_ad, viewGroup, false);
            return new PopularityItemHolder(itemView);
        }

        /**
         * Reads the default display's current metrics on each call, so the width is in pixels for
         * the present orientation.
         */
        public int getScreenWidth(Context context) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
    }
}
