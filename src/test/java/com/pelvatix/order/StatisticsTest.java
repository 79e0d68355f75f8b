/*
 * Robolectric tests for the data statistics screen and its overview and shop tabs. statistics()
 * stubs today's stats, the last thirty days and the per-shop custom-time stats, then opens the
 * route. page() returns the view of the first fragment of a given class. The tests read the shown
 * values and compare a choice button's background colour. They also post a calendar result event
 * to drive a custom-time shop query.
 */
package com.pelvatix.order;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import app.util.PreferenceStore;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.order.ui.fragment.ShopDataStaticFragment;
import com.pelvatix.order.ui.fragment.SimpleDataStaticFragment;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Reports: the data statistics screen and its tabs. */
public class StatisticsTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    private FragmentActivity statistics() {
        // All three stubs are chained before the route opens, so the first requests from both tabs
        // get data.
        server.respond("/idc/order/todayOrderStats.svc", "{\"todayOrderStats\":{\"totalIncome\":\"1234.50\",\"validOrderCount\":\"42\","
                        + "\"completedOrderCount\":\"40\",\"unCompletedOrderCount\":\"2\",\"inValidOrderCount\":\"3\",\"perCustomerTransaction\":\"29.39\"}}")
                .respond("/idc/order/last30DayOrderStats.svc", "{\"dailyOrderStatsList\":[{\"date\":\"2024-05-01\",\"validOrderCount\":\"10\","
                        + "\"inValidOrderCount\":\"1\",\"totalIncome\":\"300\"},{\"date\":\"2024-05-02\",\"validOrderCount\":\"12\",\"inValidOrderCount\":\"4\",\"totalIncome\":\"350\"}]}")
                .respond("/idc/order/orderStatsByCustomTime.svc", "{\"shopOrderStatsList\":[{\"shopName\":\"Noodle House\",\"totalIncome\":\"88.00\","
                        + "\"validOrderCount\":\"7\",\"perCustomerTransaction\":\"12.57\",\"totalCount\":\"8\"}]}");
        return open("/hualalapay_order/data_statistics");
    }

    private static View page(FragmentActivity screen, Class<?> type) {
        // Only the first fragment of the class is used. If none exists, an AssertionError names
        // the missing class.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test public void overviewShowsTodayAndTheLastThirtyDays() {
        FragmentActivity stats = statistics();
        View overview = page(stats, SimpleDataStaticFragment.class);
        // Values are expected exactly as the server sent them, so "1234.50" keeps its trailing
        // zero.
        assertEquals("1234.50", text(overview, R.id.mShopRealReceiverMoney));
        assertEquals("42", text(overview, R.id.mValidOrderNum));
        assertEquals("3", text(overview, R.id.mCancelOrderNum));
        assertEquals("29.39", text(overview, R.id.mOrderAveragePrice));
        // The shop id goes to the last-thirty-days request as a one-element string array.
        assertTrue(request("/idc/order/last30DayOrderStats.svc").body.contains("\"shopIDs\":[\"88\"]"));
    }

    @Test public void theIncomeChoiceLooksChosenAndTheValidOneNot() {
        View overview = page(statistics(), SimpleDataStaticFragment.class);
        ((RadioButton) overview.findViewById(R.id.mProIncome)).setChecked(true);
        // Idling after setChecked lets the button's state drawable update before the colours are
        // read.
        idle();
        assertNotEquals(color(overview.findViewById(R.id.mValidOrder)), color(overview.findViewById(R.id.mProIncome)));
    }

    private static int color(View button) {
        // getCurrent returns the drawable chosen for the button's current state. The cast assumes
        // that drawable is a GradientDrawable, and a ClassCastException follows otherwise.
        return ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test public void shopTabAsksForTheDaysPickedInTheCalendarEndingAtMidnight() {
        FragmentActivity stats = statistics();
        View shops = page(stats, ShopDataStaticFragment.class);
        assertEquals("Noodle House", text(row(shops, R.id.mSearchListView, 0), R.id.mShopName));
        ((RadioButton) shops.findViewById(R.id.mHistoryData)).setChecked(true);
        click(shops.findViewById(R.id.mUserDefined));
        // The custom-time button must start the calendar screen from another module's package.
        assertEquals("com.pelvatix.huijiedan.ui.activity.CalendarActivity", nextStarted().getComponent().getClassName());
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MAY, 3, 10, 0, 0);
        long start = day.getTimeInMillis();
        // Calendar.set leaves milliseconds at their current value, so start and this end time both
        // keep the current millisecond.
        day.set(2024, Calendar.MAY, 3, 23, 59, 59);
        // The calendar result is posted as "start-end", with the end one minute after the start.
        // Only the day of that range is expected to matter for the end time.
        EventBus.Companion.getInstance().post(new Event("tag_data_store", start + "-" + (start + 60_000)));
        idle();
        String body = request("/idc/order/orderStatsByCustomTime.svc").body;
        assertTrue(body, body.contains("\"beginTime\":\"" + start + "\""));
        // The endTime digits are taken from the JSON body with a regular expression.
        long end = Long.parseLong(body.replaceAll(".*\"endTime\":\"(\\d+)\".*", "$1"));
        // The end time must fall at 23:59:59 of the picked day. Both sides are divided by 1000 so
        // the stray milliseconds do not affect the comparison.
        assertEquals(day.getTimeInMillis() / 1000, end / 1000);
    }
}
