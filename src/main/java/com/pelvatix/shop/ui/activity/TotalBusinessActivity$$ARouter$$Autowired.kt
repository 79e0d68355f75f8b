/*
 * Fills TotalBusinessActivity.orderProvider with the service that the router resolves for the
 * "order_provider" path, instead of reading an intent extra. The parameter is the non-null Any, so
 * a null target fails at entry, before the cast. The router's SerializationService is looked up
 * and kept on every call.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `TotalBusinessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException unless target is a TotalBusinessActivity.
        val substitute = target as TotalBusinessActivity
        // The route must resolve to a PelvatixOrderProvider; a missing or other service makes this
        // cast throw.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider
    }
}
