/*
 * Implements ARouter's ISyringe for FilterFoodActivity. inject looks up the SerializationService
 * and then sets the activity's filteringFoodList from the intent's serializable extra
 * "filtering_account_food_list", or to null when that extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.FilteringFoodList

class `FilterFoodActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast allows null, but the !! on the next line then fails for a null target.
    val substitute = target as FilterFoodActivity?
    substitute!!.filteringFoodList = substitute.intent.getSerializableExtra("filtering_account_food_list") as FilteringFoodList?
  }
}
