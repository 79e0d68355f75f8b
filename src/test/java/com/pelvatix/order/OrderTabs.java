/*
 * Base class for the order workbench tests. Before each test it resets the app's event-bus
 * singleton and scripts empty answers for the workbench's side queries. Its helpers sign in to
 * shop 88 of group 5, script the order list, open the home screen on one tab and return that tab's
 * laid-out list. Other helpers build list answers from order fragments and find rows, texts and
 * dialogs. Tests call signIn, or openTab, which calls it, before opening a screen, so that
 * requests carry the SHOP prefix.
 */
package com.pelvatix.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.order.ui.activity.HomeActivity;
import java.lang.reflect.Field;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTest;

/** The order workbench signed in to shop 88 of group 5, opened on one tab with the orders the server lists. */
abstract class OrderTabs extends AppTest {
    /**
     * The order list query that both openTabWith and listNext script.
     */
    static final String LIST = "/idc/order/v1/order/list/new.do";
    static final String HISTORY = "/order/service/queryOrderPlatformStatusHistory/v1.svc";
    static final String CANCEL = "/order/cancelOrderDeliver.svc";
    /** The context fields every order request starts with. */
    static final String SHOP = "\"groupID\":\"5\",\"shopID\":\"88\",\"deviceInfo\":\"\",\"employee\":\"\",\"shopInfo\":\"\"";
    /** The same as the cancel history spells them. */
    static final String HISTORY_SHOP = SHOP.replace("groupID", "groupId").replace("shopID", "shopId");
    /**
     * Both fields are set by openTabWith and stay null until a test opens a tab.
     */
    protected HomeActivity home;
    protected Fragment page;

    /**
     * The event bus is made once per run, so screens of earlier tests would still answer its events:
     * start a new one. The workbench's own queries get empty answers unless a test gives others.
     */
    @Before public void quietWorkbench() throws Exception {
        // The static instance field is set to null by reflection; setAccessible lets the set call
        // reach it.
        Field bus = EventBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (String path : new String[] {"/order/queryShopParams.svc", "/auth/getShopInfo.svc", "/order/getOrderNumberInfo.svc",
                "/idc/distribution/manage/v1/platform/queryThirdPlatformCodeInfoV2.do", "/idc/order/v1/order/batch/support.do",
                "/service/message/queryImShopMsgCount.svc", "/idc/notice/v1/queryNoticeNum.do", "/sskf/client/checkVersionUpdate"}) {
            server.respond(path, "{}");
        }
        // This query gets an empty shopPerfectVo object instead of a bare {}.
        server.respond("/register/getPerfectInfo.svc", "{\"shopPerfectVo\":{}}");
    }

    /** One listed order: its key and the fields given as JSON members. */
    static String order(String key, String fields) {
        // Empty fields add no comma: order("K1", "") gives {"orderKey":"K1"}.
        return "{\"orderKey\":\"" + key + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    static String orders(String... orders) {
        // The answer has no hasMore or lastID, only data.orderLst.
        return "{\"data\":{\"orderLst\":[" + String.join(",", orders) + "]}}";
    }

    protected void signIn() {
        // These are the values that SHOP spells as the strings "5" and "88".
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
    }

    /** The tab's list with its rows laid out. */
    protected ListView openTab(int tab, String... listed) {
        return openTabWith(tab, orders(listed));
    }

    /** The same with the whole list answer given. */
    protected ListView openTabWith(int tab, String listAnswer) {
        signIn();
        // The list is scripted before open, because the home screen queries it as it starts.
        server.respond(LIST, listAnswer);
        home = open("/hualalapay_order/home");
        ViewPager pager = home.findViewById(R.id.mOrderVp);
        // false switches without a smooth scroll; idle then lets the page's fragment start and its
        // list query finish.
        pager.setCurrentItem(tab, false);
        idle();
        page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        ListView list = page.getView().findViewById(R.id.mSearchListView);
        shadowOf(list).populateItems();
        return list;
    }

    /** The row showing the list's position-th order. */
    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        // Subtracting the first visible position maps an adapter position to a child index: with 1
        // header, position 3 and first visible 2, the result is child 2.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view under root that shows text. */
    static View withText(View root, String text) {
        // The search is depth-first and returns the first match; it returns null when no view
        // under root shows exactly that text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        // The most recently shown dialog, which is the one on top in these tests.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps OK on the confirm dialog on top. */
    protected void confirm() {
        click(dialog().findViewById(R.id.mOKTView));
    }

    /** Answers the list from now on with these orders. */
    protected void listNext(String... listed) {
        server.respond(LIST, orders(listed));
    }

    protected long count(String path) {
        // Every request to the path since the test began is counted, including those sent while
        // opening.
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }
}
