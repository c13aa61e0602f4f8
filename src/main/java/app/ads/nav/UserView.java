package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface UserView {

    public void showUser(UserEntity entity);
    public void showUserInfo(int shopLevel, int shopScore, boolean shopName, final String shopWangwang, boolean back);
    public void refresh();

    public void back();

    public void load();
}
