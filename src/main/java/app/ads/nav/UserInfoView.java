/*
 * Callback contract that sets a UserEntity and shows award dialogs. Every dialog method passes an
 * amount, a balance and an award id, and adds limit, signed or double flags or a times string
 * depending on the dialog.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface UserInfoView {
    void setUser(UserEntity user);

    void showAwardDialog(int award, int balance, boolean limit, String awardId, boolean isDouble);

    void showDoubleLogin();

    void showRedPacketDialog(int award, int balance, boolean limit, boolean signed, String awardId, boolean isDouble);

    void showSignInDialog(int award, int balance, String awardId, String times);

    void showTokenInvalid();
}
