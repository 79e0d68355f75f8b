/*
 * Copies the launching intent's "source" string extra into DouYinShouQuanActivity.source when
 * inject runs. A missing extra overwrites the field's "" default with null, and a wrong target
 * type makes the cast throw.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DouYinShouQuanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as DouYinShouQuanActivity

        substitute.source = substitute.intent.getStringExtra("source")
    }
}
