/*
 * Copies the "pay_result_fortune_info" string extra into QueryRechargeResultActivity.fortuneInfo.
 * If the extra is absent, the field becomes null rather than keeping its "" default.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QueryRechargeResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QueryRechargeResultActivity
        substitute.fortuneInfo = substitute.intent.getStringExtra("pay_result_fortune_info")
    }
}
