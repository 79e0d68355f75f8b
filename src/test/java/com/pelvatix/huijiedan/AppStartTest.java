/*
 * With no stored session, setting up SplashActivity starts two screens. The test pops them with
 * nextStarted, newest first, and checks that the privacy dialog was started after the login screen
 * it sits on.
 */
package com.pelvatix.huijiedan;

import static org.junit.Assert.assertEquals;

import com.pelvatix.huijiedan.ui.activity.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import testsupport.AppTest;

/**
 * A new user: the splash screen opens the login screen, then the privacy dialog over it.
 */
public class AppStartTest extends AppTest {

    @Test
    public void splashOpensLoginThenPrivacyDialog() {
        // setup drives the activity through create, start and resume, so the splash logic has run
        // before the assertions.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // nextStarted takes the latest start first: the dialog, then the login screen it covers.
        assertEquals("com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity", nextStarted().getComponent().getClassName());
        assertEquals("com.pelvatix.user.ui.activity.login.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
