package com.pelvatix.huijiedan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.pelvatix.base.common.BaseApplication;
import com.pelvatix.huijiedan.ui.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * A new user: the splash screen opens the login screen, then the privacy dialog over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppStartTest {

    @Test
    public void splashOpensLoginThenPrivacyDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity takes the latest start first: the dialog, then the login screen it covers.
        assertEquals("com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity", app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.pelvatix.user.ui.activity.login.LoginActivity", app.getNextStartedActivity().getComponent().getClassName());
    }
}
