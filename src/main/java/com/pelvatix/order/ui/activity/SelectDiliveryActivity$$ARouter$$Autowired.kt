/*
 * Fills SelectDiliveryActivity's deliveryInfo from the intent's serializable "info" extra whenever
 * inject is called with that activity.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.SmartDeliveryResponse

class `SelectDiliveryActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectDiliveryActivity
        // The cast targets a nullable type, so a missing extra leaves deliveryInfo null instead of
        // throwing.
        substitute.deliveryInfo = substitute.intent.getSerializableExtra("info") as SmartDeliveryResponse?
    }
}
