/*
 * Fills ClassifyManagerActivity's category record, selected food IDs, source and origin page from
 * the launching intent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse

class `ClassifyManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClassifyManagerActivity
        // AddPackageActivity opens this screen with "classify_info", "source" and "from". The
        // "info" list below is cast without checking its element type, so a list of the wrong type
        // fails only when its items are used.
        substitute.classifyInfo = substitute.intent.getSerializableExtra("classify_info") as QueryShopFoodClassResponse.Records?
        substitute.foodIds = substitute.intent.getSerializableExtra("info") as ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>?
        substitute.sourceType = substitute.intent.getStringExtra("source")
        // A missing "from" leaves fromPage null.
        substitute.fromPage = substitute.intent.getStringExtra("from")
    }
}
