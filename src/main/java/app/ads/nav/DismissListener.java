/*
 * Single onDismiss callback with no arguments and no result.
 */
package app.ads.nav;

public interface DismissListener {
    void onDismiss();
}
