/*
 * Launches the app under Robolectric and checks which screen follows the welcome screen, depending
 * on the "wisewalk.audit" system property. It also checks that accepting the policy stores a
 * device id and an access token, and that a push dialog can't be closed with back. The @After step
 * quits the phone and clears the property, so every test starts from a fresh launch.
 */
package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.WelComeActivity;
import com.teldero.wisewalk.view.activity.green.GreenTopActivity;

import app.config.PrefKeys;
import app.util.PrefHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.run.Phone;

/** The app starts from its launcher; the audit gate `stat/pc` chooses the shell that follows the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void auditedAgain() {
        Phone.quit();
        // System properties are shared by the whole JVM, so without this the "PENDING" value set
        // below would reach later tests.
        System.clearProperty("wisewalk.audit");
    }

    @Test
    public void auditedOpensTheMainShell() {
        assertEquals(WelComeActivity.class, Phone.launch().getClass());
        // Three seconds lets the welcome screen hand over before the shell is read.
        Phone.settle(3000);
        assertEquals(TopActivity.class, Phone.shell().getClass());
    }

    @Test
    public void agreeingToThePolicyRegistersTheDeviceAsAGuest() {
        Phone.launch();
        Phone.settle(3000);
        Phone.step("tap:同意");
        Phone.settle(3000);
        // Both values are non-empty only once guest registration has finished and written them to
        // preferences.
        assertNotEquals("", PrefHelper.getDeviceGuid(Phone.top()));
        assertNotEquals("", PrefHelper.getStringPref(Phone.top(), PrefKeys.ACCESS_TOKEN, ""));
    }

    @Test
    public void anythingElseOpensTheReviewShell() {
        // Set before launch, because the gate is consulted during start-up.
        System.setProperty("wisewalk.audit", "PENDING");
        Phone.launch();
        Phone.settle(3000);
        assertEquals(GreenTopActivity.class, Phone.shell().getClass());
    }

    @Test
    public void aPushMessageShowsOverTheMainShellInADialogThatOnlyItsButtonCloses() {
        AppUser.guest();
        Phone.step("push:Walk 3000 steps today");
        assertEquals("Walk 3000 steps today", AppUser.dialogText("#alert_content"));
        Phone.step("back");
        // Back leaves the dialog showing, so only the 确定 button dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Phone.step("tap:确定");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
