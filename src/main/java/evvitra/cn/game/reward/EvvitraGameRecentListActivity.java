/*
 * Shows a single game list for the GameBean entries passed in the Intent under "NewGameBean",
 * closing at once when that list is missing or empty. The list goes to one EvvitraGameListFragment
 * placed into fl_evvitra.
 */
package evvitra.cn.game.reward;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import evvitra.cn.game.R;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;

/**
 * 攻略最近页面
 */
public class EvvitraGameRecentListActivity extends FragmentActivity {

    public List<EvvitraGameRewardListBean.ListBean.GameBean> gameBeans;

    public EvvitraGameListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvitra_js);
        gameBeans = (List<EvvitraGameRewardListBean.ListBean.GameBean>) getIntent().getSerializableExtra("NewGameBean");
        if (gameBeans == null || gameBeans.isEmpty()){
            finish();
            return;
        }
        // Both flags are false here, unlike on the tabbed list screen.
        fragment = EvvitraGameListFragment.newInstance(gameBeans,false, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_evvitra, fragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null){
            // commitAllowingStateLoss is used because the activity's state may already be saved
            // when onDestroy runs, and a plain commit would then throw.
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            fragment.onDestroy();
        }
    }
}
