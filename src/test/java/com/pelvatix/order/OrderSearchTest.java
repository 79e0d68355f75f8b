/*
 * Exercises the order search screen. Shop 88 of group 5 is stored before each test. Typing into
 * the search field, followed by idle, sends a list query with the keyword and the chosen search
 * type, and the answer fills a list whose rows sit after its header views. Tapping a row starts
 * the detail screen with source 11, and paging is driven by calling onLoadMore directly.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.data.net.response.OrderResponse;
import com.pelvatix.order.ui.activity.OrderSearchActivity;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Search orders: /hualalapay_order/order_search by keyword and type, then the order's detail. */
public class OrderSearchTest extends AppTest {
    @Before public void shop() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
    }

    /**
     * The child index is offset by the header count, and populateItems lays out the rows first so
     * that getChildAt finds them.
     */
    static View row(ListView list, int index) {
        shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount() + index);
    }

    @Test public void aPhoneSearchListsMatchesAndOpensTheOrder() {
        server.respond("/idc/order/v1/order/list/new.do", "{\"data\":{\"hasMore\":false,\"orderLst\":[{\"orderKey\":\"o1\",\"userName\":\"赵\","
                + "\"userMobile\":\"13812345678\",\"takeoutAddress\":\"海淀\",\"advanceorderflag\":\"0\",\"orderSubmitTime\":\"202401150730\","
                + "\"deliverStatus\":\"2\",\"orderTransformStatus\":\"4\"}]}}");
        OrderSearchActivity search = open("/hualalapay_order/order_search");
        // The telephone option yields searchType 2 in the body checked below.
        click(search.findViewById(R.id.mTelephone));
        ((EditText) search.findViewById(R.id.mSearchMangermentEv)).setText("5678");
        // idle lets queued main-looper work run, so the search request has been sent before it is
        // read.
        idle();
        String body = request("/idc/order/v1/order/list/new.do").body;
        // The start date depends on the clock, so only the fixed prefix and suffix of the body are
        // checked.
        assertTrue(body, body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"startOrderDate\":"));
        assertTrue(body, body.contains("\"keyword\":\"5678\",\"searchType\":\"2\",\"reminder\":\"false\",\"pageNo\":1,\"pageSize\":10,\"historyFlag\":\"1\"}"));
        ListView list = search.findViewById(R.id.mSearchListView);
        View first = row(list, 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The compact submit time comes back reformatted as month, day and time followed by fixed
        // text.
        assertEquals("01月15日07:30下单", ((TextView) first.findViewById(R.id.mSendTime)).getText().toString());
        assertEquals("13812345678", ((TextView) first.findViewById(R.id.mReceiverTelPhone)).getText().toString());
        click(first.findViewById(R.id.mTopRL));
        Intent detail = nextStarted();
        assertEquals("o1", ((OrderResponse.OrderLst) detail.getSerializableExtra("order_detail")).getOrderKey());
        // Search opens the detail with source 11; the detail tests use 9 and the pass-back screen
        // 14.
        assertEquals(11, detail.getIntExtra("source", 0));
    }

    @Test public void moreResultsAreAppendedFromTheLastIdOnlyWhileTheServerHasMore() {
        server.respond("/idc/order/v1/order/list/new.do", "{\"data\":{\"hasMore\":true,\"lastID\":\"L1\",\"orderLst\":[{\"orderKey\":\"a\"}]}}");
        OrderSearchActivity search = open("/hualalapay_order/order_search");
        // The trade-number option yields searchType 3, and this first answer says hasMore true
        // with lastID L1.
        click(search.findViewById(R.id.mTradeListNo));
        server.respond("/idc/order/v1/order/list/new.do", "{\"data\":{\"hasMore\":false,\"orderLst\":[{\"orderKey\":\"b\"}]}}");
        // The second page carries lastID L1 from the first answer and pageNo 2.
        search.onLoadMore(null);
        idle();
        assertTrue(request("/idc/order/v1/order/list/new.do").body.contains("\"searchType\":\"3\",\"reminder\":\"false\",\"lastID\":\"L1\",\"pageNo\":2"));
        ListView list = search.findViewById(R.id.mSearchListView);
        // Two rows, a from the first page and b appended from the second, once header and footer
        // views are taken out.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The second answer said hasMore false, so a further load-more must send no request at
        // all.
        int sent = server.requests().size();
        search.onLoadMore(null);
        idle();
        assertEquals(sent, server.requests().size());
    }

    @Test public void withoutAShopNothingIsSearched() {
        // An empty shopId is stored after the @Before one, so it replaces it.
        PreferenceStore.INSTANCE.putString("shopId", "");
        OrderSearchActivity search = open("/hualalapay_order/order_search");
        ((EditText) search.findViewById(R.id.mSearchMangermentEv)).setText("5678");
        idle();
        assertTrue(server.requests().isEmpty());
    }

    @Test public void clearingTheFieldSearchesWithoutTheRemovedText() {
        OrderSearchActivity search = open("/hualalapay_order/order_search");
        ((EditText) search.findViewById(R.id.mSearchMangermentEv)).setText("5678");
        idle();
        // The request sent after the delete icon must carry no trace of the old keyword.
        click(search.findViewById(R.id.mDeleteIV));
        String body = request("/idc/order/v1/order/list/new.do").body;
        assertFalse(body, body.contains("5678"));
    }
}
