/*
 * Binds three group names to the classes that load them. Each key must equal the first path
 * segment used in that group's routes, as pelvatix_rider_order and hualalapay_transfer do.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$libhualalapayorder implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pelvatix_rider_order", ARouter$$Group$$pelvatix_rider_order.class);
    routes.put("hualalapay_order", ARouter$$Group$$hualalapay_order.class);
    routes.put("hualalapay_transfer", ARouter$$Group$$hualalapay_transfer.class);
  }
}
