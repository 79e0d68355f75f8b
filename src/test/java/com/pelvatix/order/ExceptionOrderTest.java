/*
 * Robolectric tests for the fourth order tab. Each test opens the tab with one stubbed order and
 * checks the list request, the row's buttons, and the request and toast that follow a confirmed
 * finish. The test methods count list requests before and after an action. An increase of exactly
 * one shows that the list reloaded, and an unchanged count shows that it did not.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.pelvatix.base.data.net.response.OrderResponse;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Exception orders (tab 4): a failed delivery is called again or finished without delivery. */
public class ExceptionOrderTest extends OrderTabs {

    @Test public void aFailedDeliveryIsCalledAgainOrFinishedWithoutDelivery() {
        ListView list = openTab(4, order("K6", ""));
        // The list request must carry status "4" for this tab. The test matches a substring, so
        // the other fields in the body do not affect it.
        assertTrue(request(LIST).body.contains("\"orderAndDeliverStatus\":\"4\""));
        View row = row(list, 0);
        assertEquals("配送已取消", text(row, R.id.mGrabCancelTV));
        click(row.findViewById(R.id.mDeliveryBtn));
        // The delivery button must start the delivery screen and pass the row's order as the
        // serializable "info" extra, which is read back here to check its key.
        Intent next = nextStarted();
        assertEquals("com.pelvatix.order.ui.activity.OrderDiliveryActivity", next.getComponent().getClassName());
        assertEquals("K6", ((OrderResponse.OrderLst) next.getSerializableExtra("info")).getOrderKey());
        // Taking the count before ignoring delivery lets the later assertion prove that exactly
        // one reload follows a successful finish.
        long lists = count(LIST);
        click(row.findViewById(R.id.mIgnoreDelivery));
        confirm();
        // The comparison is exact, so the field order and the fixed remark both matter. The change
        // status sent for a finish without delivery is "5".
        assertEquals("{\"orderKey\":\"K6\",\"changeStatus\":\"5\",\"takeoutRemark\":\"手动设置完成自提\"}", request("/order/finishOrderDeliver.svc").body);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(lists + 1, count(LIST));
    }

    @Test public void aRefusedFinishShowsTheServersReasonAndKeepsTheList() {
        // The stub returns an error code and message instead of data. The toast is then compared
        // exactly against a bracketed figure followed by the server's message.
        server.respondRaw("/order/finishOrderDeliver.svc", "{\"code\":\"ORD_1\",\"message\":\"订单已完成\"}");
        ListView list = openTab(4, order("K6", ""));
        long lists = count(LIST);
        click(row(list, 0).findViewById(R.id.mIgnoreDelivery));
        confirm();
        assertEquals("[1]订单已完成", ShadowToast.getTextOfLatestToast());
        // An unchanged request count shows that a refused finish leaves the list without a reload.
        assertEquals(lists, count(LIST));
    }

    @Test public void aLongerRemarkAfterAReloadGrowsItsRow() {
        // The first remark is short, so its height serves as the one-line baseline.
        ListView list = openTab(4, order("K6", "\"orderRemark\":\"少辣\""));
        int oneLine = row(list, 0).findViewById(R.id.mRemarkTv).getHeight();
        // The next list response is set before the confirmed finish, so the reload after that
        // finish brings the same order back with a 420-character remark (7 characters repeated 60
        // times).
        listNext(order("K6", "\"orderRemark\":\"" + "不要香菜多放葱".repeat(60) + "\""));
        click(row(list, 0).findViewById(R.id.mIgnoreDelivery));
        confirm();
        int longer = row(list, 0).findViewById(R.id.mRemarkTv).getHeight();
        // The message carries both heights, so a failure shows how far the row fell short.
        assertTrue(longer + " after " + oneLine, longer > oneLine);
    }
}
