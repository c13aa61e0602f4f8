/*
 * Drives the entertainment tab's features as a user and checks both the screens and StandIn's
 * per-account record of coins and today's counts. Every test starts with onPlayTab, which sets the
 * ad lists before launch and opens the tab. Entering the tab pays the daily sign-in and shows the
 * coin screen, which closeCoins closes. StandIn.coinsAndToday answers as coin=N name=K, which
 * coins(String) parses. toHour moves the default time zone so the sleep check-in sees a chosen
 * hour, and the saved zone is put back after each test.
 */
package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldero.wisewalk.view.activity.ChallengeActivity;
import com.teldero.wisewalk.view.activity.CongratulationPrizeActivity;
import com.teldero.wisewalk.view.activity.DoubleCardActivity;
import com.teldero.wisewalk.view.activity.EvvitraRewardFragmentActivity;
import com.teldero.wisewalk.view.activity.GetCashActivity;
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.NinePanActivity;
import com.teldero.wisewalk.view.activity.SecretGiftActivity;
import com.teldero.wisewalk.view.activity.SleepRiseActivity;
import com.teldero.wisewalk.view.activity.SleepRiseTipsActivity;
import com.teldero.wisewalk.view.activity.SleepRiseWarnActivity;
import com.teldero.wisewalk.view.activity.TurntableActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.components.NineLuckPan;
import com.teldero.wisewalk.view.activity.TopActivity;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import app.ads.nav.JsBridge;
import app.config.AppConfig;
import evvitra.cn.game.game.EvvitraGameActivity;
import evvitra.cn.news.EvvitraNewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** Entertainment-tab jobs (sign-in, draws, challenge, sleep, games, news, web pages) driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    /**
     * JUnit makes a new instance for each test, so this holds the default zone from before that
     * test's toHour calls.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void quit() {
        // Restored before Phone.quit, so one test's toHour never carries into the next.
        TimeZone.setDefault(zone);
        Phone.quit();
    }

    /** A guest on the entertainment tab; reward videos come from networks that play in place (not Tuia's page). */
    static void onPlayTab() throws ReflectiveOperationException {
        // Index 3 of the disabled flags and platform status, and indices 3 to 5 of the ad and
        // reward-ad weights, get -0.001. These values are set before AppUser.guest launches the
        // app.
        AppConfig.adDisabledFlags.set(3, -0.001);
        AppConfig.adPlatformStatus.set(3, -0.001);
        for (int i = 3; i < 6; i++) {
            AppConfig.adWeights.set(i, -0.001);
            AppConfig.rewardAdWeights.set(i, -0.001);
        }
        AppUser.guest();
        Phone.step("tap:娱乐");
    }

    @Test
    public void dailySignInPaysShowsInTheCalendarAndItsVideoDoublesTheAward() throws Exception {
        onPlayTab();
        // Opening the tab pays the daily sign-in at once: 50 coins and a daily count of 1.
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        assertEquals("coin=50 sign-in daily=1", StandIn.coinsAndToday(AppUser.token(), "sign-in daily"));
        closeCoins();
        // The calendar shows 1天 once the coin screen is closed.
        assertEquals("1天", text("1天"));
        Phone.step("tap:" + Phone.top().getString(R.string.receive_sign_award));
        // The award button's video doubles the sign-in: 100 coins, with the daily count still 1.
        assertEquals("coin=100 sign-in daily=1", StandIn.coinsAndToday(AppUser.token(), "sign-in daily"));
        closeCoins();
        assertEquals(TopActivity.class, Phone.top().getClass());
        // Back on the main shell, the balance of 100 and the finished-task label show.
        assertEquals("100", text("100"));
        assertEquals(Phone.top().getString(R.string.day_task_finished), text(Phone.top().getString(R.string.day_task_finished)));
    }

    @Test
    public void thePlayCardsTheWalkCashMilestonesAndTheNewsOpenTheirPages() throws Exception {
        onPlayTab();
        closeCoins();
        // the stand-in's walk-cash targets: 3000 steps for 0.3 yuan, 8000 for 1, 15000 (in ten-thousands) for 5
        assertEquals("3000", text("3000"));
        // The 8000-step milestone shows ￥1元, and tapping ￥0.3元 opens GetCashActivity.
        assertEquals("￥1元", text("￥1元"));
        Phone.step("tap:￥0.3元");
        assertEquals(GetCashActivity.class, Phone.top().getClass());
        Phone.step("back");
        // the video card plays a video and is paid for it (todo/video)
        Phone.swipeTo("video");
        Phone.step("tap:video");
        Phone.settle(2000);
        // 50 from the sign-in, closed with #close_button and so not doubled, plus 100 for the
        // video makes 150.
        assertEquals("coin=150 video=1", StandIn.coinsAndToday(AppUser.token(), "video"));
        closeCoins();
        // the news feed by category; an article opens in its detail page
        Phone.swipeTo("Sport");
        Phone.step("tap:Sport");
        // Choosing Sport shows its first image-news title.
        assertEquals("City marathon opens sign-up", text("#tv_imagenews_title"));
        Phone.swipeTo("Choosing walking shoes");
        Phone.step("tap:Choosing walking shoes");
        assertEquals(EvvitraNewsDetailActivity.class, Phone.top().getClass());
        assertEquals("Choosing walking shoes", text("#tv_title"));
        assertEquals("Sport daily", text("#tv_news_publisher_source"));
    }

    @Test
    public void theTurntableSpinsItsFreeSpinsThenAVideoUnlocksAnother() throws Exception {
        onPlayTab();
        closeCoins();
        Phone.swipeTo("roulette");
        Phone.step("tap:roulette");
        assertEquals(TurntableActivity.class, Phone.top().getClass());
        // Ten spins at first; after two spins the label reads 剩余8次.
        assertEquals("剩余10次", text("#m_label"));
        Phone.step("tap:#on_spin_click");
        Phone.settle(4000);
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        // Each paid spin adds one to today's roulette count.
        assertTrue(StandIn.coinsAndToday(AppUser.token(), "roulette").endsWith("roulette=1"));
        closeCoins();
        Phone.step("tap:#on_spin_click");
        Phone.settle(4000);
        closeCoins();
        assertEquals("剩余8次", text("#m_label"));
        // no free spin left: the spin button plays a video, which unlocks one more (todo/rta)
        Phone.step("tap:#on_spin_click");
        Phone.settle(2000);
        assertTrue(StandIn.coinsAndToday(AppUser.token(), "roulette-unlock").endsWith("roulette-unlock=1"));
        Phone.step("tap:#on_spin_click");
        Phone.settle(4000);
        // Two spins plus the unlocked one give roulette=3.
        assertTrue(StandIn.coinsAndToday(AppUser.token(), "roulette").endsWith("roulette=3"));
    }

    @Test
    public void theNineGridDrawsAndItsVideoDoublesTheCoinsWhileTheRulesPanelOpensAndCloses() throws Exception {
        onPlayTab();
        closeCoins();
        Phone.swipeTo("turntable");
        Phone.step("tap:turntable");
        assertEquals(NinePanActivity.class, Phone.top().getClass());
        // Five draws at first. The rules panel's dismiss view goes from VISIBLE to GONE.
        assertEquals("剩余5次", text("#result_text"));
        Phone.step("tap:#on_open_rules_click");
        assertEquals(View.VISIBLE, Phone.top().findViewById(R.id.on_dismiss_rules_click).getVisibility());
        Phone.settle(1000);
        // The panel gets a second, then its dismiss view is scrolled to and tapped.
        Phone.swipeTo("#on_dismiss_rules_click");
        Phone.step("tap:#on_dismiss_rules_click");
        assertEquals(View.GONE, Phone.top().findViewById(R.id.on_dismiss_rules_click).getVisibility());
        // draws until one pays coins: its coin screen's video doubles them (award/times)
        for (int draw = 1; draw <= 5; draw++) {
            // Stops at the first draw that pays coins. If none does in five, the loop simply ends.
            drawNineGrid();
            if (Phone.top() instanceof GetCoinActivity) {
                // #title_text reads N金币, so 80金币 gives 80.
                int prize = Integer.parseInt(text("#title_text").replace("金币", ""));
                int before = coins(StandIn.coinsAndToday(AppUser.token(), "nine-grid"));
                Phone.step("tap:#on_close_click");
                Phone.settle(1000);
                // The video behind #on_close_click pays the prize once more: before + prize.
                assertEquals(before + prize, coins(StandIn.coinsAndToday(AppUser.token(), "nine-grid")));
                return;
            }
            // a prize with no coins leads to the secret-gift page
            assertEquals(SecretGiftActivity.class, Phone.top().getClass());
            Phone.step("back");
            // Each draw lowers the count: after draw 1 it reads 剩余4次.
            assertEquals("剩余" + (5 - draw) + "次", text("#result_text"));
        }
    }

    @Test
    public void theDrawPageLinksTheStepChallengeSignedUpForAfterAVideoAndTheGameCentre() throws Exception {
        onPlayTab();
        closeCoins();
        Phone.swipeTo("turntable");
        Phone.step("tap:turntable");
        Phone.step("tap:Step challenge");
        assertEquals(ChallengeActivity.class, Phone.top().getClass());
        // Before sign-up, the tag reads college_hint_not_signed; after #on_login_check and its
        // video, it reads college_hint_signed.
        assertEquals(Phone.top().getString(R.string.college_hint_not_signed), text("#tag_text"));
        Phone.settle(2000);
        Phone.step("tap:#on_login_check");
        Phone.settle(2000);
        assertEquals(ChallengeActivity.class, Phone.top().getClass());
        assertEquals(Phone.top().getString(R.string.college_hint_signed), text("#tag_text"));
        // The sign-up is for tomorrow's challenge: StandIn's list for today plus one day holds
        // this user's id.
        assertTrue(StandIn.challengers(LocalDate.now().plusDays(1)).contains(StandIn.userId(AppUser.token())));
        // the game centre, also linked from the draw page: the stand-in's games, a finished one reported (game/cpl)
        Phone.step("back");
        Phone.step("tap:Mini games");
        assertEquals(EvvitraRewardFragmentActivity.class, Phone.top().getClass());
        // The game centre lists StandIn's games; finishing Park run reports it, so today's game
        // count is 1.
        assertEquals("Coin catcher", text("Coin catcher"));
        Phone.step("tap:Park run");
        assertEquals(EvvitraGameActivity.class, Phone.top().getClass());
        Phone.step("tap:Finish game");
        assertEquals(EvvitraRewardFragmentActivity.class, Phone.top().getClass());
        assertTrue(StandIn.coinsAndToday(AppUser.token(), "game").endsWith(" game=1"));
        // leaving the game centre lets its page go
        Phone.step("back");
    }

    @Test
    public void sleepCheckInOutsideItsHoursShowsItsMessageInsideThemPaysAndTheVideoDoublesIt() throws Exception {
        onPlayTab();
        closeCoins();
        // Noon is outside the check-in hours.
        toHour(12);
        Phone.swipeTo("sleep");
        Phone.step("tap:sleep");
        assertEquals(SleepRiseActivity.class, Phone.top().getClass());
        Phone.step("tap:#on_sleep_click");
        assertEquals(Phone.top().getString(R.string.sleep_desc_toast), ShadowToast.getTextOfLatestToast());
        // Nothing is paid: coins stay at 50 from the sign-in, and the sleep count stays at 0.
        assertEquals("coin=50 sign-in sleep=0", StandIn.coinsAndToday(AppUser.token(), "sign-in sleep"));
        toHour(21);
        Phone.step("tap:#on_sleep_click");
        // 21:00 is inside the hours, and checking in pays 50, 100 in all.
        assertEquals("coin=100 sign-in sleep=1", StandIn.coinsAndToday(AppUser.token(), "sign-in sleep"));
        Phone.settle(2000);
        Phone.step("tap:#on_close_click");
        // After two seconds, #on_close_click plays the doubling video: 150.
        assertEquals("coin=150 sign-in sleep=1", StandIn.coinsAndToday(AppUser.token(), "sign-in sleep"));
        closeCoins();
        assertEquals(SleepRiseActivity.class, Phone.top().getClass());
        Phone.settle(1000);
        Phone.step("tap:#on_sleep_click");
        // A second check-in the same day is refused with a toast and pays nothing.
        assertEquals("already checked in today", ShadowToast.getTextOfLatestToast());
        assertEquals("coin=150 sign-in sleep=1", StandIn.coinsAndToday(AppUser.token(), "sign-in sleep"));
        // the reminder times: the get-up reminder switched on is saved (setting/sn)
        Phone.step("tap:#left_button");
        // On the reminder page, switching the day reminder on saves sn_getup as 08:00 with status
        // enable.
        assertEquals(SleepRiseWarnActivity.class, Phone.top().getClass());
        Phone.step("tap:#switch_btn_day");
        assertEquals("08:00", StandIn.setting(AppUser.token(), "sn_getup"));
        assertEquals("enable", StandIn.setting(AppUser.token(), "sn_getup_status"));
        Phone.step("back");
        // Back on SleepRiseActivity, its riseTimeStatus field holds the saved status.
        assertEquals("enable", ((SleepRiseActivity) Phone.top()).riseTimeStatus);
        Phone.step("tap:#on_list_click");
        assertEquals(SleepRiseTipsActivity.class, Phone.top().getClass());
    }

    @Test
    public void aWebPageGetsItsLoginAndItsBridgeReachesVideosActsAwardsAndTheTabs() throws Exception {
        onPlayTab();
        // Read before the coin screen closes: the award passed below as award_id.
        String award = StandIn.lastAward(AppUser.token());
        closeCoins();
        Phone.swipeTo("sleep");
        Phone.step("tap:sleep");
        Phone.step("tap:#on_record_click");
        assertEquals(WebActivity.class, Phone.top().getClass());
        View web = Phone.top().findViewById(R.id.web_view);
        // web_view may be the WebView itself or a container whose first child is one; its shadow
        // records loaded URLs and added bridges.
        ShadowWebView page = shadowOf(web instanceof WebView ? (WebView) web : (WebView) ((ViewGroup) web).getChildAt(0));
        // The URL must carry isOnCheack=0, non-empty v and id values, and a token equal to
        // AppUser.token().
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().matches(".*/page/sleep-log\\?isOnCheack=0&v=[^&]+&id=[^&]+&token="
                + AppUser.token()));
        // The bridge object the page reaches as wisewalkAndroid, called here directly on the test
        // thread.
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("wisewalkAndroid");
        // a reward video: prepared, shown, and the page told
        bridge.js_open_BURewardedVideo("");
        Phone.settle(1000);
        bridge.js_read_BURewardedVideo("");
        Phone.settle(2000);
        // The last URL loaded is the page's callback, telling the page the video was shown.
        assertEquals("javascript:callback_BURewardedVideo()", page.getLastLoadedUrl());
        // an award from the page, doubled by the coin screen's video (award/times)
        bridge.js_open_getCoinDialog("{\"award_num\": 50, \"award_id\": \"" + award + "\", \"is_times\": true, \"balance\": 50, "
                + "\"eventName\": \"sign_in\", \"times_num\": 2}");
        // An award of 50 with is_times and times_num 2: the coin screen's video doubles it, 50 to
        // 100 coins.
        Phone.settle(2000);
        Phone.step("tap:#on_close_click");
        assertEquals("coin=100 sign-in daily=1", StandIn.coinsAndToday(AppUser.token(), "sign-in daily"));
        closeCoins();
        assertEquals(WebActivity.class, Phone.top().getClass());
        // the acts dispatcher, a game played from the page (game/cpl), the prize and double-card pages
        bridge.js_goAct("{\"name\": \"clg\", \"is_h5\": false}");
        // js_goAct with name clg opens ChallengeActivity; game_v2 below opens the game centre.
        Phone.settle(1000);
        assertEquals(ChallengeActivity.class, Phone.top().getClass());
        Phone.step("back");
        bridge.js_goAct("{\"name\": \"game_v2\", \"is_h5\": false}");
        Phone.settle(2000);
        Phone.step("tap:Park run");
        Phone.step("tap:Finish game");
        assertTrue(StandIn.coinsAndToday(AppUser.token(), "game").endsWith(" game=1"));
        Phone.step("back");
        bridge.js_open_winning("");
        Phone.settle(1000);
        assertEquals(CongratulationPrizeActivity.class, Phone.top().getClass());
        Phone.step("back");
        bridge.js_open_doubleCard("2");
        Phone.settle(1000);
        // js_open_doubleCard opens DoubleCardActivity, which closes after two seconds back to
        // WebActivity.
        assertEquals(DoubleCardActivity.class, Phone.top().getClass());
        Phone.settle(2000);
        Phone.step("tap:#close_button");
        assertEquals(WebActivity.class, Phone.top().getClass());
        bridge.js_open_recreation("");
        Phone.settle(1000);
        // js_open_recreation leads back to the main shell.
        assertEquals(TopActivity.class, Phone.top().getClass());
    }

    /** Puts the phone (and the stand-in beside it) in a time zone where it is now that hour of the day. */
    static void toHour(int hour) {
        // Current UTC hour, 0 to 23.
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // The offset floorMod(hour - utc + 12, 24) - 12 stays in -12..11, so utc + offset is the
        // wanted hour. For hour 21 at 03 UTC, floorMod(30, 24) - 12 = -6, and 03 - 6 is 21 on the
        // day before.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(hour - utc + 12, 24) - 12)));
    }

    static void drawNineGrid() {
        Phone.settle(1000);
        NineLuckPan wheel = Phone.top().findViewById(R.id.luck_wheel);
        // The test presses the middle of the cell rectangle at index 8 of mRects.
        RectF centre = wheel.mRects.get(8);
        // A down then an up at the same point make a tap, with event times and meta state 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre.centerX(), centre.centerY(), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, centre.centerX(), centre.centerY(), 0));
        // Gives the draw 4.5 seconds to run and open its result page.
        Phone.settle(4500);
    }

    static int coins(String standIn) {
        // For coin=150 video=1, the first token is coin=150; dropping its 5-character prefix coin=
        // gives 150.
        return Integer.parseInt(standIn.split(" ")[0].substring(5));
    }

    /** Closes the coin screen once its close button shows (after two seconds). */
    static void closeCoins() {
        // Fails unless the coin screen is in front, and taps its close button only after two
        // seconds.
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        Phone.settle(2000);
        Phone.step("tap:#close_button");
    }

    /** The text of the visible view with this #id or text in front. */
    static String text(String what) {
        View view = Phone.find(Phone.top().getWindow().getDecorView(), what);
        // Fails with the #id or text in the message when nothing matched or the match is not a
        // TextView.
        assertTrue("no view " + what, view instanceof TextView);
        return ((TextView) view).getText().toString();
    }
}
