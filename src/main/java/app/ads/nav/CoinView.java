/*
 * Six navigation callbacks; only openWebPage takes data: a URL, a title and a needLogin flag.
 */
package app.ads.nav;

public interface CoinView {
    void back();

    void navigateToLogin();

    void navigateToSignedIn();

    void openWebPage(String url, String title, boolean needLogin);

    void showDoubleLoginDialog();

    void showSignInPrompt();
}
