package com.pelvatix.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.data.protocol.response.QueryShopRes;
import com.pelvatix.base.data.protocol.response.QueryShopRes.ShopInfoEntity;
import com.pelvatix.base.websocket.PushService;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import testsupport.AppTest;

/** Log out: an expired session (IDC_AUTH_000005) signs the user out and returns to login. */
public class LogOutTest extends AppTest {

    @Test public void expiredSessionClearsItClosesScreensAndStopsPush() {
        PreferenceStore.INSTANCE.putString("accessToken", "old");
        PreferenceStore.INSTANCE.putString("shopId", "1");
        server.respondRaw("/auth/confirmLogin.svc", "{\"code\":\"IDC_AUTH_000005\",\"message\":\"expired\"}");
        Activity shops = open(ARouter.getInstance().build("/hualalapay_user/account_list").withString("source", "switch")
                .withSerializable("shop_shop_list_info", new QueryShopRes(Arrays.asList(
                        new ShopInfoEntity("1", "North", null), new ShopInfoEntity("2", "South", null)))));
        ListView list = shops.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        click(list.getChildAt(1).findViewById(R.id.mDeviceRL));
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken"));
        assertTrue(shops.isFinishing());
        LoginActivity login = started();
        assertEquals("expire", login.logout);
        assertEquals(PushService.ACTION_DISCONNECT,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
