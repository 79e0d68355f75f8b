/*
 * Fills a BindStoreActivity's settleId and settleName from the "settle_id" and "settle_name"
 * string extras of its intent; the target must be that activity with its intent already set, or
 * the cast fails.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindStoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BindStoreActivity

        substitute.settleId = substitute.intent.getStringExtra("settle_id")

        substitute.settleName = substitute.intent.getStringExtra("settle_name")
    }
}
