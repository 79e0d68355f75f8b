/*
 * Copies the "url" string extra of the launching intent into the url field of the
 * BaseWebViewActivity passed to inject, which ARouter.inject calls; a missing extra leaves url
 * null.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseWebViewActivity
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
