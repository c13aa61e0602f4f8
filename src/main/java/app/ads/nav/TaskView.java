/*
 * Five no-argument callbacks, including onLoginSuccess, with no data passed.
 */
package app.ads.nav;

public interface TaskView {
    void back();

    void onLoginSuccess();

    void openAgreement();

    void openContact();

    void openHelp();
}
