package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface SettingsView {
    void showBind(String targetName, String type, String targetAmount);

    void refresh();

    void clear();

    void showAccount(int type, int count, String targetName, String fillAmount, String userType, String clearType, String userName);

    void onLoad();

    void showPrivacy(int bgColor, int delayClose, boolean lock, String text, boolean isContainer, String userType, String username, String amount);

    void setLoading(boolean enabled);

    void showTip(String text, String type, boolean show);

    void setNotify(boolean v);

    void onLogout();

    void showList(int infoCount, int targetCount, boolean refresh, boolean item, String text, boolean timeout);

    void showLevel(int originalLevel);

    void showUser(UserEntity accountPojo);

    void showProgress(int percent);

    void onError();

    void onEmpty();

    void onClose();

    void onRetry();
}
