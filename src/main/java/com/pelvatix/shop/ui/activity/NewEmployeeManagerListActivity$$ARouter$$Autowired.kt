/*
 * Copies the "groupID" and "shopID" intent extras into NewEmployeeManagerListActivity's groupId
 * and shopId fields when ARouter injects it; the extra keys differ in case from the field names,
 * and a missing extra yields null.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 *
 *The activity[NewEmployeeManagerListActivity] has autowired params:
 *@see String[groupId]
 *@see String[shopId]
 */
class `NewEmployeeManagerListActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService:SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val t = target as NewEmployeeManagerListActivity
        t.groupId = t.intent.getStringExtra("groupID")
        t.shopId = t.intent.getStringExtra("shopID")
    }
}
