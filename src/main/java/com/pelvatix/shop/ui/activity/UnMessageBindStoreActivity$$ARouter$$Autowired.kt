/*
 * Fills the activity's bill_info field from the launching intent: inject casts the target to
 * UnMessageBindStoreActivity and reads the serializable extra stored under that key.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes

class `UnMessageBindStoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UnMessageBindStoreActivity
        // A missing extra gives null, while an extra of some other type fails the cast and throws.
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as QryMessageAccountListWithPermissionRes.FsmSettleUnit?
    }
}
