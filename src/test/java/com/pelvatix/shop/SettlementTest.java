/*
 * Robolectric tests for the settlement unit screen, binding shops to a unit, moving a shop to
 * another unit, withdrawing money and the withdrawal records. Each test answers the unit's server
 * calls with canned JSON before it opens the screen through its route. The tests then check the
 * exact request bodies and the texts shown. groupID 5 in the bodies comes from the preferences set
 * before each test. IDs such as settle_id travel as intent extras.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.provider.account.FsmSettleUnitInfo;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Settlement account, withdrawal and transfer records. */
public class SettlementTest extends AppTest {

    @Before public void group() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void aSettlementUnitShowsItsBankAndRatesAndUnboundShopsAreBoundToIt() {
        server.respond("/settle/querySettleInfoV2.svc", "{\"fsmSettleUnit\":{\"settleUnitName\":\"Main account\",\"shopCount\":\"0\","
                        + "\"receiverName\":\"Wang Fang\",\"bankAccount\":\"6222000011112222\",\"bankName\":\"ICBC\"}}")
                .respond("/settle/queryCurrentEffectCommission.svc", "{\"records\":[{\"payMethod\":\"50\",\"commissionRate\":\"0.0035\"},"
                        + "{\"payMethod\":\"60\",\"commissionRate\":\"0\"}]}")
                .respond("/shopapi/queryShopList.svc", "{\"shopInfoDetails\":[{\"brandID\":\"b1\",\"brandName\":\"Noodles\",\"shopID\":\"101\",\"shopName\":\"East\"},"
                        + "{\"brandID\":\"b1\",\"shopID\":\"102\",\"shopName\":\"West\"}]}");
        // The unit is passed in with ID s1, name Main and shop count "0".
        Activity unit = open(ARouter.getInstance().build("/hualalapay_shop/collection_account_manager")
                .withSerializable("bill_info", new FsmSettleUnitInfo("s1", "Main", "0", null)));
        // The unit query carries only the settleUnitID from the intent.
        assertEquals("{\"settleUnitID\":\"s1\"}", request("/settle/querySettleInfoV2.svc").body);
        assertEquals("s1", text(unit, R.id.mAccountIDTv));
        assertEquals("Main account", text(unit, R.id.mAccountName));
        assertEquals("Wang Fang", text(unit, R.id.openPerson));
        assertEquals("ICBC", text(unit, R.id.bankNameTV));
        // A unit with shopCount 0 shows a go-bind prompt instead of a shop name.
        assertEquals("去绑定", text(unit, R.id.mShopName));
        // Commission rates are shown as percentages, so payMethod 50 at 0.0035 becomes 0.35%. A
        // zero rate stays a plain 0.
        assertEquals("0.35%", text(unit, R.id.weixin));
        assertEquals("0", text(unit, R.id.zhifubao));
        click(unit.findViewById(R.id.BindShopRL));
        Activity bind = started();
        // The bind screen asks only for shops whose settleID is "0".
        assertTrue(request("/shopapi/queryShopList.svc").body.contains("\"settleID\":\"0\""));
        assertEquals("Noodles", text(row(bind, R.id.mListView, 0), R.id.mGroupNameTv));
        // Select-all on the first group picks both shops. They share brand b1 even though only the
        // first one names it.
        click(row(bind, R.id.mListView, 0).findViewById(R.id.mSelectAll));
        click(bind.findViewById(R.id.mRightTv));
        // settleName comes from the intent's unit (Main) and not from the server's settleUnitName,
        // and shopIDs joins the picked shops with commas.
        assertEquals("{\"groupID\":\"5\",\"settleID\":\"s1\",\"settleName\":\"Main\",\"shopIDs\":\"101,102\"}",
                request("/shopapi/updateSettleUnitByshopIDs.svc").body);
        assertTrue(bind.isFinishing());
    }

    @Test public void switchingTheShopToAnotherUnitListsTheUnitsOfAPagedAnswer() {
        server.respond("/settle/queryFsmSettleUnit.svc", "{\"records\":[{\"settleUnitID\":\"s1\",\"settleUnitName\":\"Main\"},"
                + "{\"settleUnitID\":\"s2\",\"settleUnitName\":\"Second\"}],\"page\":{\"pageTotal\":\"1\"}}");
        Activity units = open(ARouter.getInstance().build("/hualalapay_shop/switch_account")
                .withString("settle_id", "s1").withString("groupID", "5").withString("shopID", "88"));
        assertEquals(2, rows(units, R.id.mListView).getCount());
        // The row for s1, the settle_id passed in, shows mLookShopIv.
        assertEquals(android.view.View.VISIBLE, row(units, R.id.mListView, 0).findViewById(R.id.mLookShopIv).getVisibility());
        click(row(units, R.id.mListView, 1).findViewById(R.id.mShopItemRl));
        // Picking the second row moves shop 88 from the intent extras to unit s2.
        assertEquals("{\"groupID\":\"5\",\"settleID\":\"s2\",\"settleName\":\"Second\",\"shopIDs\":\"88\"}",
                request("/shopapi/updateSettleUnitByshopIDs.svc").body);
        assertTrue(units.isFinishing());
    }

    /** The withdrawal screen of unit 31, whose bank card, balance, fee and withdrawal the server answers. */
    private Activity withdrawal() {
        // The screen queries the card, balance and unit as it starts, and the fee and withdrawal
        // when the button is pressed, so every path is answered first.
        server.respond("/settle/querySettleBankListV2.svc", "{\"cardInfoList\":[{\"bankId\":\"b1\",\"accountType\":\"1\",\"accountNo\":\"6222000012345678\","
                        + "\"bankName\":\"ICBC\",\"isBankMasterCard\":\"1\"}]}")
                .respond("/settle/getWithdrawBalanceV2.svc", "{\"withdrawAmount\":\"120.5\"}")
                .respond("/settle/querySettleInfoV2.svc", "{\"fsmSettleUnit\":{\"settleUnitName\":\"Main\"}}")
                .respond("/settle/withDrawFeeV2.svc", "{\"fee\":\"0\"}")
                .respond("/settle/withdrawMoneyV2.svc", null);
        Activity withdraw = open(ARouter.getInstance().build("/hualalapay_shop/put_forward").withString("settle_id", "31"));
        return withdraw;
    }

    @Test public void aWithdrawalGoesToTheUnitsBankCardAndOpensItsResult() {
        Activity withdraw = withdrawal();
        assertEquals("{\"settleUnitID\":\"31\"}", request("/settle/querySettleBankListV2.svc").body);
        // Only the last four digits of the card's accountNo are shown.
        assertEquals("5678", text(withdraw, R.id.mBankInfo));
        type(withdraw, R.id.mPutForwardAmountEt, "50");
        click(withdraw.findViewById(R.id.mPutForwardBn));
        // The fee is asked for the typed amount before the withdrawal is sent.
        assertTrue(request("/settle/withDrawFeeV2.svc").body.contains("\"volume\":\"50\""));
        // The withdrawal sends the amount, the fee from the fee answer, transType 203, an empty
        // remark and the unit from settle_id.
        assertEquals("{\"volume\":\"50\",\"fee\":\"0\",\"transType\":203,\"remark\":\"\",\"settleUnitID\":\"31\"}",
                request("/settle/withdrawMoneyV2.svc").body);
        Intent result = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.TransferPayResultActivity", result.getComponent().getClassName());
        // The result screen is opened and the withdrawal screen finishes, so going back does not
        // return to it.
        assertTrue(withdraw.isFinishing());
    }

    @Test public void withdrawalRecordsShowTheMonthTotalAndAFailedWithdrawalInRed() {
        server.respond("/settle/getWithdrawTransferListV2.svc", "{\"settleDetailList\":[{\"transType\":201,\"transStatus\":8,\"accountMoney\":\"0.5\","
                + "\"payStatus\":\" 失败 \",\"transTypeName\":\"提现\",\"transCreateTime\":1715760000}],"
                + "\"transCountList\":[{\"transDate\":202405,\"outTransAmount\":\"150.5\",\"inTransAmount\":\"20\"}]}");
        Activity records = open(ARouter.getInstance().build("/hualalapay_shop/transfer_history_list")
                .withString("record_type", "1").withString("settle_id", "s1"));
        // record_type 1 selects the withdrawal records and their title.
        assertEquals("提现记录", text(records, R.id.mTitleTv));
        android.view.View withdrawal = row(records, R.id.mListView, 0);
        // The six-digit transDate is shown as a year and a month.
        assertEquals("2024年5月", text(withdrawal, R.id.mData));
        // The expected 130.50 is outTransAmount 150.5 minus inTransAmount 20, with two decimals.
        assertEquals("提现合计: 130.50元", text(withdrawal, R.id.mDateDetail));
        // A withdrawal's accountMoney of 0.5 is shown negated with two decimals as -0.50.
        assertEquals("-0.50", text(withdrawal, R.id.mTradingFlowMoneyTv));
        // The padded payStatus is shown trimmed.
        assertEquals("失败", text(withdrawal, R.id.mTradingFlowStatusTv));
        // The failed record (transStatus 8) has its amount drawn in the red text colour.
        assertEquals(0xFFF54646, ((android.widget.TextView) withdrawal.findViewById(R.id.mTradingFlowMoneyTv)).getCurrentTextColor());
        android.widget.ListView list = records.findViewById(R.id.mListView);
        list.performItemClick(withdrawal, 0, 0);
        Intent detail = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.TransferRecordDetaiActivity", detail.getComponent().getClassName());
        // The record type 1 is passed on to the detail screen.
        assertEquals("1", detail.getStringExtra("transfer_history_detail_info_type"));
    }

    @Test public void aWithdrawalAmountTypedOverTheSelectedOneReplacesIt() {
        Activity withdraw = withdrawal();
        type(withdraw, R.id.mPutForwardAmountEt, "50");
        // The whole "50" selected and "8" typed over it.
        ((android.widget.EditText) withdraw.findViewById(R.id.mPutForwardAmountEt)).getText().replace(0, 2, "8");
        assertEquals("8", text(withdraw, R.id.mPutForwardAmountEt));
        click(withdraw.findViewById(R.id.mPutForwardBn));
        // The request must carry the replacing amount 8 and not the earlier 50.
        assertTrue(request("/settle/withdrawMoneyV2.svc").body.startsWith("{\"volume\":\"8\","));
    }
}
