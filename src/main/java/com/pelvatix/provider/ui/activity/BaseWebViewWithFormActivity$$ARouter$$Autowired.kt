/*
 * Generated ARouter injector that copies the "charge_info" and "type" string extras from the
 * launching intent into a BaseWebViewWithFormActivity.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired Template For BaseWebViewWithFormActivity
 */
class `BaseWebViewWithFormActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val substitute = target as BaseWebViewWithFormActivity
        // getStringExtra returns null when the extra is absent, so both fields can stay null.
        substitute.chargeInfo = substitute.intent.getStringExtra("charge_info")
        substitute.type = substitute.intent.getStringExtra("type")
    }
}
