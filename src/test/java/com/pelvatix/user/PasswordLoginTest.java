/*
 * Tests password login through its screen. logIn fills the phone number and password and presses
 * next. On success the app calls passwordLogin, then getShopInfo, then confirmLogin for the single
 * shop with the first token, then getAccount with the confirmed token. It then saves the session
 * and opens home. Server refusals either offer the reset screen or show the server's message.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.order.ui.activity.HomeActivity;
import com.pelvatix.provider.auth.LoginGuard;
import com.pelvatix.user.ui.activity.login.PasswordLoginActivity;
import com.pelvatix.user.ui.activity.login.ResetPasswordActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Log in with a password: /hualalapay_user/password_login through PasswordLoginPresenter. */
public class PasswordLoginTest extends AppTest {

    /**
     * The phone number is fixed; only the password changes from test to test.
     */
    private PasswordLoginActivity logIn(String password) {
        PasswordLoginActivity login = open("/hualalapay_user/password_login");
        ((EditText) login.findViewById(R.id.mPhoneNumberEt)).setText("13800000000");
        ((EditText) login.findViewById(R.id.mGetVerifyCodeEt)).setText(password);
        click(login.findViewById(R.id.mNextStepBtn));
        return login;
    }

    @Test public void passwordLoginWithOneShopLogsIntoIt() {
        acceptsAPasswordForOneShop("{\"groupID\":5,\"shopID\":\"88\",\"shopName\":\"Shop\",\"groupName\":\"G\"}");
        logIn("abc123");
        // The password body starts with the login name and the password; anything after them is
        // not checked.
        assertTrue(request("/auth/passwordLogin.svc").body.startsWith("{\"loginName\":\"13800000000\",\"password\":\"abc123\""));
        // The confirm call carries the token from passwordLogin (t1) in its query, and everything
        // before the last accessToken= is stripped.
        assertEquals("t1", request("/auth/confirmLogin.svc").query.replaceAll(".*accessToken=", ""));
        assertTrue(request("/auth/confirmLogin.svc").body.startsWith("{\"shopID\":\"88\""));
        // getAccount uses the new token from confirmLogin (t2), so the token is swapped between
        // the two calls.
        assertEquals("t2", request("/account/getAccount.svc").query.replaceAll(".*accessToken=", ""));
        assertTrue(LoginGuard.INSTANCE.isLoggedIn());
        // groupID comes from accountShop and is saved as an int.
        assertEquals(5, PreferenceStore.INSTANCE.getInt("groupID"));
        assertEquals("Shop", PreferenceStore.INSTANCE.getString("shopName"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test public void thirdWrongPasswordOffersTheResetScreen() {
        // This error code, with wrongTime 3, is the case that opens the reset dialog instead of a
        // toast.
        server.respondRaw("/auth/passwordLogin.svc", "{\"code\":\"QPA_000072\",\"message\":\"wrong password\",\"data\":{\"wrongTime\":3}}");
        logIn("abc124");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("wrong password", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // mCancelTv on that dialog is the button that leads to the reset screen.
        click(dialog.findViewById(R.id.mCancelTv));
        assertTrue(started() instanceof ResetPasswordActivity);
        // No token is saved after a refused login.
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken"));
    }

    @Test public void otherRefusalsShowTheServersMessage() {
        server.respondRaw("/auth/passwordLogin.svc", "{\"code\":\"QPA_1\",\"message\":\"account closed\"}");
        logIn("abc123");
        assertEquals("account closed", ShadowToast.getTextOfLatestToast());
        // A refusal stops the flow before the shop list is requested.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/auth/getShopInfo.svc")));
    }

    @Test public void aShopWithoutAGroupNameIsLoggedIntoWithoutTakingItsShopNameAsTheGroups() {
        acceptsAPasswordForOneShop("{\"groupID\":5,\"shopID\":\"88\",\"shopName\":\"Shop\"}");
        logIn("abc123");
        // With no groupName in accountShop, the saved shopInfo leaves the key out rather than
        // filling it with the shop name.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"shopName\":\"Shop\"}", PreferenceStore.INSTANCE.getString("shopInfo"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The server takes the password, confirms shop 88, and gives an account whose one shop is {@code accountShop}. */
    private void acceptsAPasswordForOneShop(String accountShop) {
        // Sets up every response the login chain needs, in the order the app calls them; only
        // accountShop changes between tests.
        server.respond("/auth/passwordLogin.svc", "{\"accessToken\":\"t1\"}")
                .respond("/auth/getShopInfo.svc", "{\"list\":[{\"shopID\":\"88\",\"shopName\":\"Shop\"}]}")
                .respond("/auth/confirmLogin.svc", "{\"accessToken\":\"t2\"}")
                .respond("/account/getAccount.svc", "{\"account\":{\"accountID\":\"1\",\"accountName\":\"A\",\"equityAccountNo\":\"\","
                        + "\"equityAccountName\":\"\",\"hasPassword\":\"1\",\"mobile\":\"13800000000\"},"
                        + "\"accountShop\":[" + accountShop + "]}");
    }
}
