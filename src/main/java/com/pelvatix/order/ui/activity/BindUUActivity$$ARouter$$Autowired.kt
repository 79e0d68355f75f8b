/*
 * Injects BindUUActivity's source during ARouter injection, after looking up the
 * SerializationService. The single cast smart-casts target for the rest of that statement, so the
 * intent is read from the same object, and a missing extra leaves source at its current value.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindUUActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * target must be a BindUUActivity; source is taken from the "source" string extra.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        (target as BindUUActivity).source = target.intent.getStringExtra("source") ?: target.source
    }
}
