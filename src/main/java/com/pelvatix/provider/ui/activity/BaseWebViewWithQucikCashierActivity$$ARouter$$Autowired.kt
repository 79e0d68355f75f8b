/*
 * Copies the "charge_info" and "type" string extras from the launching intent into the activity's
 * chargeInfo and payType fields when ARouter injects it.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebViewWithQucikCashierActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseWebViewWithQucikCashierActivity

        // getStringExtra gives null for an absent extra, and onCreate then shows its
        // parameter-error toast.
        substitute.chargeInfo = substitute.intent.getStringExtra("charge_info")
        substitute.payType = substitute.intent.getStringExtra("type")
    }
}
