/*
 * Four no-argument callbacks; the outcome is conveyed only by which method is called.
 */
package app.ads.nav;

public interface MenuView {
    void onAdFailed();

    void onAdShown();

    void onAuditPassed();

    void onAuditPending();
}
