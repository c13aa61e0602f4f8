package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.HighTaskDetailActivity;
import com.teldero.wisewalk.view.activity.InviteActivity;
import com.teldero.wisewalk.view.activity.InviteListActivity;
import com.teldero.wisewalk.view.activity.InviteShareActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.MessageDetailActivity;
import com.teldero.wisewalk.view.activity.MessageListActivity;
import com.teldero.wisewalk.view.activity.MyHighTaskActivity;
import com.teldero.wisewalk.view.activity.TopActivity;

import app.net.ApiClient;
import app.task.adapter.TargetAdapter;
import app.util.QrDecoder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** Tasks, invites and messages, driven as a user through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskJobsTest {

    @After
    public void quit() {
        Phone.quit();
    }

    private static View screen() {
        // Reading the decor view on every call means lookups always search whichever activity is
        // frontmost after a navigation.
        return Phone.top().getWindow().getDecorView();
    }

    private static String text(String id) {
        // The cast fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) Phone.find(screen(), id)).getText().toString();
    }

    /** The titles of the high-reward task market's rows, in the order shown. */
    private static List<String> market() {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items field directly, so the titles include rows scrolled off screen
        // and keep the adapter's order, not just the visible rows.
        for (TargetEntity task : ((TargetAdapter) ((RecyclerView) Phone.find(screen(), "#list_view")).getAdapter()).items) {
            titles.add(task.getTitle());
        }
        return titles;
    }

    /** A finger drags the list up from its bottom to its top and lets go. */
    private static void swipeUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 5 px above the bottom edge, centred horizontally.
        int x = list.getWidth() / 2, from = list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            // Each of five moves, 20 ms apart, covers a fifth of the way to y=5. For a height of
            // 1000, from is 995 and the moves reach 797, 599, 401, 203 and 5.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from - (from - 5) * i / 5f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 5, 0));
        // Two seconds lets a page loaded by the swipe arrive before the caller counts rows.
        Phone.settle(2000);
    }

    /** Opens a tab and lets its list arrive. */
    private static void tab(String label) {
        Phone.step("tap:" + label);
        Phone.settle(1000);
    }

    /** Closes the coins screen an award opened. */
    private static void closeCoins() {
        // Asserting first makes a missing award fail here, rather than at the close tap.
        assertEquals(GetCoinActivity.class, Phone.top().getClass());
        Phone.settle(2000);
        Phone.step("tap:#close_button");
    }

    /** From the task tab: takes the first market task, picks its screenshot and submits it. */
    private static void takeAndSubmitTheFitnessTask() {
        tab("任务");
        // The first 提交 signs up, and 看看其他任务 dismisses the sign-up dialog. The camera tap picks the
        // picture, the second 提交 asks for confirmation and 确定 submits, as the next test checks
        // step by step.
        Phone.step("tap:Try the fitness app");
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        Phone.step("tap:看看其他任务");
        Phone.swipeTo("#icon_camera");
        Phone.step("tap:#icon_camera");
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        Phone.step("tap:确定");
    }

    @Test
    public void theTaskMarketPagesListsTasksByTypeAndSortsThemByAward() {
        AppUser.guest();
        tab("任务");
        // The first page holds 10 rows. Scrolling to the last one and swiping up loads the next
        // page, which adds one more row, for 11.
        assertEquals(10, market().size());
        assertEquals("Try the fitness app", market().get(0));
        RecyclerView list = (RecyclerView) Phone.find(screen(), "#list_view");
        list.scrollToPosition(9);
        swipeUp(list);
        assertEquals(11, market().size());
        assertEquals("Try the weather app", market().get(10));

        // Filters the market to that type. The first tap on 奖励 gives the order in byAward, and a
        // second tap reverses it.
        Phone.step("tap:Try an app");
        List<String> byAward = List.of("Try the weather app", "Try the sleep app", "Try the yoga app", "Try the diet app",
                "Try the reading app", "Try the fitness app");
        Phone.step("tap:奖励");
        assertEquals(byAward, market());
        Phone.step("tap:奖励");
        List<String> reversed = new ArrayList<>(byAward);
        // Reversing a copy keeps byAward intact for comparison.
        java.util.Collections.reverse(reversed);
        assertEquals(reversed, market());
        Phone.step("tap:全部");
        // 全部 clears the type filter and brings the list back to its first page of 10.
        assertEquals(10, market().size());
    }

    @Test
    public void aTaskIsTakenThenItsScreenshotPickedUploadedAndSubmitted() {
        AppUser.guest();
        tab("任务");
        Phone.step("tap:Try the fitness app");
        assertEquals(HighTaskDetailActivity.class, Phone.top().getClass());
        assertEquals("+3000", text("#txt_task_award"));
        assertEquals("未开始", text("#txt_task_countdown"));
        Phone.swipeTo("#icon_camera");
        Phone.step("tap:#icon_camera");
        // The camera refuses to pick a picture until the task has been taken.
        assertEquals("请先开始任务", ShadowToast.getTextOfLatestToast());

        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        assertEquals("报名成功，请在30分钟内完成任务", AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:看看其他任务");
        assertEquals("(剩余30分钟)", text("#txt_task_countdown"));
        assertTrue(StandIn.task(AppUser.token(), 101).contains("stat=TODO"));
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        // Submitting with no screenshot is refused before any request is confirmed.
        assertEquals("请上传全部截图", ShadowToast.getTextOfLatestToast());

        Phone.swipeTo("#icon_camera");
        Phone.step("tap:#icon_camera");
        // A BitmapDrawable in the slot shows that the picked picture was loaded into it.
        assertTrue(((ImageView) Phone.find(screen(), "#icon_camera")).getDrawable() instanceof BitmapDrawable);
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        assertEquals("确定提交任务吗？", AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:确定");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String state = StandIn.task(AppUser.token(), 101);
        assertTrue(state, state.contains("stat=AUDITING"));
        // the gallery's picture is a PNG of over 200 KB: Luban sends it on as a smaller JPEG
        byte[] upload = StandIn.uploaded(state.replaceAll(".*img_urls=([^,}]*).*", "$1"));
        // 0xFF 0xD8 is the JPEG start-of-image marker, and the size check shows the picture was
        // shrunk.
        assertTrue(upload.length + " bytes", upload.length < Phone.Gallery.PICTURE.length() && (upload[0] & 0xff) == 0xff && (upload[1] & 0xff) == 0xd8);
    }

    @Test
    public void mySubmittedTaskIsEditedWhenRefusedAndClaimedWhenPassed() {
        AppUser.guest();
        takeAndSubmitTheFitnessTask();
        Phone.step("tap:#bar_button");
        assertEquals(MyHighTaskActivity.class, Phone.top().getClass());
        Phone.step("tap:审核中");
        assertNotNull(Phone.find(screen(), "Try the fitness app"));

        // Refuses the audited submission with this reason, so it appears under 未通过.
        StandIn.review(AppUser.token(), "the step count can't be read");
        Phone.step("tap:未通过");
        // the refused row shows the reason and the edit mark
        assertNotNull(Phone.find(screen(), "the step count can't be read"));
        // Compares the resource id the drawable was inflated from, because two drawables can't be
        // compared by identity.
        assertEquals(R.drawable.ww_ic_edit_red, shadowOf(((ImageView) Phone.find(screen(), "#status_image")).getDrawable()).getCreatedFromResId());
        Phone.step("tap:Try the fitness app");
        assertEquals(HighTaskDetailActivity.class, Phone.top().getClass());
        Phone.swipeTo("#icon_camera");
        Phone.step("tap:#icon_camera");
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        Phone.step("tap:确定");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.task(AppUser.token(), 101).contains("stat=AUDITING"));

        // After resubmitting, the app returns to the main shell, where #bar_button leads back to
        // the user's tasks.
        assertEquals(TopActivity.class, Phone.top().getClass());

        // A null reason leaves the task AUDITING but marks it reviewed, and the app's claim then
        // moves it to SUCCESS.
        StandIn.review(AppUser.token(), null);
        int before = StandIn.coins(AppUser.token(), 0);
        Phone.step("tap:#bar_button");
        Phone.step("tap:Try the fitness app");
        // The 3000 matches the "+3000" award shown on the detail screen.
        assertEquals(before + 3000, StandIn.coins(AppUser.token(), 0));
        assertTrue(StandIn.task(AppUser.token(), 101).contains("stat=SUCCESS"));
        closeCoins();
        Phone.step("tap:已领取");
        assertNotNull(Phone.find(screen(), "Try the fitness app"));
    }

    @Test
    public void theNewUserListClaimsTheRedPacketAndTheDailyListClaimsAFinishedShare() {
        AppUser.guest();
        tab("任务");
        tab("新手任务");
        int before = StandIn.coins(AppUser.token(), 0);
        Phone.step("tap:New-user red packet");
        // Claiming the red packet adds 3000 coins at once.
        assertEquals(before + 3000, StandIn.coins(AppUser.token(), 0));
        closeCoins();

        tab("每日任务");
        Phone.step("tap:Share with friends");
        assertEquals(InviteShareActivity.class, Phone.top().getClass());
        Phone.step("tap:分享");
        Phone.step("tap:#on_share_session");
        Phone.step("back");
        Phone.step("tap:Share with friends");
        // Once the share has been done, tapping the row again claims 80 more coins.
        assertEquals(before + 3000 + 80, StandIn.coins(AppUser.token(), 0));
    }

    @Test
    public void theInvitePosterShowsTheCodeAsAQrCodeAndReportsTheShare() {
        AppUser.guest();
        // Signs the guest in with a phone number so it has an invite code.
        AppUser.signIn("13900000601");
        tab("任务");
        tab("每日任务");
        Phone.step("tap:Share with friends");
        // invite() starts with "code=X coin=…", so split(" ")[0] gives "code=X" and substring(5)
        // drops the five-character "code=" prefix, leaving "X".
        String code = StandIn.invite("13900000601", AppUser.token()).split(" ")[0].substring(5);
        assertEquals("邀请码：" + code, text("#tv_description"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) Phone.find(screen(), "#icon_two")).getDrawable()).getBitmap();
        // The poster's QR code encodes the invite site URL followed by the code.
        assertEquals(ApiClient.inviteSiteUrl + code, QrDecoder.decodeQrBitmap(qr));
        Phone.step("tap:分享");
        Phone.step("tap:#on_share_session");
        // coinsAndToday answers "coin=N share=M", so this checks that the share was counted once
        // today.
        assertTrue(StandIn.coinsAndToday(AppUser.token(), "share").endsWith("share=1"));
    }

    @Test
    public void anInvitersCodeIsEnteredOnceAndPaysTheInviter() {
        // The inviter's account must exist before the guest enters its code.
        StandIn.oldAccount("13900000501");
        AppUser.guest();
        AppUser.signIn("13900000502");
        String code = StandIn.invite("13900000501", AppUser.token()).split(" ")[0].substring(5);
        Phone.step("tap:我的");
        Phone.swipeTo("填写邀请码");
        Phone.step("tap:填写邀请码");
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        // An empty field, an unknown code and a valid code each get their own toast.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        Phone.step("type:#invite_code_edit=NOSUCH");
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        assertEquals("no such invite code", ShadowToast.getTextOfLatestToast());
        Phone.step("type:#invite_code_edit=" + code);
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        assertEquals("邀请码填写成功", ShadowToast.getTextOfLatestToast());
        // The inviter's coins read 2000 and the signed-in account now records the inviter's code.
        assertEquals("code=" + code + " coin=2000 invitedBy=" + code, StandIn.invite("13900000501", AppUser.token()));

        Phone.swipeTo("填写邀请码");
        Phone.step("tap:填写邀请码");
        Phone.step("type:#invite_code_edit=" + code);
        Phone.swipeTo("提交");
        Phone.step("tap:提交");
        // A second entry is rejected and leaves the inviter's coins unchanged.
        assertEquals("an invite code was already entered", ShadowToast.getTextOfLatestToast());
        assertEquals("code=" + code + " coin=2000 invitedBy=" + code, StandIn.invite("13900000501", AppUser.token()));
    }

    @Test
    public void messagesPageOnScrollAreMarkedReadAndOpen() {
        AppUser.guest();
        for (int i = 1; i <= 10; i++) {
            StandIn.message(AppUser.token(), "Notice " + i, "Text of notice " + i);
        }
        Phone.step("tap:我的");
        Phone.step("tap:消息");
        assertEquals(MessageListActivity.class, Phone.top().getClass());
        RecyclerView list = (RecyclerView) Phone.find(screen(), "#list");
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(0, StandIn.unread(AppUser.token()));
        swipeUp(list);
        // The swipe loads the next page, bringing the list to 12 rows.
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Phone.settle(500);
        Phone.step("tap:Notice 10");
        assertEquals(MessageDetailActivity.class, Phone.top().getClass());
        assertNotNull(Phone.find(screen(), "Text of notice 10"));
    }

    @Test
    public void theOlderInviteScreensOpenThePosterAndSendAUserWithoutATokenToLogIn() {
        // Built directly, with no guest or sign-in, so the activity has no token and the list
        // button goes to LoginActivity.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Phone.settle(1000);
        invite.findViewById(R.id.on_share_click).performClick();
        // getNextStartedActivity removes the intent it returns, so each assert reads the next
        // start in order.
        assertEquals(InviteShareActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Phone.settle(1000);
        invite.findViewById(R.id.on_list_click).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Phone.settle(1000);
        invite.findViewById(R.id.button_back).performClick();
        // The back button finishes the activity rather than starting another.
        assertTrue(invite.isFinishing());

        InviteListActivity friends = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        Phone.settle(1000);
        friends.findViewById(R.id.on_share_click).performClick();
        assertEquals(InviteShareActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Phone.settle(1000);
        friends.findViewById(R.id.button_back).performClick();
        assertTrue(friends.isFinishing());
    }
}
