/*
 * Checks two print paths outside the detail tests: a print that the server answers with printCount
 * 0, and a print-times event on the app's event bus that makes the booked-orders screen query
 * again. Only the second test stores a shopId; neither test calls a sign-in helper.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvatix.base.data.net.response.OrderResponse;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.order.ui.activity.MeOrderActivity;
import com.pelvatix.order.ui.activity.OrderDetailActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Print an order ticket: the order's print button asks the server to print it; print counts refresh the lists. */
public class PrintTicketTest extends AppTest {
    static final String PRINT = "/order/print/orderDetailPrinting.svc";

    /** The printed path itself is OrderDetailTest.theTicketIsPrintedOnTheShopsPrinter; here a print the server did not count. */
    @Test public void aPrintTheServerDidNotCountClaimsNoSuccess() {
        // The detail answer says printCount 3 and the print answer says 0.
        server.respond("/idc/order/v1/order/detail.do", "{\"data\":{\"orderKey\":\"p1\",\"printCount\":3}}")
                .respond(PRINT, "{\"printCount\":0}");
        OrderResponse.OrderLst order = new Gson().fromJson("{\"orderKey\":\"p1\"}", OrderResponse.OrderLst.class);
        OrderDetailActivity detail = open(ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", order));
        click(detail.findViewById(R.id.mPrintBtn));
        assertEquals("{\"orderKey\":\"p1\"}", request(PRINT).body);
        // No toast at all follows a print whose count is 0.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The print answer's 0 replaces the 3 that the detail answer gave.
        assertEquals(Integer.valueOf(0), detail.getOrderData().getPrintCount());
    }

    @Test public void aPrintCountChangeReloadsTheBookedOrders() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        MeOrderActivity screen = open("/pelvatix_rider_order/me_order");
        // mSubscribeOrder switches to booked orders, whose queries carry advanceOrder true.
        click(screen.findViewById(R.id.mSubscribeOrder));
        long before = server.requests().stream().filter(r -> r.body.contains("\"advanceOrder\":\"true\"")).count();
        // Five booked-order queries have been sent by this point.
        assertEquals(5, before);
        // What the push service posts on its print-times message.
        EventBus.Companion.getInstance().post(new Event("tag_order_print_times_change", ""));
        idle();
        // The event doubles the count to ten, so every one of the five queries is sent once more.
        assertEquals(10, server.requests().stream().filter(r -> r.body.contains("\"advanceOrder\":\"true\"")).count());
    }
}
