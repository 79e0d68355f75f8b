/*
 * Runs ARouter field injection for ReceiptAccountActivity, copying one string extra from its
 * launch intent after fetching the SerializationService.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReceiptAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The object must be a ReceiptAccountActivity; any other type throws here, and source is
        // never set.
        val receiptAccountActivity = `object` as ReceiptAccountActivity
        // Only "source" is injected. The extra name must match @Autowired(name = "source"), or the
        // field stays null.
        receiptAccountActivity.source = receiptAccountActivity.intent.getStringExtra("source")
    }
}
