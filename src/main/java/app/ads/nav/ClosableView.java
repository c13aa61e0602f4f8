/*
 * Single no-argument back callback; a class must implement this type by name to be passed where a
 * ClosableView is expected.
 */
package app.ads.nav;

public interface ClosableView {
    void back();
}
