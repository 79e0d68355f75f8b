/*
 * Fills an OrderDetailActivity's fields from the extras of its launching intent during ARouter
 * injection. It reads "order_detail" as a serialized OrderLst, "source" as an int, and "from" and
 * "flag" as strings.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.OrderResponse

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an OrderDetailActivity, or this cast throws ClassCastException.
        val substitute = target as OrderDetailActivity
        substitute.orderInfo = substitute.intent.getSerializableExtra("order_detail") as OrderResponse.OrderLst?
        substitute.sourceType = substitute.intent.getIntExtra("source", substitute.sourceType)
        substitute.fromPage = substitute.intent.getStringExtra("from")
        substitute.flagValue = substitute.intent.getStringExtra("flag")
    }
}
