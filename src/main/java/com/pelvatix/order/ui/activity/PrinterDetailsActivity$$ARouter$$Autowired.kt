/*
 * Fills PrinterDetailsActivity's source field from the launching intent's "source" string extra
 * when ARouter injection runs, after first looking up ARouter's SerializationService.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PrinterDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PrinterDetailsActivity
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
