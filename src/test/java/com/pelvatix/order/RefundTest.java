/*
 * Drives the refund-request tab of the order list through helpers inherited from OrderTabs: each
 * test opens tab 5 with one or more canned orders, clicks a row's controls, then checks the JSON
 * bodies the fake server recorded, along with toasts and dialogs. Refusing needs a typed reason
 * and is followed by one list reload. Agreeing posts only the order key. The history row fetches
 * the refund log and the delivery track together and shows both in one dialog.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Refund requests (tab 5): refuse with a reason, agree, and the refund's history. */
public class RefundTest extends OrderTabs {
    /**
     * Shared order with transform status 10, the status these tests treat as an open request; its
     * cancel cause is what the row shows as the reason.
     */
    static final String ASKED = order("K7", "\"orderTransformStatus\":\"10\",\"cancelOrderCause\":\"不想要了\"");

    @Test public void refusingARefundSendsTheReasonAndReloads() {
        ListView list = openTab(5, ASKED);
        // Tab 5 is requested from the server with orderAndDeliverStatus 5.
        assertTrue(request(LIST).body.contains("\"orderAndDeliverStatus\":\"5\""));
        View row = row(list, 0);
        assertEquals("不想要了", text(row, R.id.mRefundReason));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mItem).getVisibility());
        click(row.findViewById(R.id.mRefuseRefund));
        Dialog reason = dialog();
        View sheet = reason.getWindow().getDecorView();
        ((EditText) withText(sheet, "")).setText("已出餐");
        // Counting list requests before confirming lets the test prove that the refusal causes
        // exactly one reload, not none or two.
        long lists = count(LIST);
        click(withText(sheet, "确定"));
        assertEquals("{" + SHOP + ",\"orderKey\":\"K7\",\"rejectCause\":\"已出餐\"}", request("/order/rejectRefund.svc").body);
        assertEquals("拒绝退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(lists + 1, count(LIST));
    }

    @Test public void agreeingSendsTheRefundAndOnlyOpenRequestsOfferIt() {
        ListView list = openTab(5, ASKED, order("K8", "\"orderTransformStatus\":\"2\""));
        // Status 2 is not an open request, so its action block is hidden and the reason slot shows
        // the details link instead.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.mItem).getVisibility());
        assertEquals("查看退款详情", text(row(list, 1), R.id.mRefundReason));
        click(row(list, 0).findViewById(R.id.mAgreeRefund));
        assertEquals("{" + SHOP + ",\"orderKey\":\"K7\"}", request("/order/refundAttachOrder.svc").body);
    }

    @Test public void theRefundsHistoryComesWithItsDeliveryTracker() {
        // Both responses are queued before the tab opens so the tracker click finds them ready.
        server.respond("/order/cancalOrderHistory.svc", "{\"localCacheList\":[{\"localField\":\"20240101120000\",\"localValue\":\"商家同意退款--退款3元\"}]}")
                .respond(HISTORY, "{\"orderKey\":\"K7\",\"platformStatusList\":[]}");
        ListView list = openTab(5, order("K7", "\"orderTransformStatus\":\"10\",\"appendNo\":\"3\""));
        click(row(list, 0).findViewById(R.id.mSendDeliverDetailRL));
        assertEquals("{" + HISTORY_SHOP + ",\"saasOrderKey\":\"K7\"}", request("/order/cancalOrderHistory.svc").body);
        // The tracker key joins the order key and appendNo with an underscore, so K7 and 3 give
        // K7_3.
        assertTrue(request(HISTORY).body.contains("\"orderKey\":\"K7_3\""));
        Dialog tracker = dialog();
        assertEquals("配送跟踪", ((TextView) tracker.findViewById(R.id.mTitle)).getText().toString());
        ListView refund = tracker.findViewById(R.id.mListView);
        // Robolectric creates the list's rows only after populateItems, so the text lookups below
        // would find nothing without it.
        shadowOf(refund).populateItems();
        // The single log value is split on the double dash, and each half shows as its own text.
        assertNotNull(withText(refund, "商家同意退款"));
        assertNotNull(withText(refund, "退款3元"));
    }
}
