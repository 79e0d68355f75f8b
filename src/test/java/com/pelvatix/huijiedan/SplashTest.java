/*
 * With a token and shop id stored, launching SplashActivity starts only HomeActivity. The null
 * second pop shows that neither login nor the privacy dialog opened.
 */
package com.pelvatix.huijiedan;

import static org.junit.Assert.*;

import app.util.PreferenceStore;
import com.pelvatix.huijiedan.ui.activity.SplashActivity;
import com.pelvatix.order.ui.activity.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import testsupport.AppTest;

/** Launch (AppStartTest follows a new user): a signed-in user goes straight to the workbench. */
public class SplashTest extends AppTest {

    @Test public void signedInLaunchOpensHomeWithoutLoginOrPrivacy() {
        PreferenceStore.INSTANCE.putString("accessToken", "t");
        PreferenceStore.INSTANCE.putString("shopId", "88");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }
}
