/*
 * Single back callback; Java treats it as a type separate from the other one-method back
 * interfaces in this package.
 */
package app.ads.nav;

public interface BackView {
    void back();
}
