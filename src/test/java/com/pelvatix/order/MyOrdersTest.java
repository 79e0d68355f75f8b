/*
 * Tests the my-orders screen, which loads several order pages from one list path and tells them
 * apart only by the request body. @Before stores the shop and queues one list response for every
 * request. listBodies collects the bodies in order, so tests can search them or take the newest.
 * page() finds a page fragment by its class and "deliverTime" argument, and firstRow forces its
 * ListView to build rows. Dates are built with day() from the same clock and default time zone the
 * screen uses.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.widgets.NewEnhanceTabLayout;
import com.pelvatix.order.ui.activity.MeOrderActivity;
import com.pelvatix.order.ui.fragment.HistoryOrderFragment;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** My orders: /pelvatix_rider_order/me_order, finished history by period and booked orders by day. */
public class MyOrdersTest extends AppTest {
    /**
     * All pages share this path, so a page's requests are told apart by their date range and
     * status fields.
     */
    static final String LIST = "/idc/order/v1/order/list/new.do";
    /**
     * hasMore true with lastID "L1" is what lets a page ask for more, and the next request
     * continues from "L1" at pageNo 2.
     */
    static final String ORDERS = "{\"data\":{\"hasMore\":true,\"lastID\":\"L1\",\"orderLst\":[{\"orderKey\":\"h1\",\"appendNo\":\"2\","
            + "\"paidAmount\":\"25\",\"sumOrderTotalAmount\":\"0.5\",\"deliverStatus\":\"4\",\"orderTransformStatus\":\"5\"}]}}";

    @Before public void shop() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        // The shop info is sent as a string inside each list body, which is why it appears with
        // escaped quotes there.
        PreferenceStore.INSTANCE.putString("shopInfo", "{\"shopID\":\"88\"}");
        server.respond(LIST, ORDERS);
    }

    private List<String> listBodies() {
        // Bodies are returned in the order they were sent, so the last element is the newest
        // request.
        return server.requests().stream().filter(r -> r.path.equals(LIST)).map(r -> r.body).collect(Collectors.toList());
    }

    /**
     * Gives today's date shifted by offset days in yyyyMMdd form with the given time appended. For
     * example, day(1, "2359") is tomorrow's end of day.
     */
    private static String day(int offset, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + time;
    }

    private static <T extends Fragment> T page(MeOrderActivity screen, Class<T> type, String deliverTime) {
        // Pages are matched by class and by their "deliverTime" argument; a missing page fails the
        // test with that argument in the message.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && deliverTime.equals(f.getArguments().getString("deliverTime"))) return type.cast(f);
        throw new AssertionError("no page " + deliverTime);
    }

    private static View firstRow(Fragment page) {
        // populateItems makes the ListView create its children. Header views come first, so the
        // child at the header count is the first data row.
        ListView list = page.getView().findViewById(R.id.mSearchListView);
        shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount());
    }

    @Test public void todaysFinishedOrdersAreListedWithPricesAndOpenTheirDetail() {
        MeOrderActivity screen = open("/pelvatix_rider_order/me_order");
        String today = "{\"groupID\":\"5\",\"shopID\":\"88\",\"startOrderDate\":\"" + day(0, "0000") + "\",\"endOrderDate\":\"" + day(0, "2359")
                + "\",\"orderAndDeliverStatus\":\"\",\"orderSubType\":\"0\",\"payStatus\":\"3\",\"orderStatus\":\"7\",\"deliverStatus\":\"4\","
                + "\"deviceInfo\":\"\",\"employee\":\"\",\"shopInfo\":\"{\\\"shopID\\\":\\\"88\\\"}\",\"orderBy\":\"DESC\",\"reminder\":\"false\","
                + "\"advanceOrder\":\"false\",\"pageNo\":1,\"pageSize\":10}";
        // Today's page sends the full field set in this exact order, with the finished-order
        // status filters and advanceOrder "false".
        assertTrue(listBodies().toString(), listBodies().contains(today));
        // A second page asks for the 30 days from 29 days ago up to the end of today; both
        // requests are sent when the screen opens.
        assertTrue(listBodies().stream().anyMatch(b -> b.contains("\"startOrderDate\":\"" + day(-29, "0000") + "\",\"endOrderDate\":\"" + day(0, "2359"))));
        View row = firstRow(page(screen, HistoryOrderFragment.class, "1"));
        assertEquals("¥25.00", ((TextView) row.findViewById(R.id.mRealPayMoney)).getText().toString());
        // sumOrderTotalAmount 0.5 is shown as the original price "¥0.50", next to the paid amount
        // of 25 shown as "¥25.00".
        assertEquals("原价:¥0.50", ((TextView) row.findViewById(R.id.mOldPayMoney)).getText().toString());
        click(row.findViewById(R.id.mTopRL));
        Intent detail = nextStarted();
        assertEquals("com.pelvatix.order.ui.activity.OrderDetailActivity", detail.getComponent().getClassName());
        // The detail screen is told where it was opened from through the "source" extra, here 15.
        assertEquals(15, detail.getIntExtra("source", 0));
    }

    @Test public void aCustomRangeFromTheCalendarIsListedToTheEndOfItsLastDay() throws Exception {
        MeOrderActivity screen = open("/pelvatix_rider_order/me_order");
        ((NewEnhanceTabLayout) screen.findViewById(R.id.mHistoryOrderTypeTl)).getTabLayout().getTabAt(4).select();
        Intent calendar = nextStarted();
        assertEquals("com.pelvatix.huijiedan.ui.activity.CalendarActivity", calendar.getComponent().getClassName());
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm");
        Date from = minute.parse("202403010000"), to = minute.parse("202403050000");
        // The result code given is 0, and the screen still takes the range. An end of 0000 on the
        // 5th becomes an endOrderDate of 2359 on that day, so the whole last day is included.
        shadowOf(screen).receiveResult(calendar, 0, new Intent().putExtra("startTime", from.getTime()).putExtra("endTime", to.getTime()));
        idle();
        String first = listBodies().get(listBodies().size() - 1);
        assertTrue(first, first.contains("\"startOrderDate\":\"202403010000\",\"endOrderDate\":\"202403052359\""));
        // Page "5" holds the custom range; its next page must keep that range and the shop fields.
        page(screen, HistoryOrderFragment.class, "5").onLoadMore(null);
        idle();
        String next = listBodies().get(listBodies().size() - 1);
        assertTrue(next, next.contains("\"startOrderDate\":\"202403010000\",\"endOrderDate\":\"202403052359\""));
        assertTrue(next, next.contains("\"deviceInfo\":\"\",\"employee\":\"\",\"shopInfo\":\"{\\\"shopID\\\":\\\"88\\\"}\""));
        // The next page continues from lastID "L1" with pageNo 2.
        assertTrue(next, next.contains("\"lastID\":\"L1\",\"pageNo\":2"));
    }

    @Test public void bookedOrdersAreListedByDeliveryDayAndCanBeIgnored() {
        MeOrderActivity screen = open("/pelvatix_rider_order/me_order");
        // The booked-orders switch hides the history section and shows the booked one.
        click(screen.findViewById(R.id.mSubscribeOrder));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mSubscribeOrderLL).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mHistoryOrderLL).getVisibility());
        // The booked page asks for tomorrow with new-order status filters and advanceOrder "true".
        assertTrue(listBodies().stream().anyMatch(b -> b.contains("\"startOrderDate\":\"" + day(1, "0000") + "\",\"endOrderDate\":\"" + day(1, "2359")
                + "\",\"orderAndDeliverStatus\":\"1\",\"orderSubType\":\"0\",\"payStatus\":\"3\",\"orderStatus\":\"4\",\"deliverStatus\":\"-1\"")
                && b.contains("\"advanceOrder\":\"true\"")));
        View row = firstRow(page(screen, com.pelvatix.order.ui.fragment.SubcribeOrderFragment.class, "3"));
        click(row.findViewById(R.id.mIgnoreDelivery));
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"deviceInfo\":\"\",\"employee\":\"\",\"shopInfo\":\"{\\\"shopID\\\":\\\"88\\\"}\","
                + "\"orderKey\":\"h1\",\"appendNo\":\"2\",\"status\":\"1\"}", request("/order/setDeliverStatus.svc").body);
        assertEquals("忽略配送成功", ShadowToast.getTextOfLatestToast());
    }
}
