/*
 * Copies two extras from the launching Intent into a MarketingSelectFoodActivity passed to inject:
 * the "side_group_info" SideFoodRes into sideGroupInfo and the "source" string into source.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.SideFoodRes

class `MarketingSelectFoodActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MarketingSelectFoodActivity
        // Both reads use nullable casts, so a missing extra leaves the field null.
        substitute.sideGroupInfo = (substitute.intent.getSerializableExtra("side_group_info") as SideFoodRes?)
        substitute.source = (substitute.intent.getStringExtra("source"))
    }
}
