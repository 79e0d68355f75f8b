/*
 * Opens the screen for calling a rider for one order, then checks how it shows platforms and
 * prices and what it submits. openDelivery signs in and stubs shop params, the rider remarks, the
 * usable platforms and a price quote. It builds an order with key K1 and weight 2 from JSON and
 * routes to the screen with one extra string. That extra decides whether submitting creates a
 * delivery or appends to one. Each test picks a card from the grid adapter, submits, and inspects
 * the create or append body.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.GridView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvatix.base.data.net.response.OrderResponse;
import com.pelvatix.order.ui.activity.OrderDiliveryActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Call a rider for one order (/hualalapay_order/dilivery): platforms with prices, the remark, the weight, submitting. */
public class DeliveryTest extends OrderTabs {
    /**
     * Path of the create request. Tests also count requests on it to prove that nothing was
     * created.
     */
    static final String CREATE = "/order/createOrderDeliver.svc";

    /**
     * The single extra is the only input that changes between tests. "source"="newOrder" leads to
     * a create request, and "orderStatus"="2" leads to an append request.
     */
    private OrderDiliveryActivity openDelivery(String extra, String value) {
        signIn();
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"distributionPlatformOpenFlag\":\"CLOSE\",\"riderRemarkDefault\":\"r1\"}}")
                .respond("/order/rider/remark/queryList.svc", "{\"shopParams\":[{\"itemID\":\"r0\",\"localValue\":\"快\"},{\"itemID\":\"r1\",\"localValue\":\"轻拿轻放\"}]}")
                .respond("/dc/queryUsableShopPlatforms.svc", "{\"shopPlatformInfos\":["
                        + "{\"platformCode\":\"5\",\"platformName\":\"闪送\",\"type\":\"2\",\"ruleEnableState\":\"1\"},"
                        + "{\"platformCode\":\"7\",\"platformName\":\"达达\",\"type\":\"2\",\"ruleEnableState\":\"0\"},"
                        + "{\"platformCode\":\"9\",\"platformName\":\"顺丰\",\"type\":\"1\",\"ruleEnableState\":\"1\"}]}")
                .respond("/order/queryPreOrderPriceV1.svc", "{\"platformPriceList\":[{\"platformCode\":\"5\",\"price\":\"8.5\"},"
                        + "{\"platformCode\":\"9\",\"price\":\"12\"},{\"platformCode\":\"11\",\"price\":\"10\"}]}");
        // cargoWeight "2" is sent as is in the first price quote request.
        OrderResponse.OrderLst order = new Gson().fromJson(order("K1", "\"advanceorderflag\":\"0\",\"cargoWeight\":\"2\""), OrderResponse.OrderLst.class);
        Postcard route = ARouter.getInstance().build("/hualalapay_order/dilivery").withSerializable("info", order).withString(extra, value);
        return open(route);
    }

    /**
     * getView with a null convert view builds a fresh card on each call. The tests rely on the
     * adapter wiring the click handler into every view it returns.
     */
    private static View card(OrderDiliveryActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.mGridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test public void aChosenPlatformIsCalledWithItsQuotedPriceAndTheShopsRemark() {
        OrderDiliveryActivity screen = openDelivery("source", "newOrder");
        assertTrue(request("/order/queryPreOrderPriceV1.svc").body.contains("\"orderKey\":\"K1\",\"cargoWeight\":\"2\""));
        assertEquals("轻拿轻放", text(screen.getWindow().getDecorView(), R.id.mAddRemark));
        assertEquals("闪送", text(card(screen, 0), R.id.mNameTv));
        assertEquals("¥8.5", text(card(screen, 0), R.id.mPriceTV));
        // The second card is a fallback offer, not a named platform. Its price ¥10.0~12.0 spans
        // the quotes for code 11 (10) and code 9 (12).
        assertEquals("兜底送", text(card(screen, 1), R.id.mNameTv));
        assertEquals("¥10.0~12.0", text(card(screen, 1), R.id.mPriceTV));
        click(card(screen, 0).findViewById(R.id.mLL));
        click(screen.findViewById(R.id.mDelivery));
        String sent = request(CREATE).body;
        // The body starts with the shop fields, then the order key and the chosen code 5. tips is
        // "0" because no tip was added.
        assertTrue(sent, sent.startsWith("{" + SHOP + ",\"orderKey\":\"K1\",\"shipPlatformCode\":\"5\",\"tips\":\"0\""));
        // The remark is the text of r1, the shop's default remark. The chosen platform goes into
        // platformList as a number.
        assertTrue(sent, sent.contains("\"riderRemark\":\"轻拿轻放\",\"platformList\":[5],"));
        // The whole quote list is echoed back, including code 11, which has no card of its own.
        assertTrue(sent, sent.endsWith("\"cargoWeight\":\"2\",\"platformPrePrices\":[{\"platformCode\":\"5\",\"price\":\"8.5\"},"
                + "{\"platformCode\":\"9\",\"price\":\"12\"},{\"platformCode\":\"11\",\"price\":\"10\"}]}"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test public void nothingIsSentBeforeAPlatformIsChosen() {
        OrderDiliveryActivity screen = openDelivery("source", "newOrder");
        click(screen.findViewById(R.id.mDelivery));
        assertEquals("请选择配送平台", ShadowToast.getTextOfLatestToast());
        // A missing choice stops the submit at a toast, and no create request is made.
        assertEquals(0, count(CREATE));
    }

    @Test public void anOrderAlreadyCalledGetsThePlatformAdded() {
        OrderDiliveryActivity screen = openDelivery("orderStatus", "2");
        click(card(screen, 1).findViewById(R.id.mLL));
        click(screen.findViewById(R.id.mDelivery));
        assertTrue(request("/order/appendOrderDeliver.svc").body.contains("\"orderKey\":\"K1\""));
        // Choosing the fallback card puts 0 into platformList. No create request is made for an
        // order that has already been called.
        assertTrue(request("/order/appendOrderDeliver.svc").body.contains("\"platformList\":[0]"));
        assertEquals(0, count(CREATE));
    }

    @Test public void aTipAndAHeavierWeightGoWithTheCallAndTheWeightIsRequoted() {
        OrderDiliveryActivity screen = openDelivery("source", "newOrder");
        click(screen.findViewById(R.id.mAddTipRL));
        click(dialog().findViewById(R.id.mTenTips));
        click(dialog().findViewById(R.id.mOK));
        click(screen.findViewById(R.id.mAddWeightRL));
        click(dialog().findViewById(R.id.mFiveTips));
        click(dialog().findViewById(R.id.mOK));
        assertEquals("5kg", text(screen.getWindow().getDecorView(), R.id.mAddWeight));
        // Picking 5 kg asks for a fresh quote with the new weight. request() returns the latest
        // one here, because the first quote carried weight 2.
        assertTrue(request("/order/queryPreOrderPriceV1.svc").body.contains("\"cargoWeight\":\"5\""));
        click(card(screen, 0).findViewById(R.id.mLL));
        click(screen.findViewById(R.id.mDelivery));
        // The 10 chosen in the tip dialog and the new weight both go with the create request.
        assertTrue(request(CREATE).body.contains("\"tips\":\"10\""));
        assertTrue(request(CREATE).body.contains("\"cargoWeight\":\"5\""));
    }
}
