/*
 * Tells ARouter which class fills each of this module's two groups, pelvatix_rider_provider and
 * hualalapay_app, keyed by the first segment of the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$apphualalapay implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("pelvatix_rider_provider", ARouter$$Group$$pelvatix_rider_provider.class);
    routes.put("hualalapay_app", ARouter$$Group$$hualalapay_app.class);
  }
}
