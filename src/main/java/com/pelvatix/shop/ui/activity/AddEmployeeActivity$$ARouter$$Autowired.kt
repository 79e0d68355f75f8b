/*
 * Fills an AddEmployeeActivity's routed fields from the Intent that started it, reading the
 * employee record, group ID and shop ID extras under the same keys as its @Autowired names.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.EmployeeResponse

class `AddEmployeeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        var substitute = target as AddEmployeeActivity

        // The nullable cast lets a missing extra become null.
        substitute.employeeInfo = substitute.intent.getSerializableExtra("employee_info") as EmployeeResponse?
        substitute.groupId = substitute.intent.getStringExtra("groupID")
        substitute.shopId = substitute.intent.getStringExtra("shopID")

    }

}
