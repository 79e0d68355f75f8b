/*
 * Fills the autowired field of BaseWebViewWithSignActivity. inject must receive that activity,
 * since the cast fails for any other target. It reads the intent's "sign" extra and stores it as
 * sign, which stays null when the extra is missing.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.SignConfirmResponse

class `BaseWebViewWithSignActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseWebViewWithSignActivity
        substitute.sign = substitute.intent.getSerializableExtra("sign") as SignConfirmResponse?
    }
}
