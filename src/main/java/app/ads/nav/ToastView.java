/*
 * Two no-argument callbacks, back and relogin.
 */
package app.ads.nav;

public interface ToastView {
    void back();

    void relogin();
}
