/*
 * When ARouter injects FoodRemarkActivity, this fills its shopFoodInfo from the intent's
 * "shop_food_info" serializable extra.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse

class `FoodRemarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService ?= null

    override fun inject(t: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        var substitute: FoodRemarkActivity = t as FoodRemarkActivity

        // The nullable cast gives null when the extra is absent. Passing anything other than a
        // FoodRemarkActivity throws at the cast above.
        substitute.shopFoodInfo = substitute.intent.getSerializableExtra("shop_food_info") as QueryNotesTypeResponse.ShopNotesTypeDetail?
    }
}
