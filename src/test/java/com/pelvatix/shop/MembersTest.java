/*
 * Robolectric tests drive the member and stored-value package screens through their router paths
 * against the stubbed server inherited from AppTest. They check both the JSON bodies each screen
 * sends and what it renders. Each test first queues canned replies with server.respond and then
 * opens the screen. It then reads sent bodies with request and on-screen text with the Ui helpers.
 * The shared setup stores a group and shop ID that every request body must echo, and both the
 * stored int 5 and the string "88" come back as JSON strings.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse;
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse;
import com.pelvatix.shop.ui.view.refreshlist.XListView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Members (CRM): a member's card and level; stored-value (recharge) packages. */
public class MembersTest extends AppTest {

    /**
     * Runs before every test; the screens read these preferences when building each request, so
     * without them none of the expected bodies would match.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void memberDetailShowsTheCardItsMoneyAndItsLevel() {
        // The card reply carries balances, a status code and an additional-info block; the level
        // reply supplies the name, discount rate and VIP-price flag that fill the lower half of
        // the detail.
        server.respond("/crm/cardInfoService_queryCardInfo.svc", "{\"cardInfoResultList\":[{\"customerName\":\"Wang\",\"cardStatus\":\"30\","
                        + "\"cardBalance\":\"25\",\"moneyBalance\":\"0.5\",\"cardAdditionalInfo\":{\"consumptionCount\":\"3\",\"lastTransTime\":\"20240102030405\"}}]}")
                .respond("/crm/cardTypeLevelService_getCardTypeLevelList.svc", "{\"cardTypeLevelDetailList\":[{\"cardLevelName\":\"Gold\","
                        + "\"discountRate\":0.85,\"isVipPrice\":true}]}");
        // The CardInfo extra carries card number C1, type T1 and level L1; the screen must use
        // these to build both the card query and the level query.
        Activity member = open(ARouter.getInstance().build("/hualalapay_shop/member_detail")
                .withSerializable("member_info", new QueryCustomerInfosResponse.CardInfo("C1", "T1", "L1")));
        // The card query asks for the additional info, which is where the consumption count and
        // last trade time come from.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"sourceWay\":\"0\",\"sourceType\":\"60\",\"cardNO\":\"C1\",\"needCardAdditional\":true}",
                request("/crm/cardInfoService_queryCardInfo.svc").body);
        String levels = request("/crm/cardTypeLevelService_getCardTypeLevelList.svc").body;
        // Only the identifying fragment is checked, so other fields of the level query may change
        // freely.
        assertTrue(levels, levels.contains("\"cardTypeID\":\"T1\",\"cardLevelID\":\"L1\",\"queryCardTypeLevelEnum\":\"LEVEL_DETAIL\""));
        assertEquals("Wang", text(member, R.id.mMemberName));
        // Status code "30" must render as this status text.
        assertEquals("冻结", text(member, R.id.mStatus));
        // Amounts are shown with two decimals: "25" becomes 25.00 and "0.5" becomes 0.50.
        assertEquals("25.00", text(member, R.id.mCardBalance));
        assertEquals("0.50", text(member, R.id.mCardMoney));
        // The compact yyyyMMddHHmmss stamp is split into a slash-separated date and a
        // colon-separated time.
        assertEquals("2024/01/02 03:04:05", text(member, R.id.mLastTradeTime));
        // The reply holds no phone number, so the phone row stays hidden.
        assertEquals(View.GONE, member.findViewById(R.id.mPhoneNumberRL).getVisibility());
        assertEquals("Gold", text(member, R.id.mGrade));
        // The discount rate is shown multiplied by ten: 0.85 becomes 8.5.
        assertEquals("8.5", text(member, R.id.mZheKouLvTv));
        // isVipPrice true selects this member-price text.
        assertEquals("享受会员价", text(member, R.id.mIsMemberPriceTV));
    }

    @Test public void theMemberListShowsAPageOfTheGroupsMembersAndARowOpensItsCard() {
        // Two records with different level IDs let the test prove that a row click passes its own
        // record, not the first one.
        server.respond("/crm/cardInfoService_queryCardInfos.svc", "{\"records\":[{\"cardNO\":\"C1\",\"cardTypeID\":\"T1\",\"cardLevelID\":\"L1\"},"
                + "{\"cardNO\":\"C2\",\"cardTypeID\":\"T1\",\"cardLevelID\":\"L2\"}]}");
        Activity members = open("/hualalapay_shop/member_manager");
        // The list loads the first page of 20 for the whole group with an empty keyword; no shop
        // ID is sent.
        assertEquals("{\"groupID\":\"5\",\"keyWord\":\"\",\"pageNo\":1,\"pageSize\":20}", request("/crm/cardInfoService_queryCardInfos.svc").body);
        assertEquals(2, rows(members, R.id.mListView).getCount());
        assertEquals("C2", text(row(members, R.id.mListView, 1), R.id.mCardNo));
        // Clicking the card number inside row 1, not the row itself, is what starts the detail.
        click(row(members, R.id.mListView, 1).findViewById(R.id.mCardNo));
        Intent detail = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.MemberDetailActivity", detail.getComponent().getClassName());
        // The started intent carries the row's record under "member_info", the same key the detail
        // screen reads; L2 shows it is the second record.
        assertEquals("L2", ((QueryCustomerInfosResponse.CardInfo) detail.getSerializableExtra("member_info")).getCardLevelID());
    }

    @Test public void membersAreSearchedByTheTypedKeyword() {
        server.respond("/crm/cardInfoService_queryCardInfos.svc", "{\"records\":[{\"cardNO\":\"C1\"},{\"cardNO\":\"C7\"}]}");
        Activity search = open("/hualalapay_shop/member_search");
        // The search screen must not query until something is typed.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/crm/cardInfoService_queryCardInfos.svc")));
        type(search, R.id.mSearchMangermentEv, "138");
        // The query is sent only once the main looper has run the work pending after typing.
        idle();
        // The typed text goes out as keyWord, with the same first-page paging as the member list.
        assertEquals("{\"groupID\":\"5\",\"keyWord\":\"138\",\"pageNo\":1,\"pageSize\":20}", request("/crm/cardInfoService_queryCardInfos.svc").body);
        assertEquals(2, rows(search, R.id.mListView).getCount());
        assertEquals("C7", text(row(search, R.id.mListView, 1), R.id.mCardNo));
    }

    @Test public void newRechargePackageIsCheckedThenAddedFromToday() {
        // A null reply is enough here; the screen only needs the call to succeed.
        server.respond("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc", null);
        Activity add = open("/hualalapay_shop/add_charge_package");
        type(add, R.id.mClassifyNameTv, "Top up 100");
        type(add, R.id.mChargeMoneyTv, "100");
        // Saving with a name and an amount but no bonus amount is refused with a toast.
        click(add.findViewById(R.id.mSaveBn));
        assertEquals("请输入赠送金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mGiveMoneyTv, "20");
        click(add.findViewById(R.id.mSaveBn));
        String body = request("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc").body;
        // The start date is the device's current day, so the expected body has to be built at run
        // time.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        // Besides the typed fields, a new package is sent active and open, with fixed type flags
        // and a fixed far end date.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"setName\":\"Top up 100\",\"setSaveMoney\":\"100\",\"returnMoney\":\"20\",\"isActive\":\"1\","
                + "\"startDate\":\"" + today + "\",\"endDate\":\"20990101\",\"saveMoneySetType\":\"1\",\"setType\":\"0\",\"isOpen\":\"1\"}", body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the screen shows a toast and closes itself.
        assertTrue(add.isFinishing());
    }

    @Test public void existingPackageIsUpdatedOrDeletedByItsId() {
        server.respond("/crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc", null)
                .respond("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc", null);
        // Passing a package under "charge_package" switches the same add screen into edit mode,
        // pre-filled with its values.
        QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail set = new QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail("Top up", "s7", "100", "10");
        Activity edit = open(ARouter.getInstance().build("/hualalapay_shop/add_charge_package").withSerializable("charge_package", set));
        assertEquals("100", text(edit, R.id.mChargeMoneyTv));
        type(edit, R.id.mGiveMoneyTv, "15");
        click(edit.findViewById(R.id.mSaveBn));
        // An update sends the set ID s7 with the name and amounts only, without the dates and
        // flags that an add sends.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"saveMoneySetID\":\"s7\",\"setName\":\"Top up\",\"setSaveMoney\":\"100\",\"returnMoney\":\"15\"}",
                request("/crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc").body);
        // Editing must never fall back to creating a new package.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("addGroupSaveMoneySetNew.svc")));
        // The header's right view starts deletion behind a confirm dialog; only the positive
        // button sends the request.
        click(((HeaderBar) edit.findViewById(R.id.mHeaderBar)).getRightView());
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deletion needs only the group, shop and set ID.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"saveMoneySetID\":\"s7\"}", request("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc").body);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void storedValuePackagesAreListedPageByPage() {
        // The first page reports pageCount 2, so the list must allow loading one more page.
        server.respond("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc", "{\"payCrmSaveMoneySetList\":[{\"setName\":\"Top up 100\","
                + "\"saveMoneySetID\":\"s1\",\"setSaveMoney\":\"100\",\"returnMoney\":\"20\"}],\"page\":{\"pageCount\":\"2\",\"pageNo\":\"1\"}}");
        Activity packages = open("/hualalapay_shop/charge_package");
        // This list sends the shop as shopIDs, unlike the other package calls.
        assertEquals("{\"groupID\":\"5\",\"shopIDs\":\"88\",\"pageNo\":1,\"pageSize\":20}",
                request("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc").body);
        assertEquals("Top up 100", text(row(packages, R.id.mSearchListView, 0), R.id.mPackageName));
        // The bonus amount is shown inside a labelled text with a unit.
        assertEquals("赠送金额：20元", text(row(packages, R.id.mSearchListView, 0), R.id.mGiveMoneyTv));
        // The stub is replaced so that the next request returns the second page.
        server.respond("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc", "{\"payCrmSaveMoneySetList\":[{\"setName\":\"Top up 500\"}],"
                + "\"page\":{\"pageCount\":\"2\",\"pageNo\":\"2\"}}");
        XListView list = packages.findViewById(R.id.mSearchListView);
        // Reporting an idle scroll state to the XListView makes it request the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
        assertTrue(request("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc").body.contains("\"pageNo\":2"));
        // The second page is appended to the first rather than replacing it, which gives two rows.
        assertEquals(2, rows(packages, R.id.mSearchListView).getCount());
        assertEquals("Top up 500", text(row(packages, R.id.mSearchListView, 1), R.id.mPackageName));
    }
}
