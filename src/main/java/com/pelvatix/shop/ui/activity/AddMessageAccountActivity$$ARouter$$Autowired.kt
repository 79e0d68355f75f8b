/*
 * Copies the serializable "bill_info" extra from the launching intent into
 * AddMessageAccountActivity.billInfo; if the extra is absent, billInfo becomes null.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes

class `AddMessageAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the injected object is not an AddMessageAccountActivity.
        val substitute = `object` as AddMessageAccountActivity
        substitute.billInfo = substitute.getIntent().getSerializableExtra("bill_info") as QryMessageAccountListWithPermissionRes.FsmSettleUnit?
    }
}
