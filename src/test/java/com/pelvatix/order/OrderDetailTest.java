/*
 * Robolectric tests for the order detail screen. openDetail stubs the detail endpoint with order
 * K1 plus the given fields, then routes to the screen with a listed copy of the order and source
 * 9. Each test checks the detail request, the views filled from the response, and the request,
 * toast, dialog or dialled number that a button produces. The last test drives the activity
 * lifecycle itself, counting "Timer-" threads before opening the screen and after destroying it.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvatix.base.data.net.response.OrderResponse;
import com.pelvatix.order.ui.activity.OrderDetailActivity;
import com.pelvatix.order.ui.widget.ReceiveOrderDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order detail (/hualalapay_order/order_detail): the order, accepting, cancelling, calling the rider, transferring. */
public class OrderDetailTest extends OrderTabs {
    /**
     * The stubs and the request assertions share this path, so both always refer to the same
     * endpoint.
     */
    static final String DETAIL = "/idc/order/v1/order/detail.do";

    private OrderDetailActivity openDetail(String fields) {
        signIn();
        server.respond(DETAIL, "{\"data\":" + order("K1", fields) + "}");
        // In these tests, only the routed order is given platform code "5", and the cancel test
        // expects that code in its request body.
        OrderResponse.OrderLst listed = new Gson().fromJson(order("K1", "\"shipPlatformCode\":\"5\""), OrderResponse.OrderLst.class);
        return open(ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", listed).withInt("source", 9));
    }

    @Test public void theDetailShowsTheOrderAndAcceptsIt() {
        OrderDetailActivity detail = openDetail("\"userName\":\"Li\",\"userMobile\":\"13700000000\",\"takeoutAddress\":\"1 Road\","
                + "\"paidAmount\":\"20\",\"sumOrderTotalAmount\":\"25\",\"deliverFee\":\"3\",\"acceptOrderFlag\":\"2\",\"orderTransformStatus\":\"8\"");
        // The detail request must carry the shop fields, the order key from the routed order, and
        // history flag "1".
        assertEquals("{" + SHOP + ",\"shopOrderKey\":\"K1\",\"historyFlag\":\"1\"}", request(DETAIL).body);
        assertEquals("Li", text(detail.getWindow().getDecorView(), R.id.mUserNameTv));
        assertEquals("1 Road", text(detail.getWindow().getDecorView(), R.id.mAddressTv));
        // The amount line is built from sumOrderTotalAmount 25, paidAmount 20 and deliverFee 3, in
        // that order.
        assertEquals("原价:¥25  实付:¥20  配送费:¥3", text(detail.getWindow().getDecorView(), R.id.mAmountTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mCallDeliveryBtn).getVisibility());
        // The count is taken before accepting, so the test can prove that an accept reloads the
        // detail exactly once and also shows the receive dialog.
        long details = count(DETAIL);
        click(detail.findViewById(R.id.mAcceptBtn));
        assertEquals("{\"shopOrderKey\":\"K1\"}", request("/idc/order/v1/order/accept.do").body);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ReceiveOrderDialog));
        assertEquals(details + 1, count(DETAIL));
        // Tapping the phone must start a dial intent (not a call) with a tel: URI built from
        // userMobile.
        click(detail.findViewById(R.id.mUserPhoneTv));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getDataString());
    }

    @Test public void aCalledDeliveryIsCancelledFromTheDetail() {
        // With deliverStatus "1" the cancel button shows and the call button hides. The cancel
        // body must carry appendNo "2" and the platform code.
        OrderDetailActivity detail = openDetail("\"deliverStatus\":\"1\",\"appendNo\":\"2\"");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mCancelDeliveryBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mCallDeliveryBtn).getVisibility());
        click(detail.findViewById(R.id.mCancelDeliveryBtn));
        assertEquals("{" + SHOP + ",\"orderKey\":\"K1\",\"appendNo\":\"2\",\"shipPlatformCode\":\"5\",\"cancelReason\":\"取消配送\"}", request(CANCEL).body);
        assertEquals("取消配送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void theRiderIsCalledThroughAPrivacyNumberWhenThePlatformHidesIt() {
        // The rider endpoint returns a number with an extension after an underscore. The dialled
        // URI must join the two with a comma, which appears URL-encoded as %2C.
        server.respond("/idc/distribution/manage/v1/mobile/rider.do", "{\"mobile\":\"13800001111_123\"}");
        // The first rider has the query switch open and a source key, so calling it asks the
        // server. The second rider has neither, so its call is expected to use the number from the
        // last colon-separated part of takeoutDeliveryRemark.
        OrderDetailActivity detail = openDetail("\"takeoutDeliveryRemark\":\"x:Wang:13900000000\",\"orderAttachDeliverList\":["
                + "{\"deliverName\":\"闪送\",\"queryMobileSwitch\":\"OPEN\",\"deliverSourceOrderKey\":\"D1\"},{\"deliverName\":\"达达\"}]");
        ListView riders = detail.findViewById(R.id.mRiderLv);
        // populateItems lays out the list's children so that getChildAt can return rows in a test
        // without a real screen.
        shadowOf(riders).populateItems();
        click(riders.getChildAt(0).findViewById(R.id.mRiderCallIv));
        assertEquals("{\"shopOrderKey\":\"K1\",\"deliverSourceOrderKey\":\"D1\"}", request("/idc/distribution/manage/v1/mobile/rider.do").body);
        assertEquals("tel:13800001111%2C123", nextStarted().getDataString());
        click(riders.getChildAt(1).findViewById(R.id.mRiderCallIv));
        assertEquals("tel:13900000000", nextStarted().getDataString());
    }

    @Test public void theOrderIsTransferredToTheChosenShop() {
        // There are two shops. Choosing row index 1 selects the second shop, whose transferShopID
        // 32 and groupID 6 must then appear in the transfer request.
        server.respond("/idc/auth/app/v1/getTransferShop.do", "{\"shopDOList\":[{\"id\":\"1\",\"shopName\":\"North\",\"transferShopID\":\"31\",\"groupID\":\"6\"},"
                + "{\"id\":\"2\",\"shopName\":\"South\",\"transferShopID\":\"32\",\"groupID\":\"6\"}]}");
        OrderDetailActivity detail = openDetail("\"supportTransterFlag\":\"true\"");
        click(detail.findViewById(R.id.mTransferBtn));
        Dialog shops = dialog();
        ListView rows = shops.findViewById(R.id.mMaxListView);
        shadowOf(rows).populateItems();
        click(rows.getChildAt(1).findViewById(R.id.mRL));
        click(shops.findViewById(R.id.mOkTV));
        Dialog sure = dialog();
        // The confirm dialog must name the chosen shop before the transfer is sent.
        assertTrue(text(sure.getWindow().getDecorView(), R.id.mContentTv).contains("South"));
        click(sure.findViewById(R.id.mConfirm));
        assertEquals("{\"shopOrderKey\":\"K1\",\"transferShopID\":\"32\",\"transferGroupID\":\"6\"}", request("/idc/order/v1/order/transferOrder.do").body);
        assertEquals("转单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void theTicketIsPrintedOnTheShopsPrinter() {
        // The response reports one print, and the screen must answer it with the expected success
        // toast.
        server.respond("/order/print/orderDetailPrinting.svc", "{\"printCount\":1}");
        OrderDetailActivity detail = openDetail("");
        click(detail.findViewById(R.id.mPrintBtn));
        assertEquals("{\"orderKey\":\"K1\"}", request("/order/print/orderDetailPrinting.svc").body);
        assertEquals("打印请求成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void aCancelledOrderShowsWhy() {
        // A status of "9" makes the screen request the cancel history with the history shop
        // fields. The localValue of the returned entry must then appear in the reason text.
        server.respond("/order/cancalOrderHistory.svc", "{\"localCacheList\":[{\"localField\":\"20240101120000\",\"localValue\":\"顾客取消--超时\"}]}");
        OrderDetailActivity detail = openDetail("\"orderTransformStatus\":\"9\"");
        assertEquals("{" + HISTORY_SHOP + ",\"saasOrderKey\":\"K1\"}", request("/order/cancalOrderHistory.svc").body);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.mCancelReasonTv).contains("顾客取消--超时"));
    }

    @Test public void closingTheDetailStopsFollowingTheRider() throws InterruptedException {
        // The count is taken before anything starts, so only threads created by this screen change
        // it.
        long timers = timerThreads();
        signIn();
        // deliverStatus "2" is the state in which the screen is expected to start polling delivery
        // info on a timer.
        server.respond(DETAIL, "{\"data\":" + order("K1", "\"deliverStatus\":\"2\"") + "}");
        OrderResponse.OrderLst listed = new Gson().fromJson(order("K1", ""), OrderResponse.OrderLst.class);
        // Here the route is only navigated, not opened. The started intent is then built into an
        // ActivityController, so the test can drive pause, stop and destroy.
        ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", listed).navigation();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted()).setup();
        // The test waits up to 5 seconds (50 times 100 ms) for the first poll, because the timer
        // runs off the main looper.
        for (int wait = 0; wait < 50 && count("/dc/queryOrderDeliveryInfo.svc") == 0; wait++) Thread.sleep(100);
        assertTrue(count("/dc/queryOrderDeliveryInfo.svc") > 0);
        assertEquals(timers + 1, timerThreads());
        // Destroying the screen must end its timer thread. The loop below allows it up to 5
        // seconds to exit.
        detail.pause().stop().destroy();
        for (int wait = 0; wait < 50 && timerThreads() > timers; wait++) Thread.sleep(100);
        assertEquals(timers, timerThreads());
    }

    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this count tracks
        // the timers that are alive.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }
}
