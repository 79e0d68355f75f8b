/*
 * Sets SmartDeliveryListActivity's deliveryInfo from the "info" extra and its orderId from the
 * "id" string extra. Without "id", orderId keeps the value it already held. deliveryInfo, by
 * contrast, becomes null when "info" is absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.SmartDeliveryResponse

class `SmartDeliveryListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SmartDeliveryListActivity
        substitute.deliveryInfo = substitute.intent.getSerializableExtra("info") as SmartDeliveryResponse?
        substitute.orderId = substitute.intent.getStringExtra("id") ?: substitute.orderId
    }
}
