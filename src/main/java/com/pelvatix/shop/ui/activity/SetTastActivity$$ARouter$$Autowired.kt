/*
 * Fills the activity's foodIds from the launching intent's serializable "info" extra, the same
 * name its @Autowired field declares, so the screen receives the foods it will edit.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq.FoodIDs

class `SetTastActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService= ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as SetTastActivity
        // A missing extra yields null, which the OK handler later reports with a toast instead of
        // sending a request.
        activity.foodIds = activity.intent.getSerializableExtra("info") as ArrayList<FoodIDs>?

    }
}
