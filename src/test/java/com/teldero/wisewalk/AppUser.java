/*
 * Shared steps that put the app into a known state for the job tests: a fresh guest on the main
 * shell, a code asked for a phone, or a signed-in phone. It also gives readers for the stored
 * token and for the front dialog's text. guest runs first after each launch, and askCode and
 * signIn expect to start from the main shell that guest and toMainShell leave.
 */
package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.teldero.wisewalk.view.activity.NewRedBagActivity;
import com.teldero.wisewalk.view.activity.TopActivity;

import app.config.PrefKeys;
import app.util.PrefHelper;

import org.robolectric.shadows.ShadowDialog;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** Test helper: the user's ways into the app that every job test starts with. */
final class AppUser {

    /** Starts the app, agrees to the policy and closes the new-user red bag: a guest on the main shell. */
    static void guest() {
        Phone.launch();
        // Lets the launch settle for three seconds, so the 同意 button is there to tap.
        Phone.settle(3000);
        Phone.step("tap:同意");
        // a new guest is offered the new-user red bag as soon as the account is there
        for (int i = 0; i < 20 && !(Phone.top() instanceof NewRedBagActivity); i++) {
            // Up to 20 waits of 500 ms, 10 s at most, ending early once the red bag is in front.
            // No assert follows, and toMainShell closes whatever came.
            Phone.settle(500);
        }
        toMainShell();
    }

    /** Closes whatever opened over the main shell (red bags). */
    static void toMainShell() {
        Phone.settle(1000);
        // At most three backs, stopping as soon as TopActivity is in front; the assert below fails
        // if it still is not.
        for (int i = 0; i < 3 && !(Phone.top() instanceof TopActivity); i++) {
            Phone.step("back");
        }
        assertEquals(TopActivity.class, Phone.top().getClass());
    }

    /** From the main shell: 我的, 去登录, 手机号登录, the phone, 获取验证码. */
    static void askCode(String phone) {
        Phone.step("tap:我的");
        Phone.step("tap:去登录");
        Phone.step("tap:手机号登录");
        Phone.step("type:#phone_edit=" + phone);
        Phone.step("tap:#on_send_code_click");
    }

    /** Signs in with the phone and the code the stand-in sent to it, back to the main shell. */
    static void signIn(String phone) {
        askCode(phone);
        Phone.step("type:#code_edit=" + StandIn.smsCode(phone));
        Phone.step("tap:#on_submit_click");
        toMainShell();
    }

    static String token() {
        // Read from the app's preferences, with an empty string when no token is stored.
        return PrefHelper.getStringPref(Phone.top(), PrefKeys.ACCESS_TOKEN, "");
    }

    /** The text of the dialog in front, by its view id. */
    static String dialogText(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog was shown and is still showing, so a missing dialog shows as a
        // failed assert rather than a null pointer.
        assertTrue(dialog != null && dialog.isShowing());
        return ((TextView) Phone.find(dialog.getWindow().getDecorView(), id)).getText().toString();
    }
}
