/*
 * Fills FilteringAccountActivity.filteringAccount from the intent's serializable
 * "filtering_account" extra, after storing ARouter's SerializationService in a field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.FilteringAccount

class `FilteringAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FilteringAccountActivity
        // Null when the extra is absent; an extra of another type makes the cast throw
        // ClassCastException.
        substitute.filteringAccount = substitute.intent.getSerializableExtra("filtering_account") as FilteringAccount?
    }
}
