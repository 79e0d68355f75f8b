/*
 * Robolectric tests follow the last registration step. The form is filled, the area is picked
 * through four dialog levels and the address is geocoded. Next then submits the shop and polls the
 * registration query until it succeeds, is refused or times out. Setup stubs the area list and a
 * submit reply whose item ID the poll must send back. Polling is driven by advancing the main
 * looper's clock.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.pelvatix.shop.ui.activity.HXBRegisterFinishActivity;
import java.time.Duration;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cashier registration finish: the shop's details are submitted, then the registration is polled. */
public class RegistrationFinishTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        // Every area level is served the same single entry, so each pick takes code 110000 and the
        // name Area.
        server.respond("/shopapi/queryAddresses.svc", "{\"dataList\":[{\"code\":\"110000\",\"name\":\"Area\"}]}")
                .respond("/register/submit.svc", "{\"license\":\"L9\",\"mobile\":\"13800000000\",\"itemID\":\"r1\"}");
    }

    /** The form filled as a person does, the map having found the address. */
    private HXBRegisterFinishActivity filledForm() {
        HXBRegisterFinishActivity form = open(ARouter.getInstance().build("/hualalapay_shop/register_finish")
                .withString("mobile", "13800000000").withString("license", "L9"));
        type(form, R.id.mStoreNameET, "North");
        type(form, R.id.mDetailAddressET, "2 Lane");
        click(form.findViewById(R.id.mAreaRL));
        // Four levels are picked in turn; each pick loads the next level's dialog, hence the idle
        // after every click.
        for (int level = 0; level < 4; level++) {
            ListView areas = dialog().findViewById(R.id.listview);
            areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
            idle();
        }
        GeocodeAddress found = new GeocodeAddress();
        found.setLatLonPoint(new LatLonPoint(39.9, 116.4));
        // The geocoder callback is called directly with one point at latitude 39.9 and longitude
        // 116.4, which the form keeps as the shop's location.
        form.onGeocodeSearched(new GeocodeResult(null, Collections.singletonList(found)), 1000);
        return form;
    }

    @Test public void detailsAreSubmittedAndThePendingRegistrationPolledUntilDone() {
        // This reply says the registration is still processing, so the form keeps polling.
        server.respondRaw("/register/query.svc", "{\"code\":\"QSS000008\",\"message\":\"processing\"}");
        HXBRegisterFinishActivity form = filledForm();
        // The four picked names are joined with no separator.
        assertEquals("AreaAreaAreaArea", text(form, R.id.mAreaNameTV));
        click(form.findViewById(R.id.mNextBtn));
        // The coordinates sent differ from 39.9 and 116.4, so the form converts them before
        // submitting, and the exact digits pin that conversion; fixed business type, hours and
        // modes are sent alongside.
        assertEquals("{\"mobile\":\"13800000000\",\"license\":\"L9\",\"shopName\":\"North\",\"brandBusinessType\":\"快餐\",\"operationMode\":\"1\","
                + "\"provinceID\":110000,\"provinceName\":\"Area\",\"cityID\":110000,\"cityName\":\"Area\",\"districtID\":110000,\"districtName\":\"Area\","
                + "\"townID\":110000,\"townName\":\"Area\",\"address\":\"2 Lane\",\"mapLongitudeValueBaiDu\":\"116.4063802994762\","
                + "\"mapLatitudeValueBaiDu\":\"39.90634919982044\",\"businessHours\":\"9:30-22:00\",\"businessModel\":\"1\"}", request("/register/submit.svc").body);
        // The poll sends back the item ID r1 taken from the submit reply.
        assertEquals("{\"mobile\":\"13800000000\",\"license\":\"L9\",\"itemID\":\"r1\"}", request("/register/query.svc").body);
        assertFalse(form.isFinishing());
        server.respond("/register/query.svc", "{\"shopRegister\":{\"shopID\":\"90\"}}");
        // Within one second the next poll runs and receives a registered shop, which closes the
        // form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/register/query.svc")).count());
        assertTrue(form.isFinishing());
    }

    @Test public void aLaterLookupThatFindsNothingLeavesNoPlaceToSend() {
        HXBRegisterFinishActivity form = filledForm();
        // A second lookup that finds no address discards the earlier point.
        form.onGeocodeSearched(new GeocodeResult(null, Collections.emptyList()), 1000);
        click(form.findViewById(R.id.mNextBtn));
        // Next is then refused with a toast and nothing is submitted.
        assertEquals("未定位到，请尝试重新输入区域和地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/register/submit.svc")));
    }

    @Test public void refusedRegistrationSaysWhyAndStopsPollingWithTheFormKept() {
        server.respondRaw("/register/query.svc", "{\"code\":\"QSS000001\",\"message\":\"licence not valid\"}");
        HXBRegisterFinishActivity form = filledForm();
        click(form.findViewById(R.id.mNextBtn));
        // A refusal shows the reply's message as a toast.
        assertEquals("licence not valid", ShadowToast.getTextOfLatestToast());
        // Six seconds pass with no further poll, so a refusal ends polling while the form stays
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/register/query.svc")).count());
        assertFalse(form.isFinishing());
    }

    @Test public void unansweredRegistrationGivesUpAfterFiveSeconds() {
        // A body that is not JSON never completes the poll.
        server.respondRaw("/register/query.svc", "<html>busy</html>");
        HXBRegisterFinishActivity form = filledForm();
        click(form.findViewById(R.id.mNextBtn));
        // At four seconds the form is still open; by six it has closed, so it gives up somewhere
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(form.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(form.isFinishing());
    }
}
