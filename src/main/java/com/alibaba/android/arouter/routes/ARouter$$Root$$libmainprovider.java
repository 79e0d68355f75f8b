/*
 * Binds the providerlayer group to ARouter$$Group$$providerlayer, whose nine web view routes load
 * when that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$libmainprovider implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("providerlayer", ARouter$$Group$$providerlayer.class);
  }
}
