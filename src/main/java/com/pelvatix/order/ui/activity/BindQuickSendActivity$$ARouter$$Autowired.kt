/*
 * Sets BindQuickSendActivity.thirdPlatformInfo from the "info" serializable extra when ARouter
 * injects the activity. The field is null when the extra is absent, and the cast throws for any
 * other stored type.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse

class `BindQuickSendActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BindQuickSendActivity
        substitute.thirdPlatformInfo = substitute.intent.getSerializableExtra("info") as QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo?
    }
}
