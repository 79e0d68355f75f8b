/*
 * Reads two NewQueryRightResponse extras, "bill_info" and "info", into SearchRoleActivity's
 * billInfo and info fields during ARouter injection.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.NewQueryRightResponse

class `SearchRoleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchRoleActivity
        // The two keys are independent: each field is null when its own extra is absent, and a
        // wrong type under either key throws ClassCastException.
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as NewQueryRightResponse?
        substitute.info = substitute.intent.getSerializableExtra("info") as NewQueryRightResponse?
    }
}
