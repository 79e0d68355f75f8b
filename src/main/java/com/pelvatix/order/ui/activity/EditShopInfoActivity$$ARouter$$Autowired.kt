/*
 * Fills the annotated field of an EditShopInfoActivity from the Intent that launched it. The
 * serializable "shop_info" extra goes into shopInfo, or null when the extra is absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryShopResponse

/***
 * 生成类，不要编辑
 * 自动注入需要注入的变量
 */
class `EditShopInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not an EditShopInfoActivity throws ClassCastException here.
        val substitute = target as EditShopInfoActivity
        substitute.shopInfo =
                substitute.intent.getSerializableExtra("shop_info") as QueryShopResponse?
    }
}
