/*
 * Drives the shop-address screen against a scripted server: area lists come from
 * queryAddresses.svc and the save goes to modAddr.svc. Each test checks either the request body
 * that was sent or the toast that was shown. The two helpers open the screen and walk the area
 * dialog, setting each level's answer before the pick that asks for it. Tests then feed a geocode
 * result straight into the screen's callback and press save.
 */
package com.pelvatix.user;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.pelvatix.user.ui.activity.login.ImproveShopInformationActivity;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** The shop's address changed on /hualalapay_user/improve_shop_information: area, detail address and its place on the map. */
public class ShopAddressTest extends AppTest {

    @Test public void thePickedAreaAndTheAddressFoundOnTheMapAreSaved() {
        // Every level's query gets this same one-area list, so province, city, district and town
        // all resolve to code 110000, as the saved body shows.
        server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"110000\",\"name\":\"Area\"}]}")
                .respond("/register/modAddr.svc", "true");
        ImproveShopInformationActivity screen = withAreaPicked();
        // The area label joins the four picked names with no separator, so four picks of "Area"
        // give "AreaAreaAreaArea".
        assertEquals("AreaAreaAreaArea", text(screen, R.id.mAreaNameTV));
        GeocodeAddress found = new GeocodeAddress();
        found.setLatLonPoint(new LatLonPoint(39.9, 116.4));
        // Calling the geocode callback directly with one found point is how the save gets latitude
        // 39.9 and longitude 116.4.
        screen.onGeocodeSearched(new GeocodeResult(null, Collections.singletonList(found)), 1000);
        click(screen.findViewById(R.id.mSaveBtn));
        // Besides the picked IDs, the typed address and the raw point, the body carries a fixed
        // country ID and a second coordinate pair that the screen derives from 39.9/116.4.
        assertEquals("{\"newProvinceID\":\"110000\",\"newCityID\":\"110000\",\"newDistrictID\":\"110000\",\"newTownID\":\"110000\",\"address\":\"2 Lane\","
                + "\"mapLatitudeValue\":\"39.9\",\"mapLongitudeValue\":\"116.4\",\"newCountryID\":\"0000000\","
                + "\"mapLatitudeValueBaiDu\":\"39.90634919982044\",\"mapLongitudeValueBaiDu\":\"116.4063802994762\"}", request("/register/modAddr.svc").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test public void aProvincePickedAgainWithoutTheRestIsNotSavedWithTheOldCityAndTown() {
        server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"110000\",\"name\":\"Area\"}]}");
        ImproveShopInformationActivity screen = withAreaPicked();
        GeocodeAddress found = new GeocodeAddress();
        found.setLatLonPoint(new LatLonPoint(39.9, 116.4));
        screen.onGeocodeSearched(new GeocodeResult(null, Collections.singletonList(found)), 1000);
        // A new answer for the path means the second province pick is offered 310000 for the next
        // level, not the old codes.
        server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"310000\",\"name\":\"Other\"}]}");
        click(screen.findViewById(R.id.mAreaRL));
        ListView provinces = dialog().findViewById(R.id.listview);
        provinces.performItemClick(provinces.getAdapter().getView(0, null, provinces), 0, 0);
        idle();
        // Cancelling after only the province leaves city, district and town unpicked, so the save
        // must refuse rather than reuse the codes from the first pass.
        click(dialog().findViewById(R.id.mCancelIV));
        click(screen.findViewById(R.id.mSaveBtn));
        assertEquals(screen.getString(R.string.please_select_shop_area), ShadowToast.getTextOfLatestToast());
        // No modAddr request at all shows the refusal happens before any network call.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/register/modAddr.svc")));
    }

    @Test public void theCountyHeaderTappedAgainAsksForTheCountiesOfThePickedCity() {
        withProvinceCityAndCountyPicked();
        // The dialog is still open after the county pick, so tapping its county header asks again
        // for level 3 under the picked city c1.
        click(dialog().findViewById(R.id.mCountyTv));
        assertEquals("{\"level\":3,\"code\":\"c1\"}", request("/shopapi/queryAddresses.svc").body);
    }

    @Test public void theCityHeaderTappedAgainAsksForTheCitiesOfThePickedProvince() {
        withProvinceCityAndCountyPicked();
        click(dialog().findViewById(R.id.mCityTv));
        // This is the county case one level up: level 2 under province p1.
        assertEquals("{\"level\":2,\"code\":\"p1\"}", request("/shopapi/queryAddresses.svc").body);
    }

    /** Picks province p1, city c1 and county d1, each list answered with the one area whose code is given. */
    private void withProvinceCityAndCountyPicked() {
        server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"p1\",\"name\":\"P\"}]}");
        ImproveShopInformationActivity screen = open("/hualalapay_user/improve_shop_information");
        click(screen.findViewById(R.id.mAreaRL));
        // The first list answers p1, and each pass sets the answer for the next level before
        // picking. The picks are therefore p1, c1 and d1, leaving the town list holding t1.
        for (String next : new String[]{"c1", "d1", "t1"}) {
            server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"" + next + "\",\"name\":\"A\"}]}");
            ListView areas = dialog().findViewById(R.id.listview);
            areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
            idle();
        }
    }

    /** Opens the screen with "2 Lane" typed and the first area picked at each of the four levels. */
    private ImproveShopInformationActivity withAreaPicked() {
        ImproveShopInformationActivity screen = open("/hualalapay_user/improve_shop_information");
        type(screen, R.id.mDetailAddressET, "2 Lane");
        click(screen.findViewById(R.id.mAreaRL));
        // Four first-row picks fill province, city, district and town, the levels the save body
        // carries IDs for.
        for (int level = 0; level < 4; level++) {
            ListView areas = dialog().findViewById(R.id.listview);
            areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
            idle();
        }
        return screen;
    }
}
