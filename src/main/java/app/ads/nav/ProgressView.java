/*
 * Four callbacks; both award methods take an amount, a doubled amount and an award id, followed by
 * either a limit flag or a times string.
 */
package app.ads.nav;

public interface ProgressView {
    void back();

    void onTimesAwarded();

    void showAward(int award, int awardDouble, String awardId, boolean limit);

    void showTimesAward(int award, int awardDouble, String awardId, String times);
}
