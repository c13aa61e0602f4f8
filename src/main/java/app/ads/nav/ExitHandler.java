/*
 * Single no-argument back callback that returns nothing and carries no data.
 */
package app.ads.nav;

public interface ExitHandler {

    void back();

}
