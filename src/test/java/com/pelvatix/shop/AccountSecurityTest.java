/*
 * Covers the cashier's account screens, which all read the session values put into preferences
 * before each test. Confirming logout posts to the server; on success the session is cleared and
 * login is started, and on refusal the session is kept and the reason is toasted. Choosing an
 * online status updates the label and saves a shop switch. The account detail and own-profile
 * screens show server fields, and the profile is saved only with a valid mobile. The logged-off
 * notice only leads to login.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import app.util.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cashier account and security: account settings, logout, online status, account detail, own profile. */
public class AccountSecurityTest extends AppTest {

    /**
     * accessToken "t-1" is set so the logout tests can tell whether the session was cleared or
     * kept.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putString("shopName", "Noodle House");
        PreferenceStore.INSTANCE.putString("accessToken", "t-1");
    }

    @Test public void logoutIsConfirmedSentAndReturnsToLoginWithoutTheSession() {
        Activity settings = open("/hualalapay_shop/account_set");
        click(settings.findViewById(R.id.mNextStepBn));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Logout is a POST. On success the token becomes empty, groupID becomes 0, and login
        // starts with source "LoginTransferActivity".
        assertEquals("POST", request("/auth/logout.svc").method);
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken"));
        assertEquals(0, PreferenceStore.INSTANCE.getInt("groupID"));
        Intent login = nextStarted();
        assertEquals("com.pelvatix.user.ui.activity.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("LoginTransferActivity", login.getStringExtra("source"));
    }

    @Test public void refusedLogoutKeepsTheSessionAndSaysWhy() {
        server.respondRaw("/auth/logout.svc", "{\"code\":\"E9\",\"message\":\"busy\"}");
        Activity settings = open("/hualalapay_shop/account_set");
        click(settings.findViewById(R.id.mNextStepBn));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A refusal is toasted as "[1]" followed by the server message. The token stays and no
        // screen is started.
        assertEquals("[1]busy", ShadowToast.getTextOfLatestToast());
        assertEquals("t-1", PreferenceStore.INSTANCE.getString("accessToken"));
        assertNull(nextStarted());
    }

    @Test public void onlineStatusChoiceIsShownAndSavedAsAShopSwitch() {
        Activity settings = open("/hualalapay_shop/account_set");
        click(settings.findViewById(R.id.mShopOnLineStatusRL));
        // secondBtn picks permanent online. The switch body starts with the shop fields and ends
        // with the SHOP_ONLINE_SWITCH scope, the chosen name and paramValue "1".
        click(dialog().findViewById(R.id.secondBtn));
        assertEquals("永久在线", text(settings, R.id.mShopOnLineStatus));
        String body = request("/quickpay/shop/setSwitch.svc").body;
        assertTrue(body, body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"shopName\":\"Noodle House\"")
                && body.endsWith("\"shopSwitch\":{\"scope\":\"SHOP_ONLINE_SWITCH\",\"paramName\":\"永久在线\",\"paramValue\":\"1\"}}"));
    }

    @Test public void accountManagerShowsTheRegisteredShopAndHidesWhatIsMissing() {
        // shopID "0" in the response hides the shop id row. The mobile is shown as the account,
        // and shopEmpNo fills the second account field.
        server.respond("/account/detail.svc", "{\"shopRegister\":{\"shopID\":\"0\",\"mobile\":\"13800000000\",\"shopEmpNo\":\"E7\"}}");
        Activity account = open("/hualalapay_shop/account_manager");
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\"}", request("/account/detail.svc").body);
        assertEquals("13800000000", text(account, R.id.mAccountTv));
        assertEquals("E7", text(account, R.id.mYunDianAccountTv));
        assertEquals(View.VISIBLE, account.findViewById(R.id.mResetPasswordRL).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.mShopIdRL).getVisibility());
    }

    @Test public void accountManagerSaysWhyTheDetailFailed() {
        server.respondRaw("/account/detail.svc", "{\"code\":\"E1\",\"message\":\"no such shop\"}");
        open("/hualalapay_shop/account_manager");
        // This screen toasts the bare message, without the bracketed prefix logout uses.
        assertEquals("no such shop", ShadowToast.getTextOfLatestToast());
    }

    @Test public void ownProfileIsLoadedAndSavedWithItsKeys() {
        // The code field is read-only. The save body carries every employee field in a fixed
        // order, with IDCard and rightIDLst empty, and a positionName that the response never
        // sent.
        server.respond("/account/detailV2.svc", "{\"employee\":{\"empKey\":\"k9\",\"empCode\":\"00012\",\"empName\":\"Li\","
                + "\"empMobile\":\"13800000000\",\"roleIDLst\":\"r1\",\"accountStatus\":\"1\"}}");
        Activity profile = open("/hualalapay_shop/account_info");
        assertEquals("Li", text(profile, R.id.mName));
        assertFalse(profile.findViewById(R.id.mCode).isEnabled());
        click(profile.findViewById(R.id.mSaveBn));
        String body = request("/v2/empapi/empUpdate.svc").body;
        assertTrue(body, body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"empKey\":\"k9\",\"empCode\":\"00012\",\"IDCard\":\"\",\"empName\":\"Li\","
                + "\"positionName\":\"收银主管\",\"empMobile\":\"13800000000\",\"roleIDLst\":\"r1\",\"rightIDLst\":\"\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
    }

    @Test public void profileWithABadMobileIsNotSaved() {
        // A seven-digit mobile fails the format check on save. The scan over all recorded requests
        // shows that no update was sent.
        server.respond("/account/detailV2.svc", "{\"employee\":{\"empCode\":\"00012\",\"empName\":\"Li\",\"empMobile\":\"1380000\"}}");
        Activity profile = open("/hualalapay_shop/account_info");
        click(profile.findViewById(R.id.mSaveBn));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/v2/empapi/empUpdate.svc")));
    }

    @Test public void loggedOffNoticeLeadsOnlyToLogin() {
        // The notice's ok button finishes it and starts login.
        Activity notice = open("/hualalapay_shop/logout_dialog");
        click(notice.findViewById(R.id.ok));
        assertTrue(notice.isFinishing());
        assertEquals("com.pelvatix.user.ui.activity.login.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
