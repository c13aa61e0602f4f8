/*
 * Two no-argument callbacks, openPrimary and openSecondary, that return nothing.
 */
package app.ads.nav;

public interface ClickHandler {
    void openPrimary();

    void openSecondary();
}
