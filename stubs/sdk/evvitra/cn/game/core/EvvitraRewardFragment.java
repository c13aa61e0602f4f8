// Stand-in for the evvitra game centre's reward page: lists the games of the game centre's list (RewardListManager, sent to this machine's backend stand-in); a tap opens the game host.
package evvitra.cn.game.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import evvitra.cn.game.reward.interfaces.EvvitraGameClientCustomCallBack;
import evvitra.cn.game.reward.javabean.ClientCustomBean;
import evvitra.cn.game.reward.manager.RewardListManager;

public class EvvitraRewardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        RewardListManager.getInstance().loadRewardList(EvvitraGameManager.getInstance().getMediaID(), inflater.getContext(),
                new EvvitraGameClientCustomCallBack() {
                    @Override
                    public void evvitraGameClientSuccess(List<ClientCustomBean> categories) {
                        for (ClientCustomBean category : categories) {
                            page.addView(row(category.getName(), null));
                            for (ClientCustomBean.GameBean game : category.getList()) {
                                page.addView(row(game.getName(), v -> game.clientCustomClick()));
                            }
                        }
                        RewardListManager.getInstance().reportBehavior();
                    }

                    @Override
                    public void evvitraGameClientFail(String message) {
                        page.addView(row("No games available", null));
                    }
                });
        return page;
    }

    private TextView row(String text, View.OnClickListener click) {
        TextView row = new TextView(getContext());
        row.setPadding(24, 24, 24, 24);
        row.setText(text);
        row.setOnClickListener(click);
        return row;
    }

    /** The page is done with: the next visit gets a new one, with a fresh list. */
    public void destroy() {
        RewardListManager.getInstance().release();
        EvvitraGameManager.getInstance().releaseRewardFragment(this);
    }
}
