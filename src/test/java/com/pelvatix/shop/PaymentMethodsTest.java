/*
 * Robolectric tests cover the cashier's payment method list and the takeaway and group-buy binding
 * screens, checking each screen's request body and how its reply is shown. The binding screens
 * first query whether the shop is bound. They then request an authorization URL with isBind set to
 * the opposite of the current state. That URL is opened in a new screen under the "url" extra.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import app.util.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Payment methods, takeaway and group-buy binding (cashier). */
public class PaymentMethodsTest extends AppTest {

    /**
     * Every body below echoes these values as groupID "5" and shopID "88".
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void paymentMethodsShowWhetherEnabledAndWhichIsDefault() {
        // Cash is active and global, while Voucher is inactive with no isGlobal, so each branch of
        // status and default is shown once.
        server.respond("/shopapi/subjectQuery.svc", "{\"records\":[{\"subjectName\":\"Cash\",\"isActive\":\"1\",\"isGlobal\":\"1\"},"
                + "{\"subjectName\":\"Voucher\",\"isActive\":\"0\"}]}");
        Activity methods = open("/hualalapay_shop/payment_method");
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\"}", request("/shopapi/subjectQuery.svc").body);
        View cash = row(methods, R.id.listView, 0);
        assertEquals("已启用", text(cash, R.id.mStatus));
        // isGlobal "1" checks the default switch; a missing isGlobal leaves it unchecked.
        assertTrue(((CompoundButton) cash.findViewById(R.id.mDefault)).isChecked());
        View voucher = row(methods, R.id.listView, 1);
        assertEquals("已禁用", text(voucher, R.id.mStatus));
        assertFalse(((CompoundButton) voucher.findViewById(R.id.mDefault)).isChecked());
    }

    @Test public void unboundElemeShopIsSentToItsAuthorizationPage() {
        server.respond("/quickpay/queryShopAuthorize.svc", "{\"isBind\":\"0\"}")
                .respond("/quickpay/queryAuthorizeURL.svc", "{\"authURL\":\"https://auth.example/eleme\"}");
        Activity takeaway = open("/hualalapay_shop/waimai");
        // Clicking the platform entry opens the bind screen, which then makes the authorization
        // query.
        click(takeaway.findViewById(R.id.mEleme));
        Activity bind = started();
        // This platform is queried as platformCode "2" with businessCode "0".
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformCode\":\"2\",\"businessCode\":\"0\"}", request("/quickpay/queryShopAuthorize.svc").body);
        // isBind "0" shows the unbound layout with its bind button.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.mUnBindLL).getVisibility());
        click(bind.findViewById(R.id.mBindBtn));
        // The URL request repeats the query fields and adds isBind "1" to ask for binding.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformCode\":\"2\",\"businessCode\":\"0\",\"isBind\":\"1\"}", request("/quickpay/queryAuthorizeURL.svc").body);
        Intent page = nextStarted();
        assertEquals("https://auth.example/eleme", page.getStringExtra("url"));
    }

    @Test public void boundGroupBuyShopShowsItsNameAndAsksToUnbind() {
        server.respond("/quickpay/queryShopAuthorize.svc", "{\"isBind\":\"1\",\"platformShopName\":\"West on Meituan\"}")
                .respond("/quickpay/queryAuthorizeURL.svc", "{\"authURL\":\"https://auth.example/unbind\"}");
        Activity groupBuy = open("/hualalapay_shop/meituan_take_out_bind");
        // The group-buy screen queries as soon as it opens, using platformCode "1" with
        // businessCode "1".
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformCode\":\"1\",\"businessCode\":\"1\"}", request("/quickpay/queryShopAuthorize.svc").body);
        assertEquals("West on Meituan", text(groupBuy, R.id.mShopName));
        // isBind "1" shows the bound layout together with the platform shop name.
        assertEquals(View.VISIBLE, groupBuy.findViewById(R.id.mBindLL).getVisibility());
        click(groupBuy.findViewById(R.id.mOKBn));
        // Confirming from the bound state asks for the unbind URL with isBind "0".
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformCode\":\"1\",\"businessCode\":\"1\",\"isBind\":\"0\"}", request("/quickpay/queryAuthorizeURL.svc").body);
        assertEquals("https://auth.example/unbind", nextStarted().getStringExtra("url"));
    }
}
