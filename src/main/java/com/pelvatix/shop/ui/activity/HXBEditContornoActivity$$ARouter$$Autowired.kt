/*
 * Sets the target HXBEditContornoActivity's tasteInfo from the launching Intent's "taste_info"
 * serializable extra, casting the target first, so any other target type throws
 * ClassCastException.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.TasteResponse

public class `HXBEditContornoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: HXBEditContornoActivity = target as HXBEditContornoActivity
        // A missing extra leaves tasteInfo null, and an extra of another type fails the cast.
        substitute.tasteInfo = substitute.getIntent().getSerializableExtra("taste_info") as TasteResponse?
    }
}
