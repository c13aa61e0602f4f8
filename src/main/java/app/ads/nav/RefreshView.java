/*
 * Two no-argument callbacks, back and refresh.
 */
package app.ads.nav;

public interface RefreshView {
    void back();

    void refresh();
}
