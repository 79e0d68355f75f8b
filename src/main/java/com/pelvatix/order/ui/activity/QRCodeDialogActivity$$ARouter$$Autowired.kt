/*
 * Fills QRCodeDialogActivity's orderInfo from the "info" serializable extra and money from the
 * "money" string extra.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.AddOrderResponse

class `QRCodeDialogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type. A missing extra sets orderInfo or money
        // to null, which replaces money's "" default.
        val substitute = target as QRCodeDialogActivity
        substitute.orderInfo = substitute.intent.getSerializableExtra("info") as AddOrderResponse?

        substitute.money = substitute.intent.getStringExtra("money")
    }
}
