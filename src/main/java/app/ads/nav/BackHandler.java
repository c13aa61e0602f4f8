/*
 * Single-method contract whose one no-argument back callback has the same shape as BackView,
 * ClosableView and Dismissable.
 */
package app.ads.nav;

public interface BackHandler {
    void back();
}
