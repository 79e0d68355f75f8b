/*
 * ARouter's inject call runs this for a VersionUpdateDialogActivity, filling checkVersion,
 * authCheck and checkVersionFrom from the intent's extras.
 */
package com.pelvatix.huijiedan.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.SettleAuthCheck

class `VersionUpdateDialogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VersionUpdateDialogActivity
        // The casts are to nullable types, so a missing extra gives null; an extra of another type
        // throws ClassCastException.
        substitute.checkVersion = substitute.intent.getSerializableExtra("checkVersion") as CheckVersion?
        substitute.authCheck = substitute.intent.getSerializableExtra("authCheck") as SettleAuthCheck?
        substitute.checkVersionFrom = substitute.intent.getStringExtra("checkVersion_from")
    }
}
