/*
 * Fills RiderListActivity with the full rider list from "rider_list_all" and the chosen rider from
 * "rider_current". A missing extra gives null. The list cast checks only ArrayList, so the rider
 * element type is not checked here.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse

class `RiderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RiderListActivity
        substitute.riderList = substitute.intent.getSerializableExtra("rider_list_all") as ArrayList<QueryAutoRiderResponse.Rider>?
        substitute.currentRider = substitute.intent.getSerializableExtra("rider_current") as QueryAutoRiderResponse.Rider?
    }
}
