/*
 * Callback contract for a screen with eight methods; both award methods take from and to coin
 * counts and an award id, and differ only in a trailing boolean flag versus a times string.
 */
package app.ads.nav;

public interface HistoryView {
    void back();

    void goLogin();

    void handleDoubleLogin();

    void refreshState();

    void showAward(int fromCoin, int toCoin, String awardId, boolean fromActivity);

    void showTimesAward(int fromCoin, int toCoin, String awardId, String times);

    void toList();

    void toRecord();
}
