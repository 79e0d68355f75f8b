/*
 * Tests both ways a session ends. A confirmed logout from the settings screen sends the token to
 * the logout call, clears the token and shop id, tells PushService to disconnect, closes settings
 * and opens login. An expired-session answer to any call, here the shop switch's confirmLogin,
 * clears the token, closes the current screen, opens login marked "expire" and also stops push.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.data.protocol.response.QueryShopRes;
import com.pelvatix.base.data.protocol.response.QueryShopRes.ShopInfoEntity;
import com.pelvatix.base.websocket.PushService;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTest;

/** Log out: from the settings (/hualalapay_order/set), or forced by an expired session (IDC_AUTH_000005). */
public class LogOutTest extends AppTest {

    @Test public void confirmedLogOutEndsTheSessionAndReturnsToLogin() {
        PreferenceStore.INSTANCE.putString("accessToken", "t");
        PreferenceStore.INSTANCE.putString("shopId", "88");
        Activity settings = open("/hualalapay_order/set");
        // The logout button asks for confirmation first; nothing is sent until the positive button
        // is pressed.
        click(settings.findViewById(com.pelvatix.order.R.id.mNextStepBn));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // The token being ended, "t", travels in the logout body.
        assertTrue(request("/auth/logout.svc").body.contains("\"t\""));
        // Joining the two values asserts both are empty at once.
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken") + PreferenceStore.INSTANCE.getString("shopId"));
        // Push is stopped by starting PushService with its disconnect action.
        assertEquals(PushService.ACTION_DISCONNECT,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertTrue(settings.isFinishing());
        LoginActivity login = started();
        // Login is opened as if from the splash screen.
        assertEquals("SplashActivity", login.source);
    }

    @Test public void expiredSessionClearsItClosesScreensAndStopsPush() {
        PreferenceStore.INSTANCE.putString("accessToken", "old");
        PreferenceStore.INSTANCE.putString("shopId", "1");
        // respondRaw lets this test return a whole envelope with an error code and message instead
        // of data.
        server.respondRaw("/auth/confirmLogin.svc", "{\"code\":\"IDC_AUTH_000005\",\"message\":\"expired\"}");
        Activity shops = open(ARouter.getInstance().build("/hualalapay_user/account_list").withString("source", "switch")
                .withSerializable("shop_shop_list_info", new QueryShopRes(Arrays.asList(
                        new ShopInfoEntity("1", "North", null), new ShopInfoEntity("2", "South", null)))));
        ListView list = shops.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // Switching to South sends confirmLogin, and that request gets the expired-session code.
        click(list.getChildAt(1).findViewById(R.id.mDeviceRL));
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken"));
        assertTrue(shops.isFinishing());
        LoginActivity login = started();
        // The login screen is told the session expired, not that the user logged out.
        assertEquals("expire", login.logout);
        assertEquals(PushService.ACTION_DISCONNECT,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
