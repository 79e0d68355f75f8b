/*
 * Registers the five routes of group hualalapay_app into the atlas map passed to loadInto: one
 * provider and four activities. ARouter$$Root$$apphualalapay maps the group name to this class,
 * and ARouter calls loadInto to fill its route table when a path under /hualalapay_app/ is first
 * needed. Each key equals the path inside its RouteMeta, and put replaces any earlier entry with
 * the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.huijiedan.provider.PelvatixAppProviderImpl;
import com.pelvatix.huijiedan.ui.activity.DownLoadDialogActivity;
import com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity;
import com.pelvatix.huijiedan.ui.activity.VersionUpdateDialogActivity;
import com.pelvatix.huijiedan.ui.activity.WelcomeGuideActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hualalapay_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This provider path must stay equal to the one that ARouter$$Providers$$apphualalapay
    // registers for PelvatixAppProvider, because both entries describe the same implementation.
    atlas.put("/hualalapay_app/app_provider", RouteMeta.build(RouteType.PROVIDER, PelvatixAppProviderImpl.class, "/hualalapay_app/app_provider", "hualalapay_app", null, -1, Integer.MIN_VALUE));
    // A null parameter map means the route declares no typed extras. The routes below pass a map
    // from extra name to an integer type code instead.
    atlas.put("/hualalapay_app/privacy_protect_dialog", RouteMeta.build(RouteType.ACTIVITY, PrivacyProtectDialogActivity.class, "/hualalapay_app/privacy_protect_dialog", "hualalapay_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_app/version_download_dialog", RouteMeta.build(RouteType.ACTIVITY, DownLoadDialogActivity.class, "/hualalapay_app/version_download_dialog", "hualalapay_app", new HashMap<String, Integer>() {{put("downLoad", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_app/version_update_dialog", RouteMeta.build(RouteType.ACTIVITY, VersionUpdateDialogActivity.class, "/hualalapay_app/version_update_dialog", "hualalapay_app", new HashMap<String, Integer>() {{put("authCheck", 9); put("checkVersion", 9); put("checkVersion_from", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_app/welcome_guide", RouteMeta.build(RouteType.ACTIVITY, WelcomeGuideActivity.class, "/hualalapay_app/welcome_guide", "hualalapay_app", new HashMap<String, Integer>() {{put("ad_page", 9); }}, -1, Integer.MIN_VALUE));
  }
}
