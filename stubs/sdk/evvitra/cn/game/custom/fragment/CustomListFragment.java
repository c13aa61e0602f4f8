// Stand-in for the evvitra game centre's custom game page: the game service can't be had, so the page says there are no games.
package evvitra.cn.game.custom.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import evvitra.cn.game.custom.callback.BooleanCallback;

public class CustomListFragment extends Fragment {
    /** Told whether the recent-games row is to show again. */
    public BooleanCallback callback;

    public void setCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("No games available");
        return empty;
    }
}
