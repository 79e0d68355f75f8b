/*
 * Copies the "groupID" and "shopID" string extras into ShopInfoActivity's groupId and shopId.
 * There is no fallback, so an absent extra overwrites its field with null. Any target other than
 * that activity throws ClassCastException.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShopInfoActivity
        substitute.groupId = substitute.intent.getStringExtra("groupID")
        substitute.shopId = substitute.intent.getStringExtra("shopID")
    }
}
