/*
 * onCreate does all the work, in order: bind the views, read the item extra, style the action
 * button, load two images with Glide, wire the action click, then attach the two close paths and
 * set the title. The click handler reads rewardItem only when tapped and writes the click url and
 * name back onto the item's game before recording it and starting the game screen.
 */
package evvitra.cn.game.custom.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import evvitra.cn.game.R;
import evvitra.cn.game.custom.bean.RewardCustomBean;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.game.game.EvvitraRoundRectImageView;
import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;
import evvitra.cn.game.ui.BottomToTopFinishLayout;
import evvitra.cn.game.utils.EvvitraGameUtil;

/**
 * Full-screen card for the single setting.game. Tapping the action opens EvvitraGameActivity; the
 * back view or a BottomToTopFinishLayout pull closes the card.
 */
public class EvvitraTopPullActivity extends AppCompatActivity {
    //---数据定义---
    public TextView actionText;
    public TextView titleText;
    public TextView nameText;
    public TextView detailText;
    public EvvitraRoundRectImageView bigImage;
    public EvvitraRoundRectImageView smallImage;
    public BottomToTopFinishLayout finishLayout;
    public RewardCustomBean.ListBean rewardItem;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvitra_top_pull_main);

        bigImage = findViewById(R.id.evvitra_game_big_image);
        smallImage = findViewById(R.id.evvitra_game_small_image);

        nameText = findViewById(R.id.tv_name);
        titleText = findViewById(R.id.evvitra_title);
        detailText = findViewById(R.id.tv_detail);
        actionText = findViewById(R.id.tv_action);
        //----------

        //----数据----
        rewardItem = (RewardCustomBean.ListBean) getIntent().getSerializableExtra(CustomItemType.EXTRA_ITEM);

        // Returning here also skips the close listeners and the title, because they are attached
        // later in this method.
        if (rewardItem == null || rewardItem.getSetting() == null) {
            return;
        }
        // Without a button object the action keeps its layout text and background.
        if (rewardItem.getSetting().getButton() != null) {
            actionText.setText(rewardItem.getSetting().getButton().getText());
            if (!TextUtils.isEmpty(rewardItem.getSetting().getButton().getBg_color())) {
                // parseColor throws IllegalArgumentException unless "#" is followed by six or
                // eight hex digits, which would end onCreate here; the parsed colour then fills
                // the shape drawable that becomes the action background.
                int cl = Color.parseColor("#" + rewardItem.getSetting().getButton().getBg_color());
                // This cast holds only while evvitra_game_open_back is a shape drawable.
                GradientDrawable bg = (GradientDrawable) this.getResources().getDrawable(R.drawable.evvitra_game_open_back);
                bg.setColor(cl);
                actionText.setBackground(bg);
            }
        }

        // Without a game, the images, name, description and click handler are all skipped, so no
        // click listener is attached to the action here.
        if (rewardItem.getSetting().getGame() != null) {
            nameText.setText(rewardItem.getSetting().getGame().getTitle());
            detailText.setText(rewardItem.getSetting().getGame().getDesc());
            // Glide decodes each url to a Bitmap and hands it to its target, which draws it
            // rounded; Glide.with(this) ties both loads to this activity's lifecycle.
            Glide.with(this).asBitmap().load(rewardItem.getSetting().getGame().getImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bigImage.setRoundBitmap(resource,false);
                        }
                    });
            Glide.with(this).asBitmap().load(rewardItem.getSetting().getGame().getIcon())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            smallImage.setRoundBitmap(resource,false);
                        }
                    });
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String clickUrl = null;
                    if (!TextUtils.isEmpty(rewardItem.getClk_url())) {
                        // Each "__vgid__" is replaced by the game id; for example,
                        // "play?g=__vgid__" with id "42" gives "play?g=42". An empty clk_url
                        // leaves clickUrl null.
                        clickUrl = rewardItem.getClk_url().replace("__vgid__", rewardItem.getSetting().getGame().getId());
                    }
                    // This is the same object as setting.game, so setting clk_url and name here
                    // writes them onto the item itself before recordGame receives it.
                    EvvitraGameRewardListBean.ListBean.GameBean gameBean = rewardItem.getSetting().getGame();
                    gameBean.setClk_url(clickUrl);
                    gameBean.setName(rewardItem.getSetting().getGame().getTitle());
                    // Recording happens before the game screen starts, using the substituted url
                    // and the title copied into name.
                    EvvitraGameUtil.recordGame(getApplicationContext(),gameBean);
                    // clickUrl is passed as it stands, so the game screen receives a null url when
                    // clk_url was empty.
                    startActivity(new Intent(EvvitraTopPullActivity.this, EvvitraGameActivity.class)//游戏Activity
                            .putExtra("urlString", clickUrl)//游戏URL
                            .putExtra("gameId", rewardItem.getSetting().getGame().getId())//游戏ID
                            .putExtra("orientation", rewardItem.getSetting().getGame().getOrientation())//游戏横竖屏
                    );
                }
            });
        }
        //----------------

        //底部回弹效果
        finishLayout = findViewById(R.id.finish_back);
        // Both close paths only call finish(); no result is set for the caller.
        finishLayout.setOnFinishListener(new BottomToTopFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                finish();
            }
        });

        findViewById(R.id.back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // setting.title is read without a null check, so any item shown here must carry a title
        // object.
        if (!TextUtils.isEmpty(rewardItem.getSetting().getTitle().getColor())) {
            int cl = Color.parseColor("#" + rewardItem.getSetting().getTitle().getColor());
            titleText.setTextColor(cl);
        }
        titleText.setText(rewardItem.getSetting().getTitle().getText());
    }
}
