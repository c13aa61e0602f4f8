package app.ads.nav;

public interface LoginView {
    void refresh();

    void showLogin(String code, String name, String text, boolean firstChecked, boolean secondChecked, boolean thirdChecked);

    void back();

    void onLogin();

    void onLogout();
}
