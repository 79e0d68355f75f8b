/*
 * Fills BillListDetailActivity for ARouter autowiring: inject casts the target, reads the
 * serializable extra under key bill_info into billInfo, which stays null when the extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse

class `BillListDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as BillListDetailActivity
        substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as QueryOrderListResponse.OrderMasterVO?
    }
}
