/*
 * Fills the injectable fields of a SetActivity instance by resolving ARouter route paths to
 * provider objects. The ARouter @Autowired mechanism calls inject with the activity, so the
 * activity's fields stay null until this runs.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `SetActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives anything other than a SetActivity.
        val substitute = target as SetActivity
        // The nullable casts let a route that resolves to nothing leave the field null instead of
        // throwing.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
        substitute.appProvider = ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
    }
}
