// Stand-in for the evvitra game centre's H5 game host: the games themselves can't be had, so it shows the game's name and a finish button; finishing plays the game's reward video (verified) and ends the game.
package evvitra.cn.game.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.game.reward.manager2.EvvitraAdRewardVideoManager;

public class EvvitraGameActivity extends Activity {
    private String gameId;
    private long started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = String.valueOf(getIntent().getStringExtra("gameId"));
        started = SystemClock.elapsedRealtime();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Game " + gameId);
        page.addView(title);
        Button finish = new Button(this);
        finish.setText("Finish game");
        finish.setOnClickListener(v -> finishGame());
        page.addView(finish);
        setContentView(page);
        if (EvvitraGameManager.getInstance().getGamePlayCallback() != null) {
            EvvitraGameManager.getInstance().getGamePlayCallback().startGame(gameId);
        }
    }

    /** The game's reward video plays to the end and its reward is verified; then the game ends. */
    private void finishGame() {
        EvvitraAdRewardVideoManager videos = EvvitraAdRewardVideoManager.init();
        videos.onRewardVideoPlayStart(gameId);
        videos.onRewardVideoFinish(gameId);
        videos.onRewardVideoVerify(gameId);
        videos.onRewardVideoClosed(gameId);
        if (EvvitraGameManager.getInstance().getGamePlayCallback() != null) {
            EvvitraGameManager.getInstance().getGamePlayCallback().finishGame(gameId, SystemClock.elapsedRealtime() - started);
        }
        finish();
    }
}
