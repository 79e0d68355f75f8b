/*
 * Before copying anything, inject looks up ARouter's SerializationService and keeps it in a field.
 * It then casts the target to FoodDiscountActivity and sets billInfo from the intent's "bill_info"
 * string extra, which is null when that extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ======================================
 * ARouter Inject 实现类.
 * ======================================
 */
class `FoodDiscountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FoodDiscountActivity
        substitute.billInfo = substitute.intent.getStringExtra("bill_info")  // 经过这一步, 已经获取了Activity传递过来的值
    }

}
