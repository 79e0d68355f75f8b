/*
 * Fills the annotated fields of SelectFoodActivity from the Intent that launched it. ARouter
 * passes the activity to inject, which copies the "from", "source" and "side_group_info" extras
 * into the matching fields.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.SideFoodRes

/**
 * 自动注入（字段注入）
 */
open class `SelectFoodActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectFoodActivity
        // getStringExtra returns null when the extra is absent, so the declared default of "0" for
        // from is replaced by null in that case.
        substitute.from =
            substitute.intent.getStringExtra("from")
        substitute.sideGroupInfo =
                substitute.intent.getSerializableExtra("side_group_info") as SideFoodRes?
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
