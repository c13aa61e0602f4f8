/*
 * Contract for a view that can navigate back, close, or return home.
 */
package app.ads.nav;

public interface TargetView {
    void back();

    void close();

    void goHome();
}
