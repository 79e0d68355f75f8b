/*
 * Copies the launching intent's "platform_code" string extra into DouYinAuthoActivity.platformCode
 * when inject runs. A missing extra sets the field to null, and any other target type makes the
 * cast throw.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DouYinAuthoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as DouYinAuthoActivity

        substitute.platformCode = substitute.intent.getStringExtra("platform_code")
    }
}
