package com.pelvatix.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.order.ui.activity.HomeActivity;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTest;

/** The order workbench signed in to shop 88 of group 5, opened on one tab with the orders the server lists. */
abstract class OrderTabs extends AppTest {
    static final String LIST = "/idc/order/v1/order/list/new.do";
    protected HomeActivity home;

    /** One listed order: its key, number and the fields given as JSON members. */
    static String order(String key, String fields) {
        return "{\"orderKey\":\"" + key + "\",\"orderNo\":\"No" + key + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    static String orders(String... orders) {
        return "{\"data\":{\"orderLst\":[" + String.join(",", orders) + "]}}";
    }

    protected void signIn() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
    }

    /** The tab's list with its rows laid out. */
    protected ListView openTab(int tab, String... listed) {
        signIn();
        server.respond(LIST, orders(listed));
        home = open("/hualalapay_order/home");
        ViewPager pager = home.findViewById(R.id.mOrderVp);
        pager.setCurrentItem(tab, false);
        idle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        ListView list = page.getView().findViewById(R.id.mSearchListView);
        shadowOf(list).populateItems();
        return list;
    }

    /** The row showing the list's position-th order. */
    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps OK on the confirm dialog on top. */
    protected void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.mOKTView));
    }
}
