/*
 * Fills a PracticeSetActivity's billInfo from the intent it was launched with. inject first looks
 * up the SerializationService, then reads the serializable "bill_info" extra, which leaves
 * billInfo null when the extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.PracticeResponse

class `PracticeSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a PracticeSetActivity fails this cast.
        val substitute = target as PracticeSetActivity
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as PracticeResponse?
    }
}
