/*
 * Copies the "groupID" and "shopID" intent extras into the matching fields of a
 * SearchNewEmployeeListActivity when ARouter calls inject on it.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchNewEmployeeListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?= null

    override fun inject(target: Any?) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)

        target as SearchNewEmployeeListActivity
        with(target) {
            // getStringExtra yields null for an absent extra, which replaces the field's
            // empty-string default.
            groupId = intent.getStringExtra("groupID")
            shopId = intent.getStringExtra("shopID")
        }
    }
}
