package app.ads.nav;

public interface MenuView {
    void openMenu();

    void closeMenu();

    void onShow();

    void onHide();
}
