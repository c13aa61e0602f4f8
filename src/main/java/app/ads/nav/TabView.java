/*
 * Four no-argument callbacks: call, confirm, delete and edit.
 */
package app.ads.nav;

public interface TabView {
    void call();

    void confirm();

    void delete();

    void edit();
}
