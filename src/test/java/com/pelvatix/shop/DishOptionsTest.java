/*
 * Covers the dish option screens for taste groups, practice groups, side groups and remarks. Each
 * test opens a screen by route, edits it, saves, and reads the body of the matching add or update
 * request. Labels travel as a JSON string nested inside the body, so the asserts match escaped
 * quotes. The before-method stores the shop ids that every body starts with.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse;
import com.pelvatix.shop.data.protocol.response.SideFoodRes;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Dish options: tastes, practices, side groups, remarks. */
public class DishOptionsTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    /**
     * Reads the label field of a child view at a list position; only rows currently on screen have
     * a child.
     */
    private static EditText label(Activity taste, int position) {
        return ((ListView) taste.findViewById(R.id.listView)).getChildAt(position).findViewById(R.id.mTasteLabelEdt);
    }

    @Test public void tasteGroupsAreListedWithTheirLabelsAndOneIsEdited() {
        // Three records but two groups: the first two share g1 and become one row.
        server.respond("/shopapi/queryFoodRemark.svc", "{\"records\":[{\"notesName\":\"Mild\",\"groupIngID\":\"g1\",\"groupName\":\"Spice\"},"
                + "{\"notesName\":\"Hot\",\"groupIngID\":\"g1\",\"groupName\":\"Spice\"},{\"notesName\":\"No sugar\",\"groupIngID\":\"g2\",\"groupName\":\"Sweet\"}]}");
        Activity tastes = open("/hualalapay_shop/taste_manager_list");
        // Taste groups are queried with notesType "30", which the update body repeats.
        assertTrue(request("/shopapi/queryFoodRemark.svc").body.contains("\"notesType\":\"30\""));
        assertEquals(2, rows(tastes, R.id.listView).getCount());
        assertEquals("Spice", text(row(tastes, R.id.listView, 0), R.id.mTasteTypeTv));
        // Labels of a group are joined with "/" in record order.
        assertEquals("Mild/Hot", text(row(tastes, R.id.listView, 0), R.id.mTastesTv));
        click(row(tastes, R.id.listView, 0).findViewById(R.id.mEditTv));
        Activity taste = started();
        assertEquals("Spice", text(taste, R.id.mTasteNameET));
        label(taste, 1).setText("Very hot");
        click(taste.findViewById(R.id.mRightTv));
        String sent = request("/shopapi/updateFoodRemark.svc").body;
        // The group's name and id lead the body; the labels follow in a nested string.
        assertTrue(sent, sent.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"notesType\":\"30\",\"groupName\":\"Spice\",\"groupIngID\":\"g1\","));
        // The edited label keeps its position as sortIndex 2, with blank helper code, item and
        // remark.
        assertTrue(sent, sent.contains("\\\"notesName\\\":\\\"Mild\\\"") && sent.contains("\\\"notesName\\\":\\\"Very hot\\\",\\\"notesHelpCode\\\":\\\"\\\",\\\"itemID\\\":\\\"\\\",\\\"makeRemark\\\":\\\"\\\",\\\"sortIndex\\\":\\\"2\\\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(taste.isFinishing());
    }

    @Test public void aPresetTasteWithOneLabelRemovedIsAddedWithItsLabelsNumberedInOrder() {
        Activity taste = open("/hualalapay_shop/add_taste");
        click(taste.findViewById(R.id.mPungencyTV));
        assertEquals("辣度", text(taste, R.id.mTasteNameET));
        assertEquals("微辣", label(taste, 1).getText().toString());
        // Removes the second label of the preset before saving.
        click(((ListView) taste.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.mDeleteIV));
        click(taste.findViewById(R.id.mRightTv));
        String sent = request("/shopapi/addFoodRemark.svc").body;
        assertTrue(sent, sent.contains("\"groupName\":\"辣度\""));
        // The removed label is sent nowhere in the body, and the others carry the sortIndex values
        // checked here.
        assertTrue(sent, sent.contains("不辣\\\",\\\"notesHelpCode\\\":\\\"\\\",\\\"itemID\\\":\\\"\\\",\\\"makeRemark\\\":\\\"\\\",\\\"sortIndex\\\":\\\"1\\\"")
                && sent.contains("重辣\\\",\\\"notesHelpCode\\\":\\\"\\\",\\\"itemID\\\":\\\"\\\",\\\"makeRemark\\\":\\\"\\\",\\\"sortIndex\\\":\\\"3\\\"") && !sent.contains("微辣"));
    }

    @Test public void aRemarkNameTypedPastTheLimitIsCutBeforeItIsSent() {
        Activity remark = open(ARouter.getInstance().build("/hualalapay_shop/add_food_remark")
                .withSerializable("shop_food_info", new QueryNotesTypeResponse.ShopNotesTypeDetail("1", "40", true, "Remarks")));
        EditText name = remark.findViewById(R.id.mFeedbackContentEt);
        // Inserts 55 characters one at a time at the cursor, as typing would, so a length limit
        // applies to each insert.
        for (int i = 0; i < 55; i++) name.getText().insert(name.getSelectionEnd(), "a");
        click(remark.findViewById(R.id.mFeedbackBn));
        String sent = request("/shopapi/addFoodRemark.svc").body;
        // Only 49 arrive: four runs of ten plus nine.
        assertTrue(sent, sent.contains("\\\"notesName\\\":\\\"" + "aaaaaaaaaa".repeat(4) + "aaaaaaaaa\\\""));
    }

    @Test public void aPracticeNameStillBeingTypedIsSavedOnceWhenConfirmIsTappedTwice() {
        Activity practice = open("/hualalapay_shop/practice_set");
        type(practice, R.id.mGroupName, "Cooking");
        EditText name = ((ListView) practice.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.mPracticeName);
        name.requestFocus();
        // Robolectric's activity does not follow focus by itself: tell it which field has it.
        shadowOf(practice).setCurrentFocus(name);
        // Set while the field has focus, so the name is still being edited when confirm is tapped.
        name.setText("Steamed");
        click(practice.findViewById(R.id.mOKBn));
        click(practice.findViewById(R.id.mOKBn));
        // Runs main-thread work queued up to one second ahead, so a delayed second save would be
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Two taps, one add request.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/shopapi/addFoodRemark.svc")).count());
        String sent = request("/shopapi/addFoodRemark.svc").body;
        assertTrue(sent, sent.contains("\\\"notesName\\\":\\\"Steamed\\\""));
    }

    @Test public void dishesPickedTwiceForANewSideGroupAreSentOnce() {
        Activity side = open("/hualalapay_shop/add_side_group");
        type(side, R.id.mSideNameET, "Sides");
        // Picks the same dish twice through the food selector.
        for (int i = 0; i < 2; i++) {
            click(side.findViewById(R.id.mAddNewFoodTv));
            ArrayList<SideFoodRes.FoodInfo> foods = new ArrayList<>();
            foods.add(new SideFoodRes.FoodInfo(null, "7", null, "Rice", null, null, null, null, null, null, null, null, null, null, null));
            // Answers the selector with Rice, foodID 7, in "side_group_info".
            shadowOf(side).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("side_group_info", new SideFoodRes(null, foods)));
            idle();
        }
        click(side.findViewById(R.id.mSaveBn));
        String sent = request("/shopapi/addShopFoodTag.svc").body;
        // Dish 7 is present, but not repeated as "7,7".
        assertTrue(sent, sent.contains("\"7\"") && !sent.contains("7,7"));
    }

    @Test public void everyLabelOfALongTasteIsSavedWithTextTypedInARowScrolledOff() {
        StringBuilder records = new StringBuilder();
        // Thirty labels in one group g1, so the edit screen's list outgrows the screen.
        for (int i = 1; i <= 30; i++) records.append(i > 1 ? "," : "").append("{\"notesName\":\"L").append(i).append("\",\"groupIngID\":\"g1\",\"groupName\":\"Spice\"}");
        server.respond("/shopapi/queryFoodRemark.svc", "{\"records\":[" + records + "]}");
        Activity tastes = open("/hualalapay_shop/taste_manager_list");
        click(row(tastes, R.id.listView, 0).findViewById(R.id.mEditTv));
        Activity taste = started();
        ListView labels = taste.findViewById(R.id.listView);
        assertTrue(labels.getChildCount() < 30);
        label(taste, 0).setText("Very hot");
        // Jumping to the last label scrolls the first row off after its text was changed.
        labels.setSelection(29);
        idle();
        assertTrue(labels.getFirstVisiblePosition() > 0);
        click(taste.findViewById(R.id.mRightTv));
        String sent = request("/shopapi/updateFoodRemark.svc").body;
        // L1 is replaced by the typed text at sortIndex 1, and L30 from the far end is sent too.
        assertTrue(sent, sent.contains("\\\"notesName\\\":\\\"Very hot\\\",\\\"notesHelpCode\\\":\\\"\\\",\\\"itemID\\\":\\\"\\\",\\\"makeRemark\\\":\\\"\\\",\\\"sortIndex\\\":\\\"1\\\"")
                && sent.contains("\\\"notesName\\\":\\\"L30\\\"") && !sent.contains("\\\"L1\\\""));
    }

    @Test public void returningToARemarkListShowsEachRemarkOnce() {
        server.respond("/shopapi/queryFoodRemark.svc", "{\"records\":[{\"notesName\":\"Less salt\"},{\"notesName\":\"No ice\"}]}");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/hualalapay_shop/food_remark").withSerializable("shop_food_info",
                new com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse.ShopNotesTypeDetail("1", "10", true, "Kitchen")).navigation();
        org.robolectric.android.controller.ActivityController<? extends Activity> remarks = Screens.launch(nextStarted());
        // Pausing and resuming must not append the remarks again.
        remarks.pause().resume();
        idle();
        // Still two rows, one for each remark served.
        assertEquals(2, rows(remarks.get(), R.id.mSearchListView).getCount());
    }
}
