/*
 * Eight callbacks; downloadUpdate takes a URL and a name, and openProfile takes user details with
 * three boxed Boolean flags that may be null.
 */
package app.ads.nav;

public interface ProfileView {
    void back();

    void downloadUpdate(String url, String name);

    void openAbout();

    void openAccount();

    void openLogin();

    void openProfile(String icon, String userName, String inviteCode, Boolean phoneBind, Boolean wxBind, Boolean isGuest);

    void relogin();

    void showNewBagDialog();
}
