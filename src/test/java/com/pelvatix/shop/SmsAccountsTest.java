/*
 * Robolectric tests for SMS marketing. They cover the balance, switching message templates, the
 * accounts list and adding an account, binding unbound shops to an account, and the messages sent
 * today. Screens are opened by route, or started from another screen and then followed. The server
 * paths each one calls are answered with canned JSON. The tests check request bodies, shown texts
 * and toasts, and also that reused list rows bind to their new item without firing updates.
 * groupID 5 comes from the preferences set before each test.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes;
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** SMS marketing accounts: balance, message templates, accounts, binding shops. */
public class SmsAccountsTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void balanceIsShownAndATemplateIsSwitchedOnThenReloaded() {
        server.respond("/equity/getEquityAccount.svc", "{\"accountInfo\":{\"balance\":12,\"balanceUnit\":\"1\"}}")
                .respond("/sms/queryTemplateList.svc", "{\"templateList\":[{\"templateID\":\"t1\",\"scopeType\":\"openCard\","
                        + "\"serviceFeatureType\":\"CRM-Card\",\"templateName\":\"Welcome\",\"templateContent\":\"Hi {name}\",\"isSend\":\"0\"}]}")
                .respond("/sms/updateTemplate.svc", null);
        Activity sms = open("/hualalapay_shop/message");
        assertEquals("{\"groupID\":\"5\"}", request("/equity/getEquityAccount.svc").body);
        // A balance of 12 with balanceUnit "1" is shown with the sheet unit, as 12张.
        assertEquals("12张", text(sms, R.id.mNumTv));
        click(sms.findViewById(R.id.mSendConfig));
        Activity templates = started();
        View card = row(templates, R.id.listView, 0);
        // scopeType openCard is shown under its card-opening label, not under templateName.
        assertEquals("会员开卡", text(card, R.id.mName));
        assertEquals(View.GONE, card.findViewById(R.id.mContent).getVisibility());
        click(card.findViewById(R.id.mEvaluateSc));
        assertTrue(((CompoundButton) card.findViewById(R.id.mEvaluateSc)).isChecked());
        // Switching on sends isSend 1 together with every other field of the template.
        assertEquals("{\"templateID\":\"t1\",\"isSend\":\"1\",\"scopeType\":\"openCard\",\"serviceFeatureType\":\"CRM-Card\","
                + "\"templateName\":\"Welcome\",\"templateContent\":\"Hi {name}\"}", request("/sms/updateTemplate.svc").body);
        // The template list is queried twice, once on opening and once to reload after the update.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/sms/queryTemplateList.svc")).count());
    }

    @Test public void aTemplateRowReusedForAnotherTemplateSendsNoUpdate() {
        server.respond("/sms/queryTemplateList.svc", "{\"templateList\":[{\"templateID\":\"t1\",\"scopeType\":\"openCard\",\"serviceFeatureType\":\"CRM-Card\","
                + "\"templateName\":\"Welcome\",\"templateContent\":\"Hi {name}\",\"isSend\":\"0\"},{\"templateID\":\"t2\",\"scopeType\":\"consume\","
                + "\"serviceFeatureType\":\"CRM-Pay\",\"templateName\":\"Paid\",\"templateContent\":\"Thanks\",\"isSend\":\"1\"}]}");
        Activity sms = open("/hualalapay_shop/message");
        click(sms.findViewById(R.id.mSendConfig));
        Activity templates = started();
        // Position 1 is bound into row 0's view, as the list does when it recycles rows.
        View reused = rows(templates, R.id.listView).getView(1, row(templates, R.id.listView, 0), templates.findViewById(R.id.listView));
        assertEquals("会员消费", text(reused, R.id.mName));
        // The switch takes t2's isSend 1, and setting it while binding must not send an update.
        assertTrue(((CompoundButton) reused.findViewById(R.id.mEvaluateSc)).isChecked());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/sms/updateTemplate.svc")));
    }

    @Test public void anAccountRowReusedForOneWithoutAShopCountBuysForThatAccount() {
        server.respond("/equity/qryMessageAccountListWithPermission.svc", "{\"records\":[{\"accountName\":\"Main\",\"balance\":12345,"
                + "\"shopCount\":\"2\",\"accountNo\":\"a1\"},{\"accountName\":\"Spare\",\"balance\":0,\"accountNo\":\"a2\"}]}");
        Activity accounts = open("/hualalapay_shop/message_account");
        // Row 0 had a shop count. The second account has none and must not keep it.
        View reused = rows(accounts, R.id.mListView).getView(1, row(accounts, R.id.mListView, 0), accounts.findViewById(R.id.mListView));
        // Without a shopCount, the bind text falls back to the plain bind-shop label.
        assertEquals("绑定店铺", text(reused, R.id.mBindStores));
        click(reused.findViewById(R.id.mBuy));
        // Buying passes the reused row's own account, a2, in the info extra.
        assertEquals("a2", ((GetEquityAccountResponse) nextStarted().getSerializableExtra("info")).getAccountInfo().getAccountNo());
    }

    @Test public void accountsAreListedAndANewOneNeedsAPlainName() {
        server.respond("/equity/qryMessageAccountListWithPermission.svc", "{\"records\":[{\"accountName\":\"Main\",\"balance\":12345,"
                        + "\"shopCount\":\"2\",\"accountNo\":\"a1\"},{\"accountName\":\"Spare\",\"balance\":0,\"shopCount\":\"0\"}]}")
                .respond("/equity/openAccount.svc", null);
        Activity accounts = open("/hualalapay_shop/message_account");
        View main = row(accounts, R.id.mListView, 0);
        assertEquals("Main", text(main, R.id.mAccountNameTv));
        // The balance 12345 is shown with digit grouping as 12,345.
        assertEquals("12,345", text(main, R.id.mMessageCount));
        // shopCount 2 goes into the bound-stores label, and a count of "0" gets the plain label on
        // the next row.
        assertEquals("绑定门店（2个）", text(main, R.id.mBindStores));
        assertEquals("绑定店铺", text(row(accounts, R.id.mListView, 1), R.id.mBindStores));
        click(((HeaderBar) accounts.findViewById(R.id.mHeaderBar)).getRightView());
        Activity add = started();
        type(add, R.id.mAccountNameET, "Hall 2");
        click(add.findViewById(R.id.mSaveBn));
        // A name with a space is rejected with a toast, and no account is opened.
        assertEquals("名称只能由汉字、数字或者英文字母组成", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mAccountNameET, "Hall_2");
        click(add.findViewById(R.id.mSaveBn));
        // The body carries groupID, the typed name and fixed business codes.
        assertEquals("{\"groupID\":\"5\",\"accountName\":\"Hall_2\",\"businessCode\":\"02\",\"subBusinessCode\":\"0201\"}", request("/equity/openAccount.svc").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After the save toast the add screen finishes.
        assertTrue(add.isFinishing());
    }

    @Test public void onlyShopsNotYetBoundAreOfferedAndTheChosenOnesBound() {
        server.respond("/equity/messageEquityRelationQry.svc", "{\"noRelationIDList\":[\"88\",\"89\"]}")
                .respond("/shopapi/queryShopList.svc", "{\"shopInfoDetails\":[{\"shopID\":\"89\",\"shopName\":\"East\"},{\"shopID\":\"88\",\"shopName\":\"West\"}],"
                        + "\"page\":{\"pageNo\":\"1\",\"pageSize\":\"5000\",\"totalSize\":\"2\"}}")
                .respond("/equity/messageEquityBind.svc", null);
        QryMessageAccountListWithPermissionRes.FsmSettleUnit account =
                new QryMessageAccountListWithPermissionRes.FsmSettleUnit("Spare", 0L, "2", "0", "a2", "1", "b", "s");
        Activity bind = open(ARouter.getInstance().build("/hualalapay_shop/unbind_message_store").withSerializable("bill_info", account));
        String shops = request("/shopapi/queryShopList.svc").body;
        // The shop query is limited to the IDs that messageEquityRelationQry reports as unbound.
        assertTrue(shops, shops.contains("\"89,88\""));
        click(bind.findViewById(R.id.mSaveBn));
        // Saving with nothing selected only shows the choose-shop toast.
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        View east = row(bind, R.id.mListView, 0);
        // The shop's ID is shown in parentheses.
        assertEquals("(89)", text(east, R.id.mShopId));
        click(east.findViewById(R.id.mSelectCb));
        assertEquals("已选1个店铺", text(bind, R.id.mSelectNum));
        click(bind.findViewById(R.id.mSaveBn));
        // bindingType 1 is sent both on each bound shop and on the request itself.
        assertEquals("{\"groupID\":\"5\",\"accountNo\":\"a2\",\"accountName\":\"Spare\",\"bindObjectLst\":[{\"bindingType\":\"1\",\"bindObjectID\":\"89\","
                + "\"bindObjectName\":\"East\"}],\"bindingType\":\"1\"}", request("/equity/messageEquityBind.svc").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void messagesSentTodayAreListedWithTheirKindAndState() {
        server.respond("/sms/querySmsBusiness.svc", "{\"serviceFeatureList\":[{\"serviceFeatureName\":\"Card opened\",\"serviceFeatureType\":\"CRM-Card\"}]}")
                .respond("/sms/querySMSData.svc", "{\"smsDataInfoList\":[{\"bussinessType\":\"CRM-Card\",\"toMobile\":\"13800000000\",\"buckleNumber\":\"1\","
                        + "\"messageStatus\":\"20\"}],\"page\":{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"1\"}}");
        Activity sms = open("/hualalapay_shop/message");
        click(sms.findViewById(R.id.mSendStatic));
        Activity sent = started();
        // The query covers the current day only, with the same yyyyMMdd date as both start and
        // end.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertEquals("{\"startDate\":\"" + today + "\",\"endDate\":\"" + today + "\",\"groupId\":\"5\",\"pageNo\":\"1\",\"pageSize\":\"10\"}",
                request("/sms/querySMSData.svc").body);
        View row = row(sent, R.id.listView, 0);
        // The row shows the feature name whose serviceFeatureType matches the message's
        // bussinessType.
        assertEquals("Card opened", text(row, R.id.mAccount));
        // messageStatus 20 shows as sent successfully, with buckleNumber 1 in parentheses.
        assertEquals("发送成功(1)", text(row, R.id.mStatus));
    }

    @Test public void aKindPickedAfterANamelessOneIsTheKindAskedFor() {
        // The first kind has an empty name, ahead of the one the test picks.
        server.respond("/sms/querySmsBusiness.svc", "{\"serviceFeatureList\":[{\"serviceFeatureName\":\"\",\"serviceFeatureType\":\"CRM-Old\"},"
                + "{\"serviceFeatureName\":\"Card opened\",\"serviceFeatureType\":\"CRM-Card\"}]}");
        Activity sms = open("/hualalapay_shop/message");
        click(sms.findViewById(R.id.mSendStatic));
        Activity sent = started();
        click(sent.findViewById(R.id.mFilterLL));
        android.content.Intent asked = nextStarted();
        // The filter screen is started for a result, so it is run through Screens and answered
        // back to the sent-messages screen.
        Activity filter = Screens.start(asked);
        click((View) labelled(filter, "Card opened").getParent());
        click(filter.findViewById(R.id.mDetermineBn));
        Screens.answer(sent, asked, filter);
        String query = request("/sms/querySMSData.svc").body;
        // The query must carry CRM-Card, the type of the labelled kind picked, and not the type of
        // the nameless entry before it.
        assertTrue(query, query.contains("\"serviceCode\":\"CRM-Card\""));
    }
}
