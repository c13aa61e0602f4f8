/*
 * Three no-argument callbacks: back, handleDoubleLogin and onCodeRedeemed.
 */
package app.ads.nav;

public interface GuideView {
    void back();

    void handleDoubleLogin();

    void onCodeRedeemed();
}
