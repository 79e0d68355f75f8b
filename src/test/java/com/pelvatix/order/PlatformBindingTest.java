/*
 * Covers the takeaway platform screens. The platform manager queries the platforms, makes one tab
 * per platform and lists the bound shops of the first one, and its bind button starts the bind
 * screen. The bind screen opens through ARouter with a source, a platform code and a shop, and
 * shows bind or unbind controls by platform. Its buttons lead to a self-authorisation request, an
 * unbind request after a dialog, or a disabled button. The text, row, labelled and dialog helpers
 * come from testsupport.Ui.
 */
package com.pelvatix.order;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.widgets.NewEnhanceTabLayout;
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse.AuthorizedShop;
import com.pelvatix.order.ui.activity.TakeOutBindActivity;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Binding takeaway platforms: the platform tabs, the bind screen and its authorisation and unbind branches. */
public class PlatformBindingTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    /**
     * The bound shops are scripted before open, and the AuthorizedShop passed in is built
     * positionally with p1 as its second argument, the same id as the bound shop that the tests
     * pass.
     */
    private TakeOutBindActivity bindScreen(String source, String platform, String boundShops) {
        server.respond("/order/transformer/authorizedShopList.svc", "{\"authorizedShops\":[" + boundShops + "]}");
        AuthorizedShop shop = new AuthorizedShop("88", "p1", "Noodle House", null, "true", "b1", null, "t1");
        return open(ARouter.getInstance().build("/hualalapay_order/take_out_bind").withString("source", source)
                .withString("platform_code", platform).withSerializable("shop_info", shop));
    }

    @Test public void meituanTabListsBoundShopsAndBindingOpensTheAuthorisationPage() {
        server.respond("/order/transformer/queryThirdParty.svc", "{\"thirdPartyList\":[{\"code\":\"MEITUAN\",\"platformName\":\"Meituan\"},"
                        + "{\"code\":\"ELEME\",\"platformName\":\"Eleme\"}]}")
                .respond("/order/transformer/authorizedShopList.svc", "{\"authorizedShops\":[{\"platformShopID\":\"p9\",\"platformShopName\":\"Dumpling Bar\"}]}")
                .respond("/order/transformer/authorizeShopBySelf.svc", "{\"authURL\":\"https://auth.example/m\"}");
        FragmentActivity platforms = open("/hualalapay_order/platform_manager");
        // The bound-shop query carries the first platform's code, MEITUAN.
        assertTrue(request("/order/transformer/authorizedShopList.svc").body.contains("\"MEITUAN\""));
        assertEquals("Dumpling Bar", text(row(platforms, R.id.mSearchListView, 0), R.id.mGoodsName));
        click(platforms.findViewById(R.id.mBindShopLL));
        Intent bindIntent = nextStarted();
        // The manager starts the bind screen with source "0" and the first tab's platform code.
        assertEquals("0", bindIntent.getStringExtra("source"));
        assertEquals("MEITUAN", bindIntent.getStringExtra("platform_code"));
        // Robolectric records started activities without running them, so the bind screen is
        // opened again by hand with the recorded extras.
        TakeOutBindActivity bind = open(ARouter.getInstance().build("/hualalapay_order/take_out_bind").with(bindIntent.getExtras()));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.mUnBindLL).getVisibility());
        click(bind.findViewById(R.id.mOKBn));
        // labelled finds the option by its text among the views the OK button showed.
        click(labelled("授权绑定"));
        // The self-authorisation request carries opt bind and isMultiBind true along with the shop
        // ids.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformCode\":\"MEITUAN\",\"opt\":\"bind\",\"isMultiBind\":\"true\"}",
                request("/order/transformer/authorizeShopBySelf.svc").body);
        Intent web = nextStarted();
        assertEquals("https://auth.example/m", web.getStringExtra("url"));
        // The type extra is a display name, not the platform code.
        assertEquals("美团外卖", web.getStringExtra("type"));
        // The bind screen finishes once the authorisation page is started.
        assertTrue(bind.isFinishing());
    }

    @Test public void everyPlatformGetsATabThatTurnsThePage() {
        server.respond("/order/transformer/queryThirdParty.svc", "{\"thirdPartyList\":[{\"code\":\"MEITUAN\",\"platformName\":\"Meituan\"},"
                + "{\"code\":\"ELEME\",\"platformName\":\"Eleme\"}]}");
        FragmentActivity platforms = open("/hualalapay_order/platform_manager");
        TabLayout tabs = ((NewEnhanceTabLayout) platforms.findViewById(R.id.mTypeTl)).getTabLayout();
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) platforms.findViewById(R.id.mBuyHistoryFlowTypeVp)).getCurrentItem());
    }

    @Test public void boundJdShopIsUnboundAfterConfirmation() {
        // The unbind endpoint answers a bare true instead of an object.
        server.respond("/idc/order/v1/jd/unBind.do", "true");
        TakeOutBindActivity bind = bindScreen("2", "JDDJ", "{\"platformShopID\":\"p1\",\"platformShopName\":\"Noodle House\"}");
        assertEquals("Noodle House", text(bind, R.id.mShopName));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.mBindLL).getVisibility());
        click(bind.findViewById(R.id.mBindBtn));
        // On this dialog, mCancelTv is the button that goes ahead with the unbind, as the request
        // checked below shows.
        click(dialog().findViewById(R.id.mCancelTv));
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"platformShopID\":\"p1\",\"platformShopName\":\"Noodle House\"}",
                request("/idc/order/v1/jd/unBind.do").body);
        assertTrue(bind.isFinishing());
    }

    @Test public void boundElemeShopCanOnlyBeUnboundOnEleme() {
        TakeOutBindActivity bind = bindScreen("1", "ELEME", "{\"platformShopID\":\"p1\",\"platformShopName\":\"Noodle House\"}");
        // For this platform the unbind button is disabled, and its label says where to unbind
        // instead.
        assertFalse(bind.findViewById(R.id.mBindBtn).isEnabled());
        assertEquals("请到饿了么商家后台解绑", text(bind, R.id.mBindBtn));
    }
}
