/*
 * Gives ReportActivity its order provider during ARouter injection. It reads no intent extras and
 * only resolves a service by route path.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The object must be a ReportActivity, or the cast throws before the provider lookup runs.
        val reportActivity = `object` as ReportActivity
        // The provider is looked up by route path. The nullable cast passes a missing provider
        // through as null, while a wrong type throws.
        reportActivity.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
}
