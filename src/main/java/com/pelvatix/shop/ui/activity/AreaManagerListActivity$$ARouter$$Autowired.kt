/*
 * Fills AreaManagerListActivity.areaInfo from the launching intent's "area_info" extra.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse.ShopAreaGroup

class `AreaManagerListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AreaManagerListActivity
        // The value must be a QueryGroupbyAreaResponse.ShopAreaGroup, or the cast throws. A
        // missing extra gives null.
        substitute.areaInfo = substitute.intent.getSerializableExtra("area_info") as ShopAreaGroup?
    }
}
