/*
 * Tests the screen that offers to set a first password after a code login. openForCodeLogin saves
 * a token and opens the route with the phone number as an extra. Saving a password posts it for
 * that number and goes home. Skipping records the number in PreferenceStore under "mobileList",
 * and a later code login for that number with hasPassword "0" then goes straight home.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.order.ui.activity.HomeActivity;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import com.pelvatix.user.ui.activity.login.ReminderPasswordLoginActivity;
import org.junit.Test;
import testsupport.AppTest;

/** Set a first password after a code login: /hualalapay_user/reminder_password_login. */
public class InitialPasswordTest extends AppTest {

    private ReminderPasswordLoginActivity openForCodeLogin() {
        // The token is saved first, because the screen runs inside a logged-in session.
        PreferenceStore.INSTANCE.putString("accessToken", "t2");
        return open(ARouter.getInstance().build("/hualalapay_user/reminder_password_login").withString("mobile", SmsLoginTest.PHONE));
    }

    @Test public void savesTheNewPasswordForTheMaskedNumber() {
        ReminderPasswordLoginActivity screen = openForCodeLogin();
        // The prompt shows the number masked, keeping its first three and last four digits.
        assertTrue(((TextView) screen.findViewById(R.id.mContent)).getText().toString().contains("138****0000"));
        ((EditText) screen.findViewById(R.id.mGetVerifyCodeEt)).setText("abc123");
        click(screen.findViewById(R.id.mNextStepBtn));
        // The new password is sent with the plain phone number, not the masked one.
        assertEquals("{\"mobile\":\"13800000000\",\"password\":\"abc123\"}", request("/auth/initialPassword.svc").body);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test public void skippingIsRememberedSoTheNextCodeLoginDoesNotAskAgain() {
        click(openForCodeLogin().findViewById(R.id.mJumpTv));
        // After one skip, the stored list holds just this phone number.
        assertEquals(SmsLoginTest.PHONE, PreferenceStore.INSTANCE.getString("mobileList"));
        server.respond("/auth/smsLogin.svc", "{\"accessToken\":\"t1\"}")
                .respond("/auth/getShopInfo.svc", "{\"list\":[{\"shopID\":\"88\",\"shopName\":\"Shop\"}]}")
                .respond("/auth/confirmLogin.svc", "{\"accessToken\":\"t2\"}")
                .respond("/account/getAccount.svc", "{\"account\":{\"accountID\":\"1\",\"accountName\":\"A\",\"equityAccountNo\":\"\","
                        + "\"equityAccountName\":\"\",\"hasPassword\":\"0\",\"mobile\":\"" + SmsLoginTest.PHONE + "\"}}");
        LoginActivity login = open("/hualalapay_user/login");
        ((EditText) login.findViewById(R.id.mPhoneNumberEt)).setText(SmsLoginTest.PHONE);
        ((EditText) login.findViewById(R.id.mGetVerifyCodeEt)).setText("1234");
        click(login.findViewById(R.id.mNextStepBtn));
        // The account is fetched before the screen decides where to go next.
        request("/account/getAccount.svc");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
