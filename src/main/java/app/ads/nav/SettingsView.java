/*
 * Callback contract for a screen that receives user, step and award data, and several of its
 * navigation methods share a launchFlag boolean. The award methods differ in shape. showAward and
 * showTimesAward each append three separate code strings after the amount, the balance and the id.
 * showSimpleAward instead carries first-time and invite flags.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface SettingsView {
    void forceLogout();

    void navigateToLogin(boolean launchFlag);

    void onDeviceUploaded();

    void openDetail();

    void openExchangeRebate();

    void openPage(String url, String title, boolean launchFlag);

    void openWithdraw(boolean launchFlag);

    /**
     * The parameter order differs from showTimesAward: here limit comes before awardId, and a
     * doubleAward flag sits before the three code strings.
     */
    void showAward(int award, int balance, boolean limit, String awardId, boolean doubleAward, String ttVideoCode, String tencentCode, String baiduCode);

    void openNewRedBag(int award);

    void showLoginPrompt();

    void showRewardVideo();

    void showSimpleAward(int award, int balance, boolean firstRead, boolean firstEx, String awardId, boolean inviteDone);

    void showStepInfo(String title, String value, String unit);

    void showTimesAward(int award, int balance, String awardId, String times, String csjVideoCode, String tencentVideoCode, String baiduVideoCode);

    void showTuiaAd();

    void showUser(UserEntity user);

    void showVideoAd(int award);

    void showVideoPrompt();
}
