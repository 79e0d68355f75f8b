/*
 * Sets MineActivity's appProvider by navigating to the "/hualalapay_app/app_provider" route, which
 * returns a provider object instead of opening a screen. The result is cast to
 * PelvatixAppProvider, so a null result leaves the field null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider

class `MineActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MineActivity
        substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    }
}
