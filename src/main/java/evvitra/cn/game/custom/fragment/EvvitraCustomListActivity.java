/*
 * Shows the more_game_list of one passed item in a list fragment. onCreate reads the item from the
 * "GameBean" extra and finishes when the list is empty. Otherwise it builds the fragment, hands it
 * the item's click url and places it in fl_evvitra, and onDestroy removes it again.
 */
package evvitra.cn.game.custom.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.reward.EvvitraGameListFragment;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;

public class EvvitraCustomListActivity extends AppCompatActivity {

    //---数据定义---
    public EvvitraGameListFragment gameFragment;
    public RewardCustomBean.ListBean listItem;
    public List<EvvitraGameRewardListBean.ListBean.GameBean> moreGameList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvitra_custom_list);

        listItem = (RewardCustomBean.ListBean) getIntent().getSerializableExtra("GameBean");
        // Requires the item under the "GameBean" key; the checks below guard only the list.
        moreGameList = listItem.getSetting().getMore_game_list();
        if (moreGameList == null || moreGameList.isEmpty()){
            finish();
            return;
        }
        gameFragment = EvvitraGameListFragment.newInstance(moreGameList,false,true);
        gameFragment.setClickUrl(listItem.getClk_url());

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_evvitra,gameFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // gameFragment stays null when onCreate finished early. Removal uses
        // commitAllowingStateLoss because state may already be saved, where commit() would throw.
        if (gameFragment != null){
            getSupportFragmentManager().beginTransaction().remove(gameFragment).commitAllowingStateLoss();
            gameFragment.onDestroy();
        }
    }
}
