package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.order.ui.activity.MeOrderActivity;
import com.pelvatix.order.ui.activity.TimeOutOrderActivity;

import java.util.Map;

/**
 * Routes for the pelvatix_rider_order group. This table is loaded the first time a path under
 * /pelvatix_rider_order/ is requested. Neither screen declares typed extras, so the parameter map
 * is null.
 */
public class ARouter$$Group$$pelvatix_rider_order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pelvatix_rider_order/me_order", RouteMeta.build(RouteType.ACTIVITY, MeOrderActivity.class, "/pelvatix_rider_order/me_order", "pelvatix_rider_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/pelvatix_rider_order/time_out_order", RouteMeta.build(RouteType.ACTIVITY, TimeOutOrderActivity.class, "/pelvatix_rider_order/time_out_order", "pelvatix_rider_order", null, -1, Integer.MIN_VALUE));
  }
}
