/*
 * Copies the "settle_id" and "settle_name" extras into UnBindStoreActivity's settleId and
 * settleName. Each assignment falls back to the field's current value, so an absent extra keeps
 * whatever default the activity set. The router's SerializationService is looked up first and kept
 * in a field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `UnBindStoreActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for anything other than UnBindStoreActivity.
        val substitute = `object` as UnBindStoreActivity
        // These keys match the @Autowired names on the activity's fields.
        substitute.settleId = substitute.intent.getStringExtra("settle_id") ?: substitute.settleId
        substitute.settleName = substitute.intent.getStringExtra("settle_name") ?: substitute.settleName
    }
}
