/*
 * Fills EmployeeManagementActivity's group and shop IDs from the launching intent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EmployeeManagementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as EmployeeManagementActivity
        // Unlike the other fields read from extras, a missing extra keeps the activity's existing
        // value instead of setting null. shopId below follows the same rule.
        substitute.groupId = substitute.intent.getStringExtra("groupID") ?: substitute.groupId
        substitute.shopId = substitute.intent.getStringExtra("shopID") ?: substitute.shopId
    }
}
