/*
 * Copies the launching Intent's "groupID", "shopID" and "bill_info" extras into a
 * CashierPermissionActivity's matching fields when ARouter calls inject.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.CashierPermissionResponse

class `CashierPermissionActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked against the target's type, so passing anything other than a
        // CashierPermissionActivity throws ClassCastException.
        val substitute = target as CashierPermissionActivity
        substitute.groupId = substitute.intent.getStringExtra("groupID")
        substitute.shopId = substitute.intent.getStringExtra("shopID")
        // A missing extra yields null, but an extra of any other serializable type throws
        // ClassCastException here.
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as CashierPermissionResponse?

    }

}
