/*
 * Fills LoginActivity's @Autowired fields when ARouter injection is requested for it. inject casts
 * the target, reads the boolean extra using the field's current value as the default, resolves the
 * order provider by its route path, and copies three string extras, which become null when absent.
 */
package com.pelvatix.user.ui.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a LoginActivity.
        val substitute = target as LoginActivity
        // The current field value is the default, so isCloseService must be non-null before inject
        // runs.
        substitute.isCloseService = substitute.intent.getBooleanExtra("isCloseService",substitute.isCloseService!!)
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
        substitute.mobile = substitute.intent.getStringExtra("mobile")
        substitute.source = substitute.intent.getStringExtra("source")
        substitute.logout = substitute.intent.getStringExtra("logout")
    }
}
