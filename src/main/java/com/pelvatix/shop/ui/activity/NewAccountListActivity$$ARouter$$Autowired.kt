/*
 * Fills NewAccountListActivity.shopListInfo from the intent's serializable "shop_shop_list_info"
 * extra, after storing ARouter's SerializationService in a field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryShopListResponse

class `NewAccountListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewAccountListActivity
        // Null when the extra is absent; an extra of another type makes the cast throw
        // ClassCastException.
        substitute.shopListInfo = substitute.intent.getSerializableExtra("shop_shop_list_info") as QueryShopListResponse?
    }
}
