/*
 * Fills YDActiveSuccessActivity.shopYdInfo with an ActivateResponse taken from the intent. The
 * parameter is the non-null Any, so a null target fails at entry, before the cast. The router's
 * SerializationService is looked up on every call and kept in the field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.ActivateResponse

/**
 * Copies the "shop_yd_info" extra into the activity. A missing extra gives null, while an extra of
 * another type throws ClassCastException.
 */
class `YDActiveSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as YDActiveSuccessActivity;
        substitute.shopYdInfo = substitute.intent.getSerializableExtra("shop_yd_info") as ActivateResponse?;
    }
}
