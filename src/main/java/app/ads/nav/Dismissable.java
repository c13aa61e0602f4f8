/*
 * Single no-argument back callback with the same shape as BackView, but a distinct type.
 */
package app.ads.nav;

public interface Dismissable {
    void back();
}
