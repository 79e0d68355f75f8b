/*
 * Fills the activity's weekInfo field on inject: the given object is cast to
 * SelectWeekListActivity and its intent's serializable "week_info" extra is read into it.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.WeekListResponse

class `SelectWeekListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SelectWeekListActivity
        // A missing extra leaves weekInfo null, and an extra of another type throws
        // ClassCastException.
        target.weekInfo = target.intent.getSerializableExtra("week_info") as WeekListResponse?
    }
}
