/*
 * Copies the "info" serializable extra from the launching intent into BindThreeSixFiveActivity's
 * thirdPlatformInfo, after first fetching ARouter's SerializationService into a field.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.alibaba.android.arouter.launcher.ARouter

class `BindThreeSixFiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        (target as BindThreeSixFiveActivity).thirdPlatformInfo = target.intent.getSerializableExtra("info") as QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo?
    }
}
