/*
 * Robolectric tests that drive the shop's menu, dish picker, category, package, week and
 * specification screens by router path. They check three things: the text each screen shows, the
 * JSON bodies the fake server receives, and the screens started or results returned. Replies are
 * registered per path, and a later respond on the same path replaces the earlier one, so a test
 * can swap a stub before opening a screen. The set-up stores the group and shop IDs that appear as
 * "groupID":"5" and "shopID":"88" in sent bodies. It also stubs the dish and category lists that
 * most screens load first.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse;
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse;
import com.pelvatix.shop.data.protocol.response.SideFoodRes;
import com.pelvatix.shop.data.protocol.response.WeekListResponse;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Menu and dish management. */
public class DishManagementTest extends AppTest {
    /**
     * Three item rows in category c1. Two share foodID 5 (Ramen at 12.5 large and 8 small), so
     * they are one dish with two specs. Tea (foodID 7, 0.5 per cup) is the only record that names
     * its category. The picker test relies on this: two dishes, Ramen shown from 8.00, and IDs 5
     * and 7 deleted once each.
     */
    private static final String FOODS = "{\"records\":[{\"foodID\":\"5\",\"itemID\":\"11\",\"foodName\":\"Ramen\",\"price\":\"12.5\",\"unit\":\"large\",\"foodCategoryID\":\"c1\"},"
            + "{\"foodID\":\"5\",\"itemID\":\"12\",\"foodName\":\"Ramen\",\"price\":\"8\",\"unit\":\"small\",\"foodCategoryID\":\"c1\"},"
            + "{\"foodID\":\"7\",\"itemID\":\"13\",\"foodName\":\"Tea\",\"price\":\"0.5\",\"unit\":\"cup\",\"foodCategoryID\":\"c1\",\"foodCategoryName\":\"Noodles\"}],"
            + "\"pageHeader\":{\"pageNo\":\"1\",\"pageSize\":\"2000\",\"totalSize\":\"3\"}}";

    /**
     * Runs before each test, so IDs and stubs exist before any screen opens; tests needing other
     * categories respond again on the same path.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        server.respond("/shopapi/queryShopFoodInfoList.svc", FOODS);
        server.respond("/shopapi/queryShopFoodClass.svc", "{\"records\":[{\"foodCategoryID\":\"c1\",\"foodCategoryName\":\"Noodles\"}]}");
    }

    /**
     * Row 2 of the menu list is Tea, the third record. Tapping it reloads just that dish before
     * the editor opens with the record and its category name.
     */
    @Test public void dishesAreListedAndATappedDishOpensInItsEditor() {
        Activity menu = open("/hualalapay_shop/myOrder");
        assertEquals("Tea", text(row(menu, R.id.listView, 2), R.id.mFoodNameTv));
        assertEquals("¥0.5", text(row(menu, R.id.listView, 2), R.id.mFoodPriceTv));
        click(row(menu, R.id.listView, 2).findViewById(R.id.mItemRl));
        String query = request("/shopapi/queryShopFoodInfoList.svc").body;
        // The substring pins field order as well as values: category c1, page 1, one record per
        // page, and Tea's foodID 7.
        assertTrue(query, query.contains("\"foodCategoryID\":\"c1\",\"pageNo\":1,\"pageSize\":1,\"foodID\":\"7\""));
        Intent editor = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.AddDishesActivity", editor.getComponent().getClassName());
        assertEquals("Tea", ((QueryShopFoodInfoListResponse.Records) editor.getSerializableExtra("shop_food_info")).getFoodName());
        assertEquals("Noodles", editor.getStringExtra("foodCategoryName"));
    }

    @Test public void voiceEntryAddsTheDishToTheTappedCategory() {
        // The first category, c1, has no name; the second, c2, is Drinks in department d2. This
        // makes the record screen's extras distinguishable.
        server.respond("/shopapi/queryShopFoodClass.svc", "{\"records\":[{\"foodCategoryID\":\"c1\",\"departmentKey\":\"d1\"},"
                + "{\"foodCategoryID\":\"c2\",\"foodCategoryName\":\"Drinks\",\"departmentKey\":\"d2\"}]}");
        Activity menu = open("/hualalapay_shop/myOrder");
        // Tapping the second category row highlights it in #FF9B2A and reloads dishes filtered on
        // c2.
        click(row(menu, R.id.left_listview, 1).findViewById(R.id.mRL));
        assertEquals(Color.parseColor("#FF9B2A"), ((TextView) row(menu, R.id.left_listview, 1).findViewById(R.id.mName)).getCurrentTextColor());
        String query = request("/shopapi/queryShopFoodInfoList.svc").body;
        assertTrue(query, query.contains("\"foodCategoryID\":\"c2\""));
        // The header's right view opens a dialog of entry modes. Its record-food entry starts the
        // voice screen with the tapped category, c2, in both extras.
        click(((HeaderBar) menu.findViewById(R.id.mHeaderBar)).getRightView());
        click(dialog().findViewById(R.id.mRecordFoodLL));
        Intent record = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.RecordDialogActivity", record.getComponent().getClassName());
        assertEquals("d2", ((QueryShopFoodClassResponse.Records) record.getSerializableExtra("source")).getDepartmentKey());
        assertEquals("Drinks", ((QueryShopFoodClassResponse.Records) record.getSerializableExtra("bill_info")).getFoodCategoryName());
    }

    @Test public void aMultiSpecDishIsShownFromItsLowestPriceAndDeletedOnce() {
        // With source "Delete" the picker groups rows by foodID, so the title counts 2. Ramen gets
        // the multi-spec label and its lowest price, 8 of 12.5 and 8, as "¥8.00/起". Tea shows two
        // decimals and its unit.
        Activity pick = open(ARouter.getInstance().build("/hualalapay_shop/new_select_food").withString("source", "Delete"));
        assertEquals("Noodles(2)", text(pick, R.id.mTitle));
        View ramen = row(pick, R.id.mPagerListView, 0);
        assertEquals("多规格", text(ramen, R.id.mTypeTv));
        assertEquals("¥8.00/起", text(ramen, R.id.mPriceTv));
        assertEquals("¥0.50/cup", text(row(pick, R.id.mPagerListView, 1), R.id.mPriceTv));
        // Select all, save, then confirm in the dialog. The body lists each foodID once, "5,7",
        // though Ramen has two item rows.
        click(pick.findViewById(R.id.mSelectAll));
        click(pick.findViewById(R.id.mSaveBn));
        click(dialog().findViewById(R.id.mTryAgainTv));
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"foodIDs\":\"5,7\"}", request("/shopapi/delMultiShopFood.svc").body);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The set-up screen the picked dishes of the menu are sent to, for this batch action. */
    private Activity batch(String source) {
        Activity pick = open(ARouter.getInstance().build("/hualalapay_shop/new_select_food").withString("source", source));
        // Every dish is selected before saving, so each batch screen acts on all of FOODS.
        click(pick.findViewById(R.id.mSelectAll));
        click(pick.findViewById(R.id.mSaveBn));
        return started();
    }

    @Test public void aTasteGroupOfOneLabelIsSetOnThePickedDishesByItsLabel() {
        // One note, "No sugar", in group g2 named Sweet. After switching to custom taste and
        // ticking that row, the update sends the note's name as tasteList, not the group's ID or
        // name.
        server.respond("/shopapi/queryFoodRemark.svc", "{\"records\":[{\"notesName\":\"No sugar\",\"groupIngID\":\"g2\",\"groupName\":\"Sweet\"}]}");
        Activity taste = batch("taste");
        click(taste.findViewById(R.id.mAutoTasteCK));
        click(row(taste, R.id.mTasteList, 0).findViewById(R.id.mSelectCb));
        click(taste.findViewById(R.id.mOK));
        String sent = request("/shopapi/updateMultiShopFoodNew.svc").body;
        assertTrue(sent, sent.contains("\"tasteList\":\"No sugar\""));
    }

    @Test public void sellingTimeSwitchedBackToAllDaySendsNoTimeWindow() {
        Activity sell = batch("sellTime");
        // The custom-time option must be on for the start-time row to open its picker.
        click(sell.findViewById(R.id.mAutoSellCK));
        click(sell.findViewById(R.id.mTimeStartTimeRL));
        // Walks the picker dialog: the content's first child's second child holds the wheels. The
        // wheel at index 3 sets the hour, as the "08:00:00" check shows. A change to the dialog
        // layout breaks this path.
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((android.widget.NumberPicker) wheels.getChildAt(3)).setValue(8);
        click(labelled("确定"));
        assertEquals("08:00:00", text(sell, R.id.mTimeStartTimeTv));
        // Switching back to all-day must drop the chosen start: the body sends salTimeType "0" and
        // no "08:00:00".
        click(sell.findViewById(R.id.mAllSellCK));
        click(sell.findViewById(R.id.mOK));
        String sent = request("/shopapi/updateMultiShopFoodNew.svc").body;
        assertTrue(sent, sent.contains("\"salTimeType\":\"0\"") && !sent.contains("08:00:00"));
    }

    @Test public void aPracticeGroupPickedStaysPickedWhenItsRowIsReusedForAnother() {
        StringBuilder records = new StringBuilder();
        // Thirty groups, N1 to N30, make the list taller than the screen, so rows are reused while
        // scrolling.
        for (int i = 1; i <= 30; i++) records.append(i > 1 ? "," : "").append("{\"notesName\":\"N").append(i).append("\",\"groupIngID\":\"g").append(i).append("\",\"groupName\":\"G").append(i).append("\"}");
        server.respond("/shopapi/queryFoodRemark.svc", "{\"records\":[" + records + "]}");
        Activity practice = batch("practice");
        click(practice.findViewById(R.id.mAutoPracticeCK));
        android.widget.ListView groups = practice.findViewById(R.id.listView);
        click(groups.getChildAt(0).findViewById(R.id.mSelectCB));
        // Scrolls half a list height five times, idling after each so recycled rows are laid out
        // and rebound.
        for (int i = 0; i < 5; i++) {
            groups.scrollListBy(groups.getHeight() / 2);
            idle();
        }
        assertTrue(groups.getFirstVisiblePosition() > 0);
        click(practice.findViewById(R.id.mOKBn));
        String sent = request("/shopapi/updateMultiShopFoodNew.svc").body;
        // The closing quote after N1 means the value is exactly "N1": no group rebound into the
        // reused row was picked along with it.
        assertTrue(sent, sent.contains("\"makingMethodList\":\"N1\""));
    }

    @Test public void aNewCategoryGoesToTheShopsFirstKitchenDepartment() {
        // Two departments; the new category takes d1, the first listed.
        server.respond("/shopapi/queryShopDepartmentNew.svc", "{\"departmentList\":[{\"departmentKey\":\"d1\",\"departmentName\":\"Kitchen\"},{\"departmentKey\":\"d2\"}]}");
        Activity add = open("/hualalapay_shop/add_classify");
        assertEquals("添加分类", text(add, R.id.mTitleTv));
        // Typed with spaces around it, the name is sent trimmed as "Soups".
        type(add, R.id.mClassifyNameTv, " Soups ");
        click(add.findViewById(R.id.mSaveBn));
        String sent = request("/shopapi/addShopFoodCategory.svc").body;
        // The prefix fixes field order: group, shop, department, the fixed foodSubjectKey
        // "ps_51010001", then the name.
        assertTrue(sent, sent.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"departmentKey\":\"d1\",\"foodSubjectKey\":\"ps_51010001\",\"foodCategoryName\":\"Soups\""));
        assertTrue(add.isFinishing());
    }

    @Test public void aDishAddedFromTheMenuGoesToItsCategoryAndClosesTheEditor() {
        // The category's department d1 must be copied to the new dish as departmentKey1.
        server.respond("/shopapi/queryShopFoodClass.svc", "{\"records\":[{\"foodCategoryID\":\"c1\",\"foodCategoryName\":\"Noodles\",\"departmentKey\":\"d1\"}]}");
        Activity menu = open("/hualalapay_shop/myOrder");
        click(((HeaderBar) menu.findViewById(R.id.mHeaderBar)).getRightView());
        click(dialog().findViewById(R.id.mNormalFoodLL));
        Activity add = started();
        type(add, R.id.mDishesNameET, " Udon ");
        type(add, R.id.mPriceET, "9.5");
        click(add.findViewById(R.id.mSaveBn));
        String sent = request("/shopapi/batchAddFood.svc").body;
        // The name is trimmed to "Udon", and untouched fields get defaults: unit "份", type 0 and
        // isSetFood 0.
        assertTrue(sent, sent.startsWith("{\"foodList\":[{\"groupID\":\"5\",\"shopID\":\"88\",\"foodCategoryID\":\"c1\",\"type\":0,\"foodName\":\"Udon\",\"unit\":\"份\",\"price\":\"9.5\",\"isSetFood\":0,"));
        assertTrue(sent, sent.contains("\"departmentKey1\":\"d1\""));
        assertTrue(add.isFinishing());
    }

    @Test public void aPackageGroupOfTwoDishesIsSavedWithTheCountSetOnItsRow() {
        // setFoodDetailJson is itself a JSON string holding one non-switchable group, Mains, with
        // Ramen and Tea at one each.
        String detail = "{\"foodLst\":[{\"id\":0,\"foodCategoryName\":\"Mains\",\"canSwitch\":\"0\",\"items\":["
                + "{\"foodID\":\"5\",\"itemID\":\"11\",\"foodName\":\"Ramen\",\"unit\":\"large\",\"number\":\"1\"},"
                + "{\"foodID\":\"7\",\"itemID\":\"13\",\"foodName\":\"Tea\",\"unit\":\"cup\",\"number\":\"1\"}]}]}";
        JsonObject set = new JsonObject();
        set.addProperty("foodID", "9");
        set.addProperty("foodName", "Lunch set");
        set.addProperty("price", "30");
        set.addProperty("unit", "份");
        set.addProperty("isSetFood", 1);
        set.addProperty("setFoodDetailJson", detail);
        Activity pkg = open(ARouter.getInstance().build("/hualalapay_shop/package_detail").withString("from", "0")
                .withSerializable("package_info", new Gson().fromJson(set, QueryShopFoodInfoListResponse.Records.class)));
        assertEquals("Mains", text(pkg, R.id.mGroupNameNameET));
        // The group row shows "2选" from its two dishes, and each dish is labelled name(unit), as
        // in "Tea(cup)".
        assertEquals("2选", text(pkg, R.id.mSelectNumTV));
        assertNotNull(labelled(pkg, "Tea(cup)"));
        // The first "x1" label is Ramen's. Tapping it and then "+" raises Ramen to 2, while Tea
        // stays at 1.
        click(labelled(pkg, "x1"));
        click(labelled(pkg, "+"));
        click(((HeaderBar) pkg.findViewById(R.id.mHeaderBar)).getRightView());
        // The save goes through updateShopFood. The sent setFoodDetailJson is again a string and
        // is parsed a second time to reach the items.
        JsonObject sent = new JsonParser().parse(request("/shopapi/updateShopFood.svc").body).getAsJsonObject();
        assertEquals("9", sent.get("foodID").getAsString());
        JsonArray items = new JsonParser().parse(sent.get("setFoodDetailJson").getAsString()).getAsJsonObject()
                .getAsJsonArray("foodLst").get(0).getAsJsonObject().getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("Ramen", items.get(0).getAsJsonObject().get("foodName").getAsString());
        assertEquals("2", items.get(0).getAsJsonObject().get("number").getAsString());
        assertEquals("Tea", items.get(1).getAsJsonObject().get("foodName").getAsString());
        assertEquals("1", items.get(1).getAsJsonObject().get("number").getAsString());
        assertTrue(pkg.isFinishing());
    }

    @Test public void aPackageDishCountSetWithPlusGoesToTheDishPicker() throws Exception {
        String detail = "{\"foodLst\":[{\"id\":0,\"canSwitch\":\"0\",\"items\":[{\"foodID\":\"5\",\"itemID\":\"11\",\"foodName\":\"Ramen\",\"unit\":\"large\",\"number\":\"1\"}]}]}";
        Activity pkg = open(ARouter.getInstance().build("/hualalapay_shop/package_detail").withString("from", "0").withSerializable("package_info",
                new Gson().fromJson("{\"foodID\":\"9\",\"setFoodDetailJson\":" + new Gson().toJson(detail) + "}", QueryShopFoodInfoListResponse.Records.class)));
        click(labelled(pkg, "+"));
        Thread.sleep(1100); // the group row's own one-second double-tap guard, on the wall clock
        // The dish picker must receive the count raised by "+", not the loaded "1".
        click(labelled(pkg, "添加菜品"));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker;
        // Skips any other for-result start until the one with request code 1007, used here for the
        // picker.
        do picker = org.robolectric.Shadows.shadowOf(pkg).getNextStartedActivityForResult(); while (picker.requestCode != 1007);
        SideFoodRes sent = (SideFoodRes) picker.intent.getExtras().get("side_group_info");
        assertEquals("2", sent.getFoodInfo().get(0).getNumber());
    }

    @Test public void aPreselectedDayTheUserUnchecksStaysUncheckedWhenTheRowsAreBoundAgain() {
        // Both days go in through week_info, and Tuesday comes back without being touched, so both
        // start chosen.
        java.util.ArrayList<WeekListResponse.WeekList> days = new java.util.ArrayList<>();
        days.add(new WeekListResponse.WeekList("星期一"));
        days.add(new WeekListResponse.WeekList("星期二"));
        Activity week = open(ARouter.getInstance().build("/hualalapay_shop/select_week").withSerializable("week_info", new WeekListResponse(days)));
        android.widget.ListView list = week.findViewById(R.id.listView);
        click(list.getChildAt(0).findViewById(R.id.mSelectCb));
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        idle();
        click(((HeaderBar) week.findViewById(R.id.mHeaderBar)).getRightView());
        WeekListResponse result = (WeekListResponse) org.robolectric.Shadows.shadowOf(week).getResultIntent().getSerializableExtra("week_info");
        assertEquals("[WeekList(week=星期二)]", String.valueOf(result.getList()));
    }

    /**
     * Even a 1200dp-tall screen shows fewer than ten rows, as checked below, so the first row
     * scrolls off before saving.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void everySpecOfALongListIsReturnedWithTextTypedInARowScrolledOff() {
        java.util.ArrayList<com.pelvatix.shop.data.protocol.response.SpecificationsResponse.Specification> specs = new java.util.ArrayList<>();
        // Ten specs whose second argument, S1 to S10, is what getName returns.
        for (int i = 1; i <= 10; i++) specs.add(new com.pelvatix.shop.data.protocol.response.SpecificationsResponse.Specification("规格" + i, "S" + i, "1", "", null, "0", "i" + i));
        Activity spec = open(ARouter.getInstance().build("/hualalapay_shop/muti_specification")
                .withSerializable("muti_specification_info", new com.pelvatix.shop.data.protocol.response.SpecificationsResponse(specs)));
        android.widget.ListView list = spec.findViewById(R.id.listView);
        assertTrue(list.getChildCount() < 10);
        ((TextView) list.getChildAt(0).findViewById(R.id.mSpecificationNameET)).setText("Big");
        list.setSelection(9);
        idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        click(spec.findViewById(R.id.mSaveBn));
        Intent result = org.robolectric.Shadows.shadowOf(spec).getResultIntent();
        java.util.List<com.pelvatix.shop.data.protocol.response.SpecificationsResponse.Specification> sent =
                ((com.pelvatix.shop.data.protocol.response.SpecificationsResponse) result.getSerializableExtra("muti_specification_info")).getSpecifications();
        assertEquals(10, sent.size());
        assertEquals("Big", sent.get(0).getName());
        assertEquals("S10", sent.get(9).getName());
    }

    /**
     * The tall screen lays out both rows as list children, so each can be read directly.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void aMemberPriceOfOnlyADotStaysAsTypedWhenARowIsAdded() {
        Activity spec = open("/hualalapay_shop/muti_specification");
        android.widget.ListView list = spec.findViewById(R.id.listView);
        ((TextView) list.getChildAt(0).findViewById(R.id.mMemberPriceET)).setText(".");
        click(spec.findViewById(R.id.mSpecificationTv));
        assertEquals(2, list.getChildCount());
        assertEquals(".", ((TextView) list.getChildAt(0).findViewById(R.id.mMemberPriceET)).getText().toString());
    }
}
