/*
 * Tests one-key login where the carrier SDKs cannot run: after the tap, the failure toast shows up
 * later, the login screen stays open and no other screen starts.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;

import com.pelvatix.user.ui.activity.login.LoginActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** One-key (carrier) login: the carrier SDKs are unavailable here, so the app falls back to code login. */
public class OneKeyLoginTest extends AppTest {

    @Test public void unavailableOneKeyLoginLeavesTheCodeLoginOpen() throws InterruptedException {
        LoginActivity login = open("/hualalapay_user/login");
        click(login.findViewById(R.id.mSytaRexTV));
        String failed = "一键登录跳转失败，请用其他方式登录";
        // The failure arrives later on another path, so the test polls for up to about ten
        // seconds, in 100 ms steps, idling the main looper each time.
        for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }
}
