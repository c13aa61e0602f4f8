/*
 * Binds a single clickable banner image row that opens the game named in its setting.
 */
package evvitra.cn.game.custom.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.game.EvvitraGameActivity;

public class PureImageHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView image;

    public PureImageHolder(@NonNull View itemView, Context context) {
        super(itemView);

        this.context = context;
        image = itemView.findViewById(R.id.pure_image);
    }

    public void bind(RewardCustomBean.ListBean.SettingBean setting, String clickUrl) {
        if (setting == null) {
            return;
        }

        // With no image URL the whole row is hidden and no click listener is set.
        if (TextUtils.isEmpty(setting.getImg())) {
            itemView.setVisibility(View.GONE);
            return;
        }

        // Glide loads the image asynchronously into the ImageView, and the click handler is
        // attached right after.
        Glide.with(context).load(setting.getImg()).into(image);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click URL template carries a game id placeholder
                String clkUrl = !TextUtils.isEmpty(clickUrl) ? clickUrl.replace("__vgid__", setting.getGame().getId()) : null;

                // The launch uses the setting's game for both the id and the orientation, read at
                // click time rather than at bind. The URL extra is null when no click template was
                // supplied.
                context.startActivity(new Intent(context, EvvitraGameActivity.class).putExtra("urlString", clkUrl)
                        .putExtra("gameId", setting.getGame().getId())
                        .putExtra("orientation", setting.getGame().getOrientation()));
            }
        });
    }
}
