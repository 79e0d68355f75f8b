/*
 * Copies three extras into PrintBillListActivity: the "printer_info" string list, the "printer_id"
 * string and the "info" list of TemplateDto printer templates. Absent extras give null. The list
 * casts check only ArrayList and not the element types, so a wrong element surfaces only where it
 * is read.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.GetPrinterTemplateResponse

class `PrintBillListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PrintBillListActivity
        substitute.printerInfoList = substitute.intent.getSerializableExtra("printer_info") as java.util.ArrayList<String>?
        substitute.printerId = substitute.intent.getStringExtra("printer_id")
        substitute.printerTemplates = substitute.intent.getSerializableExtra("info") as java.util.ArrayList<GetPrinterTemplateResponse.TemplateDto>?
    }
}
