/*
 * Fills an OrderDiliveryActivity's fields from its intent extras during ARouter injection. It
 * reads "info" as a serialized OrderLst, and "source" and "orderStatus" as strings.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.OrderResponse

class `OrderDiliveryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrderDiliveryActivity
        // A missing "info" extra gives null, which the nullable cast accepts.
        substitute.orderInfo = substitute.intent.getSerializableExtra("info") as OrderResponse.OrderLst?
        substitute.source = substitute.intent.getStringExtra("source")
        substitute.orderStatus = substitute.intent.getStringExtra("orderStatus")
    }
}
