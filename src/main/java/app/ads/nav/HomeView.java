/*
 * Two no-argument callbacks, back and goNext.
 */
package app.ads.nav;

public interface HomeView {
    void back();

    void goNext();
}
