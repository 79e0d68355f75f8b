/*
 * Sets PrinterSetDetailActivity.printerInfo from the "printer_info" extra during ARouter
 * injection; without it the field is null, so that screen starts with an empty title and no keys.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse

class `PrinterSetDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PrinterSetDetailActivity
        substitute.printerInfo = substitute.intent.getSerializableExtra("printer_info") as QueryCashDeskPrinterResponse.CashDeskPrinterModel?
    }
}
