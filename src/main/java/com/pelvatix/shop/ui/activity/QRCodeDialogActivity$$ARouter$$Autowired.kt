/*
 * Injects QRCodeDialogActivity's order from the "info" extra and its amount from "money". A
 * missing "money" overwrites the field's "" default with null.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.AddOrderResponse

class `QRCodeDialogActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as QRCodeDialogActivity
        substitute.orderInfo = substitute.intent.getSerializableExtra("info") as AddOrderResponse?
        substitute.money = substitute.intent.getStringExtra("money")
    }
}
