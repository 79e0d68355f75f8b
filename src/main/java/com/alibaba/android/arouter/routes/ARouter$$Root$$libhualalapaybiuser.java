/*
 * Binds the group name hualalapay_user to ARouter$$Group$$hualalapay_user, whose loadInto supplies
 * that group's eleven routes on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$libhualalapaybiuser implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hualalapay_user", ARouter$$Group$$hualalapay_user.class);
  }
}
