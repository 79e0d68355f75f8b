/*
 * ARouter injector for ManualPublishOrderActivity: it looks up the SerializationService, casts the
 * target and copies the serializable "shop_info" extra into shopInfo. An absent extra leaves
 * shopInfo null, which the activity treats as create mode.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.OrderResponse

class `ManualPublishOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ManualPublishOrderActivity

        target.shopInfo = target.intent.getSerializableExtra("shop_info") as OrderResponse.OrderLst?
    }
}
