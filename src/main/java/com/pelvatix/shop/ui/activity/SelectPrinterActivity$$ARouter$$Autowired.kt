/*
 * Fills SelectPrinterActivity's printerInfo, foodIds and source from the "printer_info", "info"
 * and "source" extras during ARouter injection.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq

class `SelectPrinterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectPrinterActivity
        // Under "printer_info" this screen takes a Department, not a printer. The list cast checks
        // only for ArrayList, not its FoodIDs elements, and a missing source keeps the field's
        // prior value.
        substitute.printerInfo = substitute.intent.getSerializableExtra("printer_info") as QueryShopDepartmentResponse.Department?
        substitute.foodIds = substitute.intent.getSerializableExtra("info") as ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>?
        substitute.source = substitute.intent.getStringExtra("source") ?: substitute.source
    }
}
