/*
 * Six callbacks; only showSpinResult carries data, three ints and an id string.
 */
package app.ads.nav;

public interface RewardView {
    void back();

    void onAdSpinsAvailable();

    void onDoubleLogin();

    void onRefresh();

    void showRewardAd();

    void showSpinResult(int award, int remindExtract, int doubleChance, String id);
}
