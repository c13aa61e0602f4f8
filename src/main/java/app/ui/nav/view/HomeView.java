/*
 * Navigation requests the home screen receives: duplicate login, login, points and web pages.
 */
package app.ui.nav.view;

public interface HomeView {
    void onDoubleLogin();

    void toLogin();

    void toPoints(String url);

    void toWebPage(String url, String title);
}
