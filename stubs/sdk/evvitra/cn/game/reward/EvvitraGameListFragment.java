// Stand-in for the evvitra game centre's game list page: lists the names of the games it is given (or says there are none); a tap opens the game host.
package evvitra.cn.game.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;
import evvitra.cn.game.utils.EvvitraGameUtil;

public class EvvitraGameListFragment extends Fragment {
    public List<EvvitraGameRewardListBean.ListBean.GameBean> games = new ArrayList<>();
    /** A click URL with "__vgid__" for the game id; without it each game's own clk_url is opened. */
    public String clickUrl;

    public static EvvitraGameListFragment newInstance(List<EvvitraGameRewardListBean.ListBean.GameBean> games, boolean showRank, boolean first) {
        EvvitraGameListFragment fragment = new EvvitraGameListFragment();
        if (games != null) {
            fragment.games.addAll(games);
        }
        return fragment;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (games.isEmpty()) {
            TextView empty = new TextView(inflater.getContext());
            empty.setGravity(Gravity.CENTER);
            empty.setText("No games available");
            list.addView(empty);
        }
        for (final EvvitraGameRewardListBean.ListBean.GameBean game : games) {
            TextView row = new TextView(inflater.getContext());
            row.setPadding(24, 24, 24, 24);
            row.setText(game.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = TextUtils.isEmpty(clickUrl) ? game.getClk_url() : clickUrl.replace("__vgid__", String.valueOf(game.getId()));
                    EvvitraGameUtil.saveRecentGame(v.getContext(), game);
                    startActivity(new Intent(v.getContext(), EvvitraGameActivity.class).putExtra("urlString", url)
                            .putExtra("gameId", game.getId()).putExtra("orientation", game.getOrientation()));
                }
            });
            list.addView(row);
        }
        return list;
    }
}
