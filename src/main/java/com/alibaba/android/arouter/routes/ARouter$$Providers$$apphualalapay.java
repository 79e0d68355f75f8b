package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pelvatix.huijiedan.provider.PelvatixAppProviderImpl;

import java.util.Map;

/**
 * Keyed by the interface name, so a lookup by PelvatixAppProvider resolves to
 * PelvatixAppProviderImpl. The path must match the hualalapay_app group entry.
 */
public class ARouter$$Providers$$apphualalapay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.pelvatix.provider.common.router.service.PelvatixAppProvider", RouteMeta.build(RouteType.PROVIDER, PelvatixAppProviderImpl.class, "/hualalapay_app/app_provider", "hualalapay_app", null, -1, Integer.MIN_VALUE));
  }
}
