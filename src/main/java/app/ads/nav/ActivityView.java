/*
 * Callback contract with eight methods that return nothing; only openCoinActivity and
 * onDownloadRequested take arguments: two ints plus an id string, and a URL with a file name.
 */
package app.ads.nav;

public interface ActivityView {
    void showActionButton();

    void openCoinActivity(int award, int balance, String userAdId);

    void onDownloadRequested(String url, String fileName);

    void chooseAdPlatform();

    void refreshHomeTab();

    void loadInviteCode();

    void refreshUserStatus();

    void playRewardAd();
}
