package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.wisewalk.model.entity.green.GreenNinePanEntity;
import com.teldero.wisewalk.view.activity.DialogPolicyActivity;
import com.teldero.wisewalk.view.activity.FeedBackActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.SettingActivity;
import com.teldero.wisewalk.view.activity.SleepRiseActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.activity.green.GreenAwardActivity;
import com.teldero.wisewalk.view.activity.green.GreenNinePanActivity;
import com.teldero.wisewalk.view.activity.green.GreenTopActivity;

import app.db.greennine.GreenNinePanDao;
import app.util.TimeUtil;

import evvitra.cn.news.EvvitraNewsDetailActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** The review shell's jobs (audit not passed), driven as a user through its four tabs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReviewShellJobsTest {

    @After
    public void quit() {
        // The property lives for the whole JVM, so it is cleared after quitting; otherwise a later
        // launch in another test class would still start in the review shell.
        Phone.quit();
        System.clearProperty("wisewalk.audit");
    }

    /** Starts the app while the audit is pending and agrees to the policy: a guest on the review shell's home tab. */
    private static void reviewGuest() {
        // Set before launch, so the start takes the path this helper asserts: the policy dialog,
        // then the review shell.
        System.setProperty("wisewalk.audit", "PENDING");
        Phone.launch();
        // Gives startup time to reach the policy dialog.
        Phone.settle(3000);
        assertEquals(DialogPolicyActivity.class, Phone.top().getClass());
        Phone.step("tap:同意");
        // Gives the agreement, and the guest sign-up behind it, time to finish before the shell is
        // checked.
        Phone.settle(2000);
        assertEquals(GreenTopActivity.class, Phone.top().getClass());
    }

    private static View view(String id) {
        View view = Phone.find(Phone.top().getWindow().getDecorView(), id);
        // Passing the id as the message names the missing view when a lookup fails.
        assertNotNull(id, view);
        return view;
    }

    private static String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void agreeingInTheReviewShellRegistersAGuestUnderItsFourTabs() {
        reviewGuest();
        for (String tab : new String[]{"首页", "健康", "阅读", "我的"}) {
            assertNotNull(tab, Phone.find(Phone.top().getWindow().getDecorView(), tab));
        }
        assertTrue(StandIn.account(AppUser.token()).contains("guest=true"));
    }

    @Test
    public void aSecondStartOpensTheReviewShellWithoutThePolicyDialogForTheSameGuest() {
        reviewGuest();
        String token = AppUser.token();
        // A second launch in the same run reuses the stored token, so it must skip the policy
        // dialog and keep the same guest.
        Phone.quit();
        Phone.launch();
        Phone.settle(3000);
        assertEquals(GreenTopActivity.class, Phone.top().getClass());
        assertEquals(token, AppUser.token());
        Phone.step("tap:我的");
        assertEquals("user" + StandIn.account(token).split(" ")[0], text("#nickname_text"));
    }

    @Test
    public void homeShowsWalkedStepsUploadsThemAndLoadsTheUsersPage() {
        reviewGuest();
        Phone.step("walk:1200");
        // Lets the home tab take in the walked steps before they are read.
        Phone.settle(1500);
        assertEquals("1200", text("#steps_text"));
        // 1200 steps: 0.7 km, 20 minutes, 77 kcal (no sex set counts as male)
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "0.7"));
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "20"));
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "77"));

        Phone.step("tap:健康");
        assertEquals(1200, StandIn.stepsToday(AppUser.token()));

        Phone.step("tap:首页");
        WebView page = (WebView) view("#web_view");
        // The page address carries the isOnCheack=1 flag and ends with the user's token. The page
        // also gets a JavaScript bridge named wisewalkAndroid.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("page/how-to?isOnCheack=1"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&token=" + AppUser.token()));
        assertNotNull(shadowOf(page).getJavascriptInterface("wisewalkAndroid"));

        Phone.step("tap:#menu_icon");
        // The menu icon toasts some entry of the tips array; any entry passes.
        assertTrue(Arrays.asList(Phone.top().getResources().getStringArray(R.array.tips)).contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpinOfTheLuckyWheelSpendsOneOfTodaysThirtyChancesAndShowsNoPrize() {
        reviewGuest();
        Phone.step("tap:#refresh_icon");
        assertEquals(GreenNinePanActivity.class, Phone.top().getClass());
        // A fresh day starts with 30 chances.
        assertEquals("今日剩余30次机会", text("#remaining_text"));

        Phone.step("tap:#pointer_image");
        // Waits out the spin before the result page opens. Here it always shows the fail picture.
        Phone.settle(3000);
        assertEquals(GreenAwardActivity.class, Phone.top().getClass());
        ImageView result = (ImageView) view("#bottom_image");
        assertEquals(R.drawable.fail, shadowOf(result.getDrawable()).getCreatedFromResId());

        Phone.step("tap:#top_image");
        assertEquals("今日剩余29次机会", text("#remaining_text"));
        // Today's row in the local table holds the remaining count, so it drops with each spin: 30
        // becomes 29.
        assertEquals(29, new GreenNinePanDao(Phone.top()).query(TimeUtil.getToday()).getCount());
    }

    @Test
    public void theWheelAsksToWaitWhileSpinningAndRefusesOnceTodaysChancesAreSpent() {
        reviewGuest();
        // Seeds today's row with one chance left, so a single spin uses up the day.
        new GreenNinePanDao(Phone.top()).insert(new GreenNinePanEntity(TimeUtil.getToday(), 1));
        Phone.step("tap:#refresh_icon");
        assertEquals("今日剩余1次机会", text("#remaining_text"));

        Phone.step("tap:#pointer_image");
        // Leaving during the spin is refused with a wait toast, and the spin still runs to its
        // result.
        Phone.step("tap:#back_button");
        assertEquals("请稍候", ShadowToast.getTextOfLatestToast());
        Phone.settle(2000);
        Phone.step("tap:#top_image");
        assertEquals("今日剩余0次机会", text("#remaining_text"));

        // At zero the wheel only toasts and does not leave its page.
        Phone.step("tap:#pointer_image");
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(GreenNinePanActivity.class, Phone.top().getClass());
    }

    @Test
    public void healthShowsTodaysDrinkAndStretchCountsAndOpensTheirPagesAndTheSleepLog() {
        reviewGuest();
        StandIn.addToday(AppUser.token(), "drink", 3);
        StandIn.addToday(AppUser.token(), "stretch", 2);
        Phone.step("tap:健康");
        assertEquals("3", text("#drink_text"));
        assertEquals("2", text("#stretch_text"));

        Phone.step("tap:#drink_layout");
        assertEquals(WebActivity.class, Phone.top().getClass());
        assertTrue(Phone.top().getIntent().getStringExtra("url").endsWith("page/drink"));
        Phone.step("back");
        Phone.step("tap:#stretch_layout");
        // Drink and stretch open web pages by their "url" extra; the sleep log goes to its own
        // activity with a "log_url" extra.
        assertTrue(Phone.top().getIntent().getStringExtra("url").endsWith("page/stretch"));
        Phone.step("back");
        Phone.step("tap:#sleep_layout");
        assertEquals(SleepRiseActivity.class, Phone.top().getClass());
        assertTrue(Phone.top().getIntent().getStringExtra("log_url").endsWith("page/sleep-log"));
    }

    @Test
    public void backAsksToPressAgainAndASecondBackWithinASecondClosesTheShell() {
        reviewGuest();
        // a step lets a second pass after it: the presses here come quicker
        Phone.top().onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 1100 ms is past the one-second window, so the next press only prompts again; a third
        // press 500 ms later falls inside the window and finishes the shell.
        Phone.settle(1100);
        Phone.top().onBackPressed();
        // Phone.shell() is checked instead of the top activity, because the shell is what must
        // close.
        assertFalse(Phone.shell().isFinishing());
        Phone.settle(500);
        Phone.top().onBackPressed();
        assertTrue(Phone.shell().isFinishing());
        // the shell's "pressed once" flag is static: let it lapse before the next test
        Phone.settle(1000);
    }

    @Test
    public void closingTheAccountFromMesSettingsResetsTheHomeSteps() {
        reviewGuest();
        Phone.step("walk:500");
        assertEquals("500", text("#steps_text"));
        Phone.step("tap:我的");
        // Here the submit control opens settings, where the closing flow starts. It passes a next
        // page, a consent icon and a final confirm.
        Phone.step("tap:#on_submit_click");
        Phone.step("tap:注销账号");
        Phone.step("tap:下一步");
        Phone.step("tap:#icon_button");
        Phone.step("tap:注销账号");
        Phone.step("tap:#btnDialogConfirm");
        assertEquals(GreenTopActivity.class, Phone.top().getClass());
        Phone.step("tap:首页");
        Phone.settle(1500);
        // After closing, the home tab counts from zero again, even though 500 steps were walked
        // before.
        assertEquals("0", text("#steps_text"));
    }

    @Test
    public void aSessionReplacedOnAnotherPhoneLogsOutHereAndAsksToLogInAgain() {
        reviewGuest();
        // The session is replaced on another device. The next server call, here triggered by the
        // health tab, reports it.
        Phone.step("elsewhere");
        Phone.step("walk:300");
        Phone.step("tap:健康");
        assertEquals(Phone.top().getString(R.string.logout_tokensyn), AppUser.dialogText("#tv_dailog_select_body"));
        // The local token is cleared as soon as the dialog shows, before the user confirms.
        assertEquals("", AppUser.token());
        Phone.step("tap:#bt_dailog_select_confirm");
        assertEquals(LoginActivity.class, Phone.top().getClass());
    }

    @Test
    public void readListsTheNewsFeedAndOpensAnArticle() {
        reviewGuest();
        Phone.step("tap:阅读");
        // the list takes no tap in its first second
        Phone.settle(1000);
        Phone.step("tap:Ten minutes of walking after meals");
        assertEquals(EvvitraNewsDetailActivity.class, Phone.top().getClass());
        assertEquals("Ten minutes of walking after meals", text("#tv_title"));
    }

    @Test
    public void bodyDataPickedInMeIsSavedOnLeavingAndSetsTheHomeGoal() {
        reviewGuest();
        Phone.step("tap:我的");
        assertEquals("0", text("#target_text"));
        Phone.step("tap:#on_target_click");
        // Confirming both wheels without turning them saves their starting rows: 男 for sex and
        // 6000 for the target.
        Phone.step("tap:确定");
        Phone.step("tap:#on_sex_click");
        Phone.step("tap:确定");
        assertEquals("6000", text("#target_text"));

        Phone.step("tap:首页");
        String data = StandIn.bodyData(AppUser.token());
        assertTrue(data, data.contains("sex=男") && data.endsWith("target=6000"));

        // the home tab takes the new goal on its next refresh: half and whole marks, and the button's state
        Phone.step("tap:健康");
        Phone.settle(1500);
        Phone.step("tap:首页");
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "3000"));
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "6000"));
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "未完成"));
        // Walking the full 6000 reaches the goal, so the button changes to done.
        Phone.step("walk:6000");
        Phone.settle(1500);
        assertNotNull(Phone.find(Phone.top().getWindow().getDecorView(), "已完成"));
    }

    @Test
    public void meOpensFeedbackFromTheAvatarEditAndSettingsFromSubmit() {
        reviewGuest();
        Phone.step("tap:我的");
        String nickname = text("#nickname_text");
        assertTrue(nickname.startsWith("user"));
        // The avatar edit control opens feedback, not an avatar editor.
        Phone.step("tap:#on_edit_avatar_click");
        assertEquals(FeedBackActivity.class, Phone.top().getClass());
        Phone.step("back");
        Phone.step("tap:#on_submit_click");
        assertEquals(SettingActivity.class, Phone.top().getClass());
        // Settings receives the nickname shown on Me as its "userName" extra.
        assertEquals(nickname, Phone.top().getIntent().getStringExtra("userName"));
    }

    @Test
    public void aPushMessageShowsOverTheReviewShellInADialogThatOnlyItsButtonCloses() {
        reviewGuest();
        Phone.step("push:Walk 3000 steps today");
        assertEquals("Walk 3000 steps today", AppUser.dialogText("#message_text"));
        // Back does not close the push dialog; only its cancel button does.
        Phone.step("back");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Phone.step("tap:取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
