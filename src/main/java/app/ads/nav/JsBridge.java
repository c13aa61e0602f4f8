/*
 * Exposes methods to JavaScript running in a WebView and turns each call into a call on a
 * JsBridgeHost, sometimes after parsing the argument as JSON with Gson and reporting a tracking
 * event through EventTracker. Only methods marked @JavascriptInterface are reachable from the
 * page. The WebView runs them on a background thread rather than the main thread, so host
 * implementations that touch views must switch threads themselves. All entry points share the one
 * host given at construction, and the coin dialog path also writes static fields on AppConfig that
 * other code can read.
 */
package app.ads.nav;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.AwardEntity;
import com.teldero.wisewalk.model.entity.ShareWxEntity;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import app.config.AppConfig;
import app.util.EventTracker;

public class JsBridge {
    /**
     * Receiver for every forwarded call, set by the constructor; it is public, so it can be
     * replaced after the bridge has been registered.
     */
    public JsBridgeHost host;

    public JsBridge(JsBridgeHost host) {
        this.host = host;
    }

    /**
     * Like bind_wx, js_getMore, js_open_recreation and login_wx, this ignores its argument and
     * only forwards to the host.
     */
    @JavascriptInterface
    public void bind_phone(String data) {
        host.bindPhone();
    }

    @JavascriptInterface
    public void bind_wx(String data) {
        host.bindWx();
    }

    @JavascriptInterface
    public void js_getMore(String data) {
        host.loadMore();
    }

    /**
     * Parses the JSON argument into a ThreeMaoEntity.ActEntity with a new Gson on each call and
     * hands the object straight to host.openAct; malformed JSON makes fromJson throw a
     * JsonSyntaxException inside the bridge call.
     */
    @JavascriptInterface
    public void js_goAct(String data) {
        Gson gson = new Gson();
        ThreeMaoEntity.ActEntity act = gson.fromJson(data + "", ThreeMaoEntity.ActEntity.class);
        host.openAct(act);
    }

    /**
     * Two overloads let the page call this with or without an argument; both ignore the data and
     * forward to showRewardedVideo.
     */
    @JavascriptInterface
    public void js_open_BURewardedVideo(String data) {
        if (host != null) {
            host.showRewardedVideo();
        }
    }

    @JavascriptInterface
    public void js_open_BURewardedVideo() {
        if (host != null) {
            host.showRewardedVideo();
        }
    }

    /**
     * The argument reaches showDoubleCard as the raw, unparsed string, so the host decides what
     * format it has.
     */
    @JavascriptInterface
    public void js_open_doubleCard(String data) {
        //js传啦双翻卡牌
        host.showDoubleCard(data);
    }

    /**
     * Parses an AwardEntity from the JSON argument and passes its fields to showCoinDialog, with
     * times_num turned into a string. It then stores the entity's c value in a static AppConfig
     * field chosen by eventName.
     */
    @JavascriptInterface
    public void js_open_getCoinDialog(String data) {
        Gson gson = new Gson();

        AwardEntity award = gson.fromJson(data + "", AwardEntity.class);

        host.showCoinDialog(award.getAward_num(), award.getAward_id(), award.isIs_times(), award.getBalance(), award.getEventName(), award.getTimes_num() + "", award.getToday_income());

        // eventName is checked for null before equals, so a missing name skips both branches.
        // "stretch" sets pendingStretch; "drink" sets pendingDrink and also reports a tracking
        // event; any other name changes nothing.
        if (award.getEventName() != null && award.getEventName().equals("stretch")) {
            AppConfig.pendingStretch = award.getC();
        } else if (award.getEventName() != null && award.getEventName().equals("drink")) {
            AppConfig.pendingDrink = award.getC();
            EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1001_1", "bbw_zzz_xmb", System.currentTimeMillis() + "", null, null, null, "drink", null);
        }

    }

    /**
     * Unlike the fixed-code reports, this one sends the page's own data string as the first report
     * argument, and it runs after the host call.
     */
    @JavascriptInterface
    public void js_open_inviteFriends(String data) {
        //js调用邀请好友
        host.showInviteFriends();

        EventTracker.getInstance(WisewalkApplication.getAppContext()).report(data, "bbw_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);
    }


    /**
     * Reports before calling the host, the reverse of the other reporting methods; the data
     * argument is unused.
     */
    @JavascriptInterface
    public void js_open_winning(String data) {
        //打开中奖纪录
        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1007", "bbw_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);

        host.showWinning();
    }

    @JavascriptInterface
    public void js_open_welfare(String data) {
        //js调用开启福利
        host.showWelfare();

        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1002_1", "bbw_rmhd", System.currentTimeMillis() + "", null, null, null, "exchange_rebate", null);
    }

    @JavascriptInterface
    public void js_open_recreation(String data) {
        host.showRecreation();
    }

    /**
     * The argument is passed through unchanged as the page title.
     */
    @JavascriptInterface
    public void js_set_pageTitle(String data) {
        host.setPageTitle(data);
    }

    /**
     * Parses a ShareWxEntity, reports its collect_id first, then asks the host to share the URL,
     * title and description; unlike MainView.shareWebPage, no Bitmap is passed.
     */
    @JavascriptInterface
    public void js_share_web(String data) {
        Gson gson = new Gson();
        ShareWxEntity share = gson.fromJson(data + "", ShareWxEntity.class);
        EventTracker.getInstance(WisewalkApplication.getAppContext()).report(share.getCollect_id(), "bbw_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);

        host.shareWeb(share.getUrl(), share.getTitle(), share.getDescription());
    }

    @JavascriptInterface
    public void js_open_withdrawal(String data) {
        //开启提现
        host.showWithdrawal();

        // Each report sends a fixed code and a tag, and the current epoch milliseconds turned into
        // a string serve as the timestamp argument.
        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1002", "bbw_zzz_rhzq", System.currentTimeMillis() + "", null, null, null, null, null);
    }

    /**
     * Same two-overload pattern as js_open_BURewardedVideo; both forms forward to
     * readRewardedVideo and ignore any argument.
     */
    @JavascriptInterface
    public void js_read_BURewardedVideo(String data) {
        if (host != null) {
            host.readRewardedVideo();
        }
    }

    @JavascriptInterface
    public void js_read_BURewardedVideo() {
        if (host != null) {
            host.readRewardedVideo();
        }
    }

    @JavascriptInterface
    public void login_wx(String data) {
        host.loginWx();
    }

    /**
     * Same shape as js_open_withdrawal: the host is called first, then a report is sent with its
     * own fixed code.
     */
    @JavascriptInterface
    public void js_open_withdrawalEvent(String data) {
        //开启活动限时提现
        host.showWithdrawalEvent();

        EventTracker.getInstance(WisewalkApplication.getAppContext()).report("1003", "bbw_zzz_rhzq", System.currentTimeMillis() + "", null, null, null, null, null);

    }

    /**
     * The data string is forwarded unchanged as the host's url parameter.
     */
    @JavascriptInterface
    public void js_share_image(final String data) {
        //分享图片
        host.shareImage(data);
    }

    /**
     * Contract the embedding screen implements; each method matches one bridge entry point, and
     * showCoinDialog receives the AwardEntity fields already unpacked, with times_num as text.
     */
    public interface JsBridgeHost {

        void showCoinDialog(int awardNum, String awardId, boolean is_times, int balance, String eventName, String times_num, int todayIncome);

        void loadMore();

        void showWelfare();

        void showDoubleCard(String data);

        void showInviteFriends();

        void showWithdrawal();

        void showWithdrawalEvent();

        void readRewardedVideo();

        void shareWeb(String url, String title, String describle);

        void showRewardedVideo();

        void loginWx();

        void shareImage(String url);

        void showWinning();

        void setPageTitle(String pageTitle);

        void bindWx();

        void openAct(ThreeMaoEntity.ActEntity act);

        void showRecreation();

        void bindPhone();
    }
}
