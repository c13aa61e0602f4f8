/*
 * Callback contract that receives a UserEntity or a TargetEntity and several award results, and
 * openWebPage and requireLogin share a checkTime flag. Both award methods pass a coin amount, a
 * balance, an award id and a canDouble flag. showSignAward adds a message, while showVideoAward
 * adds two display flags.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

public interface TargetListView {
    void bindUser(UserEntity user);

    void onDoubleLogin();

    void onLoggedIn();

    void openProfile();

    void openSignAwardDialog(String awardId);

    void openTarget(TargetEntity target);

    void openWebPage(String url, String title, boolean checkTime);

    void refreshUi();

    void requireLogin(boolean checkTime);

    void showNewBagGuide();

    void showSignAward(int coin, int balance, String awardId, boolean canDouble, String message);

    void showVideoAward(int coin, int balance, boolean showVideoAd, boolean showSignDay, String awardId, boolean canDouble);

    void showVideoEntry();
}
