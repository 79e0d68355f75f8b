/*
 * Robolectric tests for the order workbench home screen. openHome signs in and opens the route.
 * Each test stubs the endpoints it needs, then checks what the screen requested and what it
 * showed: tab titles with counts, the message badge, the shop tip, the stored platform codes, the
 * batch delivery entry, the header entries, a count refresh on an event, and what the device log
 * holds.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import android.support.design.widget.TabLayout;
import android.view.View;
import app.util.PreferenceStore;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.order.ui.activity.HomeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The order workbench (/hualalapay_order/home): tab counts, message badge, shop tip, platform codes, its entries. */
public class WorkbenchTest extends OrderTabs {

    private HomeActivity openHome() {
        signIn();
        return open("/hualalapay_order/home");
    }

    @Test public void theWorkbenchShowsTabCountsUnreadMessagesAndTheMissingBindings() {
        // Tab 0 maps to 3, tab 4 to 2 and tab 6 to 1. A tab shows its count in brackets only when
        // it is above zero, so "0" leaves tab 1's title bare.
        server.respond("/order/getOrderNumberInfo.svc", "{\"waitForShippingNumber\":\"3\",\"waitForReceiveNumber\":\"0\",\"exceptionOrderNumber\":\"2\",\"reminderOrderNumber\":\"1\"}")
                .respond("/service/message/queryImShopMsgCount.svc", "{\"msgNum\":2}")
                .respond("/idc/notice/v1/queryNoticeNum.do", "{\"noticeNum\":\"1\"}")
                .respond("/register/getPerfectInfo.svc", "{\"shopPerfectVo\":{\"platformTag\":0,\"distributionTag\":1,\"showTipTag\":1}}");
        HomeActivity home = openHome();
        assertTrue(request("/order/getOrderNumberInfo.svc").body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\""));
        assertEquals("{\"shopID\":\"88\"}", request("/idc/notice/v1/queryNoticeNum.do").body);
        TabLayout tabs = home.findViewById(R.id.mOrderTl);
        assertEquals("新订单(3)", tabs.getTabAt(0).getText().toString());
        assertEquals("待接单", tabs.getTabAt(1).getText().toString());
        assertEquals("异常单(2)", tabs.getTabAt(4).getText().toString());
        assertEquals("催单(1)", tabs.getTabAt(6).getText().toString());
        // The badge must show 3, the message count 2 plus the notice count 1.
        assertEquals("3", text(home.getWindow().getDecorView(), R.id.mMsgNumTv));
        // platformTag 0 with showTipTag 1 is expected to show the binding tip and to set the
        // stored flag checked next.
        assertEquals("请完成外卖平台的绑定", text(home.getWindow().getDecorView(), R.id.mShopTipTv));
        assertTrue(PreferenceStore.INSTANCE.getBoolean("is_shop_platform_delivery_improved"));
        click(home.findViewById(R.id.mShopTipCloseIv));
        // Closing the tip must hide its whole container, not just the close icon.
        assertEquals(View.GONE, home.findViewById(R.id.mShopTipLL).getVisibility());
        request("/idc/auth/app/v1/shopTipsHidden.do");
    }

    @Test public void theShopsPlatformCodesAreKeptForTheDeliveryScreens() {
        server.respond("/idc/distribution/manage/v1/platform/queryThirdPlatformCodeInfoV2.do", "{\"thirdPlatformModelList\":[{\"platformCode\":\"5\"}]}");
        openHome();
        assertEquals("{\"shopID\":\"88\"}", request("/idc/distribution/manage/v1/platform/queryThirdPlatformCodeInfoV2.do").body);
        // The platform list must be kept as JSON in the "platform_info" preference for the
        // delivery screens to read.
        assertTrue(PreferenceStore.INSTANCE.getString("platform_info").contains("\"platformCode\":\"5\""));
    }

    @Test public void batchDeliveryIsOfferedOnlyWhenAPlatformSupportsIt() {
        // One supporting platform out of two is enough to show the batch delivery entry.
        server.respond("/idc/order/v1/order/batch/support.do", "{\"lianDPlatforms\":[{\"supportFlag\":\"0\"},{\"supportFlag\":\"1\"}]}");
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mBatchDeliveryTv).getVisibility());
    }

    @Test public void theHeaderOpensMineSettingsMessagesAndTheFilter() {
        HomeActivity home = openHome();
        // The two arrays are parallel: each entry id must start the activity whose simple name
        // sits at the same index.
        String[] screens = {"MineActivity", "SetActivity", "MessageCenterActivity", "FilteringOrderActivity"};
        int[] entries = {R.id.mMineTv, R.id.mSetTv, R.id.mMessageTv, R.id.mFilterTv};
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            assertTrue(nextStarted().getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test public void anOrderPushRefreshesTheCounts() {
        HomeActivity home = openHome();
        // The count is taken before posting, so the "up_grade_data" event can be shown to cause
        // exactly one more count request.
        long counts = count("/order/getOrderNumberInfo.svc");
        EventBus.Companion.getInstance().post(new Event("up_grade_data", ""));
        idle();
        assertEquals(counts + 1, count("/order/getOrderNumberInfo.svc"));
    }

    @Test public void theWorkbenchSendsTheAccessTokenButTheDeviceLogDoesNotShowIt() {
        PreferenceStore.INSTANCE.putString("accessToken", "t");
        openHome();
        // The token must travel in the query string of the counts request.
        assertTrue(request("/order/getOrderNumberInfo.svc").query.contains("accessToken=t"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("/order/getOrderNumberInfo.svc")));
        // The log must mention the request path but never the token pair, so a logged URL passes
        // only if the token has been stripped from it.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("accessToken=t")));
    }
}
