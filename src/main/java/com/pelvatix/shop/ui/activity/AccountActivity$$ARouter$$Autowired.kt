/*
 * Fills AccountActivity's settleId from the launching intent's "settle_id" string extra when
 * ARouter injects it; it also looks up ARouter's SerializationService, and a target of any other
 * type fails the cast.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as AccountActivity
        substitute.settleId = substitute.intent.getStringExtra("settle_id")
    }
}
