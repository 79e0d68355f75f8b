/*
 * Drives the store screens through the app's routes, with canned responses from the test server.
 * The first test opens the store list and checks that shops are grouped under their brand. It then
 * follows one shop through its management screen to its info screen and checks what the info
 * request carried. The second test fills in a new store and walks the four-level area picker. It
 * then shows that saving is held back until a map location has been found. Both tests need the
 * group and shop ids that are put into PreferenceStore before each one.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import app.util.PreferenceStore;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.shop.ui.activity.CreateStoreActivity;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Stores: my stores by brand, a store's management and info, opening a new store. */
public class StoresTest extends AppTest {

    @Before public void shop() {
        // Every request body checked below carries groupID "5", so these preferences must be in
        // place before any screen opens.
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void storesAreGroupedByBrandAndOpenToTheirInfo() {
        server.respond("/shopapi/queryShopList.svc", "{\"shopInfoDetails\":[{\"brandID\":\"b1\",\"brandName\":\"Noodles\",\"shopID\":\"88\",\"shopName\":\"West\"},"
                        + "{\"brandID\":\"b2\",\"brandName\":\"Tea\",\"shopID\":\"90\",\"shopName\":\"Kiosk\"},"
                        + "{\"brandID\":\"b1\",\"brandName\":\"Noodles\",\"shopID\":\"89\",\"shopName\":\"East\"}],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"5000\",\"totalSize\":\"3\"}}")
                .respond("/shopapi/queryShop.svc", "{\"shop\":[{\"shopID\":\"89\",\"shopName\":\"East\",\"operationMode\":\"1\",\"settleID\":\"0\","
                        + "\"newProvinceName\":\"P\",\"newCityName\":\"C\",\"newDistrictName\":\"D\",\"newTownName\":\"T\",\"address\":\"1 Road\"}]}");
        Activity stores = open("/hualalapay_shop/my_store");
        // The list asks for one page of up to 5000 shops and sends the group id as a string, even
        // though it was stored as an int.
        assertEquals("{\"pageNo\":\"1\",\"pageSize\":\"5000\",\"groupID\":\"5\"}", request("/shopapi/queryShopList.svc").body);
        // Three shops fold into brand rows, and row 0 is the Noodles brand, b1, whose two shops
        // sit under one header.
        View noodles = row(stores, R.id.mListView, 0);
        assertEquals("Noodles", text(noodles, R.id.mGroupNameTv));
        assertEquals("(b1)", text(noodles, R.id.mGroupId));
        // mNum counts the shops in the brand: 88 and 89 both belong to b1, which gives 2.
        assertEquals("2", text(noodles, R.id.mNum));
        // Within a brand row the shops keep the server's order, so index 1 is East (89), after
        // West (88).
        View east = row(noodles, R.id.mShopList, 1);
        assertEquals("(89)", text(east, R.id.mShopId));
        click(east.findViewById(R.id.mShopRL));
        // started() hands back the activity the click launched, and the management screen uses the
        // shop's name as its title.
        Activity manager = started();
        assertEquals("East", ((HeaderBar) manager.findViewById(R.id.mHeaderBar)).getTitleView().getText().toString());
        click(manager.findViewById(R.id.mStoreInfoRL));
        Activity info = started();
        // The info screen asks for the shop that was tapped (89), not the saved shopId 88, so the
        // id is carried from screen to screen.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"89\"}", request("/shopapi/queryShop.svc").body);
        // The raw operationMode "1" is shown as a text label, not as the code.
        assertEquals("快餐", text(info, R.id.mOperationModeTV));
        // The address line joins the province, city, district and town names with no separator and
        // leaves out the street part "1 Road".
        assertEquals("PCDT", text(info, R.id.mStoreAddress));
        // For this shop, whose settleID is "0", the account row is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.mAccountIdRL).getVisibility());
    }

    @Test public void newStoreNeedsItsAreaAndAMapLocationBeforeItIsOpened() {
        // The phone number saved at login becomes the tel field of the new store's request.
        PreferenceStore.INSTANCE.putString("loginPhoneNumber", "13800000000");
        server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"c1\",\"name\":\"Area1\"}]}")
                .respond("/register/openShop.svc", null);
        Activity stores = open("/hualalapay_shop/my_store");
        click(stores.findViewById(R.id.mOpenStore));
        CreateStoreActivity create = started();
        type(create, R.id.mStoreNameET, "North");
        type(create, R.id.mDetailAddressET, "2 Lane");
        click(create.findViewById(R.id.mAreaRL));
        // The area picker opens one dialog per level. Each pass taps the first entry, then idles
        // so the next level can load before its dialog is read.
        for (int level = 0; level < 4; level++) {
            ListView areas = dialog().findViewById(R.id.listview);
            areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
            idle();
        }
        // Each chosen level's name is appended, so four picks of Area1 give the string below.
        assertEquals("Area1Area1Area1Area1", text(create, R.id.mAreaNameTV));
        // The request checked is the one that asks for level 4 under code c1.
        assertEquals("{\"level\":4,\"code\":\"c1\"}", request("/shopapi/queryAddresses.svc").body);
        click(create.findViewById(R.id.mSaveBn));
        // Saving before any geocode result shows this toast and sends nothing, which the next line
        // confirms.
        assertEquals("未定位到，请尝试重新输入区域和地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/register/openShop.svc")));
        GeocodeAddress found = new GeocodeAddress();
        found.setLatLonPoint(new LatLonPoint(39.9, 116.4));
        // Hands the screen a geocode result directly, as a map search would: one point at 39.9,
        // 116.4, with result code 1000.
        create.onGeocodeSearched(new GeocodeResult(null, Collections.singletonList(found)), 1000);
        click(create.findViewById(R.id.mSaveBn));
        // The coordinates sent differ from the raw 39.9 and 116.4, so the screen converts the
        // point before sending. Country, business hours and operation mode are filled in by the
        // screen, because the test never set them.
        assertEquals("{\"groupID\":\"5\",\"tel\":\"13800000000\",\"newCountryName\":\"中国\",\"newCountryID\":\"0000000\",\"provinceName\":\"Area1\","
                + "\"provinceID\":\"c1\",\"cityName\":\"Area1\",\"cityID\":\"c1\",\"districtName\":\"Area1\",\"districtID\":\"c1\",\"townName\":\"Area1\",\"townID\":\"c1\","
                + "\"address\":\"2 Lane\",\"mapLongitudeValueBaiDu\":\"116.4063802994762\",\"mapLatitudeValueBaiDu\":\"39.90634919982044\",\"businessHours\":\"9:30-22:00\","
                + "\"operationMode\":\"1\",\"shopName\":\"North\"}", request("/register/openShop.svc").body);
        // A successful open closes the create screen.
        assertTrue(create.isFinishing());
    }
}
