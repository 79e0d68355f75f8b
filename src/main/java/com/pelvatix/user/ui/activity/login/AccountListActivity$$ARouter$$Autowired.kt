/*
 * Fills AccountListActivity's autowired fields from the Intent that started it, using the same
 * extra names its @Autowired annotations declare.
 */
package com.pelvatix.user.ui.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.QueryShopRes

public class `AccountListActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any){
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not an AccountListActivity; each extra
        // stays null when the Intent lacks it.
        val activity = target as AccountListActivity
        activity.shopListInfo = activity.getIntent().getSerializableExtra("shop_shop_list_info") as QueryShopRes?;
        activity.source = activity.getIntent().getStringExtra("source");

    }
}
