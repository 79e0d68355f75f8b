/*
 * Fills AddPrinterActivity.printerInfo from the launching intent's "printer_info" extra.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse

class `AddPrinterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddPrinterActivity
        // When the extra is missing, printerInfo is left null. A value that is not a Printers
        // record makes the cast throw.
        substitute.printerInfo = substitute.intent.getSerializableExtra("printer_info") as QuerySaasPrinterResponse.Printers?
    }
}
