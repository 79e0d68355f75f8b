/*
 * ARouter's inject call runs this for a CalendarActivity, copying the intent's page extra into the
 * page field.
 */
package com.pelvatix.huijiedan.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CalendarActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CalendarActivity
        // When the extra is missing, page keeps the value it already had.
        substitute.page = substitute.intent.getStringExtra("page") ?: substitute.page
    }
}
