/*
 * Fills ContornoManagerListActivity's food response, source and origin page from the launching
 * intent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse

class `ContornoManagerListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ContornoManagerListActivity
        // The extra must hold the whole QueryFoodResponse, not one of its records, or the cast
        // throws. The "source" read below is null when absent.
        substitute.contornoInfo = substitute.intent.getSerializableExtra("contorno_info") as QueryFoodResponse?
        substitute.source = substitute.intent.getStringExtra("source")
        // The "from" string is null when the caller did not put it.
        substitute.from = substitute.intent.getStringExtra("from")
    }
}
