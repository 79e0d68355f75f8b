/*
 * Copies a single string extra into ImproveDeliveryInformationActivity.type. Having no fallback,
 * an absent extra replaces any default with null. The router's SerializationService is looked up
 * first and kept in a field.
 */
package com.pelvatix.user.ui.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImproveDeliveryInformationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(param: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException unless the target is this activity.
        val target = param as ImproveDeliveryInformationActivity
        // This is the same "tpye" key declared on type. It is null when the extra is absent.
        target.type = target.intent.getStringExtra("tpye")
    }
}
