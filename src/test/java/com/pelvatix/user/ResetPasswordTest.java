/*
 * Tests resetting a forgotten password. fill opens the reset screen and types the phone number,
 * code and new password. The first test then requests a code and submits, which posts the reset,
 * shows a success toast, closes the screen and opens password login. A password of digits only is
 * refused on the device.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;

import android.widget.EditText;
import com.pelvatix.user.ui.activity.login.PasswordLoginActivity;
import com.pelvatix.user.ui.activity.login.ResetPasswordActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Reset a forgotten password: /hualalapay_user/reset_password, then back to password login. */
public class ResetPasswordTest extends AppTest {

    /**
     * All three fields are typed before any button is pressed, so each test decides only which
     * buttons to click.
     */
    private ResetPasswordActivity fill(String password) {
        ResetPasswordActivity screen = open("/hualalapay_user/reset_password");
        ((EditText) screen.findViewById(R.id.mPhoneNumberEt)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.mGetVerifyCodeEt)).setText("4321");
        ((EditText) screen.findViewById(R.id.mPasswordEt)).setText(password);
        return screen;
    }

    @Test public void codeAndNewPasswordResetItAndReturnToPasswordLogin() {
        ResetPasswordActivity screen = fill("abc123");
        click(screen.findViewById(R.id.mGetVerifyCodeVb));
        // The code request sends only the phone number.
        assertEquals("{\"mobile\":\"13800000000\"}", request("/auth/resetSms.svc").body);
        click(screen.findViewById(R.id.mNextStepBtn));
        // The reset sends the phone number, the new password and the code typed into the form.
        assertEquals("{\"mobile\":\"13800000000\",\"password\":\"abc123\",\"code\":\"4321\"}", request("/auth/resetPassword.svc").body);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(started() instanceof PasswordLoginActivity);
    }

    @Test public void passwordsOfOnlyDigitsAreRefusedBeforeSending() {
        // "123456" has no letters, so the format check fails.
        click(fill("123456").findViewById(R.id.mNextStepBtn));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither the reset nor any other request went out.
        assertTrue(server.requests().isEmpty());
    }
}
