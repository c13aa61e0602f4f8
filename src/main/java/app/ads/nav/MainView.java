/*
 * Callback contract whose method names largely match JsBridge.JsBridgeHost, but the two are
 * unrelated types, so a class serving both must implement each one. Several award methods pass an
 * amount, a total and an id string, and some add a sign or times string.
 */
package app.ads.nav;

import android.graphics.Bitmap;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

public interface MainView {
    void back();

    void bindPhone();

    void loadMore();

    void openAct(ThreeMaoEntity.ActEntity act);

    void readRewardedVideo();

    /**
     * Takes a Bitmap in addition to the text fields, which JsBridgeHost.shareWeb does not.
     */
    void shareWebPage(String url, String title, String description, Bitmap bitmap);

    void showAwardDialog(int award, int adTotal, String fuId, boolean isClick);

    void showDoubleCard(String times);

    void showDoubleLogin();

    void showInviteFriends();

    void showInviteReward(int award, int adTotal, String fuId);

    void showRecreation();

    void showReviewModeReward();

    void showRewardWithAd(int award, int historyAll, String fuId, String sign, String doubleTimes);

    void showRewardedVideo();

    void showWelfare();

    void showWinning();

    void showWithdrawal();

    void showWithdrawalEvent();
}
