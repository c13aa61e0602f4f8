/*
 * Two no-argument callbacks, next and back; no data is passed in either direction.
 */
package app.ads.nav;

public interface CardItem {
    void next();

    void back();
}
