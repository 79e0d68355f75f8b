/*
 * Drives the shop's marketing screens through their routes and checks both the JSON each screen
 * posts and what it then shows. Every test relies on shop() storing group 5 and shop 88, which
 * reappear as "groupID":"5","shopID":"88" in request bodies. Canned replies are registered with
 * server.respond before a screen opens, because screens query as they start. Screens started by
 * others are followed with started() or nextStarted(). Picker results are handed back with
 * receiveResult and then idle(), so posted UI work runs before the assertions.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.util.PreferenceStore;
import com.pelvatix.shop.data.protocol.response.SideFoodRes;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Marketing promotions: the lists by state, the promotion types, creating a dish discount. */
public class MarketingTest extends AppTest {

    /**
     * Runs before each test; these stored values are what the screens read for the group and shop
     * fields of their requests.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void runningPromotionsShowTheirDiscountPeriodAndPause() {
        // Two promotions: Lunch carries its rate inside the string-valued ruleJson and an explicit
        // one-year period, while Gift has no rule and spans 20000101 to 20301231.
        server.respond("/promotion/query.svc", "{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalSize\":\"2\",\"promotionLst\":["
                + "{\"promotionID\":\"p1\",\"promotionName\":\"Lunch\",\"tagLst\":\"菜品折扣\",\"isActive\":\"0\","
                + "\"ruleJson\":\"{\\\"stage\\\":[{\\\"discountRate\\\":8.5}]}\",\"startDate\":\"20240101\",\"endDate\":\"20241231\"},"
                + "{\"promotionID\":\"p2\",\"promotionName\":\"Gift\",\"tagLst\":\"买赠\",\"startDate\":\"20000101\",\"endDate\":\"20301231\"}]}");
        FragmentActivity manager = open("/hualalapay_shop/marketing_manager");
        // Opening the manager queries once per status tab, in the order 2, 1, 3; distinct() drops
        // repeated bodies but keeps first-seen order, so this concatenation also pins that order.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"status\":\"2\",\"pageNo\":\"1\",\"pageSize\":\"10\"}"
                        + "{\"groupID\":\"5\",\"shopID\":\"88\",\"status\":\"1\",\"pageNo\":\"1\",\"pageSize\":\"10\"}"
                        + "{\"groupID\":\"5\",\"shopID\":\"88\",\"status\":\"3\",\"pageNo\":\"1\",\"pageSize\":\"10\"}",
                server.requests().stream().filter(r -> r.path.equals("/promotion/query.svc")).map(r -> r.body).distinct().reduce("", String::concat));
        // Rows are read from the first tab's fragment, because each tab holds its own list under
        // the same view ids.
        View running = running(manager);
        View lunch = row(running, R.id.mSearchListView, 0);
        assertEquals("Lunch", text(lunch, R.id.mContent));
        // The stage's discountRate 8.5 is shown unchanged, followed by the 折 suffix.
        assertEquals("8.5折", text(lunch, R.id.mDiscountTv));
        // The yyyyMMdd dates are rewritten as yyyy/MM/dd and joined with a dash.
        assertEquals("2024/01/01-2024/12/31", text(lunch, R.id.mTime));
        // Lunch has isActive "0", and its pause control is visible.
        assertEquals(View.VISIBLE, lunch.findViewById(R.id.mPause).getVisibility());
        View gift = row(running, R.id.mSearchListView, 1);
        // The 20000101 to 20301231 span is not printed as dates but replaced by a fixed label.
        assertEquals("永久有效", text(gift, R.id.mTime));
        // Gift is not a dish discount, so tapping its row shows a toast instead of opening a
        // detail screen.
        click(gift.findViewById(R.id.mItemLL));
        assertEquals("当前活动不支持在APP端查看详情", ShadowToast.getTextOfLatestToast());
    }

    /** The fragment of the first tab, "进行中". */
    private static View running(FragmentActivity manager) {
        // Each tab fragment carries its tab index as the string argument "info", and "0" marks the
        // running tab.
        for (Fragment f : manager.getSupportFragmentManager().getFragments())
            if ("0".equals(f.getArguments().getString("info"))) return f.getView();
        throw new AssertionError("no running tab");
    }

    /**
     * The add endpoint is answered with a null body; the save only needs the call to complete.
     */
    @Test public void dishDiscountIsChosenFromTheTypesCheckedConfirmedAndAdded() {
        server.respond("/promotion/tagList.svc", "{\"records\":[{\"name\":\"菜品折扣\",\"remark\":\"Discount on dishes\"}]}")
                .respond("/promotion/add.svc", null);
        Activity manager = open("/hualalapay_shop/marketing_manager");
        click(manager.findViewById(R.id.mRightTv));
        Activity types = started();
        // The type list is fetched with the group alone, with no shop.
        assertEquals("{\"groupID\":\"5\"}", request("/promotion/tagList.svc").body);
        View dishes = row(types, R.id.mSearchListView, 0);
        assertEquals("Discount on dishes", text(dishes, R.id.mContent));
        click(dishes.findViewById(R.id.mCreateIV));
        Activity discount = started();
        // The discount screen takes its title from the chosen tag's name.
        assertEquals("菜品折扣", ((com.kotlin.base.widgets.HeaderBar) discount.findViewById(R.id.mHeaderBar)).getTitleView().getText().toString());
        type(discount, R.id.mActivityNameET, "Noodles off");
        type(discount, R.id.mActivityCodeET, "N1");
        type(discount, R.id.mFoodDiscountET, "30");
        // 101 is out of range and is refused with a toast.
        type(discount, R.id.mDiscountET, "101");
        click(discount.findViewById(R.id.mSaveBn));
        assertEquals("折扣率不能大于100", ShadowToast.getTextOfLatestToast());
        type(discount, R.id.mDiscountET, "85");
        click(discount.findViewById(R.id.mSaveBn));
        // A valid save first opens a confirmation dialog, and nothing is posted until that dialog
        // is answered.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/promotion/add.svc")));
        // In this dialog, the mCancelTv view is the one that goes on to post the promotion.
        click(dialog().findViewById(R.id.mCancelTv));
        String body = request("/promotion/add.svc").body;
        // Worked example: the typed 85 is sent as discountRate 8.5 (85 / 10), and the food amount
        // 30 is sent as stageAmount "30". Both sit inside a JSON string, hence the escaped quotes.
        // No period was entered, so the span 20000101 to 29991231 is sent.
        assertTrue(body, body.contains("\"promotionName\":\"Noodles off\"") && body.contains("\"startDate\":\"20000101\",\"endDate\":\"29991231\"")
                && body.contains("\\\"stageAmount\\\":\\\"30\\\",\\\"discountRate\\\":8.5"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After the success toast, the screen finishes itself.
        assertTrue(discount.isFinishing());
    }

    /**
     * The same form as the previous test, but the rate "85%" is not a plain number.
     */
    @Test public void aDiscountRateTypedWithAPercentSignIsRefusedWithAToast() {
        Activity discount = open("/hualalapay_shop/food_discount");
        type(discount, R.id.mActivityNameET, "Noodles off");
        type(discount, R.id.mActivityCodeET, "N1");
        type(discount, R.id.mFoodDiscountET, "30");
        type(discount, R.id.mDiscountET, "85%");
        click(discount.findViewById(R.id.mSaveBn));
        // The parse failure is reported as a toast, and no add request goes out.
        assertEquals("请输入正确的折扣率", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/promotion/add.svc")));
    }

    @Test public void dishesChosenWhileTheDiscountRateIsNotANumberShowTheirListPrice() {
        Activity discount = open("/hualalapay_shop/food_discount");
        // The rate field holds text that does not parse, and the dish list must still price its
        // rows.
        type(discount, R.id.mDiscountET, "85%");
        click(discount.findViewById(R.id.mAddFoodTv));
        java.util.ArrayList<SideFoodRes.FoodInfo> foods = new java.util.ArrayList<>();
        // The chosen dish has price "20" and unit "cup", and its other fields are mostly null.
        foods.add(new SideFoodRes.FoodInfo(null, "7", null, "Tea", "20", "cup", "13", null, null, null, null, null, null, null, null));
        // The picker is never run; its result is delivered straight to the intent that the
        // add-food tap started, under the "side_group_info" extra.
        shadowOf(discount).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("side_group_info", new SideFoodRes(null, foods)));
        idle();
        // With no usable rate, the row shows the list price and unit.
        assertEquals("20/cup", text(row(discount, R.id.listView, 0), R.id.mUnitPrice));
    }

    @Test public void specialPriceStartsOpenEndedAndNeedsItsDishes() {
        Activity special = open("/hualalapay_shop/special_food");
        // The validity checkbox starts checked, so no dates need entering.
        assertTrue(((android.widget.CompoundButton) special.findViewById(R.id.mValidityCb)).isChecked());
        type(special, R.id.mActivityNameET, "Friday");
        type(special, R.id.mActivityCodeET, "F1");
        click(special.findViewById(R.id.mSaveBn));
        // A name and code alone are not enough; an empty dish list is refused before any request.
        assertEquals("参与活动菜品不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/promotion/add.svc")));
    }

    @Test public void everyChosenDishOfASpecialPriceTakesItsTypedPrice() {
        // The picker loads categories first and then the dishes of the category; Ramen lists at
        // 12.5 and Tea at 3.
        server.respond("/shopapi/queryShopFoodClass.svc", "{\"records\":[{\"foodCategoryID\":\"c1\",\"foodCategoryName\":\"Noodles\"}]}")
                .respond("/shopapi/queryShopFoodInfoList.svc", "{\"records\":[{\"foodID\":\"5\",\"itemID\":\"11\",\"foodName\":\"Ramen\",\"price\":\"12.5\",\"unit\":\"bowl\"},"
                        + "{\"foodID\":\"7\",\"itemID\":\"13\",\"foodName\":\"Tea\",\"price\":\"3\",\"unit\":\"cup\"}]}")
                .respond("/promotion/add.svc", null);
        Activity special = specialFoodWithChosenDishes(2);
        ViewGroup dishes = special.findViewById(R.id.listView);
        // There is one row per chosen dish, in picker order.
        assertEquals(2, dishes.getChildCount());
        ((EditText) dishes.getChildAt(0).findViewById(R.id.mSpecialPriceET)).setText("10");
        ((EditText) dishes.getChildAt(1).findViewById(R.id.mSpecialPriceET)).setText("2.5");
        // The save opens a confirmation, and its 确定 button then posts.
        click(special.findViewById(R.id.mSaveBn));
        click(labelled("确定"));
        String body = request("/promotion/add.svc").body;
        // Each dish is sent with its typed price, 10 and 2.5, not its list price of 12.5 and 3.
        assertTrue(body, body.contains("\"foodName\":\"Ramen\",\"foodUnitName\":\"bowl\",\"price\":\"10\"")
                && body.contains("\"foodName\":\"Tea\",\"foodUnitName\":\"cup\",\"price\":\"2.5\""));
    }

    @Test public void aChosenDishWithoutAListPriceTakesItsTypedSpecialPrice() {
        // Tea comes here with no price field at all.
        server.respond("/shopapi/queryShopFoodClass.svc", "{\"records\":[{\"foodCategoryID\":\"c1\",\"foodCategoryName\":\"Noodles\"}]}")
                .respond("/shopapi/queryShopFoodInfoList.svc", "{\"records\":[{\"foodID\":\"7\",\"itemID\":\"13\",\"foodName\":\"Tea\",\"unit\":\"cup\"}]}")
                .respond("/promotion/add.svc", null);
        Activity special = specialFoodWithChosenDishes(1);
        ((EditText) ((ViewGroup) special.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.mSpecialPriceET)).setText("2.5");
        click(special.findViewById(R.id.mSaveBn));
        click(labelled("确定"));
        String body = request("/promotion/add.svc").body;
        // The missing list price does not block the row, and the typed 2.5 is sent.
        assertTrue(body, body.contains("\"foodName\":\"Tea\",\"foodUnitName\":\"cup\",\"price\":\"2.5\""));
    }

    /** Opens the special-price screen named "Friday" and chooses the first {@code dishes} dishes of the picker. */
    private Activity specialFoodWithChosenDishes(int dishes) {
        Activity special = open("/hualalapay_shop/special_food");
        type(special, R.id.mActivityNameET, "Friday");
        type(special, R.id.mActivityCodeET, "F1");
        click(special.findViewById(R.id.mAddFoodTv));
        // The add-food intent is kept, because the picker's result must later be delivered against
        // it.
        Intent pick = nextStarted();
        // The picker is built from that same intent, so it runs with its extras.
        Activity picker = started(pick);
        // Ticks the first dishes rows in list order.
        for (int dish = 0; dish < dishes; dish++) click(row(picker, R.id.mPagerListView, dish).findViewById(R.id.mSelectCb));
        click(picker.findViewById(R.id.mRightTv));
        // The picker's result intent is handed to the special-price screen by hand, as the request
        // code of the kept intent.
        shadowOf(special).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Lets the rebuilt dish list settle before callers read the listView children.
        idle();
        return special;
    }
}
