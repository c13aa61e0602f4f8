package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldero.wisewalk.model.entity.CollectEntity;
import com.teldero.wisewalk.view.activity.AboutUsActivity;
import com.teldero.wisewalk.view.activity.BodyActivity;
import com.teldero.wisewalk.view.activity.FeedBackActivity;
import com.teldero.wisewalk.view.activity.GetCashActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.MessageListActivity;
import com.teldero.wisewalk.view.activity.OrderListActivity;
import com.teldero.wisewalk.view.activity.SettingActivity;
import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.WebActivity;

import app.config.AppConfig;
import app.db.AdErrorDao;
import app.net.ApiClient;
import app.util.ApkDownloader;
import app.util.CacheUtil;
import app.util.EventTracker;
import app.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** The profile tab and the screens it opens, analytics and ad no-show counts, driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Runs after every test, pass or fail: publish(0, null) withdraws the newer build the update
     * test publishes, so a later test's update check does not see it, and then the app is quit.
     */
    @After
    public void quit() {
        StandIn.publish(0, null);
        Phone.quit();
    }

    private static String text(String id) {
        // The view is looked up by #id or by its text in the top activity's window. If the lookup
        // yields null, getText throws, so a missing view fails the test with an exception rather
        // than an assertion message.
        return ((TextView) Phone.find(Phone.top().getWindow().getDecorView(), id)).getText().toString();
    }

    private static int badge() {
        ImageView badge = (ImageView) Phone.find(Phone.top().getWindow().getDecorView(), "#status_image");
        // Robolectric's shadow records which resource a drawable was inflated from, so the badge
        // can be compared against R.drawable constants instead of against bitmaps.
        return shadowOf(badge.getDrawable()).getCreatedFromResId();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) Phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing was ever copied; the guest test relies on that null to prove
        // that its copy tap put nothing on the clipboard.
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : null;
    }

    @Test
    public void theProfileShowsTheUserCoinsAndUnreadBadgeCopiesThePhoneAndOpensTheWithdrawPage() {
        AppUser.guest();
        // The coins go to the guest's token before sign-in, so the assertions below also prove
        // that they carried into the phone account.
        StandIn.coins(AppUser.token(), 12345);
        AppUser.signIn("13500000001");
        Phone.step("tap:我的");
        String account = StandIn.account(AppUser.token());
        assertEquals("user" + account.substring(0, account.indexOf(' ')), text("#nickname_text"));
        assertEquals("12345", text("#coin_text"));
        // 12345 coins show as 1.23, which fits 10000 coins to the unit with two decimals: 12345 /
        // 10000 = 1.2345, shown as 1.23.
        assertEquals("1.23", text("#money_text"));
        // The alter badge is shown while messages are unread; opening the message list and coming
        // back turns it to the normal one.
        assertEquals(R.drawable.ic_account_status_alter, badge());
        Phone.step("tap:消息");
        assertEquals(MessageListActivity.class, Phone.top().getClass());
        Phone.step("back");
        assertEquals(R.drawable.ic_account_status_normal, badge());
        // The row is swiped into view first, because the tap acts on what is on screen.
        Phone.swipeTo("复制");
        Phone.step("tap:复制");
        assertEquals("13500000001", clipboard());
        assertEquals(Phone.top().getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        Phone.step("tap:提现");
        assertEquals(GetCashActivity.class, Phone.top().getClass());
    }

    @Test
    public void eachProfileEntryOpensItsScreenTheFeedbackPageClosesWithItsBackButtonAndAGuestIsSentToLoginForMoney() {
        AppUser.guest();
        Phone.step("tap:我的");
        Phone.swipeTo("意见反馈");
        Phone.step("tap:意见反馈");
        assertEquals(FeedBackActivity.class, Phone.top().getClass());
        // The feedback page is identified by its button label as well as by its class.
        assertTrue(Phone.find(Phone.top().getWindow().getDecorView(), Phone.top().getString(R.string.button_feedback)) != null);
        // This is the page's own back control, not the system back, and it must return to the main
        // shell.
        Phone.step("tap:#on_back_click");
        assertEquals(TopActivity.class, Phone.top().getClass());
        String[] entries = {"设置", "身体数据", "我的订单", "帮助"};
        List<Class<?>> opened = new ArrayList<>();
        // Each entry is opened and closed with back, and the classes are recorded in tap order, so
        // the list below must keep the same order as entries.
        for (String entry : entries) {
            Phone.swipeTo(entry);
            Phone.step("tap:" + entry);
            opened.add(Phone.top().getClass());
            Phone.step("back");
        }
        assertEquals(Arrays.asList(SettingActivity.class, BodyActivity.class, OrderListActivity.class, WebActivity.class), opened);
        // A guest has no account to pay into, so both money entries (withdraw and invite code)
        // lead to login instead.
        Phone.swipeTo("提现");
        Phone.step("tap:提现");
        assertEquals(LoginActivity.class, Phone.top().getClass());
        Phone.step("back");
        Phone.swipeTo("填写邀请码");
        Phone.step("tap:填写邀请码");
        assertEquals(LoginActivity.class, Phone.top().getClass());
        Phone.step("back");
        Phone.swipeTo("复制");
        Phone.step("tap:复制");
        assertNull(clipboard());
    }

    @Test
    public void settingsClearTheCacheAskBeforeNotificationsGoOffAndTheAboutPageOpensBothPages() throws IOException {
        AppUser.guest();
        // A 5 KB file in the cache dir makes the size shown nonzero before clearing. Its name is
        // reused below to prove the file was deleted.
        try (FileOutputStream out = new FileOutputStream(new File(Phone.top().getCacheDir(), "h12-cache.bin"))) {
            out.write(new byte[5 * 1024]);
        }
        Phone.step("tap:我的");
        Phone.step("tap:设置");
        String before = text("#cache_size_text");
        // The settings screen must show exactly what CacheUtil computes over the same directory,
        // formatted the same way.
        assertEquals(CacheUtil.formatSize(CacheUtil.getCacheSize(Phone.top())), before);
        assertNotEquals("0.0KB", before);
        Phone.step("tap:清除缓存");
        // Clearing only happens after the confirm dialog's OK, which is why this second tap is
        // needed.
        Phone.step("tap:#d_ok");
        assertEquals("0.0KB", text("#cache_size_text"));
        assertFalse(new File(Phone.top().getCacheDir(), "h12-cache.bin").exists());

        CompoundButton notify = (CompoundButton) Phone.find(Phone.top().getWindow().getDecorView(), "#notify_switch");
        assertTrue(notify.isChecked());
        // Turning notifications off asks first. Cancelling must leave the switch checked, so the
        // toggle waits on the dialog.
        Phone.step("tap:#notify_switch");
        assertEquals(Phone.top().getString(R.string.dialog_msg_close_notification), AppUser.dialogText("#d_content"));
        Phone.step("tap:#d_cancel");
        assertTrue(notify.isChecked());

        Phone.step("tap:关于我们");
        assertEquals(AboutUsActivity.class, Phone.top().getClass());
        assertTrue(Phone.find(Phone.top().getWindow().getDecorView(), "V 1.0.0") != null);
        Phone.step("tap:用户协议");
        // Each legal page is a web page opened with its address in the "url" extra, taken from
        // ApiClient.
        assertEquals(ApiClient.userAgreementUrl, Phone.top().getIntent().getStringExtra("url"));
        Phone.step("back");
        Phone.step("tap:隐私政策");
        assertEquals(ApiClient.privacyClauseUrl, Phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void checkForUpdateSaysUpToDateThenDownloadsANewerBuildAndOpensTheInstaller() throws IOException {
        AppUser.guest();
        Phone.step("tap:我的");
        Phone.step("tap:设置");
        Phone.step("tap:检查更新");
        assertEquals(Phone.top().getString(R.string.dialog_up_to_date), AppUser.dialogText("#d_content"));
        Phone.step("tap:#d_ok");

        StandIn.publish(2, "1.1.0");
        Phone.step("tap:检查更新");
        assertEquals(Phone.top().getString(R.string.dialog_title_new_version) + "1.1.0", AppUser.dialogText("#d_subtitle"));
        // The settings activity is kept because the top changes once the installer is opened, and
        // the test then checks that settings is finishing.
        Activity settings = Phone.top();
        Phone.step("tap:#d_ok");
        assertEquals("wisewalk 1.1.0", new String(Files.readAllBytes(ApkDownloader.apkFile.toPath()), StandardCharsets.UTF_8));
        assertEquals(0, ApkDownloader.downloadId);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bodyDataPickedOnTheWheelsIsSavedWithTheStandIn() {
        AppUser.guest();
        Phone.step("tap:我的");
        Phone.step("tap:身体数据");
        String[] pickers = {"#on_sex_click", "#on_age_click", "#on_zodiac_click", "#on_height_click", "#on_weight_click", "#on_target_click"};
        // These are positions set on each wheel, not the numbers shown. Per the expected string,
        // position 120 on the height wheel saves 170, 35 on the weight wheel saves 65, and 4 on
        // the zodiac wheel saves 狮子座.
        int[] picks = {1, 30, 4, 120, 35, 6};
        for (int i = 0; i < pickers.length; i++) {
            Phone.step("tap:" + pickers[i]);
            // the user turns the wheel to the row
            NumberPicker wheel = (NumberPicker) Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "#numberpicker_input").getParent();
            // setValueInternal with notify true is called through reflection so the value-change
            // listener fires, as it would for a real scroll. A plain setValue call does not
            // notify.
            ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, picks[i]), ReflectionHelpers.ClassParameter.from(boolean.class, true));
            Phone.step("tap:确定");
        }
        Phone.step("tap:#on_submit_click");
        assertEquals(Phone.top().getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals("sex=女 age=30 zodiac=狮子座 height=170 weight=65 target=8000", StandIn.bodyData(AppUser.token()));
        assertEquals("狮子座", text("#zodiac_text"));
    }

    @Test
    public void eventsWaitInTheCollectTableAndTheStartEventSendsThem() {
        AppUser.guest();
        assertTrue(StandIn.events().toString().contains("\"module\":\"bbw_start\""));
        EventTracker tracker = EventTracker.getInstance(Phone.top());
        assertFalse(kept(tracker).contains("1001 bbw_start"));
        Phone.step("tap:我的");
        Phone.step("tap:设置");
        // Opening settings logs a 1009 bbw_wd event, which stays waiting in the table until an
        // upload.
        assertTrue(kept(tracker).contains("1009 bbw_wd"));
    }

    /** The events waiting in the collect table. */
    private static List<String> kept(EventTracker tracker) {
        // Each waiting row is reduced to "opCode module", so tests can match it by a plain string.
        List<String> kept = new ArrayList<>();
        for (CollectEntity event : tracker.database.queryAll()) {
            kept.add(event.getOpCode() + " " + event.getModule());
        }
        return kept;
    }

    @Test
    public void theThirtiethEventSendsAllThatWaitedAndASuccessEmptiesTheTable() {
        AppUser.guest();
        EventTracker tracker = EventTracker.getInstance(Phone.top());
        int logged = 0;
        // Startup events already count toward eventCount, so the loop stops at 29 and counts in
        // logged only the rows it added itself.
        while (tracker.eventCount < 29) {
            tracker.report("1002", "bbw_wd", "" + System.currentTimeMillis(), null, "h12-rule", null, null, null);
            logged++;
        }
        // Below the threshold nothing uploads, and every row this test reported is still waiting,
        // each marked by its goodid.
        assertFalse(tracker.uploading);
        assertEquals(logged, marked(tracker.database.queryAll()));
        // The thirtieth report starts the upload.
        tracker.report("1002", "bbw_wd", "" + System.currentTimeMillis(), null, "h12-rule", null, null, null);
        assertTrue(tracker.uploading);
        Phone.settle(1500);
        int sent = 0;
        for (String event : StandIn.events()) {
            sent += event.contains("\"goodid\":\"h12-rule\"") ? 1 : 0;
        }
        // Every marked row that waited is sent, plus the thirtieth itself. For example, if startup
        // left eventCount at 3, logged is 26 and 27 marked events arrive.
        assertEquals(logged + 1, sent);
        assertEquals(0, marked(tracker.database.queryAll()));
    }

    private static int marked(List<CollectEntity> rows) {
        int marked = 0;
        for (CollectEntity row : rows) {
            // The call is made on the literal, so a row with a null goodid counts as unmarked
            // instead of throwing.
            marked += "h12-rule".equals(row.getGoodid()) ? 1 : 0;
        }
        return marked;
    }

    @Test
    public void aCsjBannerThatFailsToShowThreeTimesADayIsNotLoadedAgain() {
        AppUser.guest();
        // Only the entry at index 1 keeps a positive weight, and the test relies on that to make
        // every banner a csj one. The list is the shared AppConfig one, changed in place.
        for (int i = 0; i < AppConfig.adPriorityWeights.size(); i++) {
            AppConfig.adPriorityWeights.set(i, i == 1 ? 1.0 : -0.001);
        }
        EventTracker tracker = EventTracker.getInstance(Phone.top());
        int loadsBefore = csjLoads(tracker);
        // Four home visits show the banner four times. Only three loads may follow, because
        // today's third failure to show stops the fourth load.
        for (int visit = 1; visit <= 4; visit++) {
            Phone.step("tap:我的");
            Phone.step("tap:首页");
        }
        // AdErrorDao counts today's rows for the csj feed slot, that is, the failures the app
        // recorded.
        assertTrue(new AdErrorDao(Phone.top()).query(AppConfig.csjFeedSlotId, TimeUtil.getToday()).getCount() >= 3);
        assertEquals(3, csjLoads(tracker) - loadsBefore);
    }

    /** The csj banner loads the app logged: those sent to the stand-in and those still in the collect table. */
    private static int csjLoads(EventTracker tracker) {
        List<String> events = new ArrayList<>(StandIn.events());
        for (CollectEntity event : tracker.database.queryAll()) {
            // Waiting rows are turned into JSON, so the same key checks apply to them as to the
            // sent events.
            events.add(new Gson().toJson(event));
        }
        int loads = 0;
        for (String event : events) {
            // A load counts only when source, placement and callback type all match.
            if (event.contains("\"logintype\":\"csj\"") && event.contains("\"goodid\":\"banner\"") && event.contains("\"callbacktype\":\"load\"")) {
                loads++;
            }
        }
        return loads;
    }
}
