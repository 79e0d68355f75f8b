/*
 * Fills the activity's chargeInfo when ARouter injects into it, reading the launching intent's
 * string extra keyed "charge_info".
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebViewWithEquityChargeFormActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type throws ClassCastException, and a missing extra leaves chargeInfo
        // null.
        target as BaseWebViewWithEquityChargeFormActivity
        target.chargeInfo = target.intent.getStringExtra("charge_info")
    }
}
