// Stand-in for the evvitra game centre's reward page: the games can't be had, so the page says there are none.
package evvitra.cn.game.core;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EvvitraRewardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("No games available");
        return empty;
    }

    /** The page is done with: the next visit gets a new one. */
    public void destroy() {
        EvvitraGameManager.getInstance().releaseRewardFragment(this);
    }
}
