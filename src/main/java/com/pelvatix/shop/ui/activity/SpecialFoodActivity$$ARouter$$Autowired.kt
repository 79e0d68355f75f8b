/*
 * Injector that copies the "bill_info" string extra from the launching intent into
 * SpecialFoodActivity's billInfo when inject is called.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SpecialFoodActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a SpecialFoodActivity.
        val substitute = target as SpecialFoodActivity
        // A missing extra leaves billInfo null.
        substitute.billInfo = substitute.intent.getStringExtra("bill_info")
    }

}
