/*
 * Fills the route table of group providerlayer with nine activity routes to web view screens. Each
 * route declares the extras it takes as a map from name to integer type code.
 * ARouter$$Root$$libmainprovider binds this group name to the class, and ARouter calls loadInto
 * only once a path under /providerlayer/ is first looked up. Because the atlas is keyed by path, a
 * second put with the same path would replace the first without warning.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.provider.ui.activity.BaseWebViewActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithBorrowTitleActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithEquityChargeFormActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithFormActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithPayActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithQucikCashierActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithSignActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithSignFormActivity;
import com.pelvatix.provider.ui.activity.BaseWebViewWithTitleActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$providerlayer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/providerlayer/webview", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewActivity.class, "/providerlayer/webview", "providerlayer", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/providerlayer/webview_with_borrow_title", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithBorrowTitleActivity.class, "/providerlayer/webview_with_borrow_title", "providerlayer", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // The last path segment need not echo the class name: webview_with_collection opens
    // BaseWebViewWithQucikCashierActivity. Search by path, not by class, when changing a route.
    atlas.put("/providerlayer/webview_with_collection", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithQucikCashierActivity.class, "/providerlayer/webview_with_collection", "providerlayer", new HashMap<String, Integer>() {{put("charge_info", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/providerlayer/webview_with_equity_charge_form", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithEquityChargeFormActivity.class, "/providerlayer/webview_with_equity_charge_form", "providerlayer", new HashMap<String, Integer>() {{put("charge_info", 8); }}, -1, Integer.MIN_VALUE));
    // webview_with_form and webview_with_collection declare the same two extras, charge_info and
    // type, while webview_with_equity_charge_form takes only charge_info.
    atlas.put("/providerlayer/webview_with_form", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithFormActivity.class, "/providerlayer/webview_with_form", "providerlayer", new HashMap<String, Integer>() {{put("charge_info", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/providerlayer/webview_with_pay", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithPayActivity.class, "/providerlayer/webview_with_pay", "providerlayer", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // The two sign routes are the only ones in this group with code 9 extras (sign and sign_info).
    // Every other route here uses code 8.
    atlas.put("/providerlayer/webview_with_sign", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithSignActivity.class, "/providerlayer/webview_with_sign", "providerlayer", new HashMap<String, Integer>() {{put("sign", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/providerlayer/webview_with_sign_form", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithSignFormActivity.class, "/providerlayer/webview_with_sign_form", "providerlayer", new HashMap<String, Integer>() {{put("sign_info", 9); }}, -1, Integer.MIN_VALUE));
    // Key order inside these maps carries no meaning, because each one is a HashMap filled by an
    // anonymous-subclass initializer created on every call.
    atlas.put("/providerlayer/webview_with_title", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewWithTitleActivity.class, "/providerlayer/webview_with_title", "providerlayer", new HashMap<String, Integer>() {{put("type", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
