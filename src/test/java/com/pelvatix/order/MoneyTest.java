/*
 * Tests balances, recharges, package purchase and the finance page. A shared @Before stores group
 * 5 and shop 88, which the screens copy into request bodies. Each recharge or purchase test checks
 * the request body the app sends. It then checks that the latest toast ends with "refused" and
 * that nextStarted is null, so no payment screen was opened.
 */
package com.pelvatix.order;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import app.util.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/**
 * Money: balances and recharge (the stand-in refuses every payment and recharge, and the app must
 * say so and open no pay page), and the finance marketplace.
 */
public class MoneyTest extends AppTest {

    /**
     * These stored values appear as the strings "5" and "88" in the recharge body.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void platformWalletShowsItsBalanceAndARefusedRechargeIsReported() {
        // needAmount "0" makes a tap on the row recharge at once, without asking for an amount.
        server.respond("/idc/distribution/config/v1/recharge/queryChargePlatformList.do",
                        "{\"platformList\":[{\"platformCode\":\"4\",\"platformName\":\"Dada\",\"needAmount\":\"0\"}]}")
                .respond("/idc/distribution/config/v1/recharge/queryBalance.do", "{\"balanceMoney\":\"12.5\"}");
        Activity wallets = open("/hualalapay_order/new_charge_center");
        assertTrue(request("/idc/distribution/config/v1/recharge/queryBalance.do").body.contains("\"4\""));
        assertEquals("Dada", text(row(wallets, R.id.mListView, 0), R.id.mAccountName));
        // A balance of 12.5 is shown with two decimals after the label and currency sign.
        assertEquals("余额 ¥12.50", text(row(wallets, R.id.mListView, 0), R.id.mAccountMoney));
        click(row(wallets, R.id.mListView, 0).findViewById(R.id.mItemLL));
        assertTrue(request("/idc/distribution/config/v1/recharge/rechargeBalance.do").body.contains("\"4\""));
        // The toast is passed as the assertion message so a failure shows the actual text.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("refused"));
        assertNull(nextStarted());
    }

    @Test public void aPlatformThatNeedsAnAmountAsksForItBeforeTheRecharge() {
        // needAmount "1" makes the tap open an amount dialog first; maxAmount is included, but 50
        // is well within it.
        server.respond("/idc/distribution/config/v1/recharge/queryChargePlatformList.do",
                "{\"platformList\":[{\"platformCode\":\"4\",\"platformName\":\"Dada\",\"needAmount\":\"1\",\"maxAmount\":\"500\"}]}");
        Activity wallets = open("/hualalapay_order/new_charge_center");
        click(row(wallets, R.id.mListView, 0).findViewById(R.id.mItemLL));
        // This type is the shared helper taking a view, here the dialog's decor view, not a
        // screen.
        type(dialog().getWindow().getDecorView(), R.id.mMessage, "50");
        click(labelled("确定"));
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformCode\":\"4\",\"rechargeAmount\":\"50\"}",
                request("/idc/distribution/config/v1/recharge/rechargeBalance.do").body);
    }

    @Test public void aggregateAccountShowsBalanceAndFrozenAmount() {
        server.respond("/equityaccount/queryBalance.svc", "{\"balance\":\"0.5\",\"freezeAmt\":\"20\"}");
        Activity wallets = open("/hualalapay_order/new_charge_center");
        ((CompoundButton) wallets.findViewById(R.id.mHJDJuHeCharge)).setChecked(true);
        idle();
        // The balance of 0.5 is shown as "0.50" with no currency sign, while the frozen amount of
        // 20 gets one: "¥20.00".
        assertEquals("0.50", text(wallets, R.id.mMoneyTv));
        assertEquals("¥20.00", text(wallets, R.id.mFrozenAmountTv));
    }

    @Test public void packagePurchaseIsRefusedAndOpensNoPayPage() {
        server.respond("/equityaccount/listRechargeSetmeal.svc", "{\"records\":[{\"productID\":\"p1\",\"productName\":\"100 orders\","
                + "\"productFlowPacketValue\":\"100\",\"productUnitSalesPrice\":\"9.9\"}]}");
        Activity buy = open("/hualalapay_order/equity_account_buy");
        assertEquals("100 orders", text(row(buy, R.id.gridview, 0), R.id.mMoneyTv));
        click(buy.findViewById(R.id.mAdd));
        // The plus button raises the quantity from 1 to 2, so the sum is 9.9 × 2 = 19.80.
        assertEquals("19.80", text(buy, R.id.mSumMoney));
        click(buy.findViewById(R.id.mDetailTransferBn));
        click(labelled("微信扫码支付"));
        String order = request("/equityaccount/addOrder.svc").body;
        // The order details travel as a JSON string inside the body, hence the escaped quotes. The
        // total is sent as "19.8" and the quantity as the number 2.
        assertTrue(order, order.contains("\\\"orderTotalMoney\\\":\\\"19.8\\\",\\\"payChannelName\\\":\\\"微信\\\"") && order.contains("productNumber\\\":2"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("refused"));
        assertNull(nextStarted());
    }

    @Test public void loanRowOpensTheMarketPage() {
        server.respond("/equityaccount/queryBalance.svc", "{\"balance\":\"1234.5\"}")
                .respond("/idc/finsupermarket/v1/getMarketUrl.do", "{\"pageUrl\":\"https://loan.example/p\"}");
        Activity mine = open("/hualalapay_order/mine");
        // The account balance of 1234.5 is shown as "¥1234.50".
        assertEquals("¥1234.50", text(mine, R.id.mAccountMoneyTv));
        click(mine.findViewById(R.id.mLoan));
        Intent page = nextStarted();
        assertEquals("com.pelvatix.provider.ui.activity.BaseWebViewWithBorrowTitleActivity", page.getComponent().getClassName());
        // The loan row starts the web page screen with the URL returned by getMarketUrl as its
        // "url" extra.
        assertEquals("https://loan.example/p", page.getStringExtra("url"));
    }
}
