/*
 * Tests shop self-registration and the delivery setup step that follows it. The first test fills
 * the registration form, passes the captcha through the WebView's JavaScript bridge and picks a
 * business type from a dialog. It then returns a map place as an activity result, which fills in
 * the area from queryAddress, and checks the registerAndLogin body and the saved session. The
 * second test opens the delivery step for shop 9 and checks which platform lookups it sends. It
 * then checks that leaving with no platform bound asks for confirmation.
 */
package com.pelvatix.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvatix.base.data.net.response.AddressResponse;
import com.pelvatix.user.ui.activity.login.ImproveDeliveryInformationActivity;
import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTest;

/** Register a new shop: /hualalapay_user/self_into_register signs the merchant up and logs in. */
public class SelfRegisterTest extends AppTest {

    /**
     * Local form helpers, because this class does not import the shared UI helpers.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test public void signUpSendsTheShopAndLogsIn() throws Exception {
        // queryAddress returns province, city and district in that order. Those codes and names
        // feed the register body and the area text checked below.
        server.respond("/idc/agentMor/v1/shop/selectBusinessFormat.do", "{\"dictDataList\":[{\"dictCode\":\"3\",\"dictLabel\":\"Noodles\"}]}")
                .respond("/register/queryAddress.svc", "{\"addressList\":[{\"code\":\"11\",\"name\":\"P\"},{\"code\":\"1101\",\"name\":\"C\"},{\"code\":\"110105\",\"name\":\"D\"}]}")
                .respond("/register/registerAndLogin.svc", "{\"accessToken\":\"r1\",\"groupID\":\"5\",\"shopID\":\"9\",\"shopName\":\"Noodle Bar\"}");
        Activity screen = open("/hualalapay_user/self_into_register");
        type(screen, R.id.etShopName, "Noodle Bar");
        type(screen, R.id.etPhone, "13800000000");
        // The code button first shows the captcha page instead of requesting the SMS right away.
        click(screen.findViewById(R.id.tvGetVerifyCode));
        // The captcha page answers through the bridge the screen gives it.
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.mWebView)).getJavascriptInterface("getGraphicVerification");
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        Method passed = bridge.getClass().getMethod("graphicVerificationSuccess", String.class);
        passed.setAccessible(true);
        passed.invoke(bridge, "captcha");
        idle();
        // The SMS request carries the captcha answer along with the phone number and shop name.
        assertEquals("{\"verifyCode\":\"captcha\",\"mobile\":\"13800000000\",\"shopName\":\"Noodle Bar\"}", request("/register/sendRegisterSms.svc").body);
        type(screen, R.id.etVerifyCode, "5678");
        click(screen.findViewById(R.id.mSelectYeTaiLL));
        ListView formats = ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        shadowOf(formats).populateItems();
        // Picking the only entry fills in the business type, and its label is what gets sent.
        click(formats.getChildAt(0));
        assertEquals("Noodles", text(screen, R.id.mSelectYeTai));
        // The map picker (an order-module screen) answers with the place chosen.
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("key_selected_addr", new AddressResponse("Main St 1", null, 39.9, 116.4)));
        idle();
        // The area text joins the three names from queryAddress, P, C and D, with no separator.
        assertEquals("PCD", text(screen, R.id.tvShopInCity));
        type(screen, R.id.etDetailAddr, "Room 2");
        click(screen.findViewById(R.id.tvCommitRegister));

        // The body is parsed rather than compared as a string, so field order and unchecked fields
        // don't matter.
        JsonObject sent = new JsonParser().parse(request("/register/registerAndLogin.svc").body).getAsJsonObject();
        // The address joins the map place with the typed detail, "Main St 1" plus "Room 2", and
        // the ids come from queryAddress's three codes.
        assertEquals("Noodle Bar|13800000000|5678|Noodles|Main St 1Room 2|11|1101|110105|D|39.9|116.4", String.join("|",
                sent.get("shopName").getAsString(), sent.get("mobile").getAsString(), sent.get("code").getAsString(),
                sent.get("businessFormat").getAsString(), sent.get("address").getAsString(), sent.get("provinceID").getAsString(),
                sent.get("cityID").getAsString(), sent.get("countyID").getAsString(), sent.get("countyName").getAsString(),
                sent.get("mapLatitudeValue").getAsString(), sent.get("mapLongitudeValue").getAsString()));
        assertEquals("r1", PreferenceStore.INSTANCE.getString("accessToken"));
        // The new shop's token and id are saved, so the next screen runs as that shop.
        assertEquals("9", PreferenceStore.INSTANCE.getString("shopId"));
        assertTrue(screen.isFinishing());
        Intent next = nextStarted();
        assertEquals(ImproveDeliveryInformationActivity.class.getName(), next.getComponent().getClassName());
        // The delivery step is told it follows registration through the "tpye" extra.
        assertEquals("register", next.getStringExtra("tpye"));
    }

    @Test public void improveStepLoadsTheNewShopsPlatformsAndNamesWhatIsUnbound() {
        // These preferences are set as registration would leave them, and the requests below send
        // them back.
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "9");
        server.respond("/order/transformer/queryThirdParty.svc", "{\"thirdPartyList\":[{\"platformName\":\"Ele\",\"code\":\"10\"}]}")
                .respond("/order/transformer/authorizedShopList.svc", "{\"authorizedShops\":[]}")
                .respond("/idc/service/queryAllThirdPlatformsCustomerNew.svc",
                        "{\"platformInfos\":[{\"platformCode\":\"7\",\"platformName\":\"Rider\",\"ruleEnableState\":\"1\"}]}");
        Activity screen = open("/hualalapay_user/improve_delivery_information");
        // Opening the step sends modPerfectInfo, and the test needs only that this request was
        // made.
        request("/register/modPerfectInfo.svc");
        // This lookup spells the keys groupId and shopId, unlike the groupID and shopID used
        // elsewhere.
        assertEquals("{\"groupId\":\"5\",\"shopId\":\"9\"}", request("/idc/service/queryAllThirdPlatformsCustomerNew.svc").body);
        // The authorized-shop check is made for the platform code that queryThirdParty returned
        // (10).
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"9\",\"platformCode\":\"10\"}", request("/order/transformer/authorizedShopList.svc").body);
        click(screen.findViewById(R.id.tvComplete));
        // No shops are authorized, so finishing asks the user to confirm leaving without a bound
        // delivery platform.
        assertEquals("您还未绑定外卖平台，确定退出吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
