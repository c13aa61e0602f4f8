/*
 * Drives the account flows as a user would, through Phone steps on the app's own screens. Each
 * outcome is checked on both sides: the app's screens, toasts, dialogs and UserCache, and the
 * account record that StandIn keeps for the current token. Every test starts from AppUser.guest, a
 * fresh guest on the main shell, and most sign in through AppUser.signIn or askCode. StandIn's
 * account string is matched on substrings of its phone=, weixin= and guest= fields. Phone.quit
 * runs after every test.
 */
package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teldero.wisewalk.view.activity.CloseDialogActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.LoginMobileActivity;
import com.teldero.wisewalk.view.activity.TopActivity;

import app.net.UserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** Login and account jobs, driven as a user through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void quit() {
        Phone.quit();
    }

    @Test
    public void phoneLoginSignsInWithTheSmsCodeAndLoadsMyProfile() {
        AppUser.guest();
        AppUser.signIn("13800001111");
        // The account the new token belongs to has the phone and is no longer a guest.
        assertTrue(StandIn.account(AppUser.token()).contains("phone=13800001111 weixin=null guest=false"));
        // Opening the 我的 tab must leave a user in UserCache that reports the phone as bound.
        Phone.step("tap:我的");
        assertTrue(UserCache.getInstance(Phone.top()).getUser().getIsBindPhone());
    }

    @Test
    public void aWrongCodeShowsItsMessageAndASecondCodeWithinAMinuteIsRefused() {
        AppUser.guest();
        AppUser.askCode("13800002222");
        String code = StandIn.smsCode("13800002222");
        // Types a code that is surely wrong: 111111 if StandIn sent 000000, otherwise 000000.
        Phone.step("type:#code_edit=" + (code.equals("000000") ? "111111" : "000000"));
        Phone.step("tap:#on_submit_click");
        assertEquals("wrong or expired code", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMobileActivity.class, Phone.top().getClass());
        // The failed attempt leaves the account a guest.
        assertTrue(StandIn.account(AppUser.token()).contains("guest=true"));

        // Goes back and asks again for a code for the same phone within the minute.
        Phone.step("back");
        Phone.step("tap:手机号登录");
        Phone.step("type:#phone_edit=13800002222");
        Phone.step("tap:#on_send_code_click");
        assertEquals(Phone.top().getString(R.string.login_too_frequent), AppUser.dialogText("#txt_dialog_content"));
        // StandIn still holds the first code, so the refused request sent no new one.
        assertEquals(code, StandIn.smsCode("13800002222"));
    }

    @Test
    public void anOldAccountAskedAboutAndConfirmedIsSignedInto() {
        // The returned string is what that account's record starts with, as the last assert uses
        // it.
        String old = StandIn.oldAccount("13800003333");
        AppUser.guest();
        AppUser.askCode("13800003333");
        Phone.step("type:#code_edit=" + StandIn.smsCode("13800003333"));
        Phone.step("tap:#on_submit_click");
        // A phone that already has an account is asked about first with the login_old_user_confirm
        // dialog, and tapping 确定 accepts it.
        assertEquals(Phone.top().getString(R.string.login_old_user_confirm), AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:确定");
        AppUser.toMainShell();
        // The token now belongs to the old account: its record starts with that account followed
        // by the phone.
        assertTrue(StandIn.account(AppUser.token()).startsWith(old + " phone=13800003333"));
    }

    @Test
    public void aClosedAccountsPhoneRegistersAgainOnceConfirmed() {
        // The start of the closed account's record, used below to tell a new account from it.
        String closed = StandIn.closedAccount("13800006666");
        AppUser.guest();
        AppUser.askCode("13800006666");
        Phone.step("type:#code_edit=<sms>");
        Phone.step("tap:#on_submit_click");
        // A closed account's phone is asked about with the login_del_user_confirm dialog before
        // registering again.
        assertEquals(Phone.top().getString(R.string.login_del_user_confirm), AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:确定");
        AppUser.toMainShell();
        String account = StandIn.account(AppUser.token());
        // The phone is on the account, but the record does not start with the closed one, so a new
        // account was registered.
        assertTrue(account.contains(" phone=13800006666 ") && !account.startsWith(closed + " "));
    }

    @Test
    public void aWeChatAccountBindsAPhoneInTheProfile() {
        StandIn.freeWeChat();
        AppUser.guest();
        Phone.step("tap:我的");
        Phone.step("tap:去登录");
        // WeChat sign-in from the login page, then back to the main shell.
        Phone.step("tap:微信登录");
        AppUser.toMainShell();
        Phone.step("tap:我的");
        Phone.step("tap:设置");
        Phone.step("tap:个人资料");
        // Binding a phone uses the same phone field, send button and code field as the phone
        // login.
        Phone.step("tap:#on_phone_bind_click");
        Phone.step("type:#phone_edit=13800009999");
        Phone.step("tap:#on_send_code_click");
        Phone.step("type:#code_edit=<sms>");
        Phone.step("tap:#on_submit_click");
        assertTrue(StandIn.account(AppUser.token()).contains("phone=13800009999 weixin=wx-local-user guest=false"));
        // The account now holds both the phone and the WeChat id, and the profile's bind button
        // reads 已绑定.
        assertEquals("已绑定", ((TextView) Phone.find(Phone.top().getWindow().getDecorView(), "#on_phone_bind_click")).getText().toString());
    }

    @Test
    public void weChatBoundInTheProfileThenSignsIntoThatAccount() {
        StandIn.freeWeChat();
        AppUser.guest();
        AppUser.signIn("13800004444");
        Phone.step("tap:设置");
        Phone.step("tap:个人资料");
        // The WeChat bind button binds at once, with no code step, to the phone account signed in
        // above.
        Phone.step("tap:#on_we_chat_bind_click");
        assertTrue(StandIn.account(AppUser.token()).contains("phone=13800004444 weixin=wx-local-user"));
        Phone.step("back");
        // Logging out is 退出登录 then #d_ok in its dialog. The WeChat sign-in after it must land on
        // the same account with the phone.
        Phone.step("tap:退出登录");
        Phone.step("tap:#d_ok");
        AppUser.toMainShell();
        Phone.step("tap:我的");
        Phone.step("tap:去登录");
        Phone.step("tap:微信登录");
        AppUser.toMainShell();
        assertTrue(StandIn.account(AppUser.token()).contains("phone=13800004444 weixin=wx-local-user guest=false"));
    }

    @Test
    public void signingInOnAnotherPhoneAsksThisOneToLogInAgain() {
        AppUser.guest();
        AppUser.signIn("13800005555");
        // Signs the same account in on another phone. The refusal dialog must show once this phone
        // opens the 任务 tab.
        Phone.step("elsewhere");
        Phone.step("tap:任务");
        assertEquals(Phone.top().getString(R.string.login_invalid_relogin), AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:确定");
        // Confirming the dialog lands on LoginActivity.
        assertEquals(LoginActivity.class, Phone.top().getClass());
    }

    @Test
    public void loggingOutEndsTheSessionOnBothSides() {
        AppUser.guest();
        AppUser.signIn("13800007777");
        String before = AppUser.token();
        Phone.step("tap:设置");
        Phone.step("tap:退出登录");
        Phone.step("tap:#d_ok");
        // AppUser.token gives an empty string when no token is stored, so the stored token is gone
        // or emptied.
        assertEquals("", AppUser.token());
        // StandIn no longer knows the old token, so the session ended on its side too.
        assertNull(StandIn.account(before));
        assertNull(UserCache.getInstance(Phone.top()).getUser());
    }

    @Test
    public void deletingTheAccountClosesItAfterTheTickAndTheConfirm() {
        AppUser.guest();
        AppUser.signIn("13800008888");
        Phone.step("tap:设置");
        Phone.step("tap:注销账号");
        Phone.step("tap:下一步");
        // The tick. The second 注销账号 tap then opens the confirm dialog, accepted with
        // #btnDialogConfirm.
        Phone.step("tap:#icon_button");
        Phone.step("tap:注销账号");
        Phone.step("tap:#btnDialogConfirm");
        assertTrue(StandIn.closed("13800008888"));
        // After closing the account, the app is back on the main shell.
        assertEquals(TopActivity.class, Phone.top().getClass());
    }

    @Test
    public void backOnTheMainShellAsksBeforeLeavingAndBackAgainStays() {
        AppUser.guest();
        Phone.step("back");
        // Back on the main shell opens CloseDialogActivity instead of leaving.
        assertEquals(CloseDialogActivity.class, Phone.top().getClass());
        assertEquals("确定要退出吗？", ((TextView) Phone.find(Phone.top().getWindow().getDecorView(), "#text_subtitle")).getText().toString());
        // A second back dismisses the dialog, and the shell stays open, not finishing.
        Phone.step("back");
        assertFalse(Phone.top() instanceof CloseDialogActivity);
        assertFalse(Phone.shell().isFinishing());
    }
}
