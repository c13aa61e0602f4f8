package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

import java.util.ArrayList;

public interface AccountView {
    void onPrimaryClick();

    void showList(ArrayList<String> list);

    void onSecondaryClick();

    void showUser(UserEntity entity);

    void showUserInfo(int amount, int count, boolean wallet, String text, boolean visible);

    void refresh();

    void clear();
}
