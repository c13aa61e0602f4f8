// Stand-in for the evvitra game centre's user banner row of the custom game page: the game service's user data can't be had, so the row shows nothing.
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import evvitra.cn.game.custom.fragment.CustomListFragment;

public class UserBannerHolder extends RecyclerView.ViewHolder {
    public UserBannerHolder(@NonNull View itemView, Context context, FragmentActivity activity, CustomListFragment fragment) {
        super(itemView);
    }

    public void bind(String image) {
    }
}
