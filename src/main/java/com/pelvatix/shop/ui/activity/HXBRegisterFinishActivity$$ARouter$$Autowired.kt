/*
 * Copies the "mobile" and "license" string extras of the intent into HXBRegisterFinishActivity,
 * after storing ARouter's SerializationService in a field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HXBRegisterFinishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HXBRegisterFinishActivity
        // getStringExtra returns null for a missing key, so either field may end up null.
        substitute.mobile = substitute.intent.getStringExtra("mobile")
        substitute.license = substitute.intent.getStringExtra("license")
    }
}
