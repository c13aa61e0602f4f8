// Stand-in for the evvitra game centre's one-game row of the custom game page: a tap opens the row's game in the game host.
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.utils.EvvitraGameUtil;

public class OneGameHolder extends RecyclerView.ViewHolder {
    public Context context;

    public OneGameHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bind(final RewardCustomBean.ListBean.SettingBean setting, final String clickUrl) {
        if (setting == null || setting.getGame() == null) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardCustomBean.ListBean.SettingBean.GameBean game = setting.getGame();
                String url = TextUtils.isEmpty(clickUrl) ? game.getClk_url() : clickUrl.replace("__vgid__", String.valueOf(game.getId()));
                EvvitraGameUtil.recordGame(context, game);
                context.startActivity(new Intent(context, EvvitraGameActivity.class).putExtra("urlString", url)
                        .putExtra("gameId", game.getId()).putExtra("orientation", game.getOrientation()));
            }
        });
    }
}
