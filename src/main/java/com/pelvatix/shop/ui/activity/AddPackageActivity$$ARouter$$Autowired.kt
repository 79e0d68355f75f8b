/*
 * Fills four AddPackageActivity fields from the launching intent: foodInfo from "shop_food_info",
 * categoryName from "foodCategoryName", billInfo from "bill_info" and from from "from". Each
 * absent extra leaves its field null, while a serializable extra of another type makes its cast
 * throw.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

class `AddPackageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AddPackageActivity
        substitute.foodInfo = substitute.getIntent().getSerializableExtra("shop_food_info") as QueryShopFoodInfoListResponse.Records?
        substitute.categoryName = substitute.getIntent().getStringExtra("foodCategoryName")
        substitute.billInfo = substitute.getIntent().getSerializableExtra("bill_info") as QueryShopFoodClassResponse.Records?
        substitute.from = substitute.getIntent().getStringExtra("from")
    }
}
