/*
 * Copies the "bill_info" extra of the AddGroupRankActivity passed to inject into its roleDetail
 * field, so it must run before that field is read; a missing extra leaves roleDetail null, while a
 * non-activity target or an extra of another type throws ClassCastException.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.SelectRoleResponse

class `AddGroupRankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddGroupRankActivity
        substitute.roleDetail = substitute.intent.getSerializableExtra("bill_info") as SelectRoleResponse.RoleDetail?
    }
}
