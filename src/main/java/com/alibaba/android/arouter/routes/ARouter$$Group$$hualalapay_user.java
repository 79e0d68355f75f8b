/*
 * Fills the route table for group hualalapay_user with eleven activity routes when ARouter first
 * resolves a path under /hualalapay_user/. ARouter$$Root$$libhualalapaybiuser binds the group name
 * to this class. Each entry repeats its path as both the map key and the RouteMeta path, and its
 * group name matches the path's first segment. Keep these three values in step when adding or
 * renaming a route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.user.ui.activity.login.AccountListActivity;
import com.pelvatix.user.ui.activity.login.AudittingActivity;
import com.pelvatix.user.ui.activity.login.DefineHostActivity;
import com.pelvatix.user.ui.activity.login.ImproveDeliveryInformationActivity;
import com.pelvatix.user.ui.activity.login.ImproveShopInformationActivity;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import com.pelvatix.user.ui.activity.login.PasswordLoginActivity;
import com.pelvatix.user.ui.activity.login.ReminderPasswordLoginActivity;
import com.pelvatix.user.ui.activity.login.ResetPasswordActivity;
import com.pelvatix.user.ui.activity.login.SearchStoreActivity;
import com.pelvatix.user.ui.activity.login.SelfIntoRegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hualalapay_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each map lists every extra name the route declares, paired with an integer type code. Here
    // shop_shop_list_info has code 9 and source has code 8, so the two are handled as different
    // kinds.
    atlas.put("/hualalapay_user/account_list", RouteMeta.build(RouteType.ACTIVITY, AccountListActivity.class, "/hualalapay_user/account_list", "hualalapay_user", new HashMap<String, Integer>() {{put("shop_shop_list_info", 9); put("source", 8); }}, -1, Integer.MIN_VALUE));
    // Routes given null declare no typed extras at all: auditting, define_host,
    // improve_shop_information, search_store and self_into_register.
    atlas.put("/hualalapay_user/auditting", RouteMeta.build(RouteType.ACTIVITY, AudittingActivity.class, "/hualalapay_user/auditting", "hualalapay_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/define_host", RouteMeta.build(RouteType.ACTIVITY, DefineHostActivity.class, "/hualalapay_user/define_host", "hualalapay_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/improve_delivery_information", RouteMeta.build(RouteType.ACTIVITY, ImproveDeliveryInformationActivity.class, "/hualalapay_user/improve_delivery_information", "hualalapay_user", new HashMap<String, Integer>() {{put("tpye", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/improve_shop_information", RouteMeta.build(RouteType.ACTIVITY, ImproveShopInformationActivity.class, "/hualalapay_user/improve_shop_information", "hualalapay_user", null, -1, Integer.MIN_VALUE));
    // Login is the only route in this group with four declared extras. isCloseService is the only
    // key here with code 0, while the other three on this route use 8.
    atlas.put("/hualalapay_user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/hualalapay_user/login", "hualalapay_user", new HashMap<String, Integer>() {{put("isCloseService", 0); put("logout", 8); put("mobile", 8); put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/password_login", RouteMeta.build(RouteType.ACTIVITY, PasswordLoginActivity.class, "/hualalapay_user/password_login", "hualalapay_user", new HashMap<String, Integer>() {{put("mobile", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/reminder_password_login", RouteMeta.build(RouteType.ACTIVITY, ReminderPasswordLoginActivity.class, "/hualalapay_user/reminder_password_login", "hualalapay_user", new HashMap<String, Integer>() {{put("mobile", 8); }}, -1, Integer.MIN_VALUE));
    // reset_password shares the key tpye with improve_delivery_information, and shares mobile with
    // the two login variants above. Extras match by exact name, so callers must pass these keys as
    // spelled.
    atlas.put("/hualalapay_user/reset_password", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/hualalapay_user/reset_password", "hualalapay_user", new HashMap<String, Integer>() {{put("mobile", 8); put("tpye", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/search_store", RouteMeta.build(RouteType.ACTIVITY, SearchStoreActivity.class, "/hualalapay_user/search_store", "hualalapay_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_user/self_into_register", RouteMeta.build(RouteType.ACTIVITY, SelfIntoRegisterActivity.class, "/hualalapay_user/self_into_register", "hualalapay_user", null, -1, Integer.MIN_VALUE));
  }
}
