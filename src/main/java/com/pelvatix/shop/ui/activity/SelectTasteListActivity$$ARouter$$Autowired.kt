/*
 * Sets SelectTasteListActivity.selectTasteList from the "taste_info" extra, a TasteListResponse,
 * during ARouter injection.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.TasteListResponse

class `SelectTasteListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectTasteListActivity
        // An absent extra leaves null, and any other serialized type under this key throws
        // ClassCastException here.
        substitute.selectTasteList = substitute.intent.getSerializableExtra("taste_info") as TasteListResponse?
    }
}
