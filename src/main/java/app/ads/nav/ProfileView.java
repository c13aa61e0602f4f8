package app.ads.nav;

public interface ProfileView {
    void back();

    void refresh();

    void onLoad();

    void showInfo(String s, String s1);

    void showDetail(String userImg, String userName, String id, Boolean account, Boolean realName, Boolean bankName);

    void clear();

    void onBind();

    void onLogout();
}
