/*
 * Checks the SMS-code login against scripted server answers: the requests the login screen sends,
 * the token and shop it stores, and which screen or dialog follows for one shop, several shops,
 * several group accounts and a refused login. logInWithCode fills in the phone and code and taps
 * the next button without asking for an SMS first. Each test registers its answers before calling
 * it.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.data.protocol.response.QueryShopRes;
import com.pelvatix.user.ui.activity.login.AccountListActivity;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import com.pelvatix.user.ui.activity.login.ReminderPasswordLoginActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Log in with an SMS code: /hualalapay_user/login through LoginPresenter2 to the screen after it. */
public class SmsLoginTest extends AppTest {
    static final String PHONE = "13800000000";

    private LoginActivity logInWithCode() {
        LoginActivity login = open("/hualalapay_user/login");
        ((EditText) login.findViewById(R.id.mPhoneNumberEt)).setText(PHONE);
        ((EditText) login.findViewById(R.id.mGetVerifyCodeEt)).setText("1234");
        click(login.findViewById(R.id.mNextStepBtn));
        return login;
    }

    @Test public void codeLoginWithOneShopAndNoPasswordOpensSetPassword() {
        server.respond("/auth/smsLogin.svc", "{\"accessToken\":\"t1\"}")
                .respond("/auth/getShopInfo.svc", "{\"list\":[{\"shopID\":\"88\",\"shopName\":\"Shop\"}]}")
                .respond("/auth/confirmLogin.svc", "{\"accessToken\":\"t2\"}")
                .respond("/account/getAccount.svc", "{\"account\":{\"accountID\":\"1\",\"accountName\":\"A\",\"equityAccountNo\":\"\","
                        + "\"equityAccountName\":\"\",\"hasPassword\":\"0\",\"mobile\":\"" + PHONE + "\"},"
                        + "\"accountShop\":[{\"groupID\":5,\"shopID\":\"88\",\"shopName\":\"Shop\",\"groupName\":\"G\"}]}");
        // Done by hand here, not through logInWithCode, so the code request can be checked before
        // the login.
        LoginActivity login = open("/hualalapay_user/login");
        ((EditText) login.findViewById(R.id.mPhoneNumberEt)).setText(PHONE);
        click(login.findViewById(R.id.mGetVerifyCodeVb));
        assertEquals("{\"mobile\":\"" + PHONE + "\"}", request("/auth/sendSms.svc").body);
        ((EditText) login.findViewById(R.id.mGetVerifyCodeEt)).setText("1234");
        click(login.findViewById(R.id.mNextStepBtn));
        // startsWith, because the body carries further fields after mobile and code.
        assertTrue(request("/auth/smsLogin.svc").body.startsWith("{\"mobile\":\"" + PHONE + "\",\"code\":\"1234\""));
        assertTrue(request("/auth/confirmLogin.svc").body.startsWith("{\"shopID\":\"88\""));
        // Cuts everything up to accessToken= off the query, so a query ending in accessToken=t2
        // leaves t2: the account is fetched with confirmLogin's token, not smsLogin's t1.
        assertEquals("t2", request("/account/getAccount.svc").query.replaceAll(".*accessToken=", ""));
        assertEquals("88", PreferenceStore.INSTANCE.getString("shopId"));
        // With hasPassword 0 in the account answer, this test expects the set-password screen,
        // which receives the phone number.
        ReminderPasswordLoginActivity next = started();
        assertEquals(PHONE, next.mobile);
    }

    @Test public void severalShopsOpenTheShopListInsteadOfConfirming() {
        server.respond("/auth/smsLogin.svc", "{\"accessToken\":\"t1\"}")
                .respond("/auth/getShopInfo.svc", "{\"list\":[{\"shopID\":\"1\",\"shopName\":\"North\"},{\"shopID\":\"2\",\"shopName\":\"South\"}]}");
        logInWithCode();
        AccountListActivity list = started();
        // Both shops reach the list screen, and no shop is confirmed on the list's behalf.
        assertEquals(2, ((QueryShopRes) list.shopListInfo).getList().size());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/auth/confirmLogin.svc")));
    }

    @Test public void severalGroupAccountsAskForTheGroupFirst() {
        // This answer has no accessToken: doubleUserCode and two accounts make the screen show a
        // group dialog instead.
        server.respond("/auth/smsLogin.svc", "{\"doubleUserCode\":\"d\",\"accountList\":["
                        + "{\"groupName\":\"East\",\"groupId\":\"7\",\"loginName\":\"a\",\"accountType\":\"1\",\"groupLoginName\":\"ga\"},"
                        + "{\"groupName\":\"West\",\"groupId\":\"9\",\"loginName\":\"b\",\"accountType\":\"2\",\"groupLoginName\":\"gb\"}]}")
                .respond("/idc/auth/app/v1/selectGroupLogin.do", "{\"accessToken\":\"g9\"}");
        logInWithCode();
        Dialog groups = ShadowDialog.getLatestDialog();
        ListView rows = groups.findViewById(R.id.mMaxListView);
        // Builds the list's rows so that getChildAt has children to return.
        shadowOf(rows).populateItems();
        assertEquals("West", ((TextView) rows.getChildAt(1).findViewById(R.id.mGroupNameTV)).getText().toString());
        click(rows.getChildAt(1));
        // The chosen row's account fields, plus the login's doubleUserCode, go to the group login.
        assertTrue(request("/idc/auth/app/v1/selectGroupLogin.do").body.startsWith(
                "{\"groupId\":\"9\",\"groupName\":\"West\",\"loginName\":\"b\",\"accountType\":\"2\",\"groupLoginName\":\"gb\",\"doubleUserCode\":\"d\""));
        assertEquals("g9", PreferenceStore.INSTANCE.getString("accessToken"));
        // The group token is stored and used for the shop lookup that follows, even though no shop
        // answer is registered.
        assertEquals("g9", request("/auth/getShopInfo.svc").query.replaceAll(".*accessToken=", ""));
    }

    @Test public void refusedLoginShowsTheServersMessageAndStays() {
        server.respondRaw("/auth/smsLogin.svc", "{\"code\":\"AUTH_7\",\"message\":\"wrong code\"}");
        logInWithCode();
        // The refusal's message reaches the toast, no token is stored and no screen opens.
        assertEquals("[1]wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken"));
        assertNull(nextStarted());
    }
}
