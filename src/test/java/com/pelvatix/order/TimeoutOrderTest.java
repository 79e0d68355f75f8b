/*
 * Checks the timed-out orders screen, which queries a statistic endpoint with the stored shop id
 * and a week type. On open it asks for the current week, shows the rate and a list of timed-out
 * orders. Tapping a row fetches that order's detail and then starts the detail screen. Choosing
 * the last-week tab repeats the query for last week and swaps which week's layout is visible. A
 * refused answer shows its message and hides the rate block.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.order.ui.activity.TimeOutOrderActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Timed-out orders: /pelvatix_rider_order/time_out_order, this and last week's rate and orders. */
public class TimeoutOrderTest extends AppTest {
    static final String STAT = "/idc/order/v1/order/meituan/timeoutOrderStat.do";

    /**
     * The screen reads these before its first request: shopId as a string and groupID as an int,
     * which appear in bodies as "88" and "5".
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test public void thisWeeksTimeoutsAreShownAndOpenTheOrder() {
        // Expected and actual arrival are 85 minutes apart, which the row renders as 1 hour 25
        // minutes. channelKey decides the platform label, and saasOrderNo is what the detail
        // request later sends.
        server.respond(STAT, "{\"timeoutRate\":\"3.5%\",\"timeoutOrderList\":[{\"orderNo\":\"MT1\",\"channelKey\":\"200_meituan\",\"sequenceNo\":\"#7\","
                + "\"expectArrivedTime\":\"2024-01-15 12:00:00\",\"actualArrivedTime\":\"2024-01-15 13:25:00\",\"saasOrderNo\":\"s1\"}]}")
                .respond("/idc/order/v1/order/detail.do", "{\"data\":{\"orderKey\":\"s1\",\"deliverStatus\":\"2\",\"orderTransformStatus\":\"4\"}}");
        TimeOutOrderActivity screen = open("/pelvatix_rider_order/time_out_order");
        assertEquals("{\"shopID\":\"88\",\"weekType\":\"currentWeek\"}", request(STAT).body);
        assertEquals("3.5%", text(screen.getWindow().getDecorView(), R.id.mCurrentWeekPercent));
        ListView list = screen.findViewById(R.id.mCurrentWeekListView);
        // populateItems makes the ListView build its rows without a real layout. The first data
        // row comes after any header views, hence the offset by getHeaderViewsCount.
        shadowOf(list).populateItems();
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("美团", text(row, R.id.mDividerPlatform));
        assertEquals("超时1小时25分钟", text(row, R.id.mSendTime));
        click(row.findViewById(R.id.mItemLL));
        // The detail request sends the row's saasOrderNo as shopOrderKey, with empty device,
        // employee and shop info and historyFlag "1". The detail screen is started with source 11.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"deviceInfo\":\"\",\"employee\":\"\",\"shopInfo\":\"\",\"shopOrderKey\":\"s1\",\"historyFlag\":\"1\"}",
                request("/idc/order/v1/order/detail.do").body);
        Intent detail = nextStarted();
        assertEquals("com.pelvatix.order.ui.activity.OrderDetailActivity", detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("source", 0));
    }

    @Test public void lastWeekIsAskedForWhenItsTabIsChosen() {
        // An empty timeoutRate is displayed as "0".
        server.respond(STAT, "{\"timeoutRate\":\"\"}");
        TimeOutOrderActivity screen = open("/pelvatix_rider_order/time_out_order");
        click(screen.findViewById(R.id.mLastWeekTimeOutOrder));
        assertEquals("{\"shopID\":\"88\",\"weekType\":\"lastWeek\"}", request(STAT).body);
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.mLastWeekPercent));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLastWeekTimeOutOrderLL).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mCurrentWeekTimeOutOrderLL).getVisibility());
    }

    @Test public void aRefusedStatisticHidesTheRateAndShowsTheReason() {
        // A body carrying a code and message counts as a refusal: the message becomes the toast
        // and the current-week rate block is hidden.
        server.respondRaw(STAT, "{\"code\":\"IDC_9\",\"message\":\"未开通美团\"}");
        TimeOutOrderActivity screen = open("/pelvatix_rider_order/time_out_order");
        assertEquals("未开通美团", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.mCurrentTimeOutRateLL).getVisibility());
    }
}
