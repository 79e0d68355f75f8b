/*
 * Exercises the employee screens against canned server answers: the cashier list, editing and
 * adding cashiers, picking roles and ranks, renaming a role, and the cashier permission form. The
 * @Before step stores the group and shop ids and registers a two-employee list, one entry fully
 * filled and one carrying only its code. Most tests open that list through employees() and reach
 * its rows through list(). Picker tests start the picker from the intent the caller launched, tick
 * rows and save, then check what the caller or the picker's result intent holds.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.shop.data.protocol.response.NewSelectRoleResponse;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import testsupport.AppTest;

/** Employees, roles and group accounts (cashier). */
public class EmployeesTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        // The second employee has only a code, which the list must show where a name would be.
        server.respond("/empapi/getShopCheckoutByEmployees.svc", "{\"employees\":[{\"empKey\":\"e9\",\"empCode\":\"lilei\",\"empName\":\"Li Lei\","
                + "\"empMobile\":\"13800000000\",\"IDCard\":\"110101199001011234\",\"maxFreeAmount\":\"20\",\"roleNameLst\":\"Cashier\",\"roleIDLst\":\"1\","
                + "\"rightIDLst\":\"3\",\"localPosLoginPWD\":\"secret1\"},{\"empCode\":\"hanmei\"}]}");
    }

    private ActivityController<? extends Activity> employees() {
        // Routing only records the start; nextStarted() takes that intent, and Screens.launch
        // returns a controller so tests can pause and resume the screen.
        ARouter.getInstance().build("/hualalapay_shop/employee_manager").withString("groupID", "5").withString("shopID", "88").navigation();
        return Screens.launch(nextStarted());
    }

    private static View list(Activity screen) {
        // The list lives in the view of the first fragment in the support fragment manager.
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test public void cashiersAreListedAndOneIsEditedKeepingHerPassword() {
        View list = list(employees().get());
        assertEquals("Li Lei", text(row(list, R.id.mListView, 0), R.id.mNameTv));
        assertEquals("hanmei", text(row(list, R.id.mListView, 1), R.id.mNameTv));
        click(row(list, R.id.mListView, 0).findViewById(R.id.mRL));
        Activity edit = started();
        assertEquals("编辑员工", text(edit, R.id.mTitleTv));
        // The edit screen shows the role names taken from the list entry.
        assertEquals("Cashier", text(edit, R.id.mRank));
        type(edit, R.id.mPhoneET, "13900000000");
        click(edit.findViewById(R.id.mNextStepBn));
        String sent = request("/v2/empapi/empUpdate.svc").body;
        // Only the phone number was changed. Every other field in the body, including the stored
        // login password, comes from the list entry, so an edit must not blank them.
        assertTrue(sent, sent.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"empKey\":\"e9\",\"empCode\":\"lilei\",\"localPosLoginPWD\":\"secret1\","
                + "\"IDCard\":\"110101199001011234\",\"empName\":\"Li Lei\",\"empMobile\":\"13900000000\",\"maxFreeAmount\":\"20\",\"roleIDLst\":\"1\",\"rightIDLst\":\"3\""));
        assertTrue(edit.isFinishing());
    }

    @Test public void returningToTheListShowsEachCashierOnce() {
        ActivityController<? extends Activity> screen = employees();
        // Pausing and resuming refetches the list, as the two requests show. The rows must be
        // replaced rather than appended, which leaves two instead of four.
        screen.pause().resume();
        idle();
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/empapi/getShopCheckoutByEmployees.svc")).count());
        assertEquals(2, rows(list(screen.get()), R.id.mListView).getCount());
    }

    @Test public void rolesPickedForANewCashierAreSentNewestFirstWithTheirRightsOnce() {
        // Role 7 is inactive and is left out, so the picker shows two rows.
        server.respond("/empapi/queryRole.svc", "{\"roleList\":[{\"isActive\":\"1\",\"roleID\":\"1\",\"roleName\":\"Cashier\",\"rightIDs\":\"3,4\"},"
                + "{\"isActive\":\"0\",\"roleID\":\"7\",\"roleName\":\"Old\"},{\"isActive\":\"1\",\"roleID\":\"2\",\"roleName\":\"Waiter\",\"rightIDs\":\"4,5\"}]}");
        click(list(employees().get()).findViewById(R.id.mNextStepBn));
        Activity add = started();
        click(add.findViewById(R.id.mRankRL));
        Intent asked = nextStarted();
        Activity roles = Screens.start(asked);
        assertEquals(2, rows(roles, R.id.listView).getCount());
        // Ticking Cashier and then Waiter puts the later pick first: the rank reads Waiter,Cashier
        // and the role ids read 2,1.
        click(row(roles, R.id.listView, 0).findViewById(R.id.mSelectCb));
        click(row(roles, R.id.listView, 1).findViewById(R.id.mSelectCb));
        click(roles.findViewById(R.id.mSaveBtn));
        Screens.answer(add, asked, roles);
        assertEquals("Waiter,Cashier", text(add, R.id.mRank));
        type(add, R.id.mNameET, "Han Mei");
        type(add, R.id.mPhoneET, "13700000000");
        type(add, R.id.mLoginAccountET, "hanmei2");
        type(add, R.id.mPasswordET, "pw");
        type(add, R.id.mRePasswordET, "pw");
        type(add, R.id.mIDCardET, "11010119900101123X");
        type(add, R.id.mSellPriceET, "0");
        click(add.findViewById(R.id.mNextStepBn));
        String sent = request("/v2/empapi/empInsert.svc").body;
        // Rights merge in the same order without repeats: Waiter's 4,5 and then Cashier's 3,
        // because Cashier's 4 is already present.
        assertTrue(sent, sent.contains("\"roleIDLst\":\"2,1\",\"rightIDLst\":\"4,5,3\""));
    }

    @Test public void aRoleUncheckedForACashierStaysOffWhenTheRolesReload() {
        server.respond("/empapi/queryRole.svc", "{\"roleList\":[{\"isActive\":\"1\",\"roleID\":\"1\",\"roleName\":\"Cashier\"},"
                + "{\"isActive\":\"1\",\"roleID\":\"2\",\"roleName\":\"Waiter\"}]}");
        View list = list(employees().get());
        click(row(list, R.id.mListView, 0).findViewById(R.id.mRL));
        Activity edit = started();
        click(edit.findViewById(R.id.mRankRL));
        Intent asked = nextStarted();
        ActivityController<? extends Activity> roles = Screens.launch(asked);
        // The cashier already holds role 1, so the first tick clears Cashier and the second adds
        // Waiter.
        click(row(roles.get(), R.id.listView, 0).findViewById(R.id.mSelectCb));
        click(row(roles.get(), R.id.listView, 1).findViewById(R.id.mSelectCb));
        // Pausing and resuming reloads the roles. The cleared role must stay unchecked rather than
        // being ticked again from the employee's stored roles.
        roles.pause().resume();
        idle();
        assertFalse(((android.widget.CheckBox) row(roles.get(), R.id.listView, 0).findViewById(R.id.mSelectCb)).isChecked());
        click(roles.get().findViewById(R.id.mSaveBtn));
        Screens.answer(edit, asked, roles.get());
        // Only Waiter is handed back to the editor.
        assertEquals("Waiter", text(edit, R.id.mRank));
    }

    @Test public void aRoleIsRenamedKeepingItsCashierAndManagerRights() {
        // Two rights come from roleRightList and one from hxbRoleRightList, so three are counted
        // in total and two are listed under the cashier tab.
        server.respond("/empapi/queryRole.svc", "{\"roleList\":[{\"isActive\":\"1\",\"roleID\":\"1\",\"groupID\":\"5\",\"roleName\":\"Cashier\",\"roleDescription\":\"Front desk\"}]}")
                .respond("/empapi/queryRightList.svc", "{\"roleRightList\":[{\"rightID\":\"r1\",\"rightName\":\"Refund\",\"rightGroupName\":\"Bills\"},"
                        + "{\"rightID\":\"r2\",\"rightName\":\"Discount\",\"rightGroupName\":\"Bills\"}],\"hxbRoleRightList\":[{\"rightCode\":\"h1\",\"rightName\":\"Reports\",\"rightGroupName\":\"Data\"}]}");
        Activity roles = open("/hualalapay_shop/role_manager");
        assertEquals("Front desk", text(row(roles, R.id.listView, 0), R.id.mDescription));
        click(row(roles, R.id.listView, 0).findViewById(R.id.mItemRl));
        Activity role = started();
        assertEquals("编辑角色", text(role, R.id.mTitleTv));
        assertEquals("3个权限", text(role, R.id.mRankPermission));
        assertEquals("收银权限(2)", text(role, R.id.mCashierTv));
        type(role, R.id.mNameEt, "Head cashier");
        click(role.findViewById(R.id.mSaveBn));
        // The update keeps the description and active flag, sends ordinary rights by rightID and
        // the second list's entries by rightCode.
        assertEquals("{\"roleID\":\"1\",\"groupID\":\"5\",\"roleName\":\"Head cashier\",\"isActive\":\"1\",\"roleDescription\":\"Front desk\","
                + "\"rightIDList\":[\"r1\",\"r2\"],\"rightCodeList\":[\"h1\"]}", request("/empapi/updateRole.svc").body);
        assertTrue(role.isFinishing());
    }

    @Test public void theStoreManagerIsEditedWithoutADeleteAction() {
        // An employee whose role name is 店长 still opens with the edit title but has no right-hand
        // action.
        server.respond("/empapi/getShopCheckoutByEmployees.svc", "{\"employees\":[{\"empKey\":\"e1\",\"empCode\":\"wang\",\"empName\":\"Wang\",\"roleNameLst\":\"店长\",\"roleIDLst\":\"2\"}]}");
        View list = list(employees().get());
        click(row(list, R.id.mListView, 0).findViewById(R.id.mRL));
        Activity edit = started();
        assertEquals("编辑员工", text(edit, R.id.mTitleTv));
        assertEquals(View.GONE, edit.findViewById(R.id.mRightTv).getVisibility());
    }

    @Test public void aLoneDecimalPointAsMaxDiscountIsRefusedWithAMessage() {
        Activity permission = open("/hualalapay_shop/cashier_permission");
        // A lone decimal point does not parse as a rate: saving shows the format toast and the
        // screen stays open.
        type(permission, R.id.mMaxDiscountET, ".");
        click(permission.findViewById(R.id.mSaveBn));
        assertEquals("最大折扣率格式不正确，请重新填写", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(permission.isFinishing());
    }

    @Test public void aPreselectedRankUncheckedStaysOutAfterLeavingAndReturning() {
        server.respond("/account/selectRole.svc", "{\"records\":[{\"roleID\":\"1\",\"roleName\":\"Boss\"},{\"roleID\":\"2\",\"roleName\":\"Clerk\"}]}");
        // Both ranks arrive preselected through bill_info, and source names the group-account
        // flow.
        ARouter.getInstance().build("/hualalapay_shop/select_rank_manager").withString("source", "AddGroupAccountActivity")
                .withSerializable("bill_info", new NewSelectRoleResponse.Data(java.util.Arrays.asList(new NewSelectRoleResponse.RoleDetail("1", null, "Boss", null, null),
                        new NewSelectRoleResponse.RoleDetail("2", null, "Clerk", null, null)))).navigation();
        ActivityController<? extends Activity> ranks = Screens.launch(nextStarted());
        // The pause and resume must not restore Boss after it is unticked, so the saved result
        // holds only Clerk, with role id 2.
        click(row(ranks.get(), R.id.listView, 0).findViewById(R.id.mSelectCb));
        ranks.pause().resume();
        idle();
        click(ranks.get().findViewById(R.id.mSaveBn));
        // The result intent carries the picks under the same bill_info key that was used to pass
        // them in.
        java.util.List<NewSelectRoleResponse.RoleDetail> picked = ((NewSelectRoleResponse.Data) org.robolectric.Shadows.shadowOf(ranks.get())
                .getResultIntent().getSerializableExtra("bill_info")).getRecords();
        assertEquals(1, picked.size());
        assertEquals("2", picked.get(0).getRoleID());
    }
}
