/*
 * Exercises tab 1, orders waiting for a rider, with one called order CALLED whose appendNo,
 * platform code and existing tip feed every request body. A tip can be added from the row or from
 * a platform in the delivery tracker dialog; the two paths send different keys. Cancelling the
 * delivery is confirmed, then reloads the tab. The tracker lists each platform's status and copies
 * its waybill number, and prices an extra weight before submitting it. Orders pushed through
 * EventBus join or leave the list without a reload. The last two tests route RxJava errors that no
 * subscriber handles into a list, to prove a failed server answer is handled where it is made.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Orders waiting for a rider (tab 1): add a tip, cancel the delivery, follow the delivery, pushed changes. */
public class WaitingRiderTest extends OrderTabs {
    /**
     * appendNo 2 is sent back with row tips and cancels, and the tracker joins it to the key as
     * K1_2. tipsFeeFromDeliver 3 is shown as a tip already added.
     */
    static final String CALLED = order("K1", "\"appendNo\":\"2\",\"shipPlatformCode\":\"5\",\"tipsFeeFromDeliver\":\"3\"");

    @Test public void addingATipSendsItForTheCalledDelivery() {
        ListView list = openTab(1, CALLED);
        // Tab 1 asks the list endpoint for orderAndDeliverStatus "2".
        assertTrue(request(LIST).body.contains("\"orderAndDeliverStatus\":\"2\""));
        assertEquals("已加3元", text(row(list, 0), R.id.mAddTips));
        click(row(list, 0).findViewById(R.id.mAddTips));
        Dialog tips = dialog();
        click(tips.findViewById(R.id.mFiveTips));
        click(tips.findViewById(R.id.mOK));
        // A row tip sends the chosen amount, here 5, with the order's appendNo and a fixed remark.
        assertEquals("{" + SHOP + ",\"orderKey\":\"K1\",\"tipsAmount\":\"5\",\"remark\":\"追加小费\",\"appendNo\":\"2\"}",
                request("/order/appendOrderTips.svc").body);
        assertEquals("添加小费成功", ShadowToast.getTextOfLatestToast());
        click(row(list, 0).findViewById(R.id.mAddTips));
        // Choosing no tip still sends a request, with tipsAmount "0".
        click(dialog().findViewById(R.id.mNoTips));
        click(dialog().findViewById(R.id.mOK));
        assertTrue(request("/order/appendOrderTips.svc").body.contains("\"tipsAmount\":\"0\""));
    }

    @Test public void cancellingTheDeliveryIsConfirmedAndReloadsTheTab() {
        ListView list = openTab(1, CALLED);
        click(row(list, 0).findViewById(R.id.mCancelDelivery));
        assertEquals("确定要取消当前发起的配送吗？", text(dialog().getWindow().getDecorView(), R.id.message));
        // The list request count is taken before confirming. A successful cancel must trigger
        // exactly one more list request and leave no data rows once headers and footers are
        // subtracted.
        long lists = count(LIST);
        listNext();
        confirm();
        assertEquals("{" + SHOP + ",\"orderKey\":\"K1\",\"appendNo\":\"2\",\"shipPlatformCode\":\"5\",\"cancelReason\":\"取消配送\"}", request(CANCEL).body);
        assertEquals("取消配送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(lists + 1, count(LIST));
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test public void theTrackerOfARecalledOrderShowsItsPlatformsAndCopiesTheWaybill() {
        server.respond(HISTORY, "{\"orderKey\":\"K1\",\"platformCode\":\"5\",\"platformStatusList\":[{\"platformCode\":\"5\",\"platformName\":\"闪送\","
                + "\"thirdOrderNo\":\"W77\",\"preprice\":\"9\",\"statusList\":[{\"status\":\"1\",\"statusTime\":\"20240101120500\"}]}]}");
        ListView list = openTab(1, CALLED);
        click(row(list, 0).findViewById(R.id.mSendDeliverDetailRL));
        // The tracker asks the history endpoint for orderKey plus "_" plus appendNo: K1 and 2 give
        // K1_2.
        assertTrue(request(HISTORY).body.contains("\"orderKey\":\"K1_2\""));
        ExpandableListView platforms = dialog().findViewById(R.id.mExpandablelistview);
        shadowOf(platforms).populateItems();
        // Child 0 of the expandable list is the platform row. Status "1" shows as pending
        // acceptance, and preprice 9 is formatted with two decimals as ¥9.00.
        View platform = platforms.getChildAt(0);
        assertEquals("闪送", text(platform, R.id.mDeliveryName));
        assertEquals("待接单", text(platform, R.id.mStatusTv));
        assertEquals("¥9.00", text(platform, R.id.mMoneyTv));
        // Child 1 is the first step under that platform; it carries thirdOrderNo as the waybill
        // and a copy action.
        View step = platforms.getChildAt(1);
        assertEquals("运单号：W77", text(step, R.id.mProcessTV));
        assertEquals("复制单号", text(step, R.id.mLocationTV));
        click(step.findViewById(R.id.mLocationTV));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the bare thirdOrderNo on the system clipboard, without the label text.
        assertEquals("W77", clipboard.getText().toString());
    }

    @Test public void aTipFromTheTrackerGoesToThatPlatformsDelivery() {
        server.respond(HISTORY, "{\"orderKey\":\"K1_2\",\"platformStatusList\":[{\"platformCode\":\"5\",\"platformName\":\"闪送\",\"dcKey\":\"DC5\","
                + "\"statusList\":[{\"status\":\"1\",\"statusTime\":\"20240101120500\"}]}]}");
        ListView list = openTab(1, CALLED);
        click(row(list, 0).findViewById(R.id.mSendDeliverDetailRL));
        ExpandableListView platforms = dialog().findViewById(R.id.mExpandablelistview);
        shadowOf(platforms).populateItems();
        click(platforms.getChildAt(0).findViewById(R.id.mAddTips));
        click(dialog().findViewById(R.id.mTwoTips));
        click(dialog().findViewById(R.id.mOK));
        // A tracker tip uses the history's orderKey K1_2 and the platform's dcKey instead of
        // appendNo, and shows a different success toast from the row path.
        assertEquals("{" + SHOP + ",\"orderKey\":\"K1_2\",\"tipsAmount\":\"2\",\"remark\":\"追加小费\",\"dcKey\":\"DC5\"}",
                request("/order/appendOrderTips.svc").body);
        assertEquals("加小费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void anExtraWeightFromTheTrackerIsPricedAndSubmitted() {
        server.respond(HISTORY, "{\"orderKey\":\"K1_2\",\"platformStatusList\":[{\"platformCode\":\"5\",\"platformName\":\"闪送\",\"dcKey\":\"DC5\","
                + "\"statusList\":[{\"status\":\"1\",\"statusTime\":\"20240101120500\"}]}]}")
                .respond("/idc/order/v1/order/getOrderAddWeightFee.do", "{\"addWeightFee\":\"6\"}");
        ListView list = openTab(1, CALLED);
        click(row(list, 0).findViewById(R.id.mSendDeliverDetailRL));
        ExpandableListView platforms = dialog().findViewById(R.id.mExpandablelistview);
        shadowOf(platforms).populateItems();
        click(platforms.getChildAt(0).findViewById(R.id.mAddWeight));
        // Typing the weight triggers the price request, and idle lets it complete. A typed 2 is
        // sent as cargoWeight "2000", originId is the platform's dcKey, and platformCode goes out
        // as "125" rather than the history's "5".
        testsupport.Ui.type(dialog().getWindow().getDecorView(), R.id.mMoneyEt, "2");
        idle();
        assertEquals("{\"originId\":\"DC5\",\"cargoWeight\":\"2000\",\"platformCode\":\"125\",\"shopId\":\"88\"}",
                request("/idc/order/v1/order/getOrderAddWeightFee.do").body);
        // The fetched fee of 6 is shown as "6元". Confirming repeats the same fields plus
        // addWeightFee.
        assertEquals("6元", text(dialog().getWindow().getDecorView(), R.id.mWeight));
        click(withText(dialog().getWindow().getDecorView(), "确定"));
        assertEquals("{\"originId\":\"DC5\",\"cargoWeight\":\"2000\",\"platformCode\":\"125\",\"addWeightFee\":\"6\",\"shopId\":\"88\"}",
                request("/idc/order/v1/order/interAddWeightFee.do").body);
    }

    @Test public void pushedOrdersJoinOrLeaveTheListInPlace() {
        ListView list = openTab(1, CALLED);
        long lists = count(LIST);
        // A pushed order with deliverStatus 1 is inserted at the top of the list; idle lets the
        // event be delivered before the check.
        EventBus.Companion.getInstance().post(new Event("tag_update_order", order("K9", "\"deliverStatus\":\"1\",\"orderTransformStatus\":\"0\"")));
        idle();
        assertEquals("订单号:K9", text(row(list, 0), R.id.mShopOrderNo));
        // A push moving K1 to deliverStatus 3 removes it, leaving only K9. The list request count
        // must not change, so pushes update rows in place rather than reloading.
        EventBus.Companion.getInstance().post(new Event("tag_update_order", order("K1", "\"deliverStatus\":\"3\",\"orderTransformStatus\":\"0\"")));
        idle();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("订单号:K9", text(row(list, 0), R.id.mShopOrderNo));
        assertEquals(lists, count(LIST));
    }

    /** Opens the tracker of a called order whose platform row then asks brokenPath, which the server cannot answer. */
    private ExpandableListView trackerWithBrokenServer(String brokenPath, List<Throwable> unhandled) {
        // History answers normally so the tracker can open. Only brokenPath returns an HTML page,
        // which cannot be parsed as the expected JSON.
        server.respond(HISTORY, "{\"orderKey\":\"K1_2\",\"platformStatusList\":[{\"platformCode\":\"5\",\"platformName\":\"闪送\",\"dcKey\":\"DC5\","
                + "\"statusList\":[{\"status\":\"1\",\"statusTime\":\"20240101120500\"}]}]}")
                .respondRaw(brokenPath, "<html>502 Bad Gateway</html>");
        // An error no subscriber handles ends up here; on a phone it kills the app.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        ListView list = openTab(1, CALLED);
        click(row(list, 0).findViewById(R.id.mSendDeliverDetailRL));
        ExpandableListView platforms = dialog().findViewById(R.id.mExpandablelistview);
        shadowOf(platforms).populateItems();
        return platforms;
    }

    @Test public void aTipFromTheTrackerThatTheServerCannotTakeDoesNotCrashTheApp() {
        List<Throwable> unhandled = new ArrayList<>();
        ExpandableListView platforms = trackerWithBrokenServer("/order/appendOrderTips.svc", unhandled);
        click(platforms.getChildAt(0).findViewById(R.id.mAddTips));
        click(dialog().findViewById(R.id.mTwoTips));
        click(dialog().findViewById(R.id.mOK));
        assertTrue(request("/order/appendOrderTips.svc").body.contains("\"tipsAmount\":\"2\""));
        // The request check proves the failing call was actually made; an empty list proves its
        // error reached a subscriber instead of the global handler.
        assertEquals("[]", unhandled.toString());
    }

    @Test public void anExtraWeightWhosePriceCannotBeHadDoesNotCrashTheApp() {
        List<Throwable> unhandled = new ArrayList<>();
        ExpandableListView platforms = trackerWithBrokenServer("/idc/order/v1/order/getOrderAddWeightFee.do", unhandled);
        click(platforms.getChildAt(0).findViewById(R.id.mAddWeight));
        testsupport.Ui.type(dialog().getWindow().getDecorView(), R.id.mMoneyEt, "2");
        idle();
        assertTrue(request("/idc/order/v1/order/getOrderAddWeightFee.do").body.contains("\"cargoWeight\":\"2000\""));
        // Same proof for the weight price request: it was sent with cargoWeight "2000", and its
        // parse failure never reached the global handler.
        assertEquals("[]", unhandled.toString());
    }
}
