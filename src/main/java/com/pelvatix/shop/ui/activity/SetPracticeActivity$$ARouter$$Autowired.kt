/*
 * Copies two intent extras into the target SetPracticeActivity: the one under "making_method_info"
 * becomes makingMethodInfo and the one under "info" becomes foodIds.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.response.MakingMethodGroupListResponse

class `SetPracticeActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// Any target other than a SetPracticeActivity makes this cast throw.
		val activity = target as SetPracticeActivity
		// A missing extra leaves the matching field null.
		activity.makingMethodInfo = activity.intent.getSerializableExtra("making_method_info") as MakingMethodGroupListResponse?
		activity.foodIds = activity.intent.getSerializableExtra("info") as ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>?
	}

}
