/*
 * Fills PackageDetailActivity.from from the "from" string extra and packageInfo from the
 * serializable "package_info" extra; each is null when its extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

class `PackageDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PackageDetailActivity
        substitute.from = substitute.intent.getStringExtra("from")
        substitute.packageInfo = substitute.intent.getSerializableExtra("package_info") as QueryShopFoodInfoListResponse.Records?
    }
}
