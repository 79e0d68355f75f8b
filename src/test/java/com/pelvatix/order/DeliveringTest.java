/*
 * Checks order rows in the waiting-for-pickup and delivering tabs, using helpers inherited from
 * OrderTabs to open a tab with canned orders, read rows and dialogs, and find requests. ON_THE_WAY
 * is one order whose delivery remark holds the rider's name and phone after colons, and the row
 * shows both. Cancelling asks for confirmation with a tab-specific message, then posts to the
 * cancel endpoint. The tracker dialog lists each platform's statuses from the history endpoint.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.pelvatix.base.data.net.response.OrderResponse;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Orders waiting for pickup (tab 2) and being delivered (tab 3): the rider, cancelling, the delivery tracker. */
public class DeliveringTest extends OrderTabs {
    /**
     * The remark has the form x:name:phone. The row shows its second part as the rider and its
     * third part as the phone.
     */
    static final String ON_THE_WAY = order("K5", "\"takeoutDeliveryRemark\":\"x:Wang:13900000000\",\"appendNo\":\"1\",\"shipPlatformCode\":\"5\"");

    private void confirmAlert(String message) {
        // The dialog must be an AlertDialog. Its message is compared first, and only then does the
        // positive button confirm.
        AlertDialog alert = (AlertDialog) dialog();
        assertEquals(message, text(alert.getWindow().getDecorView(), android.R.id.message));
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test public void aDeliveringOrderShowsItsRiderAndCanBeCancelled() {
        ListView list = openTab(3, ON_THE_WAY);
        // Tab 3 asks the list endpoint for order status 4 and deliver status 3.
        assertTrue(request(LIST).body.contains("\"orderAndDeliverStatus\":\"\",\"orderSubType\":\"0\",\"payStatus\":\"3\",\"orderStatus\":\"4\",\"deliverStatus\":\"3\""));
        View row = row(list, 0);
        assertEquals("配送中", text(row, R.id.mGrabSuccessTV));
        assertEquals("Wang", text(row, R.id.mDeliveryPeople));
        assertEquals("13900000000", text(row, R.id.mDeliveryTel));
        click(row.findViewById(R.id.mCancelDelivery));
        confirmAlert("骑手已接单，此刻取消订单可能会扣除手续费费，确认继续取消配送？");
        // The cancel body carries the shop part, the order's key, appendNo and shipping platform,
        // and a fixed reason.
        assertEquals("{" + SHOP + ",\"orderKey\":\"K5\",\"appendNo\":\"1\",\"shipPlatformCode\":\"5\",\"cancelReason\":\"取消配送\"}", request(CANCEL).body);
        assertEquals("取消配送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void theTrackerShowsTheCurrentPlatformsFeeAndOpensTheRidersPosition() {
        // Two platforms: 5, the order's current one, with two statuses ending at 3 along with
        // rider details, and 7 with a single status.
        server.respond(HISTORY, "{\"orderKey\":\"K5\",\"platformCode\":\"5\",\"platformStatusList\":["
                + "{\"platformCode\":\"5\",\"platformName\":\"闪送\",\"dispatchAmount\":\"6\",\"statusList\":[{\"status\":\"1\",\"statusTime\":\"20240101120500\"},"
                + "{\"status\":\"3\",\"statusTime\":\"20240101121000\",\"deliveryInfoList\":[{\"deliveryName\":\"Wang\",\"deliveryMobile\":\"13900000000\"}]}]},"
                + "{\"platformCode\":\"7\",\"platformName\":\"达达\",\"dispatchAmount\":\"8\",\"statusList\":[{\"status\":\"5\",\"statusTime\":\"20240101120600\"}]}]}");
        ListView list = openTab(3, ON_THE_WAY);
        click(row(list, 0).findViewById(R.id.mSendDeliverDetailRL));
        assertTrue(request(HISTORY).body.contains("\"orderKey\":\"K5\""));
        ExpandableListView platforms = dialog().findViewById(R.id.mExpandablelistview);
        shadowOf(platforms).populateItems();
        // Child 0 is platform 5's header, with its status and its fee of 6 shown as ¥6.00.
        assertEquals("配送中", text(platforms.getChildAt(0), R.id.mStatusTv));
        assertEquals("¥6.00", text(platforms.getChildAt(0), R.id.mMoneyTv));
        // Child 1 is platform 5's latest status, the one with a rider, showing the name and phone
        // and the statusTime as hours and minutes.
        View latest = platforms.getChildAt(1);
        assertEquals("Wang 13900000000", text(latest, R.id.mProcessTV));
        assertEquals("12:10", text(latest, R.id.mTimeTV));
        // Child 3 is the other platform's header, which shows no fee.
        assertEquals("", text(platforms.getChildAt(3), R.id.mMoneyTv));
        click(latest.findViewById(R.id.mLocationTV));
        Intent next = nextStarted();
        assertEquals("com.pelvatix.order.ui.activity.OrderDetailActivity", next.getComponent().getClassName());
        // The rider position opens OrderDetailActivity with source 12 and the order itself as the
        // order_detail extra.
        assertEquals(12, next.getIntExtra("source", 0));
        assertEquals("K5", ((OrderResponse.OrderLst) next.getSerializableExtra("order_detail")).getOrderKey());
    }

    @Test public void anOrderWaitingForPickupShowsItsRiderAndCanBeCancelled() {
        ListView list = openTab(2, ON_THE_WAY);
        // Tab 2 asks for deliverStatus 2.
        assertTrue(request(LIST).body.contains("\"deliverStatus\":\"2\""));
        View row = row(list, 0);
        assertEquals("待取货", text(row, R.id.mGrabSuccessTV));
        assertEquals("Wang", text(row, R.id.mDeliveryPeople));
        click(row.findViewById(R.id.mCancelDelivery));
        // Before pickup, the confirmation text differs from the delivering tab's.
        confirmAlert("确定要取消当前发起的配送吗？");
        assertTrue(request(CANCEL).body.contains("\"orderKey\":\"K5\""));
        assertEquals("取消配送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void aRemarkWithoutAPhoneShowsTheRiderAlone() {
        // A remark of just x:Wang fills the rider and leaves the phone field empty.
        ListView list = openTab(3, order("K6", "\"takeoutDeliveryRemark\":\"x:Wang\",\"appendNo\":\"1\",\"shipPlatformCode\":\"5\""));
        View row = row(list, 0);
        assertEquals("Wang", text(row, R.id.mDeliveryPeople));
        assertEquals("", text(row, R.id.mDeliveryTel));
    }
}
