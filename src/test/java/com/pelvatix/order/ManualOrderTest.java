/*
 * Drives the manual delivery-order form under Robolectric and checks what it sends. Each test
 * opens the route and fills fields through type and pickAddress, then clicks publish. It then
 * reads the body the test server recorded for a path, or the latest toast, or the activity's
 * result code and finishing state. filledNewOrder is the shared setup: after it every required
 * field is valid, so a test that changes one field afterwards sees only that field's check fire.
 * The edit test instead serves a stored order and opens the form with it as an extra, which makes
 * the form load from one path and save to another.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.dialog;
import static testsupport.Ui.labelled;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvatix.base.data.net.response.AddressResponse;
import com.pelvatix.base.data.net.response.OrderResponse;
import com.pelvatix.order.ui.activity.ManualPublishOrderActivity;
import com.pelvatix.order.ui.activity.SelectShopAddrActivity;
import java.text.SimpleDateFormat;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Publish a manual delivery order: /hualalapay_order/manual_publish_order, new and edited. */
public class ManualOrderTest extends AppTest {
    /**
     * Replaces the field's whole text. The cast is unchecked, so the id must belong to an EditText
     * on the given screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks the receiver's address through the address screen the form opens. */
    private void pickAddress(ManualPublishOrderActivity form) {
        // The click must start the picker screen; nextStarted hands back that intent so it can be
        // answered below as if the picker had returned.
        click(form.findViewById(R.id.tvReceiverAddr));
        Intent picker = nextStarted();
        assertEquals(SelectShopAddrActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("key_is_first", false));
        // Latitude 39.92 and longitude 116.51 reappear in the published body as the strings
        // "39.92" and "116.51". The place name becomes the label text and the first part of
        // userAddress.
        Intent result = new Intent().putExtra("key_selected_addr", new AddressResponse("朝阳大悦城", "朝阳北路", 39.92, 116.51))
                .putExtra("key_is_first", false);
        // Delivering RESULT_OK against the same picker intent routes the result to the form's
        // onActivityResult. idle then runs the queued main-looper work so the label is updated
        // before the caller goes on.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }

    private ManualPublishOrderActivity filledNewOrder() {
        // With this flag false the form refuses to publish with its "complete the information
        // first" toast, as theFormIsCheckedBeforeAnythingIsSent shows. It is therefore set before
        // the screen opens.
        PreferenceStore.INSTANCE.putBoolean("is_shop_platform_delivery_improved", true);
        ManualPublishOrderActivity form = open("/hualalapay_order/manual_publish_order");
        type(form, R.id.etReceiverName, "张三");
        type(form, R.id.etReceiverPhone, "13800000000");
        pickAddress(form);
        // The detail text is appended straight after the picked place name, with no separator, in
        // the userAddress field of the body.
        type(form, R.id.etReceiverDetailAddr, "3号门");
        type(form, R.id.etFoodName, "蛋糕");
        type(form, R.id.etFoodWeight, "1.5");
        // Typed as "10.50" but sent as "10.5" in foodProPrice, so the form sends the number rather
        // than the typed text.
        type(form, R.id.etFoodPrice, "10.50");
        return form;
    }

    @Test public void aNewOrderIsPublishedWithTheFormAndTheScreenReturns200() {
        ManualPublishOrderActivity form = filledNewOrder();
        assertEquals("朝阳大悦城", ((TextView) form.findViewById(R.id.tvReceiverAddr)).getText().toString());
        click(form.findViewById(R.id.tvPublish));
        String body = request("/order/manualOrder.svc").body;
        // Only the prefix and suffix are compared because orderTime, which sits between them,
        // depends on the clock when the test runs.
        assertTrue(body, body.startsWith("{\"userName\":\"张三\",\"userMobile\":\"13800000000\",\"userExtensionMobile\":\"\","
                + "\"userAddress\":\"朝阳大悦城3号门\",\"orderTime\":"));
        assertTrue(body, body.endsWith(",\"lat\":\"39.92\",\"lon\":\"116.51\",\"foodList\":[{\"foodName\":\"蛋糕\",\"foodProPrice\":\"10.5\"}],"
                + "\"cargoWeight\":\"1.5\",\"orderRemark\":\"\"}"));
        // A successful publish sets result code 200 for the caller and finishes the form.
        assertEquals(200, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test public void theExpectedDeliveryTimeIsPickedFromTheDayAndTimeLists() throws Exception {
        ManualPublishOrderActivity form = filledNewOrder();
        click(form.findViewById(R.id.tvExpectDeliveryTime));
        RecyclerView days = dialog().findViewById(R.id.rlvDate);
        RecyclerView times = dialog().findViewById(R.id.rlvTime);
        // The lists get a size so that they create child views; without a layout pass getChildAt
        // returns null. The time list is laid out only after the second day is clicked, so its
        // children reflect that day's slots, where the second entry reads 00:10.
        days.layout(0, 0, 480, 800);
        click(days.getChildAt(1));
        times.layout(0, 0, 480, 800);
        assertEquals("00:10", ((TextView) times.getChildAt(1).findViewById(R.id.tvTime)).getText().toString());
        click(times.getChildAt(1));
        click(labelled("确定"));
        String picked = ((TextView) form.findViewById(R.id.tvExpectDeliveryTime)).getText().toString();
        assertTrue(picked, picked.endsWith(" 00:10"));
        click(form.findViewById(R.id.tvPublish));
        String body = request("/order/manualOrder.svc").body;
        // The picked label is parsed at minute precision in the default time zone. The body must
        // carry orderTime as that instant in epoch milliseconds, followed by a comma.
        assertTrue(body, body.contains("\"orderTime\":" + new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(picked).getTime() + ","));
    }

    @Test public void aRemarkTypedInItsDialogGoesWithTheOrder() {
        ManualPublishOrderActivity form = filledNewOrder();
        // The remark row opens a dialog; the text typed there reaches the body only once the
        // confirm button is pressed.
        click(form.findViewById(R.id.mRemarkRL));
        ((EditText) dialog().findViewById(R.id.mEditContent)).setText("少放辣");
        click(labelled("确定"));
        click(form.findViewById(R.id.tvPublish));
        String body = request("/order/manualOrder.svc").body;
        assertTrue(body, body.endsWith(",\"orderRemark\":\"少放辣\"}"));
    }

    @Test public void anEditedOrderIsLoadedAndSavedByItsKey() {
        // The stored order gives orderTime in the compact form yyyyMMddHHmm. The form shows it as
        // "2099-01-01 12:30" and sends it back unchanged.
        server.respond("/order/queryManualOrder.svc", "{\"shopID\":\"88\",\"groupID\":\"5\",\"shopName\":\"店\",\"userName\":\"欧阳长名字先生\","
                + "\"userMobile\":\"13900000000\",\"userAddress\":\"西单\",\"orderTime\":\"209901011230\",\"lat\":\"39.9\",\"lon\":\"116.3\","
                + "\"showFoodWeight\":\"true\",\"cargoWeight\":\"2\"}");
        // Only orderKey is set; that key is all the form needs to request the stored order.
        OrderResponse.OrderLst order = new Gson().fromJson("{\"orderKey\":\"m1\"}", OrderResponse.OrderLst.class);
        ManualPublishOrderActivity form = open(ARouter.getInstance().build("/hualalapay_order/manual_publish_order").withSerializable("shop_info", order));
        // Loading sends the key under the name shopOrderKey and nothing else.
        assertEquals("{\"shopOrderKey\":\"m1\"}", request("/order/queryManualOrder.svc").body);
        // The name field shows the stored userName without its last two characters, and that
        // shorter form is what the update body carries.
        assertEquals("欧阳长名字", ((EditText) form.findViewById(R.id.etReceiverName)).getText().toString());
        assertEquals("2099-01-01 12:30", ((TextView) form.findViewById(R.id.tvExpectDeliveryTime)).getText().toString());
        click(form.findViewById(R.id.tvPublish));
        // The update body has a fixed field order, so the exact string is compared. The phone goes
        // out as both mobile and userMobile, and orderTime stays in the compact form instead of
        // the milliseconds a new order sends.
        assertEquals("{\"shopID\":\"88\",\"groupID\":\"5\",\"shopName\":\"店\",\"mobile\":\"13900000000\",\"userAddress\":\"西单\",\"userName\":\"欧阳长名字\","
                + "\"userMobile\":\"13900000000\",\"shopOrderKey\":\"m1\",\"orderTime\":\"209901011230\",\"cargoWeight\":\"2\",\"lat\":\"39.9\",\"lon\":\"116.3\"}",
                request("/order/manualOrderUpdate.svc").body);
        assertEquals(200, shadowOf(form).getResultCode());
    }

    @Test public void theFormIsCheckedBeforeAnythingIsSent() {
        ManualPublishOrderActivity form = filledNewOrder();
        // A trailing underscore with nothing after it fails the phone format check.
        type(form, R.id.etReceiverPhone, "13800000000_");
        click(form.findViewById(R.id.tvPublish));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // With digits after the underscore the phone passes, so the next toast comes from the
        // price check; a price of 0.001 counts as no price.
        type(form, R.id.etReceiverPhone, "13800000000_12");
        type(form, R.id.etFoodPrice, "0.001");
        click(form.findViewById(R.id.tvPublish));
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
        // The flag is cleared only after the field checks pass, to reach the last check on its
        // own.
        PreferenceStore.INSTANCE.putBoolean("is_shop_platform_delivery_improved", false);
        type(form, R.id.etFoodPrice, "1");
        click(form.findViewById(R.id.tvPublish));
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        // None of the three attempts sent a request. Opening a new order sends none either, so the
        // list must be empty.
        assertTrue(server.requests().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test public void aRefusedOrderKeepsTheFormOpenWithTheServersMessage() {
        // respondRaw serves the body as given, here a refusal code with a message. The toast shows
        // the number after "IDC_" in brackets before the message.
        server.respondRaw("/order/manualOrder.svc", "{\"code\":\"IDC_1\",\"message\":\"余额不足\"}");
        ManualPublishOrderActivity form = filledNewOrder();
        click(form.findViewById(R.id.tvPublish));
        assertEquals("[1]余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test public void aPastedSecondPointIsRefusedByThePriceField() {
        ManualPublishOrderActivity form = open("/hualalapay_order/manual_publish_order");
        EditText price = form.findViewById(R.id.etFoodPrice);
        price.setText("10.5");
        // Appending text that would add a second decimal point is refused as a whole, so none of
        // the appended characters remain.
        price.getText().append("2.5");
        assertEquals("10.5", price.getText().toString());
    }

    @Test public void aPastedAddressThatIsNotFoundIsNotSentAsThePickedOne() {
        ManualPublishOrderActivity form = filledNewOrder();
        // Recognition parses the pasted text and puts the address part into the address label, but
        // it gives no picked location.
        type(form, R.id.etWaitRecog, "姓名：李四\n地址：无名路");
        click(form.findViewById(R.id.tvRecog));
        assertEquals("无名路", ((TextView) form.findViewById(R.id.tvReceiverAddr)).getText().toString());
        click(form.findViewById(R.id.tvPublish));
        // Because only a label and no picked address exists, publishing stops at the address
        // check.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Only the publish path is checked, so any other request the screen makes does not affect
        // the test.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/order/manualOrder.svc")));
    }
}
