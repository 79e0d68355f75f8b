/*
 * Registers group pelvatix_rider_provider, which holds a single activity route for
 * CalendarActivity declaring one extra, page, with type code 8. ARouter$$Root$$apphualalapay binds
 * the group name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.huijiedan.ui.activity.CalendarActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pelvatix_rider_provider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pelvatix_rider_provider/calendar", RouteMeta.build(RouteType.ACTIVITY, CalendarActivity.class, "/pelvatix_rider_provider/calendar", "pelvatix_rider_provider", new HashMap<String, Integer>() {{put("page", 8); }}, -1, Integer.MIN_VALUE));
  }
}
