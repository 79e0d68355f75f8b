/*
 * Registers the two activity routes of group hualalapay_transfer.
 * ARouter$$Root$$libhualalapayorder maps that group to this class, and the atlas is filled when a
 * path in the group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.order.ui.activity.QueryRechargeResultActivity;
import com.pelvatix.order.ui.activity.RechargePayResultActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hualalapay_transfer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both routes accept pay_result_fortune_info, but with different type codes: 8 here and 9
    // below. The parameter map is kept per route, not per key.
    atlas.put("/hualalapay_transfer/query_recharge_result", RouteMeta.build(RouteType.ACTIVITY, QueryRechargeResultActivity.class, "/hualalapay_transfer/query_recharge_result", "hualalapay_transfer", new HashMap<String, Integer>() {{put("pay_result_fortune_info", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_transfer/recharge_result_fortune", RouteMeta.build(RouteType.ACTIVITY, RechargePayResultActivity.class, "/hualalapay_transfer/recharge_result_fortune", "hualalapay_transfer", new HashMap<String, Integer>() {{put("pay_result_fortune_info", 9); }}, -1, Integer.MIN_VALUE));
  }
}
