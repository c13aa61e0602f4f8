/*
 * Single no-argument back callback, a type separate from ExitHandler despite the identical method.
 */
package app.ads.nav;

public interface ExitView {

    void back();
}
