/*
 * Three no-argument callbacks: back, onLogoffSuccess and openPolicy.
 */
package app.ads.nav;

public interface RankView {
    void back();

    void onLogoffSuccess();

    void openPolicy();
}
