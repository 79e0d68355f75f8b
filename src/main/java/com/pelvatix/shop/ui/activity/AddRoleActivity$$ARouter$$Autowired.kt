/*
 * Copies the "bill_info" extra of the launching intent into AddRoleActivity.role when ARouter
 * injects that activity, after fetching the router's SerializationService.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse

class `AddRoleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as AddRoleActivity
        // A missing extra leaves role null, which puts the screen in create mode.
        activity.role = activity.intent.getSerializableExtra("bill_info") as QueryRoleResponse.EmpRole?
    }
}
