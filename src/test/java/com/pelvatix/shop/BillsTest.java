/*
 * Robolectric tests for the cashier bill list, bill detail, bill filter and trade detail screens.
 * A @Before stores group 5 and shop 88. Each test stubs the endpoints it needs, opens a route, and
 * checks the request bodies and the shown texts. Filter tests start the filter screen from the
 * captured intent with Screens.start and hand its result back to the list with Screens.answer.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.util.PreferenceStore;
import com.pelvatix.shop.ui.activity.BillListActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cashier bills and reprint. */
public class BillsTest extends AppTest {
    /**
     * The two %d values fill the order key suffix and the order number. foodAmount 0.5 is expected
     * as "0.50", reverseCheckoutCount 1 shows the reverse checkout mark, and the time part of
     * createTime is shown as 12:15:30.
     */
    private static final String BILL = "{\"saasOrderKey\":\"K%d\",\"saasOrderNo\":\"%d\",\"channelName\":\"POS\",\"orderStatus\":\"40\","
            + "\"createTime\":\"20240503121530\",\"foodAmount\":\"0.5\",\"reverseCheckoutCount\":\"1\",\"foodCancelNumber\":\"0\"}";

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void todaysSettledBillsAreListedAndABillIsReprinted() {
        server.respond("/sass/order/queryOrderList.svc", "{\"orderMasterList\":[" + String.format(BILL, 1, 1) + "],\"hasMore\":false}")
                .respond("/sass/order/queryOrderDetail.svc", "{\"orderDetail\":{\"saasOrderKey\":\"K1\",\"orderSubType\":\"21\",\"orderStatus\":\"40\","
                        + "\"foodAmount\":\"36\",\"createTime\":\"20240503121530\"},\"orderFoodList\":[{\"foodName\":\"Dumplings\",\"foodNumber\":2,\"foodRealAmount\":\"36\"}]}")
                .respond("/quickpay/yundian/shopPrinterList.svc", "{\"printerList\":[{\"printerID\":\"p7\"},{\"printerID\":\"\"}]}");
        BillListActivity bills = open("/hualalapay_shop/bill_list");
        // The expected date comes from the test machine's clock in yyyyMMdd form. The list must
        // ask for today as both its start and end date.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String list = request("/sass/order/queryOrderList.svc").body;
        assertTrue(list, list.contains("\"startReportDate\":\"" + day + "\",\"endReportDate\":\"" + day + "\"") && list.contains("\"orderStatusList\":[\"40\"]"));
        View bill = row(bills, R.id.mListView, 0);
        // The channel cell joins the order number and channel name with a hyphen, so bill 1 from
        // POS shows "1-POS".
        assertEquals("1-POS", text(bill, R.id.mChannelNameTv));
        assertEquals("12:15:30", text(bill, R.id.mOrderTimeTv));
        assertEquals("已结账", text(bill, R.id.mStatusTv));
        assertEquals("0.50", text(bill, R.id.mMoneyTv));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.mReverseCheckoutTv).getVisibility());
        click(bill.findViewById(R.id.mLL));
        android.app.Activity detail = started();
        // orderSubType "21" must show the expected type label. Amount 36 becomes "¥36.00", and
        // createTime is shown with slashes and colons.
        assertEquals("自提", text(detail, R.id.mType));
        assertEquals("¥36.00", text(detail, R.id.mOrderMoney));
        assertEquals("2024/05/03 12:15:30", text(detail, R.id.mCreateTime));
        // foodNumber 2 must be shown as "X2".
        assertEquals("X2", text(row(detail, R.id.mListView, 0), R.id.mFoodNum));
        click(detail.findViewById(R.id.mRightTv));
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printerIDList\":[\"p7\"],\"saasOrderKey\":\"K1\"}", request("/quickpay/yundian/printOrder.svc").body);
        assertEquals("再次打印请求成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void loadingMoreAddsTheNextPageBelowTheFirst() {
        // The first page says there is more, so a load-more is allowed.
        server.respond("/sass/order/queryOrderList.svc", "{\"orderMasterList\":[" + String.format(BILL, 1, 1) + "],\"hasMore\":true}");
        BillListActivity bills = open("/hualalapay_shop/bill_list");
        // The stub is replaced before loading more, so the second page returns bill 2.
        server.respond("/sass/order/queryOrderList.svc", "{\"orderMasterList\":[" + String.format(BILL, 2, 2) + "],\"hasMore\":false}");
        bills.onLoadMore(null);
        idle();
        // Loading more must ask for page 2 and append its row below bill 1.
        assertTrue(request("/sass/order/queryOrderList.svc").body.contains("\"pageNo\":2"));
        assertEquals(2, rows(bills, R.id.mListView).getCount());
        assertEquals("2-POS", text(row(bills, R.id.mListView, 1), R.id.mChannelNameTv));
    }

    @Test public void theRemarkRowShowsTheRemarkAndLeavesTheOrderKey() {
        server.respond("/sass/order/queryOrderList.svc", "{\"orderMasterList\":[" + String.format(BILL, 1, 1) + "],\"hasMore\":false}")
                .respond("/sass/order/queryOrderDetail.svc", "{\"orderDetail\":{\"saasOrderKey\":\"K1\",\"saasOrderRemark\":\"no onions\"}}");
        BillListActivity bills = open("/hualalapay_shop/bill_list");
        click(row(bills, R.id.mListView, 0).findViewById(R.id.mLL));
        android.app.Activity detail = started();
        assertEquals("K1", text(detail, R.id.mOrderKey));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mOrderRemarkRL).getVisibility());
        assertEquals("no onions", text(detail, R.id.mOrderRemark));
    }

    @Test public void theFilterScreenSendsBackABillNumberToQuery() {
        BillListActivity bills = open("/hualalapay_shop/bill_list");
        click(bills.findViewById(R.id.mMoreTv));
        Intent asked = nextStarted();
        // The filter is started from the intent the list sent, so the answer can be matched to
        // that request.
        Activity filter = Screens.start(asked);
        type(filter, R.id.OrderNoEdt, " 1001 ");
        click(filter.findViewById(R.id.mDetermineBn));
        Screens.answer(bills, asked, filter);
        // The typed " 1001 " must reach the query trimmed, placed after the status list.
        assertTrue(request("/sass/order/queryOrderList.svc").body.contains("\"orderStatusList\":[\"40\"],\"saasOrderNo\":\"1001\""));
    }

    @Test public void aStatusPickedAfterLoadingMoreAsksForTheFirstPage() {
        // Every response here has one bill and says there is more, so appending would leave two
        // rows.
        server.respond("/sass/order/queryOrderList.svc", "{\"orderMasterList\":[" + String.format(BILL, 1, 1) + "],\"hasMore\":true}");
        BillListActivity bills = open("/hualalapay_shop/bill_list");
        bills.onLoadMore(null);
        idle();
        click(bills.findViewById(R.id.mStatusSelectorTv));
        click(labelled("未结账"));
        String sent = request("/sass/order/queryOrderList.svc").body;
        // A status picked after loading more must restart at page 1. The single row checked next
        // shows the list was replaced, not appended.
        assertTrue(sent, sent.contains("\"pageNo\":1"));
        assertEquals(1, rows(bills, R.id.mListView).getCount());
    }

    @Test public void aPayWayPickedAfterResetIsTheOneAskedFor() {
        server.respond("/shopapi/subjectQuery.svc", "{\"records\":[{\"subjectCode\":\"S1\",\"subjectName\":\"Cash\",\"isActive\":\"1\"},"
                + "{\"subjectCode\":\"S2\",\"subjectName\":\"Card\",\"isActive\":\"1\"}]}");
        BillListActivity bills = open("/hualalapay_shop/bill_list");
        click(bills.findViewById(R.id.mMoreTv));
        Intent asked = nextStarted();
        Activity filter = Screens.start(asked);
        // The reset runs before any choice, so the test proves that choices made after a reset
        // still reach the query.
        click(filter.findViewById(R.id.mResetBn));
        click(filter.findViewById(R.id.mItemLl));
        click(labelled("确定"));
        // Each click goes to the parent of the labelled text, which holds the card's click
        // handler.
        click((View) labelled(cards(filter), "堂食").getParent());
        click((View) labelled(cards(filter), "已结账").getParent());
        // The chosen pay way "Cash" must be sent as its subject code "S1".
        click((View) labelled(cards(filter), "Cash").getParent());
        click(filter.findViewById(R.id.mDetermineBn));
        Screens.answer(bills, asked, filter);
        String sent = request("/sass/order/queryOrderList.svc").body;
        assertTrue(sent, sent.contains("\"paySubjectCode\":\"S1\""));
    }

    @Test public void aTerminalRefundBelowOneYuanShowsItsAmount() {
        // The same pay info is both the server's answer and the routed extra, and its only refund
        // is 0.5.
        String pay = "{\"payOrderKey\":\"P1\",\"orderKey\":\"O1\",\"refundInfo\":[{\"refundAmount\":\"0.5\"}]}";
        server.respond("/trans/queryTradeDetail.svc", "{\"payInfo\":" + pay + "}");
        Activity detail = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/hualalapay_shop/accout_detail").withString("refundInfo", "R1")
                .withSerializable("PayTerminal", new com.google.gson.Gson().fromJson(pay, com.pelvatix.shop.data.protocol.response.NewPayTerminal.PayInfo.class)));
        View refund = labelled(cards(detail), "退款金额（元）");
        assertNotNull(refund);
        // The refund row is found by its label, and its value is read from the label's parent. 0.5
        // must show as "0.50".
        assertEquals("0.50", text(refund.getParent(), R.id.mItemValueTv));
    }

    @Test public void aPaymentAnsweredWithItsRefundStillShowsThePaymentAmount() {
        // The answer has a refund beside the payment, yet the transaction amount must still show
        // orderTotal 12 as "12.00".
        server.respond("/trans/queryTradeDetail.svc", "{\"payInfo\":{\"orderTotal\":\"12\",\"payStatus\":\"SUCCESS\"},\"refundInfo\":{\"refundAmount\":\"2\"}}");
        Activity detail = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/hualalapay_shop/accout_detail").withSerializable("pay_order_info", new com.google.gson.Gson()
                .fromJson("{\"payOrderNo\":\"P1\",\"orderKey\":\"O1\",\"transType\":\"PAY\"}", com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList.class)));
        assertEquals("12.00", text(labelled(cards(detail), "交易金额（元）").getParent(), R.id.mItemValueTv));
    }

    @Test public void aPaymentInProgressShowsPaymentInProgress() {
        // The pay status "PAYING" must show the in-progress label.
        server.respond("/trans/queryTradeDetail.svc", "{\"payInfo\":{\"orderTotal\":\"12\",\"payStatus\":\"PAYING\"}}");
        Activity detail = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/hualalapay_shop/accout_detail").withSerializable("pay_order_info", new com.google.gson.Gson()
                .fromJson("{\"payOrderNo\":\"P1\",\"orderKey\":\"O1\",\"transType\":\"PAY\"}", com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList.class)));
        assertEquals("支付中", text(labelled(cards(detail), "支付状态").getParent(), R.id.mItemValueTv));
    }

    @Test public void aRefundWithAnEmptyRefundListStillShowsItsAmount() {
        // The refund list is empty, so the amount must come from payInfo.refundAmount, with 3
        // shown as "3.00".
        server.respond("/trans/queryTradeDetail.svc", "{\"payInfo\":{\"refundAmount\":\"3\",\"refundInfo\":[]}}");
        Activity detail = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/hualalapay_shop/accout_detail").withSerializable("pay_order_info", new com.google.gson.Gson()
                .fromJson("{\"payOrderNo\":\"P1\",\"orderKey\":\"O1\",\"transType\":\"REFUND\"}", com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList.class)));
        assertEquals("3.00", text(labelled(cards(detail), "退款金额（元）").getParent(), R.id.mItemValueTv));
    }

    /** The filter's cards, laid out on a screen tall enough to show them all. */
    private static View cards(Activity filter) {
        View cards = filter.findViewById(R.id.mMaterialListView);
        // EXACTLY specs force the width to 480 and the height to 4000 whatever the view's own
        // layout params say. layout then places the children so that label lookups and clicks
        // reach them.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 4000);
        return cards;
    }
}
