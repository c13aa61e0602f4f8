/*
 * Three no-argument callbacks: back, openHelp and openRules.
 */
package app.ads.nav;

public interface PageNavigator {
    void back();

    void openHelp();

    void openRules();
}
