/*
 * Copies the "bill_info" serializable extra from the launching Intent into
 * MessageAccountDetailActivity's billInfo field when ARouter injects that activity.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes

class `MessageAccountDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MessageAccountDetailActivity
        // The cast is to a nullable type, so a missing extra leaves billInfo null. The target must
        // be a MessageAccountDetailActivity or the cast throws.
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as QryMessageAccountListWithPermissionRes.FsmSettleUnit?

    }
}
