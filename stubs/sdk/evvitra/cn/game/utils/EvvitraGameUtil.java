// Stand-in for the evvitra game centre's EvvitraGameUtil: keeps the recently opened games for this run (newest first); recording or reporting a game's click puts it there.
package evvitra.cn.game.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;

public class EvvitraGameUtil {
    private static final List<EvvitraGameRewardListBean.ListBean.GameBean> RECENT = new ArrayList<>();

    public static synchronized List<EvvitraGameRewardListBean.ListBean.GameBean> getRecentGames(Context context) {
        return new ArrayList<>(RECENT);
    }

    public static synchronized void saveRecentGame(Context context, EvvitraGameRewardListBean.ListBean.GameBean game) {
        if (game == null) {
            return;
        }
        for (int i = RECENT.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(RECENT.get(i).getId(), game.getId())) {
                RECENT.remove(i);
            }
        }
        RECENT.add(0, game);
    }

    public static void recordGame(Context context, EvvitraGameRewardListBean.ListBean.GameBean game) {
        saveRecentGame(context, game);
    }

    public static void reportGameClick(Context context, EvvitraGameRewardListBean.ListBean.GameBean game) {
        saveRecentGame(context, game);
    }
}
