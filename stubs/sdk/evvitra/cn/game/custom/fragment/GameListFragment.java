// Stand-in for the evvitra game centre's category page of the custom game page: the game list page for one category's games.
package evvitra.cn.game.custom.fragment;

import java.util.List;

import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.reward.EvvitraGameListFragment;

public class GameListFragment extends EvvitraGameListFragment {
    public static GameListFragment newInstance(List<RewardCustomBean.ListBean.SettingBean.GameListBean.ListCategoryBean> games, String clickUrl,
                                               RewardCustomBean.ListBean.SettingBean.InButtonBean inButton) {
        GameListFragment fragment = new GameListFragment();
        if (games != null) {
            fragment.games.addAll(games);
        }
        fragment.setClickUrl(clickUrl);
        return fragment;
    }
}
