/*
 * Navigation callback contract with fourteen methods; openCoupon takes profile strings and
 * numbers, and openTransfer takes user details plus four boxed Boolean flags.
 */
package app.ads.nav;

public interface MainActivityView {
    void message();

    void onAccountChanged();

    void openAbout();

    void openCoupon(String sex, int age, String star, int height, int weight, int footTarget);

    void openLogin();

    void openNotice();

    void openOrder();

    void openRecharge();

    void openTask();

    /**
     * The Boolean parameters are boxed, so callers may pass null, and an implementer that unboxes
     * a null one throws a NullPointerException.
     */
    void openTransfer(String iconUrl, String name, String inviteCode, Boolean hasPhone, Boolean hasWx, Boolean isGuest, Boolean push);

    void openWebPage(String url, String title);

    void openWithdrawPage();

    void showBindPrompt();

    void showDoubleLogin();
}
