package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface UserInfoView {
    void refresh();

    void showUser(UserEntity userEntities);

    void clear();

    void showUserInfo(int amount, int count, boolean wallet, String s, boolean orderTime);

    void showList(int originalCash, int originalBalance, boolean discount, boolean originalCount, String originalAmount, boolean isRed);

    void showDetail(int position, int isLocked, String title, String description);
}
