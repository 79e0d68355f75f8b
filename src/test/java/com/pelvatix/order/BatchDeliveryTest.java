package com.pelvatix.order;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelvatix.order.ui.activity.MultiOrderDeliveryActivity;
import com.pelvatix.order.ui.activity.NewOrderListActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Batch (multi-order) delivery: /hualalapay_order/multi_order_delivery and its order picker. */
public class BatchDeliveryTest extends AppTest {
    static String order(String key, String lat) {
        // Longitude is fixed at 116.4, matching the marker that tapMarker builds.
        return "{\"lat\":\"" + lat + "\",\"lon\":\"116.4\",\"channelName\":\"美团\",\"channelKey\":\"200_meituan\",\"advanceorderflag\":\"0\","
                + "\"takeOutOrHLLOrderNo\":\"#" + key + "\",\"shopOrderKey\":\"" + key + "\",\"userName\":\"王\",\"userMobile\":\"138\"}";
    }

    private MultiOrderDeliveryActivity openMap(String... orders) {
        server.respond("/order/rider/remark/queryList.svc", "{\"shopParams\":[{\"itemID\":\"1\",\"localValue\":\"小心轻放\"}]}")
                .respond("/idc/order/v1/order/no/delivered.do", "{\"orderLst\":[" + String.join(",", orders)
                        + "],\"shopInfo\":{\"mapLatitudeValue\":\"39.9\",\"mapLongitudeValue\":\"116.3\"}}");
        return open("/hualalapay_order/multi_order_delivery");
    }

    /** A tap on the order's marker, as the map reports it. */
    private void tapMarker(MultiOrderDeliveryActivity screen, String lat) throws Exception {
        AMap map = ((TextureMapView) screen.findViewById(R.id.mapView)).getMap();
        // The listener is read from a private field by reflection so the test can call it as the
        // map would.
        Field listener = AMap.class.getDeclaredField("onMarkerClickListener");
        listener.setAccessible(true);
        ((AMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(
                new Marker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), 116.4))));
        // idle runs the pending work so the price answer and the refreshed labels are in place
        // before the caller asserts.
        idle();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test public void picksOrdersOnTheMapPricesAndCreatesOneBatch() throws Exception {
        MultiOrderDeliveryActivity screen = openMap(order("k1", "39.91"), order("k2", "39.92"));
        // The remarks query goes out when the screen opens, with a fixed key and field as its
        // body.
        assertEquals("{\"localKey\":\"shop:param\",\"localField\":\"rider_remark\"}", request("/order/rider/remark/queryList.svc").body);
        // Two loaded orders give the two-waiting label.
        assertEquals("2单待发单", text(screen, R.id.mWaitOrderNum));
        server.respond("/idc/order/v1/order/batch/price.do",
                "{\"platformPriceList\":[{\"platformCode\":\"125\",\"price\":\"12.5\",\"discountPrice\":\"2\"}]}");
        tapMarker(screen, "39.92");
        tapMarker(screen, "39.91");
        // Tapping k2 and then k1 sends the keys in tap order, not in list order.
        assertEquals("{\"shopOrderKeyList\":[\"k2\",\"k1\"]}", request("/idc/order/v1/order/batch/price.do").body);
        assertEquals("新闪送配送订单（2）", text(screen, R.id.mDeliveryNumTv));
        // The 12.5 price prints with two decimals, and the 2 discount likewise prints as 2.00.
        assertEquals("¥12.50", text(screen, R.id.mSumPriceTv));
        assertEquals("优惠 2.00", text(screen, R.id.mDiscountTv));
        click(screen.findViewById(R.id.mDeliveryBtn));
        // The create body repeats the selected keys and names platform 125 with its quoted price,
        // leaving the discount out. The remark is empty because none was picked.
        assertEquals("{\"shopOrderKeyList\":[\"k2\",\"k1\"],\"riderRemark\":\"\",\"platformList\":[\"125\"],"
                + "\"platformPrePrices\":[{\"platformCode\":\"125\",\"price\":\"12.5\"}]}", request("/idc/order/v1/order/batch/create.do").body);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A second order-list request shows the screen reloads after creating the batch, and the
        // selection count drops to 0.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/idc/order/v1/order/no/delivered.do")).count());
        assertEquals("新闪送配送订单（0）", text(screen, R.id.mDeliveryNumTv));
    }

    @Test public void aBatchHoldsAtMostThreeOrdersAndNeedsOne() throws Exception {
        MultiOrderDeliveryActivity screen = openMap(order("a", "39.1"), order("b", "39.2"), order("c", "39.3"), order("d", "39.4"));
        server.respond("/idc/order/v1/order/batch/price.do", "{}");
        // Pressing deliver with nothing selected only shows a toast.
        click(screen.findViewById(R.id.mDeliveryBtn));
        assertEquals("请选择单子", ShadowToast.getTextOfLatestToast());
        // The fourth tap is refused with a toast, and the count stays at 3.
        for (String lat : new String[] {"39.1", "39.2", "39.3", "39.4"}) tapMarker(screen, lat);
        assertEquals("最多可拼3单", ShadowToast.getTextOfLatestToast());
        assertEquals("新闪送配送订单（3）", text(screen, R.id.mDeliveryNumTv));
        // Tapping a selected marker again removes that order, so the count drops to 2.
        tapMarker(screen, "39.2");
        assertEquals("新闪送配送订单（2）", text(screen, R.id.mDeliveryNumTv));
    }

    @Test public void aPriceErrorForThePlatformShowsItsMessageAndNoPrice() throws Exception {
        MultiOrderDeliveryActivity screen = openMap(order("k1", "39.91"));
        // Platform 125 has both a price of 9 and an error entry; the error message is shown and no
        // price is used.
        server.respond("/idc/order/v1/order/batch/price.do", "{\"platformPriceList\":[{\"platformCode\":\"125\",\"price\":\"9\"}],"
                + "\"errorPlatformList\":[{\"platformCode\":\"125\",\"message\":\"超出配送范围\"}]}");
        tapMarker(screen, "39.91");
        assertEquals("超出配送范围", ShadowToast.getTextOfLatestToast());
        // The total stays at ¥0.00.
        assertEquals("¥0.00", text(screen, R.id.mSumPriceTv));
    }

    @Test public void thePickerListsYesterdayAndTodaysOrdersAndSelectsAll() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        server.respond("/idc/order/v1/order/list/new.do", "{\"data\":{\"hasMore\":false,\"orderLst\":[{\"orderKey\":\"o1\"},{\"orderKey\":\"o2\"}]}}");
        NewOrderListActivity picker = open("/hualalapay_order/new_order_lists");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        // Yesterday is now minus 86400000 ms, one day, so the request should span yesterday at
        // 0000 to today at 2359.
        String today = day.format(new java.util.Date()), yesterday = day.format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        // The body starts with group 0 and the stored shop id 88.
        assertTrue(request("/idc/order/v1/order/list/new.do").body.startsWith("{\"groupID\":\"0\",\"shopID\":\"88\",\"startOrderDate\":\""
                + yesterday + "0000\",\"endOrderDate\":\"" + today + "2359\""));
        ListView rows = picker.findViewById(R.id.mSearchListView);
        // populateItems makes the ListView create its rows before select-all is clicked.
        Shadows.shadowOf(rows).populateItems();
        click(picker.findViewById(R.id.mAllCheckBox));
        // Select-all covers both orders and switches its label to the cancel-all text.
        assertEquals(2, picker.getSelectedOrders().size());
        assertEquals("取消全选", text(picker, R.id.mAllSelectedTv));
    }
}
