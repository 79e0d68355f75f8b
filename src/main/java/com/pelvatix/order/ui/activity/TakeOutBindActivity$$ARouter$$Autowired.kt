/*
 * Fills TakeOutBindActivity's routed fields from its launching intent: "shop_info" becomes the
 * authorized shop, "source" the source and "platform_code" the platform code.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse.AuthorizedShop

class `TakeOutBindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TakeOutBindActivity
        substitute.shopInfo = substitute.intent.getSerializableExtra("shop_info") as AuthorizedShop?
        substitute.source = substitute.intent.getStringExtra("source") ?: substitute.source
        substitute.platformCode = substitute.intent.getStringExtra("platform_code")
    }
}
