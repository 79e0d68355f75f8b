/*
 * Checks that the host saved on the define-host screen is used for later requests. The test starts
 * from a saved host that no request can use, saves the test server's address padded with spaces,
 * and then sends an SMS request from the login screen to show that it reaches the new host.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import app.util.PreferenceStore;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import org.junit.Test;
import testsupport.AppTest;

/** Switch the server host: /hualalapay_user/define_host saves the address later requests go to. */
public class DefineHostTest extends AppTest {

    @Test public void savedHostIsWhereTheNextRequestGoes() {
        // Loopback port 9 is a saved host that is not the test server, so the request seen below
        // can only come from the new value.
        PreferenceStore.INSTANCE.putString("server_url", "http://127.0.0.1:9/");
        Activity screen = open("/hualalapay_user/define_host");
        ((EditText) screen.findViewById(R.id.mMoneyEt)).setText(" " + server.url() + " ");
        click(screen.findViewById(R.id.tvFinish));
        assertTrue(screen.isFinishing());
        // The spaces around the typed address are trimmed before it is saved.
        assertEquals(server.url(), PreferenceStore.INSTANCE.getString("server_url"));
        LoginActivity login = open("/hualalapay_user/login");
        ((EditText) login.findViewById(R.id.mPhoneNumberEt)).setText("13800000000");
        click(login.findViewById(R.id.mGetVerifyCodeVb));
        // The check is that a sendSms request arrived at the server whose address was saved.
        request("/auth/sendSms.svc");
    }
}
