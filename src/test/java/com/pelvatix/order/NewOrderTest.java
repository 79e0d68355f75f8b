/*
 * Tests the new-orders tab through the helpers of OrderTabs, which open tab 0 with given order
 * JSON and return its ListView. Each test works one button on the first row and checks the request
 * it sends, the toast, or the screen it starts. The order() extras decide which buttons a row
 * shows. Actions that need confirming are finished with confirm() before their request is checked.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.pelvatix.base.data.net.response.OrderResponse;
import com.pelvatix.order.ui.fragment.NewOrderFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** New orders (tab 0 of the workbench): accept, food ready, finish self-pickup, call delivery. */
public class NewOrderTest extends OrderTabs {

    @Test public void acceptingANewOrderSendsItsKeyAndReloads() {
        // acceptOrderFlag "2" with orderTransformStatus "8" makes the row show the accept bar and
        // keep the delivery button hidden.
        ListView list = openTab(0, order("K1", "\"acceptOrderFlag\":\"2\",\"orderTransformStatus\":\"8\",\"userName\":\"Li\",\"paidAmount\":\"12.5\""));
        assertTrue(request(LIST).body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\","));
        // The new-orders tab uses the same list path as the other tabs, with these status filters.
        assertTrue(request(LIST).body.contains("\"orderAndDeliverStatus\":\"1\",\"orderSubType\":\"0\",\"payStatus\":\"3\",\"orderStatus\":\"4\",\"deliverStatus\":\"-1\""));
        View row = row(list, 0);
        assertEquals("Li", text(row, R.id.mReceiverName));
        assertEquals("¥12.50", text(row, R.id.mRealPayMoney));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mBottomAcceptLL).getVisibility());
        assertFalse(row.findViewById(R.id.mDelivery).isShown());
        // The list request count is taken before accepting, because a successful accept reloads
        // the list exactly once.
        long lists = count(LIST);
        click(row.findViewById(R.id.mAcceptBtn));
        assertEquals("{\"shopOrderKey\":\"K1\"}", request("/idc/order/v1/order/accept.do").body);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(lists + 1, count(LIST));
    }

    @Test public void foodReadyAndSelfPickupDoneAreConfirmedFirst() {
        // orderSubType "21" makes the delivery button read "自提完成" (pickup done), and
        // showEndMakeButton adds the food-ready button.
        ListView list = openTab(0, order("K2", "\"orderSubType\":\"21\",\"showEndMakeButton\":\"true\",\"orderSubmitTime\":\"20200101120000\""));
        View row = row(list, 0);
        assertEquals("自提完成", text(row, R.id.mDelivery));
        click(row.findViewById(R.id.mDelivery));
        confirm();
        // Finishing pickup sends changeStatus "5" with a fixed remark.
        assertEquals("{\"orderKey\":\"K2\",\"changeStatus\":\"5\",\"takeoutRemark\":\"手动设置完成自提\"}", request("/order/finishOrderDeliver.svc").body);
        // The row is looked up again after the first action rather than reusing the earlier view.
        click(row(list, 0).findViewById(R.id.mIsFinished));
        confirm();
        assertEquals("{\"saasOrderKey\":\"K2\"}", request("/idc/order/v1/order/food/endMakeStatus.do").body);
    }

    @Test public void deliveryOrderOpensTheCallDeliveryScreenWithTheOrder() {
        // With no extra fields the order is a delivery order, whose button reads "配送下单" and opens
        // the call-delivery screen without a confirm step.
        ListView list = openTab(0, order("K3", ""));
        assertEquals("配送下单", text(row(list, 0), R.id.mDelivery));
        click(row(list, 0).findViewById(R.id.mDelivery));
        Intent next = nextStarted();
        assertEquals("com.pelvatix.order.ui.activity.OrderDiliveryActivity", next.getComponent().getClassName());
        assertEquals("K3", ((OrderResponse.OrderLst) next.getSerializableExtra("info")).getOrderKey());
        // The whole order goes in the "info" extra, and "source" tells the screen it came from new
        // orders.
        assertEquals("newOrder", next.getStringExtra("source"));
    }

    @Test public void anIncompleteAddressSendsTheMerchantToEditTheOrder() {
        // addressPrivateLevel "3" makes the delivery button, after confirming, open the manual
        // order form instead of the call-delivery screen.
        ListView list = openTab(0, order("K4", "\"addressPrivateLevel\":\"3\""));
        click(row(list, 0).findViewById(R.id.mDelivery));
        confirm();
        assertEquals("com.pelvatix.order.ui.activity.ManualPublishOrderActivity", nextStarted().getComponent().getClassName());
    }

    @Test public void theNextPageContinuesFromTheLastIdAndIsAppended() {
        ListView list = openTabWith(0, "{\"data\":{\"hasMore\":true,\"lastID\":\"L9\",\"orderLst\":[" + order("K1", "") + "]}}");
        // The next page's response is queued before loading more, and lastID "L9" from the first
        // response has to carry into the next request.
        listNext(order("K2", ""));
        ((NewOrderFragment) page).onLoadMore(null);
        idle();
        assertTrue(request(LIST).body.contains("\"lastID\":\"L9\",\"pageNo\":2,"));
        // The adapter count includes header and footer views, so they are subtracted, leaving the
        // two appended orders.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("订单号:K2", text(row(list, 1), R.id.mShopOrderNo));
    }
}
