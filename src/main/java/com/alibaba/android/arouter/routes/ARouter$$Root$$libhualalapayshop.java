/*
 * Maps the group name hualalapay_shop to its loader class, so a path beginning /hualalapay_shop/
 * makes ARouter load that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$libhualalapayshop implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hualalapay_shop", ARouter$$Group$$hualalapay_shop.class);
  }
}
