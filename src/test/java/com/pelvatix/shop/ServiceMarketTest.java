/*
 * Robolectric tests for the service market, the service order list and its search, the store
 * picker, paying for someone, the order detail and the licence screens. Each screen is opened
 * through its route. Each test registers canned JSON for the server paths it needs before it opens
 * a screen, because the screens query while they start. The tests then check both the request
 * bodies that were sent and what the screens show. Paths with no registered answer produce the
 * refusal toast the tests expect.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.shop.data.protocol.request.NewUnifyOrderReq;
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq;
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse;
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse;
import com.pelvatix.shop.ui.fragment.AuthServerFragment;
import com.pelvatix.shop.ui.fragment.ShopServerOrderFragment;
import java.lang.reflect.Method;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Service market, paid services and licences: products, service orders, paying for someone, licences. */
public class ServiceMarketTest extends AppTest {

    /**
     * One unpaid order as the order query returns it. Paying is allowed, it has one product line,
     * and its one pay channel has an empty payUrl, so every pay or copy action on it must fail for
     * lack of a link. Tests that need no pay channel replace that whole array with an empty one.
     */
    static final String ORDER = "{\"transOrderTotalMoney\":\"99.00\",\"contractCode\":\"HT-1\",\"createTime\":\"20240102030405\",\"supportPay\":true,"
            + "\"orderStatusText\":\"待支付\",\"orderProductDetails\":[{\"productName\":\"Cloud POS\",\"productNumber\":\"1\",\"productUnit\":\"年\","
            + "\"productUnitSalesPrice\":\"99.00\"}],\"orderPayDetailList\":[{\"payChannelName\":\"微信\",\"payUrl\":\"\"}],\"orderAuthDetailList\":[]}";

    /**
     * Runs before every test. The group 5 stored here is the groupID that the expected request
     * bodies carry.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void productPickedOnTheMarketPageOpensItsDetailWithItsPrice() throws Exception {
        Activity market = open("/hualalapay_shop/service_market");
        // The market page registers this JavaScript interface. The test calls its method by
        // reflection, as the page's script would, with a product's JSON.
        Object bridge = shadowOf((WebView) market.findViewById(R.id.mWebView)).getJavascriptInterface("goToServiceProductDetailInfo");
        Method pick = bridge.getClass().getDeclaredMethod("goToServiceProductDetailInfo", String.class);
        pick.setAccessible(true);
        pick.invoke(bridge, "{\"productUnitSalesPrice\":\"99\",\"productUnit\":\"年\",\"productInfoUrl\":\"https://shop.example/p/1\"}");
        Activity detail = started();
        // The price is built as the currency sign, then productUnitSalesPrice, a slash and
        // productUnit, so 99 and the unit give the text asserted here. productInfoUrl is loaded
        // into the detail's web view.
        assertEquals("¥99/年", text(detail, R.id.mPrice));
        assertEquals("https://shop.example/p/1", shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test public void aProductPickedWithNoValueOpensAnEmptyDetail() throws Exception {
        Activity market = open("/hualalapay_shop/service_market");
        Object bridge = shadowOf((WebView) market.findViewById(R.id.mWebView)).getJavascriptInterface("goToServiceProductDetailInfo");
        Method pick = bridge.getClass().getDeclaredMethod("goToServiceProductDetailInfo", String.class);
        pick.setAccessible(true);
        // A null argument still opens the detail, which then loads no URL at all.
        pick.invoke(bridge, (Object) null);
        Activity detail = started();
        assertNull(shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /**
     * queryHead answers with one tab for order status 1 and pay status 0, and the list's first
     * order query is built from that tab.
     */
    @Test public void unpaidServiceOrderIsListedAndItsDetailRefusesToPayWithoutALink() {
        server.respond("/openapi/order/queryHead.svc", "{\"records\":[{\"title\":\"待支付\",\"orderStatus\":\"1\",\"transOrderPayStatus\":\"0\"}]}")
                .respond("/openapi/order/queryOrder.svc", "{\"records\":[" + ORDER + "],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"1\"}}");
        FragmentActivity orders = open("/hualalapay_shop/shop_server_order");
        // The first page is page 1 of size 10, and groupID comes from the preferences set before
        // the test.
        assertEquals("{\"groupID\":\"5\",\"transOrderPayStatus\":\"0\",\"orderStatus\":\"1\",\"pageNo\":\"1\",\"pageSize\":\"10\"}",
                request("/openapi/order/queryOrder.svc").body);
        View order = row(page(orders, ShopServerOrderFragment.class), R.id.mSearchListView, 0);
        // The status text is the first pay channel's name followed by a payment-not-completed
        // suffix.
        assertEquals("微信支付未完成", text(order, R.id.mStatus));
        assertEquals("¥99.00", text(order, R.id.mSumMoney));
        // Copying with an empty payUrl only shows the empty-link toast.
        click(order.findViewById(R.id.mCopyOrderTv));
        assertEquals("付款链接为空，复制失败", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.mPay));
        Activity detail = started();
        // The 14-digit createTime is split into a date joined with slashes and a time joined with
        // colons.
        assertEquals("2024/01/02 03:04:05", text(detail, R.id.mOrderTime));
        // The bottom pay bar is shown because the order has supportPay set to true.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mBottomRL).getVisibility());
        click(detail.findViewById(R.id.mDirectPay));
        assertEquals("付款链接为空，支付失败", ShadowToast.getTextOfLatestToast());
        // A null result proves that the failed pay attempt opened no other screen.
        assertNull(nextStarted());
    }

    @Test public void aSearchedOrderWithoutPayDetailsIsListedAndItsDetailRefusesToPayWithoutALink() {
        server.respond("/openapi/order/queryOrder.svc", "{\"records\":[" + ORDER.replace("[{\"payChannelName\":\"微信\",\"payUrl\":\"\"}]", "[]")
                + "],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"1\"}}");
        Activity search = open("/hualalapay_shop/search_shop_server_order");
        // The search runs on text change, and the idle lets the request and its answer finish
        // before the row is read.
        type(search, R.id.mSearchMangermentEv, "HT");
        idle();
        View order = row(search, R.id.mSearchListView, 0);
        // With no pay channel the status is left empty, and the row is still listed.
        assertEquals("", text(order, R.id.mStatus));
        click(order.findViewById(R.id.mPay));
        Activity detail = started();
        click(detail.findViewById(R.id.mDirectPay));
        assertEquals("付款链接为空，支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test public void aNewSearchAsksForItsFirstPageAndShowsNoRowsOfTheLastOne() {
        // totalSize 11 with pageSize 10 leaves one more page, so onLoadMore must ask for page 2.
        server.respond("/openapi/order/queryOrder.svc", "{\"records\":[" + ORDER + "],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"11\"}}");
        com.pelvatix.shop.ui.activity.SearchShopServerOrderActivity search = open("/hualalapay_shop/search_shop_server_order");
        type(search, R.id.mSearchMangermentEv, "HT");
        idle();
        search.onLoadMore(null);
        idle();
        assertTrue(request("/openapi/order/queryOrder.svc").body.contains("\"pageNo\":\"2\""));
        // The new search answers with no records, so the rows from the previous search must be
        // cleared rather than kept.
        server.respond("/openapi/order/queryOrder.svc", "{\"records\":[],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"0\"}}");
        type(search, R.id.mSearchMangermentEv, "XY");
        idle();
        // Changing the search text starts again at page 1 instead of continuing from the page that
        // load-more reached.
        assertTrue(request("/openapi/order/queryOrder.svc").body.contains("\"pageNo\":\"1\""));
        assertEquals(0, rows(search, R.id.mSearchListView).getCount());
    }

    @Test public void aStoreUncheckedInThePickerIsNotBoughtForOnceItsRowIsShownAgain() {
        server.respond("/shopapi/queryShopList.svc", "{\"shopInfoDetails\":[{\"shopID\":\"88\",\"shopName\":\"West\"},{\"shopID\":\"89\",\"shopName\":\"East\"}]}");
        // Both stores are passed in as already chosen, so both rows start checked.
        java.util.List<QueryShopListsResponse.ShopInfoDetail> chosen = java.util.Arrays.asList(
                new QueryShopListsResponse.ShopInfoDetail(null, null, null, "88", "West"), new QueryShopListsResponse.ShopInfoDetail(null, null, null, "89", "East"));
        Activity stores = open(ARouter.getInstance().build("/hualalapay_shop/select_store").withSerializable("bill_info", new QueryShopListsResponse(chosen, null)));
        click(row(stores, R.id.listView, 1).findViewById(R.id.mSelectCb));
        // The row is fetched again from the adapter, so the checkbox must show the stored choice
        // and not just the old widget state.
        assertFalse(((android.widget.CheckBox) row(stores, R.id.listView, 1).findViewById(R.id.mSelectCb)).isChecked());
        click(((com.kotlin.base.widgets.HeaderBar) stores.findViewById(R.id.mHeaderBar)).getRightView());
        // Confirming in the header returns the remaining choice in the result intent under the
        // same bill_info key.
        java.util.List<QueryShopListsResponse.ShopInfoDetail> bought = ((QueryShopListsResponse) shadowOf(stores).getResultIntent().getSerializableExtra("bill_info")).getShopInfoDetails();
        assertEquals(1, bought.size());
        assertEquals("88", bought.get(0).getShopID());
    }

    /** The view of the first page of this kind in a tabbed screen. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> kind) {
        // Throws instead of returning null, so a missing tab fails with the fragment's name.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f.getView();
        throw new AssertionError("no " + kind.getSimpleName());
    }

    @Test public void payingForSomeoneIsRefusedWithoutAPaymentAndLeavesNoLinkToCopy() {
        NewUnifyOrderReq order = new NewUnifyOrderReq(new UnifyOrderDetailReq("p1", "Cloud POS", "99", "99", null, null, "年", "1", null, null, null, "0"),
                "Cloud POS", "99", null, "5", "Group", "88,89", null, null, null);
        Activity pay = open(ARouter.getInstance().build("/hualalapay_shop/help_me_pay").withSerializable("bill_info", order));
        // Opening the screen places the order at once. The expected body leaves out every null
        // field and nests the product line under orderProductDetailStr.
        assertEquals("{\"orderProductDetailStr\":[{\"productID\":\"p1\",\"productName\":\"Cloud POS\",\"productUnitSalesPrice\":\"99\",\"productUnitSalesPrice_S\":\"99\","
                + "\"productUnit\":\"年\",\"productNumber\":\"1\",\"isSetProduct\":\"0\"}],\"transOrderTitle\":\"Cloud POS\",\"transOrderTotalMoney\":\"99\","
                + "\"buyerGroupID\":\"5\",\"buyerGroupName\":\"Group\",\"linkShopIDs\":\"88,89\"}", request("/openapi/order/unifyOrder.svc").body);
        // No answer is registered for unifyOrder yet, so the order is refused.
        assertEquals("[1]refused", ShadowToast.getTextOfLatestToast());
        // linkShopIDs lists two IDs, 88 and 89, so the store count reads x 2.
        assertEquals("x 2", text(pay, R.id.mOpenStoreNum));
        click(pay.findViewById(R.id.mOK));
        assertEquals("付款链接为空，复制失败", ShadowToast.getTextOfLatestToast());
        // With a payUrl now answered, a freshly opened screen copies that link to the system
        // clipboard.
        server.respond("/openapi/order/unifyOrder.svc", "{\"payUrl\":\"https://pay.example/o/1\"}");
        Activity answered = open(ARouter.getInstance().build("/hualalapay_shop/help_me_pay").withSerializable("bill_info", order));
        click(answered.findViewById(R.id.mOK));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pay.example/o/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test public void anOrderWithoutAPaymentEntryOpensPayingForSomeone() {
        QueryOrderResponse.PromotionMaster order = new QueryOrderResponse.PromotionMaster("Cloud POS", "99.00", "1", "HT-1", "20240102030405", "0", null,
                "待支付", true, Collections.singletonList(new QueryOrderResponse.OrderProductDetail("Cloud POS", "1", "年", null, "0", "99.00", "99.00")),
                Collections.emptyList(), Collections.emptyList());
        Activity detail = open(ARouter.getInstance().build("/hualalapay_shop/shop_server_order_detail").withSerializable("bill_info", order));
        click(detail.findViewById(R.id.mIntroPay));
        Activity pay = started();
        // The total is shown with the currency sign, as transOrderTotalMoney 99.00 gives ¥99.00.
        assertEquals("¥99.00", text(pay, R.id.mSumPriceTV));
    }

    @Test public void refusedLicenceQueryGrantsNothingAndAnAnsweredOneShowsExpiry() {
        FragmentActivity licences = open("/hualalapay_shop/auth_server");
        assertEquals("[1]refused", ShadowToast.getTextOfLatestToast());
        // The screen sends several licence queries, so the test only requires that one of them
        // asks for expired licences on page 1.
        assertTrue(server.requests().stream().anyMatch(r -> r.body.equals("{\"groupID\":\"5\",\"licenseStatus\":\"LICENSE_STATUS_EXPIRED\",\"pageNo\":\"1\",\"pageSize\":\"10\"}")));
        View all = page(licences, AuthServerFragment.class);
        assertEquals(0, rows(all, R.id.mSearchListView).getCount());
        // With no rows, the empty layout is shown in place of the list.
        assertEquals(View.VISIBLE, all.findViewById(R.id.mEmptyLL).getVisibility());
        server.respond("/openapi/order/queryLicense.svc", "{\"records\":[{\"productName\":\"Cloud POS\",\"licenseStatus\":\"LICENSE_STATUS_EXPIRED\","
                + "\"authStartDate\":\"20230101\",\"authEndDate\":\"20231231\",\"productCode\":\"P1\"}]}");
        licences = open("/hualalapay_shop/auth_server");
        View expired = row(page(licences, AuthServerFragment.class), R.id.mSearchListView, 0);
        // The licence period is authStartDate and authEndDate joined with a hyphen after the
        // period label.
        assertEquals("授权期限：20230101-20231231", text(expired, R.id.mData));
        // LICENSE_STATUS_EXPIRED makes the past-due marker visible.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.mPastDue).getVisibility());
    }

    @Test public void aServiceOrderWithoutPayDetailsIsListedWithoutAPayChannel() {
        server.respond("/openapi/order/queryHead.svc", "{\"records\":[{\"title\":\"待支付\",\"orderStatus\":\"1\",\"transOrderPayStatus\":\"0\"}]}")
                .respond("/openapi/order/queryOrder.svc", "{\"records\":[" + ORDER.replace("[{\"payChannelName\":\"微信\",\"payUrl\":\"\"}]", "[]")
                        + "],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"1\"}}");
        FragmentActivity orders = open("/hualalapay_shop/shop_server_order");
        View order = row(page(orders, ShopServerOrderFragment.class), R.id.mSearchListView, 0);
        // The list row leaves its status empty when the order has no pay channel, and it still
        // shows the money.
        assertEquals("", text(order, R.id.mStatus));
        assertEquals("¥99.00", text(order, R.id.mSumMoney));
    }
}
