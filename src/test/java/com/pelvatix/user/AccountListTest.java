/*
 * Tests the screen that lets the user pick a shop after login. openList opens the screen through
 * its route with a serialized two-shop list and an optional source, then populates the ListView so
 * rows can be read and clicked. Picking a shop sends confirmLogin for that shop, then getAccount
 * with the new token, and saves the session and shop into PreferenceStore before the home screen
 * opens. The search screen follows the same path. Opening from "switch" on the current shop stops
 * before any request.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.data.protocol.response.QueryShopRes;
import com.pelvatix.base.data.protocol.response.QueryShopRes.ShopInfoEntity;
import com.pelvatix.order.ui.activity.HomeActivity;
import com.pelvatix.user.ui.activity.login.AccountListActivity;
import com.pelvatix.user.ui.activity.login.SearchStoreActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Choose the shop after login: /hualalapay_user/account_list with the shops the login found. */
public class AccountListTest extends AppTest {

    /**
     * source is null for a fresh login and "switch" when the screen is changing shops. The list
     * always holds North (1) and South (2).
     */
    private ListView openList(String source) {
        Postcard route = ARouter.getInstance().build("/hualalapay_user/account_list").withString("source", source)
                .withSerializable("shop_shop_list_info", new QueryShopRes(Arrays.asList(
                        new ShopInfoEntity("1", "North", null), new ShopInfoEntity("2", "South", null))));
        AccountListActivity screen = open(route);
        ListView list = screen.findViewById(R.id.listView);
        // The ListView has no real layout in this test, so its rows are filled in here; otherwise
        // getChildAt would return null.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * A local text reader, because this class does not import the shared UI helpers.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test public void pickingAShopConfirmsItAndSavesTheAccount() {
        // The confirm step returns the new token t2, and getAccount lists both shops under group 5
        // with group name G.
        server.respond("/auth/confirmLogin.svc", "{\"accessToken\":\"t2\"}")
                .respond("/account/getAccount.svc", "{\"account\":{\"accountID\":\"1\",\"accountName\":\"A\",\"equityAccountNo\":\"\","
                        + "\"equityAccountName\":\"\",\"hasPassword\":\"1\",\"mobile\":\"13800000000\"},\"accountShop\":["
                        + "{\"groupID\":5,\"shopID\":\"1\",\"shopName\":\"North\",\"groupName\":\"G\"},"
                        + "{\"groupID\":5,\"shopID\":\"2\",\"shopName\":\"South\",\"groupName\":\"G\"}]}");
        ListView list = openList(null);
        // Rows follow the order of the serialized list, so child 1 is South.
        View south = list.getChildAt(1);
        assertEquals("South", text(south, R.id.mShopNameTv));
        // The shop id is shown with an "ID:" prefix.
        assertEquals("ID:2", text(south, R.id.mShopIdTv));
        click(south.findViewById(R.id.mDeviceRL));
        // Only the start of the confirm body is fixed: it opens with the chosen shop's id.
        assertTrue(request("/auth/confirmLogin.svc").body.startsWith("{\"shopID\":\"2\""));
        assertEquals("{\"shopID\":\"2\"}", request("/account/getAccount.svc").body);
        // The token saved is the one from confirmLogin, not any earlier one, and the shop name and
        // account id come from the getAccount answer.
        assertEquals("t2", PreferenceStore.INSTANCE.getString("accessToken"));
        assertEquals("South", PreferenceStore.INSTANCE.getString("shopName"));
        assertEquals("1", PreferenceStore.INSTANCE.getString("accountID"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test public void aShopFoundBySearchIsSavedWithItsGroupName() {
        // The search screen loads its list from getShopInfo and then logs in through the same
        // confirm and account calls.
        server.respond("/auth/getShopInfo.svc", "{\"list\":[{\"shopID\":\"1\",\"shopName\":\"North\"},{\"shopID\":\"2\",\"shopName\":\"South\"}]}")
                .respond("/auth/confirmLogin.svc", "{\"accessToken\":\"t2\"}")
                .respond("/account/getAccount.svc", "{\"account\":{\"accountID\":\"1\",\"accountName\":\"A\",\"equityAccountNo\":\"\","
                        + "\"equityAccountName\":\"\",\"hasPassword\":\"1\",\"mobile\":\"13800000000\"},\"accountShop\":["
                        + "{\"groupID\":5,\"shopID\":\"1\",\"shopName\":\"North\",\"groupName\":\"G\"},"
                        + "{\"groupID\":5,\"shopID\":\"2\",\"shopName\":\"South\",\"groupName\":\"G\"}]}");
        // The search entry sits in the same window as the list, so it is reached through the
        // list's root view.
        click(openList(null).getRootView().findViewById(R.id.mSearchAccountLl));
        SearchStoreActivity search = started();
        ((EditText) search.findViewById(R.id.mSearchMangermentEv)).setText("South");
        ListView list = search.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // After filtering by "South", that shop is the only row, at index 0.
        click(list.getChildAt(0).findViewById(R.id.mDeviceRL));
        assertEquals("{\"shopID\":\"2\"}", request("/account/getAccount.svc").body);
        // The saved shopInfo has groupID as a string, even though the server sent the number 5,
        // and takes groupName from the account's matching shop.
        assertEquals("{\"groupID\":\"5\",\"groupName\":\"G\",\"shopID\":\"2\",\"shopName\":\"South\"}",
                PreferenceStore.INSTANCE.getString("shopInfo"));
    }

    @Test public void switchingToTheCurrentShopSendsNothing() {
        // Marks shop 1, North, as the current shop.
        PreferenceStore.INSTANCE.putString("shopId", "1");
        ListView list = openList("switch");
        // The current shop's row shows the selected mark.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mSelectIV).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.mDeviceRL));
        assertEquals("已经是当前店铺", ShadowToast.getTextOfLatestToast());
        // Choosing the current shop only shows a toast and sends nothing.
        assertTrue(server.requests().isEmpty());
    }

    @Test public void aShopWithoutAGroupNameIsStillLoggedInto() {
        // The only account shop has no groupName.
        server.respond("/auth/confirmLogin.svc", "{\"accessToken\":\"t2\"}")
                .respond("/account/getAccount.svc", "{\"account\":{\"accountID\":\"1\",\"accountName\":\"A\",\"equityAccountNo\":\"\","
                        + "\"equityAccountName\":\"\",\"hasPassword\":\"1\",\"mobile\":\"13800000000\"},\"accountShop\":["
                        + "{\"groupID\":5,\"shopID\":\"2\",\"shopName\":\"South\"}]}");
        ListView list = openList(null);
        click(list.getChildAt(1).findViewById(R.id.mDeviceRL));
        // Without a group name, the saved shopInfo simply leaves that key out, and login still
        // completes.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"2\",\"shopName\":\"South\"}", PreferenceStore.INSTANCE.getString("shopInfo"));
        assertEquals("1", PreferenceStore.INSTANCE.getString("accountID"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
