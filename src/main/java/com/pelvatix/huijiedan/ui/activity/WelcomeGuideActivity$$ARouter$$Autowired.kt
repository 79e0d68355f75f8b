/*
 * ARouter's inject call runs this for a WelcomeGuideActivity, reading checkVersion from the intent
 * and fetching appProvider by its route path.
 */
package com.pelvatix.huijiedan.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.router.service.PelvatixAppProvider

class `WelcomeGuideActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WelcomeGuideActivity
        // The extra's key differs from the field name; a missing extra leaves checkVersion null.
        substitute.checkVersion = substitute.intent.getSerializableExtra("ad_page") as CheckVersion?
        substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    }
}
