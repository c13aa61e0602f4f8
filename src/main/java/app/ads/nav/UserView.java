/*
 * Five callbacks; updateUser takes a UserEntity, and showAward takes an amount, a balance, a limit
 * flag, an award id and a doubleReward flag.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface UserView {
    void back();

    void handleDoubleLogin();

    void onErrorToken();

    void showAward(int award, int balance, boolean limit, String awardId, boolean doubleReward);

    void updateUser(UserEntity user);
}
