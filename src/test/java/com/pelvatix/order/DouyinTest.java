/*
 * Covers the group-buy screens: voucher records, verifying a coupon code, binding the third-party
 * shop, and the help page. Each test opens one route against stubbed replies. It checks the exact
 * request bodies, how rows are formatted and which toast appears. The verify test also seeds the
 * group and shop IDs, which the authorised-shop query sends.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.order.ui.activity.DouYinAuthoActivity;
import com.pelvatix.order.ui.activity.DouYinQuanKeXiaoActivity;
import com.pelvatix.order.ui.activity.DouYinShouQuanActivity;
import com.pelvatix.order.ui.activity.KeXiaoRecordActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;
import testsupport.Ui;

/** Douyin group-buy: authorisation help, binding the Douyin shop, verifying a coupon code and the verification records. */
public class DouyinTest extends AppTest {
    /**
     * Path of the voucher records query. The search and load-more tests check it again, and
     * request() reads its latest body each time.
     */
    static final String RECORDS = "/idc/douyin/v1/queryVoucher.do";

    /**
     * Reads a TextView inside a row by id. It is used on rows taken straight from a ListView or an
     * adapter.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test public void todaysVerifiedCouponsAreListedSearchedAndOpenTheirOrder() {
        server.respond(RECORDS, "{\"records\":[{\"couponName\":\"双人套餐\",\"couponCodes\":\"C1\",\"couponNumber\":\"2\",\"couponAmount\":\"88\","
                + "\"createTime\":\"20240115123045\",\"shopOrderKey\":\"v1\"}],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"50\",\"totalSize\":\"51\"}}")
                .respond("/idc/order/v1/order/detail.do", "{\"data\":{\"orderKey\":\"v1\",\"deliverStatus\":\"0\",\"orderTransformStatus\":\"1\"}}");
        KeXiaoRecordActivity records = open("/hualalapay_order/he_xiao_record");
        // Today's date, formatted the same way as the screen. The default query covers the whole
        // day, from 000000 to 235959, on page 1 with size 50 and an empty code.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals("{\"pageNo\":1,\"pageSize\":50,\"voucherCode\":\"\",\"startTime\":\"" + today + "000000\",\"endTime\":\"" + today + "235959\"}",
                request(RECORDS).body);
        ListView list = records.findViewById(R.id.mSearchListView);
        // Forces the ListView to create its rows. The first data row comes after any header views.
        shadowOf(list).populateItems();
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("券号:C1", text(row, R.id.mNo));
        // The amount "88" is shown with two decimals and the count as "x2张".
        assertEquals("¥88.00", text(row, R.id.mMoney));
        assertEquals("x2张", text(row, R.id.mNum));
        // The createTime is in yyyyMMddHHmmss form and is shown with dots and colons:
        // 20240115123045 becomes 2024.01.15 12:30:45.
        assertEquals("核销时间:2024.01.15 12:30:45", text(row, R.id.mTime));
        // Tapping a row loads the order detail by its shopOrderKey, then starts the detail screen
        // with source 9.
        click(row.findViewById(R.id.mItemLL));
        assertTrue(request("/idc/order/v1/order/detail.do").body.contains("\"shopOrderKey\":\"v1\""));
        Intent detail = nextStarted();
        assertEquals(9, detail.getIntExtra("source", 0));
        ((EditText) records.findViewById(R.id.mSearchMangermentEv)).setText("C1");
        // Typing a code starts a new search from page 1 with that code as voucherCode.
        idle();
        assertTrue(request(RECORDS).body.startsWith("{\"pageNo\":1,\"pageSize\":50,\"voucherCode\":\"C1\""));
        // The stub reports 51 items against a page size of 50. Loading more asks for page 2 and
        // keeps the search code.
        records.onLoadMore(null);
        idle();
        assertTrue(request(RECORDS).body.startsWith("{\"pageNo\":2,\"pageSize\":50,\"voucherCode\":\"C1\""));
    }

    @Test public void twoVouchersOfACodeArePreparedInTheAuthorisedShopAndVerified() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "7");
        server.respond("/order/transformer/authorizedShopList.svc", "{\"authorizedShops\":[{\"platformShopID\":\"D1\"}]}")
                .respond("/idc/douyin/v1/prepare.do", "{\"preConsumeNo\":\"P1\",\"records\":[{\"voucherCode\":\"V1\",\"voucherName\":\"双人套餐\",\"maxCount\":\"1\","
                        + "\"voucherBuyPrice\":\"88\"},{\"voucherCode\":\"V2\",\"voucherName\":\"单人餐\",\"maxCount\":\"2\",\"voucherBuyPrice\":\"30\"}]}")
                .respond("/idc/douyin/v1/createOrderAndCoupon.do", "true");
        DouYinQuanKeXiaoActivity screen = open("/hualalapay_order/dou_yin_he_xiao");
        // The authorised-shop query sends the stored group and shop IDs with the platform code.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"7\",\"platformCode\":\"DOUYIN\"}", request("/order/transformer/authorizedShopList.svc").body);
        Ui.type(screen, R.id.mVoucherCodeEt, "C1");
        click(screen.findViewById(R.id.mQueryBtn));
        // The first authorised platformShopID, D1, becomes thirdShopID in the prepare request next
        // to the typed code.
        assertEquals("{\"voucherCode\":\"C1\",\"thirdShopID\":\"D1\"}", request("/idc/douyin/v1/prepare.do").body);
        View second = Ui.row(screen, R.id.mVoucherListView, 1);
        // The price line joins the buy price and maxCount: 30 and 2 give "¥30 x2张".
        assertEquals("¥30 x2张", text(second, R.id.mVoucherPrice));
        click(Ui.row(screen, R.id.mVoucherListView, 0).findViewById(R.id.mVoucherCheck));
        click(second.findViewById(R.id.mVoucherCheck));
        click(screen.findViewById(R.id.mHeXiaoBtn));
        // Each checked voucher is sent with payQuantity equal to its maxCount, in list order,
        // together with the preConsumeNo that prepare returned.
        assertTrue(request("/idc/douyin/v1/createOrderAndCoupon.do").body.endsWith("\"preConsumeNo\":\"P1\",\"consumeVoucherReqList\":["
                + "{\"voucherCode\":\"V1\",\"payQuantity\":\"1\"},{\"voucherCode\":\"V2\",\"payQuantity\":\"2\"}]}"));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test public void aDouyinShopIsBoundWithBothIdsAndTheScreenCloses() {
        DouYinAuthoActivity screen = open("/hualalapay_order/douyin_auto");
        click(screen.findViewById(R.id.mBindShop));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.mSaveBn));
        // Saving with empty fields only shows a toast, and no request is recorded at all.
        assertEquals("抖音账户ID不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        click(screen.findViewById(R.id.mBindShop));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mAccountID)).setText("A1");
        ((EditText) dialog.findViewById(R.id.mShopID)).setText("S1");
        click(dialog.findViewById(R.id.mSaveBn));
        // Both typed IDs are posted. On success a toast appears and the screen closes.
        assertEquals("{\"thirdMerchantID\":\"A1\",\"thirdShopID\":\"S1\"}", request("/idc/douyin/v1/bindingThirdShopID.do").body);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test public void theHelpOpenedFromTheReminderCanSilenceIt() {
        DouYinShouQuanActivity help = open(ARouter.getInstance().build("/hualalapay_order/dou_yin_quan").withString("source", "dialog"));
        // The "no hint" button appears only when the source is "dialog". Tapping it stores a flag
        // string under show_dou_yin_auto and closes the page.
        click(help.findViewById(R.id.mNoHint));
        assertEquals("noSHow", PreferenceStore.INSTANCE.getString("show_dou_yin_auto"));
        assertTrue(help.isFinishing());
        DouYinShouQuanActivity plain = open("/hualalapay_order/dou_yin_quan");
        // Opened without that source, the same page hides the button.
        assertEquals(View.GONE, plain.findViewById(R.id.mNoHint).getVisibility());
    }
}
