package com.pelvatix.order;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.order.ui.activity.BindQuickSendActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Delivery configuration: delivery platforms, default platform and rider remarks, smart dispatch, auto call, tips, Eleme times. */
public class DeliverySettingsTest extends AppTest {

    static final String PLATFORMS = "{\"platformInfos\":[{\"platformCode\":\"4\",\"platformName\":\"Dada\",\"ruleEnableState\":\"1\"},"
            + "{\"platformCode\":\"2\",\"platformName\":\"Fengniao\",\"ruleEnableState\":\"1\"},"
            + "{\"platformCode\":\"-1\",\"platformName\":\"Own riders\",\"ruleEnableState\":\"1\"},"
            + "{\"platformCode\":\"9\",\"platformName\":\"Shansong\",\"ruleEnableState\":\"0\"}]}";

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"defaultDistributionPlatform\":\"4_Dada\",\"riderRemarkDefault\":\"r1\"}}")
                .respond("/idc/service/queryAllThirdPlatformsCustomerNew.svc", PLATFORMS)
                .respond("/order/rider/remark/queryList.svc", "{\"shopParams\":[]}");
    }

    @Test public void deliveryManagerSplitsBoundFromUnboundAndBindsWithTheShopsKeys() {
        Activity platforms = open("/hualalapay_order/dilivery_manager");
        assertEquals(3, rows(platforms, R.id.mBindGridview).getCount());
        View dada = row(platforms, R.id.mBindGridview, 0);
        assertEquals("Dada", text(dada, R.id.mNameTv));
        assertEquals(View.VISIBLE, dada.findViewById(R.id.mSelectIv).getVisibility());
        assertEquals("Shansong", text(row(platforms, R.id.mUnBindGridview, 0), R.id.mUnBindNameTv));
        click(row(platforms, R.id.mUnBindGridview, 0).findViewById(R.id.mUnBindLL));
        BindQuickSendActivity bind = started();
        type(bind, R.id.mOppositeShopID, "s-1");
        type(bind, R.id.mOppositeClientID, "c-1");
        type(bind, R.id.mOppositeAppSecret, "k-1");
        server.respond("/order/bindDcConfigure.svc", "{}");
        click(bind.findViewById(R.id.mSaveBn));
        String body = request("/order/bindDcConfigure.svc").body;
        assertTrue(body, body.contains("\"specialKey\":\"s-1\",\"platformCode\":\"9\",\"connectType\":\"2\",\"appkey\":\"c-1\",\"secret\":\"k-1\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test public void aPlatformWithATipOffersToCallTheNumberInIt() {
        server.respond("/idc/service/queryAllThirdPlatformsCustomerNew.svc", "{\"platformInfos\":[{\"platformCode\":\"9\",\"platformName\":\"Shansong\","
                + "\"ruleEnableState\":\"0\",\"newTips\":\"请致电4001234567开通\"}]}");
        Activity platforms = open("/hualalapay_order/dilivery_manager");
        click(row(platforms, R.id.mUnBindGridview, 0).findViewById(R.id.mUnBindLL));
        click(labelled("电话联系"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test public void boundPlatformIsClosedAfterConfirmationButOwnRidersStay() {
        server.respond("/dc/closeShopPlatform.svc", "true");
        Activity platforms = open("/hualalapay_order/dilivery_manager");
        click(row(platforms, R.id.mBindGridview, 2).findViewById(R.id.mLL));
        assertEquals("该平台不允许解除绑定", text(dialog().getWindow().getDecorView(), R.id.message));
        click(row(platforms, R.id.mBindGridview, 1).findViewById(R.id.mLL));
        click(dialog().findViewById(R.id.mOKTView));
        assertTrue(request("/dc/closeShopPlatform.svc").body.contains("\"platformCode\":\"2\",\"operator\":\"huijiedan\""));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void defaultPlatformIsChosenAmongBoundDeliveryPlatforms() {
        server.respond("/order/saveShopParams.svc", null);
        Activity choose = open("/hualalapay_order/set_default_dilivery");
        GridView grid = choose.findViewById(R.id.mBindGridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(choose, R.id.mBindGridview, 0).findViewById(R.id.mSelectIv).getVisibility());
        click(row(choose, R.id.mBindGridview, 1).findViewById(R.id.mLL));
        click(choose.findViewById(R.id.mSetFinish));
        assertEquals("{\"data\":{\"defaultDistributionPlatform\":\"2_Fengniao\"}}", request("/order/saveShopParams.svc").body);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
    }

    @Test public void riderRemarksAreListedAddedAndDeleted() {
        server.respond("/order/rider/remark/queryList.svc", "{\"shopParams\":[{\"itemID\":\"r1\",\"localValue\":\"Ring the bell\"},"
                + "{\"itemID\":\"r2\",\"localValue\":\"Leave at door\"}]}");
        Activity remarks = open("/hualalapay_order/remark_list");
        assertEquals("{\"localKey\":\"shop:param\",\"localField\":\"rider_remark\"}", request("/order/rider/remark/queryList.svc").body);
        assertEquals(View.VISIBLE, row(remarks, R.id.listView, 0).findViewById(R.id.mDefaultIV).getVisibility());
        assertEquals("Leave at door", text(row(remarks, R.id.listView, 1), R.id.mNameTv));
        click(((com.kotlin.base.widgets.HeaderBar) remarks.findViewById(R.id.mHeaderBar)).getRightView());
        type(dialog().getWindow().getDecorView(), R.id.mMessage, "Call first");
        click(dialog().findViewById(R.id.mOK));
        assertEquals("{\"localKey\":\"shop:param\",\"localField\":\"rider_remark\",\"localValue\":\"Call first\"}",
                request("/order/rider/remark/save.svc").body);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        click(row(remarks, R.id.listView, 1).findViewById(R.id.mDeleteIV));
        assertEquals("{\"itemID\":\"r2\"}", request("/order/rider/remark/del.svc").body);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void smartDispatchSwitchesToCustomOrderAndListsPlatformsByCallTime() {
        server.respond("/order/distribution/queryRouteRuleList.svc", "{\"routeRuleList\":[{\"id\":\"7\",\"type\":\"5\",\"ruleStatus\":\"1\",\"callInterval\":90},"
                + "{\"id\":\"8\",\"type\":\"2\",\"ruleStatus\":\"0\"}]}");
        Activity smart = open("/hualalapay_order/smart_delivery");
        assertEquals("90秒", text(smart, R.id.tvTimeInterval));
        assertEquals("GET", request("/order/distribution/queryRouteRuleList.svc").method);
        server.respond("/order/distribution/queryRouteRuleList.svc", "{\"routeRuleList\":[{\"id\":\"7\",\"type\":\"5\",\"ruleStatus\":\"0\"},"
                        + "{\"id\":\"8\",\"type\":\"2\",\"ruleStatus\":\"1\"}]}")
                .respond("/idc/service/queryAllThirdPlatformsSort.svc", "{\"broadcastRoute\":{\"id\":\"b1\",\"platformList\":["
                        + "{\"id\":\"x\",\"platformName\":\"Dada\",\"platformCode\":\"4\",\"callInterval\":\"60\"},"
                        + "{\"id\":\"y\",\"platformName\":\"Fengniao\",\"platformCode\":\"2\",\"callInterval\":\"30\"}]}}");
        GridView tabs = smart.findViewById(R.id.mHorizontalGrid);
        tabs.performItemClick(row(smart, R.id.mHorizontalGrid, 1), 1, 1);
        idle();
        assertEquals("{\"id\":\"8\",\"shopRuleType\":\"2\",\"ruleStatus\":\"1\"}", request("/order/distribution/updateRouteRule.svc").body);
        assertEquals(View.VISIBLE, smart.findViewById(R.id.vCustomOrder).getVisibility());
        RecyclerView order = smart.findViewById(R.id.listView);
        order.measure(0, 0);
        order.layout(0, 0, 480, 800);
        assertEquals("Fengniao", text(order.getChildAt(0), R.id.tvPlatformName));
        assertEquals("60秒", text(order.getChildAt(1), R.id.tvPlatformTime));
    }

    @Test public void smartDispatchCallTimeIsPickedFromItsPresets() {
        server.respond("/order/distribution/queryRouteRuleList.svc", "{\"routeRuleList\":[{\"id\":\"7\",\"type\":\"5\",\"ruleStatus\":\"1\",\"callInterval\":90}]}");
        Activity smart = open("/hualalapay_order/smart_delivery");
        click(smart.findViewById(R.id.tvTimeInterval));
        click(labelled("60秒"));
        click(labelled("确定"));
        assertEquals("{\"id\":\"7\",\"shopRuleType\":\"5\",\"ruleStatus\":\"1\",\"callInterval\":60}", request("/order/distribution/updateRouteRule.svc").body);
    }

    @Test public void smartDispatchEntryPicksItsPlatformAndSavesIt() {
        server.respond("/dc/queryUsableShopPlatforms.svc", "{\"shopPlatformInfos\":[{\"platformCode\":\"4\",\"platformName\":\"Dada\",\"type\":\"2\",\"ruleEnableState\":\"1\"}]}")
                .respond("/idc/service/updateAllThirdPlatformsSort.svc", "true");
        Activity entry = open(ARouter.getInstance().build("/hualalapay_order/smart_delivery_list").withString("id", "b1"));
        click(entry.findViewById(R.id.mPlatformTV));
        Intent pick = nextStarted();
        assertNotNull(pick);
        Activity platforms = started(pick);
        click(row(platforms, R.id.mBindGridview, 0).findViewById(R.id.mLL));
        shadowOf(entry).receiveResult(pick, Activity.RESULT_OK, shadowOf(platforms).getResultIntent());
        idle();
        assertEquals("Dada", text(entry, R.id.mPlatformTV));
        click(entry.findViewById(R.id.mSmartDeliveryRL));
        click(labelled("60秒"));
        click(entry.findViewById(R.id.mOKBn));
        String body = request("/idc/service/updateAllThirdPlatformsSort.svc").body;
        assertTrue(body, body.contains("\"platformCode\":\"4\""));
    }

    @Test public void autoCallShowsTheDefaultPlatformAndSavesItsSwitches() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"defaultDistributionPlatform\":\"4_Dada\","
                + "\"autoDeliveryRealTimeOrderSwitch\":\"OPEN\",\"autoDeliveryRealTimeOrderTime\":\"5\",\"autoDeliveryBookingWithType\":\"TIME\"}}")
                .respond("/order/saveShopParams.svc", null);
        Activity autoCall = open("/hualalapay_order/auto_call");
        assertEquals("Dada", text(autoCall, R.id.mDeliveryPlatform));
        assertEquals("顾客下单5分钟之后", text(autoCall, R.id.mImmediatelyOrderTimeTV));
        assertEquals("按时间", text(autoCall, R.id.mSubscribeTimeTV));
        ((CompoundButton) autoCall.findViewById(R.id.mSubscribeOrder)).setChecked(true);
        click(autoCall.findViewById(R.id.mSaveBn));
        String body = request("/order/saveShopParams.svc").body;
        assertTrue(body, body.contains("\"autoDeliveryRealTimeOrderSwitch\":\"OPEN\"") && body.contains("\"autoDeliveryBookingOrderSwitch\":\"OPEN\"")
                && body.contains("\"autoDeliveryRealTimeOrderTime\":\"5\""));
        assertTrue(autoCall.isFinishing());
    }

    @Test public void autoCallRefusesADelayOverTwoHours() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"autoDeliveryRealTimeOrderTime\":\"150\"}}");
        Activity autoCall = open("/hualalapay_order/auto_call");
        click(autoCall.findViewById(R.id.mSaveBn));
        assertEquals("最大支持120分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/order/saveShopParams.svc")));
        click(autoCall.findViewById(R.id.mImmediatelyOrderRL));
        click(dialog().findViewById(R.id.mTwenty));
        click(dialog().findViewById(R.id.mOK));
        click(autoCall.findViewById(R.id.mSaveBn));
        assertTrue(request("/order/saveShopParams.svc").body.contains("\"autoDeliveryRealTimeOrderTime\":\"20\""));
    }

    @Test public void bookingAutoCallTakesTheTimeConfirmedInItsDialog() {
        server.respond("/order/saveShopParams.svc", null);
        Activity booking = open("/hualalapay_order/auto_call_set");
        click(booking.findViewById(R.id.mDeliveryTimeSetLL));
        click(dialog().findViewById(R.id.mTwenty));
        click(dialog().findViewById(R.id.mOK));
        assertEquals("望送单时间前20分钟", text(booking, R.id.mDeliveryTimeTV));
        click(booking.findViewById(R.id.mSaveBn));
        assertTrue(request("/order/saveShopParams.svc").body.contains("\"autoDeliveryBookingOrderTime\":\"20\""));
    }

    @Test public void tipsAreShownExtendedAndSavedInTimeOrder() {
        server.respond("/idc/distribution/config/v1/queryShopDetail.do", "{\"shopTipsList\":[{\"timeInterval\":\"60\",\"tips\":\"2\"}]}")
                .respond("/idc/distribution/config/v1/updateShopTipsList.do", null);
        Activity tips = open("/hualalapay_order/fee_set");
        assertTrue(((CompoundButton) tips.findViewById(R.id.mAutoAddFeeSc)).isChecked());
        click(((com.kotlin.base.widgets.HeaderBar) tips.findViewById(R.id.mHeaderBar)).getRightView());
        assertEquals(2, rows(tips, R.id.mList).getCount());
        assertEquals("120", text(row(tips, R.id.mList, 1), R.id.mMinute));
        click(tips.findViewById(R.id.mSaveBn));
        assertEquals("{\"groupId\":\"5\",\"shopId\":\"88\",\"dcShopTipsList\":[{\"timeInterval\":\"60\",\"tips\":\"2\"},{\"timeInterval\":\"120\",\"tips\":\"1\"}]}",
                request("/idc/distribution/config/v1/updateShopTipsList.do").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tips.isFinishing());
    }

    @Test public void elemeExpectedTimesAreShownAndBothSaved() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"elmIn3kmDeliveryTime\":\"47\"}}")
                .respond("/order/saveShopParams.svc", null);
        Activity eleme = open("/hualalapay_order/eleme_et_set");
        assertEquals("47分钟", text(eleme, R.id.TvInnerTime));
        assertEquals("5分钟", text(eleme, R.id.TvOuterTime));
        click(eleme.findViewById(R.id.mSaveBtn));
        String saved = server.requests().stream().filter(r -> r.path.equals("/order/saveShopParams.svc")).map(r -> r.body)
                .reduce("", String::concat);
        assertEquals("{\"data\":{\"elmIn3kmDeliveryTime\":\"47\"}}{\"data\":{\"elmOut3kmIncreaseTime\":\"5\"}}", saved);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(eleme.isFinishing());
    }

    @Test public void smartDispatchFallbackTabKeepsTheRulesPlatforms() {
        server.respond("/order/distribution/queryRouteRuleList.svc", "{\"routeRuleList\":[{\"id\":\"7\",\"type\":\"5\",\"ruleStatus\":\"1\",\"callInterval\":90},"
                + "{\"id\":\"9\",\"type\":\"7\",\"ruleStatus\":\"0\",\"callInterval\":180,\"platformList\":[{\"platformCode\":\"4\",\"platformName\":\"Dada\","
                + "\"status\":\"1\",\"id\":\"p4\"}]}]}");
        Activity smart = open("/hualalapay_order/smart_delivery");
        GridView tabs = smart.findViewById(R.id.mHorizontalGrid);
        tabs.performItemClick(row(smart, R.id.mHorizontalGrid, 2), 2, 2);
        idle();
        String body = request("/order/distribution/updateRouteRule.svc").body;
        assertTrue(body, body.contains("{\"platformCode\":\"4\",\"status\":\"1\",\"id\":\"p4\"}"));
    }
}
