/*
 * Two no-argument callbacks, back and toLogin.
 */
package app.ads.nav;

public interface RetryView {
    void back();

    void toLogin();
}
