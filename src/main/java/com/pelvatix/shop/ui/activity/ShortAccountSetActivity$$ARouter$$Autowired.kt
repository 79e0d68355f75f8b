/*
 * Injector that fills ShortAccountSetActivity's billInfo from the launching intent's serializable
 * "bill_info" extra when inject is called with that activity.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.ShortAccountResponse

class `ShortAccountSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is any other type.
        val substitute = target as ShortAccountSetActivity
        // A missing extra yields null, while an extra of another serializable type throws
        // ClassCastException.
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as ShortAccountResponse?
    }
}
