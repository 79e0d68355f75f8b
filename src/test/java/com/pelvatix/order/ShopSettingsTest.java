/*
 * Exercises the shop and app settings screens, each opened by its route path through AppTest
 * helpers. Server responses are queued first, the screen is then driven by clicks, typing and
 * dialogs, and the recorded request bodies, toasts, preferences and launched activities are
 * checked. Every test starts with a group and shop id stored in preferences. Saves send only the
 * changed field inside a data object, and editors reached from a header button are expected to
 * finish after a successful save.
 */
package com.pelvatix.order;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import app.util.PreferenceStore;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.order.ui.activity.AddAccountActivity;
import com.pelvatix.order.ui.activity.EditShopInfoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Shop and app settings: general and notice settings, shop information, staff accounts, the settings hub, diagnostics (log out: user/LogOutTest). */
public class ShopSettingsTest extends AppTest {

    /**
     * Runs before each test, so screens that read the group and shop from preferences find them.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    /**
     * The header's right view is the action control these screens use to edit, add, save or
     * delete.
     */
    private static View right(Activity screen) {
        return ((HeaderBar) screen.findViewById(R.id.mHeaderBar)).getRightView();
    }

    @Test public void generalSettingsShowTheShopParamsAndSaveTheReceivingMode() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"orderReceivingMode\":\"MANUAL\",\"exceptionOrderTime\":\"12\","
                + "\"autoDeliveryRealTimeOrderSwitch\":\"OPEN\",\"cancelOrderAndDelivery\":\"CANCEL_DELIVER\"}}")
                .respond("/idc/distribution/config/v1/queryShopDetail.do", "{\"shopTipsList\":[]}");
        Activity settings = open("/hualalapay_order/business_on_off");
        // Each loaded param becomes display text: MANUAL gives the manual-mode label, 12 gains the
        // hours suffix, and OPEN shows as on. The fee setting is absent from the response and
        // shows as off.
        assertEquals("手动接单", text(settings, R.id.mManualOrders));
        assertEquals("12小时", text(settings, R.id.tvOrderTimeOutToExceptionTimeSet));
        assertEquals("已开启", text(settings, R.id.mAutoCallSetTV));
        assertEquals("已关闭", text(settings, R.id.mFeeSetTv));
        // CANCEL_DELIVER in cancelOrderAndDelivery leaves the cancel switch checked.
        assertTrue(((CompoundButton) settings.findViewById(R.id.mCancelConfig)).isChecked());
        click(settings.findViewById(R.id.mManualOrdersRL));
        click(labelled("自动接单"));
        // Only the changed field is saved, wrapped in a data object, and the label updates from
        // the choice without reloading.
        assertEquals("{\"data\":{\"orderReceivingMode\":\"AUTO\"}}", request("/order/saveShopParams.svc").body);
        assertEquals("自动接单", text(settings, R.id.mManualOrders));
    }

    @Test public void exceptionTimeIsPickedOnTheNumberPad() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"exceptionOrderTime\":\"12\"}}");
        Activity settings = open("/hualalapay_order/business_on_off");
        click(settings.findViewById(R.id.rlOrderTimeOutToExceptionTimeSet));
        // The number field is disabled, so the value can only come from the pad grid below.
        assertFalse(dialog().findViewById(R.id.etNum).isEnabled());
        GridView numbers = dialog().findViewById(R.id.gv);
        // Clicking the pad item at position 3 and confirming turns the loaded 12 into 24.
        numbers.performItemClick(row(numbers, R.id.gv, 3), 3, 3);
        click(labelled("确定"));
        assertEquals("{\"data\":{\"exceptionOrderTime\":\"24\"}}", request("/order/saveShopParams.svc").body);
        assertEquals("24小时", text(settings, R.id.tvOrderTimeOutToExceptionTimeSet));
    }

    @Test public void riderLateWarningIsSetOnTheNumberPad() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"riderNoArriveShopSwitch\":\"OPEN\",\"riderNoArriveShopTime\":\"10\"}}");
        Activity notices = open("/hualalapay_order/notice_set");
        click(notices.findViewById(R.id.rlRiderTimeoutSet));
        GridView numbers = dialog().findViewById(R.id.gv);
        numbers.performItemClick(row(numbers, R.id.gv, 3), 3, 3);
        click(labelled("确定"));
        // The new time goes out in a request of its own, so the test scans every recorded request
        // for it instead of picking one by path.
        assertTrue(server.requests().stream().anyMatch(r -> r.body.equals("{\"data\":{\"riderNoArriveShopTime\":\"20\"}}")));
        // The switch is saved in a separate request on the same path, and that is the body this
        // lookup is expected to return.
        assertEquals("{\"data\":{\"riderNoArriveShopSwitch\":\"OPEN\"}}", request("/order/saveShopParams.svc").body);
    }

    @Test public void aTicketFontChosenInGeneralSettingsIsSavedAndShown() {
        server.respond("/service/print/queryTemplateSupportList.svc", "{\"templateList\":[{\"id\":\"2\",\"name\":\"Large\"}]}")
                .respond("/order/print/setShopParams.svc", "true");
        Activity settings = open("/hualalapay_order/business_on_off");
        click(settings.findViewById(R.id.mTextSizeConfigRL));
        // Choosing the first template row and confirming sends its id 2 to the print service and
        // shows its name as the font label.
        click(row(dialog().getWindow().getDecorView(), R.id.mListView, 0).findViewById(R.id.mRL));
        click(dialog().findViewById(R.id.mSureTv));
        assertTrue(request("/order/print/setShopParams.svc").body.contains("\"2\""));
        assertEquals("Large", text(settings, R.id.mTextSizeConfig));
    }

    @Test public void noticeSettingsAreMirroredForTheVoiceAndASwitchIsSaved() {
        server.respond("/order/queryShopParams.svc", "{\"data\":{\"noticeType\":\"1\",\"noticeValueString\":"
                + "\"[{\\\"name\\\":\\\"新订单\\\",\\\"value\\\":\\\"1\\\"},{\\\"name\\\":\\\"退单\\\",\\\"value\\\":\\\"0\\\"}]\","
                + "\"orderTimeOutWarning\":\"OPEN\",\"riderNoArriveShopSwitch\":\"OPEN\",\"riderNoArriveShopTime\":\"10\"}}");
        Activity notices = open("/hualalapay_order/notice_set");
        // Each notice in the JSON list is mirrored into preferences under its name, holding its 0
        // or 1 value.
        assertEquals("1", PreferenceStore.INSTANCE.getString("新订单"));
        assertEquals("0", PreferenceStore.INSTANCE.getString("退单"));
        assertTrue(((CompoundButton) notices.findViewById(R.id.mOrderTimeOutSc)).isChecked());
        assertEquals("10", text(notices, R.id.tvRiderTimeoutSetContent));
        RecyclerView list = notices.findViewById(R.id.rlvNotices);
        // A RecyclerView creates no children until it is measured and laid out, so without these
        // two calls getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View refunds = list.getChildAt(1);
        assertEquals("退单", text(refunds, R.id.tvNoticeName));
        // Toggling the second notice flips its value from 0 to 1 and resends the whole list as an
        // escaped JSON string, with the first entry unchanged.
        click(refunds.findViewById(R.id.swNoticeValue));
        assertEquals("{\"data\":{\"noticeValueString\":\"[{\\\"name\\\":\\\"新订单\\\",\\\"value\\\":\\\"1\\\"},{\\\"name\\\":\\\"退单\\\",\\\"value\\\":\\\"1\\\"}]\"}}",
                request("/order/saveShopParams.svc").body);
    }

    @Test public void shopInformationIsShownAndAnEditedNameIsSaved() {
        server.respond("/shopapi/queryShop.svc", "{\"shop\":[{\"shopID\":\"88\",\"shopName\":\"Noodle House\",\"tel\":\"0101\","
                + "\"address\":\"1 Main St\",\"openingHours\":\"09:00-21:00\",\"operationMode\":\"1\"}]}")
                .respond("/idc/auth/monitor/v1/updateShopName.do", "true")
                .respond("/shopapi/update.svc", "true");
        Activity info = open("/hualalapay_order/shop_info");
        assertEquals("Noodle House", text(info, R.id.mStoreName));
        assertEquals("09:00-21:00", text(info, R.id.mStoreTime));
        // operationMode 1 is shown as its mode label rather than as the raw code.
        assertEquals("快餐", text(info, R.id.mOperationModeTV));
        click(right(info));
        // The editor launched by the header click opens prefilled with the loaded shop.
        EditShopInfoActivity edit = started();
        assertEquals("Noodle House", text(edit, R.id.mStoreName));
        type(edit, R.id.mStoreName, "Noodle Palace");
        click(right(edit));
        // Saving renames the shop in two services. The second update resends the whole record, so
        // the unchanged hours and address must be present too.
        assertTrue(request("/idc/auth/monitor/v1/updateShopName.do").body.contains("Noodle Palace"));
        String update = request("/shopapi/update.svc").body;
        assertTrue(update, update.contains("Noodle Palace") && update.contains("09:00-21:00") && update.contains("1 Main St"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test public void staffAccountsAreListedAndANewOneIsAdded() {
        server.respond("/account/queryAccount.svc", "{\"accountList\":[{\"accountID\":\"a1\",\"accountName\":\"Li\",\"mobile\":\"13900000000\"}],"
                + "\"page\":{\"pageNo\":\"1\",\"pageSize\":\"50\",\"totalSize\":\"1\"}}");
        Activity accounts = open("/hualalapay_order/account_manager");
        assertEquals("Li", text(row(accounts, R.id.mSearchListView, 0), R.id.mName));
        assertEquals("13900000000", text(row(accounts, R.id.mSearchListView, 0), R.id.mPhone));
        click(right(accounts));
        AddAccountActivity add = started();
        type(add, R.id.mEmployeeName, "Wang");
        type(add, R.id.mLoginAccount, "13700000000");
        type(add, R.id.mPassword, "pw1234");
        click(add.findViewById(R.id.mSave));
        String body = request("/account/addAccount.svc").body;
        assertTrue(body, body.contains("\"accountName\":\"Wang\"") && body.contains("\"mobile\":\"13700000000\""));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful add shows a toast and closes the form.
        assertTrue(add.isFinishing());
    }

    @Test public void accountLoginMustBeAnElevenDigitPhoneAndTheOwnAccountCannotBeDeleted() {
        // The stored login phone equals the listed account's mobile, and that match is what marks
        // the account as the user's own below.
        PreferenceStore.INSTANCE.putString("loginPhoneNumber", "13900000000");
        AddAccountActivity add = open("/hualalapay_order/add_account");
        type(add, R.id.mEmployeeName, "Wang");
        // A seven-digit login fails the eleven-digit phone rule and is refused with a toast.
        type(add, R.id.mLoginAccount, "1370000");
        click(add.findViewById(R.id.mSave));
        assertEquals("登录账号格式不正确，必须为11位的手机号", ShadowToast.getTextOfLatestToast());

        server.respond("/account/queryAccount.svc", "{\"accountList\":[{\"accountID\":\"a1\",\"accountName\":\"Li\",\"mobile\":\"13900000000\"}]}");
        Activity accounts = open("/hualalapay_order/account_manager");
        click(row(accounts, R.id.mSearchListView, 0).findViewById(R.id.mItemLL));
        AddAccountActivity edit = started();
        assertEquals("Li", text(edit, R.id.mEmployeeName));
        click(right(edit));
        // Confirming the delete dialog on the user's own account is refused on the device.
        click(positiveButton());
        assertEquals("此账号为您当前登录的账号，暂不支持删除操作", ShadowToast.getTextOfLatestToast());
        // Neither a remove nor an add request reaches the server, which covers both the refused
        // delete and the earlier invalid add.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.contains("removeAccount") || r.path.contains("addAccount")));
    }

    @Test public void settingsHubRowsOpenTheirScreens() {
        Activity hub = open("/hualalapay_order/set");
        int[] rows = {R.id.mPlatformManagementRL, R.id.mDeliveryManagerRL, R.id.mStoreManagerRL, R.id.mAccountManagerRL,
                R.id.mCommonSetRL, R.id.mNoticeSetRl, R.id.mPrinterSetRL, R.id.mAboutRL, R.id.mWhiteListSet};
        List<String> opened = new ArrayList<>();
        // Each row is clicked in turn and the launched intent is read right after, so the expected
        // list below must follow the row order.
        for (int row : rows) {
            click(hub.findViewById(row));
            Intent intent = nextStarted();
            // The regex drops everything up to the last dot, so com.x.AboutActivity becomes
            // AboutActivity.
            opened.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // The white-list row opens a generic web view, so its target page travels as the url
            // extra.
            if (row == R.id.mWhiteListSet) assertEquals("http://portal.example/#/huiWhiteList", intent.getStringExtra("url"));
        }
        assertEquals(Arrays.asList("PlatformManagerActivity", "DiliveryManagerActivity", "ShopInfoActivity", "AccountManagerActivity",
                "BusinessOnOffActivity", "NoticeSetActivity", "BoundPrinterListActivity", "AboutActivity", "BaseWebViewWithTitleActivity"), opened);
    }

    @Test public void aboutShowsTheInstalledVersion() {
        PreferenceStore.INSTANCE.putString("version", "3.2.1");
        Activity about = open("/hualalapay_order/about");
        assertNotNull(labelled(about, "当前版本"));
        // The version text comes from the version preference set above.
        assertNotNull(labelled(about, "3.2.1"));
    }

    @Test public void websocketLogAsksTheServiceForItsLogAndShowsIt() {
        List<String> asked = new ArrayList<>();
        // The Kotlin subscriber type must return Unit, hence kotlin.Unit.INSTANCE. Recording the
        // tags shows which requests the screen sends to the log service.
        EventBus.Companion.getInstance().subscribe("tag_add_websocket_log", e -> { asked.add(e.getTag()); return kotlin.Unit.INSTANCE; });
        EventBus.Companion.getInstance().subscribe("tag_close_websocket_log", e -> { asked.add(e.getTag()); return kotlin.Unit.INSTANCE; });
        Activity log = open("/hualalapay_order/websocket_log");
        // One posted entry yields two rows, and the second row holds the text after the @.
        EventBus.Companion.getInstance().post(new Event("tag_websocket_log", "connected@ping"));
        idle();
        assertEquals(2, rows(log, R.id.listView).getCount());
        assertEquals("ping", text(row(log, R.id.listView, 1), R.id.content));
        click(((HeaderBar) log.findViewById(R.id.mHeaderBar)).getLeftView());
        // Opening the screen sends the add tag and leaving through the header's left view sends
        // the close tag, in that order. Only the first two recorded tags are compared.
        assertEquals(Arrays.asList("tag_add_websocket_log", "tag_close_websocket_log"), asked.subList(0, 2));
        assertTrue(log.isFinishing());
    }

    @Test public void networkEnvironmentMarksTheCurrentServerAndSwitchesIt() {
        PreferenceStore.INSTANCE.putString("server_url", "https://api.orders.example/");
        Activity env = open("/hualalapay_order/network_env");
        // The stored server url marks row 1 as the current server.
        assertEquals(View.VISIBLE, row(env, R.id.listView, 1).findViewById(R.id.mSelectedIV).getVisibility());
        click(row(env, R.id.listView, 2).findViewById(R.id.mItemRL));
        // Picking row 2 replaces the stored server url and closes the screen.
        assertEquals("https://api-idc.orders.example/", PreferenceStore.INSTANCE.getString("server_url"));
        assertTrue(env.isFinishing());
    }
}
