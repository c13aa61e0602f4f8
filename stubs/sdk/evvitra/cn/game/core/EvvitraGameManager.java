// Stand-in for the evvitra game centre's EvvitraGameManager: keeps its settings and the play callback, and hands out the reward page.
package evvitra.cn.game.core;

import android.app.Application;
import android.provider.Settings;

import java.util.Random;

import evvitra.cn.game.game.inter.EvvitraGamePlayCallback;

public class EvvitraGameManager {
    private static final EvvitraGameManager INSTANCE = new EvvitraGameManager();

    private final Random random = new Random();
    private Application application;
    private String mediaId = "";
    private EvvitraGamePlayCallback gamePlayCallback;
    private EvvitraRewardFragment rewardFragment;

    public static EvvitraGameManager getInstance() {
        return INSTANCE;
    }

    public EvvitraGameManager init(Application application) {
        this.application = application;
        return this;
    }

    public EvvitraGameManager setUserReward(boolean userReward) {
        return this;
    }

    public EvvitraGameManager setXWebview(boolean xWebview) {
        return this;
    }

    public void setMediaSceneID(String mediaId) {
        this.mediaId = mediaId == null ? "" : mediaId;
    }

    public String getMediaID() {
        return mediaId;
    }

    public void setEvvitraGamePlayCallback(EvvitraGamePlayCallback callback) {
        this.gamePlayCallback = callback;
    }

    /** Told by the game host when a game starts and ends. */
    public EvvitraGamePlayCallback getGamePlayCallback() {
        return gamePlayCallback;
    }

    public synchronized EvvitraRewardFragment getRewardFragment() {
        if (rewardFragment == null) {
            rewardFragment = new EvvitraRewardFragment();
        }
        return rewardFragment;
    }

    synchronized void releaseRewardFragment(EvvitraRewardFragment fragment) {
        if (rewardFragment == fragment) {
            rewardFragment = null;
        }
    }

    /** The device id sent with game list requests. */
    public String getVdid() {
        if (application == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** A fresh random number for each request, so no answer is served from a cache. */
    public String getVrnd() {
        return String.valueOf(random.nextInt(Integer.MAX_VALUE));
    }
}
