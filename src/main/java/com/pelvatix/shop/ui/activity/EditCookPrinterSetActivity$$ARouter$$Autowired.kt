/*
 * Fills EditCookPrinterSetActivity.printerInfo from the "printer_info" extra, which must be a
 * KitchenPrinter.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse

class `EditCookPrinterSetActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as EditCookPrinterSetActivity
        substitute.printerInfo = substitute.intent.getSerializableExtra("printer_info") as QueryKitchenPrinterListResponse.KitchenPrinter?
    }
}
