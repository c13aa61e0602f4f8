/*
 * Six callbacks; openBanner is the only one with arguments, a URL and a title.
 */
package app.ads.nav;

public interface DialogView {
    void back();

    void onDoubleLogin();

    void onGoodsEmpty();

    void onMarqueeShown();

    void onRefreshStart();

    void openBanner(String url, String title);
}
