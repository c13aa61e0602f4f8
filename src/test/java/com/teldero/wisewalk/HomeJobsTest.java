/*
 * Drives the home tab as a user: steps, exchanges, coin bubbles, reward videos, task cards and red
 * packets. Each test checks the coins and steps StandIn holds for the signed-in token. The helpers
 * read those totals and find a view on the front screen by #id or text. oneVideoNetwork puts every
 * reward video on one network, so the coin screen's doubling video can run. The AppConfig ad lists
 * are set before AppUser.guest launches the app, and Phone.quit runs after each test.
 */
package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.GetCoinFirstActivity;
import com.teldero.wisewalk.view.activity.NewRedBagActivity;
import com.teldero.wisewalk.view.activity.NewRegRedBagActivity;
import com.teldero.wisewalk.view.activity.WaitVideoActivity;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** The home tab's jobs: steps, their upload and exchange, bubbles, videos, tasks and red packets. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void quit() {
        Phone.quit();
    }

    private static String text(String id) {
        return ((TextView) Phone.find(Phone.top().getWindow().getDecorView(), id)).getText().toString();
    }

    /** The coins of the account this phone is signed into, as the stand-in holds them. */
    private static int coins() {
        return StandIn.coins(AppUser.token(), 0);
    }

    /** Today's steps the stand-in holds for the account this phone is signed into. */
    private static int steps() {
        return StandIn.stepsToday(AppUser.token());
    }

    private static void shows(String text) {
        // Passes when any view on the front screen matches; the failure message names the missing
        // text.
        assertNotNull("on screen: " + text, Phone.find(Phone.top().getWindow().getDecorView(), text));
    }

    /** The ad config gives every reward video (the shell's and GetCoin's) to one network, whose video plays in the app. */
    private static void oneVideoNetwork() {
        // Only the third of the six weights is non-zero. The disabled flags get the same six
        // values.
        AppConfig.adWeights = new ArrayList<>(Arrays.asList(0.0, 0.0, 1.0, 0.0, 0.0, 0.0));
        AppConfig.adDisabledFlags = new ArrayList<>(AppConfig.adWeights);
    }

    @Test
    public void walkedStepsShowOnTheHomeTab() {
        AppUser.guest();
        Phone.step("walk:1200");
        shows("1200");
    }

    @Test
    public void stepsWalkedOnAnotherPhoneShowAfterSignInAndCountOnHere() {
        // Before launch, gives the phone an existing account with 5000 steps walked on another
        // phone.
        StandIn.oldAccount("13800012222");
        StandIn.walkedElsewhere("13800012222", 5000);
        AppUser.guest();
        AppUser.askCode("13800012222");
        Phone.step("type:#code_edit=<sms>");
        Phone.step("tap:#on_submit_click");
        // Accepts the old-account dialog.
        Phone.step("tap:确定");
        AppUser.toMainShell();
        // Reopening the home tab shows the signed-in account's steps; toMainShell closes anything
        // that opened over it.
        Phone.step("tap:首页");
        AppUser.toMainShell();
        shows("5000");
        Phone.step("walk:100");
        // Steps walked here add to those from the other phone: 5000 + 100 = 5100.
        shows("5100");
    }

    @Test
    public void walkedStepsAreUploadedWhenTheHomeTabComesBack() {
        AppUser.guest();
        Phone.step("walk:1200");
        // Walking alone uploads nothing; leaving the tab and coming back sends the 1200.
        assertEquals(0, steps());
        Phone.step("tap:任务");
        Phone.step("tap:首页");
        assertEquals(1200, steps());
    }

    @Test
    public void walkedStepsExchangeForCoinsThatAVideoDoubles() {
        oneVideoNetwork();
        AppUser.guest();
        Phone.step("walk:1200");
        Phone.step("tap:兑换");
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        assertEquals("50金币", text("#title_text"));
        // Exchanging at 1200 steps pays 50 coins and leaves StandIn's step count at 1200.
        assertEquals(50, coins());
        assertEquals(1200, steps());
        // #on_close_click plays the doubling video, and a second later another 50 are paid, 100 in
        // all.
        Phone.step("tap:#on_close_click");
        Phone.step("wait:1");
        assertEquals(100, coins());
        assertEquals(1200, steps());
    }

    @Test
    public void theExchangeButtonWaitsForEachTiersSteps() {
        AppUser.guest();
        // With no steps, the button reads 步数不足 and is disabled; at 1200 steps it reads 兑换 and is
        // enabled.
        assertFalse(Phone.find(Phone.top().getWindow().getDecorView(), "步数不足").isEnabled());
        Phone.step("walk:1200");
        assertTrue(Phone.find(Phone.top().getWindow().getDecorView(), "兑换").isEnabled());
        Phone.step("tap:兑换");
        Phone.step("wait:2");
        Phone.step("tap:#close_button");
        // the next tier asks for 3000 steps
        assertFalse(Phone.find(Phone.top().getWindow().getDecorView(), "步数不足").isEnabled());
    }

    @Test
    public void aCoinBubblePaysItsCoins() {
        AppUser.guest();
        // Taps the bubble whose text is 20, and it must pay exactly 20 coins.
        Phone.step("tap:20");
        assertEquals("20金币", text("#title_text"));
        assertEquals(20, coins());
    }

    @Test
    public void aRewardVideoPaysAndTheNextOneWaitsForTheCoolDown() {
        oneVideoNetwork();
        AppUser.guest();
        Phone.swipeTo("video");
        Phone.step("tap:video");
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        assertEquals(100, coins());
        Phone.step("wait:2");
        Phone.step("tap:#close_button");
        // Straight after the first video, the video card opens WaitVideoActivity and pays nothing,
        // so coins stay at 100.
        Phone.step("tap:video");
        assertEquals(WaitVideoActivity.class, Phone.top().getClass());
        assertEquals(100, coins());
    }

    @Test
    public void aVideoTaskOfTheWebAdNetworkPaysWhenTheUserComesBackFromItsPage() {
        // Only the fourth weight is non-zero here, and the disabled flags are left as they are.
        AppConfig.adWeights = new ArrayList<>(Arrays.asList(0.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        AppUser.guest();
        Phone.swipeTo("video");
        Phone.step("tap:video");
        // Nothing is paid while its page is in front; back brings the coin screen and 100 coins.
        assertEquals(0, coins());
        Phone.step("back");
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        assertEquals(100, coins());
    }

    @Test
    public void aTaskCardIsClaimedOnceItsTargetIsWalked() {
        AppUser.guest();
        Phone.step("walk:8000");
        // the list that comes back with the upload may be older than it; the next visit shows the task done
        Phone.step("tap:任务");
        Phone.step("tap:首页");
        Phone.step("tap:任务");
        Phone.step("tap:首页");
        // Gives the home list a second before the card is looked for.
        Phone.step("wait:1");
        Phone.swipeTo("Reach your step target");
        Phone.step("tap:Reach your step target");
        // Claiming the 8000-step task pays 200 coins and uses no steps.
        assertEquals("200金币", text("#title_text"));
        assertEquals(200, coins());
        assertEquals(8000, steps());
    }

    @Test
    public void theNewUserRedBagOpensToItsCoins() {
        // Skips AppUser.guest, which would close the red bag; the same launch and agree steps
        // leave it in front.
        Phone.launch();
        Phone.settle(3000);
        Phone.step("tap:同意");
        Phone.settle(3000);
        assertEquals(NewRedBagActivity.class, Phone.top().getClass());
        Phone.step("tap:#open_button");
        assertEquals(GetCoinFirstActivity.class, Phone.top().getClass());
        // Opening it pays 3000 coins, shown on GetCoinFirstActivity.
        assertEquals("3000金币", text("#m_label_top"));
        assertEquals(3000, coins());
    }

    @Test
    public void aNewAccountsLoginRedBagOpensToItsCoins() {
        AppUser.guest();
        AppUser.signIn("13800011111");
        Phone.step("tap:首页");
        Phone.step("wait:1");
        // Back on the home tab, a new account is offered NewRegRedBagActivity; tapping its image
        // pays 2000.
        assertEquals(NewRegRedBagActivity.class, Phone.top().getClass());
        Phone.step("tap:#image");
        assertEquals("2000金币", text("#title_text"));
        assertEquals(2000, coins());
    }

    @Test
    public void theFloatingRedPacketFillsAsTheUserTouchesThenPaysAfterAVideo() {
        oneVideoNetwork();
        AppUser.guest();
        // Seven swipes fill the floating red packet, then two seconds let its award show.
        for (int i = 0; i < 7; i++) {
            Phone.step("swipe");
        }
        Phone.step("wait:2");
        assertTrue(text("#txt_coin").startsWith("+"));
        // #txt_coin reads +N, so +30 gives 30. Tapping the packet must pay exactly that, because a
        // fresh guest here has 0 coins.
        int award = Integer.parseInt(text("#txt_coin").substring(1));
        Phone.step("tap:#float_button");
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        assertEquals(award, coins());
    }
}
