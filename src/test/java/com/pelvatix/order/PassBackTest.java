/*
 * Robolectric tests for the pass-back rate screen. A @Before stores shop 88 and group 5, and each
 * test stubs the rate and list endpoints, opens the route, then reads the rate texts, status
 * icons, tab titles and list rows. firstRow finds a page by its PassbackFragment type number and
 * lays out its list. It returns the first data row, skipping any header views. The sendType field
 * at the end of each list request identifies the tab that asked.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.widgets.PassbackEnhanceTabLayout;
import com.pelvatix.order.ui.activity.PassBackActivity;
import com.pelvatix.order.ui.fragment.PassbackFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Delivery pass-back rate: /hualalapay_order/pass_back, the rates and the orders by upload status. */
public class PassBackTest extends AppTest {
    static final String RATE = "/idc/order/v1/order/wmrate/getShopOrderSendWmRate.do";
    static final String LIST = "/idc/order/v1/order/wmrate/getShopOrderSendWmRateList.do";

    /**
     * The request bodies are expected to send these ids as strings, for example "groupID":"5".
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int icon(PassBackActivity screen, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons can be
        // compared with R.drawable values.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> tabs(PassBackActivity screen) {
        List<String> titles = new ArrayList<>();
        // The titles are read from each custom tab view through a text id defined in the base
        // module.
        for (View tab : ((PassbackEnhanceTabLayout) screen.findViewById(R.id.mTypeTl)).getCustomViewList())
            titles.add(text(tab.findViewById(com.pelvatix.base.R.id.tab_item_text)));
        return titles;
    }

    private static View firstRow(PassBackActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof PassbackFragment && ((PassbackFragment) f).getType() == type) {
                ListView list = f.getView().findViewById(R.id.mSearchListView);
                shadowOf(list).populateItems();
                // getChildAt counts header views, so the first data row sits at the header count.
                // If the list has no data rows, the child there may be missing.
                return list.getChildAt(list.getHeaderViewsCount());
            }
        // The error names the page type that no PassbackFragment had.
        throw new AssertionError("no page " + type);
    }

    @Test public void ratesAndWaitingOrdersAreShownAndAnOrderOpens() {
        // Today's 0.95 is expected as "95" with the reached icon, and the week's 0.8 as "80" with
        // the not-reached icon. The missing last-week rate shows "--". An empty sendingSize and a
        // missing failure count both show as 0 in the tab titles.
        server.respond(RATE, "{\"todayReturnRate\":\"0.95\",\"curWeekReturnRate\":\"0.8\"}")
                .respond(LIST, "{\"waittingSendSize\":\"1\",\"sendingSize\":\"\",\"sendSuccessSize\":\"4\","
                        + "\"orderSendList\":[{\"orderKey\":\"w1\",\"channelName\":\"美团\",\"inviteCode\":\"#12\"}]}")
                .respond("/idc/order/v1/order/detail.do", "{\"data\":{\"orderKey\":\"w1\",\"deliverStatus\":\"4\",\"orderTransformStatus\":\"2\"}}");
        PassBackActivity screen = open("/hualalapay_order/pass_back");
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"deviceInfo\":\"\",\"employee\":\"\",\"shopInfo\":\"\"}", request(RATE).body);
        // The check runs over all recorded requests, so the tab-1 list request passes wherever it
        // falls among them.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals(LIST) && r.body.endsWith(",\"sendType\":\"1\"}")));
        assertEquals("95", text(screen.findViewById(R.id.todayRate)));
        assertEquals(R.drawable.yidabiao, icon(screen, R.id.todayStatus));
        assertEquals("80", text(screen.findViewById(R.id.weekRate)));
        assertEquals(R.drawable.weidabiao, icon(screen, R.id.weekStatus));
        assertEquals("--", text(screen.findViewById(R.id.lastWeekRate)));
        assertEquals(List.of("待上传(1)", "上传中(0)", "成功(4)", "失败(0)"), tabs(screen));
        View row = firstRow(screen, 1);
        assertEquals("美团#12", text(row.findViewById(R.id.mOrderType)));
        assertEquals("待上传", text(row.findViewById(R.id.mStatus)));
        // Tapping a row must fetch the order detail with history flag "1", then start the detail
        // screen with source 14 and the "from" extra.
        click(row.findViewById(R.id.mContent));
        assertTrue(request("/idc/order/v1/order/detail.do").body.contains("\"shopOrderKey\":\"w1\",\"historyFlag\":\"1\""));
        Intent detail = nextStarted();
        assertEquals(14, detail.getIntExtra("source", 0));
        assertEquals("chargement", detail.getStringExtra("from"));
    }

    @Test public void aChosenStatusTabAsksForItsOrders() {
        server.respond(LIST, "{\"orderSendList\":[{\"orderKey\":\"f1\",\"channelName\":\"饿了么\",\"inviteCode\":\"#3\"}]}");
        PassBackActivity screen = open("/hualalapay_order/pass_back");
        ((PassbackEnhanceTabLayout) screen.findViewById(R.id.mTypeTl)).getTabLayout().getTabAt(3).select();
        idle();
        // The body is passed as the failure message, so a wrong sendType is visible in the report.
        assertTrue(request(LIST).body, request(LIST).body.endsWith(",\"sendType\":\"4\"}"));
        assertEquals("失败", text(firstRow(screen, 4).findViewById(R.id.mStatus)));
    }

    @Test public void aReloadedEmptyTabShowsNoOrders() {
        server.respond(LIST, "{\"orderSendList\":[{\"orderKey\":\"f1\",\"channelName\":\"饿了么\",\"inviteCode\":\"#3\"}]}");
        PassBackActivity screen = open("/hualalapay_order/pass_back");
        PassbackEnhanceTabLayout tabs = screen.findViewById(R.id.mTypeTl);
        tabs.getTabLayout().getTabAt(3).select();
        idle();
        assertNotNull(firstRow(screen, 4));
        // The response is switched to an empty list before reselecting, so the count below shows
        // what the reload left in the list.
        server.respond(LIST, "{\"orderSendList\":[]}");
        tabs.getTabLayout().getTabAt(0).select();
        tabs.getTabLayout().getTabAt(3).select();
        idle();
        // The returned child is used only to reach its ListView. Data rows are then counted as the
        // total count minus the header and footer views.
        ListView list = (ListView) firstRow(screen, 4).getParent();
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test public void ratesAreShownAsWholePercentsWithoutRoundingUp() {
        // 0.899 must show "89" rather than "90", so rates are cut to whole percents. It also gets
        // the not-reached icon, and "1" shows "100".
        server.respond(RATE, "{\"todayReturnRate\":\"0.57\",\"curWeekReturnRate\":\"0.899\",\"lastWeekReturnRate\":\"1\"}");
        PassBackActivity screen = open("/hualalapay_order/pass_back");
        assertEquals("57", text(screen.findViewById(R.id.todayRate)));
        assertEquals("89", text(screen.findViewById(R.id.weekRate)));
        assertEquals(R.drawable.weidabiao, icon(screen, R.id.weekStatus));
        assertEquals("100", text(screen.findViewById(R.id.lastWeekRate)));
    }

    @Test public void aRefusedOrderListStillShowsTheFourStatusesEmpty() {
        // An error response must still leave the four status tabs in place, each with a count of
        // 0.
        server.respondRaw(LIST, "{\"code\":\"IDC_3\",\"message\":\"未绑定美团\"}");
        PassBackActivity screen = open("/hualalapay_order/pass_back");
        assertEquals(List.of("待上传(0)", "上传中(0)", "成功(0)", "失败(0)"), tabs(screen));
    }
}
