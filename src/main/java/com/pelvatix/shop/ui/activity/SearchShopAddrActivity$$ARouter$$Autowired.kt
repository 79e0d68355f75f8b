/*
 * Looks up ARouter's SerializationService, then copies the string extra "employee_type" from the
 * activity's intent into employeeType, which is left null when the extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchShopAddrActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException if ARouter passes anything other than a
        // SearchShopAddrActivity.
        val substitute = `object` as com.pelvatix.shop.ui.activity.SearchShopAddrActivity
        substitute.employeeType = substitute.intent.getStringExtra("employee_type")
    }
}
