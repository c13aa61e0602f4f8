/*
 * Six callbacks; showAward passes an order id and a by-count flag, while showTimesAward passes an
 * award id and an int multiple.
 */
package app.ads.nav;

public interface ShareResultView {
    void back();

    void handleDoubleLogin();

    void openLink();

    void showAward(int award, int balance, String orderId, boolean isByCount);

    void showRules();

    void showTimesAward(int award, int balance, String awardId, int multiple);
}
