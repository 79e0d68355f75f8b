/*
 * Opens the cashier report and business screens and checks the time ranges they query and how
 * totals, bill states and charts are shown. shop() stores group 5, shop 88 and a shop name, and
 * answers the count and histogram queries. bodies() collects every body sent to one path in order,
 * because a screen may query the same path several times. The month-picker test follows the
 * current clock, so it builds its expected ranges with Calendar. The last test lays out the chart
 * views directly, with no screen.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.widgets.lineChart.BusinessLineLayout;
import com.pelvatix.base.widgets.lineChart.ChartAdapter;
import com.pelvatix.base.widgets.lineChart.IncomeLineLayout;
import com.pelvatix.base.widgets.lineChart.LineChartEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/** Business reports (cashier). */
public class ReportsTest extends AppTest {

    /**
     * The count reply's summary feeds the totals, and a single histogram point is enough for the
     * trend.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putString("shopName", "Noodle House");
        server.respond("/report/query/count.svc", "{\"chartData\":{\"summary\":{\"totalAmount\":\"1234.5\",\"payAmount\":\"1300\",\"refundAmount\":\"65.5\","
                        + "\"feeAmount\":\"0\"},\"paymentList\":[{\"payWayType\":\"ALIPAY\",\"percentage\":\"60\"},{\"payWayType\":\"WEIXIN\",\"percentage\":\"40\"}]}}")
                .respond("/report/query/histogram.svc", "{\"histograms\":[{\"orderTime\":\"20240501000000\",\"orderAmount\":\"300\"}]}");
    }

    /**
     * Unlike request(path), keeps every matching body in send order.
     */
    private List<String> bodies(String path) {
        List<String> bodies = new ArrayList<>();
        for (StandInServer.Received r : server.requests()) if (r.path.equals(path)) bodies.add(r.body);
        return bodies;
    }

    @Test public void monthTotalsAreShownAndTheTradeDetailOpens() {
        Activity report = open("/hualalapay_shop/report");
        // The stored shop name heads the screen.
        assertEquals("Noodle House", text(report, R.id.mAddressSelectorTv));
        String count = request("/report/query/count.svc").body;
        // Here groupID and shopID are sent as numbers. The range starts on the first of a month at
        // midnight, with timeUnit 3.
        assertTrue(count, count.matches("\\{\"groupID\":5,\"shopID\":88,\"startTime\":\"\\d{6}01000000\",\"endTime\":\"\\d{8}000000\",\"timeUnit\":3}"));
        List<String> trend = bodies("/report/query/histogram.svc");
        // The trend is queried twice, first with timeUnit 3 and then with timeUnit 1.
        assertTrue(trend.toString(), trend.size() == 2 && trend.get(0).endsWith("\"timeUnit\":3}") && trend.get(1).endsWith("\"timeUnit\":1}"));
        assertEquals("月总收入", text(report, R.id.mSumIncomeTitleTv));
        // Worked example: totalAmount 1234.5 becomes "+1234.50", payAmount 1300 becomes "+1300.00"
        // and refundAmount 65.5 becomes "-65.50", while feeAmount 0 shows "0.00" with no sign.
        assertEquals("+1234.50", text(report, R.id.mSumIncomeTv));
        assertEquals("+1300.00", text(report, R.id.mTradeSumIncomeTv));
        assertEquals("-65.50", text(report, R.id.mRefundSumIncomeTv));
        assertEquals("0.00", text(report, R.id.mChargeTv));
        assertEquals(View.VISIBLE, report.findViewById(R.id.mTradeStatisticsLL).getVisibility());
        click(report.findViewById(R.id.mTradeDetailTv));
        Intent detail = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.StatisticsDetailActivity", detail.getComponent().getClassName());
        // The detail screen gets trade type "1" and the count result serialized into its intent.
        assertEquals("1", detail.getStringExtra("trade_refund_type"));
        assertNotNull(detail.getSerializableExtra("report_query_count"));
    }

    /**
     * Searches depth first, so pickers are found in layout order; the caller takes the first as
     * the year and the second as the month.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
    }

    @Test public void anEarlierMonthPickedCoversThatMonthAndASixMonthTrendEndingWithIt() {
        Activity report = open("/hualalapay_shop/report");
        click(report.findViewById(R.id.mTimeSelectorTv));
        Calendar month = Calendar.getInstance();
        // Example: on 1 May the base date becomes 30 April, so day is 30.
        month.add(Calendar.DATE, -1);
        int day = month.get(Calendar.DAY_OF_MONTH);
        // Steps back two whole months from the first of yesterday's month, so 30 April gives 1
        // February.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -2);
        // February has fewer than 30 days, so the month steps back once more, to January. The
        // picked month thus always has at least day days.
        if (month.getActualMaximum(Calendar.DAY_OF_MONTH) < day) month.add(Calendar.MONTH, -1);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        // Calendar months count from 0, while the wheel counts from 1.
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        // Clearing here leaves only the requests caused by confirming.
        server.requests().clear();
        click(labelled("确定"));
        // The expected range runs from the first of the picked month to the first of the next
        // month, both at midnight.
        String start = String.format("%1$tY%1$tm01000000", month);
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        Calendar first = (Calendar) month.clone();
        // Five months before the picked month, giving a six-month trend that ends with it.
        first.add(Calendar.MONTH, -5);
        // The label reads the year, 年, the month without a leading zero, and 月.
        assertEquals(String.format("%1$tY年%2$d月", month, month.get(Calendar.MONTH) + 1), text(report, R.id.mTimeSelectorTv));
        List<String> counts = bodies("/report/query/count.svc");
        assertTrue(counts.get(counts.size() - 1), counts.get(counts.size() - 1).contains("\"startTime\":\"" + start + "\",\"endTime\":\"" + String.format("%1$tY%1$tm01000000", next)));
        List<String> trend = bodies("/report/query/histogram.svc");
        // The six-month query is the second-to-last histogram request, matching the two-query
        // order seen on open.
        assertTrue(trend.toString(), trend.get(trend.size() - 2).contains("\"startTime\":\"" + String.format("%1$tY%1$tm01000000", first) + "\""));
    }

    @Test public void theBusinessChartWithANegativeDayLabelsEachTickOnce() {
        // Daily totals of 30 and -10.
        server.respond("/sass/report/orderChart.svc", "{\"temporalUnit\":\"DAYS\",\"chartList\":[{\"groupDateTime\":\"20240501\",\"paidAmount\":\"30\"},"
                + "{\"groupDateTime\":\"20240502\",\"paidAmount\":\"-10\"}]}");
        ViewGroup chart = open("/hualalapay_shop/total_business").findViewById(R.id.mBusinessTradeDayLine);
        List<String> ticks = new ArrayList<>();
        // Only children tagged ValueTag are axis tick labels, and all other children are skipped.
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (chart.getChildAt(i).getTag() instanceof BusinessLineLayout.ValueTag) ticks.add(((TextView) chart.getChildAt(i)).getText().toString());
        }
        // The axis spans -10 to 30 in steps of 10, with each value listed exactly once.
        assertEquals(Arrays.asList("-10", "0", "10", "20", "30"), ticks);
    }

    @Test public void theBusinessDataFollowsTheChosenBillStatus() {
        Activity business = open("/hualalapay_shop/total_business");
        String all = request("/sass/report/countOrder.svc").body;
        // With no status chosen, both 40 and 30 are sent.
        assertTrue(all, all.contains("\"orderStatusList\":[\"40\",\"30\"]"));
        click(business.findViewById(R.id.mStatusSelectorTv));
        click(labelled("已作废"));
        assertEquals("已作废", text(business, R.id.mStatusSelectorTv));
        String voided = request("/sass/report/countOrder.svc").body;
        // Choosing 已作废 narrows the query to status 30 alone.
        assertTrue(voided, voided.contains("\"orderStatusList\":[\"30\"]"));
    }

    @Test public void theChosenBillStatusKeepsItsLabelAfterTheFilterScreen() {
        Activity business = open("/hualalapay_shop/total_business");
        click(business.findViewById(R.id.mStatusSelectorTv));
        click(labelled("已结账"));
        click(business.findViewById(R.id.mRightTv));
        Intent filtering = nextStarted();
        Activity filter = started(filtering);
        click(filter.findViewById(R.id.mDetermineBn));
        // The filter's result is handed back by hand, as the request code of the kept intent.
        shadowOf(business).receiveResult(filtering, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Returning from the filter keeps the status label chosen before it.
        assertEquals("已结账", text(business, R.id.mStatusSelectorTv));
    }

    @Test public void theLastDayLabelEndsNearTheRightEdgeOnTheFirstMeasure() {
        LineChartEntry first = new LineChartEntry(), last = new LineChartEntry();
        first.setValue(30);
        last.setValue(10);
        // Two entries, 30 and then 10, shared by both kinds of chart.
        ChartAdapter adapter = new ChartAdapter() {
            @Override public int getCount() { return 2; }
            @Override public LineChartEntry getItem(int position) { return position == 0 ? first : last; }
        };
        BusinessLineLayout business = new BusinessLineLayout(RuntimeEnvironment.getApplication());
        business.setAdapter(adapter);
        IncomeLineLayout income = new IncomeLineLayout(RuntimeEnvironment.getApplication());
        income.setAdapter(adapter);
        for (ViewGroup chart : new ViewGroup[] {business, income}) {
            // One exact measure of 600 by 400 and one layout, with no second pass.
            chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
            View label = null;
            for (int i = 0; i < chart.getChildCount(); i++) {
                Object tag = chart.getChildAt(i).getTag();
                // Keeps the last matching label in child order, which is taken as the last day's
                // label.
                if (tag instanceof BusinessLineLayout.LabelTag || tag instanceof IncomeLineLayout.DateLabelTag) label = chart.getChildAt(i);
            }
            // The label's right edge must fall within the final 100 pixels of the 600 width.
            assertTrue(chart + " " + label.getRight(), label.getRight() > 500);
        }
    }
}
