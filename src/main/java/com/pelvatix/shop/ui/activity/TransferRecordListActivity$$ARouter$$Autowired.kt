/*
 * Copies the three string extras of the launching Intent into the matching public fields of a
 * TransferRecordListActivity whenever inject is called with that activity.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TransferRecordListActivity$$ARouter$$Autowired` : ISyringe {
    
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target, and an extra missing from the
        // Intent sets its field to null.
        val substitute = target as TransferRecordListActivity

        substitute.recordType = substitute.intent.getStringExtra("record_type")
        substitute.recordTypeId = substitute.intent.getStringExtra("record_type_id")
        substitute.settleId = substitute.intent.getStringExtra("settle_id")
    }
    
}
