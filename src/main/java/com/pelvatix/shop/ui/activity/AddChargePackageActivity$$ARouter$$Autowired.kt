/*
 * Prepares an AddChargePackageActivity in two steps. It looks up an order provider through the
 * ARouter instance, then reads the charge_package extra into chargePackage.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse

class `AddChargePackageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddChargePackageActivity
        // The provider is found by a fixed route path and cast to PelvatixOrderProvider?, so a
        // null navigation result leaves orderProvider null. chargePackage then comes from the
        // intent, and a missing extra likewise gives null.
        substitute.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
        substitute.chargePackage = substitute.intent.getSerializableExtra("charge_package") as QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail?
    }
}
