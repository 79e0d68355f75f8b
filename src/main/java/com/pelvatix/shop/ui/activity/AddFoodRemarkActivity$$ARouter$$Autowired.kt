/*
 * Runs when ARouter injects into an AddFoodRemarkActivity: it fetches the SerializationService
 * through ARouter navigation, then copies the serializable intent extras "shop_info" and
 * "shop_food_info" into the activity's matching fields.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse

class `AddFoodRemarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw a ClassCastException.
        val substitute = target as AddFoodRemarkActivity
        // A missing extra comes back as null, and the nullable cast keeps that null.
        substitute.shopInfo = substitute.intent.getSerializableExtra("shop_info") as QueryFoodRemarkResponse.Records?
        substitute.shopFoodInfo = substitute.intent.getSerializableExtra("shop_food_info") as QueryNotesTypeResponse.ShopNotesTypeDetail?
    }
}
