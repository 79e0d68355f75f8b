/*
 * Copies the launching intent's "info" serializable extra into SellTimeActivity's foodIds when
 * inject runs, casting it to a nullable list of FoodIDs, after fetching ARouter's
 * SerializationService into its field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import java.util.ArrayList

class `SellTimeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as SellTimeActivity
        target.foodIds = target.intent.getSerializableExtra("info") as ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?
    }
}
