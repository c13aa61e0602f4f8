/*
 * Callbacks a presenter uses to drive one screen: badge visibility, session errors, reward
 * results, a summary log list and the user.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;
import java.util.ArrayList;

public interface ListView {
    void hideBadge();

    void onDoubleLogin();

    void onTokenError();

    void showBadge();

    void showReward(int coin, int balance, boolean canRefresh, String rewardId, boolean showForceAd);

    void showSummary(ArrayList<String> logs);

    void showUser(UserEntity user);
}
