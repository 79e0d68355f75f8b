package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pelvatix.order.provider.PelvatixOrderProviderImpl;

import java.util.Map;

/**
 * Maps the PelvatixOrderProvider interface to its implementation. Its path sits in group
 * hualalapay_order, which ARouter$$Root$$libhualalapayorder registers.
 */
public class ARouter$$Providers$$libhualalapayorder implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.pelvatix.provider.common.router.service.PelvatixOrderProvider", RouteMeta.build(RouteType.PROVIDER, PelvatixOrderProviderImpl.class, "/hualalapay_order/order_provider", "hualalapay_order", null, -1, Integer.MIN_VALUE));
  }
}
