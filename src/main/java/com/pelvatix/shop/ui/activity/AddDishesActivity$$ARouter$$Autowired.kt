/*
 * Copies four launch extras into AddDishesActivity: the dish being edited, a category name, a
 * source string and a category record. AddPackageActivity declares the same four keys with
 * @Autowired, so one caller's extras can serve either screen.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

class `AddDishesActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as AddDishesActivity
		
		// A missing "shop_food_info" leaves foodInfo null.
		substitute.foodInfo = substitute.intent.getSerializableExtra("shop_food_info") as QueryShopFoodInfoListResponse.Records?
		substitute.foodCategoryName = substitute.intent.getStringExtra("foodCategoryName")
		// The key is "from" but the field is source, so callers must put the value under "from".
		// getStringExtra gives null when the extra is absent.
		substitute.source = substitute.intent.getStringExtra("from")
		// The category record travels under "bill_info". A value of another type makes the cast
		// throw.
		substitute.billInfo = substitute.intent.getSerializableExtra("bill_info") as QueryShopFoodClassResponse.Records?
	}
}
