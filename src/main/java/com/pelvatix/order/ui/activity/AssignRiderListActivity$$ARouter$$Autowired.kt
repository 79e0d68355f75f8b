/*
 * Copies the rider list and the current rider from AssignRiderListActivity's intent into its
 * fields during ARouter injection. Either field is null when its extra is absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.QueryRiderResponse

class `AssignRiderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AssignRiderListActivity
        // The cast checks only that the extra is an ArrayList. Its elements are not checked as
        // Rider until they are used.
        substitute.riderList = substitute.intent.getSerializableExtra("rider_list_all") as ArrayList<QueryRiderResponse.Rider>?
        substitute.currentRider = substitute.intent.getSerializableExtra("rider_current") as QueryRiderResponse.Rider?
    }
}
